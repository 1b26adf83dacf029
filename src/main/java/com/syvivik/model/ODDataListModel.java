/*
 * Gson fills this class from a record that carries attendance and approval statuses, a day count
 * and a list of date strings. Each SerializedName annotation binds its field to a JSON key spelled
 * the same as the field.
 */
package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ODDataListModel {



    @SerializedName("attendance_status")
    private String attendance_status;
    @SerializedName("approval_status")
    private String approval_status;

    public String getAttendance_status() {
        return attendance_status;
    }

    public void setAttendance_status(String attendance_status) {
        this.attendance_status = attendance_status;
    }

    public String getApproval_status() {
        return approval_status;
    }

    public void setApproval_status(String approval_status) {
        this.approval_status = approval_status;
    }



    /**
     * Because this is a primitive int, it stays 0 when the JSON has no no_of_days key.
     */
    @SerializedName("no_of_days")
    private int no_of_days;

    public int getNo_of_days() {
        return no_of_days;
    }

    public void setNo_of_days(int no_of_days) {
        this.no_of_days = no_of_days;
    }

    /**
     * Stays null when the key is absent. The getter hands back this same list object, so changes
     * made by a caller show up here.
     */
    @SerializedName("dateListOD")
    private List<String> dateListOD = null;

    public List<String> getDateListOD() {
        return dateListOD;
    }

    public void setDateListOD(List<String> dateListOD) {
        this.dateListOD = dateListOD;
    }


}
