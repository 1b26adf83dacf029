package com.syvivik.model;

import java.util.List;

/**
 * Wraps a list of LBParameter entries; the setter stores the caller's own list, which is null
 * until set.
 */
public class LBParametersResponse {

    private List<LBParameter> LBParameterList;

    public List<LBParameter> getLBParameterList() {
        return LBParameterList;
    }

    public void setLBParameterList(List<LBParameter> LBParameterList) {
        this.LBParameterList = LBParameterList;
    }
}
