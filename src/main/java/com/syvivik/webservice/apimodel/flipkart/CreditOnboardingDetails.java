/*
 * Holds one credit onboarding status string, which Gson reads from or writes to the JSON key
 * creditOnboardingStatus; the field stays null when the key is absent.
 */
package com.syvivik.webservice.apimodel.flipkart;

import com.google.gson.annotations.SerializedName;

public class CreditOnboardingDetails {

    @SerializedName("creditOnboardingStatus")
    private String creditOnboardingStatus;

    public String getCreditOnboardingStatus() {
        return creditOnboardingStatus;
    }

    public void setCreditOnboardingStatus(String creditOnboardingStatus) {
        this.creditOnboardingStatus = creditOnboardingStatus;
    }
}
