/*
 * Gson fills two lists from JSON: the sales rows under salesReportList and the day counts under
 * salesReportDaysCount.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesSummaryReportResponse {

    @SerializedName("salesReportList")
    private List<SalesSummaryReport> salesSummaryReportList;

    @SerializedName("salesReportDaysCount")
    private List<SalesSummaryReportDaysReported> salesSummaryReportDaysReportedList;

    public List<SalesSummaryReport> getSalesSummaryReportList() {
        return salesSummaryReportList;
    }

    /**
     * Returns a list even though each element carries a single no_of_days value; it is null when
     * the key is missing.
     */
    public List<SalesSummaryReportDaysReported> getSalesSummaryReportDaysReportedList() {
        return salesSummaryReportDaysReportedList;
    }

}
