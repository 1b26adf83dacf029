/*
 * Holds a liquidation record in request form, with the same header keys as LiquidationAsoData from
 * id and dataFlag to headQuarterId and cityName. Its liquidationBrandList holds
 * LiquidationAsoBrandRequestBody rows, which leave out the per-row editing flags. To fill one from
 * a LiquidationAsoData, each header field goes through its setter, and each brand row must be
 * rebuilt as a LiquidationAsoBrandRequestBody because the list element types differ. The accessors
 * are declared ahead of the fields they use.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationAso;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiquidationAsoDataRequestBody {

    /**
     * Reads the headQuarterId field declared further down, which is serialized under the JSON key
     * headQuarterId.
     */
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

    public List<LiquidationAsoBrandRequestBody> getLiquidationBrandList() {
        return liquidationBrandList;
    }

    /**
     * Stores the given list reference itself, so later edits to that list change what this object
     * serializes.
     */
    public void setLiquidationBrandList(List<LiquidationAsoBrandRequestBody> liquidationBrandList) {
        this.liquidationBrandList = liquidationBrandList;
    }

    /**
     * Like gpsLocation and deviceName, it has no annotation, so its JSON key follows the field
     * name.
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

    @SerializedName("dataFlag")
    private int dataFlag;

    @SerializedName("liquidationMonth")
    private int liquidationMonth;

    @SerializedName("liquidationYear")
    private int liquidationYear;

    @SerializedName("headQuarterId")
    private int headQuarterId;

    /**
     * An int, matching LiquidationAsoData but not the String projectId inside
     * LiquidationAsoBrandList rows.
     */
    @SerializedName("projectId")
    private int projectId;

    @SerializedName("appVersion")
    private int appVersion;

    @SerializedName("userId")
    private int userId;

    @SerializedName("liquidationStatus")
    private int liquidationStatus;

    @SerializedName("liquidationBrandList")
    private List<LiquidationAsoBrandRequestBody> liquidationBrandList;

    @SerializedName("cityName")
    private String cityName;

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
