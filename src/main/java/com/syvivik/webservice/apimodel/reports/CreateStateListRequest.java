/*
 * Request body holding a user's email, user id and project id, each set once by the constructor
 * and read only reflectively.
 */
package com.syvivik.webservice.apimodel.reports;

public class CreateStateListRequest {

    private String userEmail;
    private int userId;
    private int projectId;


    public CreateStateListRequest(String userEmail, int userId, int projectId) {
        this.userEmail = userEmail;
        this.userId = userId;
        this.projectId = projectId;
    }
}
