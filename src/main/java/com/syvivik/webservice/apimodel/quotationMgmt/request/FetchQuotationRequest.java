package com.syvivik.webservice.apimodel.quotationMgmt.request;

import com.google.gson.annotations.SerializedName;

public class FetchQuotationRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("currentDate")
    private String currentDate;
    @SerializedName("projectId")
    private String projectId;
    @SerializedName("pageNumber")
    private String pageNumber;
    @SerializedName("pageSize")
    private String pageSize;

    public FetchQuotationRequest(int userId, String userEmail, String currentDate, String projectId, String pageNumber, String pageSize) {
        this.userId = userId;
        this.userEmail = userEmail;
        this.currentDate = currentDate;
        this.projectId = projectId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }
}
