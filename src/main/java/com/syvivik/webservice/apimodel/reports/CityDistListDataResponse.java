/*
 * Carries two location lists, cities from the cityList key as CityListData and districts from the
 * distList key as DistrictListData. Either list is null if its key is missing, and each setter
 * replaces its list reference wholesale.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityDistListDataResponse {

    @SerializedName("cityList")
    private List<CityListData> cityList;

    @SerializedName("distList")
    private List<DistrictListData> distList;

    public List<CityListData> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListData> cityList) {
        this.cityList = cityList;
    }

    public List<DistrictListData> getDistList() {
        return distList;
    }

    public void setDistList(List<DistrictListData> distList) {
        this.distList = distList;
    }
}
