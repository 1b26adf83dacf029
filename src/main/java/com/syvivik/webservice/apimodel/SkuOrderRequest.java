package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class SkuOrderRequest {
    @SerializedName("skuId")
    private int skuId;
    @SerializedName("quantity")
    private int quantity;

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
