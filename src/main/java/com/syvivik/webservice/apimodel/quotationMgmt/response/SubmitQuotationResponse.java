package com.syvivik.webservice.apimodel.quotationMgmt.response;

import com.google.gson.annotations.SerializedName;

public class SubmitQuotationResponse {
    @SerializedName("success")
    private String success;
    @SerializedName("quotationPdfPath")
    private String quotationPdfPath;

    public String getSuccess() {
        return success;
    }

    public String getQuotationPdfPath() {
        return quotationPdfPath;
    }
}
