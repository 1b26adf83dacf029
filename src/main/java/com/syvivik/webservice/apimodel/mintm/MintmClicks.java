/*
 * Empty class; MintmUserContent holds a list of these as clicks.
 */
package com.syvivik.webservice.apimodel.mintm;

public class MintmClicks {
}
