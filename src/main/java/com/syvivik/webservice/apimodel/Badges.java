package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class Badges implements Comparable<Badges> {
    @SerializedName("badgeGroupId")
    private int badgeGroupId;
    @SerializedName("badgeId")
    private int badgeId;
    @SerializedName("badgeName")
    private String badgeName;
    @SerializedName("badgeIcon")
    private String badgeIcon;
    @SerializedName("achievedColorCode")
    private String achievedColorCode;
    @SerializedName("achievedColorName")
    private String achievedColorName;

    public int getBadgeGroupId() {
        return badgeGroupId;
    }

    public void setBadgeGroupId(int badgeGroupId) {
        this.badgeGroupId = badgeGroupId;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public String getBadgeIcon() {
        return badgeIcon;
    }

    public void setBadgeIcon(String badgeIcon) {
        this.badgeIcon = badgeIcon;
    }

    public String getAchievedColorCode() {
        return achievedColorCode;
    }

    public void setAchievedColorCode(String achievedColorCode) {
        this.achievedColorCode = achievedColorCode;
    }

    public String getAchievedColorName() {
        return achievedColorName;
    }

    public void setAchievedColorName(String achievedColorName) {
        this.achievedColorName = achievedColorName;
    }

    @Override
    public int compareTo(Badges o) {
        return Integer.compare(badgeId, o.badgeId);
    }
}
