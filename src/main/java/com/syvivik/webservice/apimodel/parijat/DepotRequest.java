/*
 * Carries one depot code as the JSON body keyed depot_Code; the code is set at construction and
 * can be replaced through the setter.
 */
package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

public class DepotRequest {
    @SerializedName("depot_Code")
    private String depot_Code;

    public DepotRequest(String depot_Code) {
        this.depot_Code = depot_Code;
    }

    public String getDepot_Code() {
        return depot_Code;
    }

    public void setDepot_Code(String depot_Code) {
        this.depot_Code = depot_Code;
    }
}
