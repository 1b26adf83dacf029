/*
 * Reply to a quote data upload, holding a "sucess" string and an assignment id.
 */
package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

public class WQFQuoteDataUplaodResponse {
    @SerializedName("sucess")
    private String sucess;

    /**
     * Reads as 0 when the reply omits it, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("assignmentId") private int assignmentId;

    public int getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getSucess() {
        return sucess;
    }

    public void setSucess(String sucess) {
        this.sucess = sucess;
    }
}
