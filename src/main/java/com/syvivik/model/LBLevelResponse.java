package com.syvivik.model;

import java.util.List;

/**
 * Wraps a list of LBLevels, which stays null until setLBLevelList or reflection fills it.
 */
public class LBLevelResponse {

    private List<LBLevels> LBLevelList;

    public List<LBLevels> getLBLevelList() {
        return LBLevelList;
    }

    public void setLBLevelList(List<LBLevels> LBLevelList) {
        this.LBLevelList = LBLevelList;
    }
}
