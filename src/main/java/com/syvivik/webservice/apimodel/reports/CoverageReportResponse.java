/*
 * Holds the coverageReportList array as CoverageReport rows, read through its getter.
 */
package com.syvivik.webservice.apimodel.reports;

import java.util.List;

public class CoverageReportResponse {

    private List<CoverageReport> coverageReportList;

    public List<CoverageReport> getCoverageReportList() {
        return coverageReportList;
    }
}
