/*
 * Carries one customer code as the JSON body keyed customer_Code; the value is given at
 * construction and may be swapped with the setter before the object is serialized.
 */
package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

public class ParijatCustomerProfileRequest {
    @SerializedName("customer_Code")
    private String customer_Code;

    public ParijatCustomerProfileRequest(String customer_Code) {
        this.customer_Code = customer_Code;
    }

    public String getCustomer_Code() {
        return customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        this.customer_Code = customer_Code;
    }
}
