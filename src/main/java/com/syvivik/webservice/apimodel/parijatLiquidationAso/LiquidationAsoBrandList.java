/*
 * Holds one brand's row of a liquidation record in the form Gson reads and writes. The row carries
 * identifiers plus target, year-to-month, month-to-date, inventory and liquidation quantities,
 * each under the JSON key in its @SerializedName annotation. Three int flags and the public
 * isOpenInvEditable sit beside them with no annotation, so their JSON keys follow the field names.
 * LiquidationAsoData carries a list of these rows. No method computes anything: each getter
 * returns its field and each setter overwrites it.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationAso;

import com.google.gson.annotations.SerializedName;

public class LiquidationAsoBrandList {
    /**
     * Starts at 0 and neither constructor assigns it, so it stays 0 until setIsPending runs or the
     * JSON supplies an isPending value.
     */
    private int isPending = 0;

    public int getIsPending() {
        return isPending;
    }

    public void setIsPending(int isPending) {
        this.isPending = isPending;
    }

    /**
     * Read and written as an int flag; the full constructor sets it, while the no-argument
     * constructor leaves it at 0.
     */
    private int isEditable;

    public int getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    private int isLiqAdded;

    public int getIsLiqAdded() {
        return isLiqAdded;
    }

    public void setIsLiqAdded(int isLiqAdded) {
        this.isLiqAdded = isLiqAdded;
    }

    /**
     * Copies all fourteen arguments into their fields. isPending and isOpenInvEditable are not
     * parameters, so both keep their initial 0. Several arguments land in fields whose JSON keys
     * carry an aso prefix: for example, ytmSalesQty is written out as asoYtmQty and liquidationQty
     * as asoLiqQty.
     */
    public LiquidationAsoBrandList(int id, int liquidationId, int brandId, String brandName, String projectId, double asoTargetQty, double ytmSalesQty, double mtdQty,
                                   double openingInventory, double subsequentMonthOpeningInventory, double liquidationQty, double liqTillMonth
                                    , int isEditable, int isLiqAdded) {
        this.id = id;
        this.liquidationId = liquidationId;
        this.brandId = brandId;
        this.brandName = brandName;
        this.projectId = projectId;
        this.asoTargetQty = asoTargetQty;
        this.ytmSalesQty = ytmSalesQty;
        this.mtdQty = mtdQty;
        this.openingInventory = openingInventory;
        this.subsequentMonthOpeningInventory = subsequentMonthOpeningInventory;
        this.liquidationQty = liquidationQty;
        // The parameter is liqTillMonth in lower case, so the bare capitalized name already means
        // the field and needs no this.
        LiqTillMonth = liqTillMonth;
        this.isEditable = isEditable;
        this.isLiqAdded = isLiqAdded;
    }

    /**
     * Gives Gson a no-argument constructor, so the field initializers run and isPending and
     * isOpenInvEditable start at 0 on deserialization.
     */
    public LiquidationAsoBrandList() {

    }

    @SerializedName("id")
    private int id;

    @SerializedName("liquidationId")
    private int liquidationId;

    @SerializedName("brandId")
    private int brandId;

    @SerializedName("brandName")
    private String brandName;

    /**
     * This field is a String, while LiquidationAsoBrandRequestBody and LiquidationAsoData hold
     * projectId as an int, so copying it between them needs a conversion.
     */
    @SerializedName("projectId")
    private String projectId;

    @SerializedName("asoTargetQty")
    private double asoTargetQty;

    /**
     * The JSON key differs from the field name. Renaming the field keeps the wire format, but
     * changing the annotation changes which key is read and written.
     */
    @SerializedName("asoYtmQty")
    private double ytmSalesQty;

    @SerializedName("asoMtdQty")
    private double mtdQty;

    @SerializedName("asoOpeningInventory")
    private double openingInventory;

    @SerializedName("asoSubsequentMonthOpeningInventory")
    private double subsequentMonthOpeningInventory;

    @SerializedName("asoLiqQty")
    private double liquidationQty;

    @SerializedName("asoLiqTillMonth")
    private double LiqTillMonth;

    /**
     * A public double with no annotation, so it is serialized under its own field name and can
     * also be changed without the setter.
     */
    public double isOpenInvEditable = 0;



    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLiquidationId(int liquidationId) {
        this.liquidationId = liquidationId;
    }

    public int getLiquidationId() {
        return liquidationId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public double getAsoTargetQty() {
        return asoTargetQty;
    }

    public void setAsoTargetQty(double asoTargetQty) {
        this.asoTargetQty = asoTargetQty;
    }

    public double getYtmSalesQty() {
        return ytmSalesQty;
    }

    public void setYtmSalesQty(double ytmSalesQty) {
        this.ytmSalesQty = ytmSalesQty;
    }

    public double getMtdQty() {
        return mtdQty;
    }

    public void setMtdQty(double mtdQty) {
        this.mtdQty = mtdQty;
    }

    public double getOpeningInventory() {
        return openingInventory;
    }

    public void setOpeningInventory(double openingInventory) {
        this.openingInventory = openingInventory;
    }

    public double getSubsequentMonthOpeningInventory() {
        return subsequentMonthOpeningInventory;
    }

    public void setSubsequentMonthOpeningInventory(double subsequentMonthOpeningInventory) {
        this.subsequentMonthOpeningInventory = subsequentMonthOpeningInventory;
    }

    public double getLiquidationQty() {
        return liquidationQty;
    }

    public void setLiquidationQty(double liquidationQty) {
        this.liquidationQty = liquidationQty;
    }

    public double getLiqTillMonth() {
        return LiqTillMonth;
    }

    public void setLiqTillMonth(double liqTillMonth) {
        LiqTillMonth = liqTillMonth;
    }

    public double getIsOpenInvEditable() {
        return isOpenInvEditable;
    }

    public void setIsOpenInvEditable(double isOpenInvEditable) {
        this.isOpenInvEditable = isOpenInvEditable;
    }


}
