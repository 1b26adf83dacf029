/*
 * Stores and reads product expiry records in the tbl_product_expire_stock SQLite table, one row
 * per project, user, store, plan and SKU entry. insertMasterLocal replaces a matching row that is
 * not yet sent, then writes the new one. updateUploadedLocal sets sent_status_flag to 1 and stores
 * the server primary id once a row is uploaded, and the delete methods later purge those sent
 * rows. Read methods turn cursor rows into TblProductExpire objects. fetchUnsentData keeps the
 * stored expiry long unchanged, while getObjectFromCursor converts its leading yyyyMMdd digits
 * into milliseconds. Several queries limit rows to the user and project held in
 * CurrentUserDetails.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblProductExpire;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class TblProductExpireDao extends BaseDao<TblProductExpire> {

    private static final String TAG = "TblProductExpireDao";

    private static final String TABLE_EXPIRE_PRODUCT = "tbl_product_expire_stock";

    /**
     * The three date columns hold longs. created_Date and trans_date_time are also matched by text
     * prefix or substring against DateUtil.getCurrntDate(). sent_status_flag is 0 or -1 for rows
     * not yet uploaded and 1 for uploaded rows.
     */
    public static final String CREATE_TABLE_EXPIRE_PRODUCT_QUERY = "create table if not exists tbl_product_expire_stock(_id integer primary key autoincrement, project_id integer not null, " +
            "user_id integer not null, quantity integer not null, sku_id integer not null, store_id integer not null, plan_id integer not null, created_Date long not null, " +
            "product_expire_date long not null, gps_location text not null, gps_accuracy float not null, is_no_sale integer not null, is_mark_for_delete integer not null, " +
            "trans_date_time long not null, sent_status_flag integer not null,exp_month text,mfg_month text," + "primary_id integer not null);";

    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_PROJECT_ID = "project_id";
    private static final String COLUMN_USER_ID = "user_id";
    private static final String QUANTITY = "quantity";
    private static final String COLUMN_SKU_ID = "sku_id";
    private static final String STORE_ID = "store_id";
    private static final String PLAN_ID = "plan_id";
    private static final String COLUMN_CREATED_DATE = "created_Date";
    private static final String EXPIRE_DATE = "product_expire_date";
    private static final String MANUFACTURING_MONTH = "mfg_month";
    private static final String EXPIRY_MONTH = "exp_month";
    private static final String COLUMN_GPS_LOCATION = "gps_location";
    private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";
    private static final String NO_SALE_STATUS = "is_no_sale";
    private static final String IS_MARK_FOR_DELETE = "is_mark_for_delete";
    private static final String TRANSACTION_DATE_TIME = "trans_date_time";
    private static final String COLUMN_SENT_FLAG = "sent_status_flag";
    private static final String COLUMN_SERVER_PRIMARY_ID = "primary_id";

    /**
     * Deletes at most one earlier row that has the same project, SKU, user, plan and store and is
     * still unsent (flag -1 or 0), then inserts tblCurrentDate. The row count for that key
     * therefore does not grow with each save. Rows already sent (flag 1) are never replaced here.
     */
    public void insertMasterLocal(TblProductExpire tblCurrentDate, int effFrom) {
        String sql = " SELECT * FROM tbl_product_expire_stock where project_id = "
                + tblCurrentDate.getProjectId() + " AND sku_id = "
                + tblCurrentDate.getSkuId() + " AND user_id = "
                + tblCurrentDate.getUserId() + " AND plan_id = "
                + tblCurrentDate.getPlanId() + " AND store_id = "
                + tblCurrentDate.getStoreId() + " AND (sent_status_flag = -1 OR sent_status_flag = 0) ";

        // Java binds && tighter than ||, so this reads as (effFrom != 0 and blank manufacturing
        // month) or blank expiry month. For example, with effFrom = 0, a blank manufacturing month
        // and a filled expiry month, both parts are false. The match then goes by month strings
        // rather than by product_expire_date.
        if (effFrom != 0 && (tblCurrentDate.getManufacturinngMonth() == null || tblCurrentDate.getManufacturinngMonth().trim().length() <= 0)
                || (tblCurrentDate.getExpiryMonth() == null || tblCurrentDate.getExpiryMonth().trim().length() <= 0)) {
            sql = sql + " AND product_expire_date = " + tblCurrentDate.getProductExpireDate();
        } else {
            // String.valueOf turns a null month into the text "null", and sqlEscapeString quotes
            // the value so it compares as an SQL string literal.
            sql = sql + " AND mfg_month = " + DatabaseUtils.sqlEscapeString(String.valueOf(tblCurrentDate.getManufacturinngMonth()))
                    + " AND exp_month = " + DatabaseUtils.sqlEscapeString(String.valueOf(tblCurrentDate.getExpiryMonth())) + ";";
        }
        Cursor cursor = this.objDatabase.execRawQuery(sql);
        // Only the first matching row is removed. If several rows already share the key, the
        // others stay.
        if (cursor.moveToFirst()) {
            objDatabase.DeleteSingleRecord( COLUMN_ID,cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)), TABLE_EXPIRE_PRODUCT);
        }
        cursor.close();
        // The insert runs whether or not a row was deleted, so a first-time save simply adds a
        // row.
        this.insert(tblCurrentDate);
    }

    private void insert(TblProductExpire master) {
        ContentValues cv = createContentValues(master);
        objDatabase.WriteSingleRecord(cv, TABLE_EXPIRE_PRODUCT);
    }

    /**
     * Maps every persisted column except _id. The same values therefore serve both a fresh insert
     * and updateCurrentDateTransaction, which overwrites all those columns of an existing row.
     */
    private ContentValues createContentValues(TblProductExpire tblCurrentDate) {
        ContentValues values = new ContentValues();

        values.put(COLUMN_PROJECT_ID, tblCurrentDate.getProjectId());
        values.put(COLUMN_USER_ID, tblCurrentDate.getUserId());
        values.put(COLUMN_SKU_ID, tblCurrentDate.getSkuId());
        values.put(STORE_ID, tblCurrentDate.getStoreId());
        values.put(PLAN_ID, tblCurrentDate.getPlanId());
        values.put(COLUMN_CREATED_DATE, tblCurrentDate.getCreatedDate());
        values.put(COLUMN_GPS_LOCATION, tblCurrentDate.getGpsLocation());
        values.put(COLUMN_GPS_ACCURACY, tblCurrentDate.getGpsAccuracy());
        values.put(COLUMN_SENT_FLAG, tblCurrentDate.getSentFlag());
        values.put(QUANTITY, tblCurrentDate.getQuantity());
        values.put(IS_MARK_FOR_DELETE, tblCurrentDate.getMarkForDelete());
        values.put(NO_SALE_STATUS, tblCurrentDate.getNoProductToReport());
        values.put(TRANSACTION_DATE_TIME, tblCurrentDate.getTransDateTime());
        values.put(EXPIRE_DATE, tblCurrentDate.getProductExpireDate());
        values.put(COLUMN_SERVER_PRIMARY_ID, tblCurrentDate.getPrimaryId());
        values.put(EXPIRY_MONTH, tblCurrentDate.getExpiryMonth());
        values.put(MANUFACTURING_MONTH, tblCurrentDate.getManufacturinngMonth());
        return values;
    }

    public void deleteSyncedTransactions() {
        // Removes every uploaded row for all users, projects and stores.
        this.objDatabase.getWritableDB().execSQL("delete from " + TABLE_EXPIRE_PRODUCT + " where " + COLUMN_SENT_FLAG + " = " + 1);


    }

    /**
     * strStoreId is placed verbatim inside IN (...), so it must already be a comma-separated list
     * of numeric ids. An empty string gives "IN ()".
     */
    public void deleteSyncedTransactions(String strStoreId) {
        String sqlDelete = "delete from " + TABLE_EXPIRE_PRODUCT
                + " where " + COLUMN_SENT_FLAG + " = " + 1 + " and " + STORE_ID + " IN (" + strStoreId + ") ";
        objDatabase.getWritableDB().execSQL(sqlDelete);


    }

    /***
     * To delete no expiry transactions
     */
    public void deleteNoExpiryTransactions(int storeId, int projectId, String srtToday) {
        // Deletes the current user's no-sale rows (is_no_sale = 1) for this store and project that
        // were created after the start of the day in srtToday. The first 8 characters are kept and
        // six zeros appended, so "12345678999999" gives a bound of 12345678000000. A string
        // shorter than 8 characters, or one with non-digits, throws.
        String sqlNearExpiry = "DELETE FROM " + TABLE_EXPIRE_PRODUCT
                + " WHERE " + NO_SALE_STATUS + " = " + 1 + " AND " + COLUMN_USER_ID + "=" + CurrentUserDetails.getUserId()
                + " AND " + COLUMN_CREATED_DATE + " > " + Long.valueOf(srtToday.substring(0, 8) + "000000")
                + " AND " + STORE_ID + " = " + storeId + " AND " + COLUMN_PROJECT_ID + "=" + projectId;
        objDatabase.getWritableDB().execSQL(sqlNearExpiry);
    }

    /**
     * Returns the current user's rows with sent flag 0, a positive transaction time and a positive
     * store id, in insertion order. When CurrentUserDetails.getProjectId() is 0, the "0 = 0" term
     * makes the project filter match every project. The call also deletes rows as a side effect.
     */
    public List<TblProductExpire> fetchUnsentData() {
        List<TblProductExpire> listExpireData = new ArrayList<>();
        TblProductExpire tblProductExpire = new TblProductExpire();
        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        // The map is keyed by project id. Its string values are converted by
        // DateUtil.convertToLongDateMonthYear into a bound for the expiry check below.
        HashMap<Integer, String> hashMap = tblActiveInactiveDao.fetchProjectActiveStatus();
        String strSql = "SELECT * FROM " + TABLE_EXPIRE_PRODUCT
                + " WHERE " + COLUMN_SENT_FLAG + "=" + 0
                + " AND " + COLUMN_USER_ID + "=" + CurrentUserDetails.getUserId()
                + " AND " + TRANSACTION_DATE_TIME + " > " + 0
                + " AND " + STORE_ID + " > " + 0
                + " AND (" + COLUMN_PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                + " OR " + 0 + "=" + CurrentUserDetails.getProjectId()
                + ")"
                + " order by " + COLUMN_ID + " asc" + ";";
        Cursor cursor = this.objDatabase.execRawQuery(strSql);
        // A row is read here without a moveToFirst call in this method. An empty result skips the
        // loop and returns an empty list.
        if (cursor.getCount() > 0) {
            do {
                // A row whose project has an entry in the map and whose expiry long is greater
                // than the converted map value is deleted from the table, not returned. Projects
                // missing from the map, or a null map, keep all their rows.
                if (hashMap != null && hashMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID))) != null
                        && cursor.getLong(cursor.getColumnIndexOrThrow(EXPIRE_DATE)) > DateUtil.convertToLongDateMonthYear(hashMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID))))) {
                    objDatabase.DeleteSingleRecord(COLUMN_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)), TABLE_EXPIRE_PRODUCT);
                } else {
                    tblProductExpire = new TblProductExpire();
                    tblProductExpire.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
                    tblProductExpire.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
                    tblProductExpire.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
                    tblProductExpire.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    tblProductExpire.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
                    tblProductExpire.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
                    tblProductExpire.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
                    tblProductExpire.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_ID)));
                    tblProductExpire.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                    tblProductExpire.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
                    tblProductExpire.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
                    tblProductExpire.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_USER_ID)));
                    tblProductExpire.setTransDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(TRANSACTION_DATE_TIME)));
                    // Unlike getObjectFromCursor, the expiry date is copied as stored, with no
                    // conversion to milliseconds.
                    tblProductExpire.setProductExpireDate(cursor.getLong(cursor.getColumnIndexOrThrow(EXPIRE_DATE)));
                    tblProductExpire.setPrimaryId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SERVER_PRIMARY_ID)));
                    tblProductExpire.setNoProductToReport(cursor.getInt(cursor.getColumnIndexOrThrow(NO_SALE_STATUS)));
                    tblProductExpire.setExpiryMonth(cursor.getString(cursor.getColumnIndexOrThrow(EXPIRY_MONTH)));
                    tblProductExpire.setManufacturinngMonth(cursor.getString(cursor.getColumnIndexOrThrow(MANUFACTURING_MONTH)));
                    listExpireData.add(tblProductExpire);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listExpireData;
    }

    /**
     * The row with this _id is marked uploaded and given the server's primary id.
     */
    public void updateUploadedLocal(long id, int iPrimaryId) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_SENT_FLAG, 1);
        cv.put(COLUMN_SERVER_PRIMARY_ID, iPrimaryId);
        objDatabase.UpdateSingleRecord(id, COLUMN_ID, cv, TABLE_EXPIRE_PRODUCT);


    }

    /**
     * Overwrites every mapped column of the row whose _id equals tblProductExpire.getId(), so the
     * object must carry a valid id and complete field values.
     */
    public void updateCurrentDateTransaction(TblProductExpire tblProductExpire) {
        ContentValues cv = createContentValues(tblProductExpire);
        objDatabase.UpdateSingleRecord(tblProductExpire.getId(), COLUMN_ID, cv, TABLE_EXPIRE_PRODUCT);
    }

    /**
     * Filters on the current project and user, this store and this SKU, and on rows not marked for
     * delete whose stored expiry long is at least DateUtil.getCurrntDate(). Any exception,
     * including a failed query, is printed, and the method then returns an empty list.
     */
    public List<TblProductExpire> fetchAllCurrentDateTransactionsBySkuId(int storeId, int skuId) {
        String strSQL = "select * from " + TABLE_EXPIRE_PRODUCT
                + " " + " where " + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " and " + COLUMN_USER_ID + " = " + CurrentUserDetails.getUserId()
                + " and " + STORE_ID + " = " + storeId + " and " + EXPIRE_DATE + " >= " + DateUtil.getCurrntDate()
                + " and " + COLUMN_SKU_ID + " = " + skuId + " AND " + IS_MARK_FOR_DELETE + " = " + 0 + " ;";
        List<TblProductExpire> listTransactions = new ArrayList<>();
        try {
            Cursor cursor = objDatabase.execRawQuery(strSQL);
            listTransactions = convertCursorToObjectList(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listTransactions;
    }


    /**
     * Returns the not deleted products of the store whose expiry date is today or later
     */
    public List<TblProductExpire> fetchAllCurrentDateTransactions(int storeId) {
        String strSQL = "select * from " + TABLE_EXPIRE_PRODUCT
                + " " + " where " + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " and " + STORE_ID + " = " + storeId + " and " + EXPIRE_DATE + " >= " + DateUtil.getCurrntDate()
                + " and " + IS_MARK_FOR_DELETE + " = " + 0 + " ;";
        List<TblProductExpire> listTransactions = new ArrayList<>();
        try {
            Cursor cursor = objDatabase.execRawQuery(strSQL);
            listTransactions = convertCursorToObjectList(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listTransactions;
    }

    /**
     * The cursor is closed here, so callers must not reuse it.
     */
    private List<TblProductExpire> convertCursorToObjectList(Cursor cursor) {
        List<TblProductExpire> list = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                list.add(getObjectFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    private TblProductExpire getObjectFromCursor(Cursor cursor) {
        TblProductExpire tblCurrentDate = new TblProductExpire();
        tblCurrentDate.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
        tblCurrentDate.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
        tblCurrentDate.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
        tblCurrentDate.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        tblCurrentDate.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
        tblCurrentDate.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
        tblCurrentDate.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_ID)));
        tblCurrentDate.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        tblCurrentDate.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
        tblCurrentDate.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
        tblCurrentDate.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_USER_ID)));
        tblCurrentDate.setNoProductToReport(cursor.getInt(cursor.getColumnIndexOrThrow(NO_SALE_STATUS)));
        tblCurrentDate.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
        // The stored long is turned into text, and its first eight digits are read as year, month
        // and day. A stored value shorter than eight digits yields 0.
        tblCurrentDate.setProductExpireDate(changeToRightDate(cursor.getLong(cursor.getColumnIndexOrThrow(EXPIRE_DATE)) + ""));
        tblCurrentDate.setTransDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(TRANSACTION_DATE_TIME)));
        tblCurrentDate.setPrimaryId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SERVER_PRIMARY_ID)));
        tblCurrentDate.setExpiryMonth(cursor.getString(cursor.getColumnIndexOrThrow(EXPIRY_MONTH)));
        tblCurrentDate.setManufacturinngMonth(cursor.getString(cursor.getColumnIndexOrThrow(MANUFACTURING_MONTH)));
        return tblCurrentDate;
    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        return super.fetchUnsentDataDetailproductExpire(TABLE_EXPIRE_PRODUCT, COLUMN_CREATED_DATE, COLUMN_SENT_FLAG);
    }

    public TblProductExpireDao(Context context) {
        super(context);
    }

    public TblProductExpireDao() {
    }

    // Converts a yyyyMMdd... value into milliseconds of that date
    private long changeToRightDate(String shortDate) {
        long shortTime = 0L;
        Calendar cal = Calendar.getInstance();
        try {
            //to retrieve values from original short date
            String strYear = shortDate.substring(0, 4);
            String strMonth = shortDate.substring(4, 6);
            String strDate = shortDate.substring(6, 8);
            int year = Integer.parseInt(strYear);
            int month = Integer.parseInt(strMonth) - 1;
            int date = Integer.parseInt(strDate);
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DATE, date);
            shortTime = getLongAsDate(year, month, date);
        } catch (Exception e) {
            e.getMessage();
        }
        return shortTime;
    }

    /**
     * GregorianCalendar starts at the current instant, and only day, month and year are changed.
     * The returned milliseconds therefore carry the hour, minute, second and millisecond of the
     * moment of the call.
     */
    private long getLongAsDate(int y, int m, int d) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DATE, d);
        calendar.set(Calendar.MONTH, m);
        calendar.set(Calendar.YEAR, y);
        return calendar.getTimeInMillis();
    }

    /**
     * True when the current user has at least one sale row (is_no_sale = 0) for this store and
     * project whose transaction time, as text, contains today's date string. A read failure
     * returns false. The cursor is closed in every case by the finally block.
     */
    public boolean isTodayProductExist(int iStoreId) {
        String strSql = "SELECT count(*) as count from " + TABLE_EXPIRE_PRODUCT
                + " WHERE " + COLUMN_USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + STORE_ID + " = " + iStoreId
                + " AND " + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + TRANSACTION_DATE_TIME + " like '%" + DateUtil.getCurrntDate() + "%' AND " + NO_SALE_STATUS + " =  " + 0 + " ;";
        Cursor cursor = this.objDatabase.execRawQuery(strSql);
        try {
            if (cursor.getInt(cursor.getColumnIndexOrThrow("count")) > 0)
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        } finally {
            cursor.close();
        }
    }


    /**
     * Same count as isTodayProductExist, but only no-sale rows (is_no_sale = 1) count, meaning the
     * store was checked today with nothing to report.
     */
    public boolean isTodayProductChecked(int iStoreId) {
        String strSql = "SELECT count(*) as count from " + TABLE_EXPIRE_PRODUCT
                + " WHERE " + COLUMN_USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + STORE_ID + " = " + iStoreId
                + " AND " + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + TRANSACTION_DATE_TIME + " like '%" + DateUtil.getCurrntDate() + "%' AND " + NO_SALE_STATUS + " = 1;";
        Cursor cursor = this.objDatabase.execRawQuery(strSql);
        try {
            if (cursor.getInt(cursor.getColumnIndexOrThrow("count")) > 0)
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        } finally {
            cursor.close();
        }
    }


    /***
     * This method is called to update store id in local database
     * @param iprojectId
     * @param iOldStoreId
     * @param iNewStoreId
     */
    public void updateStoreId(int iprojectId, int iOldStoreId, int iNewStoreId) {
        // Moves all of the project's rows from the old store id to the new one, whether sent or
        // not.
        String strSql = "UPDATE " + TABLE_EXPIRE_PRODUCT + " SET " + STORE_ID + " = " + iNewStoreId
                + " WHERE " + STORE_ID + " = " + iOldStoreId
                + " AND " + COLUMN_PROJECT_ID + " = " + iprojectId;
        objDatabase.executeUpdate(strSql);
    }

    /***
     * This method is used to check whether the same expiry record is already inserted in local database
     */
    public boolean isDataPresent(TblProductExpire tblOperationsTracker) {
        boolean bIsPresent = false;
        String strSql = "SELECT * FROM " + TABLE_EXPIRE_PRODUCT
                + " where " + COLUMN_CREATED_DATE + " = " + tblOperationsTracker.getCreatedDate()
                + " AND " + COLUMN_SKU_ID + " = " + tblOperationsTracker.getSkuId() + " AND " + STORE_ID + " = " + tblOperationsTracker.getStoreId()
                + " AND " + COLUMN_PROJECT_ID + " = " + tblOperationsTracker.getProjectId()
                + " AND " + QUANTITY + " = " + tblOperationsTracker.getQuantity() + " ;";
        Cursor cursor = objDatabase.execRawQuery(strSql);
        if (cursor.getCount() > 0) {
            bIsPresent = true;
        }
        cursor.close();
        return bIsPresent;
    }

    /**
     * Returns list of Store id of store in which the tl done some activity on current date
     */

    public List<Integer> fetchTlDoneActivity(int projectId, int filterDate) {
        List<Integer> storeId = new LinkedList<>();

        // Returns one store id per matching row with no DISTINCT, so a store with several rows
        // today appears several times. The created date must start with today's date string, and
        // marked-for-delete rows are skipped.
        String query = "SELECT " + STORE_ID + " FROM " +
                TABLE_EXPIRE_PRODUCT + " WHERE " + COLUMN_PROJECT_ID + " = " + projectId
                + " AND " + COLUMN_CREATED_DATE + " LIKE '" + DateUtil.getCurrntDate() + "%' AND " + IS_MARK_FOR_DELETE + " = " + 0 + ";";
        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            do {
                storeId.add(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeId;
    }

    /**
     * Removes synced records of stores that have no synced record created on current date.
     */

    public void deleteUnusedTlData() {
        // Keeps every sent row of any store that has at least one sent row created today, and
        // deletes the other sent rows. Unsent rows are never touched.
        String sqlDelete = "DELETE FROM " + TABLE_EXPIRE_PRODUCT
                + " WHERE " + STORE_ID + " NOT IN (SELECT product." + STORE_ID + " FROM " + TABLE_EXPIRE_PRODUCT + " product LEFT JOIN " +
                "tbl_stores" + " store on store." + "store_id" +
                " = product." + STORE_ID + " WHERE product." + COLUMN_CREATED_DATE + " LIKE '" +
                DateUtil.getCurrntDate() + "%' AND product." + COLUMN_SENT_FLAG + " = " + 1 + ") AND " + COLUMN_SENT_FLAG
                + " = " + 1;
        objDatabase.getWritableDB().execSQL(sqlDelete);
    }
}
