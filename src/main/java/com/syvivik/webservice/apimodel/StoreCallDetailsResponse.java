package com.syvivik.webservice.apimodel;

/**
 * Reply to a store call log upload; statusCode 200 when it was saved.
 */
public class StoreCallDetailsResponse {
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
