/*
 * Request model that adds a list of GpsDetail points to the common BaseRequest fields. The setter
 * keeps the given list reference.
 */
package com.syvivik.webservice;

import com.syvivik.model.GpsDetail;
import com.syvivik.webservice.apimodel.BaseRequest;

import java.util.List;

public class RouteOptimizeRequest extends BaseRequest {

    List<GpsDetail> gpsList;
    public List<GpsDetail> getGpsList() {
        return gpsList;
    }

    public void setGpsList(List<GpsDetail> gpsList) {
        this.gpsList = gpsList;
    }

}
