/*
 * Summary row mapping merch_visits, stores_covered and days_reported into the int fields visits,
 * stores and days; each stays 0 when its key is absent.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class POPReport1 {


    @SerializedName("merch_visits")
    private int visits;
    @SerializedName("stores_covered")
    private int stores;

    @SerializedName("days_reported")
    private int days;

    public int getStores() {
        return stores;
    }

    public int getVisits() {
        return visits;
    }

    public int getDays() {
        return days;
    }
}
