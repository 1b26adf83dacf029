/*
 * Holds one store's figures as Gson reads them from a JSON object: a p3m sales value and target
 * value, a group of overdue values whose key names carry ranges such as 0to2 or 31above, and an
 * integer store id. Every field is bound through @SerializedName to a JSON key of the same
 * spelling. A Java field can therefore be renamed without changing the wire format, while editing
 * a key string changes it. The getters and setters add no checks, and toString renders all nine
 * fields for logging.
 */
package com.syvivik.webservice.apimodel.acc;

import com.google.gson.annotations.SerializedName;

public class CustomerP3MData {
    /**
     * The boxed Double fields stay null when their key is absent from the JSON, so callers must
     * check them before unboxing. storeId is a primitive int and reads 0 in that case instead.
     */
    @SerializedName("p3mSalesValue") private Double p3mSalesValue;
    @SerializedName("overdue31above") private Double overdue31above;
    @SerializedName("overdue0to15") private Double overdue0to15;
    @SerializedName("overdue16to30") private Double overdue16to30;
    @SerializedName("storeId") private int storeId;
    /**
     * The keys 0to2, 3to5 and 6to15 cover the same span as overdue0to15 above. The class keeps
     * both sets side by side and never derives one from the other, so nothing here makes them
     * agree.
     */
    @SerializedName("overdue0to2") private Double overdue0to2;
    @SerializedName("overdue3to5") private Double overdue3to5;
    @SerializedName("overdue6to15") private Double overdue6to15;
    @SerializedName("p3mTargetValue") private Double p3mTargetValue;

    public Double getOverdue3to5() {
        return overdue3to5;
    }

    public void setOverdue3to5(Double overdue3to5) {
        this.overdue3to5 = overdue3to5;
    }

    public Double getOverdue0to2() {
        return overdue0to2;
    }

    public void setOverdue0to2(Double overdue0to2) {
        this.overdue0to2 = overdue0to2;
    }

    public Double getOverdue6to15() {
        return overdue6to15;
    }

    public void setOverdue6to15(Double overdue6to15) {
        this.overdue6to15 = overdue6to15;
    }

    public Double getP3mSalesValue() {
        return p3mSalesValue;
    }

    public void setP3mSalesValue(Double p3mSalesValue) {
        this.p3mSalesValue = p3mSalesValue;
    }

    public Double getOverdue31above() {
        return overdue31above;
    }

    public void setOverdue31above(Double overdue31above) {
        this.overdue31above = overdue31above;
    }

    public Double getOverdue0to15() {
        return overdue0to15;
    }

    public void setOverdue0to15(Double overdue0to15) {
        this.overdue0to15 = overdue0to15;
    }

    public Double getOverdue16to30() {
        return overdue16to30;
    }

    public void setOverdue16to30(Double overdue16to30) {
        this.overdue16to30 = overdue16to30;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public Double getP3mTargetValue() {
        return p3mTargetValue;
    }

    public void setP3mTargetValue(Double p3mTargetValue) {
        this.p3mTargetValue = p3mTargetValue;
    }

    /**
     * Each value is wrapped in single quotes, and a null Double prints as the text null; for
     * example, p3mSalesValue = 'null' appears when that key was missing.
     */
    @Override
    public String toString() {
        return
                "CustomerP3MData{" +
                        "p3mSalesValue = '" + p3mSalesValue + '\'' +
                        ",overdue31above = '" + overdue31above + '\'' +
                        ",overdue0to15 = '" + overdue0to15 + '\'' +
                        ",overdue16to30 = '" + overdue16to30 + '\'' +
                        ",storeId = '" + storeId + '\'' +
                        ",overdue0to2 = '" + overdue0to2 + '\'' +
                        ",overdue3to5 = '" + overdue3to5 + '\'' +
                        ",overdue6to15 = '" + overdue6to15 + '\'' +
                        ",p3mTargetValue = '" + p3mTargetValue + '\'' +
                        "}";
    }
}
