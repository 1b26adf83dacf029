package com.syvivik.model.sellinsale;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of uploadSellInSale: the unsent sell-in transactions of one user and project.
 */
public class SellInSaleUpload {
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("sellInSaleTransactionList")
    private List<SellInSaleTransactionModel> sellInSaleTransactionList;

    public SellInSaleUpload(int userId, int projectId, String userName, List<SellInSaleTransactionModel> sellInSaleTransactionList) {
        this.userId = userId;
        this.projectId = projectId;
        this.userName = userName;
        this.sellInSaleTransactionList = sellInSaleTransactionList;
    }
}
