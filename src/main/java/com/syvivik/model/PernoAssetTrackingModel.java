package com.syvivik.model;

public class PernoAssetTrackingModel {
    private int storeId;
    private int posmId;
    private int count;
    private int projectId;
    private String posmPerformDate;

    public int getStoreId() { return storeId; }
    public void setStoreId(int storeId) { this.storeId = storeId; }
    public int getPosmId() { return posmId; }
    public void setPosmId(int posmId) { this.posmId = posmId; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getProjectId() { return projectId; }
    public void setProjectId(int projectId) { this.projectId = projectId; }
    public String getPosmPerformDate() { return posmPerformDate; }
    public void setPosmPerformDate(String posmPerformDate) { this.posmPerformDate = posmPerformDate; }
}
