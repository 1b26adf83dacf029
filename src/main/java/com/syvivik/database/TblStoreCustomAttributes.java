/*
 * Holds one custom attribute of a store in a project as a mutable object: the attribute's id,
 * name, value, value id, value type and active flag. Android can pass it in a Parcel because the
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them. Sorting uses
 * the attribute name alone. Equality and hashing use only the attribute id, project id and
 * attribute name.
 */
package com.syvivik.database;

import android.os.Parcel;
import android.os.Parcelable;

public class TblStoreCustomAttributes implements Parcelable, Comparable<TblStoreCustomAttributes> {
    private int storeId;
    private int projectId;
    private int isActive;
    private String customAttributeName;
    private String customAttributeValue;
    private int customAttributeId;
    private int customAttributeValueId;
    private int valueType;

    public TblStoreCustomAttributes() {
    }

    /**
     * Orders by attribute name with String.compareTo, which compares UTF-16 code units and is
     * case-sensitive, so "Zone" sorts before "area". It throws NullPointerException if either name
     * is null, so names must be set before a list of these is sorted.
     */
    public int compareTo(TblStoreCustomAttributes another) {
        return customAttributeName.compareTo(another.customAttributeName);
    }

    /**
     * This constructor leaves customAttributeValue null and customAttributeValueId 0 until the
     * setters or a Parcel fill them.
     */
    public TblStoreCustomAttributes(int storeId, int projectId, int isActive, String customAttributeName, int customAttributeId, int valueType) {
        this.storeId = storeId;
        this.projectId = projectId;
        this.isActive = isActive;
        this.customAttributeName = customAttributeName;
        this.customAttributeId = customAttributeId;
        this.valueType = valueType;
    }

    /**
     * Reads the eight fields in the same order and with the same types as writeToParcel writes
     * them. Any mismatch shifts later values into the wrong fields.
     */
    protected TblStoreCustomAttributes(Parcel in) {
        storeId = in.readInt();
        projectId = in.readInt();
        isActive = in.readInt();
        customAttributeName = in.readString();
        customAttributeValue = in.readString();
        customAttributeId = in.readInt();
        customAttributeValueId = in.readInt();
        valueType = in.readInt();
    }

    /**
     * Android's Parcelable contract needs this to rebuild instances. newArray returns an array of
     * the requested size filled with nulls.
     */
    public static final Creator<TblStoreCustomAttributes> CREATOR = new Creator<TblStoreCustomAttributes>() {
        @Override
        public TblStoreCustomAttributes createFromParcel(Parcel in) {
            return new TblStoreCustomAttributes(in);
        }

        @Override
        public TblStoreCustomAttributes[] newArray(int size) {
            return new TblStoreCustomAttributes[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout that the Parcel constructor reads back. A new field must
        // go in at the same position in both places.
        dest.writeInt(storeId);
        dest.writeInt(projectId);
        dest.writeInt(isActive);
        dest.writeString(customAttributeName);
        dest.writeString(customAttributeValue);
        dest.writeInt(customAttributeId);
        dest.writeInt(customAttributeValueId);
        dest.writeInt(valueType);
    }

    public int getCustomAttributeId() {
        return customAttributeId;
    }

    public void setCustomAttributeId(int customAttributeId) {
        this.customAttributeId = customAttributeId;
    }

    public int getCustomAttributeValueId() {
        return customAttributeValueId;
    }

    public void setCustomAttributeValueId(int customAttributeValueId) {
        this.customAttributeValueId = customAttributeValueId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getCustomAttributeName() {
        return customAttributeName;
    }

    public void setCustomAttributeName(String customAttributeName) {
        this.customAttributeName = customAttributeName;
    }

    public String getCustomAttributeValue() {
        return customAttributeValue;
    }

    public void setCustomAttributeValue(String customAttributeValue) {
        this.customAttributeValue = customAttributeValue;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }


    /**
     * The cheap int id check runs first, then project id and name. storeId, isActive, the value,
     * the value id and valueType are ignored, so two rows for different stores with the same
     * attribute compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TblStoreCustomAttributes temp = (TblStoreCustomAttributes) obj;
        if (this.customAttributeId != temp.customAttributeId) {
            return false;
        } else {
            return this.projectId == temp.projectId && this.customAttributeName.equals(temp.customAttributeName);
        }
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals uses, so equal objects hash alike. For
        // example, id 5, project 2 and a null name give 5*31+2=157, then 157*31+0=4867.
        int result = customAttributeId;
        result = 31 * result + projectId;
        result = 31 * result + (customAttributeName != null ? customAttributeName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Builds JSON-like text by concatenation. A null name or value prints as the word null
        // inside quotes.
        return "{" +
                "\"storeId\":" + storeId +
                ", \"projectId\":" + projectId +
                ", \"isActive\":" + isActive +
                ", \"customAttributeName\":\"" + customAttributeName + '\"' +
                ", \"customAttributeValue\":\"" + customAttributeValue + '\"' +
                ", \"customAttributeId\":" + customAttributeId +
                ", \"customAttributeValueId\":" + customAttributeValueId +
                ", \"valueType\":" + valueType +
                "}";
    }
}
