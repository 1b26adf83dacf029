package com.syvivik.webservice.apimodel.marketactivity;

import com.google.gson.annotations.SerializedName;

public class QuestionSubcategory {
    @SerializedName("subCategoryId")
    private long subCategoryId;
    @SerializedName("subCategoryName")
    private String subCategoryName;
    @SerializedName("categoryId")
    private long categoryId;
    @SerializedName("projectId")
    private long projectId;
    @SerializedName("isActive")
    private byte isActive;

    public long getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(long subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public byte getIsActive() {
        return isActive;
    }

    public void setIsActive(byte isActive) {
        this.isActive = isActive;
    }
}
