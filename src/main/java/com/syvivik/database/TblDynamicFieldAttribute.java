package com.syvivik.database;

import com.google.gson.Gson;

public class TblDynamicFieldAttribute {
    private int allowBrowsing;
    private int customFieldFlag;
    private String dateType;
    private int fieldId;
    private String fieldLabel;
    private String fieldType;
    private String fieldValue;
    private long id;
    private int mandatary;
    private double maxNumber;
    private double minNumber;
    private String optionValues;
    private int projectId;
    private int status;

    public int getAllowBrowsing() {
        return allowBrowsing;
    }

    public void setAllowBrowsing(int allowBrowsing) {
        this.allowBrowsing = allowBrowsing;
    }

    public int getCustomFieldFlag() {
        return customFieldFlag;
    }

    public void setCustomFieldFlag(int customFieldFlag) {
        this.customFieldFlag = customFieldFlag;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public int getFieldId() {
        return fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMandatary() {
        return mandatary;
    }

    public void setMandatary(int mandatary) {
        this.mandatary = mandatary;
    }

    public double getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(double maxNumber) {
        this.maxNumber = maxNumber;
    }

    public double getMinNumber() {
        return minNumber;
    }

    public void setMinNumber(double minNumber) {
        this.minNumber = minNumber;
    }

    public String getOptionValues() {
        return optionValues;
    }

    public void setOptionValues(String optionValues) {
        this.optionValues = optionValues;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getStatus() {
        return status;
    }

    /** FlutterUtils sends lists of these to the Flutter side as JSON. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /** Same field; NewOrderFulfillmentAdapter looks a field up by a probe holding only fieldId. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return fieldId == ((TblDynamicFieldAttribute) o).fieldId;
    }

    @Override
    public int hashCode() {
        return fieldId;
    }
}
