/*
 * Carries the thirteen filter and paging values for one activity details query in a single object,
 * all set once by the constructor.
 */
package com.syvivik.model.ActivityDetailsModel;

public class ActivityDetailsRequest {
    /**
     * Fields are package-private and have no getters or setters, so only code in this package can
     * read or change them after construction.
     */
    int projectId;
    int userId;
    String userEmail;
    int pageSize;
    int startResponseId;
    int endResponseId;
    String activityIds;
    /**
     * Dates, activity ids and the user list are kept as the strings passed in; nothing here parses
     * or checks them.
     */
    String startDate;
    String endDate;
    String userList;
    int storeId;
    int totalResponse;
    int currentUserFlag;

    public ActivityDetailsRequest(int projectId, int userId, String userEmail, int pageSize, int startResponseId, int endResponseId, String activityIds, String startDate, String endDate, String userList,int storeId,int totalResponse,int currentUserFlag) {
        this.projectId = projectId;
        this.userId = userId;
        this.userEmail = userEmail;
        this.pageSize = pageSize;
        this.startResponseId = startResponseId;
        this.endResponseId = endResponseId;
        this.activityIds = activityIds;
        this.startDate = startDate;
        this.endDate = endDate;
        this.userList = userList;
        this.storeId = storeId;
        this.totalResponse = totalResponse;
        this.currentUserFlag = currentUserFlag;
    }
}
