/*
 * Collects one remarks upload: project, store, user and year, app version, GPS accuracy and
 * location, device name, a list of TlMonthlySalesData, and action plan and movement text. Only the
 * constructors set fields, and there are no getters. Its values therefore leave the object only
 * through field reflection, as Gson serialization does.
 */
package com.syvivik.webservice.apimodel.acc.tlRemarks;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TlRemarksDataUploadRequest {
    private int projectId;
    private long storeId;
    private int userId;
    private int year;
    private int appVersion;
    private float gpsAccuracy;
    private String gpsLocation;
    private String deviceName;
    /**
     * This list is sent under the key monthlySalesList, not under its field name.
     */
    @SerializedName("monthlySalesList")
    private List<TlMonthlySalesData> tlMonthlySalesData ;
    private String actionPlan;
    private String movement;


    /**
     * Leaves every field at its default: zeros for the numbers and null for the strings and list.
     * Gson by default omits null fields from its output.
     */
    public TlRemarksDataUploadRequest() {
    }

    public TlRemarksDataUploadRequest(int projectId, long storeId, int userId, int year, int appVersion, float gpsAccuracy, String gpsLocation, String deviceName, List<TlMonthlySalesData> tlMonthlySalesData, String actionPlan, String movement) {
        this.projectId = projectId;
        this.storeId = storeId;
        this.userId = userId;
        this.year = year;
        this.appVersion = appVersion;
        this.gpsAccuracy = gpsAccuracy;
        this.gpsLocation = gpsLocation;
        this.deviceName = deviceName;
        this.tlMonthlySalesData = tlMonthlySalesData;
        this.actionPlan = actionPlan;
        this.movement = movement;
    }
}
