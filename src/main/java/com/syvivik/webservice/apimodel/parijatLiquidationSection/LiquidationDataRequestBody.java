/*
 * Carries the same liquidation fields as a Gson-mapped request payload, except that the brand list
 * holds request-body elements. It is pure state, with a getter and setter per field and no
 * validation or call order. Any int left unset serialises as 0, and an unset String or list stays
 * null, which Gson omits from output unless serializeNulls is enabled.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationSection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiquidationDataRequestBody {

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
     * The element type differs from LiquidationData's list, and Java generics are invariant. A
     * list taken from that class therefore cannot be passed to this setter; its elements have to
     * be converted first.
     */
    @SerializedName("liquidationBrandList")
    private List<LiquidationBrandRequestBody> liquidationBrandList;


    /**
     * Returns the stored list itself, not a copy, so changes made through it alter the body that
     * will be sent.
     */
    public List<LiquidationBrandRequestBody> getLiquidationBrandList() {
        return liquidationBrandList;
    }
    public void setLiquidationBrandList(List<LiquidationBrandRequestBody> liquidationBrandList) {
        this.liquidationBrandList = liquidationBrandList;
    }

    /**
     * The name in the annotation decides the JSON key, not where the field sits among the
     * accessors.
     */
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

    @SerializedName("cityId")
    private int cityId;

    //    CITY ID
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    //    USER ID
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    //    LIQUIDATION STATUS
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


    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    public int getDataFlag() {
        return dataFlag;
    }

    /**
     * The setter stores any int, including 0 or values outside a calendar month, without checking.
     */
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
