/*
 * Holds user id, user name, project id, store id and a long attribute id, set only through the
 * constructor since the class offers no getters or setters.
 */
package com.syvivik.model.StoreAttributeSequence;

public class StoreAttributeSequenceRequest {

    private int userId;
    private String userName;
    private int projectId;
    private long attributeId;
    private int storeId;

    public StoreAttributeSequenceRequest(int userId, String userName, int projectId, long attributeId, int storeId) {
        this.userId = userId;
        this.userName = userName;
        this.projectId = projectId;
        this.attributeId = attributeId;
        this.storeId = storeId;
    }
}
