package com.syvivik.model;

public class BrandStateModel {
    private int brandId;
    private String brandName;
    private int stateId;
    private String stateName;
    private int projectId;

    public int getBrandId() { return brandId; }
    public String getBrandName() { return brandName; }
    public int getStateId() { return stateId; }
    public String getStateName() { return stateName; }
    public int getProjectId() { return projectId; }
}
