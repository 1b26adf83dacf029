/*
 * Mutable holder that pairs a SKU name with two int counts, actual and uploaded norms, each set
 * and read through plain accessors; an unset count reads as 0.
 */
package com.syvivik.webservice.apimodel.reports;

public class SkuList {

    private String skuName;
    private int actualNorms;
    private int uploadedNorms;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getActualNorms() {
        return actualNorms;
    }

    public void setActualNorms(int actualNorms) {
        this.actualNorms = actualNorms;
    }

    public int getUploadedNorms() {
        return uploadedNorms;
    }

    public void setUploadedNorms(int uploadedNorms) {
        this.uploadedNorms = uploadedNorms;
    }
}
