/*
 * Extends BeatPlanBaseReq, handing userId, uName, projectId and appVersion to its constructor, and
 * adds a date range, an optional forUsers string and a list of UploadBeatPlan entries.
 */
package com.syvivik.webservice.apimodel;

import java.util.ArrayList;
import java.util.List;

public class BeatPlanRequest extends BeatPlanBaseReq {
    private String startDate;
    private String endDate;
    private String forUsers;
    private List<UploadBeatPlan> beatPlanList;

    /**
     * forUsers stays null with this constructor.
     */
    public BeatPlanRequest(int userId, String uName, int projectId, String startDate, String endDate, int appVersion) {
        super(userId, uName, projectId, appVersion);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public BeatPlanRequest(int userId, String uName, int projectId, String startDate, String endDate, String forUsers, int appVersion) {
        super(userId, uName, projectId, appVersion);
        this.startDate = startDate;
        this.endDate = endDate;
        this.forUsers = forUsers;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Creates and stores an empty ArrayList on first use, so it never returns null and items added
     * to the returned list stay in the request. After setBeatPlanList(null), the next call starts
     * a fresh empty list.
     */
    public List<UploadBeatPlan> getBeatPlanList() {
        if (beatPlanList == null) {
            beatPlanList = new ArrayList<>();
        }
        return beatPlanList;
    }

    public void setBeatPlanList(List<UploadBeatPlan> beatPlanList) {
        this.beatPlanList = beatPlanList;
    }

    public String getForUsers() {
        return forUsers;
    }

    public void setForUsers(String forUsers) {
        this.forUsers = forUsers;
    }

}
