/*
 * Request body holding a user's email, user id and project id, set once by the constructor; with
 * no getters, only reflective serialization reads them.
 */
package com.syvivik.webservice.apimodel.reports;

public class AliasUserStoreListRequest {

    private String userEmail;
    private int userId;
    private int projectId;


    public AliasUserStoreListRequest(String userEmail, int userId, int projectId) {
        this.userEmail = userEmail;
        this.userId = userId;
        this.projectId = projectId;
    }
}
