/*
 * Read-only pair of a state id and a state name, with no setters and no constructor arguments.
 */
package com.syvivik.webservice.apimodel.reports;

public class StateListDataResponse {

    private int stateId;
    private  String stateName;

    public int getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
