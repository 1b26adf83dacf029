/*
 * Request for the city list of one state, holding the user email, user id, state id and project
 * id, each set once by the constructor.
 */
package com.syvivik.webservice.apimodel.reports;

public class CreateCityListRequest {


    private String userEmail;
    private int userId;
    private int stateId;
    private int projectId;


    public CreateCityListRequest(String userEmail, int userId, int stateId, int projectId) {
        this.userEmail = userEmail;
        this.userId = userId;
        this.stateId = stateId;
        this.projectId = projectId;
    }
}
