/*
 * Holds one brand's quantities for a monthly liquidation record and maps each field to a JSON key
 * through Gson's SerializedName, so the object can be written to or filled from a request or
 * response body. The identity fields (its own id, the parent liquidation id, the brand and the
 * project) are ints, and every quantity is a double, so fractional values pass through unchanged.
 * Several Java names differ from their JSON keys: for example, targetQty is sent as asoTargetQty
 * and ytmSalesQty as asoYtmQty. Renaming a Java field therefore leaves the JSON unchanged, while
 * editing a key string changes it. There is no logic here: each getter returns its field and each
 * setter overwrites it.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationAso;

import com.google.gson.annotations.SerializedName;

public class LiquidationMonthlyAsoBrandRequestBody {

    /**
     * Gson writes primitive fields even at their default value, so any int field left unset is
     * sent as 0. A JSON body without the key leaves the field at 0 after parsing.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("liquidationId")
    private int liquidationId;

    @SerializedName("brandId")
    private int brandId;

    /**
     * brandName is the only reference field in this class. It stays null when the key is absent,
     * and under Gson's default settings a null value is left out of the output.
     */
    @SerializedName("brandName")
    private String brandName;

    @SerializedName("projectId")
    private int projectId;

    /**
     * From here on, the Java names drop the aso prefix that the JSON keys carry, so compare
     * against server payloads by the key string, not the field name.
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

    @SerializedName("asoLiqTillMonth")
    private double liquidationTillMonth;

    /**
     * These last five keys have no aso prefix, and their Java names add a Qty suffix that the keys
     * lack; for example, salesPlanCurrMonth is stored in salesPlanCurrentMonthQty.
     */
    @SerializedName("ytmLiqTarget")
    private double ytmLiqTargetQty;

    @SerializedName("salesPlanPrevMonth")
    private double salesPlanPrevMonthQty;

    @SerializedName("salesPlanCurrMonth")
    private double salesPlanCurrentMonthQty;

    @SerializedName("liqPlanPrevMonth")
    private double liqPlanPrevMonthQty;

    @SerializedName("liqPlanCurrMonth")
    private double liqPlanCurrentMonthQty;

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

    /**
     * The accessor is named after the Java field, but the value travels under the asoTargetQty
     * key.
     */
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

    public double getYtmLiqTargetQty() {
        return ytmLiqTargetQty;
    }

    public void setYtmLiqTargetQty(double ytmLiqTargetQty) {
        this.ytmLiqTargetQty = ytmLiqTargetQty;
    }

    public double getSalesPlanPrevMonthQty() {
        return salesPlanPrevMonthQty;
    }

    public void setSalesPlanPrevMonthQty(double salesPlanPrevMonthQty) {
        this.salesPlanPrevMonthQty = salesPlanPrevMonthQty;
    }

    public double getSalesPlanCurrentMonthQty() {
        return salesPlanCurrentMonthQty;
    }

    public void setSalesPlanCurrentMonthQty(double salesPlanCurrentMonthQty) {
        this.salesPlanCurrentMonthQty = salesPlanCurrentMonthQty;
    }

    public double getLiqPlanPrevMonthQty() {
        return liqPlanPrevMonthQty;
    }

    public void setLiqPlanPrevMonthQty(double liqPlanPrevMonthQty) {
        this.liqPlanPrevMonthQty = liqPlanPrevMonthQty;
    }

    public double getLiqPlanCurrentMonthQty() {
        return liqPlanCurrentMonthQty;
    }

    public void setLiqPlanCurrentMonthQty(double liqPlanCurrentMonthQty) {
        this.liqPlanCurrentMonthQty = liqPlanCurrentMonthQty;
    }
}
