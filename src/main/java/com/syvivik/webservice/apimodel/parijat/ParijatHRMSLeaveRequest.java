/*
 * Describes one leave application as a JSON body whose keys equal its field names: the employee by
 * id and code, the leave by id and code, a date range with a status text for each end, a reason,
 * an attached file's name and path, plus source and request mode. There is no explicit
 * constructor, so the implicit no-argument one leaves the strings null and the two ints at 0 until
 * the setters run. toString renders every field in quotes, the ints included.
 */
package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

public class ParijatHRMSLeaveRequest {

    @SerializedName("reason")
    private String reason;

    @SerializedName("fileName")
    private String fileName;

    /**
     * Dates stay Strings: the class does no parsing and does not compare fromDate with toDate, so
     * their format is whatever the caller sets.
     */
    @SerializedName("toDate")
    private String toDate;

    @SerializedName("filePath")
    private String filePath;

    /**
     * employeeId and leaveId are ints, so a value that is never set goes out as 0 and cannot be
     * told apart from an explicit 0.
     */
    @SerializedName("employeeId")
    private int employeeId;

    @SerializedName("source")
    private String source;

    @SerializedName("employeeCode")
    private String employeeCode;

    @SerializedName("fromDate")
    private String fromDate;

    /**
     * Each end of the range carries its own status text: toDateStatus goes with toDate and
     * fromDateStatus with fromDate.
     */
    @SerializedName("toDateStatus")
    private String toDateStatus;

    @SerializedName("fromDateStatus")
    private String fromDateStatus;

    @SerializedName("leaveCode")
    private String leaveCode;

    @SerializedName("leaveId")
    private int leaveId;

    @SerializedName("requestMode")
    private String requestMode;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setToDateStatus(String toDateStatus) {
        this.toDateStatus = toDateStatus;
    }

    public String getToDateStatus() {
        return toDateStatus;
    }

    public void setFromDateStatus(String fromDateStatus) {
        this.fromDateStatus = fromDateStatus;
    }

    public String getFromDateStatus() {
        return fromDateStatus;
    }

    public void setLeaveCode(String leaveCode) {
        this.leaveCode = leaveCode;
    }

    public String getLeaveCode() {
        return leaveCode;
    }

    public void setLeaveId(int leaveId) {
        this.leaveId = leaveId;
    }

    public int getLeaveId() {
        return leaveId;
    }

    public void setRequestMode(String requestMode) {
        this.requestMode = requestMode;
    }

    public String getRequestMode() {
        return requestMode;
    }

    /**
     * Ints are quoted like the strings, so a leaveId that was never set prints as leaveId = '0'.
     */
    @Override
    public String toString() {
        return
                "ParijatHRMSLeaveRequest{" +
                        "reason = '" + reason + '\'' +
                        ",fileName = '" + fileName + '\'' +
                        ",toDate = '" + toDate + '\'' +
                        ",filePath = '" + filePath + '\'' +
                        ",employeeId = '" + employeeId + '\'' +
                        ",source = '" + source + '\'' +
                        ",employeeCode = '" + employeeCode + '\'' +
                        ",fromDate = '" + fromDate + '\'' +
                        ",toDateStatus = '" + toDateStatus + '\'' +
                        ",fromDateStatus = '" + fromDateStatus + '\'' +
                        ",leaveCode = '" + leaveCode + '\'' +
                        ",leaveId = '" + leaveId + '\'' +
                        ",requestMode = '" + requestMode + '\'' +
                        "}";
    }
}
