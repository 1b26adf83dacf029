/*
 * Adds a validatorCode int to the inherited message and status fields.
 */
package com.syvivik.webservice.apimodel;

public class EachUnitStockSyncResponse extends ChannelOneResponse {
    private int validatorCode;

    public int getValidatorCode() {
        return validatorCode;
    }
}
