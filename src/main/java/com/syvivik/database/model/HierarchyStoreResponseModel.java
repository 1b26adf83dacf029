/*
 * Response wrapper holding a list of SubordinateStoreDetail; the list is null when the payload
 * omits it.
 */
package com.syvivik.database.model;

import java.util.List;

public class HierarchyStoreResponseModel {

    /**
     * With no SerializedName, Gson matches this field by its own name.
     */
    List<SubordinateStoreDetail> hierarchyStoreList;

    public List<SubordinateStoreDetail> getHierarchyStoreList() {
        return hierarchyStoreList;
    }

    public void setHierarchyStoreList(List<SubordinateStoreDetail> hierarchyStoreList) {
        this.hierarchyStoreList = hierarchyStoreList;
    }
}
