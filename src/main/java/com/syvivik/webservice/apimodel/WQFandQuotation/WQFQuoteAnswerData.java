/*
 * One answer entry in a quote record's response list: a sequence id, the user's response text and
 * a quote id.
 */
package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

public class WQFQuoteAnswerData {

    @SerializedName("sequenceId") private int sequenceId ;
    @SerializedName("userResponse") private String userResponse ;

    /**
     * Has no key annotation, so the Gson instance's naming policy decides how it maps.
     */
    private int quoteId;

    /**
     * The lowercase "s" keeps bean tools from seeing this as getSequenceId, but Gson reads the
     * field directly and is not affected.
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


    public int getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(int quoteId) {
        this.quoteId = quoteId;
    }
}
