/*
 * Holds one month's sales figures for a store within a project: a target, the month's sale and the
 * previous month's sale, keyed by month, project and store ids. Nothing is computed here; any
 * comparison between the amounts is left to callers.
 */
package com.syvivik.database.model;

public class SalesTrendReportOffline {
    private int id;
    private int monthId;
    private int projectId;
    private int storeId;
    /**
     * The three amounts are boxed Double, so each can be null; unboxing a null into a double in
     * caller arithmetic throws NullPointerException.
     */
    private Double monthTarget;
    private Double monthSale;
    private Double preMonthSale;

    public SalesTrendReportOffline() {
    }

    /**
     * Sets everything except id, which stays 0 until setId assigns it.
     */
    public SalesTrendReportOffline(int monthId, int projectId, int storeId, Double monthTarget, Double monthSale,
                                   Double preMonthSale) {
        this.monthId = monthId;
        this.projectId = projectId;
        this.storeId = storeId;
        this.monthTarget = monthTarget;
        this.monthSale = monthSale;
        this.preMonthSale = preMonthSale;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public Double getMonthTarget() {
        return monthTarget;
    }

    public void setMonthTarget(Double monthTarget) {
        this.monthTarget = monthTarget;
    }

    public Double getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(Double monthSale) {
        this.monthSale = monthSale;
    }

    public Double getPreMonthSale() {
        return preMonthSale;
    }

    public void setPreMonthSale(Double preMonthSale) {
        this.preMonthSale = preMonthSale;
    }

    @Override
    public String toString() {
        // Amounts that are null print as the text null rather than as a number.
        return "SalesTrendReportOffline{" +
                "id=" + id +
                ", monthId=" + monthId +
                ", projectId=" + projectId +
                ", storeId=" + storeId +
                ", monthTarget=" + monthTarget +
                ", monthSale=" + monthSale +
                ", preMonthSale=" + preMonthSale +
                '}';
    }
}
