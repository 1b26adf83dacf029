package com.syvivik.webservice.apimodel;

/**
 * Reply to a summary sale item or header upload.
 */
public class SummarySaleSyncResponse {
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
