/*
 * Holds user name, user id, project id and app version, all set once by the constructor, with no
 * getters or setters.
 */
package com.syvivik.webservice.apimodel.addstore;

public class ParentOutletBelowHierarchyRequest {
    String userName;
    int appVersion, projectId, userId;

    public ParentOutletBelowHierarchyRequest(String userName, int userId, int projectId, int appVersion) {
        this.userName = userName;
        this.appVersion = appVersion;
        this.projectId = projectId;
        this.userId = userId;
    }
}
