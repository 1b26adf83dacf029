/*
 * Describes one monthly liquidation header as Gson reads it from or writes it to JSON: the period
 * (month and year), project, user, headquarter, city, status and data flags, and the brand rows
 * under liquidationBrandList. Its keys match LiquidationMonthlyAsoDataRequestBody one for one, but
 * its brand list holds LiquidationMonthlyAsoBrandList elements rather than request-body brand
 * rows. The accessors only store and return fields, with no checks.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationAso;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiquidationMonthlyAsoData {

    /**
     * Starts explicitly at 0, and a JSON body without id leaves it at 0, as with any int field.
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
     * deviceName, gpsLocation and userEmail have no SerializedName, so Gson uses the Java field
     * names themselves as keys unless the Gson instance is given a naming policy.
     */
    private String deviceName;

    private String gpsLocation;

    private String userEmail;

    @SerializedName("appVersion")
    private int appVersion;

    /**
     * The key is headQuarterId with a capital Q, while the field and its accessors use
     * headquarterId. The key string is what has to match the server.
     */
    @SerializedName("headQuarterId")
    private int headquarterId;

    @SerializedName("userId")
    private int userId;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("liquidationStatus")
    private int liquidationStatus;

    /**
     * Stays null when the key is missing, so code that loops over the list must handle null as
     * well as an empty list.
     */
    @SerializedName("liquidationBrandList")
    private List<LiquidationMonthlyAsoBrandList> liquidationMonthlyAsoBrandLists;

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

    public int getHeadquarterId() {
        return headquarterId;
    }

    public void setHeadquarterId(int headquarterId) {
        this.headquarterId = headquarterId;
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

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object's content.
     */
    public List<LiquidationMonthlyAsoBrandList> getLiquidationMonthlyAsoBrandLists() {
        return liquidationMonthlyAsoBrandLists;
    }

    public void setLiquidationMonthlyAsoBrandLists(List<LiquidationMonthlyAsoBrandList> liquidationMonthlyAsoBrandLists) {
        this.liquidationMonthlyAsoBrandLists = liquidationMonthlyAsoBrandLists;
    }
}
