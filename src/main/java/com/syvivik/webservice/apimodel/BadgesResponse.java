package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BadgesResponse implements Comparable<BadgesResponse> {
    @SerializedName("id")
    private int id;
    @SerializedName("setName")
    private String setName;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("setId")
    private int setId;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("imageStorageDir")
    private String imageStorageDir;
    @SerializedName("userBadges")
    private List<Badges> userBadges;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getSetId() {
        return setId;
    }

    public void setSetId(int setId) {
        this.setId = setId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getImageStorageDir() {
        return imageStorageDir;
    }

    public void setImageStorageDir(String imageStorageDir) {
        this.imageStorageDir = imageStorageDir;
    }

    public List<Badges> getUserBadges() {
        return userBadges;
    }

    public void setUserBadges(List<Badges> userBadges) {
        this.userBadges = userBadges;
    }

    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(BadgesResponse o) {
        return Integer.compare(id, o.id);
    }
}
