/*
 * Groups one StoreAttribute with a list of StoreAttribute entries. It is a plain holder with no
 * logic of its own.
 */
package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreAttributeHierarchyData {

    private List<StoreAttribute> attributeHierarchyList;

    @SerializedName("storeAttribute")
    private StoreAttribute storeAttribute;

    public List<StoreAttribute> getAttributeHierarchyList() {
        return attributeHierarchyList;
    }

    public void setAttributeHierarchyList(List<StoreAttribute> attributeHierarchyList) {
        this.attributeHierarchyList = attributeHierarchyList;
    }

    public StoreAttribute getStoreAttribute() {
        return storeAttribute;
    }

    public void setStoreAttribute(StoreAttribute storeAttribute) {
        this.storeAttribute = storeAttribute;
    }
}
