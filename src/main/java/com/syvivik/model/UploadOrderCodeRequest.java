package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of sendOrderDetails: asks the server to send the details of one order, by its code.
 */
public class UploadOrderCodeRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("orderCode")
    private int orderCode;

    public UploadOrderCodeRequest(int userId, int projectId, String userName, int orderCode) {
        this.userId = userId;
        this.projectId = projectId;
        this.userName = userName;
        this.orderCode = orderCode;
    }
}
