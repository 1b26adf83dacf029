/*
 * Carries a user, project, mobile number and one attribute id/value pair, set once by the
 * constructor with no accessors; userId is a long, unlike the int user ids elsewhere.
 */
package com.syvivik.webservice.apimodel;

public class ChangesInAddStoreRequest {

    private long userId;
    private String userName;
    private int projectId;
    private String mobileNumber;
    private int attributeId;
    private String attributeValue;

    public ChangesInAddStoreRequest(long userId, String userName, int projectId, String mobileNumber, int attributeId,
            String attributeValue) {
        this.userId = userId;
        this.userName = userName;
        this.projectId = projectId;
        this.mobileNumber = mobileNumber;
        this.attributeId = attributeId;
        this.attributeValue = attributeValue;
    }
}
