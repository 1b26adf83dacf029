/*
 * Pairs a public int status with a list of ActiveStatusList entries, which the getter returns
 * unchanged.
 */
package com.syvivik.webservice.apimodel;

import java.util.List;

public class ActiveStatusResponse {

    public int status;
    public List<ActiveStatusList> activeStatusList;

    public List<ActiveStatusList> getActiveStatusList() {
        return activeStatusList;
    }
}
