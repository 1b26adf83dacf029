/*
 * Gson fills two lists from the JSON keys popReportCount and popReportList; the getters only read
 * them.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class POPReportResponse {

    @SerializedName("popReportCount")
    private List<POPReport1> popReportCount;

    @SerializedName("popReportList")
    private List<POPReport> popReportList;

    /**
     * Returns the list as deserialized, or null when its key is absent from the JSON.
     */
    public List<POPReport> getPOPReportList() {
        return popReportList;
    }

    public List<POPReport1> getPopReportCount() {
        return popReportCount;
    }

}
