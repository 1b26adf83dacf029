/*
 * Reads the JSON no_of_days count, and the getter returns 0 when that key is absent.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class SalesSummaryReportDaysReported {

    @SerializedName("no_of_days")
    private int daysReported;


    public int getSalesSummaryDaysReported() {
        return daysReported;
    }

}
