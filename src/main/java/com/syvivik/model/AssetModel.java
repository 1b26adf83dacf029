package com.syvivik.model;

import com.syvivik.webservice.apimodel.asset.ActivityListItem;

import java.util.List;

public class AssetModel {
    private int userId;
    private int projectId;
    private int assetId;
    private String assetName;
    private String assetBrand;
    private String assetSize;
    private String assetType;
    private String assetLocation;
    private int isCompleted;
    private List<ActivityListItem> activityList;

    public void setUserId(int userId) { this.userId = userId; }
    public void setProjectId(int projectId) { this.projectId = projectId; }
    public int getAssetId() { return assetId; }
    public void setAssetId(int assetId) { this.assetId = assetId; }
    public String getAssetName() { return assetName; }
    public void setAssetName(String assetName) { this.assetName = assetName; }
    public void setAssetBrand(String assetBrand) { this.assetBrand = assetBrand; }
    public String getAssetSize() { return assetSize; }
    public void setAssetSize(String assetSize) { this.assetSize = assetSize; }
    public void setAssetType(String assetType) { this.assetType = assetType; }
    public String getAssetLocation() { return assetLocation; }
    public void setAssetLocation(String assetLocation) { this.assetLocation = assetLocation; }
    public int getIsCompleted() { return isCompleted; }
    public void setIsCompleted(int isCompleted) { this.isCompleted = isCompleted; }
    public List<ActivityListItem> getActivityList() { return activityList; }
    public void setActivityList(List<ActivityListItem> activityList) { this.activityList = activityList; }
}
