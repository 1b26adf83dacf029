/*
 * Holds one month's sale figures for a store as read from JSON: the month's sale and target, the
 * previous month's sale, and integer month and store ids. One instance is a single entry, and
 * MonthlySaleResponse holds a list of them.
 */
package com.syvivik.webservice.apimodel.acc;

import com.google.gson.annotations.SerializedName;

public class SaleSummaryList {
    @SerializedName("monthSale")
    private Double monthSale;
    @SerializedName("monthTarget")
    private Double monthTarget;
    /**
     * monthId and storeId are primitive ints, so a missing key leaves 0, which cannot be told
     * apart from a real 0. The Double values become null instead.
     */
    @SerializedName("monthId")
    private int monthId;
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("preMonthSale")
    private Double preMonthSale;

    public Double getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(Double monthSale) {
        this.monthSale = monthSale;
    }

    public Double getMonthTarget() {
        return monthTarget;
    }

    public void setMonthTarget(Double monthTarget) {
        this.monthTarget = monthTarget;
    }

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public Double getPreMonthSale() {
        return preMonthSale;
    }

    public void setPreMonthSale(Double preMonthSale) {
        this.preMonthSale = preMonthSale;
    }

    /**
     * Nulls print as the word null inside the quotes, for example preMonthSale = 'null', so the
     * text does not show whether a value was zero or absent.
     */
    @Override
    public String toString() {
        return
                "SaleSummaryList{" +
                        "monthSale = '" + monthSale + '\'' +
                        ",monthTarget = '" + monthTarget + '\'' +
                        ",monthId = '" + monthId + '\'' +
                        ",storeId = '" + storeId + '\'' +
                        ",preMonthSale = '" + preMonthSale + '\'' +
                        "}";
    }
}
