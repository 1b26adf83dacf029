/*
 * Stores and queries per-unit stock rows in one SQLite table, one row per serial number with its
 * project, user, store, SKU, dates, GPS fix and status flags. Rows are written through insert,
 * which updates when the object already has an id and adds a row otherwise, and are read back
 * either as TblEachUnitStock objects or, for upload, as UploadEachUnitStock objects with custom
 * fields attached. The sent flag drives sync: fetchAllUnsentData collects rows at 0,
 * updateUploadedLocal sets 1, and deleteSyncedTransactions removes rows at 1. Many queries scope
 * rows to the user and project held by CurrentUserDetails. convertCursorToStockList and
 * fetchAllUnsentData also delete, while reading, rows created after their project's inactive date.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblEachUnitSale;
import com.syvivik.database.TblEachUnitStock;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.webservice.apimodel.CustomField;
import com.syvivik.webservice.apimodel.eachUnitStock.UploadEachUnitStock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * objDatabase, which every method here uses, is not declared in this class and is inherited.
 */
public class TblEachUnitStockDao extends BaseDao<TblEachUnitStockDao>{
    private static final String TABLE_EACH_UNIT_STOCK = "tbl_each_unit_stock";

    /**
     * Primary key; insert updates the row with this _id when the object's id is positive.
     */
    private static final String COLUMN_EACH_UNIT_STOCK_ID = BaseColumns._ID;
    private static final String COLUMN_EACH_UNIT_STOCK_PROJECT_ID = "project_id";
    private static final String COLUMN_EACH_UNIT_STOCK_USER_ID = "user_id";
    private static final String COLUMN_EACH_UNIT_STOCK_STORE_ID = "store_id";
    private static final String COLUMN_EACH_UNIT_STOCK_SKU_ID = "sku_id";
    private static final String COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER = "serial_number";

    private static final String COLUMN_CREATED_DATE = "created_Date";
    private static final String COLUMN_TRANS_DATE_TIME = "trans_date_time";
    private static final String COLUMN_GPS_LOCATION = "gps_location";
    private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";

    /**
     * Rows are unsent at 0 and sent at 1; updateDuplicateLocal can store any other value, which
     * the "= 0", "= 1" and "IN (0,1)" filters below then all exclude.
     */
    private static final String COLUMN_SENT_FLAG = "sent_status_flag";
    /**
     * Read back as SALES_DONE when 1 and NO_SALES_FOR_TODAY for any other value; insert stores
     * getSaleForToday().getValue().
     */
    private static final String COLUMN_SALES_FOR_TODAY = "sales_for_today_status";
    /**
     * Set to 1 by markAsDeleteImeis and back to 0 by unmarkDelete; the in-stock, today and
     * no-sales queries only touch rows at 0.
     */
    private static final String COLUMN_MARK_AS_DELETE = "mark_as_delete";
    private static final String SALE_STATUS = "sale_status";
    private static final String COLUMN_REASON_ID = "reason_id";

    /**
     * Every column except _id is not null, so writing a null serial number or GPS location fails;
     * mark_as_delete, reason_id and sale_status fall back to 0 when a write leaves them out.
     */
    public static final String CREATE_TABLE_EACH_UNIT_STOCK_QUERY =

            "create table if not exists " + TABLE_EACH_UNIT_STOCK + "("
                    + COLUMN_EACH_UNIT_STOCK_ID + " integer primary key autoincrement, "
                    + COLUMN_EACH_UNIT_STOCK_PROJECT_ID + " integer not null, "
                    + COLUMN_EACH_UNIT_STOCK_USER_ID + " integer not null, "
                    + COLUMN_EACH_UNIT_STOCK_STORE_ID + " integer not null, "
                    + COLUMN_EACH_UNIT_STOCK_SKU_ID + " integer not null, "
                    + COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER + " text not null, "
                    + COLUMN_CREATED_DATE + " long not null, "
                    + COLUMN_TRANS_DATE_TIME + " long not null, "
                    + COLUMN_GPS_LOCATION + " text not null, "
                    + COLUMN_GPS_ACCURACY + " float not null, "
                    + COLUMN_SALES_FOR_TODAY + " integer not null, "
                    + COLUMN_REASON_ID + " integer not null default 0, "
                    + SALE_STATUS + " integer not null default 0, "
                    + COLUMN_SENT_FLAG + " integer not null, "
                    + COLUMN_MARK_AS_DELETE + " integer not null default 0);";

    public TblEachUnitStockDao(Context context) {
        super(context);
    }

    public TblEachUnitStockDao() {
    }


