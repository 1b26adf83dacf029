/*
 * Groups a store's date-wise beat plan entries with its status, approval and creator values for
 * upload. Identity rests on the store id alone: equals and hashCode ignore every other field, so a
 * hash set or map holds at most one plan per store.
 */
package com.syvivik.webservice.apimodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UploadBeatPlan {

    private int storeId;

    private int status;

    private int approvalRequired;

    private int createdFor;

    private List<DateWiseBeatPlan> beatPlanList;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApprovalRequired() {
        return approvalRequired;
    }

    public void setApprovalRequired(int approvalRequired) {
        this.approvalRequired = approvalRequired;
    }

    /**
     * Creates the list lazily, so this never returns null, even after setBeatPlanList(null).
     * Callers can add entries to the returned list directly.
     */
    public List<DateWiseBeatPlan> getBeatPlanList() {
        if(beatPlanList==null)
        {
            beatPlanList = new ArrayList<>();
        }
        return beatPlanList;
    }

    public void setBeatPlanList(List<DateWiseBeatPlan> beatPlanList) {
        this.beatPlanList = beatPlanList;
    }

    /**
     * Two plans for the same store compare equal even when their lists differ. Changing storeId
     * while the object sits in a hash collection leaves it filed under the old hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UploadBeatPlan that = (UploadBeatPlan) o;
        return storeId == that.storeId;
    }

    @Override
    public int hashCode() {
        // Objects.hash(storeId) works out to 31 + storeId, so storeId 5 hashes to 36.
        return Objects.hash(storeId);
    }

    public int getCreatedFor() {
        return createdFor;
    }

    public void setCreatedFor(int createdFor) {
        this.createdFor = createdFor;
    }
}
