/*
 * Plain holder for a brand name, an elements name and an activity type, all strings, with getters
 * and setters that read and overwrite them directly. Nothing here checks for null or empty values.
 */
package com.syvivik.webservice.apimodel.reports;

public class BrandsList {


    private String brandName;

    private String elementsName;

    private String activityType;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getElementsName() {
        return elementsName;
    }

    public void setElementsName(String elementsName) {
        this.elementsName = elementsName;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
