/*
 * One store's back-bar row: store name, visit date and an index value, all strings, exposed
 * through getters only.
 */
package com.syvivik.webservice.apimodel.reports;

public class BackBarReport {

    private String storeName;
    private String visitDate;
    private String index;

    public String getStoreName() {
        return storeName;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getIndex() {
        return index;
    }
}
