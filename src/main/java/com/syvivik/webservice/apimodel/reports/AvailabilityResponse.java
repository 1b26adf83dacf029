package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AvailabilityResponse {
    @SerializedName("title")
    private String title;
    @SerializedName("lastDate")
    private String lastDate;
    @SerializedName("skuList")
    private List<SkuList> skuList;

    public String getTitle() {
        return title;
    }

    public String getLastDate() {
        return lastDate;
    }

    public List<SkuList> getSkuList() {
        return skuList;
    }
}
