package com.syvivik.model;

public class OrderSummaryModel {
    private int skuId;
    private String skuName;
    private double skuPrice;
    private int quantity;
    private double totalPrice;
    private double value;
    private String taxPercent;

    public int getSkuId() { return skuId; }
    public void setSkuId(int skuId) { this.skuId = skuId; }
    public String getSkuName() { return skuName; }
    public void setSkuName(String skuName) { this.skuName = skuName; }
    public double getSkuPrice() { return skuPrice; }
    public void setSkuPrice(double skuPrice) { this.skuPrice = skuPrice; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public double getValue() { return value; }
    public String getTaxPercent() { return taxPercent; }
    public void setTaxPercent(String taxPercent) { this.taxPercent = taxPercent; }
}
