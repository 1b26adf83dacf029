/*
 * Gson fills one SKU's sales row from JSON: category, product, SKU and brand names, a sales count,
 * the SKU value and a per-date list. The getters only read these values.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesSummaryReport {


    @SerializedName("product_category_name")
    private String productCat;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("sku_id")
    private int skuId;

    @SerializedName("sku_name")
    private String skuName;

    @SerializedName("brand_name")
    private String brandName;

    /**
     * The JSON key sales_count lands in quantity, and a missing key leaves it at 0.
     */
    @SerializedName("sales_count")
    private int quantity;

    /**
     * Held as a double, so fractional values survive; it stays 0.0 when the key is absent.
     */
    @SerializedName("sku_value")
    private double skuValue;

    @SerializedName("date_list")
    private List<SalesSummaryReport1> skuDateList;

    public List<SalesSummaryReport1> getSkuDateList() {
        return skuDateList;
    }

    public int getSkuId() {
        return skuId;
    }

    public double getSkuValue() {
        return skuValue;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getProductCat() {
        return productCat;
    }

    public String getProductName() {
        return productName;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getQuantity() {
        return quantity;
    }
}
