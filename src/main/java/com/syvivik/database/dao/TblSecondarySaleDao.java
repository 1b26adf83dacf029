/*
 * Stores and reads secondary-sale lines in one local SQLite table: each row is one SKU line of an
 * order, or a no-sale marker for a store visit, with its sync state, GPS data and soft-delete
 * flag. Writes go through insert, which asks ifAlreadyPresent for a matching row created today; it
 * updates that row if one is found and otherwise builds ContentValues and writes a new row. Most
 * reads filter by the user, project and plan held in CurrentUserDetails, and by a "today" lower
 * bound made of the current date string followed by six zeros, compared with the numeric created
 * date. Upload code reads rows whose sent flag is 0, marks them with updateUploadedLocal and
 * stores server keys with insertServerPrimaryKey; deleteSyncedSaleTransaction later removes rows
 * whose flag is 1.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.SecSaleSummaryItems;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.SkuOrderRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Every query runs through objDatabase, which is inherited and not declared here; the
 * unsent-detail helpers also come from BaseDao.
 */
public class TblSecondarySaleDao extends BaseDao<TblSecondarySale> {

    /**
     * Log tag, used only by fetchOrderSummaryByOrderId.
     */
    private static final String TAG = TblSecondarySaleDao.class.getSimpleName();

    /**
     * All queries in this class target this table, except the cleanup of
     * tbl_project_dynamic_fields_value in markForDelete.
     */
    private static final String TABLE_SECONDARY_SALES = "tbl_secondary_sales";

    /**
     * Column names. The create statement, createContentValues and the cursor readers all use these
     * constants, so one edit here renames the column everywhere it is used in this class.
     */
    private static final String _ID = "_id";
    private static final String PROJECT_ID = "project_id";
    private static final String USER_ID = "user_id";
    private static final String STORE_ID = "store_id";
    private static final String SKU_ID = "sku_id";
    private static final String QUANTITY = "quantity";
    private static final String ORDER_NUMBER = "order_number";
    private static final String DISTRIBUTOR_ID = "distributor_id";
    private static final String SOQ_VALUE = "soq_value";
    private static final String GPS_LOCATION = "gps_location";
    private static final String GPS_ACCURACY = "gps_accuracy";
    private static final String PLAN_ID = "plan_id";
    /**
     * Set to 1 on a no-sale row; the no-order queries filter on 1 and the sale checks filter on 0.
     */
    private static final String NO_SALE_STATUS = "is_no_sale";
    /**
     * Soft-delete flag, set to 1 by markForDelete; most "today" reads skip such rows.
     */
    private static final String IS_MARK_FOR_DELETE = "is_mark_for_delete";
    /**
     * Primary key assigned by the server, written by insertServerPrimaryKey.
     */
    private static final String SERVER_TABLE_ID = "server_pk";
    private static final String REASON_ID = "reason_id";
    private static final String SKU_PRICE = "sku_price";
    /**
     * 0 for a normal order and 1 for an order captured by phone; the unsent queries and the
     * current-day lists take either value as a filter.
     */
    private static final String MARK_BY_PHONE = "mark_by_phone_flag";
    private static final String SKU_PRICE_TYPE = "price_type";
    /**
     * isAnyOrderPlacedToday counts rows with status 0, and updateOrderStatus sets status 2 for a
     * whole order.
     */
    private static final String ORDER_STATUS = "order_status";

    /**
     * 0 while the row still has to be uploaded, 1 after updateUploadedLocal.
     */
    private static final String SENT_FLAG = "sent_status_flag";
    /**
     * Numeric date-time whose first eight digits are the date; this is why callers append "000000"
     * to a date string to get the start of a day.
     */
    private static final String CREATED_DATE = "created_Date";
    private static final String GROSS_VALUE = "gross_value";
    private static final String IS_TL = "is_Tl";
    /**
     * Numbers the separate orders a store gets from one distributor in a day; it defaults to 1,
     * and fetchMaxOrderIndex proposes the next value.
     */
    private static final String ORDER_INDEX = "order_index";

    /**
     * Every column is not null except sku_price, price_type, gross_value and order_index, which
     * default to 0, 0, 0 and 1. An insert must therefore supply all the other columns, which
     * createContentValues does. Types such as "long" and "double" get SQLite's integer and real
     * affinities.
     */
    public static final String CREATE_TABLE_SECONDARY_SALES_QUERY = "create table if not exists "
            + TABLE_SECONDARY_SALES
            + "("
            + _ID
            + " integer primary key autoincrement, "
            + PROJECT_ID
            + " integer not null, "
            + USER_ID
            + " integer not null, "
            + STORE_ID
            + " integer not null, "
            + QUANTITY
            + " integer not null, "
            + SKU_ID
            + " integer not null, "
            + ORDER_NUMBER
            + " integer not null, "
            + DISTRIBUTOR_ID
            + " integer not null, "
            + SOQ_VALUE
            + " integer not null, "
            + CREATED_DATE
            + " long not null, "
            + GPS_LOCATION
            + " text not null, "
            + GPS_ACCURACY
            + " float not null, "
            + PLAN_ID
            + " integer not null, "
            + NO_SALE_STATUS
            + " integer not null, "
            + IS_MARK_FOR_DELETE
            + " integer not null, "
            + SERVER_TABLE_ID
            + " integer not null, "
            + REASON_ID
            + " integer not null, "
            + MARK_BY_PHONE
            + " integer not null, "
            + SKU_PRICE
            + " double default 0, "
            + SKU_PRICE_TYPE
            + " int default 0, "
            + ORDER_STATUS
            + " int not null, "
            + SENT_FLAG
            + " integer not null, "
            + GROSS_VALUE
            + " double default 0, "
            + IS_TL
            + " integer not null, "
            + ORDER_INDEX
            + " int default 1"
            + ");";

    /**
     * Default constructor with no initialization
     */
    public TblSecondarySaleDao() {

    }

    public TblSecondarySaleDao(Context context) {
        // Hands the context to BaseDao.
        super(context);
    }

    /**
     * Insert record to master database
     *
     * @param secondarySale - {@link TblSecondarySale} object
     * @return Newly inserted primary key
     */
    public long insertMasterLocal(TblSecondarySale secondarySale) {

        // Because this goes through insert, saving the same sale twice on the same day updates the
        // first row and returns its id instead of adding a second row.
        return insert(TABLE_SECONDARY_SALES, secondarySale);

    }


