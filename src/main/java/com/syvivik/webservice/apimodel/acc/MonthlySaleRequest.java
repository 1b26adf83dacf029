package com.syvivik.webservice.apimodel.acc;


/**
 * Body of getMonthlySalesData: the user and the project whose monthly sales figures are asked.
 */
public class MonthlySaleRequest {
    private String uName;
    private int userId;
    private int projectId;

    public MonthlySaleRequest(String uName, int userId, int projectId) {
        this.uName = uName;
        this.userId = userId;
        this.projectId = projectId;
    }
}
