/*
 * Uses the same envelope as the city-list response, but here responseData is a JSON array mapped
 * to a list of StateListDataResponse entries.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateStateListResponse {

    private String status;

    private int statusCode;

    private String statusMessage;

    private String error;

    /**
     * Because this field is a List, Gson expects responseData to be an array here; a JSON object
     * under this key makes deserialization throw instead of filling the field.
     */
    @SerializedName("responseData")

    private List<StateListDataResponse> stateListDataResponses;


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

    public List<StateListDataResponse> getStateListDataResponses() {
        return stateListDataResponses;
    }
}
