/*
 * Request body carrying project id, user id and email; Gson serializes it under the keys given in
 * SerializedName. There are no getters, so values are read only through serialization.
 */
package com.syvivik.database.model;

import com.google.gson.annotations.SerializedName;

public class HierarchyStoreRequestModel {

    @SerializedName("projectId")
    private int projectId;

    @SerializedName("userId")
    private int userId;

    @SerializedName("userEmail")
    private String userEmail;

    public HierarchyStoreRequestModel(int projectId, int userId, String userEmail) {
        this.projectId = projectId;
        this.userId = userId;
        this.userEmail = userEmail;
    }
}
