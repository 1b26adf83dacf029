/*
 * One answer as sent in request bodies: a sequence id with the user's response text, and no quote
 * id.
 */
package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

public class WQFQuoteAnswerReqBody {
    @SerializedName("sequenceId") private int sequenceId ;
    @SerializedName("userResponse") private String userResponse ;


    /**
     * Not a standard bean getter name for sequenceId, but the JSON key comes from the annotation.
     */
    public int getsequenceId() {
        return sequenceId;
    }

    public void setsequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    public String getUserResponse() {
        return userResponse;
    }

    public void setUserResponse(String userResponse) {
        this.userResponse = userResponse;
    }


}
