/*
 * Stores stock counts per project, user, store and SKU in the SQLite table tbl_stock, and tracks
 * each row's upload state in sent_status_flag. Screens write rows through updateTransaction and
 * markSkuDelete, which go through insert and updateCurrentDateTransaction. The upload path reads
 * flag 0 rows with fetchUnsentData (or groups them with fetchUnsentData1 and fetchUnsentData2),
 * then flips each row to 1 with updateUploadedLocal; deleteSyncedTransactions and
 * deleteUnusedTlData later remove sent rows. Most queries scope themselves to the values in
 * CurrentUserDetails, and treat "today" as created_Date equal to, or at least,
 * DateUtil.getCurrntDate().
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblStock;
import com.syvivik.domain.service.SecondarySaleTransaction;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class TblStockDao extends BaseDao<TblStock>{

	private static final String TAG = "TblStockDao";

	private static final String TABLE_STOCK = "tbl_stock";
	private static final String COLUMN_STOCK_ID = "_id";
	private static final String COLUMN_STOCK_PROJECT_ID = "project_id";
	private static final String COLUMN_STOCK_USER_ID = "user_id";
	private static final String COLUMN_STOCK_STORE_ID = "store_id";
	private static final String COLUMN_STOCK_SKU_ID = "sku_id";

	private static final String COLUMN_STOCK_QUANTITY = "quantity";

	/**
	 * Holds the number DateUtil.getCurrntDate() returned when the row was written; "today" queries
	 * compare against that same number, so both sides must use one format.
	 */
	private static final String COLUMN_CREATED_DATE = "created_Date";
	private static final String COLUMN_GPS_LOCATION = "gps_location";
	private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";

	private static final String PLAN_ID = "plan_id";
	private static final String REASON_ID = "reason_id";

	private static final String NO_STOCK_STATUS = "is_no_stock";
	private static final String IS_MARK_FOR_DELETE = "is_mark_for_delete";
	private static final String TRANSACTION_DATE_TIME = "trans_date_time";

	/**
	 * Values seen in this class are -1, 0 and 1. Rows with 1 have been uploaded
	 * (updateUploadedLocal). Rows with 0 are picked up for upload (fetchUnsentData). Rows with -1
	 * become 0 in updateUnsavedData or are deleted by deleteUnsavedDate.
	 */
	private static final String COLUMN_SENT_FLAG = "sent_status_flag";


	/**
	 * Every column is NOT NULL, so createContentValues must put a non-null value for each one,
	 * including gps_location, or the write fails. Under SQLite affinity rules "long" gives NUMERIC
	 * and "float" gives REAL.
	 */
	public static final String CREATE_TABLE_STOCK_QUERY = "create table if not exists "
			+ TABLE_STOCK + "("
			+ COLUMN_STOCK_ID + " integer primary key autoincrement, "
			+ COLUMN_STOCK_PROJECT_ID + " integer not null, "
			+ COLUMN_STOCK_USER_ID + " integer not null, "
			+ COLUMN_STOCK_STORE_ID + " integer not null, "
			+ COLUMN_STOCK_SKU_ID + " integer not null, "
			+ COLUMN_STOCK_QUANTITY + " integer not null, "
			+ COLUMN_CREATED_DATE + " long not null, "
			+ COLUMN_GPS_LOCATION + " text not null, "
			+ COLUMN_GPS_ACCURACY + " float not null, "
			+ PLAN_ID + " integer not null, "
			+ REASON_ID + " integer not null, "
			+ NO_STOCK_STATUS + " integer not null, "
			+ IS_MARK_FOR_DELETE + " integer not null, "
			+ TRANSACTION_DATE_TIME + " long not null, "
			+ COLUMN_SENT_FLAG + " integer not null);";


	public TblStockDao(Context ctx) {
		super(ctx);
	}

	public TblStockDao() {
	}

	public int getHighestId() {
		return objDatabase.getHighestID(TABLE_STOCK);
	}

	/**
	 * Returns the value of WriteSingleRecord for the new row. updateTransaction uses this value as
	 * the row id when saving dynamic fields.
	 */
	public long insertMasterLocal(TblStock tblStock) {
		return insert(TABLE_STOCK, tblStock);
	}

	public void deleteMastLocal() {
		objDatabase.DeleteAllRecord(TABLE_STOCK);
	}

	/**
	 * Keeps at most one unsent row per project, SKU, user, plan and store. The key has no date, so
	 * an unsent row from an earlier day is replaced too. A sent row (flag 1) is never touched, so
	 * a new row is added beside it.
	 */
	private long insert(String tableName, TblStock stock) {

		String sql = " SELECT * FROM " + TABLE_STOCK + " where "
				+ COLUMN_STOCK_PROJECT_ID + " = " + stock.getProjectId()
				+ " AND " + COLUMN_STOCK_SKU_ID + " = " + stock.getSkuId()
				+ " AND " + COLUMN_STOCK_USER_ID + " = " + stock.getUserId()
				+ " AND " + PLAN_ID + " = " + stock.getPlanId()
				+ " AND " + COLUMN_STOCK_STORE_ID + " = " + stock.getStoreId()
				+ " AND (" + COLUMN_SENT_FLAG + " = -1 OR " + COLUMN_SENT_FLAG + " = 0) ;";
		// Only the first matching row is deleted. If duplicates already exist, the others remain.
		Cursor cursor = objDatabase.execRawQuery(sql);


		// Replace an existing unsent row for the same key
		if (cursor.moveToFirst()) {
			long id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_ID));
			objDatabase.DeleteSingleRecord(COLUMN_STOCK_ID, id, tableName);
		}
		cursor.close();

		// The row is always written as a fresh insert, so it gets a new _id even when it replaced
		// an older row.
		ContentValues cValues = createContentValues(stock);
		return objDatabase.WriteSingleRecord(cValues, tableName);
	}

	/**
	 * Builds the full column set used for both insert and update; _id is left out, so the database
	 * assigns it on insert.
	 */
	private ContentValues createContentValues(TblStock stock) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_STOCK_PROJECT_ID, stock.getProjectId());
		values.put(COLUMN_STOCK_USER_ID, stock.getUserId());
		values.put(COLUMN_STOCK_STORE_ID, stock.getStoreId());
		values.put(COLUMN_STOCK_SKU_ID, stock.getSkuId());
		values.put(COLUMN_STOCK_QUANTITY, stock.getQuantity());
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
		// created_Date is always stamped with today's value rather than taken from the TblStock.
		// As a result, updateCurrentDateTransaction also moves an older row to today.
		values.put(COLUMN_CREATED_DATE, DateUtil.getCurrntDate());
		values.put(COLUMN_GPS_LOCATION, stock.getGpsLocation());
		values.put(COLUMN_GPS_ACCURACY, stock.getGpsAccuracy());
		values.put(COLUMN_SENT_FLAG, stock.getSentFlag());
		values.put(PLAN_ID, stock.getPlanId());
		values.put(REASON_ID, stock.getReasonId());
		values.put(NO_STOCK_STATUS, stock.getNoStockDoneStatus());
		values.put(IS_MARK_FOR_DELETE, stock.getMarkForDelete());
		values.put(TRANSACTION_DATE_TIME, stock.getTransDateTime());
		return values;
	}

	/**
	 * Returns flag 0 rows of the current user with store_id above 0. When
	 * CurrentUserDetails.getProjectId() is 0, the "OR 0=0" term makes the query cover all
	 * projects; otherwise it covers only the current project.
	 */
	public List<TblStock> fetchUnsentData() {

		List<TblStock> lTblStockUpload = new ArrayList<TblStock>();
		// Maps project id to a date string. A project with no entry, or a null map, keeps all of
		// its rows.
		HashMap<Integer, String> activeStatus = new TblActiveInactiveDao().fetchProjectActiveStatus();

		String selectQuery = "SELECT * FROM " + TABLE_STOCK + " WHERE "
				+ COLUMN_SENT_FLAG + " IN (0) AND " + COLUMN_STOCK_STORE_ID
				+ " > 0 AND user_id="+ CurrentUserDetails.getUserId() +" AND (project_id="+ CurrentUserDetails.getProjectId() +" OR 0="+ CurrentUserDetails.getProjectId() +");";

		Cursor cursor = objDatabase.execRawQuery(selectQuery);



		if (cursor.getCount() > 0) {
			do {
				// Rows created after the project's inactive date are discarded
				if(activeStatus != null && activeStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_PROJECT_ID))) != null
						&& cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(activeStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_PROJECT_ID))))){
					// Such rows are removed from the database during the loop, not just left out
					// of the returned list, so they are never uploaded.
					long id = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_STOCK_ID));
					objDatabase.DeleteSingleRecord(COLUMN_STOCK_ID, id,TABLE_STOCK);
				}else{
					TblStock lTblStockData = new TblStock();
					lTblStockData.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
					lTblStockData.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
					lTblStockData.setGpsAccuracy(cursor
							.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
					lTblStockData.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_ID)));
					lTblStockData.setProjectId(cursor
							.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_PROJECT_ID)));
					lTblStockData.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
					lTblStockData.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_QUANTITY)));
					lTblStockData.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_SKU_ID)));
					lTblStockData.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_STORE_ID)));
					lTblStockData.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
					lTblStockData.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)));
					lTblStockData.setNoStockDoneStatus(cursor.getInt(cursor.getColumnIndexOrThrow(NO_STOCK_STATUS)));
					lTblStockData.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
					lTblStockData.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_USER_ID)));
					lTblStockData.setTransDateTime(cursor.getLong(cursor
							.getColumnIndexOrThrow(TRANSACTION_DATE_TIME)));
					lTblStockUpload.add(lTblStockData);
				}
				} while (cursor.moveToNext());
			}
			cursor.close();
			return lTblStockUpload;
	}

		/**
		 * Returns one object per distinct (store_id, created_Date, project_id) triple among the
		 * current user's flag 0 rows. Only projects with send_low_stock_msg_to_distributor = 1 in
		 * tbl_projects are included, and only those three fields are set on each object.
		 */
		public List<TblStock> fetchUnsentData1() {
			
			List<TblStock> lTblStockUpload1 = new ArrayList<TblStock>();
			
			String selectQuery1 = "SELECT Distinct store_id, created_Date, project_id FROM " + TABLE_STOCK + " WHERE "
					+ COLUMN_SENT_FLAG + " IN (0) AND user_id="+ CurrentUserDetails.getUserId()+" AND project_id IN (SELECT project_id from tbl_projects where send_low_stock_msg_to_distributor = 1);";

			Cursor cursor1 = objDatabase.execRawQuery(selectQuery1);
			
			if (cursor1.getCount() > 0) {
				do {
					TblStock lTblStockData1 = new TblStock();
					lTblStockData1.setStoreId(cursor1.getInt(cursor1
							.getColumnIndexOrThrow(COLUMN_STOCK_STORE_ID)));
					lTblStockData1.setCreatedDate(cursor1.getLong(cursor1
							.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
					lTblStockData1.setProjectId(cursor1.getInt(cursor1
							.getColumnIndexOrThrow(COLUMN_STOCK_PROJECT_ID)));
					lTblStockUpload1.add(lTblStockData1);
				} while (cursor1.moveToNext());
			}
			cursor1.close();

			return lTblStockUpload1;
		}	
		
		/**
		 * Meant to be called with a triple from fetchUnsentData1. It returns the SKU lines of that
		 * store, date and project for the current user. Rows with flag 1 are included along with
		 * flag 0, but rows marked for delete are excluded. Only sku_id, quantity, project_id and
		 * the flag are filled in.
		 */
		public List<TblStock> fetchUnsentData2(int store_id, long created_date, int projectId) {
			
			List<TblStock> lTblStockUpload2 = new ArrayList<TblStock>();
			
			String selectQuery2 = "SELECT sku_id, quantity, project_id, sent_status_flag FROM " + TABLE_STOCK + " WHERE "
					+ COLUMN_SENT_FLAG + " IN (0,1) AND user_id="+ CurrentUserDetails.getUserId()+" AND project_id="+projectId+" AND store_id = "+ store_id+" AND created_Date = "+ created_date+" AND is_mark_for_delete = 0 ;";

			Cursor cursor2 = objDatabase.execRawQuery(selectQuery2);
			
			if (cursor2.getCount() > 0) {
				do {
					TblStock lTblStockData2 = new TblStock();
					lTblStockData2.setQuantity(cursor2.getInt(cursor2
							.getColumnIndexOrThrow(COLUMN_STOCK_QUANTITY)));
					lTblStockData2.setSkuId(cursor2.getInt(cursor2
							.getColumnIndexOrThrow(COLUMN_STOCK_SKU_ID)));
					lTblStockData2.setProjectId(cursor2.getInt(cursor2
							.getColumnIndexOrThrow(COLUMN_STOCK_PROJECT_ID)));
					lTblStockData2.setSentFlag(cursor2.getInt(cursor2
							.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
					lTblStockUpload2.add(lTblStockData2);
				} while (cursor2.moveToNext());
			}
			cursor2.close();

			return lTblStockUpload2;
		}	

	/**
	 * Flips one row to sent (1), so fetchUnsentData no longer returns it and
	 * deleteSyncedTransactions can remove it.
	 */
	public void updateUploadedLocal(long id) {

		ContentValues cValues = new ContentValues();
		cValues.put(COLUMN_SENT_FLAG, 1);
		objDatabase.UpdateSingleRecord(id, COLUMN_STOCK_ID, cValues, TABLE_STOCK);

	}
	
	/**
	 * Converts a dd-MMM-yyyy string into the eight-digit yyyyMMdd number and matches created_Date
	 * exactly against it. Matching rows are for the current project and plan, with any flag, not
	 * marked for delete.
	 */
	public List<TblStock> fetchAllCurrentDateTransactions(int storeId, String createdDate) {
		
		long createddate = 0l;
		try {
		// Without a Locale argument, MMM is parsed with the device's default locale. Any parse or
		// number failure falls through to the catch.
		SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");// 01-Sep-2016
		Date datef2 = sdf2.parse(createdDate);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		createdDate = sdf.format(datef2);
		createddate = Long.parseLong(createdDate);

		} catch (Exception e) {
			// On any failure the query uses today's date value instead of the caller's date.
			e.printStackTrace();
			createddate = DateUtil.getCurrntDate();
		}
		
		String todayDate = DateUtil.getCurrntDate() +"000000";
		long todayTimeDate = Long.parseLong(todayDate);

		String sql = "select * from tbl_stock  where project_id = "
				+ CurrentUserDetails.getProjectId()
				+ " and store_id = "
				+ storeId
				+ " and created_Date == "
				+ createddate
				+" and is_mark_for_delete = 0 and plan_id = "
				+ CurrentUserDetails.getPlanId()+" and sent_status_flag IN(0,1,-1) ;";
  
		 Cursor cursor = objDatabase.execRawQuery(sql);
		return convertCursorToObjectList(cursor);
	}

	
	/**
	 * Walks the cursor from its current position to the end and always closes it, so callers must
	 * not touch the cursor afterwards. An empty result gives an empty list.
	 */
	private List<TblStock> convertCursorToObjectList(Cursor cursor) {
		List<TblStock> lTblStockDataList = new ArrayList<TblStock>();
		if (cursor.getCount() > 0) {
			do {
				lTblStockDataList.add(getObjectFromCursor(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return lTblStockDataList;
	}
	
	/**
	 * Reads the cursor's current row and expects every column of SELECT *. A missing column makes
	 * getColumnIndexOrThrow throw IllegalArgumentException.
	 */
	private TblStock getObjectFromCursor(Cursor cursor) {
		TblStock lTblStockData = new TblStock();
		lTblStockData.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
		lTblStockData.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
		lTblStockData.setGpsAccuracy(cursor
				.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
		lTblStockData.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_ID)));
		lTblStockData.setProjectId(cursor
				.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_PROJECT_ID)));
		lTblStockData.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
		lTblStockData.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_QUANTITY)));
		lTblStockData.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_SKU_ID)));
		lTblStockData.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_STORE_ID)));
		lTblStockData.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
		lTblStockData.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_USER_ID)));
		
		lTblStockData.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
		lTblStockData.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)));
		lTblStockData.setNoStockDoneStatus(cursor.getInt(cursor.getColumnIndexOrThrow(NO_STOCK_STATUS)));
		lTblStockData.setTransDateTime(cursor.getLong(cursor
				.getColumnIndexOrThrow(TRANSACTION_DATE_TIME)));
		return lTblStockData;
	}

	/**
	 * Overwrites every column of the row whose _id is stock.getId() with the object's values,
	 * including a fresh created_Date for today.
	 */
	public void updateCurrentDateTransaction(TblStock stock) {
		ContentValues values = createContentValues(stock);
		objDatabase.UpdateSingleRecord(stock.getId(), COLUMN_STOCK_ID, values, TABLE_STOCK);
	}
	
	
	/**
	 * Soft-deletes the row: is_mark_for_delete is set to 1 and the flag goes back to 0 so the
	 * change is uploaded again. The row's STOCK_ITEM entries in tbl_project_dynamic_fields_value
	 * are also removed.
	 */
	public void markForDelete(long id) {
		ContentValues cValues = new ContentValues();
		cValues.put(IS_MARK_FOR_DELETE, 1);
		cValues.put(COLUMN_SENT_FLAG, 0);
		objDatabase.UpdateSingleRecord(id, COLUMN_STOCK_ID, cValues, TABLE_STOCK);

		String sql = "delete from tbl_project_dynamic_fields_value where each_unit_id = "+ id +" AND type = "+ DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue() + " ;";
		objDatabase.execRawQuery(sql).close();
	}
	
	/**
	 * Delegates to BaseDao with this table's date and flag columns.
	 */
	public List<UnsyncedDataDetail> fetchUnsentDataDetail(){
		return super.fetchUnsentDataDetail(TABLE_STOCK, COLUMN_CREATED_DATE,COLUMN_SENT_FLAG);
	}
	
	/**
	 * Removes every sent row in the table, for all users, projects and stores.
	 */
	public void deleteSyncedTransactions() {
		objDatabase.getWritableDB().execSQL("delete from "+TABLE_STOCK+" where sent_status_flag = 1");
	}
	
	/**
	 * Returns "A+B" for today's rows of the current user, project and store that are not marked
	 * for delete. A counts SKUs with quantity 0 against a non-zero norm; B counts SKUs below their
	 * norm. With norms 5/5/0 and quantities 0/3/0, A is 1, B is 1, and the result is "1+1".
	 */
	public String fetchUnsavedData(int storeId) {
		String selectQuery = "SELECT * FROM " + TABLE_STOCK + " WHERE "
				+ COLUMN_SENT_FLAG + " IN (0,1,-1)"+ " AND "+IS_MARK_FOR_DELETE+" = 0 AND user_id="+ CurrentUserDetails.getUserId() + " AND " + COLUMN_STOCK_PROJECT_ID + " = "+ CurrentUserDetails.getProjectId()
				+" AND " + COLUMN_STOCK_STORE_ID+ " = "+storeId+ " AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() +";";
		
		// The norm lookup uses the id fetchStoreId returns for this store and project, not storeId
		// itself.
		TblStoresDao dao = new TblStoresDao();
        int id = dao.fetchStoreId(storeId, CurrentUserDetails.getProjectId());			 												
			 												
		Cursor cursor = objDatabase.execRawQuery(selectQuery);
		boolean bFirst = cursor.moveToFirst();
		int countA = 0;
		int countB = 0;
		if (bFirst) {
			do {
			// countA: sku quantity is 0 while its norm is not 0
			// countB: sku quantity is below its norm
			TblAvailabilityNormsDao objAvailability = new TblAvailabilityNormsDao();
				int norms = objAvailability.fetchNormValue(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_SKU_ID)),id, CurrentUserDetails.getProjectId());
				// A norm of -1 is skipped, so that SKU adds to neither count.
				if (norms != -1) {
					if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_QUANTITY)) == 0
							&& norms != 0) {
						countA++;
					} else if (norms > cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_QUANTITY))) {
						countB++;
					}
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Callers receive both counts joined by a plus sign, not a number.
		return countA+"+"+countB;
	}
	
	/**
	 * Promotes all -1 rows of the current user, project and store to 0, whatever their date, by
	 * updating them one row at a time so the next upload picks them up.
	 */
	public void updateUnsavedData(int storeId) {
		String selectQuery = "SELECT * FROM "	+ TABLE_STOCK + " WHERE " + COLUMN_SENT_FLAG
				+ " IN (-1)" + " AND user_id="+ CurrentUserDetails.getUserId() + " AND " + COLUMN_STOCK_PROJECT_ID + " = "	+ CurrentUserDetails.getProjectId()
				+" AND " + COLUMN_STOCK_STORE_ID+ " = "+storeId+";";
		
		Cursor cursor = objDatabase.execRawQuery(selectQuery);
		boolean bFirst = cursor.moveToFirst();
		if (bFirst) {
			do {
				ContentValues res = new ContentValues();
				res.put(COLUMN_SENT_FLAG, 0);
				objDatabase.UpdateSingleRecord(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_ID)), COLUMN_STOCK_ID,
						res, TABLE_STOCK);
			} while (cursor.moveToNext());
		}
		cursor.close();
	}
	
	/**
	 * Deletes -1 rows for the current project and store. The statement has no user_id filter, so
	 * it covers all users.
	 */
	public void deleteUnsavedDate(int storeId) {
		String sql = "delete from "+TABLE_STOCK+" where " + COLUMN_STOCK_PROJECT_ID + " = "+ CurrentUserDetails.getProjectId()
				+ " and " +COLUMN_SENT_FLAG + " = -1" + " AND " + COLUMN_STOCK_STORE_ID + " = " + storeId + ";";
		objDatabase.executeUpdate(sql);
	}

	
	/**
	 * Looks up today's row of the current user and project for this SKU and store. If it exists
	 * and txStatus is UPDATE, the row whose id tblStock carries is rewritten with flag 0. If none
	 * exists, a new row is inserted and txStatus becomes INSERT. Otherwise nothing is written to
	 * tbl_stock and stockid stays 0.
	 */
	public void updateTransaction(TblStock tblStock,
			SecondarySaleTransaction tx, SecondarySaleTransaction.TransactionStatus txStatus) {

		String sql = "SELECT * FROM "
				+ TABLE_STOCK	+ " WHERE " + COLUMN_SENT_FLAG +" IN (0,1,-1) AND user_id="+ CurrentUserDetails.getUserId()
				+ " AND " + COLUMN_STOCK_PROJECT_ID + " = "+ CurrentUserDetails.getProjectId()
				+ " AND "+COLUMN_STOCK_SKU_ID+ " = " + tblStock.getSkuId()
				+ " AND " + COLUMN_STOCK_STORE_ID + " = " + tblStock.getStoreId()
				+ " AND "+ COLUMN_CREATED_DATE +" = " + DateUtil.getCurrntDate() +";";

		Cursor cursor = objDatabase.execRawQuery(sql);
		long stockid = 0;
		// The id for the dynamic fields comes from the found row, while the update itself targets
		// tblStock.getId().
		if(cursor.moveToFirst() && txStatus.equals(SecondarySaleTransaction.TransactionStatus.UPDATE)) {
			tblStock.setSentFlag(0);
			updateCurrentDateTransaction(tblStock);
			stockid = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_STOCK_ID));
		} else if(cursor.getCount() == 0) {
			// Clears the id so no stale id stays on the object that was just inserted.
			tblStock.setId(0);
			txStatus = SecondarySaleTransaction.TransactionStatus.INSERT;
			stockid = insertMasterLocal(tblStock);
		}

		// Dynamic field values are saved against stockid, as STOCK_HEADER for the header row and
		// STOCK_ITEM for SKU rows.
		if (!txStatus.equals(SecondarySaleTransaction.TransactionStatus.NOT_MODIFIED)) {
			// sku_id -5 marks the stock header row
			if (tblStock.getSkuId() == -5) {
				TblDynamicFieldDataStorageDao dao = new TblDynamicFieldDataStorageDao();
				dao.insertUpdate(tx, stockid,
						DynamicFieldTypeForScreen.STOCK_HEADER, CurrentUserDetails.getProjectId());
			} else {
				TblDynamicFieldDataStorageDao dao = new TblDynamicFieldDataStorageDao();
				dao.insertUpdate(tx, stockid,
						DynamicFieldTypeForScreen.STOCK_ITEM, CurrentUserDetails.getProjectId());
			}
		}
	    cursor.close();
	}

	/**
	 * If today's row exists for this SKU and store, the row whose id tblStock carries is
	 * soft-deleted. Otherwise a new row is written already marked for delete, so the removal is
	 * still recorded and uploaded.
	 */
	public void markSkuDelete(TblStock tblStock) {
		String sql = "SELECT * FROM "
				+ TABLE_STOCK + " WHERE " + COLUMN_SENT_FLAG +" IN (0,1,-1)"
				+" AND user_id="+ CurrentUserDetails.getUserId()
				+ " AND " + COLUMN_STOCK_PROJECT_ID + " = "+ CurrentUserDetails.getProjectId()
				+ " AND "+COLUMN_STOCK_SKU_ID+ " = " + tblStock.getSkuId()
				+ " AND " + COLUMN_STOCK_STORE_ID + " = " + tblStock.getStoreId()
				+ " AND "+ COLUMN_CREATED_DATE +" = " + DateUtil.getCurrntDate() +";";
		Cursor cursor = objDatabase.execRawQuery(sql);
		if (cursor.moveToFirst()) {
			markForDelete(tblStock.getId());
		} else {
			tblStock.setMarkForDelete(1);
			insertMasterLocal(tblStock);
		}
		cursor.close();
	}

	/**
	 * Covers every date, for the current user, project and store, with flags -1, 0 or 1, excluding
	 * rows marked for delete. The GROUP BY sku_id returns one row per SKU.
	 */
	public List<TblStock> fetchAllDateTransactions(int storeId) {
				// Latest row per sku for the store
				String sql = "SELECT * FROM (select * from tbl_stock  where project_id = "
				+ CurrentUserDetails.getProjectId()
				+ " and user_id = "
				+ CurrentUserDetails.getUserId()
				+ " and store_id = "
				+ storeId
				+ " and is_mark_for_delete = 0 and sent_status_flag IN(0,1,-1)  ORDER BY created_Date DESC ) A GROUP BY A."
				+ COLUMN_STOCK_SKU_ID +";";
				
		Log.d("Dev Debug",	"fetch Old stock query: "+sql);
		Cursor cursor = objDatabase.execRawQuery(sql);
		return convertCursorToObjectList(cursor);
	}
	
	/**
	 * True when the current user, project and store have at least one row dated today or later
	 * that is not a no-stock row and is not marked for delete.
	 */
	public boolean isTodayStockExist(int storeId,long currenttime) {

		long todayDate = Long.parseLong(String.valueOf(DateUtil.getCurrntDate()));
		String sql = "SELECT count(*) as count from tbl_stock WHERE " +
				"user_id" + " = " + CurrentUserDetails.getUserId()+ " AND " +""+COLUMN_CREATED_DATE+"" +" >= "+todayDate+""
				+ " AND " + NO_STOCK_STATUS + " = 0 " +
				"AND " +IS_MARK_FOR_DELETE  + " = 0 " +
				"AND " +COLUMN_STOCK_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
				+ " AND " + COLUMN_STOCK_STORE_ID + " = " +storeId +";";
		Cursor cursor = objDatabase.execRawQuery(sql);
		int nReturn = 0;
		nReturn = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
		cursor.close();
		if(nReturn > 0){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns today's no-stock row for the store, or null when none matches; if several match, the
	 * cursor's current row is returned. The finally block closes the cursor on both paths.
	 */
	public TblStock fetchNoStockTransactionOfToday(int store_id, long createdtime) {


		String sql = "select * from tbl_stock  where project_id = "
				+ CurrentUserDetails.getProjectId()
				+ " and user_id = "
				+ CurrentUserDetails.getUserId()
				+ " and store_id = "
				+ store_id
				+ " and "+ COLUMN_CREATED_DATE +" = "
				+ DateUtil.getCurrntDate()
				+ " and "+ NO_STOCK_STATUS + " = 1"
				+ " and "+ IS_MARK_FOR_DELETE + " = 0 ;";
		Cursor cursor = objDatabase.execRawQuery(sql);
		try {
			// getCount runs the query, and getObjectFromCursor reads whatever row the cursor is
			// on.
			if(cursor.getCount()>0) {
				return getObjectFromCursor(cursor);
			}else{
				return null;
			}
		}finally {
			cursor.close();
		}
	}
	
	/**
	 * Selects one row by its _id, and only if it is a no-stock row dated today or later for the
	 * current user, project and plan that is not marked for delete. The result list therefore has
	 * at most one entry.
	 */
	public List<TblStock> fetchAllCurrentDateNoOrderTransactions(int stock_id, int storeId) {
		
		long todayDate = Long.parseLong(String.valueOf(DateUtil.getCurrntDate()));
		String sql = "select * from tbl_stock  where project_id = "
				+ CurrentUserDetails.getProjectId()
				+ " and user_id = "
				+ CurrentUserDetails.getUserId()
				+ " and "+COLUMN_STOCK_ID+" = "
				+ stock_id
				+ " and "+ COLUMN_CREATED_DATE +" >= "
				+ todayDate
				+ " and "+ NO_STOCK_STATUS + " = 1"
				+ " and "+ IS_MARK_FOR_DELETE + " = 0 and plan_id = "
				+ CurrentUserDetails.getPlanId()+";";
		Cursor cursor = objDatabase.execRawQuery(sql);
		return convertCursorToObjectList(cursor);
	}
	
	/**
	 * Hard-deletes today's header row (sku_id -5) of the current user, project and store when it
	 * is a no-stock row with a non-zero reason_id.
	 */
	public void deleteRecordNoReason(int store_id) {
		String sql = "delete from "+TABLE_STOCK+" where user_id = " + CurrentUserDetails.getUserId()
					+" and project_id = "+CurrentUserDetails.getProjectId()
					+" and store_id = "+store_id
					+" and sku_id = -5"
					+" and created_Date = "+DateUtil.getCurrntDate()
					+" and reason_id!=0 and is_no_stock=1;";
		
		objDatabase.executeUpdate(sql);
	}
	
	/**
	 * Hard-deletes today's no-stock header row (sku_id -5) with a non-zero reason_id for the
	 * current user, project and store.
	 */
	public void deleteRecord(int store_id) {
		String sql = "delete from "+TABLE_STOCK+" where user_id = " + CurrentUserDetails.getUserId()
					+" and project_id = "+CurrentUserDetails.getProjectId()
					+" and store_id = "+store_id
					+" and sku_id = -5"
					+" and created_Date = "+DateUtil.getCurrntDate()
					+" and reason_id!=0 and is_no_stock=1;";
		
		objDatabase.executeUpdate(sql);
	}


	/**
	 * Uses the given project and user rather than CurrentUserDetails. It matches today's rows with
	 * a non-zero reason_id in any flag state.
	 */
	public void deleteNoStockData(int storeId, int projectId, int userId)
	{
		String sql = "Select * from "+TABLE_STOCK+" where "+COLUMN_STOCK_STORE_ID+" = "+storeId+" and "+
				COLUMN_STOCK_PROJECT_ID+" = "+projectId+" and "+COLUMN_STOCK_USER_ID+" = "+userId+ " and "
				+REASON_ID+" != 0  and "+COLUMN_CREATED_DATE+" = "+DateUtil.getCurrntDate();
		Cursor cursor = objDatabase.execRawQuery(sql);
		if(cursor.getCount()>0)
		{
			// Only one matching row is marked, and unlike markForDelete the flag is left
			// unchanged.
			ContentValues cValues = new ContentValues();
			cValues.put(IS_MARK_FOR_DELETE, 1);
			objDatabase.UpdateSingleRecord(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_ID)), COLUMN_STOCK_ID, cValues, TABLE_STOCK);
		}
		cursor.close();
	}

	/**
	 * Moves every row of the project from oldStoreId to newStoreId, for all users, dates and
	 * flags.
	 */
	public void updateStoreId(int projectId, int oldStoreId, int newStoreId) {
		String sql = "UPDATE " + TABLE_STOCK + " SET " + COLUMN_STOCK_STORE_ID + " = " + newStoreId
				+ " WHERE " + COLUMN_STOCK_STORE_ID + " = " + oldStoreId
				+ " AND " + COLUMN_STOCK_PROJECT_ID + " = " + projectId;
		objDatabase.executeUpdate(sql);
	}

	/**
	 * When the last SKU row of today for the current user, project and store is gone or marked for
	 * delete, the remaining header row is soft-deleted and set to flag 0 so the deletion uploads.
	 * For example, one live SKU row gives a count of 1, so the header stays.
	 */
	public void deleteHeaderForNoData(int storeId) {
		long todayDate = Long.parseLong(String.valueOf(DateUtil.getCurrntDate()));

		String sql = "SELECT count(*) as count from tbl_stock WHERE user_id = " + CurrentUserDetails.getUserId()
				+ " AND created_Date >= "+todayDate+" AND " + NO_STOCK_STATUS + " = 0 AND "
				+ IS_MARK_FOR_DELETE  + " = 0 AND sku_id != -5 AND"
				+ " project_id = "+ CurrentUserDetails.getProjectId()
				+ " AND store_id = " +storeId +";";
		Cursor cursor = objDatabase.execRawQuery(sql);
		// A count query always returns one row; getInt reads it from the cursor's current
		// position.
		int nReturn = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
		cursor.close();
		// No item rows left today: mark the header row for delete
		if(nReturn == 0){
			String sqlUpdate = "UPDATE " + TABLE_STOCK + " SET " + COLUMN_SENT_FLAG + " = " + 0 + ", "
					+ IS_MARK_FOR_DELETE + " = " + 1 + " WHERE "
					+ COLUMN_STOCK_USER_ID  + " = " + CurrentUserDetails.getUserId()
					+ " AND " + COLUMN_CREATED_DATE + " >= " + todayDate
					+ " AND " + COLUMN_STOCK_SKU_ID + " = -5"
					+ " AND " + NO_STOCK_STATUS + " = 0"
					+ " AND " + IS_MARK_FOR_DELETE + " = 0"
					+ " AND " + COLUMN_STOCK_STORE_ID + " = " + storeId
					+ " AND " + COLUMN_STOCK_PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
			objDatabase.executeUpdate(sqlUpdate);
		}
	}

	/**
	 * Hard-deletes by _id and returns true whatever the statement affected.
	 */
	public boolean deleteSingleRow(int id) {
		String sql = "delete from "+TABLE_STOCK+" where "+COLUMN_STOCK_ID+" = "+id;
				objDatabase.executeUpdate(sql);
		return true;
		
	}

	/**
	 * A no-stock entry (status 1) counts as present if the user has any row today or later for
	 * that store and project. Other entries must also match the SKU. Flags and is_mark_for_delete
	 * are not checked, and user and project come from data, not CurrentUserDetails.
	 */
	public boolean isDataPresent(TblStock data) {

		long todayDate = Long.parseLong(String.valueOf(DateUtil.getCurrntDate()));
		String sql = data.getNoStockDoneStatus()==1?
			"SELECT "+COLUMN_STOCK_ID+" from tbl_stock WHERE " +
			 		""+COLUMN_STOCK_USER_ID+" = " + data.getUserId()
					+ " AND " +""+COLUMN_CREATED_DATE+"" +" >= "+todayDate+""
					+ " AND " + COLUMN_STOCK_STORE_ID + " = " +data.getStoreId()
					+ " AND " + COLUMN_STOCK_PROJECT_ID + " = " +data.getProjectId():
			"SELECT "+COLUMN_STOCK_ID+" from tbl_stock WHERE " +
						""+COLUMN_STOCK_USER_ID+" = " + data.getUserId()
						+ " AND " +""+COLUMN_CREATED_DATE+"" +" >= "+todayDate+""
						+ " AND " + COLUMN_STOCK_STORE_ID + " = " +data.getStoreId()
						+ " AND " + COLUMN_STOCK_PROJECT_ID + " = " +data.getProjectId()
						+ " AND " +COLUMN_STOCK_SKU_ID+" = "+data.getSkuId();
		Cursor cursor = objDatabase.execRawQuery(sql);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	/**
	 * Same lookup as isDataPresent, but it returns the _id of the cursor's current row, or 0 when
	 * nothing matches.
	 */
	public int isDataPresentReturnId(TblStock data) {

		long todayDate = Long.parseLong(String.valueOf(DateUtil.getCurrntDate()));
		String sql = data.getNoStockDoneStatus()==1?
			"SELECT "+COLUMN_STOCK_ID+" from tbl_stock WHERE " +
			 		""+COLUMN_STOCK_USER_ID+" = " + data.getUserId()
					+ " AND " +""+COLUMN_CREATED_DATE+"" +" >= "+todayDate+""
					+ " AND " + COLUMN_STOCK_STORE_ID + " = " +data.getStoreId()
					+ " AND " + COLUMN_STOCK_PROJECT_ID + " = " +data.getProjectId():
			"SELECT "+COLUMN_STOCK_ID+" from tbl_stock WHERE " +
						""+COLUMN_STOCK_USER_ID+" = " + data.getUserId()
						+ " AND " +""+COLUMN_CREATED_DATE+"" +" >= "+todayDate+""
						+ " AND " + COLUMN_STOCK_STORE_ID + " = " +data.getStoreId()
						+ " AND " + COLUMN_STOCK_PROJECT_ID + " = " +data.getProjectId()
						+ " AND " +COLUMN_STOCK_SKU_ID+" = "+data.getSkuId();
		Cursor cursor = objDatabase.execRawQuery(sql);
		int id = 0;
		if (cursor.getCount() > 0) {
			id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_ID));
		}
		cursor.close();
		return id;
	}

	/**
	 * Returns store_id once per matching row, with no DISTINCT, so a store with three rows appears
	 * three times. It covers all users of projectId, and planId is not used in the query.
	 */
	public List<Integer> fetchTlDoneActivity(int projectId, int planId){
		List<Integer> storeIds = new LinkedList<Integer>();
		// LIKE turns the numeric created_Date into text, so any value starting with today's digits
		// matches.
		String sql =  "SELECT store_id FROM tbl_stock"
				+ " WHERE " +COLUMN_STOCK_PROJECT_ID + " = " + projectId + " AND "
				+ COLUMN_CREATED_DATE + " LIKE '" + DateUtil.getCurrntDate() + "%' AND is_mark_for_delete = 0;";
		Cursor cursor =	objDatabase.execRawQuery(sql);
		if (cursor.getCount() > 0) {
			do {
				storeIds.add(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_STORE_ID)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return storeIds;
	}

	/**
	 * Deletes sent rows of stores that have no sent row dated today. The LEFT JOIN keeps every
	 * tbl_stock row, so the subquery is simply the set of store ids with a sent row whose
	 * created_Date starts with today's digits.
	 */
	public void deleteUnusedTlData(){
		String sql = "DELETE FROM " + TABLE_STOCK
				+ " WHERE store_id NOT IN (SELECT product.store_id FROM " + TABLE_STOCK
				+ " product LEFT JOIN tbl_stores store on store.store_id = product."
				+ COLUMN_STOCK_STORE_ID + " WHERE product."
				+ COLUMN_CREATED_DATE + " LIKE '" + DateUtil.getCurrntDate() + "%' AND product."
				+ COLUMN_SENT_FLAG + " = 1) AND " + COLUMN_SENT_FLAG + " = 1;";
		objDatabase.getWritableDB().execSQL(sql);
	}
}
