/*
 * Wraps the delivery rows under the JSON key item; the list stays null when the reply carries no
 * item key.
 */
package com.syvivik.webservice.SAP.dispatchStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DispatchTDelivery {

    @SerializedName("item")
    private List<DispatchItem> item = null;

    public List<DispatchItem> getItem() {
        return item;
    }

    public void setItem(List<DispatchItem> item) {
        this.item = item;
    }
}
