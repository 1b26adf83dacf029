/*
 * Request for the user hierarchy of one project, carrying the user's id and email and the int menu
 * id the call starts from; the constructor fixes all four values.
 */
package com.syvivik.webservice.apimodel.marketactivity;

public class MarketActivityUserHierarchyRequest {
    private long projectId;
    private long userId;
    private String userEmail;
    private int fromMenuId;

    public MarketActivityUserHierarchyRequest(long projectId, long userId, String userEmail, int fromMenuId) {
        this.projectId = projectId;
        this.userId = userId;
        this.userEmail = userEmail;
        this.fromMenuId = fromMenuId;
    }
}
