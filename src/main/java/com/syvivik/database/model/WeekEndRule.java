/*
 * A plain mutable record of one rule: a project id, a role id, several int settings, a week-off
 * day string and a frequency type with a repeat count. Each field has a getter and a setter, and
 * toString prints all nine fields.
 */
package com.syvivik.database.model;

public class WeekEndRule {
    /**
     * Int fields start at 0 and string fields at null until a setter runs, so a getter cannot tell
     * an unset value from an explicit zero.
     */
    private int projectId;
    private int roleId;
    /**
     * Stored as int, not boolean, so any int value can be set and is returned unchanged.
     */
    private int allowBackDatedLeave;
    private int previousDaysAllowedCount;
    private int allowCancelForApprovedLeaves;
    private int reApplyAfterRejectionFlag;
    private String weekOffDay;

    private String frequencyType;
    private int weekOffRepeatEvery;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getAllowBackDatedLeave() {
        return allowBackDatedLeave;
    }

    public void setAllowBackDatedLeave(int allowBackDatedLeave) {
        this.allowBackDatedLeave = allowBackDatedLeave;
    }

    public int getPreviousDaysAllowedCount() {
        return previousDaysAllowedCount;
    }

    public void setPreviousDaysAllowedCount(int previousDaysAllowedCount) {
        this.previousDaysAllowedCount = previousDaysAllowedCount;
    }

    public int getAllowCancelForApprovedLeaves() {
        return allowCancelForApprovedLeaves;
    }

    public void setAllowCancelForApprovedLeaves(int allowCancelForApprovedLeaves) {
        this.allowCancelForApprovedLeaves = allowCancelForApprovedLeaves;
    }

    public int getReApplyAfterRejectionFlag() {
        return reApplyAfterRejectionFlag;
    }

    public void setReApplyAfterRejectionFlag(int reApplyAfterRejectionFlag) {
        this.reApplyAfterRejectionFlag = reApplyAfterRejectionFlag;
    }

    public String getWeekOffDay() {
        return weekOffDay;
    }

    public void setWeekOffDay(String weekOffDay) {
        this.weekOffDay = weekOffDay;
    }

    public String getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(String frequencyType) {
        this.frequencyType = frequencyType;
    }

    public int getWeekOffRepeatEvery() {
        return weekOffRepeatEvery;
    }

    public void setWeekOffRepeatEvery(int weekOffRepeatEvery) {
        this.weekOffRepeatEvery = weekOffRepeatEvery;
    }

    @Override
    public String toString() {
        // Unset strings print as the text null inside the quotes, for example weekOffDay='null',
        // and unset ints print as 0.
        return "WeekEndRule{" +
                "projectId=" + projectId +
                ", roleId=" + roleId +
                ", allowBackDatedLeave=" + allowBackDatedLeave +
                ", previousDaysAllowedCount=" + previousDaysAllowedCount +
                ", allowCancelForApprovedLeaves=" + allowCancelForApprovedLeaves +
                ", reApplyAfterRejectionFlag=" + reApplyAfterRejectionFlag +
                ", weekOffDay='" + weekOffDay + '\'' +
                ", frequencyType='" + frequencyType + '\'' +
                ", weekOffRepeatEvery=" + weekOffRepeatEvery +
                '}';
    }
}
