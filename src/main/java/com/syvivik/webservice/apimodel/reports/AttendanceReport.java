/*
 * Maps one attendance row whose JSON keys use snake_case onto camelCase fields through Gson's
 * SerializedName, together with a list of date strings under dateList. The accessors simply read
 * and overwrite the fields.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceReport {

    /**
     * Gson takes this value from the no_of_days key, so renaming the Java field keeps the mapping
     * working, but changing the annotation text breaks it.
     */
    @SerializedName("no_of_days")
    private int noOfDays;

    @SerializedName("sign_out")
    private int signOut;

    public int getPresentFlag() {
        return presentFlag;
    }

    public void setPresentFlag(int presentFlag) {
        this.presentFlag = presentFlag;
    }

    /**
     * The flag is kept as an int, so it arrives as a number and defaults to 0 when the key is
     * missing.
     */
    @SerializedName("present_flag")
    private int presentFlag;

    @SerializedName("dateList")
    private List<String> dateList;

    @SerializedName("attendance_status")
    private String attendanceStatus;


    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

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
}
