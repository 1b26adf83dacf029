/*
 * Holds one brand's row for the monthly liquidation view. It has every field and JSON key of
 * LiquidationAsoBrandList, plus five plan quantities: the year-to-month liquidation target and the
 * previous and current months' sales and liquidation plans. The three int flags and
 * isOpenInvEditable have no annotation and are written under their field names. No method derives
 * one field from another: getters return values and setters overwrite them.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationAso;

import com.google.gson.annotations.SerializedName;

public class LiquidationMonthlyAsoBrandList {
    /**
     * Starts at 0 under both constructors, since neither of them assigns it.
     */
    private int isPending = 0;

    public int getIsPending() {
        return isPending;
    }

    public void setIsPending(int isPending) {
        this.isPending = isPending;
    }

    /**
     * Set by the full constructor; the no-argument constructor leaves it at 0.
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
     * Takes the same fourteen values, in the same order, as the LiquidationAsoBrandList
     * constructor, so both row types can be built from the same arguments. The five plan
     * quantities are not parameters and stay 0.0 until their setters run or Gson fills them; for
     * example, a row built here returns 0.0 from getSalesPlanCurrentMonthQty().
     */
    public LiquidationMonthlyAsoBrandList(int id, int liquidationId, int brandId, String brandName, String projectId, double asoTargetQty, double ytmSalesQty, double mtdQty,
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
        // Assigns the capitalized field directly; the parameter liqTillMonth differs in case, so
        // nothing is shadowed.
        LiqTillMonth = liqTillMonth;
        this.isEditable = isEditable;
        this.isLiqAdded = isLiqAdded;
    }

    /**
     * Gives Gson a no-argument constructor, so isPending and isOpenInvEditable receive their 0
     * initializers on deserialization.
     */
    public LiquidationMonthlyAsoBrandList() {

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
     * Kept as a String, as in LiquidationAsoBrandList, unlike the int projectId of the
     * record-level classes.
     */
    @SerializedName("projectId")
    private String projectId;

    @SerializedName("asoTargetQty")
    private double asoTargetQty;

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
     * A public double with no annotation, so Gson writes it under the key isOpenInvEditable, and
     * other code can change it without going through the setter.
     */
    public double isOpenInvEditable = 0;


    /**
     * Each plan field drops the Qty suffix in its JSON key, here ytmLiqTarget. Renaming the Java
     * field therefore leaves the wire format unchanged, but editing the annotation does not.
     */
    @SerializedName("ytmLiqTarget")
    private double ytmLiqTargetQty;

    @SerializedName("salesPlanPrevMonth")
    private double salesPlanPrevMonthQty;

    /**
     * The key is shortened to salesPlanCurrMonth while the field and accessors spell out
     * salesPlanCurrentMonthQty, so raw JSON must use the short form.
     */
    @SerializedName("salesPlanCurrMonth")
    private double salesPlanCurrentMonthQty;

    @SerializedName("liqPlanPrevMonth")
    private double liqPlanPrevMonthQty;

    /**
     * Same pattern as the sales plan: the JSON key liqPlanCurrMonth maps to
     * liqPlanCurrentMonthQty, and liqPlanPrevMonth maps to liqPlanPrevMonthQty.
     */
    @SerializedName("liqPlanCurrMonth")
    private double liqPlanCurrentMonthQty;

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

    /**
     * Returns the capitalized LiqTillMonth field, whose JSON key is asoLiqTillMonth.
     */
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
