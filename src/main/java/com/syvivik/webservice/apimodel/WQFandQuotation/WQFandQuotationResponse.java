/*
 * Top-level reply for the question screen, holding the user's approval level name and the list of
 * question entries. Either one is null when its key is missing from the JSON.
 */
package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WQFandQuotationResponse {
    @SerializedName("userApprovalLevelName") private String userApprovalLevelName ;

    /**
     * The setter stores the given list by reference, and the getter hands back that same list.
     */
    @SerializedName("wqfQuoteQuestionData") private List<WQFandQuotationData> wqfQuoteQuestionData;

    public List<WQFandQuotationData> getWqfQuoteQuestionData() {
        return wqfQuoteQuestionData;
    }

    public void setWqfQuoteQuestionData(List<WQFandQuotationData> wqfQuoteQuestionData) {
        this.wqfQuoteQuestionData = wqfQuoteQuestionData;
    }

    public String getUserApprovalLevelName() {
        return userApprovalLevelName;
    }

    public void setUserApprovalLevelName(String userApprovalLevelName) {
        this.userApprovalLevelName = userApprovalLevelName;
    }
}
