/*
 * Groups the lists of an attendance summary: attendance rows, leave history rows, OD entries and
 * rejected OD entries. Gson binds each list to the key named in its annotation. All four start
 * null and their getters return the stored reference unchanged, so a missing key shows up as null,
 * not as an empty list. Setters replace a whole list at once.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;
import com.syvivik.model.ODDataListModel;
import com.syvivik.model.RODDataListModel;

import java.util.List;

public class AttendanceSummaryResponse {
    /* {
    "attendanceDataList": [
        {"attendance_status": "IN",
        "no_of_days": "0",
        "dateList": []
        },{"attendance_status": "OUT",
        "no_of_days": "0",
        "dateList": []
        },
        {"attendance_status": "TOTAL",
        "no_of_days": "0",
        "dateList": []
        }
    ],
    "leaveHistoryDataList": [
        {
            "leave_type_name": "ANNUAL LEAVE",
            "approved_leave": "1",
            "un_approved_leave": "0"
        },
        {
            "leave_type_name": "SICK LEAVE",
            "approved_leave": "0",
            "un_approved_leave": "0"
        },
        {
            "leave_type_name": "PRIVILEGE LEAVE",
            "approved_leave": "0",
            "un_approved_leave": "0"
        }]
    }*/

    @SerializedName("rejectedODDataList")
    private List<RODDataListModel> rejectedODDataList = null;

    public List<ODDataListModel> getODDataList() {
        return ODDataList;
    }

    public void setODDataList(List<ODDataListModel> ODDataList) {
        this.ODDataList = ODDataList;
    }

    /**
     * Key and field both keep the leading capitals, which is why the accessors are getODDataList
     * and setODDataList.
     */
    @SerializedName("ODDataList")
    private List<ODDataListModel> ODDataList = null;

    public List<AttendanceDataList> getAttendanceDataList() {
        return attendanceDataList;
    }

    public void setAttendanceDataList(List<AttendanceDataList> attendanceDataList) {
        this.attendanceDataList = attendanceDataList;
    }

    /**
     * Each element binds one object, such as the IN, OUT and TOTAL entries in the sample above.
     */
    @SerializedName("attendanceDataList")
    private List<AttendanceDataList> attendanceDataList = null;

    public List<LeaveHistoryDataList> getLeaveHistoryDataList() {
        return leaveHistoryDataList;
    }

    public void setLeaveHistoryDataList(List<LeaveHistoryDataList> leaveHistoryDataList) {
        this.leaveHistoryDataList = leaveHistoryDataList;
    }

    @SerializedName("leaveHistoryDataList")
    private List<LeaveHistoryDataList> leaveHistoryDataList = null;

    public List<RODDataListModel> getRejectedODDataList() {
        return rejectedODDataList;
    }

    public void setRejectedODDataList(List<RODDataListModel> rejectedODDataList) {
        this.rejectedODDataList = rejectedODDataList;
    }

}
