package com.syvivik.webservice.apimodel.acc.tlRemarks;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TlRemarksMonthlySaleDataModel {
    @SerializedName("tlMonthlySalesData")
    private List<TlMonthlySalesData> tlMonthlySalesData;
    @SerializedName("actionPlan")
    private String actionPlan;
    @SerializedName("movement")
    private String movement;

    public List<TlMonthlySalesData> getTlMonthlySalesData() {
        return tlMonthlySalesData;
    }

    public String getActionPlan() {
        return actionPlan;
    }

    public String getMovement() {
        return movement;
    }
}
