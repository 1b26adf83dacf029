/*
 * Identifies a secondary-sale session by store and distributor, plus the user, project and date
 * value read when the key is built. Two keys are equal only when all five values match. hashCode
 * and equals use the same five fields, so the key works in hash-based collections.
 */
package com.syvivik.domain.service;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

public class SecondarySaleKey {
	
	private final int storeId;
	private final int distributorId;
	private final int userId;
	private final int projectId;
	private final long currentDate;
	
	public SecondarySaleKey(final int storeId,final int distributorId){
		this.storeId=storeId;
		this.distributorId=distributorId;
		this.userId=CurrentUserDetails.getUserId();
		this.projectId=CurrentUserDetails.getProjectId();
		// Read once here, so a key built after DateUtil.getCurrntDate returns a new value never
		// equals a key built before.
		this.currentDate=DateUtil.getCurrntDate();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the long into an int by XOR-ing its upper and lower 32 bits.
		result = prime * result + (int) (currentDate ^ (currentDate >>> 32));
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
		SecondarySaleKey other = (SecondarySaleKey) obj;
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
		return "SecondarySaleKey [storeId=" + storeId + ", distributorId="
				+ distributorId + ", userId=" + userId + ", projectId="
				+ projectId + ", currentDate=" + currentDate + "]";
	}
}
