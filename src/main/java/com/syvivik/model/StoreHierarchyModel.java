/*
 * Holds one link between a parent attribute (type and id) and a dependent attribute (type and id)
 * within a project, plus a record id and a sequence number. The five-argument constructor sets
 * only the link fields, so id and sequenceId stay 0 until their setters run. Equality and hashing
 * use only the five link fields, so two records that differ only in id or sequenceId still match
 * in sets and maps.
 */
package com.syvivik.model;

import java.util.Objects;

public class StoreHierarchyModel {
    private int id;
    private int sequenceId;
    private int parentAttrType;
    private int projectId;
    private int parentId;
    private int depAttrType;
    private int depAttrId;

    public StoreHierarchyModel() {
    }

    /**
     * Leaves id and sequenceId at 0; callers set them separately when they are needed.
     */
    public StoreHierarchyModel(int parentAttrType, int projectId, int parentId, int depAttrType, int depAttrId) {
        this.parentAttrType = parentAttrType;
        this.projectId = projectId;
        this.parentId = parentId;
        this.depAttrType = depAttrType;
        this.depAttrId = depAttrId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentAttrType() {
        return parentAttrType;
    }

    public void setParentAttrType(int parentAttrType) {
        this.parentAttrType = parentAttrType;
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

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getDepAttrId() {
        return depAttrId;
    }

    public void setDepAttrId(int depAttrId) {
        this.depAttrId = depAttrId;
    }

    public int getDepAttrType() {
        return depAttrType;
    }

    public void setDepAttrType(int depAttrType) {
        this.depAttrType = depAttrType;
    }

    /**
     * Leaves out id and sequenceId, so a record that already has an id equals a freshly built one
     * with the same link. Any field added here must also be added to hashCode so the two stay
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoreHierarchyModel that = (StoreHierarchyModel) o;
        return parentAttrType == that.parentAttrType &&
                projectId == that.projectId &&
                parentId == that.parentId &&
                depAttrType == that.depAttrType &&
                depAttrId == that.depAttrId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(parentAttrType, projectId, parentId, depAttrType, depAttrId);
    }
}
