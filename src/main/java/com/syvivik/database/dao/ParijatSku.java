package com.syvivik.database.dao;

/**
 * One SKU of a Parijat distributor stock answer: the app's SKU id and its whole, positive quantity.
 */
public class ParijatSku {
    private int skuId;
    private int quantity;

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
