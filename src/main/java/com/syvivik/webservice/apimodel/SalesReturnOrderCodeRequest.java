package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class SalesReturnOrderCodeRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("distributorId")
    private int distributorId;
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("createdBy")
    private int createdBy;
    @SerializedName("skuId")
    private int skuId;
    @SerializedName("date")
    private String date;
    @SerializedName("contactNo")
    private String contactNo;

    public SalesReturnOrderCodeRequest(int userId, String userName, int projectId, int distributorId, int storeId, int createdBy, int skuId, String date, String contactNo) {
        this.userId = userId;
        this.userName = userName;
        this.projectId = projectId;
        this.distributorId = distributorId;
        this.storeId = storeId;
        this.createdBy = createdBy;
        this.skuId = skuId;
        this.date = date;
        this.contactNo = contactNo;
    }
}
