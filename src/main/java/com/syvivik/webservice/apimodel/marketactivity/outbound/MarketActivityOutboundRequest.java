/*
 * Request body for uploading one store activity and its answers. buildRequest reads the activity's
 * unsynced plain and repetitive answers from two DAOs, keyed by the store activity id and local
 * row id. It merges these with the current user from CurrentUserDetails and the app version and
 * device name from Gac. It then passes everything to the constructor, which turns the created date
 * into epoch-style text. Gson serializes the result using the annotated keys.
 */
package com.syvivik.webservice.apimodel.marketactivity.outbound;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.marketactivity.StoreActivity;

import java.util.List;

public class MarketActivityOutboundRequest {
	
    @SerializedName("uName")
	private String userName;
	
	@SerializedName("projectId")
	private long projectId;
	
	@SerializedName("userId")
	private long userId;
	
	@SerializedName("storeId")
	private long storeId;
	
	@SerializedName("distributorId")
	private long distributorId;
	
	@SerializedName("activityId")
	private long activityId;
	
	@SerializedName("activityDate")
	private String activityDate;
	
	/**
	 * Filled by buildRequest from the activity's store activity status, not from a separate
	 * completion flag.
	 */
	@SerializedName("isCompleted")
	private int isCompleted;
	
	@SerializedName("storeActivityId")
	private long storeActivityId;
	
	@SerializedName("answer")
	private List<ApiOutboundAnswer> answerList;

    @SerializedName("repetitiveAnswer")
    private List<ApiRepetitveOutboundAnswer> repetitiveAnswerList;

	@SerializedName("gpsLocation")
	private String gpsLocation;
	
	@SerializedName("gpsAccuracy")
	private float gpsAccuracy;
	
	@SerializedName("markForDelete")
	private int markForDelete; 
	
	/**
	 * These three fields have no annotation, so Gson writes them under their own field names.
	 */
	private int editedStoreActivityId;
	private int appVersion;
	private String deviceName;

	@SerializedName("assetId")
	private int assetId;

	/**
	 * Sent under the key parentResponseId, not under the Java field name.
	 */
	@SerializedName("parentResponseId")
	private int submittedStoreActivityId;

	@SerializedName("parentId")
	private int parentId;


	public MarketActivityOutboundRequest(String userName, long projectId,
            long userId, long storeId, long distributorId, long activityId,
            String createdDate, int isCompleted, long storeActivityId,
            List<ApiOutboundAnswer> answerList,
            List<ApiRepetitveOutboundAnswer> repetitiveAnswerList,
			String gpsLocation, float gpsAccuracy, int markForDelete,
			int editedStoreActivityId, int appVersion, String deviceName,
			int assetId, int submittedStoreActivityId, int parentId) {
		this.userName = userName;
		this.projectId = projectId;
		this.userId = userId;
		this.storeId = storeId;
		this.distributorId = distributorId;
		this.activityId = activityId;
		// The date string is turned into a long by DateUtil and then sent as that number's text,
		// for example "1700000000000" rather than a formatted date.
		this.activityDate = String.valueOf(DateUtil.convertDateTimeToLong(createdDate));
		this.isCompleted = isCompleted;
		this.storeActivityId = storeActivityId;
		this.answerList = answerList;
		this.repetitiveAnswerList = repetitiveAnswerList;
		this.gpsLocation = gpsLocation;
		this.gpsAccuracy = gpsAccuracy;
		this.markForDelete = markForDelete;
		this.editedStoreActivityId= editedStoreActivityId;
		this.appVersion = appVersion;
		this.deviceName= deviceName;
		this.assetId = assetId;
		this.submittedStoreActivityId = submittedStoreActivityId;
		this.parentId = parentId;
	}

	/**
	 * Each call creates fresh DAOs and queries both answer tables, so calling it twice queries
	 * twice. Only answers the DAOs return as unsynced are included, and the lists may be empty.
	 */
	public static MarketActivityOutboundRequest buildRequest(StoreActivity storeActivity) {
		List<ApiOutboundAnswer> answerList = new TblCompleteActivityDao()
                .fetchUnsyncedAnswerList(storeActivity.getStoreActivityId(), storeActivity.getLocalRowId());
        List<ApiRepetitveOutboundAnswer> repetitiveAnswerList = new TblRepetitiveActivityDao()
                .fetchUnsyncedAnswerList(storeActivity.getStoreActivityId(), storeActivity.getLocalRowId());
		// The user name and id come from the shared CurrentUserDetails state, so that state must
		// be set before a request is built.
		return new MarketActivityOutboundRequest(CurrentUserDetails.getUserName(), storeActivity.getProjectId(),
				CurrentUserDetails.getUserId(), storeActivity.getStoreId(), storeActivity.getDistributorId(),
				storeActivity.getActivityId(), storeActivity.getCreatedDate(),
				storeActivity.getStoreActivityStatus(), storeActivity.getStoreActivityId(),
				answerList, repetitiveAnswerList, storeActivity.getGpsLocation(),
				storeActivity.getGpsAccuracy(), storeActivity.getMarkForDelete(), storeActivity.getEditedStoreActivityId(),
				Gac.getInstance().appVersion(), Gac.getInstance().deviceName(),
				storeActivity.getAssetId(), storeActivity.getSubmittedStoreActivityId(), storeActivity.getParentId()
		);

	}

}
