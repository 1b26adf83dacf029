/*
 * Wraps a list of parent store records read from the JSON key orderLines; the list stays null
 * until set or parsed, so check it before iterating.
 */
package com.syvivik.webservice.apimodel.addstore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentOutletsListResponse {
    @SerializedName("orderLines")
    private List<ParentOutletListResponseModel> orderLines = null;

    public List<ParentOutletListResponseModel> getOrderLines() {
        return orderLines;
    }

    public void setOrderLines(List<ParentOutletListResponseModel> orderLines) {
        this.orderLines = orderLines;
    }
}
