package com.syvivik.model;

import com.syvivik.webservice.apimodel.callCenterModule.TeamTaskData;

import java.util.List;

public class TeamTaskGroupViewModel {
    private Integer id;
    private String name;
    private String createdDate;
    private int totalTask;
    private int overdueTask;
    private List<TeamTaskData> teamTaskDataList;

    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCreatedDate() { return createdDate; }
    public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }
    public int getTotalTask() { return totalTask; }
    public void setTotalTask(int totalTask) { this.totalTask = totalTask; }
    public int getOverdueTask() { return overdueTask; }
    public void setOverdueTask(int overdueTask) { this.overdueTask = overdueTask; }
    public List<TeamTaskData> getTeamTaskDataList() { return teamTaskDataList; }
    public void setTeamTaskDataList(List<TeamTaskData> teamTaskDataList) { this.teamTaskDataList = teamTaskDataList; }
}