    /**
     * Only the store id and created date are read from the argument; user and project come from
     * the current session, and created_date must match exactly.
     */
    public void deleteTodaysStockForStore(TblEachUnitStock tblEachUnitStock) {
        this.objDatabase.executeUpdate("DELETE FROM " + TABLE_EACH_UNIT_STOCK + " WHERE  " +
                COLUMN_EACH_UNIT_STOCK_STORE_ID + " = " + tblEachUnitStock.getStoreId() + " AND " +
                COLUMN_EACH_UNIT_STOCK_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " +
                COLUMN_EACH_UNIT_STOCK_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " +
                COLUMN_CREATED_DATE  + " = " + tblEachUnitStock.getCreatedDate() + ";");
    }

    public void deleteStockByStockId(int tblEachUnitId) {

        this.objDatabase.DeleteSingleRecord(COLUMN_EACH_UNIT_STOCK_ID, tblEachUnitId, TABLE_EACH_UNIT_STOCK);

    }

    /**
     * Goes through insert, so an object with a positive id overwrites that row instead of adding
     * one.
     */
    public void insertMasterLocal(TblEachUnitStock tblEachUnitStock) {
        insert(TABLE_EACH_UNIT_STOCK, tblEachUnitStock);
    }

    /**
     * Removes every row with flag 1 for all users, projects and stores; rows at 0 or at any other
     * flag value stay.
     */
    public void deleteSyncedTransactions() {
        this.objDatabase.getWritableDB().execSQL("DELETE FROM " + TABLE_EACH_UNIT_STOCK + " WHERE "
                + COLUMN_SENT_FLAG + " = 1");
    }

    /**
     * Each element goes through insert on its own, so one list may mix updates of existing rows
     * and new rows.
     */
    public void insertMasterLocal(List<TblEachUnitStock> tblEachUnitStockList) {
        for (TblEachUnitStock tblEachUnitStock : tblEachUnitStockList) {
            insertMasterLocal(tblEachUnitStock);

        }
    }

    public void deleteMastLocal() {
        this.objDatabase.DeleteAllRecord(TABLE_EACH_UNIT_STOCK);
    }

    /**
     * Maps the object to columns and picks the write: a positive id updates the row with that _id
     * in this table, while zero or less adds a row to tableName. mark_as_delete is never written
     * here, so new rows take the default 0 and updates leave it as it was.
     */
    private void insert(String tableName, TblEachUnitStock tblEachUnitStock) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(COLUMN_EACH_UNIT_STOCK_PROJECT_ID, tblEachUnitStock.getProjectId());
        initialValues.put(COLUMN_EACH_UNIT_STOCK_USER_ID, tblEachUnitStock.getUserId());
        initialValues.put(COLUMN_EACH_UNIT_STOCK_STORE_ID, tblEachUnitStock.getStoreId());
        initialValues.put(COLUMN_EACH_UNIT_STOCK_SKU_ID, tblEachUnitStock.getSkuId());
        initialValues.put(COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER, tblEachUnitStock.getSerialNumber());
        initialValues.put(COLUMN_CREATED_DATE, tblEachUnitStock.getCreatedDate());
        initialValues.put(COLUMN_TRANS_DATE_TIME, tblEachUnitStock.getSaleTransDateTime());
        initialValues.put(COLUMN_GPS_LOCATION, tblEachUnitStock.getGpsLocation());
        initialValues.put(COLUMN_GPS_ACCURACY, tblEachUnitStock.getGpsAccuracy());
        initialValues.put(COLUMN_SENT_FLAG, tblEachUnitStock.getSentFlag());
        initialValues.put(COLUMN_REASON_ID, tblEachUnitStock.getReasonId());
        initialValues.put(SALE_STATUS, tblEachUnitStock.getSaleStatus());
        // getSaleForToday() is dereferenced, so the object must carry a Sales value or this line
        // throws.
        initialValues.put(COLUMN_SALES_FOR_TODAY, tblEachUnitStock.getSaleForToday().getValue());

