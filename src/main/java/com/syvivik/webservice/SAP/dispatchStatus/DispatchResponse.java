/*
 * Top-level shape of the dispatch-status reply: Gson maps ACTUAL_QTY, RETURN and T_DELIVERIES onto
 * three fields, with the delivery rows nested one level down in DispatchTDelivery's item list.
 */
package com.syvivik.webservice.SAP.dispatchStatus;

import com.google.gson.annotations.SerializedName;

public class DispatchResponse {

    /**
     * Integer rather than int, so a missing ACTUAL_QTY reads as null, not 0, and unboxing it
     * unchecked throws.
     */
    @SerializedName("ACTUAL_QTY")
    private Integer actualQty;
    @SerializedName("RETURN")
    private DispatchReturn dispatchReturn;
    @SerializedName("T_DELIVERIES")
    private DispatchTDelivery dispatchTDelivery;

    public Integer getActualQty() {
        return actualQty;
    }

    public void setActualQty(Integer actualQty) {
        this.actualQty = actualQty;
    }

    public DispatchReturn getDispatchReturn() {
        return dispatchReturn;
    }

    public void setDispatchReturn(DispatchReturn dispatchReturn) {
        this.dispatchReturn = dispatchReturn;
    }

    public DispatchTDelivery getDispatchTDelivery() {
        return dispatchTDelivery;
    }

    public void setDispatchTDelivery(DispatchTDelivery dispatchTDelivery) {
        this.dispatchTDelivery = dispatchTDelivery;
    }
}
