/*
 * Request-side counterpart of the monthly liquidation header: it has the same JSON keys and types,
 * but its brand rows are LiquidationMonthlyAsoBrandRequestBody objects, whose quantities are
 * doubles. Gson fills or writes it through the SerializedName keys, and the three fields without
 * an annotation go out under their Java names. The getters and setters only read and write fields.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationAso;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiquidationMonthlyAsoDataRequestBody {

    /**
     * Stays 0 unless set. Because Gson writes primitive fields even at 0, the output always
     * contains an id key.
     */
    @SerializedName("id")
    private int id = 0;

    @SerializedName("projectId")
    private int projectId;

    @SerializedName("liquidationMonth")
    private int liquidationMonth;

    @SerializedName("liquidationYear")
    private int liquidationYear;

    @SerializedName("dataFlag")
    private int dataFlag;

    /**
     * Has no SerializedName, so under Gson's default naming the key is the field name itself; the
     * same holds for gpsLocation and userEmail.
     */
    private String deviceName;

    private String gpsLocation;

    private String userEmail;

    @SerializedName("appVersion")
    private int appVersion;

    /**
     * Uses the same key as LiquidationMonthlyAsoData, but here the field and its accessors are
     * spelled headQuarterId.
     */
    @SerializedName("headQuarterId")
    private int headQuarterId;

    @SerializedName("userId")
    private int userId;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("liquidationStatus")
    private int liquidationStatus;

    /**
     * Uses the same liquidationBrandList key as LiquidationMonthlyAsoData, but the element class
     * here is LiquidationMonthlyAsoBrandRequestBody, so each array entry is read and written with
     * that class's keys.
     */
    @SerializedName("liquidationBrandList")
    private List<LiquidationMonthlyAsoBrandRequestBody> liquidationBrandList;

    public int getHeadQuarterId() {
        return headQuarterId;
    }

    public void setHeadQuarterId(int headQuarterId) {
        this.headQuarterId = headQuarterId;
    }
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<LiquidationMonthlyAsoBrandRequestBody> getLiquidationBrandList() {
        return liquidationBrandList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in what Gson
     * writes.
     */
    public void setLiquidationBrandList(List<LiquidationMonthlyAsoBrandRequestBody> liquidationBrandList) {
        this.liquidationBrandList = liquidationBrandList;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    public int getDataFlag() {
        return dataFlag;
    }

    public void setLiquidationMonth(int liquidationMonth) {
        this.liquidationMonth = liquidationMonth;
    }

    public int getLiquidationMonth() {
        return liquidationMonth;
    }

    public int getLiquidationYear() {
        return liquidationYear;
    }

    public void setLiquidationYear(int liquidationYear) {
        this.liquidationYear = liquidationYear;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getLiquidationStatus() {
        return liquidationStatus;
    }

    public void setLiquidationStatus(int liquidationStatus) {
        this.liquidationStatus = liquidationStatus;
    }
}
