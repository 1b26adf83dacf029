/*
 * Holds one relation row of integer ids pairing a parent attribute and lookup value with a child
 * attribute and lookup value, plus an active flag and project id. The map of further relations
 * keyed by Long is a field with no accessor or constructor.
 */
package com.syvivik.database.model;

import java.util.HashMap;
import java.util.List;

public class CustomAttributeRelation {

    /**
     * All ids default to 0 when not set, since the class has only the implicit constructor.
     */
    private int parentLookUpValueId;
    private int parentAttributeId;
    private int childAttributeId;
    private int childLookUpValueId;
    private int is_active;
    private int projectId;
    private HashMap<Long, List<CustomAttributeRelation>> dependentCustomAttributeList;

    public int getParentLookUpValueId() {
        return parentLookUpValueId;
    }

    public void setParentLookUpValueId(int parentLookUpValueId) {
        this.parentLookUpValueId = parentLookUpValueId;
    }

    public int getParentAttributeId() {
        return parentAttributeId;
    }

    public void setParentAttributeId(int parentAttributeId) {
        this.parentAttributeId = parentAttributeId;
    }

    public int getChildAttributeId() {
        return childAttributeId;
    }

    public void setChildAttributeId(int childAttributeId) {
        this.childAttributeId = childAttributeId;
    }

    public int getChildLookUpValueId() {
        return childLookUpValueId;
    }

    public void setChildLookUpValueId(int childLookUpValueId) {
        this.childLookUpValueId = childLookUpValueId;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
