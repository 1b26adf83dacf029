/*
 * Plain holder for five lists returned together: sales offices, plus county, customer type, state
 * and city entries.
 */
package com.syvivik.model.salesOfficeCountyDetails;

import java.util.List;

public class SalesOfficeCountyModel {

   /**
    * Each list is null until set, and the getters hand back the stored reference.
    */
   private List<SalesOfficeModel> salesOfficeList;

    private List<CountyModel> countyDetailsList;

    /**
     * Customer types, states and cities reuse CountyModel for their entries.
     */
    private List<CountyModel> customerTypeList;

    private List<CountyModel> stateList;

    private List<CountyModel> cityList;

    public List<SalesOfficeModel> getSalesOfficeList() {
        return salesOfficeList;
    }

    public void setSalesOfficeList(List<SalesOfficeModel> salesOfficeList) {
        this.salesOfficeList = salesOfficeList;
    }

    public List<CountyModel> getCountyDetailsList() {
        return countyDetailsList;
    }

    public void setCountyDetailsList(List<CountyModel> countyDetailsList) {
        this.countyDetailsList = countyDetailsList;
    }

    public List<CountyModel> getCustomerTypeList() {
        return customerTypeList;
    }

    public void setCustomerTypeList(List<CountyModel> customerTypeList) {
        this.customerTypeList = customerTypeList;
    }

    public List<CountyModel> getStateList() {
        return stateList;
    }

    public void setStateList(List<CountyModel> stateList) {
        this.stateList = stateList;
    }

    public List<CountyModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CountyModel> cityList) {
        this.cityList = cityList;
    }
}
