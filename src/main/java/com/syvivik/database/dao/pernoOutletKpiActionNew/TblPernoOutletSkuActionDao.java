/*
 * Keeps per-outlet SKU action rows in a local SQLite table and moves them through a sent-flag
 * cycle. Server lists are inserted through insertData with sent_flag 1, skipping rows already
 * keyed by store, project, perno id and message id. A user's status change goes through
 * insertUpdateCurrentDateTransaction, which stamps the time and sets the flag to 0.
 * fetchPopSkuActionUnsentData reads those rows for upload, and updateUploadedSkuKpiLocal sets them
 * back to 1. deleteSyncedSkuActionTransaction then drops every flag-1 row.
 */
package com.syvivik.database.dao.pernoOutletKpiActionNew;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletSkuActionList;
import com.syvivik.webservice.apimodel.PernoOutletKpiModel;

import java.util.ArrayList;
import java.util.List;

public class TblPernoOutletSkuActionDao extends BaseDao<PernoOutletSkuActionList>{
	
	public TblPernoOutletSkuActionDao(Context ctx) {
		super(ctx);
	}

	public TblPernoOutletSkuActionDao() {}
	
	public static final String TABLE_PERNO_OUTLET_SKU_ACTION = "tbl_perno_outlet_sku_action";
	
	private static final String ID = "_id";

	private static final String POP_SKU_ACTION_STATUS = "pop_sku_action_status";
	private static final String POP_SKU_MSG_ID = "pop_sku_msg_id";
	private static final String POP_SKU_NAME = "pop_sku_name";

	private static final String PERNO_OUTLET_KPI_ID = "perno_id";
	private static final String KPI_ID = "kpi_id";
	private static final String STORE_ID = "store_id";
	private static final String PROJECT_ID = "project_id";
	private static final String TRANSACTION_DATE_TIME = "transaction_date_time";
	private static final String SENT_FLAG = "sent_flag";

	/**
	 * Only _id is unique, so duplicate prevention depends on insertData calling
	 * checkIfSkuDataPresent first.
	 */
	public static final String CREATE_TABLE_PERNO_OUTLET_SKU_ACTION = "create table if not exists " + TABLE_PERNO_OUTLET_SKU_ACTION +
			"(" + ID + " integer primary key autoincrement, " +
			PERNO_OUTLET_KPI_ID + " integer , " +
            POP_SKU_ACTION_STATUS + " int, " +
            POP_SKU_MSG_ID + " int, " +
            POP_SKU_NAME + " string, " +
			KPI_ID + " string, " +
            STORE_ID + " long, " +
            PROJECT_ID + " long, " +
            TRANSACTION_DATE_TIME + " long, " +
			SENT_FLAG + " int );";
	
	/**
	 * Merges the SKU item with the model's perno id, kpi id, store and project. The timestamp is
	 * left NULL, and the flag starts at 1 so a freshly seeded row is not queued for upload.
	 */
	private ContentValues getContentValues(PernoOutletSkuActionList populatedPernoOutletSkuList, PernoOutletKpiModel model) {
		ContentValues values = new ContentValues();
		values.put(POP_SKU_ACTION_STATUS,populatedPernoOutletSkuList.getPopSkuActionStatus());
		values.put(POP_SKU_MSG_ID,populatedPernoOutletSkuList.getPopSkuMsgId());
		values.put(POP_SKU_NAME,populatedPernoOutletSkuList.getPopSkuName());
		values.put(PERNO_OUTLET_KPI_ID, model.getId());
		values.put(KPI_ID, model.getKpiId());
		values.put(STORE_ID, model.getStoreId());
		values.put(PROJECT_ID, model.getProjectId());
		values.put(SENT_FLAG,1);
		return values;
	}
	
	/**
	 * Inserts only items with no matching row, so calling it again with the same list adds nothing
	 * and keeps any status the user already set.
	 */
	public void insertData(List<PernoOutletSkuActionList> populatedPernoOutletSkuList, PernoOutletKpiModel model) {
		for (int i = 0; i < populatedPernoOutletSkuList.size(); i++) {
			boolean isExist = checkIfSkuDataPresent(model.getStoreId(), model.getProjectId(), model.getId(), populatedPernoOutletSkuList.get(i).getPopSkuMsgId());
			if (!isExist) {
				insertRowData(populatedPernoOutletSkuList.get(i), model);
			}
		}
	}
	
