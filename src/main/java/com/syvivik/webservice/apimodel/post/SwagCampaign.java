package com.syvivik.webservice.apimodel.post;

import com.google.gson.annotations.SerializedName;

public class SwagCampaign {
    @SerializedName("campaignId")
    private int campaignId;
    @SerializedName("campaignName")
    private String campaignName;
    @SerializedName("status")
    private int status;

    public int getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
