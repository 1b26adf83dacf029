package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

public class FetchWQFandQuotationRequestBody {
    @SerializedName("createdBy")
    private int createdBy;
    @SerializedName("storeClassification")
    private String storeClassification;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("roleId")
    private int roleId;
    @SerializedName("isQuoteList")
    private int isQuoteList;

    public FetchWQFandQuotationRequestBody(int createdBy, String storeClassification, String userName, int projectId, int roleId, int isQuoteList) {
        this.createdBy = createdBy;
        this.storeClassification = storeClassification;
        this.userName = userName;
        this.projectId = projectId;
        this.roleId = roleId;
        this.isQuoteList = isQuoteList;
    }
}
