/*
 * One demo-summary row mapped from the product_category_name, product_name, brand_name and
 * sku_name text keys and the demo_count number.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class DemoSummaryReport {
    @SerializedName("product_category_name")
    private String productC;
    @SerializedName("product_name")
    private String product;
    @SerializedName("brand_name")
    private String brand;
    @SerializedName("sku_name")
    private String sku;
    /**
     * Gson reads demo_count into an int, so a fractional value such as 2.5 makes parsing throw,
     * and a missing key leaves 0.
     */
    @SerializedName("demo_count")
    private int qty;


    public String getBrand() {
        return brand;
    }

    public String getProductC() {
        return productC;
    }

    public String getProduct() {
        return product;
    }

    public String getSku() {
        return sku;
    }

    public int getQty() {
        return qty;
    }
}
