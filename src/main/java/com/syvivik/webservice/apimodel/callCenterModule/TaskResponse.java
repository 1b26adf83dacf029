/*
 * Splits a task listing into the current user's tasks under "myTask" and team tasks under
 * "teamTask". Gson maps each JSON key to a differently named Java field through @SerializedName,
 * so the key strings, not the field names, must match the JSON.
 */
package com.syvivik.webservice.apimodel.callCenterModule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskResponse {

	/**
	 * Stays null when the key is absent from the JSON, so callers must check for null before
	 * iterating either list.
	 */
	@SerializedName("myTask")
	private List<MyTaskData> myTaskDataLists = null;

	@SerializedName("teamTask")
	private List<TeamTaskData> teamTaskDataLists = null;

	public List<MyTaskData> getMyTaskDataLists() {
		return myTaskDataLists;
	}

	public void setMyTaskDataLists(List<MyTaskData> myTaskDataLists) {
		this.myTaskDataLists = myTaskDataLists;
	}

	public List<TeamTaskData> getTeamTaskDataLists() {
		return teamTaskDataLists;
	}

	public void setTeamTaskDataLists(List<TeamTaskData> teamTaskDataLists) {
		this.teamTaskDataLists = teamTaskDataLists;
	}
}
