/*
 * Captures one store visit for sending, with its visit codes, GPS fix, file name, comments,
 * signage ids and menu id. All of these are fixed by the constructor and exposed by no accessors.
 */
package com.syvivik.webservice.apimodel;

public class VisitStoreSyncRequest {
    private int version;
    private int visproject;
    private int visstore;
    private int visuser;
    private String visgps;
    private float gpsAccuracy;
    private int visdone;
    private int visreason;
    private String visdate;
    private String visstorefile;
    private int storeId;
    private String deviceName;
    private String viscomments;
    private int unplannedreason;
    private String uName;
    /**
     * A single String, so any set of ids must already be combined by the caller before
     * construction.
     */
    private String visSignageIds;
    private String date;
    private int menuId;
    /**
     * Takes eighteen parameters in an order unlike the field list, with version placed in the
     * middle. Adjacent ints such as visdone and visreason swap silently, so callers must match
     * this signature exactly.
     */
    public VisitStoreSyncRequest(int visproject, int visstore, int visuser,  String visgps, float gpsAccuracy, int visdone, int visreason, String visdate, String visstorefile, int storeId, String deviceName, int version, String viscomments, int unplannedreason, String uName, String visSignageIds,String date,int menuId) {
        this.version = version;
        this.visproject = visproject;
        this.visstore = visstore;
        this.visuser =visuser;
        this.visgps=visgps;
        this.gpsAccuracy=gpsAccuracy;
        this.visdone=visdone;
        this.visreason=visreason;
        this.visdate=visdate;
        this.visstorefile=visstorefile;
        this.storeId=storeId;
        this.deviceName=deviceName;
        this.viscomments=viscomments;
        this.unplannedreason=unplannedreason;
        this.uName=uName;
        this.visSignageIds=visSignageIds;
        this.date=date;
        this.menuId=menuId;

    }
}
