/*
 * Pairs an int attribute id with a String value; with no constructor declared, a new instance
 * starts with id 0 and a null value.
 */
package com.syvivik.webservice.apimodel.marketactivity;

public class CustomAttributeModel {
    private int cusAttId;
    private String cusAttValue;


    public int getCusAttId() {
        return cusAttId;
    }

    public void setCusAttId(int cusAttId) {
        this.cusAttId = cusAttId;
    }

    public String getCusAttValue() {
        return cusAttValue;
    }

    public void setCusAttValue(String cusAttValue) {
        this.cusAttValue = cusAttValue;
    }
}
