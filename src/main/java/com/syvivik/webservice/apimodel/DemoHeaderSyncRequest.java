/*
 * Header payload for a demo sync, holding user, project and store ids, app version, GPS fix,
 * creation date, device, user name and custom fields. It has only a constructor and no getters, so
 * the private fields can be read only by reflection.
 */
package com.syvivik.webservice.apimodel;

import java.util.List;

public class DemoHeaderSyncRequest {
    private int userId;
    private int projectId;
    private int storeId;
    private int version;
    private String gpsLocation;
    private float gpsAccuracy;
    private String createdDate;
    private String deviceName;
    private String uName;
    private List<CustomField> customFieldList;

    /**
     * The list is stored as passed, not copied, so later edits by the caller show up here.
     */
    public DemoHeaderSyncRequest(int userId, int projectId, int storeId, int version, String gpsLocation, float gpsAccuracy, String createdDate, String deviceName, String uName, List<CustomField> customFieldList) {
        this.userId = userId;
        this.projectId = projectId;
        this.storeId = storeId;
        this.version = version;
        this.gpsLocation = gpsLocation;
        this.gpsAccuracy = gpsAccuracy;
        this.createdDate = createdDate;
        this.deviceName = deviceName;
        this.uName = uName;
        this.customFieldList = customFieldList;
    }
}
