/*
 * Request sent to fetch previously synced activity, with JSON keys equal to field names. The two
 * constructors differ only in whether parentTransactionId or dateFlag is set, and the other one
 * stays 0.
 */
package com.syvivik.webservice.apimodel.marketactivity.outbound;

public class PreviousMarketActivitySyncRequest {
	private int userId;
	private int activityId;
	private int projectId;
	private String userEmail;
	private int storeId;
	private int dateFlag;
    private long parentTransactionId;
	
	public PreviousMarketActivitySyncRequest(int userId, long activityId, int projectId, String userEmail, int storeId, long parentTransactionId) {
		this.userId = userId;
		// Going through String and Integer.valueOf narrows the long, so any value outside the int
		// range, such as 3000000000, throws NumberFormatException.
		this.activityId = Integer.valueOf(String.valueOf(activityId));
		this.projectId = projectId;
		this.userEmail = userEmail;
		this.storeId = storeId;
        this.parentTransactionId = parentTransactionId;
	}

	/**
	 * Leaves parentTransactionId at 0.
	 */
	public PreviousMarketActivitySyncRequest(int userId, long activityId, int projectId, String userEmail, int storeId, int dateFlag) {
		this.userId = userId;
		this.activityId = Integer.valueOf(String.valueOf(activityId));
		this.projectId = projectId;
		this.userEmail = userEmail;
		this.storeId = storeId;
		this.dateFlag = dateFlag;
	}

}
