package com.syvivik.model;

public class PernoUserKPIDataListModel {
    private int userId;
    private int projectId;
    private int roleId;
    private int kpiId;
    private String kpiName;
    private String kpiValue;
    private String growthIndicator;
    private int kpiVisibilityFlag;
    private int bannerVisibilityFlag;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getProjectId() { return projectId; }
    public void setProjectId(int projectId) { this.projectId = projectId; }
    public int getRoleId() { return roleId; }
    public void setRoleId(int roleId) { this.roleId = roleId; }
    public int getKpiId() { return kpiId; }
    public void setKpiId(int kpiId) { this.kpiId = kpiId; }
    public String getKpiName() { return kpiName; }
    public void setKpiName(String kpiName) { this.kpiName = kpiName; }
    public String getKpiValue() { return kpiValue; }
    public void setKpiValue(String kpiValue) { this.kpiValue = kpiValue; }
    public String getGrowthIndicator() { return growthIndicator; }
    public void setGrowthIndicator(String growthIndicator) { this.growthIndicator = growthIndicator; }
    public int getKpiVisibilityFlag() { return kpiVisibilityFlag; }
    public void setKpiVisibilityFlag(int kpiVisibilityFlag) { this.kpiVisibilityFlag = kpiVisibilityFlag; }
    public int getBannerVisibilityFlag() { return bannerVisibilityFlag; }
    public void setBannerVisibilityFlag(int bannerVisibilityFlag) { this.bannerVisibilityFlag = bannerVisibilityFlag; }
}
