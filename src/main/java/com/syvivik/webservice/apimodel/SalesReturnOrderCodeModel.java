package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class SalesReturnOrderCodeModel {
    @SerializedName("orderCode")
    private String orderCode;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("salesReturn")
    private int salesReturn;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSalesReturn() {
        return salesReturn;
    }

    public void setSalesReturn(int salesReturn) {
        this.salesReturn = salesReturn;
    }
}
