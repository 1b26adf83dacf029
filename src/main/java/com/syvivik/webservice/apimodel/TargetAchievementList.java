package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class TargetAchievementList {
    @SerializedName("productName")
    private String productName;
    @SerializedName("target")
    private double target;
    @SerializedName("achievement")
    private double achievement;
    @SerializedName("percentage")
    private double percentage;
    @SerializedName("incentive")
    private double incentive;

    public String getProductName() {
        return productName;
    }

    public double getTarget() {
        return target;
    }

    public double getAchievement() {
        return achievement;
    }

    public double getPercentage() {
        return percentage;
    }

    public double getIncentive() {
        return incentive;
    }
}
