/*
 * Holds a project's beat plan settings as 13 int fields, each with a plain getter and setter.
 * Flag-like values such as beatPlanFlag, isActive and excludeSundays are stored as ints rather
 * than booleans, so callers compare numbers.
 */
package com.syvivik.webservice.apimodel;

public class BeatPlanConfig {

    /**
     * Every field is a primitive int defaulting to 0, so an unset value cannot be told apart from
     * an explicit 0, and null cannot occur.
     */
    private int projectId;
    private int beatPlanFlag;
    private int approvalRequired;
    private int currentMonthAllowed;
    /**
     * No ordering between currentMonthCutOff and previousMonthCutOff is enforced anywhere in this
     * class.
     */
    private int currentMonthCutOff;
    private int dateGap;
    private int previousMonthCutOff;
    private int allowDeletion;
    private int isActive;
    private int targetId;
    private int excludeSundays;
    private int validateTarget;
    private int beatCreationType;

    public int getProjectId() {
        return projectId;
    }

    /**
     * Setters accept any int, negatives included, without checks.
     */
    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getBeatPlanFlag() {
        return beatPlanFlag;
    }

    public void setBeatPlanFlag(int beatPlanFlag) {
        this.beatPlanFlag = beatPlanFlag;
    }

    public int getApprovalRequired() {
        return approvalRequired;
    }

    public void setApprovalRequired(int approvalRequired) {
        this.approvalRequired = approvalRequired;
    }

    public int getCurrentMonthAllowed() {
        return currentMonthAllowed;
    }

    public void setCurrentMonthAllowed(int currentMonthAllowed) {
        this.currentMonthAllowed = currentMonthAllowed;
    }

    public int getCurrentMonthCutOff() {
        return currentMonthCutOff;
    }

    public void setCurrentMonthCutOff(int currentMonthCutOff) {
        this.currentMonthCutOff = currentMonthCutOff;
    }

    public int getDateGap() {
        return dateGap;
    }

    public void setDateGap(int dateGap) {
        this.dateGap = dateGap;
    }

    public int getPreviousMonthCutOff() {
        return previousMonthCutOff;
    }

    public void setPreviousMonthCutOff(int previousMonthCutOff) {
        this.previousMonthCutOff = previousMonthCutOff;
    }

    public int getAllowDeletion() {
        return allowDeletion;
    }

    public void setAllowDeletion(int allowDeletion) {
        this.allowDeletion = allowDeletion;
    }

    /**
     * Returns an int, not a boolean, so the usual isActive() accessor pattern does not apply.
     */
    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getExcludeSundays() {
        return excludeSundays;
    }

    public void setExcludeSundays(int excludeSundays) {
        this.excludeSundays = excludeSundays;
    }

    public int getValidateTarget() {
        return validateTarget;
    }

    public void setValidateTarget(int validateTarget) {
        this.validateTarget = validateTarget;
    }

    /**
     * Stored as a bare int; no constants or enum in this class name its values.
     */
    public int getBeatCreationType() {
        return beatCreationType;
    }

    public void setBeatCreationType(int beatCreationType) {
        this.beatCreationType = beatCreationType;
    }
}
