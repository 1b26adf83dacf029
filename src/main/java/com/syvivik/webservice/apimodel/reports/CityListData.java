/*
 * One city entry with a numeric id and a name, exposed through getters only.
 */
package com.syvivik.webservice.apimodel.reports;

public class CityListData {

    private int cityId;

    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