	private void insertRowData(PernoOutletSkuActionList populatedPernoOutletSkuList, PernoOutletKpiModel model){
		ContentValues contentValues = getContentValues(populatedPernoOutletSkuList, model);
		objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_PERNO_OUTLET_SKU_ACTION);
	}

	/**
	 * Returns all rows for a project, store and kpi id, or an empty list. The kpi id is quoted
	 * with single quotes doubled, and a null id becomes the text null.
	 */
	public List<PernoOutletSkuActionList> fetchPopSkuActionDetails(long projectId, long storeId, String kpiId) {
		String sql = "Select * from " + TABLE_PERNO_OUTLET_SKU_ACTION + " where " +
				PROJECT_ID + " = " + projectId + " and "
				+ STORE_ID + " = " + storeId + " and "
				+ KPI_ID + " = '" + String.valueOf(kpiId).replace("'", "''") + "'";

		Cursor cursor = objDatabase.execRawQuery(sql);
		List<PernoOutletSkuActionList> popSkuActionLists = new ArrayList<>();
		if (cursor.getCount() > 0) {
			// Reads the current row before moving on, so the cursor must already be on the first
			// row when execRawQuery returns it.
			do {
				PernoOutletSkuActionList popSkuActionLis = cursorToObjectType(cursor);
				popSkuActionLists.add(popSkuActionLis);
			}while (cursor.moveToNext());
		}
		cursor.close();
		return popSkuActionLists;
	}

	@Override
	protected PernoOutletSkuActionList cursorToObjectType(Cursor cursorSctList) {
		PernoOutletSkuActionList popSkuActionList = new PernoOutletSkuActionList();
		popSkuActionList.setPopSkuActionStatus(cursorSctList.getInt(cursorSctList.getColumnIndexOrThrow(POP_SKU_ACTION_STATUS)));
		popSkuActionList.setPopSkuMsgId(cursorSctList.getInt(cursorSctList.getColumnIndexOrThrow(POP_SKU_MSG_ID)));
		popSkuActionList.setPopSkuName(cursorSctList.getString(cursorSctList.getColumnIndexOrThrow(POP_SKU_NAME)));
		return popSkuActionList;
	}

	/**
	 * Saves a status change with the current time and clears sent_flag. The project is taken from
	 * CurrentUserDetails, and rows are matched only by store and message id, so every perno id and
	 * kpi id row with that pair is updated.
	 */
	public void insertUpdateCurrentDateTransaction(PernoOutletSkuActionList populatedPernoOutletSkuActionList, long storeId) {
		String sql = "UPDATE " + TABLE_PERNO_OUTLET_SKU_ACTION
				+ " SET " + POP_SKU_ACTION_STATUS + " = " + populatedPernoOutletSkuActionList.getPopSkuActionStatus()
				+ " , " + TRANSACTION_DATE_TIME + " = " + DateUtil.getCurrentDateWithTime()
				+ " , " + SENT_FLAG + " = 0"
				+ " WHERE " + STORE_ID + " = " + storeId
				+ " AND " + POP_SKU_MSG_ID + " = " + populatedPernoOutletSkuActionList.getPopSkuMsgId()
				+ " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
		objDatabase.executeUpdate(sql);

	}

	/**
	 * Reports whether the given status differs from the stored one. The result is false when no
	 * row matches, and only the first matching row is read.
	 */
	public boolean checkCurrentFeedbackChange(long projectId, long storeId, String kpiId, int popSkuActionStatus, int popSkuMsgId) {
		String sql = "Select " + POP_SKU_ACTION_STATUS + " from " + TABLE_PERNO_OUTLET_SKU_ACTION + " where " +
				PROJECT_ID + " = " + projectId + " and "
				+ STORE_ID + " = " + storeId  + " and "
				+ POP_SKU_MSG_ID + " = " + popSkuMsgId + " and "
				+ KPI_ID + " = '" + String.valueOf(kpiId).replace("'", "''") + "'";

		Cursor cursor = objDatabase.execRawQuery(sql);
		if (cursor.getCount() > 0) {
			if (cursor.getInt(cursor.getColumnIndexOrThrow(POP_SKU_ACTION_STATUS)) == popSkuActionStatus) {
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
	 * Rows for the current project and this perno id that are still pending upload, excluding
	 * store ids of 0 or below.
	 */
	public List<PernoOutletSkuActionList> fetchPopSkuActionUnsentData(int pernoId) {
		String sql = "Select * from " + TABLE_PERNO_OUTLET_SKU_ACTION + " where " +
				PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " and "
				+ PERNO_OUTLET_KPI_ID + " = " + pernoId + " and "
				+ STORE_ID + " > 0 " + " and "
				+ SENT_FLAG + " = 0 " + ";";

		Cursor cursor = objDatabase.execRawQuery(sql);
		List<PernoOutletSkuActionList> popSkuActionList = new ArrayList<>();
		if (cursor.getCount() > 0) {
			do {
				PernoOutletSkuActionList populatedPernoOutletKpiDataModel = cursorToObjectDetails(cursor);
				popSkuActionList.add(populatedPernoOutletKpiDataModel);
			}while (cursor.moveToNext());
		}
		cursor.close();
		return popSkuActionList;
	}

	/**
	 * Upload form of a row. A NULL transaction time comes back as 0 from getLong.
	 */
	protected PernoOutletSkuActionList cursorToObjectDetails(Cursor cursor) {
		PernoOutletSkuActionList popSkuActionList = new PernoOutletSkuActionList();
		popSkuActionList.setPopSkuActionStatus(cursor.getInt(cursor.getColumnIndexOrThrow(POP_SKU_ACTION_STATUS)));
		popSkuActionList.setPopSkuMsgId(cursor.getInt(cursor.getColumnIndexOrThrow(POP_SKU_MSG_ID)));
		popSkuActionList.setTransactionDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(TRANSACTION_DATE_TIME)));
		return popSkuActionList;
	}

	/**
	 * Called after a successful upload; only rows still at 0 for this perno id and project are
	 * flipped to 1.
	 */
	public void updateUploadedSkuKpiLocal(int pernoOutletKpiId, long projectId) {
		String sql = "UPDATE " + TABLE_PERNO_OUTLET_SKU_ACTION
				+ " SET " + SENT_FLAG + " = " + 1
				+ " WHERE " + PERNO_OUTLET_KPI_ID + " = " + pernoOutletKpiId
				+ " AND " + PROJECT_ID + " = " + projectId
				+ " AND " + SENT_FLAG + " = " + 0 + " ;";
		objDatabase.executeUpdate(sql);
	}

	/**
	 * Removes every row flagged 1, which covers uploaded rows and also seeded rows that were never
	 * changed.
	 */
	public void deleteSyncedSkuActionTransaction() {
		objDatabase.getWritableDB().execSQL("delete from " + TABLE_PERNO_OUTLET_SKU_ACTION + " where " + SENT_FLAG + " = " + 1);
	}

	/**
	 * True when at least one row matches store, message id, perno id and project.
	 */
	public boolean checkIfSkuDataPresent(long storeId, long projectId, int pernoStoreId, int popSkuMsgId) {
		String sql = "SELECT * FROM " + TABLE_PERNO_OUTLET_SKU_ACTION + " WHERE " + STORE_ID + " = " + storeId
				+ " AND " + POP_SKU_MSG_ID + " = " + popSkuMsgId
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
	 * Total rows for the current project, store and perno id, whatever their status.
	 */
	public int countRequiredtask(long storeId, int pernoId) {
		String sql = "Select * from " + TABLE_PERNO_OUTLET_SKU_ACTION + " where " +
				PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " and "
				+ STORE_ID + " = " + storeId  + " and "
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
	 * Rows whose status is above 0. For four rows with statuses 0, 1, 2 and 0 this returns 2,
	 * while countRequiredtask returns 4.
	 */
	public int countCompletedtask(long storeId, int pernoId) {
		String sql = "Select " + POP_SKU_ACTION_STATUS + " from " + TABLE_PERNO_OUTLET_SKU_ACTION + " where " +
				PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " and "
				+ STORE_ID + " = " + storeId  + " and "
				+ PERNO_OUTLET_KPI_ID + " = " + pernoId + " and "
				+ POP_SKU_ACTION_STATUS + " > 0 " + ";";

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
