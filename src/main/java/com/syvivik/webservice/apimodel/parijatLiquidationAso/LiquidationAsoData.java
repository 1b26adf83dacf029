/*
 * Holds one liquidation record as Gson maps it: a header with period, project, headquarter, user,
 * status and city, plus the LiquidationAsoBrandList rows it covers. userEmail, gpsLocation and
 * deviceName carry no @SerializedName, so they use their field names as keys. Every value is a
 * plain field: setters overwrite, getters return what was stored, and nothing checks the ranges of
 * month, year or status.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationAso;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiquidationAsoData {
    /**
     * Declared without an annotation, like gpsLocation and deviceName below, so its JSON key
     * follows the field name.
     */
    private String userEmail;

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    private String gpsLocation;

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @SerializedName("id")
    private int id;

    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * later changes to the list show through this object. If the JSON has no liquidationBrandList
     * key, the field stays null.
     */
    @SerializedName("liquidationBrandList")
    private List<LiquidationAsoBrandList> liquidationBrandList;

    @SerializedName("dataFlag")
    private int dataFlag;

    @SerializedName("liquidationMonth")
    private int liquidationMonth;

    @SerializedName("liquidationYear")
    private int liquidationYear;

    @SerializedName("projectId")
    private int projectId;

    @SerializedName("appVersion")
    private int appVersion;

    /**
     * The Java name spells headquarterId with a lower-case q, but the JSON key is headQuarterId,
     * matching LiquidationAsoDataRequestBody.
     */
    @SerializedName("headQuarterId")
    private int headquarterId;

    public int getHeadquarterId() {
        return headquarterId;
    }

    public void setHeadquarterId(int headquarterId) {
        this.headquarterId = headquarterId;
    }

    @SerializedName("userId")
    private int userId;

    @SerializedName("liquidationStatus")
    private int liquidationStatus;

    @SerializedName("cityName")
    private String cityName;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLiquidationBrandList(List<LiquidationAsoBrandList> liquidationBrandList) {
        this.liquidationBrandList = liquidationBrandList;
    }

    public List<LiquidationAsoBrandList> getLiquidationBrandList() {
        return liquidationBrandList;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
