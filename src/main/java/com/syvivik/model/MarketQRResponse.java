package com.syvivik.model;

/**
 * Exposes a scan status and a message. With no setters or constructor, only reflection can fill
 * them.
 */
public class MarketQRResponse {
    private String scanStatus;
    private String message;

    public String getScanStatus() {
        return scanStatus;
    }

    public String getMessage() {
        return message;
    }
}
