/*
 * Holds one asset type's link to a brand family, together with its POSM id and project id. All
 * fields are mutable through plain getters and setters with no checks. An id that was never set
 * reads as 0, and a name that was never set reads as null.
 */
package com.syvivik.model;

/**
 * No constructor is declared, so each instance starts with default values and is filled field by
 * field through the setters.
 */
public class PernoBrandAssetDataModel {

    private int assetTypeId;
    private String assetName;
    private int brandFamilyId;
    private String brandFamilyName;
    private int posmId;
    private int projectId;

    public int getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(int assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public int getBrandFamilyId() {
        return brandFamilyId;
    }

    public void setBrandFamilyId(int brandFamilyId) {
        this.brandFamilyId = brandFamilyId;
    }

    public String getBrandFamilyName() {
        return brandFamilyName;
    }

    public void setBrandFamilyName(String brandFamilyName) {
        this.brandFamilyName = brandFamilyName;
    }

    public int getPosmId() {
        return posmId;
    }

    public void setPosmId(int posmId) {
        this.posmId = posmId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }


}
