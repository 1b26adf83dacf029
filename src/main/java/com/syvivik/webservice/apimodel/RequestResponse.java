/*
 * Holds one success flag with a getter only; it stays false unless set reflectively.
 */
package com.syvivik.webservice.apimodel;

public class RequestResponse {

    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
