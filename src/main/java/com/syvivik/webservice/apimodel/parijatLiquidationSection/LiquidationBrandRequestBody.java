/*
 * Represents a brand row for a liquidation request, sent or parsed as JSON by Gson. It carries the
 * brand, its int stock and plan quantities, and the nested crop rows. It shares its keys with
 * LiquidationBrandList but has no id, liquidationId, projectId or editing flags, so a row built
 * from it carries none of those values. The accessors only set and return fields.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationSection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiquidationBrandRequestBody {

    @SerializedName("brandId")
    private int brandId;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("openingInventory")
    private int openingInventory;

    @SerializedName("salesQty")
    private int salesQty;

    @SerializedName("liquidationQty")
    private int liquidationQty;

    @SerializedName("subsequentMonthOpeningInventory")
    private int subsequentMonthOpeningInventory;

    @SerializedName("ytmSalesQty")
    private int ytmSalesQty;

    /**
     * Here the field is named after its key, whereas LiquidationBrandList stores the same key in
     * ytmLiquidationTillQty.
     */
    @SerializedName("totalLiqQnty")
    private int totalLiqQnty;

    /**
     * Holds the current-month plan under liquidationPlanCurrentMnthQty; the previous-month plan
     * follows under liquidationPlanPrev.
     */
    @SerializedName("liquidationPlanCurrentMnthQty")
    private int liquidationPlanCurrentMnthQty;

    @SerializedName("liquidationPlanPrev")
    private int liquidationPlanPrev;

    /**
     * Uses the same LiquidationCropData element class as LiquidationBrandList, so a crop list can
     * be passed between the two without conversion. It is null when the key is absent.
     */
    @SerializedName("liquidationCropList")
    private List<LiquidationCropData> liquidationCropList;

    public int getYtmSalesQty() {
        return ytmSalesQty;
    }

    public void setYtmSalesQty(int ytmSalesQty) {
        this.ytmSalesQty = ytmSalesQty;
    }

    public List<LiquidationCropData> getLiquidationCropList() {
        return liquidationCropList;
    }

    public void setLiquidationCropList(List<LiquidationCropData> liquidationCropList) {
        this.liquidationCropList = liquidationCropList;
    }

    public int getOpeningInventory() {
        return openingInventory;
    }

    public void setOpeningInventory(int openingInventory) {
        this.openingInventory = openingInventory;
    }

    public int getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(int salesQty) {
        this.salesQty = salesQty;
    }

    public int getLiquidationQty() {
        return liquidationQty;
    }

    public void setLiquidationQty(int liquidationQty) {
        this.liquidationQty = liquidationQty;
    }

    public int getSubsequentMonthOpeningInventory() {
        return subsequentMonthOpeningInventory;
    }

    public void setSubsequentMonthOpeningInventory(int subsequentMonthOpeningInventory) {
        this.subsequentMonthOpeningInventory = subsequentMonthOpeningInventory;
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

    public int getLiquidationPlanCurrentMnthQty() {
        return liquidationPlanCurrentMnthQty;
    }

    public void setLiquidationPlanCurrentMnthQty(int liquidationPlanCurrentMnthQty) {
        this.liquidationPlanCurrentMnthQty = liquidationPlanCurrentMnthQty;
    }

    public int getTotalLiqQnty() {
        return totalLiqQnty;
    }

    public void setTotalLiqQnty(int totalLiqQnty) {
        this.totalLiqQnty = totalLiqQnty;
    }

    /**
     * Holds the value of the liquidationPlanPrev key, which LiquidationBrandList exposes through
     * getLiquidationPlanQty.
     */
    public int getLiquidationPlanPrev() {
        return liquidationPlanPrev;
    }

    public void setLiquidationPlanPrev(int liquidationPlanPrev) {
        this.liquidationPlanPrev = liquidationPlanPrev;
    }
}
