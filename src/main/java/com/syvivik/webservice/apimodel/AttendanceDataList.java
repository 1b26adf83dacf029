/*
 * Binds one attendance-summary entry, a status label with its day count, date list and sign-out
 * number, through Gson key mappings.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceDataList {
    //"attendance_status": "IN",
    //                "no_of_days": "0",
    //                "dateList": []
    @SerializedName("attendance_status")
    private String attendanceStatus;
    /**
     * Declared int although the sample quotes "0"; Gson's int parsing accepts a quoted number but
     * fails on non-numeric text.
     */
    @SerializedName("no_of_days")
    private int noOfDays;
    /**
     * Starts null rather than empty, so getDateList returns null when the key is missing.
     */
    @SerializedName("dateList")
    private List<String> dateList = null;


    /**
     * Absent from the sample above; stays 0 when missing.
     */
    @SerializedName("sign_out")
    private int signOut;

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public int getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(int noOfDays) {
        this.noOfDays = noOfDays;
    }

    public int getSignOut() {
        return signOut;
    }

    public void setSignOut(int signOut) {
        this.signOut = signOut;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

}
