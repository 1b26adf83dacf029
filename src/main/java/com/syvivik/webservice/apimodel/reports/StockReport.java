/*
 * Gson fills a store's name and its stock rows from JSON. Each row carries brand, category,
 * product, SKU and store ids and names as strings, plus a plan date and the latest quantity.
 * Reports order by store name through compareTo, so a list of them can be sorted store by store.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockReport implements Comparable<StockReport> {



    @SerializedName("storeName")
    private String storeName;

    /**
     * Bound to the JSON key storeData.
     */
    @SerializedName("storeData")
    private List<StockData> stockDataList;


    public String getStoreName() {
        return storeName;
    }

    public List<StockData> getStockDataList() {
        return stockDataList;
    }

    /**
     * A non-static inner class, so constructing one in code needs an enclosing StockReport; the
     * ids here are strings, unlike the int ids in SkuReport and ProductReport.
     */
    public class StockData{

        @SerializedName("brand_id")
        private String brandId;

        @SerializedName("brand_name")
        private String brandName;

        /**
         * The plan_date key fills the field named date, which is read back through getDate.
         */
        @SerializedName("plan_date")
        private String date;

        /**
         * The only numeric field in a row; it is 0 when latest_quantity is missing.
         */
        @SerializedName("latest_quantity")
        private int qty;

        @SerializedName("product_category_id")
        private String productCategoryId;

        @SerializedName("product_category_name")
        private String productCategoryName;

        @SerializedName("product_id")
        private String productId;

        @SerializedName("product_name")
        private String productName;

        @SerializedName("sku_id")
        private String skuId;

        @SerializedName("sku_name")
        private String skuName;

        @SerializedName("store_id")
        private String storeId;

        @SerializedName("store_name")
        private String storeName;

        public String getBrandName() {
            return brandName;
        }

        public String getBrandId() {
            return brandId;
        }


        public String getProductCategoryName() {
            return productCategoryName;
        }

        public String getProductCategoryId() {
            return productCategoryId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductId() {
            return productId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreId() {
            return storeId;
        }

        public int getQty() {
            return qty;
        }

        public String getDate() {
            return date;
        }
    }

    @Override
    public int compareTo(StockReport report) {
        // Compares store names case-sensitively by code unit, so uppercase letters sort before
        // lowercase; a null name on either side throws NullPointerException from the String
        // constructor.
        return new String (this.storeName).compareTo(new String(report.storeName));
    }
}
