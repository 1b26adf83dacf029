/*
 * Gson response holder grouping three lists: attendance entries, leave history entries and
 * per-month on-duty counts, with getters and setters that pass the list references straight
 * through.
 */
package com.syvivik.webservice.attendancesummary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceSummaryResponse  {

    @SerializedName("maxNumberOfODsApplied")
    private List<MaxOnDutiesAppliedModel> maxNumberOfODsApplied;

    /**
     * Gson uses a no-argument constructor when one exists, so the field initializers below run
     * during deserialization.
     */
    public AttendanceSummaryResponse(){

    }
    /**
     * The null initializer equals the default; a missing JSON key leaves the list null, so callers
     * must check before iterating.
     */
    @SerializedName("attendanceDataList")
    private List<AttendanceDataList> attendanceDataList = null;

    @SerializedName("leaveHistoryDataList")
    private List<LeaveHistoryDataList> leaveHistoryDataList = null;


    public List<AttendanceDataList> getAttendanceDataList() {
        return attendanceDataList;
    }

    public void setAttendanceDataList(List<AttendanceDataList> attendanceDataList) {
        this.attendanceDataList = attendanceDataList;
    }

    public List<LeaveHistoryDataList> getLeaveHistoryDataList() {
        return leaveHistoryDataList;
    }

    public void setLeaveHistoryDataList(List<LeaveHistoryDataList> leaveHistoryDataList) {
        this.leaveHistoryDataList = leaveHistoryDataList;
    }

    public List<MaxOnDutiesAppliedModel> getMaxNumberOfODsApplied() {
        return maxNumberOfODsApplied;
    }

    public void setMaxNumberOfODsApplied(List<MaxOnDutiesAppliedModel> maxNumberOfODsApplied) {
        this.maxNumberOfODsApplied = maxNumberOfODsApplied;
    }
}
