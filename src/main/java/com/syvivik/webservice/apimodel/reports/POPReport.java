/*
 * One row pairing the pop_name text, read into POP, with its integer qty, read into Qty.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class POPReport {
    public String getPOP() {
        return POP;
    }

    public int getQty() {
        return Qty;
    }

    @SerializedName("pop_name")
    private String POP;
    @SerializedName("qty")
    private int Qty;
}
