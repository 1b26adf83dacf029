package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

public class FetchSubmittedQuotesRequestBody {
    @SerializedName("createdBy")
    private int createdBy;
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;

    public FetchSubmittedQuotesRequestBody(int createdBy, int storeId, String userName, int projectId) {
        this.createdBy = createdBy;
        this.storeId = storeId;
        this.userName = userName;
        this.projectId = projectId;
    }
}
