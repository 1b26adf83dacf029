package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class SecondarySaleEmailRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("distributorId")
    private int distributorId;
    @SerializedName("date")
    private String date;

    public int getUserId() {
        return userId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getDistributorId() {
        return distributorId;
    }

    public String getDate() {
        return date;
    }
}
