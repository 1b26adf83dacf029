/*
 * Packs a user's visit summary for one date: user name and id, project and date, plus an optional
 * store, a phone-order flag and the app version. The class is Serializable, and @SerializedName
 * fixes the Gson keys. Only the six-argument constructor fills appVersion, reading it from Gac
 * when the object is built.
 */
package com.syvivik.model;

import com.google.gson.annotations.SerializedName;
import com.syvivik.edge.Gac;

import java.io.Serializable;

public class DailyVisitSummaryModel implements Serializable {

    @SerializedName("userName")
    private String userName;
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("date")
    private String date;
    /**
     * Boxed so a summary without a store can carry null, which the four-argument constructor
     * leaves it as.
     */
    @SerializedName("storeId")
    private Integer storeId;
    @SerializedName("orderByPhone")
    private int orderByPhone;
    @SerializedName("appVersion")
    private int appVersion;

    public DailyVisitSummaryModel(String userName, int userId, int projectId, String date) {
        this.userName = userName;
        this.userId = userId;
        this.projectId = projectId;
        this.date = date;
    }

    public DailyVisitSummaryModel(String userName, int userId, int projectId, String date, Integer storeId, int orderByPhone) {
        this.userName = userName;
        this.userId = userId;
        this.projectId = projectId;
        this.date = date;
        this.storeId = storeId;
        this.orderByPhone = orderByPhone;
        // Read once at construction, so later changes in what Gac returns show up only after
        // setAppVersion is called.
        this.appVersion = Gac.getInstance().appVersion();
    }

    /**
     * Leaves the strings and storeId null and the ints 0, for filling through setters or
     * reflection.
     */
    public DailyVisitSummaryModel() {

    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public int getOrderByPhone() {
        return orderByPhone;
    }

    public void setOrderByPhone(int orderByPhone) {
        this.orderByPhone = orderByPhone;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }
}
