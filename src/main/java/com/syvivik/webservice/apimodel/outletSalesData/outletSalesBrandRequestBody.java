/*
 * Holds one brand's sales figures for an outlet as a Gson-mapped body whose JSON keys brandId,
 * salesValue and salesVolume match the field names; setters fill it before it is serialized.
 */
package com.syvivik.webservice.apimodel.outletSalesData;

import com.google.gson.annotations.SerializedName;

public class outletSalesBrandRequestBody {
    /**
     * All three fields are primitives, so a key missing from parsed JSON leaves the value at 0,
     * never null.
     */
    @SerializedName("brandId")
    private int brandId;
    @SerializedName("salesValue")
    private double salesValue;
    @SerializedName("salesVolume")
    private double salesVolume;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public double getSalesValue() {
        return salesValue;
    }

    public void setSalesValue(double salesValue) {
        this.salesValue = salesValue;
    }

    public double getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(double salesVolume) {
        this.salesVolume = salesVolume;
    }
}
