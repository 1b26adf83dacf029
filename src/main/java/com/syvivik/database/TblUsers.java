package com.syvivik.database;

import com.google.gson.Gson;

import java.util.List;

public class TblUsers {
    private int detectGPS;
    private String firstName;
    private String languageCode;
    private String lastName;
    private String mobile;
    private String officialEmail;
    private String password;
    private String personalEmail;
    private String pinPassword;
    private List<ProjectWiseUserDetails> projectWiseUserDetails;
    private int userCode;
    private int userId;
    private String userImage;
    private String userName;
    private int userType;

    public int getDetectGPS() {
        return detectGPS;
    }

    public void setDetectGPS(int detectGPS) {
        this.detectGPS = detectGPS;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOfficialEmail() {
        return officialEmail;
    }

    public void setOfficialEmail(String officialEmail) {
        this.officialEmail = officialEmail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public void setPersonalEmail(String personalEmail) {
        this.personalEmail = personalEmail;
    }

    public void setPinPassword(String pinPassword) {
        this.pinPassword = pinPassword;
    }

    public List<ProjectWiseUserDetails> getProjectWiseUserDetails() {
        return projectWiseUserDetails;
    }

    public void setProjectWiseUserDetails(List<ProjectWiseUserDetails> projectWiseUserDetails) {
        this.projectWiseUserDetails = projectWiseUserDetails;
    }

    public int getUserCode() {
        return userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /** FlutterUtils sends it to the Flutter side as JSON (user_details), in the form save_user_details reads. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
