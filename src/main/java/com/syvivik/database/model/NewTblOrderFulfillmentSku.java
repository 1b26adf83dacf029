package com.syvivik.database.model;

import com.syvivik.webservice.apimodel.CustomField;

import java.util.List;
import java.util.Objects;

/**
 * One SKU line of a fulfillment order. Equality depends only on skuId; see equals.
 */
public class NewTblOrderFulfillmentSku {
    private int id;
    private int orderNumber;
    private int skuId;
    private String skuName;
    /**
     * price is kept as a String, so any arithmetic needs a parse by the caller.
     */
    private String price;
    private int orderedQty;
    /**
     * Starts at -1 instead of 0, so a value still at -1 means no fulfilled quantity has been set
     * on this instance yet. Zero is a real quantity.
     */
    private int fulfiledQty=-1;
    private int alreadyFulfilledQty;
    private boolean isUpdated=false;
    private boolean isOrderUpdated=false;
    private int tempOrderedQty;
    private int tempFulfilledQty;
    private int status;
    private List<CustomField> customFieldItemLevelList;


    public int getTempOrderedQty() {
        return tempOrderedQty;
    }

    public void setTempOrderedQty(int tempOrderedQty) {
        this.tempOrderedQty = tempOrderedQty;
    }

    public int getTempFulfilledQty() {
        return tempFulfilledQty;
    }

    public void setTempFulfilledQty(int tempFulfilledQty) {
        this.tempFulfilledQty = tempFulfilledQty;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderedQty() {
        return orderedQty;
    }

    public void setOrderedQty(int orderedQty) {
        this.orderedQty = orderedQty;
    }

    public int getFulfiledQty() {
        return fulfiledQty;
    }

    public void setFulfiledQty(int fulfiledQty) {
        this.fulfiledQty = fulfiledQty;
    }

    public int getAlreadyFulfilledQty() {
        return alreadyFulfilledQty;
    }

    public void setAlreadyFulfilledQty(int alreadyFulfilledQty) {
        this.alreadyFulfilledQty = alreadyFulfilledQty;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    public boolean isOrderUpdated() {
        return isOrderUpdated;
    }

    public void setOrderUpdated(boolean orderUpdated) {
        isOrderUpdated = orderUpdated;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Only skuId is compared. Two lines for the same SKU with different orderNumber, id or
     * quantities count as equal, so a HashSet keeps only one of them, and List.contains or indexOf
     * match on the SKU alone. Keep hashCode using the same single field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        NewTblOrderFulfillmentSku that = (NewTblOrderFulfillmentSku) o;
        return skuId == that.skuId;

    }

    @Override
    public int hashCode() {
        return Objects.hash(skuId);
    }

    /**
     * The getter name differs from the field name. It returns the stored list itself, which is
     * null until setItemCustomField is called.
     */
    public List<CustomField> getItemCustomField()
    {
        return customFieldItemLevelList;
    }

    public void setItemCustomField(List<CustomField> customField)
    {
        this.customFieldItemLevelList = customField;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }
}
