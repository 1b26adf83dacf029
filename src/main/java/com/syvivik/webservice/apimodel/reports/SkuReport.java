/*
 * Gson fills a SKU's id, name and per-store entries from JSON. Each entry records a store id and
 * name, a visit date kept as text and a unit count, and reports sort by SKU name.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkuReport implements Comparable<SkuReport> {


    @SerializedName("skuId")
    private int skuId;

    @SerializedName("skuName")
    private String skuName;


    /**
     * Bound to the JSON key skuData.
     */
    @SerializedName("skuData")
    private List<SkuData> skuDataList;


    public int getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public List<SkuData> getSkuDataList() {
        return skuDataList;
    }

    /**
     * A non-static inner class, so constructing one in code needs an enclosing SkuReport.
     */
    public class SkuData{

        @SerializedName("storeId")
        private int storeId;

        @SerializedName("storeName")
        private String storeName;

        @SerializedName("storeVisitDate")
        private String storeVisitDate;

        @SerializedName("unit")
        private int unit;

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreVisitDate() {
            return storeVisitDate;
        }

        public int getUnit() {
            return unit;
        }
    }

    @Override
    public int compareTo(SkuReport report) {

        // Case-sensitive order by code unit; a null skuName on either side throws
        // NullPointerException.
        return new String (this.skuName).compareTo(report.skuName);
    }
}
