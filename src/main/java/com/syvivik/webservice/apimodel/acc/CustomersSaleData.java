/*
 * Carries one row of sales data for a store, product and product category as Gson maps it from a
 * JSON object. It holds current sales and target values plus previous-year actual, target and MTD
 * figures. All numeric fields are boxed, so any key missing from the JSON leaves its field null
 * rather than zero. The class has only getters and setters, with no validation or derived values.
 */
package com.syvivik.webservice.apimodel.acc;

import com.google.gson.annotations.SerializedName;

public class CustomersSaleData {
    @SerializedName("salesValue")
    private Double salesValue;
    @SerializedName("productCategoryId")
    private Integer productCategoryId;
    @SerializedName("productId")
    private Integer productId;
    @SerializedName("targetValue")
    private Double targetValue;
    /**
     * These ids are Integer, unlike the int storeId in CustomerP3MData, so they can be null;
     * compare them with equals or check for null before unboxing.
     */
    @SerializedName("storeId")
    private Integer storeId;
    @SerializedName("previousYearActual")
    private Double previousYearActual;
    @SerializedName("previousYearTarget")
    private Double previousYearTarget;
    @SerializedName("previousYearMtd")
    private Double previousYearMtd;
    private Integer projectId;

    public Double getSalesValue() {
        return salesValue;
    }

    public void setSalesValue(Double salesValue) {
        this.salesValue = salesValue;
    }

    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Double getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(Double targetValue) {
        this.targetValue = targetValue;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Double getPreviousYearActual() {
        return previousYearActual;
    }

    public void setPreviousYearActual(Double previousYearActual) {
        this.previousYearActual = previousYearActual;
    }

    public Double getPreviousYearTarget() {
        return previousYearTarget;
    }

    public void setPreviousYearTarget(Double previousYearTarget) {
        this.previousYearTarget = previousYearTarget;
    }

    public Double getPreviousYearMtd() {
        return previousYearMtd;
    }

    public void setPreviousYearMtd(Double previousYearMtd) {
        this.previousYearMtd = previousYearMtd;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }
}
