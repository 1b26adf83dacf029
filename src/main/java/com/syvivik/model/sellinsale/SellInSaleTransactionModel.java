/*
 * Record of one tie-up and achievement entry for a sell-in row, carrying the same sellInSaleId key
 * that SellInSaleModel serializes, along with user, project, outlet and month. Gson maps each
 * field by its SerializedName, and all numeric values are boxed Integers, so absent JSON values
 * stay null.
 */
package com.syvivik.model.sellinsale;

import com.google.gson.annotations.SerializedName;

public class SellInSaleTransactionModel {

    @SerializedName("transactionId")
    private Integer transactionId;

    /**
     * Same key name and type as in SellInSaleModel, which lets an entry be matched to a sales row
     * by value.
     */
    @SerializedName("sellInSaleId")
    private Integer sellInSaleId;

    @SerializedName("userId")
    private Integer userId;

    @SerializedName("projectId")
    private Integer projectId;

    /**
     * Tie-up and achievement are text here too, while the increment below is numeric.
     */
    @SerializedName("tieUp")
    private String tieUp;

    @SerializedName("mtdAchievement")
    private String mtdAchievement;

    @SerializedName("monthYear")
    private String monthYear;

    /**
     * Boxed, so reading it into an int when it is null throws a NullPointerException.
     */
    @SerializedName("incrementTieUp")
    private Integer incrementTieUp;

    @SerializedName("outletId")
    private Integer outletId;

    /**
     * Empty constructor gives Gson an instance to populate.
     */
    public SellInSaleTransactionModel() {
    }

    /**
     * Arguments follow the field order, with outletId last; keep calls in step when adding fields.
     */
    public SellInSaleTransactionModel(Integer transactionId, Integer sellInSaleId, Integer userId, Integer projectId, String tieUp, String mtdAchievement, String monthYear, Integer incrementTieUp, Integer outletId) {
        this.transactionId = transactionId;
        this.sellInSaleId = sellInSaleId;
        this.userId = userId;
        this.projectId = projectId;
        this.tieUp = tieUp;
        this.mtdAchievement = mtdAchievement;
        this.monthYear = monthYear;
        this.incrementTieUp = incrementTieUp;
        this.outletId = outletId;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public Integer getSellInSaleId() {
        return sellInSaleId;
    }

    public void setSellInSaleId(Integer sellInSaleId) {
        this.sellInSaleId = sellInSaleId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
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

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public Integer getIncrementTieUp() {
        return incrementTieUp;
    }

    public void setIncrementTieUp(Integer incrementTieUp) {
        this.incrementTieUp = incrementTieUp;
    }

    /**
     * The setter comes before the getter here, unlike the other fields; the behavior is the same.
     */
    public void setOutletId(Integer outletId) {
        this.outletId = outletId;
    }

    public Integer getOutletId() {
        return outletId;
    }
}
