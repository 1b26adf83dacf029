/*
 * Holds a sync reply's status, error details, order code and key. With no setters or constructor,
 * the fields keep their defaults unless filled reflectively.
 */
package com.syvivik.webservice.apimodel;

public class SecondarySaleAndHeaderSyncResponse {
    private boolean success;
    private int retstatus;
    private String errordescription;
    private int errorcode;
    private int orderCode;
    private int secondarySalePrimaryKey;

    public int getOrderCode() {
        return orderCode;
    }

    public boolean getSuccess() {
        return success;
    }

    public int getRetstatus() {
        return retstatus;
    }

    private int getErrorcode() {
        return errorcode;
    }

    public String getErrordescription() {
        return errordescription;
    }
    public int getSecondarySalePrimaryKey() {
        return secondarySalePrimaryKey;
    }
}
