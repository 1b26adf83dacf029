package com.syvivik.webservice.apimodel.quotationMgmt.request;

import com.google.gson.annotations.SerializedName;

public class QuotationProductRequest {
    @SerializedName("destination")
    private String destination;
    @SerializedName("productName")
    private String productName;
    @SerializedName("packaging")
    private String packaging;
    @SerializedName("productId")
    private int productId;
    @SerializedName("price")
    private String price;
    @SerializedName("qty")
    private String qty;

    public QuotationProductRequest(String destination, String productName, String packaging, int productId, String price, String qty) {
        this.destination = destination;
        this.productName = productName;
        this.packaging = packaging;
        this.productId = productId;
        this.price = price;
        this.qty = qty;
    }

    public String getDestination() {
        return destination;
    }

    public String getProductName() {
        return productName;
    }

    public String getPackaging() {
        return packaging;
    }

    public int getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }
}
