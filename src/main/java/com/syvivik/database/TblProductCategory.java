package com.syvivik.database;

import org.json.JSONObject;

public class TblProductCategory {
    private int brandId;
    private int productCategoryId;
    private String productCategoryName;
    private int projectId;
    private int status;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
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

    /** Same category; screens match a SKU's category against the category list. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return productCategoryId == ((TblProductCategory) o).productCategoryId;
    }

    @Override
    public int hashCode() {
        return productCategoryId;
    }

    /** JSON of the fields fetchProductCategoryDetails fills (the Flutter category list). */
    @Override
    public String toString() {
        return "{\"productCategoryId\":" + productCategoryId + ", \"productCategoryName\":" + JSONObject.quote(productCategoryName)
                + ", \"projectId\":" + projectId + ", \"brandId\":" + brandId + "}";
    }
}
