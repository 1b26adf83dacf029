/*
 * Stores per-outlet campaign action rows in a local SQLite table and tracks which of them still
 * need uploading. insertData seeds rows from a server list with sent_flag 1, skipping any row
 * already keyed by store, project, perno id and message id. insertUpdateCurrentDateTransaction
 * records a user's status change with a timestamp and sets sent_flag to 0.
 * fetchPopCampaignActionUnsentData collects those rows, and updateUploadedCampaignKpiLocal sets
 * them back to 1 after upload. deleteSyncedCampaignActionTransaction then removes every row whose
 * flag is 1, including seeded rows that were never changed.
 */
package com.syvivik.database.dao.pernoOutletKpiActionNew;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletCampaignActionList;
import com.syvivik.webservice.apimodel.PernoOutletKpiModel;

import java.util.ArrayList;
import java.util.List;

public class TblPernoOutletCampaignActionDao extends BaseDao<PernoOutletCampaignActionList>{
	
	public TblPernoOutletCampaignActionDao(Context ctx) {
		super(ctx);
	}

	public TblPernoOutletCampaignActionDao() {}
	
	/**
	 * Public so other code can name this table when creating or querying it.
	 */
	public static final String TABLE_PERNO_OUTLET_CAMPAIGN_ACTION = "tbl_perno_outlet_campaign_action";
	
	private static final String ID = "_id";

    private static final String POP_CAMPAIGN_ACTION_STATUS = "pop_campaign_action_status";
    private static final String POP_CAMPAIGN_MSG_ID = "pop_campaign_msg_id";
    private static final String POP_CAMPAIGN_NAME = "pop_campaign_name";
    
    private static final String PERNO_OUTLET_KPI_ID = "perno_id";
    private static final String KPI_ID = "kpi_id";
    private static final String STORE_ID = "store_id";
    private static final String PROJECT_ID = "project_id";
    private static final String TRANSACTION_DATE_TIME = "transaction_date_time";
    private static final String SENT_FLAG = "sent_flag";

	/**
	 * The table has no unique constraint besides _id, so duplicate rows are kept out only by the
	 * check in insertData.
	 */
	public static final String CREATE_TABLE_PERNO_OUTLET_CAMPAIGN_ACTION = "create table if not exists " + TABLE_PERNO_OUTLET_CAMPAIGN_ACTION +
			"(" + ID + " integer primary key autoincrement, " +
			PERNO_OUTLET_KPI_ID + " integer , " +
            POP_CAMPAIGN_ACTION_STATUS + " int, " +
            POP_CAMPAIGN_MSG_ID + " int, " +
            POP_CAMPAIGN_NAME + " string, " +
			KPI_ID + " string, " +
            STORE_ID + " long, " +
            PROJECT_ID + " long, " +
            TRANSACTION_DATE_TIME + " long, " +
			SENT_FLAG + " int );";
	
	/**
	 * Inserts each list item that has no row yet for this model's store, project and id plus the
	 * item's message id. Existing rows are left as they are, so their status is not overwritten.
	 */
	public void insertData(List<PernoOutletCampaignActionList> popCampaignActionList, PernoOutletKpiModel pernoOutletKpiModel) {

		for (int i = 0; i < popCampaignActionList.size(); i++) {
			boolean isExist = checkIfCampaignDataPresent(pernoOutletKpiModel.getStoreId(), pernoOutletKpiModel.getProjectId(), pernoOutletKpiModel.getId(), popCampaignActionList.get(i).getPopCampaignMsgId());
			if (!isExist) {
				insertRowData(popCampaignActionList.get(i), pernoOutletKpiModel);
			}
		}
	}

	/**
	 * Combines the item's status, message id and name with the model's ids into one row.
	 * transaction_date_time is not set, so it stays NULL until insertUpdateCurrentDateTransaction
	 * fills it.
	 */
	private ContentValues getContentValues(PernoOutletCampaignActionList popCampaignList, PernoOutletKpiModel pernoOutletKpiModel){
		ContentValues values=new ContentValues();

		values.put(POP_CAMPAIGN_ACTION_STATUS,popCampaignList.getPopCampaignActionStatus());
		values.put(POP_CAMPAIGN_MSG_ID,popCampaignList.getPopCampaignMsgId());
		values.put(POP_CAMPAIGN_NAME,popCampaignList.getPopCampaignName());
		values.put(PERNO_OUTLET_KPI_ID,pernoOutletKpiModel.getId());
		values.put(KPI_ID,pernoOutletKpiModel.getKpiId());
		values.put(STORE_ID, pernoOutletKpiModel.getStoreId());
		values.put(PROJECT_ID,pernoOutletKpiModel.getProjectId());
		// Seeded rows start at 1 so they are not uploaded back until the user changes them.
		values.put(SENT_FLAG,1);

		return values;
	}

