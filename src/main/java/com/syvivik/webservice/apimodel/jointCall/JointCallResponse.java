/*
 * Wraps a list of AbstractBaseResponse values typed with Integer; the list stays null until
 * setResponseList stores one.
 */
package com.syvivik.webservice.apimodel.jointCall;

import com.syvivik.webservice.apimodel.AbstractBaseResponse;

import java.util.List;

public class JointCallResponse {
    List<AbstractBaseResponse<Integer>> responseList;

    public List<AbstractBaseResponse<Integer>> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<AbstractBaseResponse<Integer>> responseList) {
        this.responseList = responseList;
    }
}
