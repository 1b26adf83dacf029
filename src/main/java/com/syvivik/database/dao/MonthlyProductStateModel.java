package com.syvivik.database.dao;

public class MonthlyProductStateModel {
    private int monthValue;
    private int ownBrand;
    private int productCode;
    private String productName;
    private int projectId;
    private int stateId;
    private String stateName;

    public int getMonthValue() {
        return monthValue;
    }

    public int getOwnBrand() {
        return ownBrand;
    }

    public int getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
