package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class GeoAttributeStoreRequest extends BaseRequest {
    @SerializedName("name")
    private String name;
    @SerializedName("city")
    private String city;

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
