/*
 * Describes an asset within a brand family, with its condition, a count and a pop id, all filled
 * through setters. Equality and hashing look only at assetId and brandId. In a HashSet or HashMap,
 * two instances with matching ids count as one entry even when their names, counts or conditions
 * differ. For example, (assetId 5, brandId 2, count 3) equals (5, 2, count 7).
 */
package com.syvivik.model;

import java.util.Objects;

public class NewBrandAssetModel {
    private String assetName;
    private String brandFamilyName;

    private String assetCondition;
    /**
     * Defaults to 0 until setCount is called.
     */
    private int count;
    private int assetId;
    private int brandId;

    public String getAssetName() {
        return assetName;
    }
    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }
    public String getBrandFamilyName() {
        return brandFamilyName;
    }
    public void setBrandFamilyName(String brandFamilyName) {
        this.brandFamilyName = brandFamilyName;
    }
    public String getAssetCondition() {
        return assetCondition;
    }
    public void setAssetCondition(String assetCondition) {
        this.assetCondition = assetCondition;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public int getAssetId() {
        return assetId;
    }
    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }
    public int getBrandId() {
        return brandId;
    }
    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }
    /**
     * Not part of equals or hashCode, so changing it never changes an instance's identity in
     * collections.
     */
    private int popId;


    public int getPopId() {
        return popId;
    }
    public void setPopId(int popId) {
        this.popId = popId;
    }
    /**
     * Compares classes with getClass rather than instanceof, so an instance of a subclass never
     * equals a plain instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        NewBrandAssetModel that = (NewBrandAssetModel) obj;

        return assetId == that.assetId && brandId == that.brandId;
    }
    /**
     * Hashes the same two fields that equals compares, so equal objects always give equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(assetId, brandId);
    }
}
