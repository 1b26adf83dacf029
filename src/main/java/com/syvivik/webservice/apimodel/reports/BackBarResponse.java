package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BackBarResponse {
    @SerializedName("title")
    private String title;
    @SerializedName("lastDate")
    private String lastDate;
    @SerializedName("campaignAuditStatus")
    private int campaignAuditStatus;
    @SerializedName("images")
    private List<ImagesList> images;
    @SerializedName("skuList")
    private List<SkuList> skuList;

    public String getTitle() {
        return title;
    }

    public String getLastDate() {
        return lastDate;
    }

    public int getCampaignAuditStatus() {
        return campaignAuditStatus;
    }

    public List<ImagesList> getImages() {
        return images;
    }

    public List<SkuList> getSkuList() {
        return skuList;
    }
}
