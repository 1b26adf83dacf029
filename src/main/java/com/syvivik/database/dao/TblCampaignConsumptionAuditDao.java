/*
 * Keeps local campaign consumption audits, one logical record per store, campaign and project, and
 * tracks each record's upload state in sent_flag. Incoming lists enter through insertList or
 * insertUpdateList as audited rows (flag 1) or key-only placeholders (flag -1). A user's audit is
 * saved through updateAuditedData with flag 0. fetchUnsentData collects flag-0 rows for the
 * current user and project, and updateUploadedLocal moves them to flag 1 after upload. Replacing a
 * record is always done as a delete by the store/campaign/project triple followed by an insert, so
 * the triple stays unique across these paths.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.CampaignConsumptionAuditData;
import com.syvivik.database.model.TblCampaignConsumptionAudit;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TblCampaignConsumptionAuditDao extends
		BaseDao<TblCampaignConsumptionAudit> {

	private static final String CAMPAIGN_ID = "campaign_id";
	private static final String CAMPAIGN_NAME = "campaign_name";
	private static final String STORE_ID = "store_id";
	private static final String PROJECT_ID = "project_id";
	private static final String USER_ID = "user_id";
	private static final String PRE_CAMP = "pre_camp";
	private static final String ON_CAMP = "on_camp";
	private static final String POST_CAMP = "post_camp";
	private static final String PLAN_ID = "plan_id";
	private static final String CREATED_DATE = "created_date";
	private static final String GPS = "gps_location";
	private static final String GPS_ACCURACY = "gps_accuracy";
	/**
	 * sent_flag values used in this class: -1 means not audited, 0 means audited locally and
	 * waiting for upload, and 1 means audited with nothing pending.
	 */
	private static final String SENT_FLAG = "sent_flag";
	private static final String TABLE_CAMPAIGN_CONSUMPTION_AUDIT = "tbl_campaign_consumption_audit";
	
	/**
	 * primary_key is the local row key; fetchUnsentData uses it to delete single rows, while all
	 * other methods address rows by store, campaign and project.
	 */
	public static final String CREATE_TABLE_CAMPAIGN_CONSUMPTION_AUDIT_QUERY = "create table if not exists "
			+ TABLE_CAMPAIGN_CONSUMPTION_AUDIT
			+ "( primary_key integer primary key autoincrement, "
			+ CAMPAIGN_ID
			+ " integer not null, "
			+ CAMPAIGN_NAME
			+ " String not null, "
			+ STORE_ID
			+ " integer not null, "
			+ PROJECT_ID
			+ " integer not null, "
			+ USER_ID
			+ " integer null, "
			+ PRE_CAMP
			+ " String null, "
			+ ON_CAMP
			+ " String null, "
			+ POST_CAMP
			+ " String null, "
			+ PLAN_ID
			+ " integer null, "
			+ CREATED_DATE
			+ " String null, "
			+ GPS
			+ " String null, "
			+ GPS_ACCURACY
			+ " float null, "
			+ SENT_FLAG
			+ " int not null"
			+ ");";

	public TblCampaignConsumptionAuditDao(Context context) {
		super(context);
	}
	
	public TblCampaignConsumptionAuditDao(){
		super();
	}
	
	/**
	 * 
	 * @param campaignConsumptionAuditList
	 *             : list of campaign consumption audits to insert
	 */
	public void insertList(List<TblCampaignConsumptionAudit> campaignConsumptionAuditList) {
		/**
		 * audited entries are stored with sent_flag 1, the rest with sent_flag -1
		 */
		for (TblCampaignConsumptionAudit objCampaignAudit : campaignConsumptionAuditList) {
			// Rows are only appended here; no existing row for the same store, campaign and
			// project is removed first.
			if (objCampaignAudit.getIsAudited() == 1) {
				insertAuditedData(objCampaignAudit);
			} else {
				insertAudit(objCampaignAudit);
			}
		}

	}
	
	/**
	 * @param objCampaignAudit 
	 * audited campaign data, stored with sent_flag 1
	 */
	private long insertAuditedData(TblCampaignConsumptionAudit objCampaignAudit) {
		ContentValues cv = getAuditedContentValues(objCampaignAudit);
		return objDatabase.WriteSingleRecord(cv,
				TABLE_CAMPAIGN_CONSUMPTION_AUDIT);
	}
	
	private ContentValues getAuditedContentValues(
			TblCampaignConsumptionAudit objCampaignAudit) {

		// Writes every audit column and fixes the flag at 1; updateAuditedData reuses these values
		// and then overrides the flag with 0.
		ContentValues contentValues = new ContentValues();
		contentValues.put(CAMPAIGN_ID, objCampaignAudit.getCampaignId());
		contentValues.put(CAMPAIGN_NAME, objCampaignAudit.getCampaignName());
		contentValues.put(STORE_ID, objCampaignAudit.getStoreId());
		contentValues.put(PROJECT_ID, objCampaignAudit.getProjectId());
		contentValues.put(USER_ID, objCampaignAudit.getUserId());
		contentValues.put(PRE_CAMP, objCampaignAudit.getPreCamp());
		contentValues.put(ON_CAMP, objCampaignAudit.getOnCamp());
		contentValues.put(POST_CAMP, objCampaignAudit.getPostCamp());
		contentValues.put(PLAN_ID, objCampaignAudit.getPlanId());
		contentValues.put(CREATED_DATE, objCampaignAudit.getCreatedDate());
		contentValues.put(GPS, objCampaignAudit.getGpsLocation());
		contentValues.put(GPS_ACCURACY, objCampaignAudit.getGpsAccuracy());
		contentValues.put(SENT_FLAG, 1);
		return contentValues;
	}
	
	
	/**
	 * @param objCampaignAudit : campaign audit object to be inserted
	 */
	private long insertAudit(TblCampaignConsumptionAudit objCampaignAudit) {
		ContentValues cv = getAuditContentValues(objCampaignAudit);
		return objDatabase.WriteSingleRecord(cv,
				TABLE_CAMPAIGN_CONSUMPTION_AUDIT);
	}

	/**
	 * @param objCampaignAudit : campaign audit object to be inserted
	 */
	private ContentValues getAuditContentValues(
			TblCampaignConsumptionAudit objCampaignAudit) {

		// Only the four key columns and the flag are set, so the audit columns stay NULL;
		// convertCursorToAuditData reads back exactly these columns.
		ContentValues contentValues = new ContentValues();
		contentValues.put(CAMPAIGN_ID, objCampaignAudit.getCampaignId());
		contentValues.put(CAMPAIGN_NAME, objCampaignAudit.getCampaignName());
		contentValues.put(STORE_ID, objCampaignAudit.getStoreId());
		contentValues.put(PROJECT_ID, objCampaignAudit.getProjectId());
		contentValues.put(SENT_FLAG, -1);

		return contentValues;
	}
	
	/**
	 * @param campaignData
	 *  Inserting / Updating audit data on basis of campaign_id and store_id with respect to project_id
	 */
	public void insertUpdateList(
			List<TblCampaignConsumptionAudit> campaignData) {
		// Removes every flag-1 row first, so the incoming list replaces them; rows with flag 0 or
		// -1 stay in place.
		objDatabase.executeUpdate("DELETE FROM " + TABLE_CAMPAIGN_CONSUMPTION_AUDIT
				+ " WHERE " + SENT_FLAG + " = 1"+";");

		// The snapshot is read after the delete and is used to find an existing local row for each
		// incoming entry.
		List<CampaignConsumptionAuditData> campaignAuditObjList = getCampaignAuditData();

		for (TblCampaignConsumptionAudit objCampaignAudit : campaignData) {
			CampaignConsumptionAuditData campaignObj = getCampaignObj(
					campaignAuditObjList,
					objCampaignAudit);
			// A matching local row whose flag is not 1 is left unchanged, so pending (0) and
			// not-audited (-1) rows win over the incoming entry.
			if (campaignObj != null) {
				if (campaignObj.getSentFlag()==1) {
					objDatabase.executeUpdate("DELETE FROM "
							+ TABLE_CAMPAIGN_CONSUMPTION_AUDIT + " WHERE "
							+ STORE_ID + " = " + objCampaignAudit.getStoreId()
							+ " AND " + CAMPAIGN_ID + " = "
							+ objCampaignAudit.getCampaignId() + " AND "
							+ PROJECT_ID + " = "
							+ objCampaignAudit.getProjectId() + ";");
					insertAuditedData(objCampaignAudit);
				}
			} else {
				// With no local row, the entry is stored as audited (flag 1) or as a placeholder
				// (flag -1) depending on isAudited.
				if (objCampaignAudit.getIsAudited() == 1) {
					insertAuditedData(objCampaignAudit);
				} else {
					insertAudit(objCampaignAudit);
				}
			}
		}
	}

	/**
	 * @param campaignData
	 *            : campaign data
	 * @param currentCampaignData
	 *            : Current campaign audit data
	 */
	private CampaignConsumptionAuditData getCampaignObj(
			List<CampaignConsumptionAuditData> campaignData,
            TblCampaignConsumptionAudit currentCampaignData) {

		// A linear scan that returns the first row equal on store, campaign and project, or null;
		// across insertUpdateList it costs incoming entries times local rows.
		for (CampaignConsumptionAuditData obj : campaignData) {
			if (currentCampaignData.getStoreId() == obj.getStoreId()
					&& currentCampaignData.getCampaignId() == obj
							.getCampaignId()
					&& currentCampaignData.getProjectId() == obj
					.getProjectId()) {
				return obj;
			}
		}
		return null;
	}

	/**
	 * @return list of campaign audit data
	 */
	public List<CampaignConsumptionAuditData> getCampaignAuditData() {

		List<CampaignConsumptionAuditData> campaignObjList = new ArrayList<>();

		// Reads rows of every project and store; only the three key columns and the flag are
		// mapped into the result.
		String query = "SELECT * FROM "
				+ TABLE_CAMPAIGN_CONSUMPTION_AUDIT
				+ " ASC" + ";";

		Cursor csr = objDatabase.execRawQuery(query);

		if (csr.getCount() > 0) {
			do {
				CampaignConsumptionAuditData tblObj = new CampaignConsumptionAuditData();
				tblObj.setCampaignId(csr.getInt(csr
						.getColumnIndexOrThrow(CAMPAIGN_ID)));
				tblObj.setSentFlag(csr.getInt(csr
						.getColumnIndexOrThrow(SENT_FLAG)));
				tblObj.setProjectId(csr.getInt(csr
						.getColumnIndexOrThrow(PROJECT_ID)));
				tblObj.setStoreId(csr.getInt(csr
						.getColumnIndexOrThrow(STORE_ID)));

				campaignObjList.add(tblObj);
			} while (csr.moveToNext());
		}
		csr.close();

		return campaignObjList;

	}
	
	public List<TblCampaignConsumptionAudit> fetchCampaignAuditList(
			int storeId) {
		List<TblCampaignConsumptionAudit> campaignAuditObjList = new ArrayList<>();

		Calendar calendar = Calendar.getInstance();
		// Today's date is formatted as yyyyMMdd and concatenated unquoted into the SQL, so it is
		// compared with campaine_end as a number.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",
				Locale.US);
		String strEndDate = dateFormat.format(calendar.getTime());

		/*
		 * Fetches the campaign audit data of the store, excluding campaigns
		 * of the project that end today or later. Rows with sent_flag -1 are
		 * not audited, all other rows are audited.
		 */
		String query = "SELECT * FROM "
			  + TABLE_CAMPAIGN_CONSUMPTION_AUDIT
			  + " WHERE " + STORE_ID + " = " + storeId
			  + " AND "
			  + PROJECT_ID
			  + " = "
			  + CurrentUserDetails.getProjectId()
			  + " AND "
			  + CAMPAIGN_ID
			  + " NOT IN (SELECT " 
			  + "campaine_id"
			  + " FROM "
			  + "tbl_campaine"
			  + " WHERE " 
			  + "project_id"
			  + " = "
			  + CurrentUserDetails.getProjectId() 
			  + " AND "
			  + "campaine_end"
			  + " >= "
			  + strEndDate
			  + ") ORDER BY "
			  + CAMPAIGN_NAME
			  + " ASC" + ";";

		Cursor csr = objDatabase.execRawQuery(query);
		if (csr.getCount() > 0) {
			do {
				// Rows with flag 0 and flag 1 both map to full audited objects; only -1 produces a
				// key-only object with isAudited 0.
				int sentFlag = (csr.getInt(csr
						.getColumnIndexOrThrow(SENT_FLAG)));

				if (sentFlag == -1) {
					/**
					 * if sent flag is -1, means no campaign audit is performed
					 */
					campaignAuditObjList.add(convertCursorToAuditData(csr));
				} else {
					/**
					 * otherwise campaign audit is performed
					 */
					campaignAuditObjList.add(convertCursorToAuditedData(csr));
				}
			} while (csr.moveToNext());
		}

		csr.close();
		return campaignAuditObjList;
	}

	/**
	 * Maps every audit column and marks the object as audited; fetchUnsentData also uses it to
	 * build the upload list.
	 */
	private TblCampaignConsumptionAudit convertCursorToAuditedData(Cursor cursor) {

		TblCampaignConsumptionAudit tblObj = new TblCampaignConsumptionAudit();
		tblObj.setCampaignId(cursor.getInt(cursor.getColumnIndexOrThrow(CAMPAIGN_ID)));
		tblObj.setCampaignName(cursor.getString(cursor
				.getColumnIndexOrThrow(CAMPAIGN_NAME)));
		tblObj.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
		tblObj.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
		tblObj.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
		tblObj.setPreCamp(cursor.getString(cursor.getColumnIndexOrThrow(PRE_CAMP)));
		tblObj.setOnCamp(cursor.getString(cursor.getColumnIndexOrThrow(ON_CAMP)));
		tblObj.setPostCamp(cursor.getString(cursor.getColumnIndexOrThrow(POST_CAMP)));
		tblObj.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE)));
		tblObj.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
		tblObj.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
		tblObj.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(GPS_ACCURACY)));

		tblObj.setIsAudited(1);
		return tblObj;

	}
	
	
	private TblCampaignConsumptionAudit convertCursorToAuditData(Cursor cursor) {

		TblCampaignConsumptionAudit tblObj = new TblCampaignConsumptionAudit();
		tblObj.setCampaignId(cursor.getInt(cursor.getColumnIndexOrThrow(CAMPAIGN_ID)));
		tblObj.setCampaignName(cursor
				.getString(cursor.getColumnIndexOrThrow(CAMPAIGN_NAME)));
		tblObj.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
		tblObj.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));

		tblObj.setIsAudited(0);
		return tblObj;

	}
	
	/**
	 * @param campaignAuditData
	 *  Replaces the local campaign audit data and marks it as not yet uploaded
	 */
	public void updateAuditedData(
			TblCampaignConsumptionAudit campaignAuditData) {
		// The delete before the insert keeps a single row per store, campaign and project,
		// whatever flag the old row had.
		objDatabase.executeUpdate("DELETE FROM " + TABLE_CAMPAIGN_CONSUMPTION_AUDIT
				+ " WHERE " + STORE_ID + " = "
				+ campaignAuditData.getStoreId() + " AND "
				+ CAMPAIGN_ID + " = "
				+ campaignAuditData.getCampaignId() + " AND "
				+ PROJECT_ID + " = "
				+ campaignAuditData.getProjectId() + ";");

		ContentValues cv = getAuditedContentValues(campaignAuditData);
		/**
		 * sent_flag 0 indicates data is pending upload
		 */
		cv.put(SENT_FLAG, 0);
		objDatabase.WriteSingleRecord(cv, TABLE_CAMPAIGN_CONSUMPTION_AUDIT);

	}
	
	public List<TblCampaignConsumptionAudit> fetchUnsentData(){

		List<TblCampaignConsumptionAudit> unsentDataList = new ArrayList<>();
		
		// Maps a project id to a date string. A null map, or a project without an entry, means the
		// row is returned without any date check.
		TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao(); 
		HashMap<Integer, String> projectActiveDateMap = tblActiveInactiveDao.fetchProjectActiveStatus();	
		
		// Selects only pending rows (flag 0) of the current user with a store id above 0,
		// belonging to the current project or to project 0.
		String query = "SELECT * FROM " + TABLE_CAMPAIGN_CONSUMPTION_AUDIT
				+ " WHERE " + STORE_ID + " > 0" + " AND " + USER_ID + " = "
				+ CurrentUserDetails.getUserId()
				+ " AND ("
				+ PROJECT_ID
				+ " = "
				+ CurrentUserDetails.getProjectId()
				+ " OR " + PROJECT_ID + " = 0 ) AND "
				+ SENT_FLAG + " = 0" + ";";

		Cursor csr = objDatabase.execRawQuery(query);
		
		if (csr.getCount() > 0) {
			do {
				if(projectActiveDateMap != null && projectActiveDateMap.get(csr.getInt(csr
						.getColumnIndexOrThrow(PROJECT_ID))) != null){
					// Both dates are turned into longs by DateUtil. If the record's created_date
					// gives a larger value than the project's date, the row is deleted from the
					// table and left out; an equal or smaller value keeps it in the list.
					long campaignConsumptionDate = DateUtil.convertDateTimeToLongYear(csr.getString(csr
							.getColumnIndexOrThrow(CREATED_DATE)));
					long projectActiveDate = DateUtil.convertToLongDateMonthYear(projectActiveDateMap.get(csr.getInt(csr
							.getColumnIndexOrThrow(PROJECT_ID))));
					
					// records created after the project's status date are discarded
					if(campaignConsumptionDate > projectActiveDate){
						objDatabase.DeleteSingleRecord("primary_key", csr.getLong(csr.getColumnIndexOrThrow("primary_key")),
								TABLE_CAMPAIGN_CONSUMPTION_AUDIT);
					}else{
						unsentDataList.add(convertCursorToAuditedData(csr));
					}
				}else{
					unsentDataList.add(convertCursorToAuditedData(csr));
				}
			} while (csr.moveToNext());
		}
		csr.close();
		return unsentDataList;
	}
	
	
	/**
	 * @param campaignData
	 *  Update locally store that, data is uploaded 
	 *  so that, it wont be uploaded again
	 */
	public void updateUploadedLocal(
			TblCampaignConsumptionAudit campaignData) {

		// Moving the flag to 1 makes fetchUnsentData, which reads only flag 0, skip these rows. It
		// also lets the next insertUpdateList delete and replace them.
		objDatabase.executeUpdate("UPDATE " + TABLE_CAMPAIGN_CONSUMPTION_AUDIT
				+ " SET " + SENT_FLAG + " = 1" + " WHERE " + STORE_ID + " = "
				+ campaignData.getStoreId() + " AND " + CAMPAIGN_ID + " = "
				+ campaignData.getCampaignId() + " AND " + PROJECT_ID + " = "
				+ campaignData.getProjectId() + ";");
	}
	
	
	public List<UnsyncedDataDetail> fetchUnsentDataDetail(){
		// Delegates to BaseDao, passing this table with its date column and its flag column.
		return super.fetchUnsentDataDetail(TABLE_CAMPAIGN_CONSUMPTION_AUDIT, CREATED_DATE, SENT_FLAG);
	}
	
	
	public void updateStoreId(int projectID, int oldPrimaryKey, int newPrimaryKey){
		// Moves rows of one project from the old store id to the new one. For example,
		// oldPrimaryKey 5 and newPrimaryKey 120 in project 3 rewrite only project 3's rows; other
		// projects keep store 5.
		String query = "UPDATE "+TABLE_CAMPAIGN_CONSUMPTION_AUDIT+ " SET "+STORE_ID+" = "+newPrimaryKey
		               + " WHERE "+ STORE_ID +" = "+ oldPrimaryKey +" AND "+ PROJECT_ID + " = "+ projectID;
		objDatabase.executeUpdate(query);
	}
}
