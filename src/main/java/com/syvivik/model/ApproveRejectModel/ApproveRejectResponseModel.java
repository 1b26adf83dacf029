package com.syvivik.model.ApproveRejectModel;

import com.google.gson.annotations.SerializedName;

public class ApproveRejectResponseModel {
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("statusMessage")
    private String statusMessage;
}
