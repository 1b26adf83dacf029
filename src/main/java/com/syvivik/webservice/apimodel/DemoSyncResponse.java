/*
 * Result of a demo sync with getters only, so values arrive reflectively. errorcode's getter is
 * private, which leaves errordescription as the only error detail readable outside this class.
 */
package com.syvivik.webservice.apimodel;

public class DemoSyncResponse {
    private boolean success;
    private int retstatus;
    private int errorcode;
    private String errordescription;
    private int pk;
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

    public int getPk() {
        return pk;
    }

}
