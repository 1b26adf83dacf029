/*
 * Request body that Gson serializes by annotation name, so userName goes out under the key
 * "uName". The constructor is the only way to set values, and the class has no getters or setters.
 */
package com.syvivik.webservice.apimodel.citycreation;

import com.google.gson.annotations.SerializedName;

public class CreateCityAndGetProjectConfigListRequest {

    @SerializedName("uName")
    private String userName;

    @SerializedName("gpsLocation")
    private String gpsLocation;

    @SerializedName("projectId")
    private int projectId;

    @SerializedName("userId")
    private int userId;

    @SerializedName("stateId")
    private int stateId;

    @SerializedName("countryId")
    private int countryId;

    /**
     * projectId, userId, stateId and countryId are all ints, so passing them in the wrong order
     * still compiles and sends swapped values.
     */
    public CreateCityAndGetProjectConfigListRequest(String userName, String gpsLocation, int projectId, int userId, int stateId, int countryId) {
        this.userName = userName;
        this.gpsLocation = gpsLocation;
        this.projectId = projectId;
        this.userId = userId;
        this.stateId = stateId;
        this.countryId = countryId;
    }
}
