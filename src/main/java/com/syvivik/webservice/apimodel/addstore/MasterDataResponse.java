/*
 * Reply with a success flag, error text, store master attributes and country-state-city data,
 * readable only through getters; absent nested objects read as null and an absent flag as false.
 */
package com.syvivik.webservice.apimodel.addstore;

import com.syvivik.model.CountryStateCity;
import com.syvivik.model.StoreMasterAttributes;

public class MasterDataResponse {

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public StoreMasterAttributes getStoreMasterAttributes() {
        return storeMasterAttributes;
    }

    public CountryStateCity getCountryStateCity() {
        return countryStateCity;
    }

    private boolean success;
    private String error;
    private StoreMasterAttributes storeMasterAttributes;
    private CountryStateCity countryStateCity;
}
