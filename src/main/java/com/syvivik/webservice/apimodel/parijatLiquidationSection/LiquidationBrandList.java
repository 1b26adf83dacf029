/*
 * Models one brand row of a liquidation that Gson parses from and writes to JSON. It holds
 * whole-number quantities (opening inventory, sales, liquidation, next month's opening inventory,
 * year-to-month sales and plan figures) and a nested list of LiquidationCropData rows. It also
 * holds five int flags with no SerializedName; under default Gson settings these are still read
 * and written, with their Java names as keys. The seven-argument constructor fills only the brand,
 * the stock figures and the crops, leaving the ids, plan figures and flags at 0.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationSection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiquidationBrandList {

    @SerializedName("id")
    private int id;

    @SerializedName("liquidationId")
    private int liquidationId;

    @SerializedName("brandId")
    private int brandId;

    @SerializedName("brandName")
    private String brandName;

    /**
     * The projectId key feeds the field project_id and its accessors getProject_id and
     * setProject_id.
     */
    @SerializedName("projectId")
    private int project_id;

    /**
     * Every quantity here is an int, so a JSON number with a fraction, such as 12.5, makes Gson's
     * parse fail rather than round. The monthly brand request body uses double fields instead.
     */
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
     * The totalLiqQnty key is stored in ytmLiquidationTillQty. LiquidationBrandRequestBody keeps
     * the same key in a field named totalLiqQnty, so the value carries across the two classes by
     * key.
     */
    @SerializedName("totalLiqQnty")
    private int ytmLiquidationTillQty;

    /**
     * The liquidationPlanPrev key lands in liquidationPlanQty, and the
     * liquidationPlanCurrentMnthQty key lands in liquidationPlanForMnthQty.
     */
    @SerializedName("liquidationPlanPrev")
    private int liquidationPlanQty;

    @SerializedName("liquidationPlanCurrentMnthQty")
    private int liquidationPlanForMnthQty;

    @SerializedName("liquidationCropList")
    private List<LiquidationCropData> liquidationCropList;

    /**
     * This field is public and also has a getter and setter, so code can change it without going
     * through setIsOpenInvEditable.
     */
    public int isOpenInvEditable = 0;

    /**
     * This flag and the three after it have no annotation. Under default Gson settings they appear
     * in the JSON under these Java names and are filled from matching keys when present.
     */
    private int isEditable;

    private int isLiqAdded;

    private int isCropAdded;

    private int isLiquidationForCurrentMonthAdded;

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

    /**
     * Gson can build rows through this constructor, so field initializers such as the one on
     * isOpenInvEditable run, and keys absent from the JSON keep their Java defaults.
     */
    public LiquidationBrandList(){}

    /**
     * Sets only the brand identity, the stock figures and the crop list. id, liquidationId,
     * project_id, ytmSalesQty, ytmLiquidationTillQty, both plan quantities and all flags stay 0
     * until their setters are called.
     */
    public LiquidationBrandList(int brandId, String brandName, int openingInventory, int salesQty,
                                int liquidationQty, List<LiquidationCropData> liquidationCropList, int subsequentMonthOpeningInventory) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.openingInventory = openingInventory;
        this.salesQty = salesQty;
        this.liquidationQty = liquidationQty;
        // Keeps the caller's list reference, so later edits to that list change this row's crops.
        this.liquidationCropList = liquidationCropList;
        this.subsequentMonthOpeningInventory = subsequentMonthOpeningInventory;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public int getIsLiqAdded() {
        return isLiqAdded;
    }

    public void setIsLiqAdded(int isLiqAdded) {
        this.isLiqAdded = isLiqAdded;
    }

    public int getIsCropAdded() {
        return isCropAdded;
    }

    public void setIsCropAdded(int isCropAdded) {
        this.isCropAdded = isCropAdded;
    }

    public int getIsLiquidationForCurrentMonthAdded() {
        return isLiquidationForCurrentMonthAdded;
    }

    public void setIsLiquidationForCurrentMonthAdded(int isLiquidationForCurrentMonthAdded) {
        this.isLiquidationForCurrentMonthAdded = isLiquidationForCurrentMonthAdded;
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

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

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

    public int getIsOpenInvEditable() {
        return isOpenInvEditable;
    }

    public void setIsOpenInvEditable(int isOpenInvEditable) {
        this.isOpenInvEditable = isOpenInvEditable;
    }

    /**
     * Returns the value read from, or written to, the totalLiqQnty key.
     */
    public int getYtmLiquidationTillQty() {
        return ytmLiquidationTillQty;
    }

    public void setYtmLiquidationTillQty(int ytmLiquidationTillQty) {
        this.ytmLiquidationTillQty = ytmLiquidationTillQty;
    }

    public int getLiquidationPlanQty() {
        return liquidationPlanQty;
    }

    public void setLiquidationPlanQty(int liquidationPlanQty) {
        this.liquidationPlanQty = liquidationPlanQty;
    }

    public int getLiquidationPlanForMnthQty() {
        return liquidationPlanForMnthQty;
    }

    public void setLiquidationPlanForMnthQty(int liquidationPlanForMnthQty) {
        this.liquidationPlanForMnthQty = liquidationPlanForMnthQty;
    }
}
