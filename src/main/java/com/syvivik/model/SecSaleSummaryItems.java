package com.syvivik.model;

public class SecSaleSummaryItems {
    private int orderCode;
    private String distName;
    private String createdDate;
    private int totalLineSold;
    private int totalQty;
    private int totalValue;

    public int getOrderCode() { return orderCode; }
    public void setOrderCode(int orderCode) { this.orderCode = orderCode; }
    public String getDistName() { return distName; }
    public void setDistName(String distName) { this.distName = distName; }
    public String getCreatedDate() { return createdDate; }
    public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }
    public int getTotalLineSold() { return totalLineSold; }
    public void setTotalLineSold(int totalLineSold) { this.totalLineSold = totalLineSold; }
    public int getTotalQty() { return totalQty; }
    public void setTotalQty(int totalQty) { this.totalQty = totalQty; }
    public int getTotalValue() { return totalValue; }
    public void setTotalValue(int totalValue) { this.totalValue = totalValue; }
}
