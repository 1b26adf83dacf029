/*
 * Packs request values into private fields through the constructor, which takes the email third
 * and distributorId last.
 */
package com.syvivik.webservice.apimodel;

public class SOQDataRequest {
    private int projectId,distributorId, userId;
    private String userEmail;

    public SOQDataRequest(int projectId, int userId, String email, int distributorId) {
        this.projectId=projectId;
        this.userId=userId;
        this.userEmail=email;
        this.distributorId=distributorId;
    }
}
