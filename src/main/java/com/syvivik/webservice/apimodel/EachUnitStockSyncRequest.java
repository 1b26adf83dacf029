/*
 * Stock entry for one serial-numbered unit, built only by its constructor with no accessors.
 * createdTime is a long, unlike the string dates of the other requests, and markAsDelete is its
 * only boolean.
 */
package com.syvivik.webservice.apimodel;

public class EachUnitStockSyncRequest {
    private boolean markAsDelete;
    private int userId;
    private int skuId;
    private int storeId;
    private int projectId;
    private long createdTime;
    private String serialNumber;
    private String gpsLocation;
    private String userEmail;


    /**
     * The four adjacent int ids, userId, skuId, storeId and projectId, compile in any order, so
     * place them by position.
     */
    public EachUnitStockSyncRequest(boolean markAsDelete, int userId, int skuId, int storeId, int projectId, long createdTime, String serialNumber, String gpsLocation, String userEmail) {
        this.markAsDelete = markAsDelete;
        this.userId = userId;
        this.skuId = skuId;
        this.storeId = storeId;
        this.projectId = projectId;
        this.createdTime = createdTime;
        this.serialNumber = serialNumber;
        this.gpsLocation = gpsLocation;
        this.userEmail = userEmail;
    }
}
