/*
 * Read-only message and status flag; nothing here assigns them, so only reflection can fill them.
 */
package com.syvivik.webservice.apimodel;

public class ChannelOneResponse {
    private String message;
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
