/*
 * Records one material entry from a store visit, with its quantity and previous quantity, file
 * name, comments, condition id, GPS fix and device. All of these are fixed by the constructor and
 * exposed by no accessors.
 */
package com.syvivik.webservice.apimodel;

public class VisitStorePopSyncRequest {
    private int vispop;
    private int version;
    private int viscamp;
    private int visquantity;
    private int visuser;
    private int visproject;
    private int visstore;
    private String vispopfile;
    private String viscomments;
    private int visitid;
    private String visgps;
    private String visdate;
    private String uName;
    private float gpsAccuracy;
    private String deviceName;
    /**
     * visstore and storeId are separate fields, each set from its own parameter, and nothing here
     * checks that they match.
     */
    private int storeId;
    private String date;
    private int posmConditionId;
    private int transactionFlag;
    private int previousQuantity;
    private int menuId;

    /**
     * Takes twenty-one parameters, mostly int and in a different order from the fields. A swapped
     * pair such as visquantity and previousQuantity compiles silently, so callers must follow this
     * signature.
     */
    public VisitStorePopSyncRequest( int visproject, int visstore, int visuser, int visitid, int vispop, int viscamp, int visquantity, int storeId,  int version, String visgps, float gpsAccuracy, String visdate, String vispopfile, String deviceName, String viscomments, String uName,String date,int posmConditionId,int transactionFlag,int previousQuantity,int menuId) {
        this.visproject = visproject;
        this.visstore = visstore;
        this.visuser =visuser;
        this.visitid = visitid;
        this.vispop = vispop;
        this.viscamp = viscamp;
        this.visquantity = visquantity;
        this.storeId = storeId;
        this.version = version;
        this.visgps=visgps;
        this.gpsAccuracy=gpsAccuracy;
        this.visdate=visdate;
        this.vispopfile=vispopfile;
        this.deviceName=deviceName;
        this.viscomments=viscomments;
        this.uName=uName;
        this.date=date;
        this.posmConditionId=posmConditionId;
        this.transactionFlag=transactionFlag;
        this.previousQuantity=previousQuantity;
        this.menuId=menuId;
    }
}
