package com.syvivik.model.ApproveRejectModel;

import com.google.gson.annotations.SerializedName;

public class ApproveRejectRequestModel {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("approvalStatus")
    private int approvalStatus;
    @SerializedName("approvalRemarks")
    private String approvalRemarks;
    @SerializedName("gps")
    private String gps;
    @SerializedName("appVersion")
    private int appVersion;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("approvedBy")
    private String approvedBy;
    @SerializedName("approvedOn")
    private String approvedOn;
    @SerializedName("storeActivitiesIds")
    private String storeActivitiesIds;

    public ApproveRejectRequestModel(int userId, String userEmail, int projectId, int approvalStatus, String approvalRemarks, String gps,
                                     int appVersion, String deviceName, String approvedBy, String approvedOn, String storeActivitiesIds) {
        this.userId = userId;
        this.userEmail = userEmail;
        this.projectId = projectId;
        this.approvalStatus = approvalStatus;
        this.approvalRemarks = approvalRemarks;
        this.gps = gps;
        this.appVersion = appVersion;
        this.deviceName = deviceName;
        this.approvedBy = approvedBy;
        this.approvedOn = approvedOn;
        this.storeActivitiesIds = storeActivitiesIds;
    }

    public int getUserId() { return userId; }
    public String getUserEmail() { return userEmail; }
    public int getProjectId() { return projectId; }
    public int getApprovalStatus() { return approvalStatus; }
    public String getApprovalRemarks() { return approvalRemarks; }
    public void setApprovalRemarks(String approvalRemarks) { this.approvalRemarks = approvalRemarks; }
    public String getGps() { return gps; }
    public int getAppVersion() { return appVersion; }
    public String getDeviceName() { return deviceName; }
    public String getApprovedBy() { return approvedBy; }
    public String getApprovedOn() { return approvedOn; }
    public String getStoreActivitiesIds() { return storeActivitiesIds; }
}
