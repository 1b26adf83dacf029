package com.syvivik.webservice.apimodel.acc.tlRemarks;

import com.google.gson.annotations.SerializedName;

public class TlMonthlySalesData {
    @SerializedName("monthId")
    private int monthId;
    @SerializedName("month")
    private String month;
    @SerializedName("percentage")
    private Double percentage;
    @SerializedName("remarks")
    private String remarks;

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    private transient boolean newRemarksEntry;

    public boolean isNewRemarksEntry() {
        return newRemarksEntry;
    }

    public void setNewRemarksEntry(boolean newRemarksEntry) {
        this.newRemarksEntry = newRemarksEntry;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TlMonthlySalesData && ((TlMonthlySalesData) o).monthId == monthId;
    }

    @Override
    public int hashCode() {
        return monthId;
    }
}
