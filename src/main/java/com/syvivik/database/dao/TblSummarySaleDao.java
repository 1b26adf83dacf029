/*
 * Keeps per-store, per-SKU sales records in a local SQLite table and moves them between screens,
 * upload and server downloads. Writes go through insert, which first looks for a matching row
 * created on or after DateUtil.getCurrntDate() and rewrites it in place instead of adding another.
 * Most reads build raw SQL filtered by the user and project from CurrentUserDetails, and month
 * strings are escaped with DatabaseUtils.sqlEscapeString. A row's sent flag stays 0 until
 * updateUploadedLocal sets it to 1, and deleteSyncedSaleTransaction removes the rows whose flag is
 * 1. markForDelete soft-deletes a row and sets the flag back to 0, so fetchUnsentData returns the
 * row again.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblSummarySale;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TblSummarySaleDao extends BaseDao<TblSummarySale> {

    private String TAG = "TblSummarySaleDao";

    public TblSummarySaleDao() {

    }

    public TblSummarySaleDao(Context mCtx) {
        super(mCtx);
    }

    private static final String TABLE_SUMMARY_SALES = "tbl_summary_sales";

    private static final String _ID = "_id";

    private static final String PROJECT_ID = "project_id";

    private static final String USER_ID = "user_id";

    private static final String COLUMN_PRICE = "price";

    private static final String QUANTITY = "quantity";

    private static final String STORE_ID = "store_id";

    private static final String SKU_ID = "sku_id";

    private static final String CREATED_DATE = "created_Date";

    private static final String GPS_LOCATION = "gps_location";

    private static final String GPS_ACCURACY = "gps_accuracy";

    private static final String SENT_FLAG = "sent_status_flag";

    private static final String TRANSACTION_DATE_TIME = "trans_date_time";

    private static final String NO_SALE_STATUS = "is_no_sale";

    private static final String IS_MARK_FOR_DELETE = "is_mark_for_delete";
    private static final String SALES_MONTH = "sales_month";
    private static final String COLUMN_PRICE_TYPE = "price_type";

    /**
     * Running this on a database that already has the table does nothing. Created dates and
     * transaction times go in long columns. is_no_sale, price and price_type default to 0, and
     * sales_month is the only column that may be null with no default.
     */
    public static final String CREATE_TABLE_SUMMARY_SALES_QUERY = "create table if not exists " + TABLE_SUMMARY_SALES + "("
            + _ID + " integer primary key autoincrement, "
            + PROJECT_ID + " integer not null, "
            + USER_ID + " integer not null, "
            + STORE_ID + " integer not null, "
            + QUANTITY + " integer not null, "
            + SKU_ID + " integer not null, "
            + CREATED_DATE + " long not null, "
            + GPS_LOCATION + " text not null, "
            + GPS_ACCURACY + " float not null, "
            + IS_MARK_FOR_DELETE + " integer not null, "
            + TRANSACTION_DATE_TIME + " long not null, "
            + NO_SALE_STATUS + " integer default 0, "
            + SENT_FLAG + " integer not null, "
            + COLUMN_PRICE + " double default 0, "
            + SALES_MONTH + " text, "
            + COLUMN_PRICE_TYPE + " int default 0 "
            + "" + ");";

    /**
     * Goes through insert, so a record that matches a row created today updates that row rather
     * than adding a second one.
     */
    public void insertMasterLocal(TblSummarySale tblSummarySale) {

        insert(TABLE_SUMMARY_SALES, tblSummarySale);
    }

    /**
     * Removes every row, including ones whose sent flag is still 0.
     */
    public void deleteMastLocal() {

        objDatabase.DeleteAllRecord(TABLE_SUMMARY_SALES);
    }

    /**
     * ifAlreadyPresent returns 0 for no match, which is safe to use as "none" because
     * autoincrement ids start at 1. On a match the found id is copied onto the object, so
     * updateCurrentDateTransaction overwrites that row with every field of the new object. Only
     * the new-row write uses tableName; the lookup and the update always use tbl_summary_sales.
     */
    private void insert(String tableName, TblSummarySale tblSummarySale) {
        long idFound = ifAlreadyPresent(tblSummarySale);
        if (idFound != 0) {
            tblSummarySale.setId(idFound);
            updateCurrentDateTransaction(tblSummarySale);
            return;
        }

        ContentValues values = createContentValues(tblSummarySale);
        objDatabase.WriteSingleRecord(values, tableName);
    }


    /**
     * Maps every column except _id. The same values can then serve a new row, where autoincrement
     * assigns the id, and an update keyed by id.
     */
    private ContentValues createContentValues(TblSummarySale tblSummarySale) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, tblSummarySale.getProjectId());
        values.put(USER_ID, tblSummarySale.getUserId());
        values.put(STORE_ID, tblSummarySale.getStoreId());
        values.put(SKU_ID, tblSummarySale.getSkuId());

        values.put(CREATED_DATE, tblSummarySale.getCreatedDate());
        values.put(GPS_LOCATION, tblSummarySale.getGpsLocation());
        values.put(GPS_ACCURACY, tblSummarySale.getGpsAccuracy());
        values.put(SENT_FLAG, tblSummarySale.getSentFlag());
        values.put(QUANTITY, tblSummarySale.getQuantity());
        values.put(IS_MARK_FOR_DELETE, tblSummarySale.getMarkForDelete());
        values.put(TRANSACTION_DATE_TIME, tblSummarySale.getTransDateTime());
        values.put(NO_SALE_STATUS, tblSummarySale.getNoSaleStatus());
        values.put(COLUMN_PRICE, tblSummarySale.getPrice());
        values.put(COLUMN_PRICE_TYPE, tblSummarySale.getPriceType());
        values.put(SALES_MONTH, tblSummarySale.getSalesMonth());

        return values;
    }

    /*returns the highest id in the table*/
    public int getHighestId() {
        return objDatabase.getHighestID(TABLE_SUMMARY_SALES);
    }


    public List<TblSummarySale> fetchUnsentData() {
        List<TblSummarySale> salesList = new ArrayList<>();
        // Picks rows with sent flag 0, a positive store id and the current user. The project
        // clause matches the current project, or every project when the current project id is 0.
        // Rows marked for delete are not excluded, so soft deletions are returned for upload.
        String query = "SELECT * FROM " + TABLE_SUMMARY_SALES + " WHERE " + SENT_FLAG + "=0" + " AND " + STORE_ID + " > 0 " +
                " AND " + USER_ID + "=" + CurrentUserDetails.getUserId() +
                " AND (" + PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ");";
        TblActiveInactiveDao dao = new TblActiveInactiveDao();
        // The status map is loaded once before the loop. A row whose project has no entry, or a
        // null map, skips the date check and is returned.
        HashMap<Integer, String> activeProjectMap = dao.fetchProjectActiveStatus();
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                // rows created after the project's status date are deleted instead of being sent
                if (activeProjectMap != null && activeProjectMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))) != null &&
                        cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(activeProjectMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))))) {
                    objDatabase.DeleteSingleRecord(_ID, cursor.getLong(cursor.getColumnIndexOrThrow(_ID)), TABLE_SUMMARY_SALES);
                } else {
                    // Uses the same column mapping as getObjectFromCursor, so a new column has to
                    // be read in both places.
                    TblSummarySale tblSummarySale = new TblSummarySale();
                    tblSummarySale.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
                    tblSummarySale.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS_LOCATION)));
                    tblSummarySale.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(GPS_ACCURACY)));
                    tblSummarySale.setId(cursor.getInt(cursor.getColumnIndexOrThrow(_ID)));
                    tblSummarySale.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                    tblSummarySale.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
                    tblSummarySale.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
                    tblSummarySale.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                    tblSummarySale.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
                    tblSummarySale.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
                    tblSummarySale.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
                    tblSummarySale.setTransDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(TRANSACTION_DATE_TIME)));
                    tblSummarySale.setNoSaleStatus(cursor.getInt(cursor.getColumnIndexOrThrow(NO_SALE_STATUS)));
                    tblSummarySale.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_PRICE)));
                    tblSummarySale.setPriceType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
                    tblSummarySale.setSalesMonth(cursor.getString(cursor.getColumnIndexOrThrow(SALES_MONTH)));
                    salesList.add(tblSummarySale);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return salesList;
    }

    /**
     * Returns the _id of a row that matches store, project, SKU and month, is not marked for
     * delete, and was created on or after DateUtil.getCurrntDate(). Returns 0 when there is none.
     * The user is not part of the filter. Only the row the cursor is on is read, so with several
     * matches the id depends on query order.
     */
    public int getSaleId(int storeId, int projectId, int skuId, String salesMonth) {
        int saleId = 0;
        String query = "SELECT " + _ID + " FROM " + TABLE_SUMMARY_SALES +
                " WHERE " + STORE_ID + " = " + storeId +
                " AND " + PROJECT_ID + " = " + projectId +
                " AND " + CREATED_DATE + ">= " + DateUtil.getCurrntDate() +
                " AND " + SALES_MONTH + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(salesMonth)) +
                " AND " + IS_MARK_FOR_DELETE + " = 0" +
                " AND " + SKU_ID + " = " + skuId;
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            saleId = cursor.getInt(cursor.getColumnIndexOrThrow(_ID));
        }
        cursor.close();
        return saleId;
    }

    /**
     * True when any row exists for the store, the current project and the month. User, sent flag,
     * delete mark and no-sale status are not checked. The query text is written to the debug log.
     */
    public boolean isSaleSubmittedForMonth(String month, int storeId) {
        boolean isSubmitted = false;
        String query = "SELECT * FROM " + TABLE_SUMMARY_SALES +
                " WHERE " + STORE_ID + " = " + storeId +
                " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " AND " + SALES_MONTH + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(month));
        Log.d("SummarySaleDebug","Query: "+query);
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            isSubmitted = true;
        }
        cursor.close();
        return isSubmitted;
    }


    /**
     * Changes only the sent flag of the one row with this id.
     */
    public void updateUploadedLocal(long id) {
        ContentValues cv = new ContentValues();
        cv.put(SENT_FLAG, 1);
        objDatabase.UpdateSingleRecord(id, _ID, cv, TABLE_SUMMARY_SALES);
    }

    /**
     * Overwrites every column except _id, so the object must carry the id of the row to change.
     */
    public void updateCurrentDateTransaction(TblSummarySale tblSummarySale) {
        ContentValues values = createContentValues(tblSummarySale);
        objDatabase.UpdateSingleRecord(tblSummarySale.getId(), _ID, values, TABLE_SUMMARY_SALES);
    }

    /**
     * The date string is parsed as dd-MMM-yyyy with US month abbreviations and turned into an
     * eight-digit yyyyMMdd number. Rows are then matched with created_Date equal to that number,
     * so matching relies on created dates stored in the same form.
     */
    public List<TblSummarySale> fetchAllCurrentDateTransactions(String date, int storeId, String salesMonth) {
        long createdDate;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.US);
            createdDate = Long.parseLong(sdf1.format(sdf.parse(date)));
        } catch (Exception e) {
            createdDate = DateUtil.getCurrntDate();
            e.printStackTrace();
        }
        salesMonth = DatabaseUtils.sqlEscapeString(String.valueOf(salesMonth));
        // No-sale rows and rows marked for delete are left out. Only the current user and project
        // are searched.
        String query = "select * from " + TABLE_SUMMARY_SALES + "  " +
                "where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " and " +
                USER_ID + " = " + CurrentUserDetails.getUserId() + " and " +
                STORE_ID + " = " + storeId +
                " and " + CREATED_DATE + " == " + createdDate +
                " and " + IS_MARK_FOR_DELETE + " = 0 " +
                "and " + NO_SALE_STATUS + " = 0 and "
                + SALES_MONTH + " = " + salesMonth + " " +
                ";";
        Log.d("SummarySaleDebug", "fetchOldTransaction: " + query);
        Cursor cursor = objDatabase.execRawQuery(query);
        return convertCursorToObjectList(cursor);
    }

    /**
     * Reads the current row before calling moveToNext, so it expects execRawQuery to return a
     * cursor already on its first row. The cursor is closed here, so callers must not use it
     * afterwards.
     */
    private List<TblSummarySale> convertCursorToObjectList(Cursor cursor) {

        List<TblSummarySale> returnOrderList = new ArrayList<>();

        if (cursor.getCount() > 0) {
            do {
                TblSummarySale tblSummarySale = getObjectFromCursor(cursor);
                returnOrderList.add(tblSummarySale);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return returnOrderList;
    }

    /**
     * Maps the row at the cursor's current position. It neither moves nor closes the cursor.
     */
    private TblSummarySale getObjectFromCursor(Cursor cursor) {
        TblSummarySale tblSummarySale = new TblSummarySale();
        tblSummarySale.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        tblSummarySale.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS_LOCATION)));
        tblSummarySale.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(GPS_ACCURACY)));
        tblSummarySale.setId(cursor.getInt(cursor.getColumnIndexOrThrow(_ID)));
        tblSummarySale.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        tblSummarySale.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
        tblSummarySale.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
        tblSummarySale.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        tblSummarySale.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
        tblSummarySale.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        tblSummarySale.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
        tblSummarySale.setTransDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(TRANSACTION_DATE_TIME)));
        tblSummarySale.setNoSaleStatus(cursor.getInt(cursor.getColumnIndexOrThrow(NO_SALE_STATUS)));
        tblSummarySale.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_PRICE)));
        tblSummarySale.setPriceType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
        tblSummarySale.setSalesMonth(cursor.getString(cursor.getColumnIndexOrThrow(SALES_MONTH)));
        return tblSummarySale;
    }

    /**
     * The row is kept with the delete mark set to 1 and its transaction time set to now. Its sent
     * flag returns to 0 so the change is uploaded. Dynamic field values stored under this row's id
     * for the summary-sale screen type are removed outright, and nothing here restores them.
     */
    public void markForDelete(long id) {
        ContentValues cv = new ContentValues();
        cv.put(IS_MARK_FOR_DELETE, 1);
        cv.put(TRANSACTION_DATE_TIME, DateUtil.getCurrentDateWithTime());
        cv.put(SENT_FLAG, 0);
        objDatabase.UpdateSingleRecord(id, _ID, cv, TABLE_SUMMARY_SALES);
        String query = "delete from tbl_project_dynamic_fields_value where each_unit_id = " + id + " AND type = " + DynamicFieldTypeForScreen.SUMMARY_SALE.getFieldTypeValue() + " ;";
        objDatabase.executeUpdate(query);
    }

    /**
     * Removes rows in tbl_secondary_sales with the same store, created date, user and project as
     * the record. It then stores the record through insert, so a matching tbl_summary_sales row is
     * updated rather than duplicated.
     */
    public void insertServerData(TblSummarySale summarySales) {
        String deleteQuery = "DELETE FROM tbl_secondary_sales" +
                " WHERE " + STORE_ID + " = " + summarySales.getStoreId() + " AND " + CREATED_DATE + " = " + summarySales.getCreatedDate() +
                " AND " + USER_ID + " = " + summarySales.getUserId() +
                " AND " + PROJECT_ID + " = " + summarySales.getProjectId() + ";";
        objDatabase.executeUpdate(deleteQuery);
        insert(TABLE_SUMMARY_SALES, summarySales);
    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        // Passes the table, its created-date column and its sent-flag column to the shared BaseDao
        // query.
        return super.fetchUnsentDataDetail(TABLE_SUMMARY_SALES, CREATED_DATE, SENT_FLAG);
    }

    public void deleteSyncedSaleTransaction() {
        // Writes through the writable database directly. Rows still unsent, including soft-deleted
        // ones, are kept.
        objDatabase.getWritableDB().execSQL("delete from " + TABLE_SUMMARY_SALES + " where " + SENT_FLAG + " = 1");
    }

    /**
     * Counts rows for the current user and project, the store and an exact created date, ignoring
     * no-sale and deleted rows. If reading the count throws, the exception is swallowed and the
     * result stays false.
     */
    public boolean isTodaySaleExist(int storeId, long fromDate) {
        boolean isSumSalesDone = false;
        String query = "SELECT count(*) as count from " + TABLE_SUMMARY_SALES +
                " WHERE " + USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " + CREATED_DATE + " = " + fromDate + " AND " + NO_SALE_STATUS + " = 0" +
                " AND " + IS_MARK_FOR_DELETE + " = 0 AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " + STORE_ID + " = " + storeId +
                ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        try {
            int totalSumSalesForStore = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
            if (totalSumSalesForStore > 0) {
                isSumSalesDone = true;
            }
        } catch (Exception e) {

        } finally {
            cursor.close();
        }
        return isSumSalesDone;
    }

    /**
     * Same count as isTodaySaleExist, except rows whose SKU id is -5 are not counted. The
     * try-with-resources block closes the cursor even when the read throws.
     */
    public boolean isSumSalesDoneForStore(int storeId, long fromDate) {
        boolean isSumSalesDone = false;
        String query = "SELECT count(*) as count from " + TABLE_SUMMARY_SALES +
                " WHERE " + USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " + CREATED_DATE + " = " + fromDate + " AND " + NO_SALE_STATUS + " = 0" +
                " AND " + IS_MARK_FOR_DELETE + " = 0 AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " + SKU_ID + " != -5" +
                " AND " + STORE_ID + " = " + storeId +
                ";";
        try (Cursor cursor = objDatabase.execRawQuery(query)) {
            int totalSumSalesForStore = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
            if (totalSumSalesForStore > 0) {
                isSumSalesDone = true;
            }
        } catch (Exception e) {

        }
        return isSumSalesDone;
    }

    /**
     * Returns the store's undeleted no-sale row for the given created date, or null when there is
     * none. Only the current row is mapped, so with several matches just one comes back. The
     * finally block closes the cursor on both return paths.
     */
    public TblSummarySale fetchNoSaleTransactionOfToday(int storeId, long fromDate) {
        String query = "select * from " + TABLE_SUMMARY_SALES + "  " +
                "where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " and " +
                USER_ID + " = " + CurrentUserDetails.getUserId() + " and " +
                STORE_ID + " = " + storeId +
                " and " + CREATED_DATE + " = " + fromDate +
                " and " + NO_SALE_STATUS + " = 1 " +
                "and " + IS_MARK_FOR_DELETE + " = 0 ;";

        Cursor cursor = objDatabase.execRawQuery(query);
        try {

            if (cursor.getCount() <= 0) {
                return null;
            }

            return getObjectFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Rewrites the store id on every row of the project for all users, sent or not. The sent flag
     * is left unchanged.
     */
    public void updateStoreId(int projectId, int oldStoreId, int syncedStoreId) {
        String query = "UPDATE " + TABLE_SUMMARY_SALES + " SET " + STORE_ID + " = " + syncedStoreId +
                " WHERE " + STORE_ID + " = " + oldStoreId + " AND " + PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(query);
    }

    /**
     * Rows created on or after today's date value count. No-sale rows match by month regardless
     * of SKU. Sale rows match by SKU
     * regardless of month. Rows marked for delete still count.
     */
    public boolean isDataPresent(TblSummarySale summarySale) {
        String query;
        // The date value is turned into text and parsed back to a long. A value that is not a
        // plain integer throws NumberFormatException out of this method.
        long createdDate = Long.parseLong(DateUtil.getCurrntDate() + "");
        String salesMonth = DatabaseUtils.sqlEscapeString(String.valueOf(summarySale.getSalesMonth()));
        if (summarySale.getNoSaleStatus() == 1) {
            query = "SELECT " + _ID + " from " + TABLE_SUMMARY_SALES + " WHERE " +
                    USER_ID + " = " + summarySale.getUserId() +
                    " AND " + CREATED_DATE + " >= " + createdDate +
                    " AND " + SALES_MONTH + " = " + salesMonth +
                    " AND " + STORE_ID + " = " + summarySale.getStoreId() +
                    " AND " + PROJECT_ID + " = " + summarySale.getProjectId();
        } else {
            query = "SELECT " + _ID + " from " + TABLE_SUMMARY_SALES + " WHERE " +
                    USER_ID + " = " + summarySale.getUserId() +
                    " AND " + CREATED_DATE + " >= " + createdDate +
                    " AND " + STORE_ID + " = " + summarySale.getStoreId() +
                    " AND " + PROJECT_ID + " = " + summarySale.getProjectId() +
                    " AND " + SKU_ID + " = " + summarySale.getSkuId()
            ;
        }
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Returns the price of an undeleted row for this SKU and store, for the current user and
     * project, created on or after today's date value. Returns 0 when none is found, and with
     * several matches reads whichever row the cursor is on.
     */
    public double fetchSoldPrice(int skuId, int storeId, int uomId) {
        double saleValue = 0;
        long createdDate = Long.parseLong(DateUtil.getCurrntDate() + "");

        String query = "SELECT " + COLUMN_PRICE + " from " + TABLE_SUMMARY_SALES + " WHERE " +
                USER_ID + " = " + CurrentUserDetails.getUserId() +
                " AND " + CREATED_DATE + " >= " + createdDate +
                " AND " + STORE_ID + " = " + storeId +
                " AND " + SKU_ID + " = " + skuId +
                " AND " + IS_MARK_FOR_DELETE + " = 0" +
                " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            saleValue = cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_PRICE));
        }


        cursor.close();
        return saleValue;
    }

    /**
     * A match also needs the same month and the same quantity. If a row holds quantity 5 and a new
     * record for the same SKU has 7, nothing is found and insert adds a second row. Delete mark
     * and no-sale status are not checked, so a soft-deleted row with the same values is found and
     * rewritten with the new object's flags.
     */
    public long ifAlreadyPresent(TblSummarySale tblSummarySale) {
        long createdDate = Long.parseLong(DateUtil.getCurrntDate() + "");
        String salesMonth = DatabaseUtils.sqlEscapeString(String.valueOf(tblSummarySale.getSalesMonth()));

        String query = "SELECT " + _ID + " from " + TABLE_SUMMARY_SALES + " WHERE " +
                USER_ID + " = " + tblSummarySale.getUserId() +
                " AND " + CREATED_DATE + " >= " + createdDate +
                " AND " + STORE_ID + " = " + tblSummarySale.getStoreId() +
                " AND " + SALES_MONTH + " = " + salesMonth +
                " AND " + SKU_ID + " = " + tblSummarySale.getSkuId() +
                " AND " + QUANTITY + " = " + tblSummarySale.getQuantity() +
                " AND " + PROJECT_ID + " = " + tblSummarySale.getProjectId() +
                " AND " + SKU_ID + " = " + tblSummarySale.getSkuId();

        long idPresent = 0;

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            idPresent = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
        }
        cursor.close();

        return idPresent;
    }
}
