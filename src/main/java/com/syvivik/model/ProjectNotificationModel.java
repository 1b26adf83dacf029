/*
 * Carries per-project display settings: the project name, a CRM flag, a notification count, int
 * settings and text labels. Every field is mutable through a getter and setter with no checks. An
 * instance starts with 0 for the int fields, false for the flag and null for the strings until the
 * setters fill it.
 */
package com.syvivik.model;

public class ProjectNotificationModel {
    private int projectId;
    private String projectName;
    /**
     * The getter is isThisCRMProject and the setter is setThisCRMProject. Under JavaBeans naming
     * these form a property called thisCRMProject, while the field itself is named
     * isThisCRMProject.
     */
    private boolean isThisCRMProject;
    /**
     * Explicitly starts at 0, which is also the default for an int, so a new object reports no
     * notifications until a count is set.
     */
    private int notificationCount = 0;

    /**
     * These int settings hold whatever number is passed in. Nothing here limits them to 0 or 1 or
     * reads them as on/off switches.
     */
    private int bannerVisibility;
    private int kpiTileVisibility;
    private int showParentOutlet;
    /**
     * The labels stay null until set, since this class supplies no default text.
     */
    private String plannedLabel;
    private String unplannedLabel;
    private String parentOutletLabel;
    private String outletLabel;

    /**
     * Like the settings above, these are plain ints with no range check and are 0 until set.
     */
    private int showPlannedTab;
    private int approvalRequiresAddStore;
    private int showTimeSpentAgainstOutlet;
    private int attendanceImageValidation;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean isThisCRMProject() {
        return isThisCRMProject;
    }

    public void setThisCRMProject(boolean thisCRMProject) {
        isThisCRMProject = thisCRMProject;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public int getBannerVisibility() {
        return bannerVisibility;
    }

    public void setBannerVisibility(int bannerVisibility) {
        this.bannerVisibility = bannerVisibility;
    }

    public int getKpiTileVisibility() {
        return kpiTileVisibility;
    }

    public void setKpiTileVisibility(int kpiTileVisibility) {
        this.kpiTileVisibility = kpiTileVisibility;
    }

    public int getShowParentOutlet() {
        return showParentOutlet;
    }

    public void setShowParentOutlet(int showParentOutlet) {
        this.showParentOutlet = showParentOutlet;
    }

    public String getPlannedLabel() {
        return plannedLabel;
    }

    public void setPlannedLabel(String plannedLabel) {
        this.plannedLabel = plannedLabel;
    }

    public String getUnplannedLabel() {
        return unplannedLabel;
    }

    public void setUnplannedLabel(String unplannedLabel) {
        this.unplannedLabel = unplannedLabel;
    }

    public String getParentOutletLabel() {
        return parentOutletLabel;
    }

    public void setParentOutletLabel(String parentOutletLabel) {
        this.parentOutletLabel = parentOutletLabel;
    }

    public String getOutletLabel() {
        return outletLabel;
    }

    public void setOutletLabel(String outletLabel) {
        this.outletLabel = outletLabel;
    }

    public int getShowPlannedTab() {
        return showPlannedTab;
    }

    public void setShowPlannedTab(int showPlannedTab) {
        this.showPlannedTab = showPlannedTab;
    }

    public int getApprovalRequiresAddStore() {
        return approvalRequiresAddStore;
    }

    public void setApprovalRequiresAddStore(int approvalRequiresAddStore) {
        this.approvalRequiresAddStore = approvalRequiresAddStore;
    }

    public int getShowTimeSpentAgainstOutlet() {
        return showTimeSpentAgainstOutlet;
    }

    public void setShowTimeSpentAgainstOutlet(int showTimeSpentAgainstOutlet) {
        this.showTimeSpentAgainstOutlet = showTimeSpentAgainstOutlet;
    }

    public int getAttendanceImageValidation() {
        return attendanceImageValidation;
    }

    public void setAttendanceImageValidation(int attendanceImageValidation) {
        this.attendanceImageValidation = attendanceImageValidation;
    }
}
