/*
 * Holds one nearby store's name, address, distance and travel-time text, place id, coordinates and
 * a numeric distance. An instance can be built empty and filled with setters, or built in one step
 * with the full constructor. Sorting a list of these with compareTo orders the stores from the
 * smallest numeric distance to the largest.
 */
package com.syvivik.webservice.apimodel.nearbyPlaces.results;

public class NearbyPlacesResult implements Comparable<NearbyPlacesResult> {

    private String storeName;

    private String storeAddress;

    /**
     * Display text only; ordering uses storeDistanceValue, so this string never affects sorting.
     */
    private String storeDistance;

    private String storeTravelTime;

    public double getStoreLat() {
        return storeLat;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    public double getStoreLng() {
        return storeLng;
    }

    public void setStoreLng(double storeLng) {
        this.storeLng = storeLng;
    }

    private double storeLat;

    private double storeLng;

    /**
     * Numeric distance that compareTo orders by; nothing here fixes its unit.
     */
    private int storeDistanceValue;

    private String storePlaceId;

    /**
     * Leaves the strings null and the numbers zero, so an unfilled result has distance 0 and sorts
     * before any positive distance.
     */
    public NearbyPlacesResult() {
        //default constructor
    }

    public NearbyPlacesResult(String storeName, String storeAddress, String storeDistance, String storeTravelTime,
                              String storePlaceId, int storeDistanceValue, double storeLat, double storeLng) {
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storeDistance = storeDistance;
        this.storeTravelTime = storeTravelTime;
        this.storePlaceId = storePlaceId;
        this.storeDistanceValue = storeDistanceValue;
        this.storeLat = storeLat;
        this.storeLng = storeLng;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public void setStoreDistance(String storeDistance) {
        this.storeDistance = storeDistance;
    }

    public String getStoreTravelTime() {
        return storeTravelTime;
    }

    public void setStoreTravelTime(String storeTravelTime) {
        this.storeTravelTime = storeTravelTime;
    }

    public int getStoreDistanceValue() {
        return storeDistanceValue;
    }

    public void setStoreDistanceValue(int storeDistanceValue) {
        this.storeDistanceValue = storeDistanceValue;
    }

    public String getStorePlaceId() {
        return storePlaceId;
    }

    public void setStorePlaceId(String storePlaceId) {
        this.storePlaceId = storePlaceId;
    }

    /**
     * Compares the two numeric distances instead of subtracting them, so large values cannot
     * overflow. For example, 1200 against 850 returns 1, which puts the 850 store first. Equal
     * distances return 0, so a stable sort such as Collections.sort keeps tied stores in their
     * list order. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(NearbyPlacesResult o) {
        int compareDistance = o.getStoreDistanceValue();
        if (this.getStoreDistanceValue() > compareDistance)
            return 1;
        else if (this.getStoreDistanceValue() < compareDistance)
            return -1;
        else
            return 0;
    }

}
