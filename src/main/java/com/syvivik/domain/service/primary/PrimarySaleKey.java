/*
 * Identifies a primary sale by store and distributor together with the user, project and date read
 * when the key is built. The key is meant for hashed lookups: equals and hashCode both use all
 * five fields, so two keys match only when every one of them is equal.
 */
package com.syvivik.domain.service.primary;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

public class PrimarySaleKey {
    private final int storeId;
    private final int distributorId;
    private final int userId;
    private final int projectId;
    private final long currentDate;

    public PrimarySaleKey(int storeId, int distributorId) {
        super();
        this.storeId = storeId;
        this.distributorId = distributorId;
        // User, project and date are taken from the current session and clock at construction, not
        // passed in, so keys built under another login or at another time do not match.
        this.userId = CurrentUserDetails.getUserId();
        this.projectId = CurrentUserDetails.getProjectId();
        this.currentDate = DateUtil.getCurrntDate();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The long date is folded to an int by XOR-ing its high 32 bits into its low 32 bits, the
        // same value Long.hashCode gives.
        result = prime * result
                + (int) (currentDate ^ (currentDate >>> 32));
        result = prime * result + distributorId;
        result = prime * result + projectId;
        result = prime * result + storeId;
        result = prime * result + userId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PrimarySaleKey other = (PrimarySaleKey) obj;
        if (currentDate != other.currentDate)
            return false;
        if (distributorId != other.distributorId)
            return false;
        if (projectId != other.projectId)
            return false;
        if (storeId != other.storeId)
            return false;
        if (userId != other.userId)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "PrimarySaleKey [storeId=" + storeId + ", distributorId="
                + distributorId + ", userId=" + userId + ", projectId="
                + projectId + ", currentDate=" + currentDate + "]";
    }


}
