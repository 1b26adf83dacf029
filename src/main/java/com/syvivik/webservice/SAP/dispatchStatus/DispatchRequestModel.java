package com.syvivik.webservice.SAP.dispatchStatus;

import com.google.gson.annotations.SerializedName;

public class DispatchRequestModel {
    @SerializedName("SAP_CODE")
    private String sapCode;
    @SerializedName("FROM_DATE")
    private String fromDate;
    @SerializedName("TO_DATE")
    private String toDate;

    public DispatchRequestModel(String sapCode, String fromDate, String toDate) {
        this.sapCode = sapCode;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }
}
