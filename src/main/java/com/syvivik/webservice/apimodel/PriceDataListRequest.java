/*
 * Packs request values into package-private fields set by the constructor. Its argument order
 * differs from the declarations, and it takes storeId as a String while the other ids are ints.
 */
package com.syvivik.webservice.apimodel;

public class PriceDataListRequest {
    String storeId;
    String userEmail;
    String currentDate;
    int projectId, userId;

    public PriceDataListRequest(int projectId, String storeId, int userId, String userEmail, String currentDate) {
        this.storeId = storeId;
        this.projectId = projectId;
        this.userId = userId;
        this.userEmail = userEmail;
        this.currentDate = currentDate;
    }
}
