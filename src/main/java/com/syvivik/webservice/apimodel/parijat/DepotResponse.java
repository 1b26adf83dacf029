/*
 * Parses a reply whose Item_Table array becomes a list of ParijatDistStock rows; the getter
 * returns null when that key is absent.
 */
package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepotResponse {
    @SerializedName("Item_Table")
    private List<ParijatDistStock> Item_Table;

    public List<ParijatDistStock> getItem_Table() {
        return Item_Table;
    }
}
