package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class OTPResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("otp")
    private String OTP;

    public boolean isSuccess() {
        return success;
    }

    public String getOTP() {
        return OTP;
    }
}
