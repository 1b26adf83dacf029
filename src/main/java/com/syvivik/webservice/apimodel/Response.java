/*
 * Holds a success flag and a visit id with getters only; toString prints them as, for example,
 * Response{success=true, visitid=12}.
 */
package com.syvivik.webservice.apimodel;

public class Response {
    private boolean success;

    private int visitid;

    public boolean getSuccess() {
        return success;
    }

    public int getVisitId() {
        return visitid;
    }


    @Override
    public String toString() {
        return "Response{" +
                "success=" + success +
                ", visitid=" + visitid + '}';
    }
}
