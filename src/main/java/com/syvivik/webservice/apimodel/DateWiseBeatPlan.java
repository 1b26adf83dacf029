package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class DateWiseBeatPlan {
    @SerializedName("planDate")
    private String planDate;
    @SerializedName("planId")
    private int planId;
    @SerializedName("planStatus")
    private int planStatus;
    @SerializedName("action")
    private int action;
    @SerializedName("status")
    private int status;

    public DateWiseBeatPlan() {
    }

    public DateWiseBeatPlan(String planDate, int planId, int planStatus, int action, int status) {
        this.planDate = planDate;
        this.planId = planId;
        this.planStatus = planStatus;
        this.action = action;
        this.status = status;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DateWiseBeatPlan && planDate != null && planDate.equals(((DateWiseBeatPlan) o).planDate);
    }

    @Override
    public int hashCode() {
        return planDate == null ? 0 : planDate.hashCode();
    }
}