	@Override
	protected PernoOutletCampaignActionList cursorToObjectType(Cursor cursorSctList) {
		PernoOutletCampaignActionList popCampaignActionList = new PernoOutletCampaignActionList();

		popCampaignActionList.setPopCampaignActionStatus(cursorSctList.getInt(cursorSctList.getColumnIndexOrThrow(POP_CAMPAIGN_ACTION_STATUS)));
		popCampaignActionList.setPopCampaignMsgId(cursorSctList.getInt(cursorSctList.getColumnIndexOrThrow(POP_CAMPAIGN_MSG_ID)));
		popCampaignActionList.setPopCampaignName(cursorSctList.getString(cursorSctList.getColumnIndexOrThrow(POP_CAMPAIGN_NAME)));

		return popCampaignActionList;
	}
	
	private void insertRowData(PernoOutletCampaignActionList popCampaignActionList, PernoOutletKpiModel model){
		ContentValues contentValues = getContentValues(popCampaignActionList, model);
		objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_PERNO_OUTLET_CAMPAIGN_ACTION);
	}

	/**
	 * Returns every row for one project, store and kpi id in table order, or an empty list when
	 * none match.
	 */
	public List<PernoOutletCampaignActionList> fetchPopCampaignActionDetails(long projectId, long storeId, String kpiId) {
		String sql = "Select * from " + TABLE_PERNO_OUTLET_CAMPAIGN_ACTION + " where " +
						PROJECT_ID + " = " + projectId + " and "
					+ STORE_ID + " = " + storeId + " and "
					+ KPI_ID + " = '" + String.valueOf(kpiId).replace("'", "''") + "'";

		Cursor cursor = objDatabase.execRawQuery(sql);
		List<PernoOutletCampaignActionList> popCampaignActionLists = new ArrayList<>();
		if (cursor.getCount() > 0) {
			// The current row is read before the cursor moves, so the cursor must already sit on
			// the first row when execRawQuery returns it.
			do {
				PernoOutletCampaignActionList popCampaignActionList = cursorToObjectType(cursor);
				popCampaignActionLists.add(popCampaignActionList);
			}while (cursor.moveToNext());
		}
		cursor.close();
		return popCampaignActionLists;
	}

	/**
	 * Stores the new status with the current time and clears sent_flag so the row is picked up for
	 * upload.
	 */
	public void insertUpdateCurrentDateTransaction(PernoOutletCampaignActionList populatedPernoOutletCampaignActionList, long storeId) {
		String sql = "UPDATE " + TABLE_PERNO_OUTLET_CAMPAIGN_ACTION
				+ " SET " + POP_CAMPAIGN_ACTION_STATUS + " = " + populatedPernoOutletCampaignActionList.getPopCampaignActionStatus()
				+ " , " + TRANSACTION_DATE_TIME + " = " + DateUtil.getCurrentDateWithTime()
					+ " , " + SENT_FLAG + " = 0"
					+ " WHERE " + STORE_ID + " = " + storeId
                    + " AND " + POP_CAMPAIGN_MSG_ID + " = " + populatedPernoOutletCampaignActionList.getPopCampaignMsgId()
					+ " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
		objDatabase.executeUpdate(sql);

	}

	/**
	 * Returns true only when a stored row exists and its status differs from the given value. It
	 * returns false when no row matches or the status is unchanged. Only the first matching row is
	 * compared.
	 */
	public boolean checkCurrentFeedbackChange(long projectId, long storeId, String kpiId, int populatedPernoOutletCampaignActionList, int popCampaignMsgId) {
		String sql = "Select " + POP_CAMPAIGN_ACTION_STATUS + " from " + TABLE_PERNO_OUTLET_CAMPAIGN_ACTION + " where " +
				PROJECT_ID + " = " + projectId + " and "
				+ STORE_ID + " = " + storeId  + " and "
				+ POP_CAMPAIGN_MSG_ID + " = " + popCampaignMsgId + " and "
				+ KPI_ID + " = '" + String.valueOf(kpiId).replace("'", "''") + "'";

		Cursor cursor = objDatabase.execRawQuery(sql);
		if (cursor.getCount() > 0) {
			if (cursor.getInt(cursor.getColumnIndexOrThrow(POP_CAMPAIGN_ACTION_STATUS)) == populatedPernoOutletCampaignActionList) {
				cursor.close();
				return false;
			}
			else {
				cursor.close();
				return true;
			}
		}
		else {
			cursor.close();
			return false;
		}
	}

	/**
	 * Gathers rows that still need uploading for the current project and this perno id, ignoring
	 * rows whose store id is 0 or less.
	 */
	public List<PernoOutletCampaignActionList> fetchPopCampaignActionUnsentData(int pernoId) {
		String sql = "Select * from " + TABLE_PERNO_OUTLET_CAMPAIGN_ACTION + " where " +
				PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " and "
				+ PERNO_OUTLET_KPI_ID + " = " + pernoId + " and "
				+ STORE_ID + " > 0 " + " and "
				+ SENT_FLAG + " = 0 " + ";";

		Cursor cursor = objDatabase.execRawQuery(sql);
		List<PernoOutletCampaignActionList> popCampaignActionList = new ArrayList<>();
		if (cursor.getCount() > 0) {
			do {
				PernoOutletCampaignActionList populatedPernoOutletKpiDataModel = cursorToObjectDetails(cursor);
				popCampaignActionList.add(populatedPernoOutletKpiDataModel);
			}while (cursor.moveToNext());
		}
		cursor.close();
		return popCampaignActionList;
	}

	/**
	 * Builds the upload form of a row, with status, message id and timestamp. A NULL timestamp is
	 * read as 0 by getLong.
	 */
	protected PernoOutletCampaignActionList cursorToObjectDetails(Cursor cursor) {
		PernoOutletCampaignActionList popCampaignActionList = new PernoOutletCampaignActionList();
		popCampaignActionList.setPopCampaignActionStatus(cursor.getInt(cursor.getColumnIndexOrThrow(POP_CAMPAIGN_ACTION_STATUS)));
		popCampaignActionList.setPopCampaignMsgId(cursor.getInt(cursor.getColumnIndexOrThrow(POP_CAMPAIGN_MSG_ID)));
		popCampaignActionList.setTransactionDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(TRANSACTION_DATE_TIME)));
		return popCampaignActionList;
	}

	/**
	 * Marks this perno id's pending rows as sent once they have been uploaded. Only rows still at
	 * 0 are touched.
	 */
	public void updateUploadedCampaignKpiLocal(int pernoOutletKpiId, long projectId) {
		String sql = "UPDATE " + TABLE_PERNO_OUTLET_CAMPAIGN_ACTION
				+ " SET " + SENT_FLAG + " = " + 1
				+ " WHERE " + PERNO_OUTLET_KPI_ID + " = " + pernoOutletKpiId
				+ " AND " + PROJECT_ID + " = " + projectId
				+ " AND " + SENT_FLAG + " = " + 0 + " ;";
		objDatabase.executeUpdate(sql);
	}

	/**
	 * Deletes every row with flag 1. These are uploaded rows and also seeded rows the user never
	 * changed.
	 */
	public void deleteSyncedCampaignActionTransaction() {
		objDatabase.getWritableDB().execSQL("delete from " + TABLE_PERNO_OUTLET_CAMPAIGN_ACTION + " where " + SENT_FLAG + " = " + 1);
	}

	/**
	 * True when any row matches all four keys. These are the same keys insertData uses to skip
	 * duplicates.
	 */
	public boolean checkIfCampaignDataPresent(long storeId, long projectId, int pernoStoreId, int popCampaignMsgId) {
		String sql = "SELECT * FROM " + TABLE_PERNO_OUTLET_CAMPAIGN_ACTION + " WHERE " + STORE_ID + " = " + storeId
				+ " AND " + POP_CAMPAIGN_MSG_ID + " = " + popCampaignMsgId
				+ " AND " + PERNO_OUTLET_KPI_ID + " = " + pernoStoreId
				+ " AND "+ PROJECT_ID + " = " +projectId + " ;";

		Cursor cursor = objDatabase.execRawQuery(sql);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		else {
			cursor.close();
			return false;
		}
	}

	/**
	 * Counts all rows for the current project, store and perno id, e.g. 5 when five campaign rows
	 * were seeded.
	 */
	public int countRequiredtask(long storeId, int pernoId) {
		String sql = "Select * from " + TABLE_PERNO_OUTLET_CAMPAIGN_ACTION + " where " +
				PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " and "
				+ STORE_ID + " = " + storeId + " and "
				+ PERNO_OUTLET_KPI_ID + " = " + pernoId;

		Cursor cursor = objDatabase.execRawQuery(sql);
		if (cursor.getCount() > 0) {
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
		else {
			cursor.close();
			return 0;
		}
	}

	/**
	 * Counts rows whose status is above 0. With five rows, two of which have status 1, this
	 * returns 2 while countRequiredtask returns 5.
	 */
	public int countCompletedtask(long storeId, int pernoId) {
		String sql = "Select " + POP_CAMPAIGN_ACTION_STATUS + " from " + TABLE_PERNO_OUTLET_CAMPAIGN_ACTION + " where " +
				PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " and "
				+ STORE_ID + " = " + storeId  + " and "
				+ PERNO_OUTLET_KPI_ID + " = " + pernoId + " and "
				+ POP_CAMPAIGN_ACTION_STATUS + " > 0 " + ";";

		Cursor cursor = objDatabase.execRawQuery(sql);
		if (cursor.getCount() > 0) {
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
		else {
			cursor.close();
			return 0;
		}
	}

}
