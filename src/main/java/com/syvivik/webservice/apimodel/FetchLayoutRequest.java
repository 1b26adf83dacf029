/*
 * Request model naming a user and a set of parent outlets. SerializedName pins each Gson key, so
 * renaming a Java field keeps the JSON names stable.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class FetchLayoutRequest {

    @SerializedName("userName")
    private String userName;

    @SerializedName("userId")
    private int userId;

    /**
     * All outlet ids share one String; no splitting or format check happens here.
     */
    @SerializedName("parentOutletIds")
    private String parentOutletIds;

    public FetchLayoutRequest(String userName, int userId, String parentOutletIds) {
        this.userName = userName;
        this.userId = userId;
        this.parentOutletIds = parentOutletIds;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setParentOutletIds(String parentOutletIds) {
        this.parentOutletIds = parentOutletIds;
    }

    public String getParentOutletIds() {
        return parentOutletIds;
    }

    /**
     * Quotes every value, including the int userId, so the output reads, for example, userId =
     * '7'; a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "FetchLayoutRequest{" +
                        "userName = '" + userName + '\'' +
                        ",userId = '" + userId + '\'' +
                        ",parentOutletIds = '" + parentOutletIds + '\'' +
                        "}";
    }
}
