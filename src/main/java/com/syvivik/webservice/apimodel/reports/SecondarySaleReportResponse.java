/*
 * Gson fills the secondary-sale rows from secondarySaleReportList and the reported-day counts from
 * secondarySaleReportDaysCount; each getter returns null when its key is absent.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondarySaleReportResponse {

    @SerializedName("secondarySaleReportList")
    private List<SecondarySaleReport> secondarySaleReportList;

    @SerializedName("secondarySaleReportDaysCount")
    private List<SecondarySaleReport1> secondarySaleReportDaysCount;

    public List<SecondarySaleReport> getSecondarySaleReportList() {

        return secondarySaleReportList;
    }

    public List<SecondarySaleReport1> getSecondarySaleReportDaysCount() {
        return secondarySaleReportDaysCount;
    }
}
