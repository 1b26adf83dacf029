/*
 * Maps a brand's id and name plus its brandData array of product categories, and orders brands
 * alphabetically by name through compareTo.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandReport implements Comparable<BrandReport> {
    @SerializedName("brandId")
    private int brandId;
    @SerializedName("brandName")
    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public int getBrandId() {
        return brandId;
    }

    public List<BrandData> getBrandReportList() {
        return brandReportList;
    }

    @SerializedName("brandData")
    private List<BrandData> brandReportList;

    @Override
    public int compareTo(BrandReport o) {
        return brandName.compareTo(o.brandName);
    }

    /**
     * BrandData is a non-static inner class, so building one outside a BrandReport needs an
     * enclosing BrandReport instance.
     */
    public class BrandData {
        @SerializedName("productCategoryId")
        private int productCategoryId;
        @SerializedName("productCategoryName")
        private String productCategoryName;

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }
    }
}
