/*
 * Request body with the user, the project and a start and end date, plus a filter made of a
 * parameter name, a selected number and a value string.
 */
package com.syvivik.webservice.apimodel.reports;

public class CoverageReportRequest {

    private int userId;
    private int projectId;
    private String uName;
    private String startDate;
    private String endDate;
    private String parameterName;
    private int parameterSelected;
    private String parameterValue;

    /**
     * The last two arguments come as value, then selected, which reverses the field order:
     * parentparametervalues goes to parameterValue and parentparameterselected goes to
     * parameterSelected.
     */
    public CoverageReportRequest(String username, int userId, int projectId, String startDate, String endDate, String parameterName, String parentparametervalues, int parentparameterselected) {
        this.userId = userId;
        this.projectId = projectId;
        this.uName = username;
        this.startDate = startDate;
        this.endDate = endDate;
        this.parameterName = parameterName;
        this.parameterSelected = parentparameterselected;
        this.parameterValue = parentparametervalues;

    }

}
