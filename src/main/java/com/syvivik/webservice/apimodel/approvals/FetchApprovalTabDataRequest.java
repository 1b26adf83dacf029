/*
 * Request naming a user, role and project, fixed at construction since it has no setters.
 */
package com.syvivik.webservice.apimodel.approvals;

import com.google.gson.annotations.SerializedName;

public class FetchApprovalTabDataRequest {

	@SerializedName("userId")
	private int userId;


	@SerializedName("userRoleId")
	private int userRoleId;

	@SerializedName("projectId")
	private int projectId;

	@SerializedName("userName")
	private String userName;

	/**
	 * Argument order is role, name, user, project, which differs from the field order; userId,
	 * userRoleId and projectId are all ints, so a swap compiles.
	 */
	public FetchApprovalTabDataRequest(int userRoleId, String userName, int userId, int projectId) {
		this.userRoleId = userRoleId;
		this.userName = userName;
		this.userId = userId;
		this.projectId = projectId;
	}

	public FetchApprovalTabDataRequest() {

	}

	@Override
	public String toString() {
		return "FetchApprovalTabDataRequest{" +
				"userRoleId = '" + userRoleId + '\'' +
				",userName = '" + userName + '\'' +
				",userId = '" + userId + '\'' +
				",projectId = '" + projectId + '\'' +
				"}";
	}
}
