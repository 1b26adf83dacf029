/*
 * Gson fills a product's id, name and SKU list from JSON, and compareTo orders products by name.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductReport implements Comparable<ProductReport> {

    @SerializedName("productId")
    private int productId;

    @SerializedName("productName")
    private String productName;


    /**
     * Bound to the JSON key productData, not to the field name.
     */
    @SerializedName("productData")
    private List<ProductData> productReportList;

    public String getProductName() {
        return productName;
    }

    public int getProductId() {
        return productId;
    }

    public List<ProductData> getProductReportList() {
        return productReportList;
    }

    /**
     * A non-static inner class, so building one in code requires an enclosing ProductReport.
     */
    public class ProductData{

        @SerializedName("skuId")
        private int skuId;

        @SerializedName("skuName")
        private String skuName;


        public int getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }
    }

    @Override
    public int compareTo(ProductReport report) {

        // Case-sensitive comparison of names by code unit; a null name on either side throws
        // NullPointerException.
        return new String(this.productName).compareTo(report.productName);
    }
}
