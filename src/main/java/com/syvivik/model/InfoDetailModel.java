package com.syvivik.model;

public class InfoDetailModel {
    private int attributeId;
    private String attributeName;
    private String attributeType;
    private int categoryId;
    private String categoryName;
    private int displayOrder;
    private int projectId;
    private int status;

    public int getAttributeId() { return attributeId; }
    public void setAttributeId(int attributeId) { this.attributeId = attributeId; }
    public String getAttributeName() { return attributeName; }
    public void setAttributeName(String attributeName) { this.attributeName = attributeName; }
    public String getAttributeType() { return attributeType; }
    public void setAttributeType(String attributeType) { this.attributeType = attributeType; }
    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public int getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }
    public int getProjectId() { return projectId; }
    public void setProjectId(int projectId) { this.projectId = projectId; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
