/*
 * Receives two arrays from one response: beatReportList, read as per-day BeatComplianceReport
 * rows, and beatReportCount, read as BeatComplianceReportPlannedUnplanned summaries.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeatComplianceReportResponse {

    @SerializedName("beatReportList")
    private List<BeatComplianceReport> beatComplianceReportList;

    /**
     * Returns the list mapped from the beatReportCount key, not from beatReportList.
     */
    public List<BeatComplianceReportPlannedUnplanned> getBeatComplianceReportPlannedUnplannedListList() {
        return beatComplianceReportPlannedUnplannedList;
    }

    @SerializedName("beatReportCount")
    private List<BeatComplianceReportPlannedUnplanned> beatComplianceReportPlannedUnplannedList;

    public List<BeatComplianceReport> getBeatComplianceReportList() {
        return beatComplianceReportList;
    }
}
