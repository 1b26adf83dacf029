/*
 * Sell-in sales row for one SKU at an outlet in a given month, mapped to JSON with Gson by the
 * names in each SerializedName. It holds identifiers, the SKU name, the uploaded target, the
 * tie-up values and the month-to-date achievement, with plain getters, setters and a debug
 * toString.
 */
package com.syvivik.model.sellinsale;

import com.google.gson.annotations.SerializedName;

public class SellInSaleModel {

    /**
     * Every SerializedName matches its field name, so renaming a field in code keeps the JSON key
     * unchanged.
     */
    @SerializedName("sellInSaleId")
    private Integer sellInSaleId;

    @SerializedName("monthYear")
    private String monthYear;

    @SerializedName("projectId")
    private Integer projectId;

    @SerializedName("outletId")
    private Integer outletId;

    @SerializedName("skuName")
    private String skuName;

    @SerializedName("skuId")
    private Integer skuId;

    /**
     * Target, tie-up and achievement are stored as strings, so callers must parse them before
     * doing any arithmetic.
     */
    @SerializedName("targetUploaded")
    private String targetUploaded;

    /**
     * Boxed Integer so a missing or null JSON value stays null; unboxing it into an int would
     * throw.
     */
    @SerializedName("tieupCount")
    private Integer tieupCount;

    @SerializedName("tieUp")
    private String tieUp;

    @SerializedName("mtdAchievement")
    private String mtdAchievement;

    /**
     * No-argument constructor gives Gson an empty instance to fill.
     */
    public SellInSaleModel() {
    }

    /**
     * Arguments follow the field order; a swapped Integer or String argument still compiles, so
     * check the order when editing.
     */
    public SellInSaleModel(Integer sellInSaleId, String monthYear, Integer projectId, Integer outletId, String skuName, Integer skuId, String targetUploaded, Integer tieupCount, String tieUp, String mtdAchievement) {
        this.sellInSaleId = sellInSaleId;
        this.monthYear = monthYear;
        this.projectId = projectId;
        this.outletId = outletId;
        this.skuName = skuName;
        this.skuId = skuId;
        this.targetUploaded = targetUploaded;
        this.tieupCount = tieupCount;
        this.tieUp = tieUp;
        this.mtdAchievement = mtdAchievement;
    }

    public Integer getSellInSaleId() {
        return sellInSaleId;
    }

    public void setSellInSaleId(Integer sellInSaleId) {
        this.sellInSaleId = sellInSaleId;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public Integer getOutletId() {
        return outletId;
    }

    public void setOutletId(Integer outletId) {
        this.outletId = outletId;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getTargetUploaded() {
        return targetUploaded;
    }

    public void setTargetUploaded(String targetUploaded) {
        this.targetUploaded = targetUploaded;
    }

    public Integer getTieupCount() {
        return tieupCount;
    }

    public void setTieupCount(Integer tieupCount) {
        this.tieupCount = tieupCount;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }


    public String getTieUp() {
        return tieUp;
    }

    public void setTieUp(String tieUp) {
        this.tieUp = tieUp;
    }

    public String getMtdAchievement() {
        return mtdAchievement;
    }

    public void setMtdAchievement(String mtdAchievement) {
        this.mtdAchievement = mtdAchievement;
    }

    /**
     * targetUploaded is printed without quotes, unlike the other string fields.
     */
    @Override
    public String toString() {
        return "SellInSaleModel{" +
                "sellInSaleId=" + sellInSaleId +
                ", monthYear='" + monthYear + '\'' +
                ", projectId=" + projectId +
                ", outletId=" + outletId +
                ", skuName='" + skuName + '\'' +
                ", skuId=" + skuId +
                ", targetUploaded=" + targetUploaded +
                ", tieupCount=" + tieupCount +
                ", tieUp='" + tieUp + '\'' +
                ", mtdAchievement='" + mtdAchievement + '\'' +
                '}';
    }
}
