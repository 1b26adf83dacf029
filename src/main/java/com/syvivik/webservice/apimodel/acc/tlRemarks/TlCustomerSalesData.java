/*
 * Holds one monthly row of year-to-date sales for a store and project as read by Gson, with this
 * year's and last year's YTD values and a growth figure taken as sent. No value is computed here,
 * and perGrowth comes straight from the JSON without being checked against the two YTD numbers.
 * TlRemarksResponse carries a list of these rows.
 */
package com.syvivik.webservice.apimodel.acc.tlRemarks;

import com.google.gson.annotations.SerializedName;

public class TlCustomerSalesData {
    /**
     * storeId is a long here, while the acc models use int or Integer; a value read there must be
     * widened to compare with this one.
     */
    @SerializedName("storeId")
    private long storeId;
    @SerializedName("projectId")
    private int projectId;
    /**
     * Several Java names differ from their JSON keys: month reads monthName, currentYearYtd reads
     * thisYearYTD and lastYearYtd reads prevYearYTD. Searching for a JSON key will therefore not
     * find the matching getter name.
     */
    @SerializedName("monthName")
    private String month;
    @SerializedName("thisYearYTD")
    private Double currentYearYtd;
    @SerializedName("prevYearYTD")
    private Double lastYearYtd;
    @SerializedName("perGrowth")
    private Double perGrowth;
    @SerializedName("monthId")
    private int monthId;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Double getCurrentYearYtd() {
        return currentYearYtd;
    }

    public void setCurrentYearYtd(Double currentYearYtd) {
        this.currentYearYtd = currentYearYtd;
    }

    public Double getLastYearYtd() {
        return lastYearYtd;
    }

    public void setLastYearYtd(Double lastYearYtd) {
        this.lastYearYtd = lastYearYtd;
    }

    public Double getPerGrowth() {
        return perGrowth;
    }

    public void setPerGrowth(Double perGrowth) {
        this.perGrowth = perGrowth;
    }

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }
}
