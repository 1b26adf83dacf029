package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class SalesSummaryReport1 {
    @SerializedName("date")
    private String date;
    @SerializedName("units")
    private int units;
    @SerializedName("value")
    private double value;

    public String getDate() {
        return date;
    }

    public int getUnits() {
        return units;
    }

    public double getValue() {
        return value;
    }
}
