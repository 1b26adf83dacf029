package com.syvivik.webservice.apimodel.claimManagement;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DistanceSlabModel implements Serializable {
    @SerializedName("minDistance")
    private double minDistance;
    @SerializedName("maxDistance")
    private double maxDistance;
    @SerializedName("amount")
    private double amount;

    public double getMinDistance() {
        return minDistance;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public double getAmount() {
        return amount;
    }
}
