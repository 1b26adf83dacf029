/*
 * Holds one parsed SKU norm record from JSON. Gson fills each int field from the key in its
 * @SerializedName, and the getters, setters and toString add no other logic. Every field is an
 * int, so a missing key reads as 0.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class SKUTertiaryNormsResponse {

    /**
     * Gson matches this key literally, so the annotation text must stay as written for the value
     * to load.
     */
    @SerializedName("tertairyNormValue")
    private int tertairyNormValue;

    @SerializedName("createdBy")
    private int createdBy;

    @SerializedName("storeId")
    private int storeId;

    /**
     * Stored as an int, not a boolean; Gson reads it as a number, and nothing here treats any
     * value as special.
     */
    @SerializedName("isActive")
    private int isActive;

    @SerializedName("projectId")
    private int projectId;

    @SerializedName("skuId")
    private int skuId;

    /**
     * Codes are held as ints, so they must be whole numbers within int range; a value such as 12.5
     * fails to parse.
     */
    @SerializedName("skuCode")
    private int skuCode;

    @SerializedName("storeCode")
    private int storeCode;

    public void setTertairyNormValue(int tertairyNormValue) {
        this.tertairyNormValue = tertairyNormValue;
    }

    public int getTertairyNormValue() {
        return tertairyNormValue;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuCode(int skuCode) {
        this.skuCode = skuCode;
    }

    public int getSkuCode() {
        return skuCode;
    }

    public void setStoreCode(int storeCode) {
        this.storeCode = storeCode;
    }

    public int getStoreCode() {
        return storeCode;
    }

    @Override
    public String toString() {
        // Quotes every value, numbers included, so skuId 42 prints as skuId = '42'.
        return
                "SKUTertiaryNormsResponse{" +
                        "tertairyNormValue = '" + tertairyNormValue + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",storeId = '" + storeId + '\'' +
                        ",isActive = '" + isActive + '\'' +
                        ",projectId = '" + projectId + '\'' +
                        ",skuId = '" + skuId + '\'' +
                        ",skuCode = '" + skuCode + '\'' +
                        ",storeCode = '" + storeCode + '\'' +
                        "}";
    }
}
