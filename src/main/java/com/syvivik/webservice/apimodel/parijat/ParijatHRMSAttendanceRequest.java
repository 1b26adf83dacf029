/*
 * Carries one attendance punch as a Gson-mapped JSON body: employee code, punch time, two photo
 * name and path pairs, a location text with latitude, longitude and accuracy, and remarks. Every
 * field is a String, coordinates included, so any number formatting happens before the object is
 * built. The full constructor sets all eleven fields in its parameter order, while the short one
 * takes only punch time and employee code and blanks the rest. toString lists every field by name.
 */
package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

public class ParijatHRMSAttendanceRequest {

    @SerializedName("uploadedPhotoTwoName")
    private String uploadedPhotoTwoName;

    @SerializedName("punchTime")
    private String punchTime;

    @SerializedName("uploadedPhotoOneName")
    private String uploadedPhotoOneName;

    @SerializedName("uploadedPhotoOnePath")
    private String uploadedPhotoOnePath;

    @SerializedName("geoLocation")
    private String geoLocation;

    /**
     * Latitude and longitude are text, such as "22.57", not doubles, so their precision is
     * whatever the caller formats.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("uploadedPhotoTwoPath")
    private String uploadedPhotoTwoPath;

    @SerializedName("geoAccuracy")
    private String geoAccuracy;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("employeeCode")
    private String employeeCode;

    @SerializedName("longitude")
    private String longitude;

    /**
     * Parameter order follows the field declarations rather than grouping by meaning: photo two's
     * name comes first, and its path sits between latitude and geoAccuracy. Swapping two String
     * arguments compiles without complaint and puts values under the wrong JSON keys.
     */
    public ParijatHRMSAttendanceRequest(String uploadedPhotoTwoName, String punchTime, String uploadedPhotoOneName, String uploadedPhotoOnePath, String geoLocation, String latitude, String uploadedPhotoTwoPath, String geoAccuracy, String remarks, String employeeCode, String longitude) {
        this.uploadedPhotoTwoName = uploadedPhotoTwoName;
        this.punchTime = punchTime;
        this.uploadedPhotoOneName = uploadedPhotoOneName;
        this.uploadedPhotoOnePath = uploadedPhotoOnePath;
        this.geoLocation = geoLocation;
        this.latitude = latitude;
        this.uploadedPhotoTwoPath = uploadedPhotoTwoPath;
        this.geoAccuracy = geoAccuracy;
        this.remarks = remarks;
        this.employeeCode = employeeCode;
        this.longitude = longitude;
    }

    /**
     * Builds a punch without photos or location: the nine other fields are set to empty strings
     * rather than left null, so their getters return "" and each key still holds a value in the
     * object.
     */
    public ParijatHRMSAttendanceRequest(String punchTime, String employeeCode) {
        this.uploadedPhotoTwoName = "";
        this.punchTime = punchTime;
        this.uploadedPhotoOneName = "";
        this.uploadedPhotoOnePath = "";
        this.geoLocation = "";
        this.latitude = "";
        this.uploadedPhotoTwoPath = "";
        this.geoAccuracy = "";
        this.remarks = "";
        this.employeeCode = employeeCode;
        this.longitude = "";
    }

    public void setUploadedPhotoTwoName(String uploadedPhotoTwoName) {
        this.uploadedPhotoTwoName = uploadedPhotoTwoName;
    }

    public String getUploadedPhotoTwoName() {
        return uploadedPhotoTwoName;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public void setUploadedPhotoOneName(String uploadedPhotoOneName) {
        this.uploadedPhotoOneName = uploadedPhotoOneName;
    }

    public String getUploadedPhotoOneName() {
        return uploadedPhotoOneName;
    }

    public void setUploadedPhotoOnePath(String uploadedPhotoOnePath) {
        this.uploadedPhotoOnePath = uploadedPhotoOnePath;
    }

    public String getUploadedPhotoOnePath() {
        return uploadedPhotoOnePath;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setUploadedPhotoTwoPath(String uploadedPhotoTwoPath) {
        this.uploadedPhotoTwoPath = uploadedPhotoTwoPath;
    }

    public String getUploadedPhotoTwoPath() {
        return uploadedPhotoTwoPath;
    }

    public void setGeoAccuracy(String geoAccuracy) {
        this.geoAccuracy = geoAccuracy;
    }

    public String getGeoAccuracy() {
        return geoAccuracy;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Prints each field as name = 'value'; a null prints as 'null', and the blanks from the short
     * constructor show as ''.
     */
    @Override
    public String toString() {
        return
                "ParijatHRMSAttendanceRequest{" +
                        "uploadedPhotoTwoName = '" + uploadedPhotoTwoName + '\'' +
                        ",punchTime = '" + punchTime + '\'' +
                        ",uploadedPhotoOneName = '" + uploadedPhotoOneName + '\'' +
                        ",uploadedPhotoOnePath = '" + uploadedPhotoOnePath + '\'' +
                        ",geoLocation = '" + geoLocation + '\'' +
                        ",latitude = '" + latitude + '\'' +
                        ",uploadedPhotoTwoPath = '" + uploadedPhotoTwoPath + '\'' +
                        ",geoAccuracy = '" + geoAccuracy + '\'' +
                        ",remarks = '" + remarks + '\'' +
                        ",employeeCode = '" + employeeCode + '\'' +
                        ",longitude = '" + longitude + '\'' +
                        "}";
    }
}
