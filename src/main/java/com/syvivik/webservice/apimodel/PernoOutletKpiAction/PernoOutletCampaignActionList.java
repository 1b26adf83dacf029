/*
 * Holds one campaign action entry for an outlet. Gson maps it to and from JSON through the
 * @SerializedName keys, and the class has only plain getters and setters with no logic of its own.
 */
package com.syvivik.webservice.apimodel.PernoOutletKpiAction;

import com.google.gson.annotations.SerializedName;

public class PernoOutletCampaignActionList {

    @SerializedName("popCampaignName")
    private String popCampaignName;

    @SerializedName("popCampaignMsgId")
    private int popCampaignMsgId;

    @SerializedName("popCampaignActionStatus")
    private int popCampaignActionStatus;

    private long transactionDateTime;

    public int getPopCampaignActionStatus() {
        return popCampaignActionStatus;
    }

    public void setPopCampaignActionStatus(int popCampaignActionStatus) {
        this.popCampaignActionStatus = popCampaignActionStatus;
    }

    public int getPopCampaignMsgId() {
        return popCampaignMsgId;
    }

    public void setPopCampaignMsgId(int popCampaignMsgId) {
        this.popCampaignMsgId = popCampaignMsgId;
    }

    public String getPopCampaignName() {
        return popCampaignName;
    }

    public void setPopCampaignName(String popCampaignName) {
        this.popCampaignName = popCampaignName;
    }

    public long getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(long transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }
}
