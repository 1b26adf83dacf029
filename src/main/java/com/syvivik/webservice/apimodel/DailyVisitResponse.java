/*
 * Summarizes a day of visits: counts, order totals, a storeList of VisitStoreModel and a skuList
 * of OrderSummaryModel. Only success, storeList, skuList, totalFirstTimeVisits and totalSkus have
 * setters. Every other field is read-only here and keeps its default of 0, 0.0 or null unless it
 * is filled reflectively.
 */
package com.syvivik.webservice.apimodel;

import com.syvivik.model.OrderSummaryModel;

import java.util.List;

public class DailyVisitResponse {
    private int totalFirstTimeVisits;
    private double totalOrderValue;
    private int totalOrderVolumn;
    /**
     * A String rather than a boolean, so callers compare text; it is null until set.
     */
    private String success;
    private int totalVisit;
    private int totalProductiveVisit;
    private double totalValue;
    private List<VisitStoreModel> storeList;
    private int tls;
    private int totalUnits;
    private List<OrderSummaryModel> skuList;
    private String reasonDesc;
    private int totalSkus;

    public double getTotalOrderValue() {
        return totalOrderValue;
    }

    public int getTotalOrderVolumn() {
        return totalOrderVolumn;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getTotalVisit() {
        return totalVisit;
    }

    public int getTotalProductiveVisit() {
        return totalProductiveVisit;
    }

    public double getTotalValue() {
        return totalValue;
    }

    /**
     * Returns the stored list itself, not a copy, and null when none was set; changes made through
     * it alter this response.
     */
    public List<VisitStoreModel> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<VisitStoreModel> storeList) {
        this.storeList = storeList;
    }

    public int getTls() {
        return tls;
    }

    public int getTotalUnits() {
        return totalUnits;
    }

    public List<OrderSummaryModel> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<OrderSummaryModel> skuList) {
        this.skuList = skuList;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public int getTotalFirstTimeVisits() {
        return totalFirstTimeVisits;
    }

    public void setTotalFirstTimeVisits(int totalFirstTimeVisits) {
        this.totalFirstTimeVisits = totalFirstTimeVisits;
    }


    public int getTotalSkus() {
        return totalSkus;
    }

    public void setTotalSkus(int totalSkus) {
        this.totalSkus = totalSkus;
    }
}
