package com.syvivik.webservice.apimodel.addstore;

import com.google.gson.annotations.SerializedName;

public class OTPRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("uName")
    private String uName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("mobileNo")
    private String mobileNo;
    @SerializedName("otp")
    private String otp;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
