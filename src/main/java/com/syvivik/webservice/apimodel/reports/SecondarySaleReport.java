/*
 * Holds one SKU's secondary-sale row read from JSON, with category, product, SKU and brand names,
 * a sale count, the SKU value and a per-date list. Unlike the sales summary row, every field here
 * also has a setter, so callers can build or change rows in code.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondarySaleReport {

    @SerializedName("product_category_name")
    private String productC;

    @SerializedName("product_name")
    private String product;

    @SerializedName("sku_id")
    private int skuId;

    @SerializedName("sku_name")
    private String sku;

    @SerializedName("brand_name")
    private String brand;

    /**
     * Filled from the JSON key secondary_sale_count, which differs from the short field name.
     */
    @SerializedName("secondary_sale_count")
    private int qty;

    /**
     * Held as a double, so fractional values are kept.
     */
    @SerializedName("sku_value")
    private double skuValue;

    @SerializedName("date_list")
    private List<SecondarySaleReport2> skuDateList;

    public List<SecondarySaleReport2> getSkuDateList() {
        return skuDateList;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getSkuDateList.
     */
    public void setSkuDateList(List<SecondarySaleReport2> skuDateList) {
        this.skuDateList = skuDateList;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public double getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(double skuValue) {
        this.skuValue = skuValue;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductC() {
        return productC;
    }

    public void setProductC(String productC) {
        this.productC = productC;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
