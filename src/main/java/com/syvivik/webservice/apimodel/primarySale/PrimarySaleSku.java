package com.syvivik.webservice.apimodel.primarySale;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.TblPrimaryDynamic;
import java.util.List;

public class PrimarySaleSku {
    @SerializedName("skuId")
    private int skuId;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("price")
    private double price;
    @SerializedName("priceType")
    private int priceType;
    @SerializedName("markforDeleteStatus")
    private int markforDeleteStatus;
    @SerializedName("customFields")
    private List<TblPrimaryDynamic> customFields;

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setMarkforDeleteStatus(int markforDeleteStatus) {
        this.markforDeleteStatus = markforDeleteStatus;
    }

    public void setCustomFields(List<TblPrimaryDynamic> customFields) {
        this.customFields = customFields;
    }
}
