/*
 * Demo sync payload for one SKU, built entirely through its constructor. It has no getters or
 * setters, so the private fields are reachable only reflectively. It carries ids, a list of
 * CustomField values, a server key, a GPS fix, two timestamps as strings, device and user name,
 * and a double price with an int priceType.
 */
package com.syvivik.webservice.apimodel;

import java.util.List;

public class DemoSyncRequest {
    private int userId;
    private int projectId;
    private int skuId;
    private int storeId;
    private int planId;
    private int version;
    private List<CustomField> customFieldList;
    private int pkServer;
    private String gpsLocation;
    private float gpsAccuracy;
    private String createdDate;
    private String transDateTime;
    private String deviceName;
    private String userName;
    private double price;
    private int priceType;

    /**
     * Six int parameters lead the list, userId through version, so swapped ids still compile;
     * match each argument to the field order.
     */
    public DemoSyncRequest(int userId, int projectId, int skuId, int storeId, int planId, int version,
                           List<CustomField> customFieldList, int pkServer, String gpsLocation, float gpsAccuracy,
                           String createdDate, String transDateTime, String deviceName, String userName,
                           double price, int priceType) {
        this.userId = userId;
        this.projectId = projectId;
        this.skuId = skuId;
        this.storeId = storeId;
        this.planId = planId;
        this.version = version;
        this.customFieldList = customFieldList;
        this.pkServer = pkServer;
        this.gpsLocation = gpsLocation;
        this.gpsAccuracy = gpsAccuracy;
        this.createdDate = createdDate;
        this.transDateTime = transDateTime;
        this.deviceName = deviceName;
        this.userName = userName;
        this.price = price;
        this.priceType = priceType;
    }

}
