/*
 * Holds one crop row inside a brand liquidation entry, with fields mapped to JSON keys by Gson,
 * linking a crop (id and name) and a brand to an int quantity. It is the element type of the crop
 * lists in both LiquidationBrandList and LiquidationBrandRequestBody, and its accessors only store
 * and return fields.
 */
package com.syvivik.webservice.apimodel.parijatLiquidationSection;

import com.google.gson.annotations.SerializedName;

public class LiquidationCropData {

    @SerializedName("id")
    private int id;

    /**
     * liquidationBrandId and brandId are separate keys, and setting one leaves the other
     * unchanged.
     */
    @SerializedName("liquidationBrandId")
    private int liquidationBrandId;

    @SerializedName("projectId")
    private int projectId;

    @SerializedName("cropId")
    private int cropId;

    @SerializedName("cropName")
    private String cropName;

    @SerializedName("brandId")
    private int brandId;

    /**
     * Only whole numbers fit here: a fractional cropQty in the JSON makes Gson's parse fail rather
     * than round.
     */
    @SerializedName("cropQty")
    private int cropQty;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLiquidationBrandId(int liquidationBrandId) {
        this.liquidationBrandId = liquidationBrandId;
    }

    public int getLiquidationBrandId() {
        return liquidationBrandId;
    }

    public void setCropQty(int cropQty) {
        this.cropQty = cropQty;
    }

    public int getCropQty() {
        return cropQty;
    }

    public int getCropId() {
        return cropId;
    }

    public void setCropId(int cropId) {
        this.cropId = cropId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getCropName() {
        return cropName;
    }
}
