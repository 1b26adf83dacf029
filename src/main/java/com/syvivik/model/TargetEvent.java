/*
 * Wraps a list of TargetAchievementList in a single object and keeps the reference it is given,
 * not a copy.
 */
package com.syvivik.model;

import com.syvivik.webservice.apimodel.TargetAchievementList;

import java.util.List;

public class TargetEvent {
    private List<TargetAchievementList> arlTargetAchievement;

    /**
     * Assigns the field twice, once directly and once through the setter; both store the same
     * reference.
     */
    public TargetEvent(List<TargetAchievementList> arlTarget) {
        arlTargetAchievement = arlTarget;
        setArlTargetAchievement(arlTarget);
    }

    public List<TargetAchievementList> getArlTargetAchievement() {
        return arlTargetAchievement;
    }

    public void setArlTargetAchievement(List<TargetAchievementList> arlTargetAchievement) {
        this.arlTargetAchievement = arlTargetAchievement;
    }
}
