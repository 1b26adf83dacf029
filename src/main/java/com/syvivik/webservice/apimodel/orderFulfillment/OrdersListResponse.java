/*
 * One order as returned in the orders list of OrderFulfilmentResponse, with its code, status,
 * store, plan, reported date, distributor, SKU rows and custom fields. Annotated fields take their
 * values from the matching JSON keys. The last three ints have setters, so they can be filled in
 * after parsing.
 */
package com.syvivik.webservice.apimodel.orderFulfillment;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.model.NewTblOrderFulfillmentSku;
import com.syvivik.webservice.apimodel.CustomField;

import java.util.List;

public class OrdersListResponse {

    @SerializedName("orderCode")
    private int orderCode;

    /**
     * Read-only here, and separate from the unannotated status field further down, which has a
     * setter.
     */
    @SerializedName("orderStatus")
    private int orderStatus;

    @SerializedName("storeId")
    private int storeId;

    @SerializedName("planId")
    private int planId;

    @SerializedName("repotedDate")
    private String repotedDate;

    @SerializedName("distributorName")
    private String distributorName;

    @SerializedName("customFieldList")
    private List<CustomField> customFieldList;

    @SerializedName("skus")
    private List<NewTblOrderFulfillmentSku> skus;

    /**
     * Has no SerializedName annotation, so under Gson's default naming policy a distributorId key
     * in the JSON still fills it.
     */
    private int distributorId;

    private int status;

    private int orderIndex;

    public int getOrderStatus() {
        return orderStatus;
    }

    public List<CustomField> getCustomFieldList() {
        return customFieldList;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getPlanId() {
        return planId;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public List<NewTblOrderFulfillmentSku> getSkus() {
        return skus;
    }

    public String getRepotedDate() {
        return repotedDate;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public int getDistributorId() {
        return distributorId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
}
