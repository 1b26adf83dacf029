/*
 * One impression entry, a time string with a duration, listed in MintmUserContent.
 */
package com.syvivik.webservice.apimodel.mintm;

public class MintmImpressions {
    public String time;
    public double duration;
}
