/*
 * Payload for syncing one unit sale, carrying SKU, store and a serialNumber, and built only
 * through its constructor with no accessors. It holds two keys, id_pk and pkServer, plus a
 * salesForTodayStatus int, custom fields, a GPS fix, two date strings, device and user name.
 */
package com.syvivik.webservice.apimodel;

import java.util.List;

public class EachUnitSaleSyncRequest {
    private int userId;
    private int projectId;
    private int skuId;
    private int storeId;
    private int version;
    private List<CustomField> customFieldList;
    private int id_pk;
    private int salesForTodayStatus;
    private String uName;
    private String gpsLocation;
    private float gpsAccuracy;
    private String createdDate;
    private String transDateTime;
    private String deviceName;
    private int pkServer;
    private String serialNumber;

    /**
     * Sixteen parameters, eight of them int. id_pk is seventh and pkServer fifteenth, so either
     * int compiles in the other's slot, and each must be placed by position.
     */
    public EachUnitSaleSyncRequest(int userId, int projectId, int skuId, int storeId, int version, List<CustomField> customFieldList, int id_pk, int salesForTodayStatus, String uName, String gpsLocation, float gpsAccuracy, String createdDate, String transDateTime, String deviceName, int pkServer, String serialNumber) {
        this.userId = userId;
        this.projectId = projectId;
        this.skuId = skuId;
        this.storeId = storeId;
        this.version = version;
        this.customFieldList = customFieldList;
        this.id_pk = id_pk;
        this.salesForTodayStatus = salesForTodayStatus;
        this.uName = uName;
        this.gpsLocation = gpsLocation;
        this.gpsAccuracy = gpsAccuracy;
        this.createdDate = createdDate;
        this.transDateTime = transDateTime;
        this.deviceName = deviceName;
        this.pkServer = pkServer;
        this.serialNumber = serialNumber;
    }
}
