package com.syvivik.webservice.SAP.invoiceDetails;

import com.google.gson.annotations.SerializedName;

public class ResponseReturn {
    @SerializedName("TYPE")
    private String type;
    @SerializedName("MESSAGE")
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