    /**
     * A already present check has been added
     * If already present row values will update
     * If not present insert new row
     *
     * @param tableSecondarySales {@link TblSecondarySale} object
     * @return id of the updated or newly inserted row
     */
    private long insert(String table, TblSecondarySale tableSecondarySales) {

        // A result of 0 means no match. Autoincrement ids start at 1, so 0 can never be a real row
        // id.
        long lastInsertedId = ifAlreadyPresent(tableSecondarySales);

        if (lastInsertedId != 0) {
            // The id must be set before the update, because updateCurrentDateTransaction finds the
            // row by getId(). Every column of the matched row is then overwritten from the object.
            tableSecondarySales.setId(lastInsertedId);
            updateCurrentDateTransaction(tableSecondarySales);
        } else {
            ContentValues contentValues = createContentValues(tableSecondarySales);
            // The new row id returned here is what the caller receives.
            lastInsertedId = objDatabase.WriteSingleRecord(contentValues, table);
        }

        return lastInsertedId;
    }

    /**
     * Initializes a contentValue and populates with corresponding members of
     * {@link TblSecondarySale} object
     *
     * @param tableSecondarySales {@link TblSecondarySale} object from which
     *                            values will be initialized
     * @return {@link ContentValues} object
     */
    private ContentValues createContentValues(TblSecondarySale tableSecondarySales) {
        // Puts every column except _id, so the same values serve both a new insert and a full-row
        // update. If a not-null column without a default is added to the schema, it must also be
        // put here or inserts will fail the constraint.
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROJECT_ID, tableSecondarySales.getProjectId());
        contentValues.put(USER_ID, tableSecondarySales.getUserId());
        contentValues.put(STORE_ID, tableSecondarySales.getStoreId());
        contentValues.put(SKU_ID, tableSecondarySales.getSkuId());
        contentValues.put(DISTRIBUTOR_ID,
                tableSecondarySales.getDistributorId());
        contentValues.put(CREATED_DATE, tableSecondarySales.getCreatedDate());
        contentValues.put(ORDER_NUMBER, tableSecondarySales.getOrderCode());
        contentValues.put(GPS_LOCATION, tableSecondarySales.getGpsLocation());
        contentValues.put(GPS_ACCURACY, tableSecondarySales.getGpsAccuracy());
        contentValues.put(SENT_FLAG, tableSecondarySales.getSentFlag());
        contentValues.put(QUANTITY, tableSecondarySales.getQuantity());
        contentValues.put(PLAN_ID, tableSecondarySales.getPlanId());
        contentValues.put(NO_SALE_STATUS, tableSecondarySales.getNoSaleStatus());
        contentValues.put(IS_MARK_FOR_DELETE,
                tableSecondarySales.getMarkForDelete());
        contentValues.put(REASON_ID, tableSecondarySales.getReasonId());
        contentValues.put(MARK_BY_PHONE, tableSecondarySales.getOrderCaptureByPhone());
        contentValues.put(SERVER_TABLE_ID,
                tableSecondarySales.getServerTableId());
        contentValues.put(SKU_PRICE, tableSecondarySales.getPrice());
        contentValues.put(SKU_PRICE_TYPE, tableSecondarySales.getPriceType());
        contentValues.put(ORDER_STATUS, tableSecondarySales.getOrderStatus());
        contentValues.put(GROSS_VALUE, tableSecondarySales.getGrossValue());
        contentValues.put(ORDER_INDEX, tableSecondarySales.getOrderIndex());
        contentValues.put(SOQ_VALUE, tableSecondarySales.getSoqValue());
        contentValues.put(IS_TL, tableSecondarySales.getIsTL());

