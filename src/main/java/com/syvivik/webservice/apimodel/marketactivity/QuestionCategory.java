package com.syvivik.webservice.apimodel.marketactivity;

import com.google.gson.annotations.SerializedName;

public class QuestionCategory {
    @SerializedName("categoryId")
    private long categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("projectId")
    private long projectId;
    @SerializedName("isActive")
    private byte isActive;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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
