/*
 * Gson fills a product category's id, name and list of products from JSON, and compareTo orders
 * categories by name.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCategoryReport implements Comparable<ProductCategoryReport> {


    @SerializedName("productCategoryId")
    private int productCategoryId;

    @SerializedName("productCategoryName")
    private String productCategoryName;


    /**
     * The JSON key productCategoryData differs from the field name, so only the annotation binds
     * them.
     */
    @SerializedName("productCategoryData")
    private List<ProductCategoryData> productCategoryReportList;

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public List<ProductCategoryData> getProductCategoryReportList() {
        return productCategoryReportList;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing ProductCategoryReport
     * instance.
     */
    public class ProductCategoryData{

        @SerializedName("productId")
        private int productId;

        @SerializedName("productName")
        private String productName;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }
    }

    @Override
    public int compareTo(ProductCategoryReport report) {

        // Case-sensitive order by UTF-16 code unit, so "Zinc" sorts before "apple"; a null name on
        // this side throws NullPointerException from the String constructor.
        return new String(this.productCategoryName).compareTo(report.productCategoryName);
    }
}