        return contentValues;
    }


    /**
     * Get highest masterId
     *
     * @return highest masterId
     */
    public int getHighestId() {
        // Delegates to the shared database helper with this table's name.
        return objDatabase.getHighestID(TABLE_SECONDARY_SALES);
    }


    /**
     * Fetch all local records to send to server
     *
     * @return List of {@link TblSecondarySale} object
     */
    public List<TblSecondarySale> fetchUnsentData() {

        // Returns the current user's unsent, non-phone rows in ascending id order. This version
        // reads fewer columns than the overload below: gross value, order index, TL flag and order
        // status keep the object's defaults.
        List<TblSecondarySale> tblSecondarySale = new ArrayList<TblSecondarySale>();

        // Project filter example: with current project 7 the clause is "(project_id=7 OR 0=7)",
        // which matches only project 7. With current project 0 it becomes "OR 0=0", so rows from
        // every project match.
        String query = "SELECT * FROM " + TABLE_SECONDARY_SALES + " WHERE "
                + SENT_FLAG + "=0 AND " + USER_ID + "="
                + CurrentUserDetails.getUserId() + " AND "
                + MARK_BY_PHONE + "= 0 AND (" + PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                + " OR 0=" + CurrentUserDetails.getProjectId() + ") order by " + _ID + " asc;";
        Cursor cursor = objDatabase.execRawQuery(query);

        // An empty result gives an empty list. The do/while reads the row at the cursor's current
        // position before its first moveToNext call.
        if (cursor.getCount() > 0) {
            do {
                TblSecondarySale secondarySale = new TblSecondarySale();
                secondarySale.setCreatedDate(cursor.getLong(cursor
                        .getColumnIndexOrThrow(CREATED_DATE)));
                secondarySale.setGpsLocation(cursor.getString(cursor
                        .getColumnIndexOrThrow(GPS_LOCATION)));
                secondarySale.setGpsAccuracy(cursor.getFloat(cursor
                        .getColumnIndexOrThrow(GPS_ACCURACY)));
                secondarySale
                        .setId(cursor
                                .getInt(cursor.getColumnIndexOrThrow(_ID)));
                secondarySale.setProjectId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(PROJECT_ID)));
                secondarySale.setSentFlag(cursor.getInt(cursor
                        .getColumnIndexOrThrow(SENT_FLAG)));
                secondarySale.setSkuId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(SKU_ID)));
                secondarySale.setSoqValue(cursor.getInt(cursor
                        .getColumnIndexOrThrow(SOQ_VALUE)));
                secondarySale.setStoreId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(STORE_ID)));
                secondarySale.setDistributorId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                secondarySale.setQuantity(cursor.getInt(cursor
                        .getColumnIndexOrThrow(QUANTITY)));
                secondarySale
                        .setUserId(cursor.getInt(cursor.
                                getColumnIndexOrThrow(USER_ID)));
                secondarySale
                        .setOrderCode(cursor.getInt(cursor
                                .getColumnIndexOrThrow(ORDER_NUMBER)));
                secondarySale
                        .setPlanId(cursor.getInt(cursor
                                .getColumnIndexOrThrow(PLAN_ID)));
                secondarySale.setNoSaleStatus(cursor.getInt(cursor
                        .getColumnIndexOrThrow(NO_SALE_STATUS)));
                secondarySale.setMarkForDelete(cursor.getInt(cursor
                        .getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
                secondarySale.setServerTableId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(SERVER_TABLE_ID)));
                secondarySale.setOrderCaptureByPhone(cursor.getInt(cursor
                        .getColumnIndexOrThrow(MARK_BY_PHONE)));
                secondarySale.setReasonId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(REASON_ID)));
                secondarySale.setPrice(cursor.getDouble(cursor
                        .getColumnIndexOrThrow(SKU_PRICE)));
                secondarySale.setPriceType(cursor.getInt(cursor
                        .getColumnIndexOrThrow(SKU_PRICE_TYPE)));
                tblSecondarySale.add(secondarySale);
            } while (cursor.moveToNext());
        }
        // Closed after the loop; the cursor is not used past this point.
        cursor.close();

        return tblSecondarySale;
    }

    /**
     * Fetch all local records to send to server.
     * Records created after the project's active-status date are deleted instead.
     *
     * @return List of {@link TblSecondarySale} object
     */
    public List<TblSecondarySale> fetchUnsentData(int markByPhone) {

        // Unsent rows of the current user with the given phone flag, in id order. As a side
        // effect, rows dated after their project's status date are deleted from the table and left
        // out of the result.
        List<TblSecondarySale> tblSecondarySale = new ArrayList<TblSecondarySale>();
        TblActiveInactiveDao activeInactiveDao = new TblActiveInactiveDao();
        // Map from project id to a date string. A null map, or a project with no entry, means no
        // row of that project is deleted.
        HashMap<Integer, String> projectStatus = activeInactiveDao.fetchProjectActiveStatus();
        String date;

        // Unlike the no-argument version, this skips rows whose store id is 0 or below and selects
        // by the given phone flag, so normal orders and phone orders are fetched in separate
        // calls.
        String query = "SELECT * FROM " + TABLE_SECONDARY_SALES + " WHERE "
                + SENT_FLAG + "=0 AND " + STORE_ID + " > 0 AND " + USER_ID + "="
                + CurrentUserDetails.getUserId() + " AND (" + PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                + " OR 0=" + CurrentUserDetails.getProjectId() + ") "
                + " AND " + MARK_BY_PHONE + "=" + markByPhone + " order by " + _ID + " asc;";

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            do {
                // Takes the date part of the created value. For example, a value made of date
                // digits D followed by six time digits yields D, which is compared as a long
                // below.
                date = String.valueOf(cursor.getLong(cursor
                        .getColumnIndexOrThrow(CREATED_DATE))).substring(0, 8);
                // The row is dropped only when its date is strictly later than the project's date
                // converted by DateUtil.convertToLongDateMonthYear. A row on that same date is
                // kept and returned.
                if (projectStatus != null && projectStatus.get(cursor.getInt(cursor
                        .getColumnIndexOrThrow(PROJECT_ID))) != null
                        && Long.valueOf(date) > DateUtil.convertToLongDateMonthYear(projectStatus.get(cursor.getInt(cursor
                        .getColumnIndexOrThrow(PROJECT_ID))))) {
                    // Removes the row by _id and does not add it to the list.
                    objDatabase.DeleteSingleRecord(_ID, cursor.getLong(cursor.getColumnIndexOrThrow(_ID)), TABLE_SECONDARY_SALES);
                } else {
                    TblSecondarySale secondarySale = new TblSecondarySale();
                    secondarySale.setCreatedDate(cursor.getLong(cursor
                            .getColumnIndexOrThrow(CREATED_DATE)));
                    secondarySale.setGpsLocation(cursor.getString(cursor
                            .getColumnIndexOrThrow(GPS_LOCATION)));
                    secondarySale.setGpsAccuracy(cursor.getFloat(cursor
                            .getColumnIndexOrThrow(GPS_ACCURACY)));
                    secondarySale
                            .setId(cursor
                                    .getInt(cursor.getColumnIndexOrThrow(_ID)));
                    secondarySale.setProjectId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(PROJECT_ID)));
                    secondarySale.setSentFlag(cursor.getInt(cursor
                            .getColumnIndexOrThrow(SENT_FLAG)));
                    secondarySale.setSkuId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(SKU_ID)));
                    secondarySale.setSoqValue(cursor.getInt(cursor
                            .getColumnIndexOrThrow(SOQ_VALUE)));
                    secondarySale.setStoreId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(STORE_ID)));
                    secondarySale.setDistributorId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    secondarySale.setQuantity(cursor.getInt(cursor
                            .getColumnIndexOrThrow(QUANTITY)));
                    secondarySale
                            .setUserId(cursor.getInt(cursor.
                                    getColumnIndexOrThrow(USER_ID)));
                    secondarySale
                            .setOrderCode(cursor.getInt(cursor
                                    .getColumnIndexOrThrow(ORDER_NUMBER)));
                    secondarySale
                            .setPlanId(cursor.getInt(cursor
                                    .getColumnIndexOrThrow(PLAN_ID)));
                    secondarySale.setNoSaleStatus(cursor.getInt(cursor
                            .getColumnIndexOrThrow(NO_SALE_STATUS)));
                    secondarySale.setMarkForDelete(cursor.getInt(cursor
                            .getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
                    secondarySale.setServerTableId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(SERVER_TABLE_ID)));
                    secondarySale.setOrderCaptureByPhone(cursor.getInt(cursor
                            .getColumnIndexOrThrow(MARK_BY_PHONE)));
                    secondarySale.setReasonId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(REASON_ID)));
                    secondarySale.setPrice(cursor.getDouble(cursor
                            .getColumnIndexOrThrow(SKU_PRICE)));
                    secondarySale.setPriceType(cursor.getInt(cursor
                            .getColumnIndexOrThrow(SKU_PRICE_TYPE)));
                    // Gross value, order index and TL flag are mapped here but not in the
                    // no-argument version.
                    secondarySale.setGrossValue(cursor.getDouble(cursor
                            .getColumnIndexOrThrow(GROSS_VALUE)));
                    secondarySale.setOrderIndex(cursor.getInt(cursor
                            .getColumnIndexOrThrow(ORDER_INDEX)));
                    secondarySale.setIsTL(cursor.getInt(cursor
                            .getColumnIndexOrThrow(IS_TL)));
                    tblSecondarySale.add(secondarySale);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return tblSecondarySale;
    }

    /**
     * Update second sale data as sent
     *
     * @param id - row id of {@link TblSecondarySale}
     */
    public void updateUploadedLocal(long id) {
        // Changes only the sent flag. Rows set to 1 drop out of every unsent query and become
        // eligible for deleteSyncedSaleTransaction.
        ContentValues contentValues = new ContentValues();
        contentValues.put(SENT_FLAG, 1);
        objDatabase.UpdateSingleRecord(id, _ID, contentValues,
                TABLE_SECONDARY_SALES);
    }

    /**
     * Update the row matching the id of the given record
     *
     * @param tblSecondarySales - {@link TblSecondarySale}
     */
    public void updateCurrentDateTransaction(TblSecondarySale tblSecondarySales) {

        // Rewrites every column from the object and matches on _id. An object whose id is 0
        // matches no row, since autoincrement ids start at 1.
        ContentValues contentValues = createContentValues(tblSecondarySales);

        objDatabase.UpdateSingleRecord(tblSecondarySales.getId(), _ID, contentValues, TABLE_SECONDARY_SALES);

    }

    /**
     * Fetch all current date transactions for the store and distributor.
     *
     * @return - List of {@link TblSecondarySale} object
     */
    public List<TblSecondarySale> fetchAllCurrentDateTransactions(int storeId, int distributorId, int markByPhone) {

        // Start of today as a number: the current date string plus "000000", parsed as a long. For
        // date digits D the bound is D000000, so every created value from the start of today
        // onward compares greater or equal.
        String currentDate = DateUtil.getCurrntDate() + "000000";

        long startDate = Long.parseLong(currentDate);

        // Limits rows to the current project, user and plan, the given store, distributor and
        // phone flag, rows not marked for delete, and rows created today.
        String query = "select * from " + TABLE_SECONDARY_SALES + " "
                + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " and " + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " and " + STORE_ID + " = " + storeId
                + " and " + DISTRIBUTOR_ID + " = " + distributorId
                + " and " + CREATED_DATE + " >= " + startDate
                + " and " + IS_MARK_FOR_DELETE + " = 0"
                + " and " + MARK_BY_PHONE + " = " + markByPhone
                + " and " + PLAN_ID + " = " + CurrentUserDetails.getPlanId() + ";";

        Cursor cursor = objDatabase.execRawQuery(query);

        // convertCursorToObjectList also closes the cursor.
        return convertCursorToObjectList(cursor);

    }


    /**
     * @param markByPhone = 0 normal else 1
     * @param storeId     - selected storeId
     * @param distributor - selected distributorId
     * @return - Fetch All current date records to show in Current Day Transaction list
     */
    public List<TblSecondarySale> fetchAllCurrentDateTransactions(int storeId, int distributor, int markByPhone, int orderCode) {

        // Same as the three-argument overload plus a match on order number, so it returns today's
        // lines of a single order.
        String currentDate = DateUtil.getCurrntDate() + "000000";

        long startDate = Long.parseLong(currentDate);

        String query = "select * from " + TABLE_SECONDARY_SALES + " "
                + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " and " + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " and " + STORE_ID + " = " + storeId
                + " and " + DISTRIBUTOR_ID + " = " + distributor
                + " and " + CREATED_DATE + " >= " + startDate
                + " and " + IS_MARK_FOR_DELETE + " = 0"
                + " and " + MARK_BY_PHONE + " = " + markByPhone
                + " and " + ORDER_NUMBER + " = " + orderCode
                + " and " + PLAN_ID + " = " + CurrentUserDetails.getPlanId() + ";";

        Cursor cursor = objDatabase.execRawQuery(query);

        return convertCursorToObjectList(cursor);

    }

    /**
     * @param storeId - selected storeId
     * @return - Fetch All current date records with no orders to show in Current Day Transaction list
     */
    public List<TblSecondarySale> fetchAllCurrentDateNoOrderTransactions(int storeId, int channelId) {

        String currentDate = DateUtil.getCurrntDate() + "000000";

        long startDate = Long.parseLong(currentDate);

        // Returns only no-sale rows (flag 1) that were not captured by phone. The distributor is
        // not filtered here, unlike in the sale-line queries.
        String query = "select * from " + TABLE_SECONDARY_SALES + " "
                + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " and " + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " and " + STORE_ID + " = " + storeId
                + " and " + CREATED_DATE + " >= " + startDate
                + " and " + NO_SALE_STATUS + " = 1"
                + " and " + IS_MARK_FOR_DELETE + " = 0"
                + " and " + MARK_BY_PHONE + " = 0"
                + " and " + PLAN_ID + " = " + CurrentUserDetails.getPlanId() + ";";

        Cursor cursor = objDatabase.execRawQuery(query);

        return convertCursorToObjectList(cursor);
    }

    /**
     * @param cursor
     * @return - convert cursor into list of {@link TblSecondarySale}
     */
    private List<TblSecondarySale> convertCursorToObjectList(Cursor cursor) {
        // Shared by the current-day queries. It returns an empty list when there are no rows,
        // never null, and closes the cursor itself, so callers must not use the cursor afterwards.
        List<TblSecondarySale> tblSecondarySale = new ArrayList<TblSecondarySale>();
        if (cursor.getCount() > 0) {
            do {
                TblSecondarySale secondarySale = this.getObjectFromCursor(cursor);
                tblSecondarySale.add(secondarySale);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return tblSecondarySale;

    }

    /**
     * @param cursor
     * @return init secondarySales value from cursor
     */
    private TblSecondarySale getObjectFromCursor(Cursor cursor) {
        // Maps one row. getColumnIndexOrThrow throws IllegalArgumentException if a column is
        // absent, so the query must select every column read here, as "select *" does. Gross value
        // is not read by this mapper.
        TblSecondarySale tblSecondarySale = new TblSecondarySale();
        tblSecondarySale.setCreatedDate(cursor.getLong(cursor
                .getColumnIndexOrThrow(CREATED_DATE)));
        tblSecondarySale.setGpsLocation(cursor.getString(cursor
                .getColumnIndexOrThrow(GPS_LOCATION)));
        tblSecondarySale.setGpsAccuracy(cursor.getFloat(cursor
                .getColumnIndexOrThrow(GPS_ACCURACY)));
        tblSecondarySale
                .setId(cursor
                        .getInt(cursor.getColumnIndexOrThrow(_ID)));
        tblSecondarySale.setProjectId(cursor.getInt(cursor
                .getColumnIndexOrThrow(PROJECT_ID)));
        tblSecondarySale.setSentFlag(cursor.getInt(cursor
                .getColumnIndexOrThrow(SENT_FLAG)));
        tblSecondarySale.setSkuId(cursor.getInt(cursor
                .getColumnIndexOrThrow(SKU_ID)));
        tblSecondarySale.setSoqValue(cursor.getInt(cursor
                .getColumnIndexOrThrow(SOQ_VALUE)));
        tblSecondarySale.setStoreId(cursor.getInt(cursor
                .getColumnIndexOrThrow(STORE_ID)));
        tblSecondarySale.setDistributorId(cursor.getInt(cursor
                .getColumnIndexOrThrow(DISTRIBUTOR_ID)));
        tblSecondarySale.setQuantity(cursor.getInt(cursor
                .getColumnIndexOrThrow(QUANTITY)));
        tblSecondarySale
                .setUserId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(USER_ID)));
        tblSecondarySale
                .setOrderCode(cursor.getInt(cursor
                        .getColumnIndexOrThrow(ORDER_NUMBER)));
        tblSecondarySale
                .setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
        tblSecondarySale.setNoSaleStatus(cursor.getInt(cursor
                .getColumnIndexOrThrow(NO_SALE_STATUS)));
        tblSecondarySale.setMarkForDelete(cursor.getInt(cursor
                .getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
        tblSecondarySale.setServerTableId(cursor.getInt(cursor
                .getColumnIndexOrThrow(SERVER_TABLE_ID)));
        tblSecondarySale.setReasonId(cursor.getInt(cursor
                .getColumnIndexOrThrow(REASON_ID)));
        tblSecondarySale.setPrice(cursor.getDouble(cursor
                .getColumnIndexOrThrow(SKU_PRICE)));
        tblSecondarySale.setPriceType(cursor.getInt(cursor
                .getColumnIndexOrThrow(SKU_PRICE_TYPE)));
        tblSecondarySale.setOrderCaptureByPhone(cursor.getInt(cursor.
                getColumnIndexOrThrow(MARK_BY_PHONE)));
        tblSecondarySale.setOrderStatus(cursor.getInt(cursor.
                getColumnIndexOrThrow(ORDER_STATUS)));
        tblSecondarySale.setOrderIndex(cursor.getInt(cursor
                .getColumnIndexOrThrow(ORDER_INDEX)));
        tblSecondarySale.setIsTL(cursor.getInt(cursor
                .getColumnIndexOrThrow(IS_TL)));

        return tblSecondarySale;
    }

    /**
     * Mark the record for delete and remove its dynamic field values
     *
     * @param masterId {@link TblSecondarySale} _id primary key
     */
    public void markForDelete(long masterId) {
        // Soft delete: the row stays in the table with the flag at 1 and the sent flag reset to 0,
        // so the unsent queries pick it up again. Its created date and GPS fields are restamped
        // with current values.
        ContentValues contentValues = new ContentValues();

        contentValues.put(CREATED_DATE, DateUtil.getCurrentDateWithTime());
        contentValues.put(GPS_LOCATION, CurrentUserDetails.getGpsLocation());
        contentValues.put(GPS_ACCURACY, CurrentUserDetails.getGpsAccuracy());
        contentValues.put(IS_MARK_FOR_DELETE, 1);
        contentValues.put(SENT_FLAG, 0);
        objDatabase.UpdateSingleRecord(masterId, _ID, contentValues, TABLE_SECONDARY_SALES);
        // Dynamic field values linked through each_unit_id to this row id are removed outright,
        // not soft-deleted.
        String query = "delete from tbl_project_dynamic_fields_value where each_unit_id = " + masterId + " ;";
        objDatabase.executeUpdate(query);

    }

    /**
     * Save record primary key from server
     *
     * @param id        - row id of local record
     * @param masterId  - server primary key
     * @param orderCode - server generated order code id
     */
    public void insertServerPrimaryKey(long id, int masterId, int orderCode) {
        // Replaces the order number with the given code, which overwrites any negative local
        // number taken from fetchMinimumOrderId. The local _id does not change.
        ContentValues contentValues = new ContentValues();
        contentValues.put(SERVER_TABLE_ID, masterId);
        contentValues.put(ORDER_NUMBER, orderCode);

        objDatabase.UpdateSingleRecord(id, _ID, contentValues,
                TABLE_SECONDARY_SALES);
    }


    /**
     * Check if data exists on a current date, If so delete them
     * And then save the no sale details
     *
     * @param tblSecondarySales {@link TblSecondarySale} object
     */
    public void saveNoSaleDetails(TblSecondarySale tblSecondarySales) {

        // Start of today, built the same way as in the read queries.
        long currentDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");

        // Clears every row for this store created today in the current project, whatever the user,
        // distributor or phone flag, before the no-sale row is written.
        String query = "DELETE FROM " + TABLE_SECONDARY_SALES + " WHERE "
                + STORE_ID + " = " + tblSecondarySales.getStoreId()
                + " AND " + CREATED_DATE + " >= "
                + currentDate + " AND " + PROJECT_ID + " = "
                + CurrentUserDetails.getProjectId() + ";";

        objDatabase.executeUpdate(query);

        // With today's rows for the store gone, ifAlreadyPresent normally finds nothing, so this
        // adds a new row.
        insert(TABLE_SECONDARY_SALES, tblSecondarySales);
    }

    /**
     * Get the unsynced data for current date
     *
     * @return unsynced data detail
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        // Delegates to BaseDao with this table's date and sent-flag columns.
        return super.fetchUnsentDataDetail(TABLE_SECONDARY_SALES, CREATED_DATE, SENT_FLAG);
    }

    /**
     * Get unsync data for order captured by phone
     *
     * @return ArrayList<{@link UnsyncedDataDetail}> not synced data list
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetailTelephonic() {
        // Same as fetchUnsentDataDetail but uses BaseDao's phone-order variant.
        return super.fetchUnsentDataDetailTelephonic(TABLE_SECONDARY_SALES, CREATED_DATE, SENT_FLAG);
    }

    /**
     * Delete all saved and synced data
     */
    public void deleteSyncedSaleTransaction() {

        // Hard delete of every uploaded row, regardless of user, project or date, run directly on
        // the writable database.
        objDatabase.getWritableDB().execSQL("delete from " + TABLE_SECONDARY_SALES + " where " + SENT_FLAG + " =1");

    }

    /**
     * Is a sale entry (not a no-sale) present for the store on the current date
     *
     * @return true if at least one such entry exists
     */
    public boolean isTodaySaleExist(int storeId) {

        // Counts today's sale rows (no-sale flag 0) for the store that are not marked for delete,
        // for the current user and project, with any distributor or phone flag.
        boolean exists = false;
        long currentDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");

        String query = "SELECT count(*) as count from " + TABLE_SECONDARY_SALES
                + " WHERE " + USER_ID + " = " + CurrentUserDetails.getUserId() + " AND "
                + CREATED_DATE + " >= "
                + currentDate + " AND "
                + NO_SALE_STATUS + " = 0 AND "
                + IS_MARK_FOR_DELETE + " = 0"
                + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + STORE_ID + " = " + storeId
                + ";";

        Cursor cursor = objDatabase.execRawQuery(query);

        try {
            // count(*) always yields one row, so the count is read at once. Any exception while
            // reading it makes the method return false.
            exists = cursor.getInt(cursor.getColumnIndexOrThrow("count")) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            cursor.close();
        }
        return exists;
    }


    /**
     * Clear nos sale transaction when order is placed
     *
     * @param storeId - current store id
     */
    public void deleteNoOrderTransactions(int storeId) {
        // Start of today.
        long startDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");

        // Removes today's no-sale rows for the store under the current project, user and plan.
        // Rows already marked for delete are kept so their deletion can still be uploaded.
        String query = "DELETE from " + TABLE_SECONDARY_SALES + " "
                + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " and " + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " and " + STORE_ID + " = " + storeId
                + " and " + CREATED_DATE + " >= " + startDate
                + " and " + NO_SALE_STATUS + " = 1"
                + " and " + IS_MARK_FOR_DELETE + " = 0"
                + " and " + PLAN_ID + " = " + CurrentUserDetails.getPlanId() + ";";

        objDatabase.executeUpdate(query);


    }

    /**
     * @param orderCode - main orderCode
     * @param skuId     - sku to change
     * @param quantity  - quantity of sku
     */
    public void updateQuantity(int orderCode, int skuId, int quantity) {
        // The existence check only gates the update.
        String query = "SELECT * FROM " + TABLE_SECONDARY_SALES + " WHERE "
                + ORDER_NUMBER + " = " + orderCode + " AND "
                + SKU_ID + " = " + skuId + " ;";

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            // Updates every row with this order number and SKU, across all users and projects. The
            // sent flag is left as it is.
            query = "UPDATE " + TABLE_SECONDARY_SALES + " SET "
                    + QUANTITY + " = " + quantity + " WHERE "
                    + ORDER_NUMBER + " = " + orderCode + " AND "
                    + SKU_ID + " = " + skuId + ";";
            objDatabase.executeUpdate(query);
        }

        cursor.close();
    }

    /**
     * @param orderCode
     */
    public void deleteRecord(int orderCode) {

        // Only matches on order number, with no user, project or date filter.
        String query = "SELECT * FROM " + TABLE_SECONDARY_SALES + " WHERE "
                + ORDER_NUMBER + " = " + orderCode + " ;";

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            // Hard delete of every line of the order.
            query = "DELETE FROM " + TABLE_SECONDARY_SALES + " WHERE "
                    + ORDER_NUMBER + " = " + orderCode + ";";
            objDatabase.executeUpdate(query);
        }

        cursor.close();

    }

    /**
     * @param storeId     - selected storeId
     * @param distId      - selected distId
     * @param coverageId  - project id to filter on
     * @param currentDate - date of fetching
     * @return - get all skuCode and Quantity to place orderRequest to server,
     * or null if any matching record is not yet sent
     */
    public List<SkuOrderRequest> fetchSkuOrderList(int storeId, int distId, int coverageId, String currentDate) {

        // Collects SKU and quantity requests from rows that are already uploaded. It returns null
        // instead of a list if any matching row is still unsent, so callers must check for null;
        // an empty list means no matching rows. Example: sent flags 1, 1, 0 give null, while flags
        // 1, 1 give two requests.
        List<SkuOrderRequest> orderRequestList = new ArrayList<SkuOrderRequest>();
        boolean syncFlag = false;

        // The lower bound comes from the caller's date string, not necessarily today, using the
        // same "000000" suffix.
        long date_time = Long.parseLong(currentDate + "000000");

        // Skips SKU -5, phone orders, no-sale rows and deleted rows, and filters by the coverage
        // id as the project.
        String query = "SELECT " + SKU_ID + ", " + QUANTITY + ", " + SENT_FLAG
                + " FROM " + TABLE_SECONDARY_SALES
                + "  WHERE " + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + DISTRIBUTOR_ID + " = " + distId
                + " AND " + PROJECT_ID + " = " + coverageId
                + " AND " + STORE_ID + " = " + storeId
                + " AND " + CREATED_DATE + " >= " + date_time
                + " AND " + IS_MARK_FOR_DELETE + " = 0"
                + " AND " + SKU_ID + " != -5"
                + " AND " + MARK_BY_PHONE + " = 0"
                + " AND " + NO_SALE_STATUS + " = 0"
                + " ;";

        Cursor cursor = objDatabase.execRawQuery(query);
        int count = cursor.getCount();

        if (count > 0) {
            do {
                // The first unsent row ends the loop, and the requests built so far are discarded
                // by the null return.
                if (cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)) == 0) {
                    syncFlag = true;
                    break;
                } else {
                    SkuOrderRequest orderRequest = new SkuOrderRequest();
                    orderRequest.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
                    orderRequest.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
                    orderRequestList.add(orderRequest);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return syncFlag ? null : orderRequestList;

    }

    /**
     * Replace the store id of the project's records
     *
     * @param projectId
     * @param oldStoreId      - current store Id
     * @param newStoreId      - new store Id to update
     */
    public void updateStoreId(int projectId, int oldStoreId, int newStoreId) {

        // Moves every row of the project from the old store to the new one, for all users and sent
        // states, including rows already uploaded. The sent flag is not reset.
        String query = "UPDATE " + TABLE_SECONDARY_SALES + " SET " + STORE_ID
                + " = " + newStoreId + " WHERE " + STORE_ID + " = "
                + oldStoreId + " AND " + PROJECT_ID + " = " + projectId;

        objDatabase.executeUpdate(query);

    }

    /**
     * Check if data is already present ?
     *
     * @param tblSecondarySales
     * @return true if data present
     */
    public boolean isDataPresent(TblSecondarySale tblSecondarySales) {

        // Start of today.
        long startDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");

        String query;

        // A no-sale object matches any row today for its user, store and project. A sale object
        // also needs the same distributor, order index and SKU. Both branches use the object's own
        // user and project, not CurrentUserDetails.
        if (tblSecondarySales.getNoSaleStatus() == 1) {
            query = "SELECT _id from " + TABLE_SECONDARY_SALES
                    + " WHERE "
                    + USER_ID + " = " + tblSecondarySales.getUserId()
                    + " AND " + CREATED_DATE + " >= " + startDate
                    + " AND " + STORE_ID + " = " + tblSecondarySales.getStoreId()
                    + " AND " + PROJECT_ID + " = " + tblSecondarySales.getProjectId();
        } else {
            query = "SELECT _id from " + TABLE_SECONDARY_SALES
                    + " WHERE "
                    + USER_ID + " = " + tblSecondarySales.getUserId()
                    + " AND " + CREATED_DATE + " >= " + startDate
                    + " AND " + STORE_ID + " = " + tblSecondarySales.getStoreId()
                    + " AND " + DISTRIBUTOR_ID + " = " + tblSecondarySales.getDistributorId()
                    + " AND " + ORDER_INDEX + " = " + tblSecondarySales.getOrderIndex()
                    + " AND " + PROJECT_ID + " = " + tblSecondarySales.getProjectId()
                    + " AND " + SKU_ID + " = " + tblSecondarySales.getSkuId();
        }

        // Only the number of matching rows is used; the ids are ignored.
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }

    }

    /**
     * Check if data is already present ?
     * if present return the local Id
     * else return 0
     *
     * @param tblSecondarySales - {@link TblSecondarySale}
     * @return - id corresponding to the row in table
     */
    public long ifAlreadyPresent(TblSecondarySale tblSecondarySales) {

        long localId = 0;
        // Start of today.
        long startDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");

        String query;

        // Quantity is part of the match, so the same SKU with a different quantity is not found
        // and insert adds a new row. Rows marked for delete and the phone flag are not filtered.
        query = "SELECT _id from " + TABLE_SECONDARY_SALES
                + " WHERE "
                + USER_ID + " = " + tblSecondarySales.getUserId()
                + " AND " + CREATED_DATE + " >= " + startDate
                + " AND " + STORE_ID + " = " + tblSecondarySales.getStoreId()
                + " AND " + DISTRIBUTOR_ID + " = " + tblSecondarySales.getDistributorId()
                + " AND " + SKU_ID + " = " + tblSecondarySales.getSkuId()
                + " AND " + QUANTITY + " = " + tblSecondarySales.getQuantity()
                + " AND " + ORDER_INDEX + " = " + tblSecondarySales.getOrderIndex()
                + " AND " + PROJECT_ID + " = " + tblSecondarySales.getProjectId()
                + " AND " + SKU_ID + " = " + tblSecondarySales.getSkuId();

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            // If several rows match, the id of the row at the cursor's current position is
            // returned.
            localId = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
        }
        cursor.close();

        return localId;
    }

    /**
     * Fetch the latest sold price of the sku
     *
     * @param skuId      - current sku Id
     * @param storeId    - global storeId
     * @param distribId- distributor Id
     * @return - price value of respective sku
     */
    public double fetchSoldPrice(int skuId, int storeId, int distribId) {

        double price = 0;

        long startDate = Long.parseLong(DateUtil.getCurrntDate() + "");

        // Takes the newest matching row by _id through "desc limit 1". The result is 0 when no row
        // matches.
        String query = "SELECT " + SKU_PRICE
                + " from " + TABLE_SECONDARY_SALES
                + " WHERE "
                + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + CREATED_DATE + " >= " + startDate
                + " AND " + STORE_ID + " = " + storeId
                + " AND " + DISTRIBUTOR_ID + " = " + distribId
                + " AND " + SKU_ID + " = " + skuId
                + " AND " + IS_MARK_FOR_DELETE + " = 0"
                + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " order by " + _ID + " desc limit 1";

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            price = cursor.getDouble(cursor.getColumnIndexOrThrow(SKU_PRICE));
        }

        cursor.close();

        return price;
    }

    /**
     * Fetch the first positive order code for the user, project, store and distributor
     *
     * @param userId         - user Id
     * @param coverageId     - project Id
     * @param storeId        - global storeId
     * @param distributorID- distributor Id
     * @param date           - lower bound for the created date
     * @return - first positive order code, else 0
     */
    public int getOrderCode(long userId, int coverageId, int storeId, int distributorID, long date) {

        // Returns the first positive order number among rows for the user, project, store and
        // distributor created at or after the given date.
        String query = "SELECT * FROM " + TABLE_SECONDARY_SALES
                + " WHERE "
                + USER_ID + " = " + userId + " AND "
                + PROJECT_ID + " = " + coverageId + " AND "
                + STORE_ID + " = " + storeId + " AND "
                + DISTRIBUTOR_ID + " = " + distributorID + " AND "
                + CREATED_DATE + " >= " + date;
        Cursor cursor = objDatabase.execRawQuery(query);

        int orderCode = 0;

        if (cursor.getCount() > 0) {
            do {
                // Zero and negative order numbers are skipped; negatives are the range
                // fetchMinimumOrderId hands out. Example: rows with order numbers -2, -2, 15
                // return 15. If no row has a positive number, the result stays 0.
                if (cursor.getInt(cursor.getColumnIndexOrThrow(ORDER_NUMBER)) > 0) {
                    orderCode = cursor.getInt(cursor.getColumnIndexOrThrow(ORDER_NUMBER));
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return orderCode;
    }

    /**
     * checks if secSale data is present for today for a particular product
     *
     * @param storeId  - global storeId
     * @param distId   - distributor Id
     * @param skuId    - unique SKU Id
     * @param phoneNum - 1 for phone orders else 0
     * @return true if at least one such entry exists
     */
    public boolean isTodayTransactionExists(int storeId, int distId, int skuId, int phoneNum) {

        boolean exists = false;
        long currentDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");

        // Counts today's rows for the current user and project that are not marked for delete, for
        // one SKU, distributor, store and phone flag. No-sale rows are counted too.
        String query = "SELECT count(*) as count from " + TABLE_SECONDARY_SALES + " WHERE "
                + USER_ID + " = " + CurrentUserDetails.getUserId() + " AND "
                + CREATED_DATE + " >= " + currentDate
                + " AND " + IS_MARK_FOR_DELETE + " = 0"
                + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + SKU_ID + " = " + skuId
                + " AND " + DISTRIBUTOR_ID + " = " + distId
                + " AND " + MARK_BY_PHONE + " = " + phoneNum
                + " AND " + STORE_ID + " = " + storeId
                + ";";

        Cursor cursor = objDatabase.execRawQuery(query);

        try {
            // count(*) always returns one row. Any exception while reading it makes the method
            // return false.
            exists = cursor.getInt(cursor.getColumnIndexOrThrow("count")) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            cursor.close();
        }
        return exists;
    }

    /**
     * Checks if any order placed today
     *
     * @param storeId
     * @return
     */
    public boolean isAnyOrderPlacedToday(int storeId) {

        long startDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");

        // Returns true if any row for the store created today has order status 0 and is not marked
        // for delete. No-sale and phone rows are not excluded.
        String query = "SELECT * from " + TABLE_SECONDARY_SALES
                + " WHERE " + STORE_ID + " = " + storeId
                + " AND "
                + CREATED_DATE + " >= " + startDate
                + " AND " + IS_MARK_FOR_DELETE + " = 0"
                + " AND " + ORDER_STATUS + " = 0"
                + " AND " + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + ";";

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();

        return false;
    }

    /**
     * @param skuId   - global sku Id
     * @param storeId - global store Id
     * @return - the last matching record, or an empty record if none
     */
    public TblSecondarySale getSecondarySaleData(int skuId, int storeId) {

        // There is no date filter, so rows from any day match.
        String query = "SELECT * from " + TABLE_SECONDARY_SALES
                + " WHERE " + SKU_ID + " = " + skuId
                + " AND " + STORE_ID + " = " + storeId
                + " AND " + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + ";";

        Cursor cursor = objDatabase.execRawQuery(query);

        // Starts as an empty object, so a caller gets a blank object, never null, when nothing
        // matches.
        TblSecondarySale tblSecondarySale = new TblSecondarySale();
        if (cursor.getCount() > 0) {
            // Each row overwrites the previous one, so the row returned is the last one in cursor
            // order.
            do {
                tblSecondarySale = this.getObjectFromCursor(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tblSecondarySale;
    }

    /**
     * Mark the order as complete (status 2)
     *
     * @param mainOrderId - order number, ignored if 0
     * @param projectId   - project Id
     * @param userId      - user Id
     */
    public void updateOrderStatus(int mainOrderId, int projectId, int userId) {

        // An order number of 0 is ignored, and nothing changes.
        if (mainOrderId != 0) {
            String query = "UPDATE " + TABLE_SECONDARY_SALES + " SET " + ORDER_STATUS + " = 2"
                    + " WHERE " + ORDER_NUMBER + " = " + mainOrderId
                    + " AND " + PROJECT_ID + " = " + projectId
                    + " AND " + USER_ID + " = " + userId + ";";

            // Sets status 2 on all lines of the order for this project and user. The statement
            // runs through execRawQuery, and the returned cursor is closed at once.
            objDatabase.execRawQuery(query).close();
        }
    }

    /**
     * Fetch orderwise saleData
     *
     * @return List of {@link SecSaleSummaryItems} object
     */
    public List<SecSaleSummaryItems> fetchOrderSummaryByOrderId(int projectId, int userId, int storeId) {

        List<SecSaleSummaryItems> secSaleSummaryItemsList = new LinkedList<>();

        // One summary per order number, across all dates. total_lines is the row count, total_qty
        // is the sum of quantities and total_value is the sum of gross values; SKU -5 rows are
        // left out. The created date and distributor of each group come from one of the group's
        // rows.
        String query = "SELECT "
                + ORDER_NUMBER + ", "
                + CREATED_DATE + ", "
                + DISTRIBUTOR_ID + ", "
                + "count(*) as total_lines, SUM(" + QUANTITY + ") as total_qty, "
                + "SUM(" + GROSS_VALUE + ") as total_value "
                + "from "
                + TABLE_SECONDARY_SALES
                + " WHERE " + SKU_ID + " != -5"
                + " and " + PROJECT_ID + " = " + projectId
                + " and " + USER_ID + " =" + userId
                + " and " + STORE_ID + " = " + storeId
                + " GROUP BY " + ORDER_NUMBER + ";";

        Log.e(TAG, "fetchOrderSummaryByOrderId: " + query);

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            do {
                SecSaleSummaryItems secSaleSummaryItems = new SecSaleSummaryItems();
                secSaleSummaryItems.setOrderCode(cursor.getInt(cursor
                        .getColumnIndexOrThrow(ORDER_NUMBER)));
                Log.e(TAG, "fetchOrderSummaryByOrderId: " + cursor.getInt(cursor
                        .getColumnIndexOrThrow(CREATED_DATE)));
                // Reorders the date part of the created value. The first eight digits YYYYMMDD
                // become YYYY-MM-DD, are split on the dashes and are rebuilt as DD-MM-YYYY.
                String date = "" + cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE));
                StringBuilder builder = new StringBuilder(date.substring(0, 8));
                builder.insert(4, "-");
                builder.insert(7, "-");
                String[] timeStamp = builder.toString().split("-");
                secSaleSummaryItems.setCreatedDate(timeStamp[2] + "-"
                        + timeStamp[1] + "-" + timeStamp[0]);
                secSaleSummaryItems
                        .setTotalQty(cursor.getInt(cursor
                                .getColumnIndexOrThrow("total_qty")));
                secSaleSummaryItems
                        .setTotalValue(cursor.getInt(cursor
                                .getColumnIndexOrThrow("total_value")));
                // Looks up the distributor name with a separate DAO query for each group.
                secSaleSummaryItems
                        .setDistName(new TblDistributorDao()
                                .fetchDistributorName(cursor.getInt(cursor
                                        .getColumnIndexOrThrow(DISTRIBUTOR_ID))));

                secSaleSummaryItems
                        .setTotalLineSold((cursor.getInt(cursor
                                .getColumnIndexOrThrow("total_lines"))));


                secSaleSummaryItemsList.add(secSaleSummaryItems);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return secSaleSummaryItemsList;
    }

    /**
     * Querying the minimum order  iid fro negative value to be added to order id
     * tp avoid ordeid clash
     *
     * @return
     */
    public int fetchMinimumOrderId() {
        int orderCode = 0;
        // Next local order number. Example: a minimum of -3 returns -4; a minimum of 12 or 0
        // returns -1. This keeps locally assigned numbers negative, and each new one lies below
        // every earlier negative number.
        String query = "SELECT min(" + ORDER_NUMBER + ") AS Min_Order_Number FROM " + TABLE_SECONDARY_SALES;
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            orderCode = cursor.getInt(cursor
                    .getColumnIndexOrThrow("Min_Order_Number"));
            cursor.close();
            if (orderCode < 0) {
                return orderCode - 1;
            } else {
                return -1;
            }
        }
        cursor.close();
        return -1;
    }

    /**
     * Query to find number of distinct order for the current date, store id, projectId
     * and distributor id
     *
     * @param projectId
     * @param storeId
     * @param distributorId
     * @return
     */
    public int fetchMaxOrderIndex(int projectId, int storeId, int distributorId) {
        int maxOrderIndex = 0;
        // Counts the distinct order indexes today for the project, store and distributor, from any
        // user, and adds 1. Example: indexes {1, 2} give 3, and no rows today give 0 + 1 = 1.
        String query = "SELECT COUNT ( DISTINCT " + ORDER_INDEX + " ) AS number_of_orders FROM " + TABLE_SECONDARY_SALES
                + " WHERE " + PROJECT_ID + " = " + projectId + " AND " + STORE_ID + " = " + storeId
                + " AND " + DISTRIBUTOR_ID + " = " + distributorId + " AND " + CREATED_DATE + " >= "
                + Long.parseLong(DateUtil.getCurrntDate() + "000000");
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            maxOrderIndex = cursor.getInt(cursor.getColumnIndexOrThrow("number_of_orders")) + 1;
        }
        cursor.close();
        return maxOrderIndex;
    }

    /**
     * Store ids from the user's non-phone rows in the project created today, with one entry per
     * row, so a store can appear more than once. The LIKE 'date%' test matches the leading digits
     * of the created value in its text form.
     */
    public List<Integer> fetchTlDoneActivity(int projectId, int userId) {
        List<Integer> outLetList = new LinkedList<>();
        String query = "SELECT " + STORE_ID + " FROM " + TABLE_SECONDARY_SALES + " WHERE " + PROJECT_ID + " = "
                + projectId + " AND " + USER_ID + " = " + userId + " AND " + CREATED_DATE + " LIKE '" + DateUtil.getCurrntDate()
                + "%' AND " + MARK_BY_PHONE + " = 0;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                outLetList.add(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return outLetList;
    }

    /**
     * Returns 1 if the user has any row today for the project, store, plan and phone flag, and 0
     * otherwise. The LIKE '%date%' pattern matches the date digits anywhere in the created value's
     * text form.
     */
    public int previousSecDataPresent(int projectId, int storeId, int planId, int markByPhone) {

        int secDataPresent = 0;

        String query = "SELECT * FROM " + TABLE_SECONDARY_SALES + " where " + PROJECT_ID + " = " + projectId
                + " and " + USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + STORE_ID + " = " + storeId
                + " and " + CREATED_DATE + " LIKE '%" + DateUtil.getCurrntDate() + "%' AND " + PLAN_ID + " = " + planId
                + " AND " + MARK_BY_PHONE + "=" + markByPhone + " ;";

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            secDataPresent = 1;
        }

        cursor.close();

        return secDataPresent;

    }
}
