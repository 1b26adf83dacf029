/*
 * Public-field holder that pairs a SKU id, price and quantity with a scheme id, without accessors
 * or validation.
 */
package com.syvivik.model;

public class OrderSchemeModel {

    public int skuId;
    public double skuPrice;
    public int quantity;
    public int schemeId;
}
