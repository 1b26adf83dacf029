/*
 * Gson-mapped record of one store attribute, made of five int values, each bound to the JSON key
 * named in its @SerializedName. A key absent from the JSON leaves that field at 0.
 */
package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

public class StoreAttribute {

    /**
     * Gson matches the annotation's key, not the Java field name, so the field can be renamed
     * without changing the JSON it reads.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("attributeType")
    private int attributeType;

    @SerializedName("sequenceId")
    private int sequenceId;

    @SerializedName("projectId")
    private int projectId;

    @SerializedName("parentAttributeId")
    private int parentAttributeId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Autoboxes the int field into an Integer, so the result is never null.
     */
    public Integer getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(int attributeType) {
        this.attributeType = attributeType;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getParentAttributeId() {
        return parentAttributeId;
    }

    public void setParentAttributeId(int parentAttributeId) {
        this.parentAttributeId = parentAttributeId;
    }

    @Override
    public String toString() {
        return "StoreAttribute{" +
                "id=" + id +
                ", attributeType=" + attributeType +
                ", sequenceId=" + sequenceId +
                ", projectId=" + projectId +
                ", parentAttributeId=" + parentAttributeId +
                "'}";
    }
}
