/*
 * Gson-bound model for one attendance record. It holds the status, the number of days, the
 * approval status and a list of per-date entries, each read from the JSON key named in its
 * annotation.
 */
package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RODDataListModel {
    @SerializedName("attendance_status")
    private String attendance_status;

    @SerializedName("no_of_days")
    private int no_of_days;

    @SerializedName("approval_status")
    private String approval_status;

    /**
     * Bound to the JSON key "dateListROD" despite the field name; it stays null when that key is
     * absent from the parsed JSON.
     */
    @SerializedName("dateListROD")
    private List<DateListROD> dateListOD = null;


    public String getAttendance_status() {
        return attendance_status;
    }

    public void setAttendance_status(String attendance_status) {
        this.attendance_status = attendance_status;
    }

    public int getNo_of_days() {
        return no_of_days;
    }

    public void setNo_of_days(int no_of_days) {
        this.no_of_days = no_of_days;
    }

    public String getApproval_status() {
        return approval_status;
    }

    public void setApproval_status(String approval_status) {
        this.approval_status = approval_status;
    }

    public List<DateListROD> getDateListOD() {
        return dateListOD;
    }

    public void setDateListOD(List<DateListROD> dateListOD) {
        this.dateListOD = dateListOD;
    }
}
