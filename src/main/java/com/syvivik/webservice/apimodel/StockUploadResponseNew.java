package com.syvivik.webservice.apimodel;

/**
 * Reply to a stock upload; statusCode 200 when every row was saved.
 */
public class StockUploadResponseNew {
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
