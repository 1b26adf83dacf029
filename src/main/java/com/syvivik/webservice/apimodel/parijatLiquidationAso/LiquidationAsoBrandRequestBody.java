/*
 * Mirrors the brand row of LiquidationAsoBrandList in the shape sent in a request, using the same
 * JSON keys from id through asoLiqTillMonth. It has no isPending, isEditable, isLiqAdded or
 * isOpenInvEditable fields, so output built from this class never contains those flags.
 * LiquidationAsoDataRequestBody holds a list of these rows. Only the implicit constructor exists,
 * so every field starts at 0, 0.0 or null until a setter or Gson fills it.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationAso;

import com.google.gson.annotations.SerializedName;

public class LiquidationAsoBrandRequestBody {

    @SerializedName("id")
    private int id;

    @SerializedName("liquidationId")
    private int liquidationId;

    @SerializedName("brandId")
    private int brandId;

    @SerializedName("brandName")
    private String brandName;

    /**
     * An int here where LiquidationAsoBrandList holds a String, so a value moved between the two
     * must be converted.
     */
    @SerializedName("projectId")
    private int projectId;

    /**
     * Named targetQty in Java but written as asoTargetQty, the same key that
     * LiquidationAsoBrandList uses for its asoTargetQty field.
     */
    @SerializedName("asoTargetQty")
    private double targetQty;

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

    /**
     * The field and its accessors use the name liquidationTillMonth, while the JSON key is
     * asoLiqTillMonth. In the other brand classes the matching accessor is getLiqTillMonth, not
     * getLiquidationTillMonth.
     */
    @SerializedName("asoLiqTillMonth")
    private double liquidationTillMonth;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLiquidationId() {
        return liquidationId;
    }

    public void setLiquidationId(int liquidationId) {
        this.liquidationId = liquidationId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public double getTargetQty() {
        return targetQty;
    }

    public void setTargetQty(double targetQty) {
        this.targetQty = targetQty;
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

    public double getLiquidationTillMonth() {
        return liquidationTillMonth;
    }

    public void setLiquidationTillMonth(double liquidationTillMonth) {
        this.liquidationTillMonth = liquidationTillMonth;
    }

}
