/*
 * Records one SKU action as a message id, a status and a timestamp: the same three kinds of value
 * as the campaign record, under different names.
 */
package com.syvivik.webservice.apimodel.pernoOutlet;

public class UploadPernoOutletPopSkuActionList {
    private int popSkuMsgId;
    private int popSkuActionStatus;
    private long popSkuActionTimestamp;

    /**
     * Takes message id before status, the reverse of the campaign record's constructor. Both are
     * int, so passing them in the wrong order is not caught by the compiler.
     */
    public UploadPernoOutletPopSkuActionList(int popSkuMsgId, int popSkuActionStatus, long popSkuActionTimestamp) {
        this.popSkuMsgId = popSkuMsgId;
        this.popSkuActionStatus = popSkuActionStatus;
        this.popSkuActionTimestamp = popSkuActionTimestamp;
    }

    public UploadPernoOutletPopSkuActionList() {
    }

    public int getPopSkuMsgId() {
        return popSkuMsgId;
    }

    public void setPopSkuMsgId(int popSkuMsgId) {
        this.popSkuMsgId = popSkuMsgId;
    }

    public int getPopSkuActionStatus() {
        return popSkuActionStatus;
    }

    public void setPopSkuActionStatus(int popSkuActionStatus) {
        this.popSkuActionStatus = popSkuActionStatus;
    }

    public long getPopSkuActionTimestamp() {
        return popSkuActionTimestamp;
    }

    public void setPopSkuActionTimestamp(long popSkuActionTimestamp) {
        this.popSkuActionTimestamp = popSkuActionTimestamp;
    }
}