        if (tblEachUnitStock.getId() > 0) {
            this.objDatabase.UpdateSingleRecord(tblEachUnitStock.getId(), COLUMN_EACH_UNIT_STOCK_ID, initialValues,
                    TABLE_EACH_UNIT_STOCK);
        } else {
            this.objDatabase.WriteSingleRecord(initialValues, tableName);
        }
    }

    public int getHighestId() {
        return this.objDatabase.getHighestID(TABLE_EACH_UNIT_STOCK);
    }

    /**
     * Returns this user's rows at flag 0 with a positive store id. The project test passes when
     * project_id equals the current project or when the current project id is 0: with project 0
     * the clause becomes "project_id=0 OR 0=0", so every project's rows come back.
     */
    public List<TblEachUnitStock> fetchUnsentData() {
        List<TblEachUnitStock> tblEachUnitStockList = new ArrayList<TblEachUnitStock>();
        String unsentDataFetchQuery = "SELECT * FROM " + TABLE_EACH_UNIT_STOCK + " WHERE "
                + COLUMN_SENT_FLAG + "=0 AND " +
                COLUMN_EACH_UNIT_STOCK_STORE_ID + " > 0 AND " +
                COLUMN_EACH_UNIT_STOCK_USER_ID + "=" + CurrentUserDetails.getUserId() +
                " AND (" + COLUMN_EACH_UNIT_STOCK_PROJECT_ID
                + "=" + CurrentUserDetails.getProjectId() + " OR " + 0
                + "=" + CurrentUserDetails.getProjectId() + ");";

        // convertCursorToStockList may delete rows of inactive projects while building the list.
        convertCursorToStockList(tblEachUnitStockList, this.objDatabase.execRawQuery(unsentDataFetchQuery));

        return tblEachUnitStockList;
    }

    /**
     * Reads every row regardless of user, project or flag; rows of inactive projects are still
     * removed during mapping.
     */
    public List<TblEachUnitStock> fetchAllData() {
        List<TblEachUnitStock> tblEachUnitStockList = new ArrayList<TblEachUnitStock>();
        Cursor cursor = this.objDatabase.execRawQuery("SELECT * FROM " + TABLE_EACH_UNIT_STOCK + " ;");
        convertCursorToStockList(tblEachUnitStockList, cursor);

        return tblEachUnitStockList;
    }

    /**
     * Unlike insertMasterLocal this always adds a new row per element and ignores its id, so
     * passing objects already stored duplicates them. The column mapping mirrors insert and must
     * be kept in step with it.
     */
    public void insertAllRecord(List<TblEachUnitStock> tblEachUnitStockList) {
        for (TblEachUnitStock tblEachUnitStock : tblEachUnitStockList) {
            ContentValues initialValues = new ContentValues();
            initialValues.put(COLUMN_EACH_UNIT_STOCK_PROJECT_ID, tblEachUnitStock.getProjectId());
            initialValues.put(COLUMN_EACH_UNIT_STOCK_USER_ID, tblEachUnitStock.getUserId());
            initialValues.put(COLUMN_EACH_UNIT_STOCK_STORE_ID, tblEachUnitStock.getStoreId());
            initialValues.put(COLUMN_EACH_UNIT_STOCK_SKU_ID, tblEachUnitStock.getSkuId());
            initialValues.put(COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER, tblEachUnitStock.getSerialNumber());
            initialValues.put(COLUMN_CREATED_DATE, tblEachUnitStock.getCreatedDate());
            initialValues.put(COLUMN_TRANS_DATE_TIME, tblEachUnitStock.getSaleTransDateTime());
            initialValues.put(COLUMN_GPS_LOCATION, tblEachUnitStock.getGpsLocation());
            initialValues.put(COLUMN_GPS_ACCURACY, tblEachUnitStock.getGpsAccuracy());
            initialValues.put(COLUMN_SENT_FLAG, tblEachUnitStock.getSentFlag());
            initialValues.put(COLUMN_REASON_ID, tblEachUnitStock.getReasonId());
            initialValues.put(SALE_STATUS, tblEachUnitStock.getSaleStatus());
            initialValues.put(COLUMN_SALES_FOR_TODAY, tblEachUnitStock.getSaleForToday().getValue());
            objDatabase.WriteSingleRecord(initialValues, TABLE_EACH_UNIT_STOCK);
        }
    }

    /**
     * Runs the statement through the query path and closes the cursor at once; any result rows are
     * discarded.
     */
    public void executeRawQuery(String rawQuery) {
        Cursor cursor = objDatabase.execRawQuery(rawQuery);
        cursor.close();
    }

    /**
     * Appends one object per kept row to the caller's list and closes the cursor.
     * projectActiveStatus maps a project id to a date string, and the check below converts it with
     * DateUtil and compares it with the row's created_date. Reading starts at the cursor's current
     * position without moveToFirst, and the do-while only runs when the count is positive.
     */
    private void convertCursorToStockList(List<TblEachUnitStock> tblEachUnitStockList, Cursor cursor) {

        HashMap<Integer, String> projectActiveStatus = new TblActiveInactiveDao().fetchProjectActiveStatus();

        if (cursor.getCount() > 0) {
            do {
                // rows created after the project's inactive date are dropped instead of returned
                if((projectActiveStatus != null && projectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_PROJECT_ID))) != null && DateUtil.convertToLongDateMonthYear(projectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_PROJECT_ID)))) < cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)))){
                    objDatabase.DeleteSingleRecord(COLUMN_EACH_UNIT_STOCK_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_ID)), TABLE_EACH_UNIT_STOCK);
                }else{
                    TblEachUnitStock tblEachUnitStock = new TblEachUnitStock();
                    tblEachUnitStock.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
                    tblEachUnitStock.setSaleTransDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TRANS_DATE_TIME)));
                    tblEachUnitStock.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
                    tblEachUnitStock.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
                    tblEachUnitStock.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_ID)));
                    tblEachUnitStock.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_PROJECT_ID)));
                    tblEachUnitStock.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
                    tblEachUnitStock.setSaleStatus(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_STATUS)));
                    tblEachUnitStock.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_SKU_ID)));
                    tblEachUnitStock.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_STORE_ID)));
                    tblEachUnitStock.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER)));
                    // user_id is taken from the current session, not from the stored column.
                    tblEachUnitStock.setUserId(CurrentUserDetails.getUserId());
                    // Only a stored 1 gives true; 0 or any other value gives false.
                    tblEachUnitStock.setMarkAsDelete(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MARK_AS_DELETE)) == 1);
                    if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SALES_FOR_TODAY)) == 1) {
                        tblEachUnitStock.setSaleForToday(TblEachUnitSale.Sales.SALES_DONE);
                    } else {
                        tblEachUnitStock.setSaleForToday(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY);
                    }
                    tblEachUnitStockList.add(tblEachUnitStock);
                }

            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    /**
     * Only the sent flag changes, to 1; a row with mark_as_delete 1 keeps it and so becomes
     * visible to fetchMarkAsDeleteSentStockList.
     */
    public void updateUploadedLocal(long id, long trnsId) {
        ContentValues dataToInsert = new ContentValues();
        dataToInsert.put(COLUMN_SENT_FLAG, 1);
        objDatabase.UpdateSingleRecord(id, COLUMN_EACH_UNIT_STOCK_ID, dataToInsert, TABLE_EACH_UNIT_STOCK);
    }

    /**
     * Matches rows by serial number instead of _id and writes the sentFlag argument into
     * sale_status.
     */
    public void updateSaleStatus(String serialNumber, int sentFlag) {

        ContentValues dataToInsert = new ContentValues();
        dataToInsert.put(SALE_STATUS, sentFlag);
        objDatabase.UpdateSingleRecord(serialNumber, COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER, dataToInsert, TABLE_EACH_UNIT_STOCK);
    }

    /**
     * Stores duplicateStateId directly as the sent flag. A value such as 2 leaves the row out of
     * fetchUnsentData (flag 0), deleteSyncedTransactions (flag 1) and every IN (0,1) check.
     */
    public void updateDuplicateLocal(int id, long duplicateStateId) {
        ContentValues dataToInsert = new ContentValues();
        dataToInsert.put(COLUMN_SENT_FLAG, duplicateStateId);
        objDatabase.UpdateSingleRecord(id, COLUMN_EACH_UNIT_STOCK_ID, dataToInsert, TABLE_EACH_UNIT_STOCK);
    }

    /**
     * True when this user has at least one row in the current project for the store, with
     * created_date equal to DateUtil.getCurrntDate(), sales_for_today 1 and flag 0 or 1.
     */
    public boolean isTodayStockExist(int selectedStoreId) {

        int count = 0;

        String SELECT_TODAY_STOCK = "SELECT count(*) as count from " + TABLE_EACH_UNIT_STOCK + " WHERE "
                + COLUMN_EACH_UNIT_STOCK_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND "
                + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " AND "
                + COLUMN_SALES_FOR_TODAY + " = 1 AND "
                + COLUMN_EACH_UNIT_STOCK_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                + COLUMN_SENT_FLAG + " IN (0,1)  AND "
                + COLUMN_EACH_UNIT_STOCK_STORE_ID + " = " + selectedStoreId + ";";

        Cursor cursor = objDatabase.execRawQuery(SELECT_TODAY_STOCK);
        // Any exception while reading the count is treated as 0, so the method answers false;
        // finally closes the cursor on both paths.
        try {
            count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        } catch (Exception e) {
            count = 0;
        } finally {
            cursor.close();
        }

        return count > 0;
    }

    /**
     * Same test as the one-argument form, narrowed to one serial number. The value is quoted with
     * sqlEscapeString; a null becomes the literal NULL, and since "= NULL" is never true in SQL
     * the count is 0 and the result false.
     */
    public boolean isTodayStockExist(int selectedStoreId, String serialNumber) {

        int count = 0;

        String SELECT_TODAY_STOCK = "SELECT count(*) as count from " + TABLE_EACH_UNIT_STOCK + " WHERE "
                + COLUMN_EACH_UNIT_STOCK_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND "
                + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " AND "
                + COLUMN_SALES_FOR_TODAY + " = 1 AND "
                + COLUMN_EACH_UNIT_STOCK_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                + COLUMN_SENT_FLAG + " IN (0,1)  AND "
                + COLUMN_EACH_UNIT_STOCK_STORE_ID + " = " + selectedStoreId + " AND "
                + COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER + " = "
                + (serialNumber == null ? "NULL" : DatabaseUtils.sqlEscapeString(serialNumber)) + ";";

        Cursor cursor = objDatabase.execRawQuery(SELECT_TODAY_STOCK);
        try {
            count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        } catch (Exception e) {
            count = 0;
        } finally {
            cursor.close();
        }

        return count > 0;
    }

    /**
     * Checks whether the serial number was already recorded today by this user in the current
     * project, in any store, with sales_for_today 1 and flag 0 or 1.
     */
    public boolean isImeiAdded(int selectedSkUId, String serialnumber) {

        int count = 0;

        String SELECT_TODAY_STOCK = "SELECT count(*) as count from " + TABLE_EACH_UNIT_STOCK + " WHERE "
                + COLUMN_EACH_UNIT_STOCK_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND "
                + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " AND "
                + COLUMN_SALES_FOR_TODAY + " = 1 AND "
                + COLUMN_EACH_UNIT_STOCK_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                + COLUMN_SENT_FLAG + " IN (0,1)  AND "
                + COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER + " = "
                + (serialnumber == null ? "NULL" : DatabaseUtils.sqlEscapeString(serialnumber)) + ";";

        Cursor cursor = objDatabase.execRawQuery(SELECT_TODAY_STOCK);
        try {
            count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        } catch (Exception e) {
            count = 0;
        } finally {
            cursor.close();
        }

        return count > 0;
    }

    /**
     * Returns the sent flag of the first row matching the object's project and serial number, or 0
     * when none matches, so a missing row and an unsent row give the same answer. A null serial
     * number produces "= NULL", which matches nothing.
     */
    public int sentFlag(TblEachUnitStock tblEachUnitStock) {
        int status = 0;
        String serialNumber = tblEachUnitStock.getSerialNumber();
        String sentFlag = "SELECT * FROM " + TABLE_EACH_UNIT_STOCK + " WHERE " +
                COLUMN_EACH_UNIT_STOCK_PROJECT_ID + "=" + tblEachUnitStock.getProjectId() +
                " AND " + COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER + "="
                + (serialNumber == null ? "NULL" : DatabaseUtils.sqlEscapeString(serialNumber)) + ";";

        Cursor sentFlagCursor = this.objDatabase.execRawQuery(sentFlag);

        if (sentFlagCursor.getCount() > 0) {

            // The count check alone does not position the cursor; moveToFirst is needed before
            // reading the row.
            if (sentFlagCursor.moveToFirst()) {
                status = sentFlagCursor.getInt(sentFlagCursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG));
            }
        }

        sentFlagCursor.close();
        return status;
    }

    /**
     * Deletes this user's unmarked rows for the store whose sku_id equals skuId or is stored as
     * -1, so -1 rows go whenever any SKU is cleared for that store. deleteSentAlso true limits it
     * to flag 1; false takes flags 0 and 1. Rows at other flag values are kept.
     */
    public void deleteNoSalesData(int skuId, int storeId, boolean deleteSentAlso) {
        String query =
                "delete from " + TABLE_EACH_UNIT_STOCK + " WHERE (" + COLUMN_EACH_UNIT_STOCK_SKU_ID + " = " + skuId + " OR " + COLUMN_EACH_UNIT_STOCK_SKU_ID + " = -1" + ") AND " +
                        COLUMN_EACH_UNIT_STOCK_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " +
                        COLUMN_EACH_UNIT_STOCK_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " +
                        COLUMN_EACH_UNIT_STOCK_STORE_ID + " = " + storeId + " AND " +
                        COLUMN_MARK_AS_DELETE + " = 0" + " AND " + COLUMN_SENT_FLAG + (deleteSentAlso ? " = 1 " : " in(0,1)") + ";";
        this.objDatabase.executeUpdate(query);
    }

    /**
     * Handles the listed serial numbers in two steps: rows at flag 0 are deleted outright, then
     * the rows left get mark_as_delete 1 and flag 0 so the next fetchAllUnsentData uploads them
     * with the mark. Order matters: running the update first would reset sent rows to 0 and the
     * delete would then erase them.
     */
    public void markAsDeleteImeis(List<String> stringList) {
        List<String> escapedList = new ArrayList<>();
        for (String serialNumber : stringList) {
            // Each value is escaped and quoted; String.valueOf turns a null entry into the text
            // "null", which is then matched like any other string.
            escapedList.add(DatabaseUtils.sqlEscapeString(String.valueOf(serialNumber)));
        }
        String values = TextUtils.join(",", escapedList);
        String query =
                "delete from " + TABLE_EACH_UNIT_STOCK + " where " + COLUMN_SENT_FLAG + " = 0 and " + COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER + " in " +
                        "(" + values + ");";
        this.objDatabase.executeUpdate(query);

        // Neither statement filters by user or project, so matching serial numbers are handled in
        // every project.
        String UPDATE_IS_MARK_AS_DELETE_STATUS_FORMAT = "UPDATE %s SET %s = 1, %s = 0 WHERE %s IN (%s);";
        query = String.format(UPDATE_IS_MARK_AS_DELETE_STATUS_FORMAT, TABLE_EACH_UNIT_STOCK, COLUMN_MARK_AS_DELETE, COLUMN_SENT_FLAG, COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER, values);
        this.objDatabase.executeUpdate(query);
    }

    /**
     * Reverses a mark on one row: mark_as_delete goes back to 0 and the flag to 1, so the row is
     * neither uploaded again nor counted as removed.
     */
    public void unmarkDelete(int id) {
        ContentValues dataToInsert = new ContentValues();
        dataToInsert.put(COLUMN_SENT_FLAG, 1);
        dataToInsert.put(COLUMN_MARK_AS_DELETE, 0);
        objDatabase.UpdateSingleRecord(id, COLUMN_EACH_UNIT_STOCK_ID, dataToInsert, TABLE_EACH_UNIT_STOCK);
    }

    /**
     * Returns this user's and project's rows that are both sent (1) and marked (1).
     * markAsDeleteImeis leaves marked rows at flag 0, so rows reach this state only once the flag
     * is set to 1 afterwards, for example by updateUploadedLocal after upload.
     */
    public List<TblEachUnitStock> fetchMarkAsDeleteSentStockList() {
        List<TblEachUnitStock> tblEachUnitStockList = new ArrayList<TblEachUnitStock>();
        String unsentDataFetchQuery = "SELECT * FROM " + TABLE_EACH_UNIT_STOCK + " WHERE "
                + COLUMN_SENT_FLAG + "=1 AND " +
                COLUMN_EACH_UNIT_STOCK_USER_ID + "=" + CurrentUserDetails.getUserId() +
                " AND " + COLUMN_EACH_UNIT_STOCK_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() +
                " and " + COLUMN_MARK_AS_DELETE + " = " + 1 + " ;";
        convertCursorToStockList(tblEachUnitStockList, this.objDatabase.execRawQuery(unsentDataFetchQuery));

        return tblEachUnitStockList;
    }

    /**
     * Lists serial numbers still in stock for a store: the user's and project's unmarked rows
     * whose serial number is absent from tbl_each_unit_sales. The SKU test compares the argument
     * with -1, so skuId -1 matches every SKU, while 7 gives "(sku_id = 7 OR 7 = -1)" and keeps SKU
     * 7 only. addPrevious true keeps flag 1 only; false keeps 0 and 1. Only the selected columns
     * are filled, so project, store, dates and GPS stay unset.
     */
    public List<TblEachUnitStock> fetchInStockImeis(int skuId, int storeId, boolean addPrevious) {
        List<TblEachUnitStock> tblEachUnitStockList = new ArrayList<>();
        String fetchInStockImeisQuery = "SELECT " + COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER
                + ", " + COLUMN_EACH_UNIT_STOCK_ID
                + ", " + COLUMN_SENT_FLAG
                + ", " + COLUMN_SALES_FOR_TODAY
                + ", " + COLUMN_REASON_ID
                + ", " + SALE_STATUS
                + " from " + TABLE_EACH_UNIT_STOCK
                + " WHERE (" + COLUMN_EACH_UNIT_STOCK_SKU_ID + " = " + skuId + " OR " + skuId + " = -1) AND " +
                COLUMN_EACH_UNIT_STOCK_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " +
                COLUMN_EACH_UNIT_STOCK_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " +
                COLUMN_EACH_UNIT_STOCK_STORE_ID + " = " + storeId + " AND " +
                COLUMN_MARK_AS_DELETE + " = 0" + " AND " + COLUMN_SENT_FLAG + (addPrevious ? " = 1 " : " in(0,1)") + " AND " +
                COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER + " NOT IN" +
                " (SELECT serial_number from tbl_each_unit_sales);";



        Log.e("StockQuesry", fetchInStockImeisQuery);
        Cursor cursor = this.objDatabase.execRawQuery(fetchInStockImeisQuery);
        if (cursor.getCount() > 0) {
            do {
                TblEachUnitStock tblEachUnitStock = new TblEachUnitStock();
                tblEachUnitStock.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER)));
                tblEachUnitStock.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_ID)));
                tblEachUnitStock.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
                tblEachUnitStock.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(TblEachUnitStockDao.COLUMN_REASON_ID)));
                tblEachUnitStock.setSaleStatus(cursor.getInt(cursor.getColumnIndexOrThrow(TblEachUnitStockDao.SALE_STATUS)));
                if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SALES_FOR_TODAY)) == 1) {
                    tblEachUnitStock.setSaleForToday(TblEachUnitSale.Sales.SALES_DONE);
                } else {
                    tblEachUnitStock.setSaleForToday(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY);
                }
                tblEachUnitStockList.add(tblEachUnitStock);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return tblEachUnitStockList;
    }

    /**
     * Same columns and filters as fetchInStockImeis, minus the sales exclusion, but the SKU test
     * reads the stored column: rows saved with sku_id -1 match any requested SKU, so skuId 7
     * returns SKU 7 rows plus every -1 row.
     */
    public List<TblEachUnitStock> fetchImeiForToday(int skuId, int storeId, boolean addPrevious) {
        List<TblEachUnitStock> tblEachUnitStockList = new ArrayList<>();
        String fetchInStockImeisQuery = "SELECT " + COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER
                + ", " + COLUMN_EACH_UNIT_STOCK_ID
                + ", " + COLUMN_SENT_FLAG
                + ", " + COLUMN_SALES_FOR_TODAY
                + ", " + COLUMN_REASON_ID
                + ", " + SALE_STATUS
                + " from " + TABLE_EACH_UNIT_STOCK
                + " WHERE (" + COLUMN_EACH_UNIT_STOCK_SKU_ID + " = " + skuId + " OR " + COLUMN_EACH_UNIT_STOCK_SKU_ID + " = -1) AND " +
                COLUMN_EACH_UNIT_STOCK_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " +
                COLUMN_EACH_UNIT_STOCK_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " +
                COLUMN_EACH_UNIT_STOCK_STORE_ID + " = " + storeId + " AND " +
                COLUMN_MARK_AS_DELETE + " = 0" + " AND " + COLUMN_SENT_FLAG + (addPrevious ? " = 1 " : " in(0,1)") + ";";

        Log.e("StockQuesry", fetchInStockImeisQuery);
        Cursor cursor = this.objDatabase.execRawQuery(fetchInStockImeisQuery);
        if (cursor.getCount() > 0) {
            do {
                TblEachUnitStock tblEachUnitStock = new TblEachUnitStock();
                tblEachUnitStock.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER)));
                tblEachUnitStock.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_ID)));
                tblEachUnitStock.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
                tblEachUnitStock.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(TblEachUnitStockDao.COLUMN_REASON_ID)));
                tblEachUnitStock.setSaleStatus(cursor.getInt(cursor.getColumnIndexOrThrow(TblEachUnitStockDao.SALE_STATUS)));
                if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SALES_FOR_TODAY)) == 1) {
                    tblEachUnitStock.setSaleForToday(TblEachUnitSale.Sales.SALES_DONE);
                } else {
                    tblEachUnitStock.setSaleForToday(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY);
                }
                tblEachUnitStockList.add(tblEachUnitStock);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return tblEachUnitStockList;
    }

    /**
     * BaseDao builds the summary from this table, using created_date as the date column and
     * sent_status_flag as the sent column.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        return super.fetchUnsentDataDetail(TABLE_EACH_UNIT_STOCK, COLUMN_CREATED_DATE, COLUMN_SENT_FLAG);
    }

    /**
     * Builds the upload payload from this user's rows at flag 0, with the same filter as
     * fetchUnsentData including the project-0 case, and deletes rows of inactive projects in the
     * same way. Each kept row gets the app version and device name from Gac, the session user id,
     * and its custom fields looked up by row _id, screen type and project.
     */
    public List<UploadEachUnitStock> fetchAllUnsentData(Context context) {
        List<UploadEachUnitStock> tblEachUnitStockList = new ArrayList<UploadEachUnitStock>();

        HashMap<Integer, String> projectActiveStatus = new TblActiveInactiveDao().fetchProjectActiveStatus();
        String unsentDataFetchQuery = "SELECT * FROM " + TABLE_EACH_UNIT_STOCK + " WHERE "
                + COLUMN_SENT_FLAG + "=0 AND " +
                COLUMN_EACH_UNIT_STOCK_STORE_ID + " > 0 AND " +
                COLUMN_EACH_UNIT_STOCK_USER_ID + "=" + CurrentUserDetails.getUserId() +
                " AND (" + COLUMN_EACH_UNIT_STOCK_PROJECT_ID
                + "=" + CurrentUserDetails.getProjectId() + " OR " + 0
                + "=" + CurrentUserDetails.getProjectId() + ");";

        Cursor cursor = this.objDatabase.execRawQuery(unsentDataFetchQuery);

        if (cursor.getCount() > 0) {
            do {
                if((projectActiveStatus != null && projectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_PROJECT_ID))) != null && DateUtil.convertToLongDateMonthYear(projectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_PROJECT_ID)))) < cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)))){
                    objDatabase.DeleteSingleRecord(COLUMN_EACH_UNIT_STOCK_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_ID)), TABLE_EACH_UNIT_STOCK);
                }else {
                    UploadEachUnitStock tblEachUnitStock = new UploadEachUnitStock();
                    tblEachUnitStock.setCreatedDate(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE))));
                    tblEachUnitStock.setTransDateTime(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TRANS_DATE_TIME))));
                    tblEachUnitStock.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
                    tblEachUnitStock.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
                    tblEachUnitStock.setId_pk(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_ID)));
                    tblEachUnitStock.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_PROJECT_ID)));
                    tblEachUnitStock.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_SKU_ID)));
                    tblEachUnitStock.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_STORE_ID)));
                    tblEachUnitStock.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_REASON_ID)));
                    tblEachUnitStock.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_SERIAL_NUMBER)));
                    tblEachUnitStock.setSaleStatus(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_STATUS)));
                    tblEachUnitStock.setMarkAsDelete(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MARK_AS_DELETE)));
                    tblEachUnitStock.setVersion(Gac.getInstance().appVersion());
                    tblEachUnitStock.setDeviceName(Gac.getInstance().deviceName());
                    // sales_for_today is inverted for upload: 1 sends 0, any other value sends 1.
                    if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SALES_FOR_TODAY)) == 1) {
                        tblEachUnitStock.setNoStockDoneStatus(0);
                    } else {
                        tblEachUnitStock.setNoStockDoneStatus(1);
                    }
                    tblEachUnitStock.setUserId(CurrentUserDetails.getUserId());

                    List<TblDynamicFieldDataStorage> tblDynamicFieldDataStorageList;
                    // sku id -5 marks a header row, whose custom fields are stored as header fields
                    if (tblEachUnitStock.getSkuId() == -5) {
                        tblDynamicFieldDataStorageList = new TblDynamicFieldDataStorageDao(context).getDynamicFieldListById(
                                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_ID)),
                                DynamicFieldTypeForScreen.EACH_UNIT_STOCK_HEADER.getFieldTypeValue(),
                                tblEachUnitStock.getProjectId());
                    } else {
                        tblDynamicFieldDataStorageList = new TblDynamicFieldDataStorageDao(context).getDynamicFieldListById(
                                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_STOCK_ID)),
                                DynamicFieldTypeForScreen.EACH_UNIT_STOCK_ITEM.getFieldTypeValue(),
                                tblEachUnitStock.getProjectId());
                    }

                    // Each stored dynamic field becomes one CustomField with its id, value and
                    // label; an empty lookup gives an empty list.
                    List<CustomField> customFieldList = new ArrayList<>();
                    for (TblDynamicFieldDataStorage tblDynamicFieldDataStorage : tblDynamicFieldDataStorageList) {
                        CustomField customField = new CustomField(
                                tblDynamicFieldDataStorage.getFieldId(),
                                tblDynamicFieldDataStorage.getFieldValue(),
                                tblDynamicFieldDataStorage.getFieldLabel());
                        customFieldList.add(customField);
                    }
                    tblEachUnitStock.setCustomFieldList(customFieldList);

                    // Item rows go to the front and header rows to the end, so headers come last
                    // and items appear in reverse cursor order; rows A, H (header), B give [A],
                    // then [A, H], then [B, A, H].
                    if (tblEachUnitStock.getSkuId() != -5) {
                        tblEachUnitStockList.add(0, tblEachUnitStock);
                    } else {
                        tblEachUnitStockList.add(tblEachUnitStock);
                    }
                }

            } while (cursor.moveToNext());
        }

        cursor.close();
        return tblEachUnitStockList;
    }

    /**
     * Moves rows from oldStoreId to newStoreId within one project, for all users and at any flag
     * value.
     */
    public void updateStoreId(int projectId, int oldStoreId, int newStoreId){
        String query = "UPDATE " + TblEachUnitStockDao.TABLE_EACH_UNIT_STOCK
                + " SET " + TblEachUnitStockDao.COLUMN_EACH_UNIT_STOCK_STORE_ID + " = " + newStoreId
                + " WHERE " + TblEachUnitStockDao.COLUMN_EACH_UNIT_STOCK_STORE_ID + " = " + oldStoreId
                + " AND " + TblEachUnitStockDao.COLUMN_EACH_UNIT_STOCK_PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(query);
    }

    /**
     * True when any row exists for the object's user, store, project and SKU with created_date at
     * or above the bound. The bound appends six zero digits to the current date value, so a date
     * value D becomes D × 1,000,000; the user id here comes from the object, not the session.
     */
    public boolean isDataPresent(TblEachUnitStock tblEachUnitStock) {
        long startOfDateLong = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String query = "SELECT "+COLUMN_EACH_UNIT_STOCK_ID+" from " + TABLE_EACH_UNIT_STOCK + " WHERE " + COLUMN_EACH_UNIT_STOCK_USER_ID + " = " + tblEachUnitStock.getUserId()
                + " AND " + COLUMN_CREATED_DATE + " >= " +startOfDateLong
                + " AND "+COLUMN_EACH_UNIT_STOCK_STORE_ID + " = " + tblEachUnitStock.getStoreId()
                + " AND "+COLUMN_EACH_UNIT_STOCK_PROJECT_ID + " = " + tblEachUnitStock.getProjectId()
                + " AND "+COLUMN_EACH_UNIT_STOCK_SKU_ID + " = " + tblEachUnitStock.getSkuId();
        Cursor cursor = objDatabase.execRawQuery(query);

        if(cursor.getCount() > 0) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }

    public boolean isRecordExist(TblEachUnitStock tblEachUnitStock) {
        return true;
    }

}
