/*
 * Builds a hotel entry from id, name and status, with a pending-activity list that starts with the
 * one activity passed in.
 */
package com.syvivik.webservice.apimodel.reports;

import java.util.ArrayList;
import java.util.List;

public class PRAHotel {

    private String hotelId,hotelName,status;
    private List<String> pendingActivities;

    public PRAHotel(String hotelId, String hotelName, String status, String pendingActivity) {
        this.hotelId=hotelId;
        this.hotelName = hotelName;
        this.status = status;
        // No field initializer runs before this, so the list is always null here and each instance
        // gets a fresh list.
        if(pendingActivities==null){
            pendingActivities=new ArrayList<>();
        }
        pendingActivities.add(pendingActivity);
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the live list, so entries a caller appends stay with this hotel.
     */
    public List<String> getPendingActivities() {
        return pendingActivities;
    }
}
