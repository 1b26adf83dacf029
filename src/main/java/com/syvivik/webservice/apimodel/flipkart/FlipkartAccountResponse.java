/*
 * Groups a user onboarding block, a credit onboarding block and a list of error code strings into
 * one Gson-mapped object, each bound to the JSON key of the same name. Gson builds the two nested
 * objects as UserOnboardingDetails and CreditOnboardingDetails when their keys are present and
 * leaves them null otherwise.
 */
package com.syvivik.webservice.apimodel.flipkart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlipkartAccountResponse {
    @SerializedName("userOnboardingDetails")
    private UserOnboardingDetails userOnboardingDetails;

    @SerializedName("creditOnboardingDetails")
    private CreditOnboardingDetails creditOnboardingDetails;

    /**
     * Stays null, not empty, when the JSON has no errorResponseCodeList key, so callers must check
     * for null before iterating.
     */
    @SerializedName("errorResponseCodeList")
    private List<String> errorResponseCodeList;


    public UserOnboardingDetails getUserOnboardingDetails() {
        return userOnboardingDetails;
    }

    public void setUserOnboardingDetails(UserOnboardingDetails userOnboardingDetails) {
        this.userOnboardingDetails = userOnboardingDetails;
    }

    public CreditOnboardingDetails getCreditOnboardingDetails() {
        return creditOnboardingDetails;
    }

    public void setCreditOnboardingDetails(CreditOnboardingDetails creditOnboardingDetails) {
        this.creditOnboardingDetails = creditOnboardingDetails;
    }

    public List<String> getErrorResponseCodeList() {
        return errorResponseCodeList;
    }

    public void setErrorResponseCodeList(List<String> errorResponseCodeList) {
        this.errorResponseCodeList = errorResponseCodeList;
    }
}
