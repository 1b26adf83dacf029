/*
 * Top-level reply: a success flag, locale, a message and the MintmOuterData payload.
 */
package com.syvivik.webservice.apimodel.mintm;

public class MintmResponse {
    public boolean success;
    public String locale;
    public MintmOuterData data;

    public String message;
}
