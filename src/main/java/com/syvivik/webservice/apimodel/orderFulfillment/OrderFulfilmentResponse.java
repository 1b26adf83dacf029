/*
 * Reply model whose SerializedName annotations map each field to its JSON key for Gson. It holds a
 * status code, status text and message, an error object, the orders list, pending invoices, a user
 * hierarchy list and a daily visit payload. Most fields can only be read through getters;
 * statusCode and responseData are the two with setters.
 */
package com.syvivik.webservice.apimodel.orderFulfillment;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.model.InvoiceResponseModel;
import com.syvivik.webservice.apimodel.DailyVisitResponse;
import com.syvivik.webservice.apimodel.ErrorModel;

import java.util.List;

public class OrderFulfilmentResponse {

    /**
     * Each annotation repeats the field name, so renaming a field keeps its JSON key unchanged.
     */
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("status")
    private String status;
    @SerializedName("statusMessage")
    private String statusMessage;
    @SerializedName("error")
    private ErrorModel error;
    @SerializedName("orders")
    private List<OrdersListResponse> orders;
    @SerializedName("pendingInvoices")
    private List<InvoiceResponseModel> pendingInvoices;
    @SerializedName("userHierarchyList")
    private List<TblUserHierarchy> userHierarchyList;
    @SerializedName("responseData")
    private DailyVisitResponse responseData;

    public List<TblUserHierarchy> getUserHierarchyList() {
        return userHierarchyList;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<InvoiceResponseModel> getPendingInvoices() {
        return pendingInvoices;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public ErrorModel getError() {
        return error;
    }

    /**
     * Returns the field mapped to the orders key; the getter's name differs from that JSON key.
     */
    public List<OrdersListResponse> getOrdersListResponse() {
        return orders;
    }

    public DailyVisitResponse getResponseData() {
        return responseData;
    }

    public void setResponseData(DailyVisitResponse responseData) {
        this.responseData = responseData;
    }
}
