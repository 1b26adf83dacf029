/*
 * Holds a count plus a list of per-store activity records, both read and written through plain
 * getters and setters.
 */
package com.syvivik.model.ActivityDetailsModel;

import java.util.List;

public class ActivityDetailsResponse {

    int totalResponse ;
    /**
     * Stays null, not empty, until setStoreActivityList is called; the setter keeps the caller's
     * list itself rather than a copy.
     */
    List<StoreActivityDetailsResponse> storeActivityList = null;

    public List<StoreActivityDetailsResponse> getStoreActivityList() {
        return storeActivityList;
    }

    public void setStoreActivityList(List<StoreActivityDetailsResponse> storeActivityList) {
        this.storeActivityList = storeActivityList;
    }

    public int getTotalResponse() {
        return totalResponse;
    }

    public void setTotalResponse(int totalResponse) {
        this.totalResponse = totalResponse;
    }




}
