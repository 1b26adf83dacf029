package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

public class UploadWQFAnsImageRequestBody {
    @SerializedName("userId")
    private int userId;
    @SerializedName("wqfQuoteId")
    private int wqfQuoteId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("imageData")
    private String imageData;

    public UploadWQFAnsImageRequestBody(int userId, int wqfQuoteId, String userName, int projectId, String imageData) {
        this.userId = userId;
        this.wqfQuoteId = wqfQuoteId;
        this.userName = userName;
        this.projectId = projectId;
        this.imageData = imageData;
    }
}
