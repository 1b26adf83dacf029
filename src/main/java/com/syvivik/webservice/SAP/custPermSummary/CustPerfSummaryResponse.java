/*
 * Gson model of a customer performance summary response. It holds a list of typed per-product
 * sales rows and two lists left as untyped Objects. Each field is bound to its JSON key by
 * @SerializedName, so renaming a Java field keeps parsing intact, but changing an annotation value
 * does not.
 */
package com.syvivik.webservice.SAP.custPermSummary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class CustPerfSummaryResponse {

    /**
     * Typed rows. The field stays null, not an empty list, when the key is absent from the JSON.
     */
    @SerializedName("customerSalesData")
    private List<CustomerSalesDataItem> customerSalesData;

    public List<CustomerSalesDataItem> getCustomerSalesData() {
        return customerSalesData;
    }

    public void setCustomerSalesData(List<CustomerSalesDataItem> customerSalesData) {
        this.customerSalesData = customerSalesData;
    }

    /**
     * With Object as the element type, Gson turns each JSON object into a map, each array into a
     * list and each number into a Double, so callers have to cast the elements.
     */
    @SerializedName("customerP3MDataList")
    private List<Object> customerP3MDataList;

    public List<Object> getCustomerP3MDataList() {
        return customerP3MDataList;
    }

    public void setCustomerP3MDataList(List<Object> customerP3MDataList) {
        this.customerP3MDataList = customerP3MDataList;
    }


    public List<Object> getSaleSummaryList() {
        return saleSummaryList;
    }

    public void setSaleSummaryList(List<Object> saleSummaryList) {
        this.saleSummaryList = saleSummaryList;
    }

    /**
     * This field is declared after its accessors. Gson does not care about position, because it
     * matches by the annotated key.
     */
    @SerializedName("saleSummaryList")
    private List<Object> saleSummaryList;


    /**
     * Each list is wrapped in single quotes, e.g. customerSalesData =
     * '[CustomerSalesDataItem{...}]', and an absent list prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "CustPerfSummaryResponse{" +
                        "customerSalesData = '" + customerSalesData + '\'' +
                        ",customerP3MDataList = '" + customerP3MDataList + '\'' +
                        ",saleSummaryList = '" + saleSummaryList + '\'' +
                        "}";
    }

    /**
     * Non-static inner class, so creating one in Java code needs an enclosing instance, as in
     * outer.new CustomerSalesDataItem().
     */
    public class CustomerSalesDataItem{

        /**
         * All eight values are ints. A key missing from the JSON leaves its field at 0, which
         * looks the same as a real zero.
         */
        @SerializedName("salesValue")
        private int salesValue;

        @SerializedName("productCategoryId")
        private int productCategoryId;

        @SerializedName("productId")
        private int productId;

        @SerializedName("targetValue")
        private int targetValue;

        public int getSalesValue() {
            return salesValue;
        }

        public void setSalesValue(int salesValue) {
            this.salesValue = salesValue;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(int targetValue) {
            this.targetValue = targetValue;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getPreviousYearMtd() {
            return previousYearMtd;
        }

        public void setPreviousYearMtd(int previousYearMtd) {
            this.previousYearMtd = previousYearMtd;
        }

        public int getPreviousYearActual() {
            return previousYearActual;
        }

        public void setPreviousYearActual(int previousYearActual) {
            this.previousYearActual = previousYearActual;
        }

        public int getPreviousYearTarget() {
            return previousYearTarget;
        }

        public void setPreviousYearTarget(int previousYearTarget) {
            this.previousYearTarget = previousYearTarget;
        }

        /**
         * The store and previous-year figures complete the row. Like the fields above, they
         * default to 0 when their key is absent.
         */
        @SerializedName("storeId")
        private int storeId;

        @SerializedName("previousYearMtd")
        private int previousYearMtd;

        @SerializedName("previousYearActual")
        private int previousYearActual;

        @SerializedName("previousYearTarget")
        private int previousYearTarget;


        /**
         * Prints all eight fields in a fixed order, each quoted. An unset field shows as '0'.
         */
        @Override
        public String toString() {
            return
                    "CustomerSalesDataItem{" +
                            "salesValue = '" + salesValue + '\'' +
                            ",productCategoryId = '" + productCategoryId + '\'' +
                            ",productId = '" + productId + '\'' +
                            ",targetValue = '" + targetValue + '\'' +
                            ",storeId = '" + storeId + '\'' +
                            ",previousYearMtd = '" + previousYearMtd + '\'' +
                            ",previousYearActual = '" + previousYearActual + '\'' +
                            ",previousYearTarget = '" + previousYearTarget + '\'' +
                            "}";
        }

    }
}
