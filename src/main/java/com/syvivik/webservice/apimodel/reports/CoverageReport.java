/*
 * One store's coverage row with integer target and achieved counts, each defaulting to 0 when
 * absent.
 */
package com.syvivik.webservice.apimodel.reports;

public class CoverageReport {

    private String storeName;

    public String getStoreName() {
        return storeName;
    }


    private int target;
    private int achieved;


    public int getTarget() {
        return target;
    }

    public int getAchieved() {
        return achieved;
    }
}
