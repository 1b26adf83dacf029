package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

public class CustomerLedgerRequest {
    @SerializedName("customer_Code")
    private String customer_Code;
    @SerializedName("from_Date")
    private String from_Date;
    @SerializedName("to_Date")
    private String to_Date;

    public CustomerLedgerRequest(String customer_Code, String from_Date, String to_Date) {
        this.customer_Code = customer_Code;
        this.from_Date = from_Date;
        this.to_Date = to_Date;
    }
}
