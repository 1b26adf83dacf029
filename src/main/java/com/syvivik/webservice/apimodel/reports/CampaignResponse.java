package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class CampaignResponse {
    @SerializedName("campaignId")
    private int campaignId;
    @SerializedName("campaignName")
    private String campaignName;

    public CampaignResponse() {
    }

    public CampaignResponse(String campaignName, int campaignId) {
        this.campaignName = campaignName;
        this.campaignId = campaignId;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }
}
