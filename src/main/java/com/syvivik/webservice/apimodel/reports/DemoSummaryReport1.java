/*
 * Holds only the no_of_days count, read into the field days_reported.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class DemoSummaryReport1 {
    @SerializedName("no_of_days")
    private int days_reported;

    public int getDays_reported() {
        return days_reported;
    }
}
