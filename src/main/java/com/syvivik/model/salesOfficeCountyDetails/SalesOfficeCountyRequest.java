/*
 * Request holder whose project, user id and user name are fixed by the constructor and have no
 * getters.
 */
package com.syvivik.model.salesOfficeCountyDetails;

public class SalesOfficeCountyRequest {

     private long projectId;
     private long userId;
     private String userName;

    public SalesOfficeCountyRequest(long projectId, long userId, String userName) {
        this.projectId = projectId;
        this.userId = userId;
        this.userName = userName;
    }
}
