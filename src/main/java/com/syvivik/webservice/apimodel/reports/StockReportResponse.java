/*
 * Gson fills five lists from one JSON reply: stock rows per store, plus brand, product category,
 * product and SKU lists, each under its own snake_case key. Each getter returns its list as read,
 * or null when its key is absent.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockReportResponse {

    @SerializedName("stock_data")
    private List<StockReport> stockReportList;

    /**
     * BrandReport elements are filled from the brand_list key.
     */
    @SerializedName("brand_list")
    private List<BrandReport> brandList;

    @SerializedName("product_category_list")
    private List<ProductCategoryReport> productCategoryList;

    @SerializedName("product_list")
    private List<ProductReport> productList;

    @SerializedName("sku_list")
    private List<SkuReport> skuList;

    public List<StockReport> getStockReportList() {
        return stockReportList;
    }

    public List<BrandReport> getBrandList() {
        return brandList;
    }

    public List<ProductCategoryReport> getProductCategoryList() {
        return productCategoryList;
    }

    public List<ProductReport> getProductList() {
        return productList;
    }

    public List<SkuReport> getSkuList() {
        return skuList;
    }
}
