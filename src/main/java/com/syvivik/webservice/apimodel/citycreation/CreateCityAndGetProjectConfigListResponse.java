package com.syvivik.webservice.apimodel.citycreation;

import com.google.gson.annotations.SerializedName;
import com.syvivik.model.CountryStateCity;
import java.util.List;

public class CreateCityAndGetProjectConfigListResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("city")
    private String city;
    @SerializedName("cityId")
    private int cityId;
    @SerializedName("state")
    private String state;
    @SerializedName("stateId")
    private int stateId;
    @SerializedName("country")
    private String country;
    @SerializedName("countryId")
    private int countryId;
    @SerializedName("pinCode")
    private String pinCode;
    @SerializedName("countryList")
    private List<CountryStateCity.Country> countryList;
    @SerializedName("stateList")
    private List<CountryStateCity.State> stateList;
    @SerializedName("cityList")
    private List<CountryStateCity.City> cityList;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getState() {
        return state;
    }

    public int getStateId() {
        return stateId;
    }

    public String getCountry() {
        return country;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getPinCode() {
        return pinCode;
    }

    public List<CountryStateCity.Country> getCountryList() {
        return countryList;
    }

    public List<CountryStateCity.State> getStateList() {
        return stateList;
    }

    public List<CountryStateCity.City> getCityList() {
        return cityList;
    }
}
