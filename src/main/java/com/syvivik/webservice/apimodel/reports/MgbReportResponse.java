/*
 * Holds the monthlyIndex value, read as a string into monthlyScore, and a list of MgbReport rows
 * under mgbReportList.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MgbReportResponse {


    @SerializedName("monthlyIndex")
    private String monthlyScore;

    private List<MgbReport> mgbReportList;

    public String getMonthlyScore() {
        return monthlyScore;
    }

    public List<MgbReport> getMgbReportList() {
        return mgbReportList;
    }
}
