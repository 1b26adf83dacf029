package com.syvivik.database;

public class MenuMapping {
    private int categoryId;
    private int channelId;
    private int cityId;
    private int classificationId;
    private int combinationType;
    private int countryId;
    private int menuId;
    private int projectId;
    private int stateId;

    public int getCategoryId() {
        return categoryId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public int getCombinationType() {
        return combinationType;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStateId() {
        return stateId;
    }
}
