/*
 * A mutable value holder with no logic of its own: each private field has a plain getter and
 * setter, and nothing checks, converts or defaults any value beyond Java's zero and null. It
 * carries several ints, two Strings, a long and an int flag.
 */
package com.syvivik.database;

public class TblDynamicFieldSalesReturn {

    private int primaryId;

    public int getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(int primaryId) {
        this.primaryId = primaryId;
    }

    /**
     * Kept apart from primaryId, and both are plain ints with no link enforced between them.
     */
    private int _id;


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }


    private int valueId;

    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }


    private int projectId;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    private int fieldId;

    public int getFieldId() {
        return fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    private String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    private String fieldValue;

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }


    private int isActive;

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }


    private int saleReturnMasterId;

    public int getSaleReturnMasterId() {
        return saleReturnMasterId;
    }

    public void setSaleReturnMasterId(int saleReturnMasterId) {
        this.saleReturnMasterId = saleReturnMasterId;
    }


    private int saleReturnSkuMasterId;

    public int getSaleReturnSkuMasterId() {
        return saleReturnSkuMasterId;
    }

    public void setSaleReturnSkuMasterId(int saleReturnSkuMasterId) {
        this.saleReturnSkuMasterId = saleReturnSkuMasterId;
    }

    /**
     * Stored as a long, unlike the int fields around it; no unit or epoch is fixed by this class.
     */
    private long createdDate;

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }


    /**
     * Any int is accepted, and there is no check that it is 0 or 1.
     */
    private int sentFlag;

    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }
}
