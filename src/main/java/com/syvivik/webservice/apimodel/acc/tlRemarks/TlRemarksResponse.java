/*
 * Reads the remarks response, whose customerSalesData array becomes a list of TlCustomerSalesData.
 */
package com.syvivik.webservice.apimodel.acc.tlRemarks;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TlRemarksResponse {
    /**
     * MonthlySaleResponse maps the same key to CustomersSaleData. This field is null, not empty,
     * when the key is missing, so callers should check it before iterating.
     */
    @SerializedName("customerSalesData")
    private List<TlCustomerSalesData> tlCustomerSalesData;

    public List<TlCustomerSalesData> getTlCustomerSalesData() {
        return tlCustomerSalesData;
    }

    public void setTlCustomerSalesData(List<TlCustomerSalesData> tlCustomerSalesData) {
        this.tlCustomerSalesData = tlCustomerSalesData;
    }
}
