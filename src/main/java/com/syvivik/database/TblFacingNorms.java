/*
 * Plain mutable holder whose private fields each have a bare getter and setter, with no validation
 * or derived values. Store and SKU are each kept as both an id and a code, all ints.
 */
package com.syvivik.database;

public class TblFacingNorms {

    private int storeId;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    private int storeCode;

    public int getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(int storeCode) {
        this.storeCode = storeCode;
    }

    private int skuId;

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    private int skuCode;

    public int getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(int skuCode) {
        this.skuCode = skuCode;
    }

    private int projectId;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    private int facingNormValue;

    public int getFacingNormValue() {
        return facingNormValue;
    }

    public void setFacingNormValue(int facingNormValue) {
        this.facingNormValue = facingNormValue;
    }

    private int active;

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    /**
     * validFrom and validTill are kept as raw strings; nothing here parses them or checks that one
     * comes before the other.
     */
    private String validFrom;

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    private String validTill;

    public String getValidTill() {
        return validTill;
    }

    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }

}
