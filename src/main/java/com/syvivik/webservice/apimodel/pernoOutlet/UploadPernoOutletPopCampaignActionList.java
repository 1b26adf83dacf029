/*
 * Records one campaign action as a status, a message id and a timestamp. An instance is built
 * either by the three-argument constructor or by the no-arg constructor followed by setters.
 */
package com.syvivik.webservice.apimodel.pernoOutlet;

public class UploadPernoOutletPopCampaignActionList {
    private int popCampaignActionStatus;
    private int popCampaignMsgId;
    private long popCampaignActionTimestamp;

    public UploadPernoOutletPopCampaignActionList() {
    }

    /**
     * The order is status, then message id, then timestamp. The SKU record puts message id first,
     * and since both values are int, a mix-up between the two orders compiles without error.
     */
    public UploadPernoOutletPopCampaignActionList(int popCampaignActionStatus, int popCampaignMsgId, long popCampaignActionTimestamp) {
        this.popCampaignActionStatus = popCampaignActionStatus;
        this.popCampaignMsgId = popCampaignMsgId;
        this.popCampaignActionTimestamp = popCampaignActionTimestamp;
    }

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

    public long getPopCampaignActionTimestamp() {
        return popCampaignActionTimestamp;
    }

    public void setPopCampaignActionTimestamp(long popCampaignActionTimestamp) {
        this.popCampaignActionTimestamp = popCampaignActionTimestamp;
    }
}
