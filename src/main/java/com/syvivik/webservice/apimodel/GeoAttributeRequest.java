package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class GeoAttributeRequest extends BaseRequest {
    @SerializedName("gps")
    private String gps;

    public void setGps(String gps) {
        this.gps = gps;
    }
}
