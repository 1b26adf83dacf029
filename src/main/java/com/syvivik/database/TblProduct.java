package com.syvivik.database;

import org.json.JSONObject;

public class TblProduct {
    private int productCategoryId;
    private int productId;
    private String productName;
    private int projectId;
    private int status;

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getStatus() {
        return status;
    }

    /** Same product; screens match a SKU's product against the product list. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return productId == ((TblProduct) o).productId;
    }

    @Override
    public int hashCode() {
        return productId;
    }

    /** JSON of the fields fetchProductIdAndCategoryIdCombined fills (the Flutter product list). */
    @Override
    public String toString() {
        return "{\"productId\":" + productId + ", \"productCategoryId\":" + productCategoryId
                + ", \"projectId\":" + projectId + ", \"productName\":" + JSONObject.quote(productName) + "}";
    }
}
