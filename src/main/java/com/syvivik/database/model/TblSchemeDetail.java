/*
 * Holds two numeric values for a scheme, keyed by schemeId, as doubles with plain getters and
 * setters; nothing here interprets or combines them.
 */
package com.syvivik.database.model;

public class TblSchemeDetail {

    private int schemeId;
    private double typeData;
    private double discountData;

    public double getTypeData() {
        return typeData;
    }

    public void setTypeData(double typeData) {
        this.typeData = typeData;
    }

    public double getDiscountData() {
        return discountData;
    }

    public void setDiscountData(double discountData) {
        this.discountData = discountData;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }
}
