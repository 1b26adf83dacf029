/*
 * Response envelope with a status text, numeric code, message and error string. Its responseData
 * object is mapped into a CityDistListDataResponse that holds both the city and the district
 * lists.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class CreateCityListResponse {

    private String status;

    private int statusCode;

    private String statusMessage;

    private String error;

    /**
     * The getter for this field is getCityListDataResponse, and it returns the whole combined
     * city-and-district object.
     */
    @SerializedName("responseData")

    private CityDistListDataResponse cityDistListDataResponse;

    public CityDistListDataResponse getCityListDataResponse() {
        return cityDistListDataResponse;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getError() {
        return error;
    }
}
