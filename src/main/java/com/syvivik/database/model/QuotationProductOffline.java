package com.syvivik.database.model;

public class QuotationProductOffline {
    private String destination;
    private int id;
    private String packing;
    private String price;
    private String product;
    private int productId;
    private String quantity;
    private String quotationNumber;

    public QuotationProductOffline() {
    }

    public QuotationProductOffline(int productId, String destination, String product, String packing, String price, String quantity, String quotationNumber) {
        this.productId = productId;
        this.destination = destination;
        this.product = product;
        this.packing = packing;
        this.price = price;
        this.quantity = quantity;
        this.quotationNumber = quotationNumber;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuotationNumber() {
        return quotationNumber;
    }

    public void setQuotationNumber(String quotationNumber) {
        this.quotationNumber = quotationNumber;
    }
}
