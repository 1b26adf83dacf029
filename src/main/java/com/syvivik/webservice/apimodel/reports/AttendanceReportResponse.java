/*
 * Receives the attReportList JSON array as a list of AttendanceReport rows; with no setter, the
 * list is filled reflectively and stays null if the key is absent.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceReportResponse {

    @SerializedName("attReportList")
    private List<AttendanceReport> attendanceReportList;


    public List<AttendanceReport> getAttendanceReportList() {
        return attendanceReportList;
    }
}
