/*
 * Request value whose revision id, user id and email are fixed by the constructor and read only
 * through getters, so an instance cannot change once built.
 */
package com.syvivik.webservice.apimodel.addstore;

public class MasterDataRequest {

    private long revisionId;
    private int userId;
    private String userEmail;

    public MasterDataRequest(long revisionId, int userId, String userEmail) {
        this.revisionId = revisionId;
        this.userId = userId;
        this.userEmail = userEmail;
    }

    public long getRevisionId() {
        return revisionId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
