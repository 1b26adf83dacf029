/*
 * Carries one user's beat plan ids, a start/end date range and a past month and year, tagged with
 * user and project ids, as a Gson-serialized request body. A caller fills every field at once
 * through the all-arguments constructor, and can adjust single fields through the setters before
 * sending. Gson reads the @SerializedName keys, so renaming a Java field is harmless but changing
 * a key string changes the JSON sent.
 */
package com.syvivik.webservice.apimodel.beatPlan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreMonthBeatPlanRequest {

	/**
	 * Stays null unless a list is passed in; default Gson leaves null fields out of the JSON, so a
	 * null list produces no "beatPlanList" key at all rather than an empty array.
	 */
	@SerializedName("beatPlanList")
	private List<String> beatPlanList = null;

	/**
	 * Dates travel as plain strings; no format is checked here, so whatever text the caller builds
	 * is sent unchanged.
	 */
	@SerializedName("endDate")
	private String endDate;

	/**
	 * Year and month are bare ints with no range check, so a month of 0 or 13 is sent exactly as
	 * given.
	 */
	@SerializedName("pastYear")
	private int pastYear;

	@SerializedName("userName")
	private String userName;

	@SerializedName("pastMonth")
	private int pastMonth;

	@SerializedName("userId")
	private int userId;

	@SerializedName("projectId")
	private int projectId;

	@SerializedName("startDate")
	private String startDate;

	public PreMonthBeatPlanRequest(List<String> beatPlanList, String endDate, int pastYear, String userName, int pastMonth, int userId, int projectId, String startDate) {
		this.beatPlanList = beatPlanList;
		this.endDate = endDate;
		this.pastYear = pastYear;
		this.userName = userName;
		this.pastMonth = pastMonth;
		this.userId = userId;
		this.projectId = projectId;
		this.startDate = startDate;
	}

	public List<String> getBeatPlanList() {
		return beatPlanList;
	}

	public void setBeatPlanList(List<String> beatPlanList) {
		this.beatPlanList = beatPlanList;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getPastYear() {
		return pastYear;
	}

	public void setPastYear(int pastYear) {
		this.pastYear = pastYear;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getPastMonth() {
		return pastMonth;
	}

	public void setPastMonth(int pastMonth) {
		this.pastMonth = pastMonth;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * Wraps every value in single quotes, ints and the list included, e.g. pastMonth 4 prints as
	 * pastMonth = '4' and a null list as beatPlanList = 'null'.
	 */
	@Override
	public String toString(){
		return 
				"PreMonthBeatPlanRequest{" + 
						"beatPlanList = '" + beatPlanList + '\'' + 
						",endDate = '" + endDate + '\'' + 
						",pastYear = '" + pastYear + '\'' + 
						",userName = '" + userName + '\'' + 
						",pastMonth = '" + pastMonth + '\'' + 
						",userId = '" + userId + '\'' + 
						",projectId = '" + projectId + '\'' + 
						",startDate = '" + startDate + '\'' + 
						"}";
	}
}
