/*
 * Request body for a sync call, built by one of two constructors; any field a constructor does not
 * take stays 0 or null.
 */
package com.syvivik.webservice.apimodel.marketactivity;

public class MarketActivitySyncRequest {
    private long userId;
    private long revisionId;
    private String userEmail;
    private String projectIds;
    private String questionnaireIds;
    private int appVersion;
    private String currentDate;
    private String languageCode;
    private int activityId;
    private long storeActivityId;
    private int approvalSource;

    /**
     * Sync variant carrying questionnaireIds; activityId, storeActivityId and approvalSource stay
     * 0.
     */
    public MarketActivitySyncRequest(long userId, long revisionId, String projectIds, String userEmail, String questionnaireIds, int appVersion, String currentDate, String languageCode) {
        this.userId = userId;
        this.revisionId = revisionId;
        this.projectIds = projectIds;
        this.userEmail = userEmail;
        this.questionnaireIds = questionnaireIds;
        this.appVersion = appVersion;
        this.currentDate = currentDate;
        this.languageCode = languageCode;
    }

    /**
     * Variant for one activity and store activity with an approval source; questionnaireIds stays
     * null. appVersion moves to the last argument, so callers must follow this argument order.
     */
    public MarketActivitySyncRequest(long userId, long revisionId, String projectIds, String userEmail, String currentDate, String languageCode, int activityId, long storeActivityId, int approvalSource, int appVersion) {
        this.userId = userId;
        this.revisionId = revisionId;
        this.projectIds = projectIds;
        this.userEmail = userEmail;
        this.currentDate = currentDate;
        this.languageCode = languageCode;
        this.activityId = activityId;
        this.storeActivityId = storeActivityId;
        this.approvalSource = approvalSource;
        this.appVersion = appVersion;
    }
}
