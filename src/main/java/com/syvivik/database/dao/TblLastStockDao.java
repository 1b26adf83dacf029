/*
 * Keeps a local copy of stock entries in tbl_last_stock and reads them back for one store. A save
 * first removes a pending row (sent flag -1) with the same project, SKU, plan and store, then
 * writes the new row. A read for a store returns live rows whose SKU has no entry in tbl_stock for
 * the same project and store, each tagged as last stock. Rows with sent flag 1 can be purged, or
 * the whole table cleared. Every query is built by joining id values into the SQL text.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblStock;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class TblLastStockDao extends BaseDao<TblStock> {

    private String TAG = "TblLastStockDao";

    private static final String COLUMN_STOCK_ID = "_id";
    private static final String COLUMN_STOCK_PROJECT_ID = "project_id";
    private static final String COLUMN_STOCK_USER_ID = "user_id";
    private static final String COLUMN_STOCK_STORE_ID = "store_id";
    private static final String COLUMN_STOCK_SKU_ID = "sku_id";
    private static final String COLUMN_STOCK_QUANTITY = "quantity";
    private static final String COLUMN_CREATED_DATE = "created_Date";
    private static final String COLUMN_GPS_LOCATION = "gps_location";
    private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";
    private static final String PLAN_ID = "plan_id";
    private static final String IS_MARK_FOR_DELETE = "is_mark_for_delete";
    private static final String TRANSACTION_DATE_TIME = "trans_date_time";
    private static final String COLUMN_SENT_FLAG = "sent_status_flag";
    private static final String TABLE_LAST_STOCK = "tbl_last_stock";

    /**
     * The sent flag takes the values -1, 0 and 1 in the queries below. In SQLite the declared type
     * "long" gets NUMERIC affinity and "float" gets REAL, so whole-number times stay integers.
     */
    public static final String CREATE_TABLE_LAST_STOCK_QUERY = "create table if not exists "
            + TABLE_LAST_STOCK + "(" + COLUMN_STOCK_ID + " integer primary key autoincrement, "
            + COLUMN_STOCK_PROJECT_ID + " integer not null, "
            + COLUMN_STOCK_USER_ID + " integer not null, " // user of application
            + COLUMN_STOCK_STORE_ID + " integer not null, " //store
            + COLUMN_STOCK_SKU_ID + " integer not null, " //sku
            + COLUMN_STOCK_QUANTITY + " integer not null, " // quantity of stock
            + COLUMN_CREATED_DATE + " long not null, " // created time at android
            + COLUMN_GPS_LOCATION + " text not null, " // gps co ordinates of user at the time of entry
            + COLUMN_GPS_ACCURACY + " float not null, "
            + PLAN_ID + " integer not null, "
            + IS_MARK_FOR_DELETE + " integer not null, " // 1 = true , 0 = false
            + TRANSACTION_DATE_TIME + " long not null, "
            + COLUMN_SENT_FLAG + " integer not null);";

    /**
     * The Context form is private, so other classes build this DAO through the no-argument
     * constructor.
     */
    private TblLastStockDao(Context context) {
        super(context);
    }

    public TblLastStockDao() {
    }

    /**
     * Delegates to the shared database helper for this table's highest id.
     */
    public int getHighestId() {

        return objDatabase.getHighestID(TABLE_LAST_STOCK);
    }
    /**
     * Public entry for saving one stock entry; routes to insert with this DAO's own table.
     */
    public void insertMasterLocal(TblStock masterStock) {

        insert(TABLE_LAST_STOCK, masterStock);
    }

    /**
     * Removes every row, whatever its flag or delete mark.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_LAST_STOCK);
    }

    /**
     * Look up a pending row with the same project, SKU, plan and store first. For example, saving
     * project 5, SKU 12, plan 3, store 7 deletes a matching row with flag -1, so a repeated save
     * replaces the pending entry. Rows with flag 0 or 1 never match and are kept.
     */
    private void insert(String tableName, TblStock stock) {

        String selectQuery = " SELECT * FROM " + TABLE_LAST_STOCK + " where " +
                COLUMN_STOCK_PROJECT_ID + " = " + stock.getProjectId() + " AND " + COLUMN_STOCK_SKU_ID + " = " + stock.getSkuId() + " AND " +
                PLAN_ID + " = " + stock.getPlanId() + " AND " + COLUMN_STOCK_STORE_ID + " = " + stock.getStoreId() + " AND " + COLUMN_SENT_FLAG + " = -1;";

        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        // An empty result makes moveToFirst return false, so nothing is deleted. Only the first
        // matching row is removed.
        if (cursor.moveToFirst()) {
            objDatabase.DeleteSingleRecord(COLUMN_STOCK_ID, cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_ID)), tableName);
        }

        // The cursor is closed before the write, whether or not a row was deleted.
        cursor.close();

        ContentValues values = createContentValues(stock);
        objDatabase.WriteSingleRecord(values, tableName);
    }

    /**
     * Maps every field except _id, so the autoincrement key is assigned on insert.
     */
    private ContentValues createContentValues(TblStock objStock) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_STOCK_PROJECT_ID, objStock.getProjectId());
        // Long.valueOf makes the user id go through the Long overload of put.
        values.put(COLUMN_STOCK_USER_ID, Long.valueOf(objStock.getUserId()));
        values.put(COLUMN_STOCK_STORE_ID, objStock.getStoreId());
        values.put(COLUMN_STOCK_SKU_ID, objStock.getSkuId());
        values.put(COLUMN_STOCK_QUANTITY, objStock.getQuantity());
        values.put(COLUMN_CREATED_DATE, objStock.getCreatedDate());
        values.put(COLUMN_GPS_LOCATION, objStock.getGpsLocation());
        values.put(COLUMN_GPS_ACCURACY, objStock.getGpsAccuracy());
        values.put(COLUMN_SENT_FLAG, objStock.getSentFlag());
        values.put(PLAN_ID, objStock.getPlanId());
        values.put(IS_MARK_FOR_DELETE, objStock.getMarkForDelete());
        values.put(TRANSACTION_DATE_TIME, objStock.getTransDateTime());

        return values;
    }

    /**
     * Returns rows for the current project and the given store that are not marked for delete and
     * whose flag is 0, 1 or -1. Rows are dropped when their SKU also appears in tbl_stock for that
     * project and store. The inner ORDER BY and GROUP BY only reduce that table to a set of SKUs,
     * so they do not change which rows match. Example: tbl_stock holds SKUs 4 and 9 for store 7,
     * and this table holds 4, 9 and 11; only SKU 11 is returned.
     */
    public List<TblStock> fetchAllDateTransactions(int storeId) {

        String selectQuery = "select * from " + TABLE_LAST_STOCK + "  where " + COLUMN_STOCK_PROJECT_ID + " = " +
                CurrentUserDetails.getProjectId() + " and " + COLUMN_STOCK_STORE_ID + " = " + storeId + " and " +
                IS_MARK_FOR_DELETE + " = 0"+ " and " + COLUMN_SENT_FLAG + " IN(" + 0 + "," + 1 + "," + -1 +") " +
                " AND " + COLUMN_STOCK_SKU_ID + " NOT IN (" +
                "SELECT " + COLUMN_STOCK_SKU_ID + " FROM (select * from tbl_stock  where " +
                COLUMN_STOCK_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " and " + COLUMN_STOCK_STORE_ID + " = " + storeId + " ORDER BY " + COLUMN_CREATED_DATE + " DESC " +
                ") A GROUP BY A." + COLUMN_STOCK_SKU_ID + " " + ");";

        // The cursor passes to convertCursorToObjectList, which closes it.
        return convertCursorToObjectList(objDatabase.execRawQuery(selectQuery));
    }

    /**
     * An empty cursor gives an empty list. Otherwise one object is built per row until moveToNext
     * returns false, and then the cursor is closed.
     */
    private List<TblStock> convertCursorToObjectList(Cursor cursor) {

        List<TblStock> objList = new ArrayList<>();

        if(cursor.getCount() > 0) {
            do {
                objList.add(getObjectFromCursor(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return objList;
    }

    /**
     * Columns are found by name, so the column order of SELECT * does not matter. A missing column
     * throws.
     */
    private TblStock getObjectFromCursor(Cursor cursor) {

        TblStock stock = new TblStock();

        stock.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
        stock.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
        stock.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
        stock.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_ID)));
        stock.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_PROJECT_ID)));
        stock.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
        stock.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_QUANTITY)));
        stock.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_SKU_ID)));
        stock.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_STORE_ID)));
        stock.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
        stock.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_USER_ID)));
        stock.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
        stock.setTransDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(TRANSACTION_DATE_TIME)));
        // Every object read from this table is flagged as last stock, whatever the row holds.
        stock.setLastStock(1);

        return stock;
    }

    /**
     * Only rows with flag 1 are deleted. Rows with flag 0 or -1 stay for later.
     */
    public void deleteSyncedTransactions() {

        objDatabase.getWritableDB().execSQL("delete from " + TABLE_LAST_STOCK + " where " + COLUMN_SENT_FLAG + " = 1");
    }

    /**
     * Matches on user, store, project and SKU only. Plan, flag and delete mark are ignored, so any
     * matching row gives true.
     */
    public boolean isDataPresent(TblStock objTblStock){

        boolean isTrue = false;

        String selectQuery = "SELECT " + COLUMN_STOCK_ID + " from " + TABLE_LAST_STOCK + " WHERE " +
                COLUMN_STOCK_USER_ID + " = " + objTblStock.getUserId() + " AND " +
                COLUMN_STOCK_STORE_ID + " = " + objTblStock.getStoreId() + " AND " +
                COLUMN_STOCK_PROJECT_ID + " = " + objTblStock.getProjectId() + " AND " +
                COLUMN_STOCK_SKU_ID + " = " + objTblStock.getSkuId();

        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if(cursor.getCount() > 0) {
            isTrue = true;
        }
        cursor.close();

        return isTrue;
    }

}
