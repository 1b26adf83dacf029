/*
 * Outcome of a unit-sale sync, read through getters only. Here success and errorcode are Strings,
 * unlike the boolean and int in DemoSyncResponse, so callers compare text.
 */
package com.syvivik.webservice.apimodel;

public class EachUnitSaleSyncResponse {
    private String success;
    private String errorcode;
    private String errordescription;
    private int reststatus;
    private int pk;

    public String getSuccess() {
        return success;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrordescription() {
        return errordescription;
    }

    public int getReststatus() {
        return reststatus;
    }

    public int getPk() {
        return pk;
    }


}
