/*
 * Holds one store and product's sales value against its target, plus three previous-year figures,
 * all as whole numbers. An instance is filled either through the eight-argument constructor or
 * field by field through setters, and the store name can only be set through its setter.
 */
package com.syvivik.model.custPerfSummary;

public class CustomerPerformanceSummary {

    /**
     * All amounts are int, so fractional values cannot be held and the largest storable amount is
     * 2147483647.
     */
    private int salesValue;
    private int productCategoryId;
    private int productId;
    private int targetValue;
    private int storeId;
    private int previousYearMtd;
    private int previousYearActual;
    private int previousYearTarget;
    private String storeName;

    /**
     * Arguments follow the field declaration order, with salesValue first and targetValue fourth;
     * since all eight are int, swapping two of them still compiles. Every field except storeName
     * is set, and storeName stays null until setStoreName is called.
     */
    public CustomerPerformanceSummary(int salesValue, int productCategoryId, int productId, int targetValue, int storeId, int previousYearMtd, int previousYearActual, int previousYearTarget) {
        this.salesValue = salesValue;
        this.productCategoryId = productCategoryId;
        this.productId = productId;
        this.targetValue = targetValue;
        this.storeId = storeId;
        this.previousYearMtd = previousYearMtd;
        this.previousYearActual = previousYearActual;
        this.previousYearTarget = previousYearTarget;
    }

    /**
     * Leaves every number at 0 and storeName null, to be filled in through the setters.
     */
    public CustomerPerformanceSummary(){}

    public int getSalesValue() {
        return salesValue;
    }

    public void setSalesValue(int salesValue) {
        this.salesValue = salesValue;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getPreviousYearMtd() {
        return previousYearMtd;
    }

    public void setPreviousYearMtd(int previousYearMtd) {
        this.previousYearMtd = previousYearMtd;
    }

    public int getPreviousYearActual() {
        return previousYearActual;
    }

    public void setPreviousYearActual(int previousYearActual) {
        this.previousYearActual = previousYearActual;
    }

    public int getPreviousYearTarget() {
        return previousYearTarget;
    }

    public void setPreviousYearTarget(int previousYearTarget) {
        this.previousYearTarget = previousYearTarget;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
