/*
 * Holds one liquidation record as a plain data object that Gson fills from JSON, or writes to
 * JSON, by reflection, with no logic beyond getters and setters. Each field is touched only by its
 * own accessor pair, so there is no shared state and no required call order. When Gson builds an
 * instance through the implicit no-arg constructor, any key missing from the payload leaves its
 * int at 0 and its String or list at null.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationSection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiquidationData {

    @SerializedName("liquidationStatus")
    private int liquidationStatus;
    private String userEmail;

    private String gpsLocation;

    private String deviceName;

    @SerializedName("id")
    private int id;

    @SerializedName("userId")
    private int userId;

    /**
     * The list is held by reference: the setter stores the caller's list and the getter hands back
     * that same list, so edits made through either change this object. It is null when the JSON
     * has no such key.
     */
    @SerializedName("liquidationBrandList")
    private List<LiquidationBrandList> liquidationBrandList;


    @SerializedName("dataFlag")
    private int dataFlag;

    /**
     * Month and year are separate ints with no range check. A key missing from the payload leaves
     * 0, which cannot be told apart from a 0 that was actually sent.
     */
    @SerializedName("liquidationMonth")
    private int liquidationMonth;

    @SerializedName("liquidationYear")
    private int liquidationYear;

    @SerializedName("projectId")
    private int projectId;



    @SerializedName("appVersion")
    private int appVersion;

    @SerializedName("cityId")
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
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

    public void setLiquidationBrandList(List<LiquidationBrandList> liquidationBrandList) {
        this.liquidationBrandList = liquidationBrandList;
    }

    public List<LiquidationBrandList> getLiquidationBrandList() {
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


}
