/*
 * Wraps the response that Gson builds from one JSON object with three arrays: per-product
 * CustomersSaleData rows, per-store CustomerP3MData entries and monthly SaleSummaryList entries.
 * The lists are only held and handed out. Nothing here links entries across the lists by store id.
 */
package com.syvivik.webservice.apimodel.acc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthlySaleResponse {
    /**
     * Each list starts as null and stays null if its key is absent, while an empty JSON array
     * yields an empty list. Getters hand back the held list itself, so changes a caller makes to
     * it show here.
     */
    @SerializedName("customerSalesData")
    private List<CustomersSaleData> customerSalesData = null;
    @SerializedName("customerP3MDataList")
    private List<CustomerP3MData> customerP3MDataList = null;
    @SerializedName("saleSummaryList")
    private List<SaleSummaryList> saleSummaryList = null;

    public List<CustomersSaleData> getCustomerSalesData() {
        return customerSalesData;
    }

    public void setCustomerSalesData(List<CustomersSaleData> customerSalesData) {
        this.customerSalesData = customerSalesData;
    }
 public List<CustomerP3MData> getCustomerP3MDataList() {
        return customerP3MDataList;
    }

    public void setCustomerP3MDataList(List<CustomerP3MData> customerP3MDataList) {
        this.customerP3MDataList = customerP3MDataList;
    }
    public List<SaleSummaryList> getSaleSummaryList() {
        return saleSummaryList;
    }

    public void setSaleSummaryList(List<SaleSummaryList> saleSummaryList) {
        this.saleSummaryList = saleSummaryList;
    }
}
