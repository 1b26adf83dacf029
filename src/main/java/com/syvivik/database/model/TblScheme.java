package com.syvivik.database.model;

import java.util.List;

public class TblScheme {
    private int activeStatus;
    private int code;
    private String description;
    private long endDate;
    private String name;
    private int productHierarchyLevel;
    private int projectId;
    private int schemeId;
    private int schemeRewardType;
    private int schemeType;
    private List<Long> skuIds;
    private List<Double> slabs;
    private long startDate;
    private double threshold;
    private List<TblSchemeDetail> discounts;
    private List<TblSchemeHierarchy> skus;
    private List<TblSchemeStore> stores;
    public int percentage;
    public int currentProgress;

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProductHierarchyLevel() {
        return productHierarchyLevel;
    }

    public void setProductHierarchyLevel(int productHierarchyLevel) {
        this.productHierarchyLevel = productHierarchyLevel;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public int getSchemeRewardType() {
        return schemeRewardType;
    }

    public void setSchemeRewardType(int schemeRewardType) {
        this.schemeRewardType = schemeRewardType;
    }

    public int getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(int schemeType) {
        this.schemeType = schemeType;
    }

    public void setSkuIds(List<Long> skuIds) {
        this.skuIds = skuIds;
    }

    public void setSlabs(List<Double> slabs) {
        this.slabs = slabs;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public List<TblSchemeDetail> getDiscounts() {
        return discounts;
    }

    public List<TblSchemeHierarchy> getSkus() {
        return skus;
    }

    public List<TblSchemeStore> getStores() {
        return stores;
    }
}
