/*
 * Carries a user onboarding status and a reason string, each bound by Gson to the JSON key of the
 * same name; both stay null when their key is absent.
 */
package com.syvivik.webservice.apimodel.flipkart;

import com.google.gson.annotations.SerializedName;

public class UserOnboardingDetails {

    @SerializedName("userOnboardingStatus")
    private String userOnboardingStatus;
    @SerializedName("reason")
    private String reason;

    public String getUserOnboardingStatus() {
        return userOnboardingStatus;
    }

    public void setUserOnboardingStatus(String userOnboardingStatus) {
        this.userOnboardingStatus = userOnboardingStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


}
