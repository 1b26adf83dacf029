/*
 * Main data block of a MintmResponse: id, location, time, status, meetings kept as a raw
 * JSONObject, extras, the user in by, and the content item.
 */
package com.syvivik.webservice.apimodel.mintm;

import org.json.JSONObject;

public class MintmOuterData {
    public int id;
    public String location;
    public String time;
    public String status;
    public JSONObject meetings;
    public String extras;
    public MintmUserData by;
    public MintmUserContent content;
}
