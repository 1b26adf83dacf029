/*
 * One day's beat-compliance row built from planned_visits, actual_visits and plan_date. The date
 * lands in beatComplianceDate as an unparsed string, and both counts default to 0 when their keys
 * are missing.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class BeatComplianceReport {
    public int getNoOfPlannedVisits() {
        return noOfPlannedVisits;
    }

    public int getNoOfActualVisits() {
        return noOfActualVisits;
    }

    @SerializedName("planned_visits")
    private int noOfPlannedVisits;

    @SerializedName("actual_visits")
    private int noOfActualVisits;


    @SerializedName("plan_date")
    private String beatComplianceDate;

    public String getBeatComplianceDate() {
        return beatComplianceDate;
    }
}
