package com.syvivik.webservice;

import com.syvivik.database.ParentDeviation;

import java.util.List;

/**
 * The parent outlet visit deviations of a user, with their reasons and remarks.
 */
public class ParentDeviationRequest {
    private String uName;
    private List<ParentDeviation> parentDeviationList;

    public ParentDeviationRequest(String uName, List<ParentDeviation> parentDeviationList) {
        this.uName = uName;
        this.parentDeviationList = parentDeviationList;
    }
}
