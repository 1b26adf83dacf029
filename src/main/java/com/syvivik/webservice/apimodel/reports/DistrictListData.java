package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class DistrictListData {
    @SerializedName("distId")
    private int distId;
    @SerializedName("distName")
    private String distName;

    public int getDistId() {
        return distId;
    }

    public String getDistName() {
        return distName;
    }
}
