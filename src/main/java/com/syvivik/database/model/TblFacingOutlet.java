/*
 * Holds one store's entry for a project, month, module and activity code, with an active flag and
 * a count of future months.
 */
package com.syvivik.database.model;

import java.util.Objects;

public class TblFacingOutlet {

    private int storeId;
    private int projectId;
    private String monthYear;
    private int module;
    private String activityCode;
    /**
     * Starts at 1, so a new instance is active unless setActive changes it.
     */
    private int active = 1;
    private int applicableFutureMonthCount;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public int getApplicableFutureMonthCount() {
        return applicableFutureMonthCount;
    }

    public void setApplicableFutureMonthCount(int applicableFutureMonthCount) {
        this.applicableFutureMonthCount = applicableFutureMonthCount;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TblFacingOutlet that = (TblFacingOutlet) o;
        // Only storeId decides equality, so entries for the same store with a different month,
        // module or activity code compare equal and collapse to one in a HashSet or as map keys.
        return storeId == that.storeId;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals. Objects.hash of one value gives 31 plus that
        // value's hash, so storeId 7 yields 38.
        return Objects.hash(storeId);
    }
}
