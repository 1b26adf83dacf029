/*
 * Keeps primary sale lines in a local SQLite table, one row per SKU and quantity, and shapes them
 * into lists for sending and for syncing deletions. Writes go through insert, which first looks
 * for a matching row from today and updates it instead of adding another. fetchUnsentData groups
 * unsent rows into headers by project, distributor and day, and fills each header's SKU list
 * through fetchSkuList. A sent flag and a mark-for-delete flag drive the sync: markForDelete sets
 * the sent flag to 0, and updateUploadedLocal, updateRecord and updateMarkDeleteRecord set it to
 * 1. Most queries filter on the user and project held by CurrentUserDetails, and every "today"
 * filter assumes created_Date is a day number followed by six more digits.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblPrimarySale;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.SavedDataModel;
import com.syvivik.webservice.apimodel.primarySale.PrimarySaleModel;
import com.syvivik.webservice.apimodel.primarySale.PrimarySaleSku;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TblPrimarySaleDao extends BaseDao<TblPrimarySale> {

    /**
     * Every query in this class runs against this table, except the dynamic field cleanup at the
     * end of markForDelete.
     */
    private static final String TABLE_PRIMARY_SALE = "tbl_primary_sale";

    /* Column names for primary sale table */
    private static final String COLUMN_PRIMARY_SALE_ID = "_id";
    private static final String COLUMN_PRIMARY_SALE_PROJECT_ID = "project_id";
    private static final String COLUMN_PRIMARY_SALE_USER_ID = "user_id";
    private static final String QUANTITY = "quantity";
    private static final String COLUMN_PRIMARY_SALE_SKU_ID = "sku_id";
    private static final String DISTRIBUTOR_ID = "distributor_id";
    private static final String COLUMN_CREATED_DATE = "created_Date";
    private static final String COLUMN_GPS_LOCATION = "gps_location";
    private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";
    private static final String NO_SALE_STATUS = "is_no_sale";
    private static final String IS_MARK_FOR_DELETE = "is_mark_for_delete";
    private static final String SERVER_TABLE_ID = "server_pk";
    /**
     * The two sale return id columns are the only nullable columns without a default, and a NULL
     * in them never satisfies the "=0" filters in fetchUnsentData, markForDelete and
     * fetchUnsentDataToDelete.
     */
    private static final String SALE_RETURN_MASTER_ID = "saleReturnMasterId";
    private static final String SALE_RETURN_SKU_MASTER_ID = "saleReturnSkuMasterId";

    /**
     * 0 means pending; updateUploadedLocal, updateRecord and updateMarkDeleteRecord set it to 1,
     * while markForDelete puts it back to 0 so the deletion is picked up again.
     */
    private static final String COLUMN_SENT_FLAG = "sent_status_flag";
    private static final String COLUMN_PRICE = "price";
    private static final String COLUMN_PRICE_TYPE = "price_type";
    private static final String COLUMN_STORE_ID = "store_id";
    /**
     * Filled from the server response by updateRecord; getOrderCode treats only values above 0 as
     * present.
     */
    private static final String COLUMN_ORDER_CODE = "order_code";

    // Primary sale table create statement
    public static final String CREATE_TABLE_PRIMARY_SALES_QUERY = "create table if not exists "
            + TABLE_PRIMARY_SALE
            + "("
            + COLUMN_PRIMARY_SALE_ID + " integer primary key autoincrement, "
            + COLUMN_PRIMARY_SALE_PROJECT_ID + " integer not null, "
            + COLUMN_PRIMARY_SALE_USER_ID + " integer not null, "
            + QUANTITY + " integer not null, "
            + COLUMN_PRIMARY_SALE_SKU_ID + " integer not null, "
            + DISTRIBUTOR_ID + " integer not null, "
            + COLUMN_CREATED_DATE + " long not null, "
            + COLUMN_GPS_LOCATION + " text not null, "
            + COLUMN_GPS_ACCURACY + " float not null, "
            + NO_SALE_STATUS + " integer not null, "
            + IS_MARK_FOR_DELETE + " integer not null, "
            + SERVER_TABLE_ID + " integer not null, "
            + SALE_RETURN_MASTER_ID + " integer , "
            + SALE_RETURN_SKU_MASTER_ID + " integer , "
            + COLUMN_SENT_FLAG + " integer not null, "
            + COLUMN_PRICE + " double default 0, "
            + COLUMN_PRICE_TYPE + " int default 0, "
            + COLUMN_STORE_ID + " int default 0, "
            + COLUMN_ORDER_CODE + " long default 0"
            + " );";

    /**
     * Goes through the private insert, so a sale that matches one of today's rows overwrites that
     * row instead of adding a second one.
     */
    public void insertMasterLocal(TblPrimarySale mst) {
        insert(TABLE_PRIMARY_SALE, mst);
    }

    /**
     * Clears the whole table, whatever the user, project or sent flag.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_PRIMARY_SALE);
    }

    public TblPrimarySaleDao() {
    }

    public TblPrimarySaleDao(Context context) {
        super(context);
    }

    /**
     * Upsert: ifAlreadyPresent returns 0 when there is no match, and SQLite autoincrement ids
     * start at 1, so 0 can only mean a new row.
     */
    private void insert(String tableName, TblPrimarySale primarySale) {
        long getId = ifAlreadyPresent(primarySale);
        if (getId != 0) {
            // The id must be set first because updateCurrentDateTransaction finds the row by
            // primarySale.getId(); the update then rewrites every column, including created date
            // and location.
            primarySale.setId(getId);
            updateCurrentDateTransaction(primarySale);
        } else {
            ContentValues contentValues = createContentValues(primarySale);
            objDatabase.WriteSingleRecord(contentValues, tableName);
        }
    }

    /**
     * Matches a row from today with the same user, distributor, SKU, quantity and project, and
     * returns its _id, or 0 when none matches.
     */
    public long ifAlreadyPresent(TblPrimarySale primarySale) {
        long getId = 0;
        // Appending six zeros to today's day number gives the smallest created_Date value of
        // today, so ">=" keeps rows from the start of today onward, later-dated rows included.
        long curreentDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String query = "SELECT " + COLUMN_PRIMARY_SALE_ID + " from " + TABLE_PRIMARY_SALE + " WHERE "
                + COLUMN_PRIMARY_SALE_USER_ID + " = " + primarySale.getUserId() + " AND "
                + COLUMN_CREATED_DATE + " >= " + curreentDate + " AND " + DISTRIBUTOR_ID + " = "
                + primarySale.getDistributorId() + " AND "
                + COLUMN_PRIMARY_SALE_SKU_ID + " = " + primarySale.getSkuId() + " AND "
                + QUANTITY + " = " + primarySale.getQuantity() + " AND "
                + COLUMN_PRIMARY_SALE_PROJECT_ID + " = " + primarySale.getProjectId() + " AND "
                + COLUMN_PRIMARY_SALE_SKU_ID + " = " + primarySale.getSkuId();

        Cursor cursor = objDatabase.execRawQuery(query);
        // With several matches, the id comes from the row the cursor is on when it is returned by
        // execRawQuery.
        if (cursor.getCount() > 0) {
            getId = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_ID));
        }
        cursor.close();
        return getId;
    }

    /**
     * _id is never put here, so an insert gets a fresh autoincrement id and an update leaves the
     * id as it is.
     */
    private ContentValues createContentValues(TblPrimarySale primarySale) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PRIMARY_SALE_PROJECT_ID, primarySale.getProjectId());
        contentValues.put(COLUMN_PRIMARY_SALE_USER_ID, (long) primarySale.getUserId());
        contentValues.put(COLUMN_PRIMARY_SALE_SKU_ID, primarySale.getSkuId());
        contentValues.put(DISTRIBUTOR_ID, primarySale.getDistributorId());
        contentValues.put(COLUMN_CREATED_DATE, primarySale.getCreatedDate());
        contentValues.put(COLUMN_GPS_LOCATION, primarySale.getGpsLocation());
        contentValues.put(COLUMN_GPS_ACCURACY, primarySale.getGpsAccuracy());
        contentValues.put(COLUMN_SENT_FLAG, primarySale.getSentFlag());
        contentValues.put(QUANTITY, primarySale.getQuantity());
        contentValues.put(NO_SALE_STATUS, primarySale.getNoSaleStatus());
        contentValues.put(IS_MARK_FOR_DELETE, primarySale.getMarkForDelete());
        contentValues.put(SERVER_TABLE_ID, primarySale.getServerTableId());
        contentValues.put(SALE_RETURN_MASTER_ID, primarySale.getSaleReturnMasterId());
        contentValues.put(SALE_RETURN_SKU_MASTER_ID, primarySale.getSaleReturnSkuMasterId());
        contentValues.put(COLUMN_PRICE, primarySale.getPrice());
        contentValues.put(COLUMN_PRICE_TYPE, (double) primarySale.getPriceType());
        contentValues.put(COLUMN_STORE_ID, primarySale.getStoreId());
        contentValues.put(COLUMN_ORDER_CODE, (long) primarySale.getOrderCode());
        return contentValues;
    }

    public int getHighestId() {
        return objDatabase.getHighestID(TABLE_PRIMARY_SALE);
    }

    /**
     * Groups unsent, not-returned, not-deleted rows of the current user (and of the current
     * project, or all projects when that id is 0) in id order. Only the previous kept row is
     * compared. For example, rows with (project, distributor) of (1,5), (1,5), (1,7), (1,5) on one
     * day give three headers, and the first and third headers carry the same distributor 5 SKU
     * list.
     */
    public List<TblPrimarySale> fetchUnsentData() {
        List<PrimarySaleSku> primarySaleSkuList;
        List<TblPrimarySale> primarySaleUploadList = new ArrayList<>();
        TblPrimarySale primarySale = new TblPrimarySale();
        // These remember the last kept row; because String.valueOf of a long never starts with 0,
        // the day number is never 0, so the first kept row always opens a header.
        int lastDistributorId = 0, lastProjectId = 0;
        long lastDate = 0;

        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        // Maps project id to a status date string; with a null map or no entry for the row's
        // project, the row is kept.
        HashMap<Integer, String> currentProjectActiveStatus = tblActiveInactiveDao.fetchProjectActiveStatus();

        //Unsent Primary Sales | Get the unsent data
        String query = "SELECT * FROM " + TABLE_PRIMARY_SALE + " WHERE " + COLUMN_SENT_FLAG + "=0 AND " + COLUMN_PRIMARY_SALE_USER_ID + "="
                + CurrentUserDetails.getUserId() + " AND (" + COLUMN_PRIMARY_SALE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ") AND " +
                SALE_RETURN_MASTER_ID + "=0 AND " + IS_MARK_FOR_DELETE + "=0 order by " + COLUMN_PRIMARY_SALE_ID + " asc;";

        // Each reader here reads the current row before calling moveToNext, so it expects
        // execRawQuery to return the cursor already on its first row.
        Cursor cursor = objDatabase.execRawQuery(query);

        // If query result obtained successfully
        if (cursor.getCount() > 0) {
            int addPrimary = 0;
            Long dateOnly;

            do {
                // yyyyMMdd part of the created date
                dateOnly = Long.valueOf(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE))).substring(0, 8));

                /**
                 * if dateOnly > projectStatusDate then project is inactive, delete record from Sqlite
                 * */
                if (currentProjectActiveStatus != null && currentProjectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID))) != null && dateOnly > DateUtil.convertToLongDateMonthYear(currentProjectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID))))) {
                    // Rows of an inactive project that are dated after its status date are deleted
                    // and do not update the last* trackers, so they neither open nor join a
                    // header.
                    objDatabase.DeleteSingleRecord(COLUMN_PRIMARY_SALE_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_ID)), TABLE_PRIMARY_SALE);

                } else {// If project is active
                    // Takes the first eight digits of created_Date; a stored value shorter than
                    // eight characters makes substring throw and stops the whole fetch.
                    long date = Long.valueOf(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE))).substring(0, 8));

                    // project changed and hence primary sale change
                    if (lastProjectId != cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID))) {
                        lastProjectId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID));
                        addPrimary = 1;
                    }

                    // distributor changed hence primary sale change
                    if (lastDistributorId != cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID))) {
                        lastDistributorId = cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID));
                        addPrimary = 1;
                    }

                    // date changed hence primary sale change
                    if (lastDate != date) {
                        lastDate = date;
                        addPrimary = 1;
                    }

                    // finally we see if we really need new primary sale or not
                    if (addPrimary != 0) {
                        // The header takes its id, SKU, quantity and location from the first row
                        // of its group, and the later rows of the group reach the upload only
                        // through the SKU list.
                        primarySale = new TblPrimarySale();
                        primarySaleUploadList.add(primarySale);

                        primarySale.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));

                        primarySale.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
                        primarySale.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
                        primarySale.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_ID)));
                        primarySale.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID)));
                        primarySale.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
                        primarySale.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_SKU_ID)));
                        primarySale.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                        primarySale.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
                        primarySale.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_USER_ID)));
                        primarySale.setNoSaleStatus(cursor.getInt(cursor.getColumnIndexOrThrow(NO_SALE_STATUS)));
                        primarySale.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
                        primarySale.setServerTableId(cursor.getInt(cursor.getColumnIndexOrThrow(SERVER_TABLE_ID)));

                        // Fetch all the Skus for the current primary_sale record.
                        primarySaleSkuList = fetchSkuList(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)), date);
                        // fetchSkuList filters by distributor, day, current user and current
                        // project rather than by this header's project, so the list holds every
                        // such row of that day.
                        primarySale.setSkus(primarySaleSkuList);
                        primarySale.setOrderCode(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDER_CODE)));

                        // Resetting here keeps the following rows with the same project,
                        // distributor and day inside this header.
                        addPrimary = 0;
                    } else {
                        // Same group, so this runs the same query with the same distributor and
                        // day and replaces the list with its new result.
                        primarySaleSkuList = fetchSkuList(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)), date);
                        primarySale.setSkus(primarySaleSkuList);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return primarySaleUploadList;
    }

    /**
     * Sets only this row's sent flag; the other rows that went into the same header stay at 0
     * unless each is updated too.
     */
    public void updateUploadedLocal(long id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_SENT_FLAG, 1);
        objDatabase.UpdateSingleRecord(id, COLUMN_PRIMARY_SALE_ID, contentValues, TABLE_PRIMARY_SALE);
    }

    /**
     * Rewrites every column except _id on the row whose id is primarySale.getId().
     */
    public void updateCurrentDateTransaction(TblPrimarySale primarySale) {
        ContentValues values = createContentValues(primarySale);
        objDatabase.UpdateSingleRecord(primarySale.getId(), COLUMN_PRIMARY_SALE_ID, values, TABLE_PRIMARY_SALE);
    }

    /**
     * Returns today's non-deleted rows for the current project, current user and the given
     * distributor, whether sent or not.
     */
    public List<TblPrimarySale> fetchAllCurrentDateTransactions(int distributorId) {
        long currentDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String query = "select * from " + TABLE_PRIMARY_SALE + "  where " + COLUMN_PRIMARY_SALE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " and " + COLUMN_PRIMARY_SALE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + DISTRIBUTOR_ID + " = " + distributorId +
                " and " + COLUMN_CREATED_DATE + " >= " + currentDate + " and " + IS_MARK_FOR_DELETE + " = 0 ;";
        System.out.println(currentDate);
        List<TblPrimarySale> result = new ArrayList<>();
        // Any exception while reading leaves result as the empty list, so a caller sees an error
        // the same way as no rows.
        try {
            result = convertCursorToObjectList(objDatabase.execRawQuery(query));
            System.out.println(result.size());
        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
            System.out.println(e.getMessage());
        }
        return result;
    }

    /**
     * Same filter as fetchAllCurrentDateTransactions plus no-sale = 1, and without the catch, so
     * read errors reach the caller.
     */
    public List<TblPrimarySale> fetchAllCurrentDateNoOrderTransactions(int distributorId) {
        long currentDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String query = "select * from " + TABLE_PRIMARY_SALE + "  where " + COLUMN_PRIMARY_SALE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " and " + COLUMN_PRIMARY_SALE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + DISTRIBUTOR_ID + " = " + distributorId +
                " and " + COLUMN_CREATED_DATE + " >= " + currentDate + " and " + NO_SALE_STATUS + " = 1 and " + IS_MARK_FOR_DELETE + " = 0 ;";
        return convertCursorToObjectList(objDatabase.execRawQuery(query));
    }

    /**
     * Closes the cursor it is given, so the caller must not use that cursor afterwards.
     */
    private List<TblPrimarySale> convertCursorToObjectList(Cursor cursor) {
        List<TblPrimarySale> result = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                result.add(getObjectFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Sale return ids, store id and order code are not read here, so objects from this path leave
     * them unset.
     */
    private TblPrimarySale getObjectFromCursor(Cursor cursor) {
        TblPrimarySale data = new TblPrimarySale();
        data.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
        data.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
        data.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
        data.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_ID)));
        data.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID)));
        data.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
        data.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_SKU_ID)));
        data.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
        data.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
        data.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_USER_ID)));
        data.setNoSaleStatus(cursor.getInt(cursor.getColumnIndexOrThrow(NO_SALE_STATUS)));
        data.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
        data.setServerTableId(cursor.getInt(cursor.getColumnIndexOrThrow(SERVER_TABLE_ID)));
        data.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_PRICE)));
        data.setPriceType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
        return data;
    }

    /**
     * Deletes every row from today for this distributor and the current project, for any user and
     * any sent state, and then inserts the sale. After that delete, the duplicate check in insert
     * can only match when the sale's project differs from the current project.
     */
    public void saveNoSaleDetails(TblPrimarySale primarySale) {
        long currentDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String query = "DELETE FROM " + TABLE_PRIMARY_SALE + " WHERE " + DISTRIBUTOR_ID + " = " + primarySale.getDistributorId() +
                " AND " + COLUMN_CREATED_DATE + " >= " + currentDate + " AND " + COLUMN_PRIMARY_SALE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
        objDatabase.executeUpdate(query);
        insert(TABLE_PRIMARY_SALE, primarySale);
    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        // Grouping and counting are done by BaseDao on this table's created date and sent flag
        // columns.
        return super.fetchUnsentDataDetailprimary(TABLE_PRIMARY_SALE, COLUMN_CREATED_DATE, COLUMN_SENT_FLAG);
    }

    /**
     * Removes every sent row of all users and projects, including marked rows whose deletion
     * updateMarkDeleteRecord has already flagged as sent.
     */
    public void deleteSyncedSaleTransaction() {
        String query = "delete from " + TABLE_PRIMARY_SALE + " where " + COLUMN_SENT_FLAG + " =1";
        objDatabase.getWritableDB().execSQL(query);
    }

    /**
     * Return <code>true</code> if sale transaction has been created today
     */
    public boolean isTodaySaleExist() {
        // Counts today's real sale lines of the current user and project: no-sale 0, not marked
        // for delete, and SKU id above 0.
        long currentDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String query = "SELECT count(*) as count from " + TABLE_PRIMARY_SALE + " WHERE " + COLUMN_PRIMARY_SALE_USER_ID + " = " + CurrentUserDetails.getUserId() +
                " AND " + COLUMN_CREATED_DATE + " >= " + currentDate + " AND " + NO_SALE_STATUS + " = 0 AND " + IS_MARK_FOR_DELETE + " = 0 AND "
                + COLUMN_PRIMARY_SALE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " + COLUMN_PRIMARY_SALE_SKU_ID + ">0;";
        Cursor cursor = objDatabase.execRawQuery(query);
        try {
            // If the value cannot be read, the catch returns false, and finally closes the cursor
            // on every path.
            int count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
            return count > 0;
        } catch (Exception e) {
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * The delete filters on current project, current user, today, no-sale = 1 and not marked, for
     * any distributor.
     */
    public void deleteNoOrderTransactions(int distributorId) {
        long currentDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String query = "DELETE from " + TABLE_PRIMARY_SALE + "  where " + COLUMN_PRIMARY_SALE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " and " + COLUMN_PRIMARY_SALE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + COLUMN_CREATED_DATE + " >= " + currentDate +
                " and " + NO_SALE_STATUS + " = 1 and " + IS_MARK_FOR_DELETE + " = 0 ;";
        objDatabase.executeUpdate(query);
    }

    /*
     * to mark a sale for delete
     * */
    public void markForDelete(long id) {
        // Finds the row only while it is unsent and its sale return SKU id is 0; a NULL in that
        // column fails "=0" and leads to the mark branch.
        String query = "Select * from " + TABLE_PRIMARY_SALE + " where " + COLUMN_PRIMARY_SALE_ID + " = " + id + " AND " + COLUMN_SENT_FLAG + "=0 AND " +
                SALE_RETURN_SKU_MASTER_ID + "=0 ;";
        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            // A row that matched the check above is removed outright rather than marked.
            objDatabase.DeleteSingleRecord(COLUMN_PRIMARY_SALE_ID, id, TABLE_PRIMARY_SALE);
        } else {
            ContentValues values = new ContentValues();
            values.put(IS_MARK_FOR_DELETE, 1);
            // Update the created date for the delete operation
            values.put(COLUMN_CREATED_DATE, DateUtil.getCurrentDateWithTime());
            // Reset sale return id and sent flag so that the deletion gets synced
            values.put(SALE_RETURN_MASTER_ID, 0);
            // Sent 0, mark 1 and return master id 0 together are exactly what
            // fetchUnsentDataToDelete selects on.
            values.put(COLUMN_SENT_FLAG, 0);
            objDatabase.UpdateSingleRecord(id, COLUMN_PRIMARY_SALE_ID, values, TABLE_PRIMARY_SALE);
        }
        cursor.close();

        // Runs in both branches, so the row's dynamic field values are always removed, keyed by
        // primary_id.
        String deleteQuery = "delete from tbl_primary_dynamic_fields_value where primary_id = " + id + " ;";
        objDatabase.executeUpdate(deleteQuery);
    }

    /**
     * Returns marked, unsent, not-returned rows of the current user with SKU id other than -5, in
     * id order, for any project. Inactive-project rows are deleted under the same date rule as
     * fetchUnsentData.
     */
    public List<TblPrimarySale> fetchUnsentDataToDelete() {
        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer, String> currentProjectActiveStatus = tblActiveInactiveDao.fetchProjectActiveStatus();
        List<TblPrimarySale> primarySaleUploadList = new ArrayList<>();
        TblPrimarySale primarySale = new TblPrimarySale();
        int lastDistributorId = 0, lastProjectId = 0;

        String query = "SELECT * FROM " + TABLE_PRIMARY_SALE
                + " WHERE " + COLUMN_SENT_FLAG + "=0 AND "
                + COLUMN_PRIMARY_SALE_USER_ID + "=" + CurrentUserDetails.getUserId()
                + " AND " + IS_MARK_FOR_DELETE + " =1  AND "
                + COLUMN_PRIMARY_SALE_SKU_ID + " != -5 AND "
                + SALE_RETURN_MASTER_ID + "=0 order by " + COLUMN_PRIMARY_SALE_ID + " asc;";

        Cursor cursor = objDatabase.execRawQuery(query);
        // If query result obtained successfully
        if (cursor.getCount() > 0) {
            // Once either tracker changes, addPrimary becomes 1 and is never set back to 0 in this
            // loop, so every later kept row builds its own object.
            int addPrimary = 0;
            do {
                /**
                 * if created date > projectStatusDate then project is inactive, delete record from Sqlite
                 * */
                if (currentProjectActiveStatus != null && currentProjectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID))) != null && Long.valueOf(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE))).substring(0, 8)) > DateUtil.convertToLongDateMonthYear(currentProjectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID))))) {
                    // Here the yyyyMMdd day of created_Date is compared with the
                    // converted status date.
                    objDatabase.DeleteSingleRecord(COLUMN_PRIMARY_SALE_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_ID)), TABLE_PRIMARY_SALE);

                } else {// If project is active

                    // project changed and hence primary sale change
                    if (lastProjectId != cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID))) {
                        lastProjectId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID));
                        addPrimary = 1;
                    }

                    // distributor changed hence primary sale change
                    if (lastDistributorId != cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID))) {
                        lastDistributorId = cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID));
                        addPrimary = 1;
                    }

                    // finally we see if we really need new primary sale or not
                    if (addPrimary != 0) {
                        primarySale = new TblPrimarySale();
                        primarySale.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_USER_ID)));
                        primarySale.setUserName(CurrentUserDetails.getUserName());
                        primarySale.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
                        primarySale.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID)));
                        primarySale.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                        primarySale.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_SKU_ID)));
                        primarySale.setSaleReturnMasterId(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_RETURN_MASTER_ID)));
                        primarySale.setSaleReturnSkuMasterId(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_RETURN_SKU_MASTER_ID)));
                        primarySale.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_PRICE)));
                        primarySale.setPriceType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
                        primarySale.setOrderCode(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDER_CODE)));
                    } else {
                        primarySale.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_USER_ID)));
                        primarySale.setUserName(CurrentUserDetails.getUserName());
                        primarySale.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
                        primarySale.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_PROJECT_ID)));
                        primarySale.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                        primarySale.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_SKU_ID)));
                        primarySale.setSaleReturnMasterId(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_RETURN_MASTER_ID)));
                        primarySale.setSaleReturnSkuMasterId(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_RETURN_SKU_MASTER_ID)));
                        primarySale.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_PRICE)));
                        primarySale.setPriceType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
                        primarySale.setOrderCode(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDER_CODE)));
                    }
                    // Runs for every kept row, so the list holds one entry per row; if the first
                    // rows have project 0 and distributor 0, they all overwrite and re-add the
                    // object created before the loop.
                    primarySaleUploadList.add(primarySale);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return primarySaleUploadList;
    }

    /**
     * After a deletion sync, flags every marked row with this project and distributor as sent (SKU
     * -5 excepted), for any user and any day.
     */
    public void updateMarkDeleteRecord(PrimarySaleModel primarySaleModel) {
        String query = "UPDATE " + TABLE_PRIMARY_SALE + " SET " + COLUMN_SENT_FLAG + " = 1 "
                + " WHERE " + IS_MARK_FOR_DELETE + " = 1 AND " + COLUMN_PRIMARY_SALE_PROJECT_ID
                + " = " + primarySaleModel.projectId + " AND "
                + COLUMN_PRIMARY_SALE_SKU_ID + " != -5 AND "
                + DISTRIBUTOR_ID + " = " + primarySaleModel.distributorId + ";";
        objDatabase.executeUpdate(query);
    }

    /**
     * Applies one saved item from the server: sets sent to 1 and copies return ids and order code
     * onto every row with the given mark flag, project, SKU and distributor, so several rows can
     * change at once.
     */
    public void updateRecord(SavedDataModel savedDataModel, int markForDelete) {
        String query = "UPDATE " + TABLE_PRIMARY_SALE + " SET "
                + COLUMN_SENT_FLAG + " = 1, " + SALE_RETURN_MASTER_ID + " = " + savedDataModel.getSaleReturnMasterId() + ", " +
                SALE_RETURN_SKU_MASTER_ID + " = " + savedDataModel.getSaleReturnSkuId() + ", " +
                COLUMN_ORDER_CODE + " = " + savedDataModel.getOrderCode()
                + " WHERE " + IS_MARK_FOR_DELETE + " = " + markForDelete +
                " AND " + COLUMN_PRIMARY_SALE_PROJECT_ID + " = " + savedDataModel.getProjectId()
                + " AND " + COLUMN_PRIMARY_SALE_SKU_ID + " = " + savedDataModel.getSkuId()
                + " AND " + DISTRIBUTOR_ID + " = " + savedDataModel.getDistributorId() + ";";

        objDatabase.executeUpdate(query);
    }

    /**
     * Builds one PrimarySaleSku per row for the distributor and day. The day is matched with LIKE,
     * so the row's created_Date digits only need to contain the eight day digits somewhere.
     */
    private List<PrimarySaleSku> fetchSkuList(int distributorId, long dateOnly) {
        PrimarySaleSku primarySaleSku = new PrimarySaleSku();
        List<PrimarySaleSku> skusList = new ArrayList<>();
        TblPrimaryDynamicDao tblPrimaryDynamicDao = new TblPrimaryDynamicDao();
        int lastSkuId = 0;
        // Only fetch the given distributor's data for sending
        String query = "SELECT * FROM " + TABLE_PRIMARY_SALE + " WHERE " + COLUMN_SENT_FLAG + "=0 AND "
                + COLUMN_PRIMARY_SALE_USER_ID + "=" + CurrentUserDetails.getUserId() + " AND " +
                IS_MARK_FOR_DELETE + " !=1  AND "
                + "(" + COLUMN_PRIMARY_SALE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0=" +
                CurrentUserDetails.getProjectId() + ") AND " + DISTRIBUTOR_ID + " = " + distributorId
                + " AND " + COLUMN_CREATED_DATE + " like '%" + dateOnly + "%'" + " order by "
                + COLUMN_PRIMARY_SALE_ID + " asc;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            // addNewSkuSet only goes from 0 to 1. For SKU ids 3, 3, 4 each row opens a new entry,
            // giving three entries; the else branch runs only for leading rows with SKU id 0,
            // which reuse the object created before the loop.
            int addNewSkuSet = 0;
            do {
                if (lastSkuId != cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_SKU_ID))) {
                    lastSkuId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_SKU_ID));
                    addNewSkuSet = 1;
                }
                if (addNewSkuSet != 0) {
                    primarySaleSku = new PrimarySaleSku();
                    primarySaleSku.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_SKU_ID)));
                    primarySaleSku.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
                    primarySaleSku.setMarkforDeleteStatus(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
                    primarySaleSku.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_PRICE)));
                    primarySaleSku.setPriceType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
                    // Custom fields are loaded by this row's _id, the same key markForDelete uses
                    // when it clears the dynamic field values.
                    primarySaleSku.setCustomFields(tblPrimaryDynamicDao.getDynamicFieldListByUnitId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_ID))));

                } else {
                    primarySaleSku.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_SKU_ID)));
                    primarySaleSku.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
                    primarySaleSku.setMarkforDeleteStatus(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
                    primarySaleSku.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_PRICE)));
                    primarySaleSku.setPriceType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
                    primarySaleSku.setCustomFields(tblPrimaryDynamicDao.getDynamicFieldListByUnitId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_ID))));
                }

                // Every row adds the current object, so the list length always equals the row
                // count.
                skusList.add(primarySaleSku);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skusList;
    }

    /**
     * Return whether today's data is present for the given sale
     */
    public boolean isDataPresent(TblPrimarySale primarySale) {
        // Same check as ifAlreadyPresent without the quantity, and it returns only whether a match
        // exists.
        long curr = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String query = "SELECT " + COLUMN_PRIMARY_SALE_ID + " from " + TABLE_PRIMARY_SALE + " WHERE " + COLUMN_PRIMARY_SALE_USER_ID + " = " + primarySale.getUserId() + " AND " + COLUMN_CREATED_DATE + " >= " + curr + " AND " + DISTRIBUTOR_ID + " = " + primarySale.getDistributorId() + " AND " + COLUMN_PRIMARY_SALE_PROJECT_ID + " = " + primarySale.getProjectId() + " AND " + COLUMN_PRIMARY_SALE_SKU_ID + " = " + primarySale.getSkuId();
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Finds a row by distributor, SKU and both sale return ids, for any user, project or day;
     * returns 0 when none, or the id of the row the cursor is on when several match.
     */
    public int getId(SavedDataModel savedDataModel) {
        String query = "SELECT " + COLUMN_PRIMARY_SALE_ID + " FROM " + TABLE_PRIMARY_SALE + " WHERE "
                + DISTRIBUTOR_ID + " = " + savedDataModel.getDistributorId() + " AND "
                + COLUMN_PRIMARY_SALE_SKU_ID + " = " + savedDataModel.getSkuId() + " AND "
                + SALE_RETURN_MASTER_ID + " = " + savedDataModel.getSaleReturnMasterId() + " AND "
                + SALE_RETURN_SKU_MASTER_ID + " = " + savedDataModel.getSaleReturnSkuId() + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        int id = 0;
        if (cursor.getCount() > 0) id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRIMARY_SALE_ID));
        cursor.close();
        return id;
    }

    /**
     * Fetch address on basis of distributor id
     */
    public String getAddress(int distributorId) {
        // Scans this distributor's rows of any user and project in table order and returns the
        // first location with accuracy above 0, or an empty string when none qualifies.
        String address = "";
        String query = "SELECT * FROM " + TABLE_PRIMARY_SALE + " WHERE " + DISTRIBUTOR_ID + " = " + distributorId;
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                // getInt truncates the float accuracy, so 0.8 reads as 0 and its row is skipped,
                // while 1.5 reads as 1 and is used.
                if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)) > 0) {
                    address = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION));
                    break;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();

        return address;
    }

    /**
     * Fetch order code on basis of distributor id and start date for today
     */
    public int getOrderCode(int projectId, int distributorId, long createdDate) {
        // Returns the first order code above 0 among rows for this project and distributor created
        // at or after createdDate, for any user; returns 0 when none is found.
        String query = "SELECT * FROM " + TABLE_PRIMARY_SALE + " WHERE " + COLUMN_PRIMARY_SALE_PROJECT_ID + " = " + projectId + " AND " +
                DISTRIBUTOR_ID + " = " + distributorId + " AND " + COLUMN_CREATED_DATE + " >= " + createdDate;
        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            do {
                Log.d("tag45", "Hello");
                if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDER_CODE)) > 0) {
                    int orderCode = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDER_CODE));
                    // The cursor is closed before the early return because the close after the
                    // loop is skipped on this path.
                    cursor.close();
                    return orderCode;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        return 0;
    }
}
