/*
 * Summary row that pairs the planned_visits count with the compliance value, read as a float; both
 * keep their default of 0 if the JSON omits them.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class BeatComplianceReportPlannedUnplanned {
    @SerializedName("planned_visits")
    private int noOfPlannedVisits;
    public int getPlannedVisits() {
        return noOfPlannedVisits;
    }

    @SerializedName("compliance")
        private float beatCompliance;

    public float getBeatCompliance() {
        return beatCompliance;
    }
}
