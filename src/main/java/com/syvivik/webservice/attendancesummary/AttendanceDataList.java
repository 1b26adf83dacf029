/*
 * Serializable record for one attendance entry, holding the marked date, attendance type, approval
 * status and remark, each bound to its JSON key by Gson.
 */
package com.syvivik.webservice.attendancesummary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceDataList implements Serializable
{
    @SerializedName("markedDate")
    private String markedDate;

    /**
     * The key is all lowercase, so the payload must use exactly "attendancetype" for this field to
     * be filled.
     */
    @SerializedName("attendancetype")
    private String attendancetype;

    /**
     * Boxed Integer, so a missing approvalStatus key leaves null instead of 0; callers that unbox
     * it must check for null first.
     */
    @SerializedName("approvalStatus")
    private Integer approvalStatus;

    @SerializedName("remark")
    private String remark;

    public String getMarkedDate() {
        return markedDate;
    }

    public void setMarkedDate(String markedDate) {
        this.markedDate = markedDate;
    }

    public String getAttendancetype() {
        return attendancetype;
    }

    public void setAttendancetype(String attendancetype) {
        this.attendancetype = attendancetype;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
