/*
 * Holds one SKU action entry for an outlet, shaped like the campaign action entry. It has Gson key
 * mappings and plain accessors only, with no logic.
 */
package com.syvivik.webservice.apimodel.PernoOutletKpiAction;

import com.google.gson.annotations.SerializedName;

public class PernoOutletSkuActionList {
    @SerializedName("popSkuName")
    private String popSkuName;

    @SerializedName("popSkuMsgId")
    private int popSkuMsgId;

    @SerializedName("popSkuActionStatus")
    private int popSkuActionStatus;

    /**
     * This field is unannotated, so Gson keys it by field name under its naming policy. A missing
     * key leaves it at 0, which cannot be told apart from a real zero timestamp.
     */
    private long transactionDateTime;

    public int getPopSkuActionStatus() {
        return popSkuActionStatus;
    }

    public void setPopSkuActionStatus(int popSkuActionStatus) {
        this.popSkuActionStatus = popSkuActionStatus;
    }

    public int getPopSkuMsgId() {
        return popSkuMsgId;
    }

    public void setPopSkuMsgId(int popSkuMsgId) {
        this.popSkuMsgId = popSkuMsgId;
    }

    public String getPopSkuName() {
        return popSkuName;
    }

    public void setPopSkuName(String popSkuName) {
        this.popSkuName = popSkuName;
    }

    public long getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(long transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }
}
