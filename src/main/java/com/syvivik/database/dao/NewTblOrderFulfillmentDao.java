/*
 * Keeps order-fulfilment records in one SQLite table keyed by store, order number and project, and
 * turns its rows into model and request objects. Unsent rows have sent_flag and online_flag at 0.
 * They are selected by their cancel_fulfilled_ordered_flag value (1, 2 or 3) through the three
 * unsent fetches, or for one store through getOrderListSyncData. updateUploadedLocal sets both
 * flags to 1, and deleteRecord then removes those rows. Most queries limit rows to the user and
 * project in CurrentUserDetails, and several treat a store or project id of 0 as matching every
 * value. The unsent fetches also delete every row of a project when a row's date is later than the
 * date the active/inactive table holds for that project.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.NewTblOrderFulfillment;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.webservice.apimodel.orderFulfillment.NewOrderListRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class NewTblOrderFulfillmentDao extends BaseDao<NewTblOrderFulfillment> {

    private static final String COLUMN_GPS_LOCATION = "gps_location";
    private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";
    private static final String COLUMN_CREATED_DATE = "created_Date";
    /**
     * Holds the kind of record: the unsent fetches select values 1, 2 and 3 separately. 0 is the
     * column default and is also what fetchStatus returns when no row matches.
     */
    private static final String STATUS_UPDATE_FLAG = "cancel_fulfilled_ordered_flag";
    private static final String COLUMN_DISTRIBUTOR_NAME = "distributor_name";
    private static final String COLUMN_ORDER_STATUS = "order_status";
    private static final String USER_ID = "user_id";
    private static final String PROJECT_ID = "project_id";
    /**
     * The schema spells this column repotedDate; it is TEXT, so range filters on it compare
     * strings.
     */
    private static final String COLUMN_REPORTED_DATE = "repotedDate";
    /**
     * Maps to the column named date, a LONG that only fetchUnsentData compares against the
     * project's date.
     */
    private static final String COLUMN_TICK_DATE = "date";
    private static final String COLUMN_ORDER_NUMBER = "order_number";
    private static final String CANCELLED_REMARK = "cancel_remark";
    private static final String COLUMN_PLAN_ID = "plan_id";
    private static final String DISTRIBUTOR_ID = "distributor_id";
    /**
     * sent_flag and online_flag are both 0 for rows waiting to be sent; updateUploadedLocal sets
     * both to 1, and deleteRecord clears rows whose online_flag is 1.
     */
    private static final String SENT_FLAG = "sent_flag";
    private static final String ONLINE_FLAG = "online_flag";
    private static final String TAG = "NewTblOrderFulfillmentDao";
    private static final String ORDER_INDEX = "order_index";
    private static final String COLUMN_STORE_ID = "store_id";
    private static final String TBL_ORDER_FULFILMENT = "tbl_order_fulfilment";

    /**
     * The composite primary key lets the same order number appear once per store and project, and
     * updateOnlineRecord matches on exactly this key. created_Date, date, gps_accuracy, plan_id,
     * sent_flag and order_index are NOT NULL, so every insert must supply them.
     */
    public static final String TBL_ORDER_FULFILMENT_CREATE = "CREATE TABLE IF NOT EXISTS " +  TBL_ORDER_FULFILMENT +" ( " +
            "user_id INTEGER NOT NULL " +
            ",store_id INTEGER NOT NULL " +
            ",order_number INTEGER NOT NULL " +
            ",order_status INTEGER NOT NULL " +
            ",project_id INTEGER NOT NULL " +
            ",repotedDate TEXT " +
            ",distributor_name TEXT " +
            ",distributor_id INTEGER " +
            ", cancel_remark TEXT " +
            ",created_Date LONG NOT NULL" +
            ", date LONG NOT NULL" +
            ", gps_location TEXT " +
            ",gps_accuracy FLOAT NOT NULL " +
            ",plan_id INTEGER NOT NULL " +
            ",cancel_fulfilled_ordered_flag INTEGER DEFAULT 0 " +
            ",online_flag INTEGER DEFAULT 0" +
            ",sent_flag INTEGER NOT NULL " +
            ",order_index INTEGER NOT NULL " +
            ",PRIMARY KEY ( store_id,order_number,project_id ))";

    /**
     * objDatabase and mContext, used throughout, are not declared here and come from BaseDao.
     */
    public NewTblOrderFulfillmentDao(Context context) {
        super(context);

    }

    public NewTblOrderFulfillmentDao() {

    }

    /**
     * Copies all 18 table columns from the model into one row; how an insert with an existing
     * (store, order, project) key is handled is left to WriteSingleRecord.
     */
    public void insertRecords(NewTblOrderFulfillment objOrderFulfilledData) {
        ContentValues objContentValues = new ContentValues();
        objContentValues.put(USER_ID, objOrderFulfilledData.getUserId());
        objContentValues.put(PROJECT_ID, objOrderFulfilledData.getProjectId());
        objContentValues.put(COLUMN_STORE_ID, objOrderFulfilledData.getStoreId());
        objContentValues.put(COLUMN_REPORTED_DATE, objOrderFulfilledData.getRepotedDate());
        objContentValues.put(COLUMN_ORDER_NUMBER, objOrderFulfilledData.getOrderNumber());
        objContentValues.put(COLUMN_DISTRIBUTOR_NAME, objOrderFulfilledData.getDistributorName());
        objContentValues.put(COLUMN_CREATED_DATE, objOrderFulfilledData.getCreatedDate());
        objContentValues.put(COLUMN_TICK_DATE, objOrderFulfilledData.getTickDate());
        objContentValues.put(COLUMN_GPS_LOCATION, objOrderFulfilledData.getGpsLocation());
        objContentValues.put(COLUMN_GPS_ACCURACY, objOrderFulfilledData.getGpsAccuracy());
        objContentValues.put(COLUMN_PLAN_ID, objOrderFulfilledData.getPlanId());
        objContentValues.put(SENT_FLAG, objOrderFulfilledData.getSentFlag());
        objContentValues.put(STATUS_UPDATE_FLAG, objOrderFulfilledData.getStatusUpdateFlag());
        objContentValues.put(ONLINE_FLAG, objOrderFulfilledData.getIsOnlineFlag());
        objContentValues.put(COLUMN_ORDER_STATUS, objOrderFulfilledData.getOrderStatus());
        objContentValues.put(CANCELLED_REMARK, objOrderFulfilledData.getCancellationRemark());
        objContentValues.put(DISTRIBUTOR_ID, objOrderFulfilledData.getDistributorId());
        objContentValues.put(ORDER_INDEX, objOrderFulfilledData.getOrderIndex());

        objDatabase.WriteSingleRecord(objContentValues, TBL_ORDER_FULFILMENT);
    }

    /**
     * Removes only rows with online_flag = 1, which updateUploadedLocal sets, so rows still
     * waiting to be sent survive; the delete is not limited to the current user or project.
     */
    public void deleteRecord() {
        objDatabase.executeUpdate("DELETE FROM " + TBL_ORDER_FULFILMENT + " WHERE online_flag = 1;");
    }

    /**
     * Returns the current user's flag-1 rows that are unsent and have a positive store id. A
     * current project id of 0 makes the (project_id=X OR 0=X) test true for every row, so all
     * projects are returned.
     */
    public List<NewTblOrderFulfillment> fetchUnsentData() {
        List<NewTblOrderFulfillment> objOrderFulfilledDataList = new ArrayList<>();
        // Maps a project id to a date string; a null map, or a project missing from it, always
        // keeps the row.
        HashMap<Integer, String> projectActiveStatus = new TblActiveInactiveDao().fetchProjectActiveStatus();

        String query = "SELECT * FROM " + TBL_ORDER_FULFILMENT + " WHERE user_id = " + CurrentUserDetails.getUserId() + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ") AND " + STATUS_UPDATE_FLAG + " = "
                + 1 + " AND online_flag = 0 AND store_id > 0 AND sent_flag = 0 ;";

        Cursor objCursor = objDatabase.execRawQuery(query);
        // The loop reads the current row before moving, so it relies on execRawQuery returning a
        // cursor already on its first row; the count check skips the loop when nothing matched.
        if (objCursor.getCount() > 0) {
            do {
                // Example: if project 7 maps to a date that converts to 1000 and a row of project
                // 7 has date 1500, every row of project 7 is deleted and this row is not returned;
                // with date 900 the row is converted and added.
                if (projectActiveStatus != null && projectActiveStatus.get(objCursor.getInt(objCursor.getColumnIndexOrThrow(PROJECT_ID))) != null &&
                        objCursor.getLong(objCursor.getColumnIndexOrThrow(COLUMN_TICK_DATE)) > DateUtil.convertToLongDateMonthYear(projectActiveStatus.get(objCursor.getInt(objCursor.getColumnIndexOrThrow(PROJECT_ID))))) {
                    deleteAllRecordsForSpecificProject(objCursor.getInt(objCursor.getColumnIndexOrThrow(PROJECT_ID)));
                } else {
                    objOrderFulfilledDataList.add(convertCursorToFulfilledData(objCursor));
                }
            } while (objCursor.moveToNext());
        }
        objCursor.close();
        return objOrderFulfilledDataList;

    }

    /**
     * Deletes by project id alone, across every user, store and flag value; it is called from the
     * three unsent fetches.
     */
    private void deleteAllRecordsForSpecificProject(int projectId) {
        String query = "Delete from " + TBL_ORDER_FULFILMENT + " WHERE " + PROJECT_ID + " = " + projectId + ";";
        objDatabase.executeUpdate(query);
    }

    /**
     * Same selection as fetchUnsentData but for flag 2, and the purge test compares created_Date
     * instead of the tick date.
     */
    public List<NewTblOrderFulfillment> fetchUnsentCancelledData() {
        List<NewTblOrderFulfillment> objOrderFulfilledDataList = new ArrayList<>();
        HashMap<Integer, String> projectActiveStatus = new TblActiveInactiveDao().fetchProjectActiveStatus();

        String query = "SELECT * FROM " + TBL_ORDER_FULFILMENT + " WHERE user_id = " + CurrentUserDetails.getUserId() + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ") AND " + STATUS_UPDATE_FLAG + " = "
                + 2 + " AND online_flag = 0 AND store_id > 0 AND sent_flag = 0 ;";

        Cursor objCursor = objDatabase.execRawQuery(query);
        if (objCursor.getCount() > 0) {
            do {
                if (projectActiveStatus != null && projectActiveStatus.get(objCursor.getInt(objCursor.getColumnIndexOrThrow(PROJECT_ID))) != null &&
                        objCursor.getLong(objCursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(projectActiveStatus.get(objCursor.getInt(objCursor.getColumnIndexOrThrow(PROJECT_ID))))) {
                    deleteAllRecordsForSpecificProject(objCursor.getInt(objCursor.getColumnIndexOrThrow(PROJECT_ID)));
                } else {
                    objOrderFulfilledDataList.add(convertCursorToFulfilledData(objCursor));
                }
            } while (objCursor.moveToNext());
        }
        objCursor.close();
        return objOrderFulfilledDataList;
    }

    /**
     * Flag-3 variant of the same fetch, also testing created_Date against the project's date.
     */
    public List<NewTblOrderFulfillment> fetchUnsentUpdatedOrderedQtyData() {
        List<NewTblOrderFulfillment> objOrderFulfilledDataList = new ArrayList<>();
        HashMap<Integer, String> projectActiveStatus = new TblActiveInactiveDao().fetchProjectActiveStatus();

        String query = "SELECT * FROM " + TBL_ORDER_FULFILMENT + " WHERE user_id = " + CurrentUserDetails.getUserId() + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ") AND " + STATUS_UPDATE_FLAG + " = "
                + 3 + " AND online_flag = 0 AND store_id > 0 AND sent_flag = 0 ;";

        Cursor objCursor = objDatabase.execRawQuery(query);
        if (objCursor.getCount() > 0) {
            do {
                if (projectActiveStatus != null && projectActiveStatus.get(objCursor.getInt(objCursor.getColumnIndexOrThrow(PROJECT_ID))) != null &&
                        objCursor.getLong(objCursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(projectActiveStatus.get(objCursor.getInt(objCursor.getColumnIndexOrThrow(PROJECT_ID))))) {
                    deleteAllRecordsForSpecificProject(objCursor.getInt(objCursor.getColumnIndexOrThrow(PROJECT_ID)));
                } else {
                    objOrderFulfilledDataList.add(convertCursorToFulfilledData(objCursor));
                }
            } while (objCursor.moveToNext());
        }
        objCursor.close();
        return objOrderFulfilledDataList;
    }

    /**
     * Maps the cursor's current row without moving it. cancel_remark, sent_flag and online_flag
     * are not read and stay unset on the new object.
     */
    private NewTblOrderFulfillment convertCursorToFulfilledData(Cursor objCursor) {
        NewTblOrderFulfillment objOrderFulfilledData = new NewTblOrderFulfillment();
        objOrderFulfilledData.setUserId(objCursor.getInt(objCursor.getColumnIndexOrThrow(USER_ID)));
        objOrderFulfilledData.setProjectId(objCursor.getInt(objCursor.getColumnIndexOrThrow(PROJECT_ID)));
        objOrderFulfilledData.setStoreId(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
        objOrderFulfilledData.setRepotedDate(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_REPORTED_DATE)));
        objOrderFulfilledData.setOrderNumber(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ORDER_NUMBER)));
        objOrderFulfilledData.setDistributorName(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_DISTRIBUTOR_NAME)));
        objOrderFulfilledData.setDistributorId(objCursor.getInt(objCursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
        objOrderFulfilledData.setCreatedDate(objCursor.getLong(objCursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
        objOrderFulfilledData.setTickDate(objCursor.getLong(objCursor.getColumnIndexOrThrow(COLUMN_TICK_DATE)));
        objOrderFulfilledData.setGpsLocation(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
        objOrderFulfilledData.setGpsAccuracy(objCursor.getFloat(objCursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
        objOrderFulfilledData.setPlanId(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_PLAN_ID)));
        objOrderFulfilledData.setStatusUpdateFlag(objCursor.getInt(objCursor.getColumnIndexOrThrow(STATUS_UPDATE_FLAG)));
        objOrderFulfilledData.setOrderStatus(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ORDER_STATUS)));
        objOrderFulfilledData.setOrderIndex(objCursor.getInt(objCursor.getColumnIndexOrThrow(ORDER_INDEX)));
        return objOrderFulfilledData;
    }

    /**
     * Setting both flags to 1 takes the row out of every unsent query and makes it a target for
     * deleteRecord. UpdateSingleRecord is given order_number as the only match column, not the
     * full store, order and project key.
     */
    public void updateUploadedLocal(long orderNum) {
        ContentValues values = new ContentValues();
        values.put(SENT_FLAG, 1);
        values.put(ONLINE_FLAG, 1);
        objDatabase.UpdateSingleRecord(orderNum, COLUMN_ORDER_NUMBER, values, TBL_ORDER_FULFILMENT);
    }

    /**
     * Checks the current user and project for this order number. A storeId of 0 makes the store
     * test always true, so the check then covers the order in any store. The project test here is
     * strict equality, so a current project of 0 matches only rows stored with project 0.
     */
    public boolean isRecordExists(long storeId, int orderNum) {
        String query = "SELECT * FROM " + TBL_ORDER_FULFILMENT + " WHERE user_id = " + CurrentUserDetails.getUserId() + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " + COLUMN_ORDER_NUMBER + " = " + orderNum
                + " AND (" + COLUMN_STORE_ID + "=" + storeId + " OR 0=" + storeId

                + ") ";

        Cursor objCursor = objDatabase.execRawQuery(query);

        int count = objCursor.getCount();
        objCursor.close();
        return count > 0;
    }

    /**
     * Builds upload requests for one store and project and the given flag value, taking only rows
     * with sent_flag 0; online_flag is not tested. The store id must match exactly, so 0 has no
     * match-all meaning here.
     */
    public List<NewOrderListRequest> getOrderListSyncData(int storeId, int fullfilmentFlag, int projectId) {
        List<NewOrderListRequest> OrderListSyncDataList = new ArrayList<>();
        String query = "SELECT * FROM " + TBL_ORDER_FULFILMENT + " WHERE user_id = " + CurrentUserDetails.getUserId() + " AND " + PROJECT_ID + "=" + projectId + " AND  " +
                COLUMN_STORE_ID + "=" + storeId + " AND " + STATUS_UPDATE_FLAG + " = " + fullfilmentFlag + " AND sent_flag = 0 ;";
        Cursor objCursor = objDatabase.execRawQuery(query);
        if (objCursor.getCount() > 0) {
            do {
                NewOrderListRequest orderRequestObj = new NewOrderListRequest();
                orderRequestObj.setOrderCode(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ORDER_NUMBER)));
                orderRequestObj.setOrderStatus(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ORDER_STATUS)));
                orderRequestObj.setDistributorName(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_DISTRIBUTOR_NAME)));
                orderRequestObj.setDistributorId(objCursor.getInt(objCursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                orderRequestObj.setGpsAccuracy(objCursor.getFloat(objCursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
                orderRequestObj.setGpsLocation(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
                orderRequestObj.setPlanId(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_PLAN_ID)));
                orderRequestObj.setRepotedDate(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_REPORTED_DATE)));
                // The request's fulfilled date is taken from the row's created_Date.
                orderRequestObj.setFulfiledDate(objCursor.getLong(objCursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
                orderRequestObj.setStoreId(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
                orderRequestObj.setCancelledRemark(objCursor.getString(objCursor.getColumnIndexOrThrow(CANCELLED_REMARK)));
                // SKUs are fetched by order number, with the same flag value passed along.
                orderRequestObj.setSkus(new NewTblOrderFulfillmentSkuDao(mContext).fetchRecords(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ORDER_NUMBER)), fullfilmentFlag));

                // Custom fields are looked up by order number, the fulfilment-order screen type
                // and the projectId argument, not the current project.
                orderRequestObj.setCustomFieldList(new TblDynamicFieldDataStorageDao(mContext).getDynamicFieldList(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ORDER_NUMBER)),
                        DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue(), projectId));

                // App version and device name are read from the Gac singleton for each request as
                // it is built.
                orderRequestObj.setAppVersion(Gac.getInstance().appVersion());
                orderRequestObj.setDeviceName(Gac.getInstance().deviceName());
                OrderListSyncDataList.add(orderRequestObj);
            } while (objCursor.moveToNext());
        }
        objCursor.close();
        return OrderListSyncDataList;

    }

    /**
     * Delegates to BaseDao with this table, created_Date as the date column and sent_flag as the
     * flag column; what status selects is decided there.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail(int status) {
        return super.fetchUnsentDataDetails(TBL_ORDER_FULFILMENT, COLUMN_CREATED_DATE, SENT_FLAG, status);
    }

    /**
     * Overwrites the dates, GPS values, plan id, flag, order status and cancel remark of an
     * existing row and keeps its user, distributor, reported date and order index. If no row has
     * the key, nothing is inserted.
     */
    public void updateOnlineRecord(NewTblOrderFulfillment objOrderFulfilledData) {
        ContentValues objContentValues = new ContentValues();
        // Resetting both flags to 0 puts the row back into the unsent fetches, which require
        // online_flag = 0 and sent_flag = 0. The row is matched by its whole key (store, order
        // number and project), so the same order number of another store or project is left alone.
        objContentValues.put(ONLINE_FLAG, 0);
        objContentValues.put(SENT_FLAG, 0);
        objContentValues.put(COLUMN_CREATED_DATE, objOrderFulfilledData.getCreatedDate());
        objContentValues.put(COLUMN_TICK_DATE, objOrderFulfilledData.getTickDate());
        objContentValues.put(COLUMN_GPS_LOCATION, objOrderFulfilledData.getGpsLocation());
        objContentValues.put(COLUMN_GPS_ACCURACY, objOrderFulfilledData.getGpsAccuracy());
        objContentValues.put(COLUMN_PLAN_ID, objOrderFulfilledData.getPlanId());
        objContentValues.put(STATUS_UPDATE_FLAG, objOrderFulfilledData.getStatusUpdateFlag());
        objContentValues.put(COLUMN_ORDER_STATUS, objOrderFulfilledData.getOrderStatus());
        objContentValues.put(CANCELLED_REMARK, objOrderFulfilledData.getCancellationRemark());
        // The three key values are bound as ? arguments after String.valueOf, so the WHERE text
        // itself holds no values.
        objDatabase.getWritableDB().update(TBL_ORDER_FULFILMENT, objContentValues, COLUMN_STORE_ID + " = ? AND " + COLUMN_ORDER_NUMBER + " = ? AND " + PROJECT_ID + " = ?",
                new String[]{String.valueOf(objOrderFulfilledData.getStoreId()), String.valueOf(objOrderFulfilledData.getOrderNumber()), String.valueOf(objOrderFulfilledData.getProjectId())});
    }

    /**
     * Runs one query per id in the comma-separated nTladdedStoreIds and appends the results in
     * that order. Each piece must parse as an int, otherwise Integer.parseInt throws
     * NumberFormatException; an empty string splits to one empty piece and also throws. A store id
     * of 0 matches all stores, so "12,0" returns store 12's orders and then every store's orders,
     * including store 12's again.
     */
    public List<NewOrderListRequest> getOnlineOrderListData(String nTladdedStoreIds, String filterText, String fromDate, String
            toDate, int projectId, String storeNameFromServer) {
        List<NewOrderListRequest> OrderListDataList = new ArrayList<>();
        String query = "";
        String storeIds[] = nTladdedStoreIds.split(",");
        for (int storeId_ = 0; storeId_ < storeIds.length; storeId_++) {
            int storeId = Integer.parseInt(storeIds[storeId_]);
            // With no store name from the server, the name comes from an inner join on tbl_stores,
            // so orders whose store_id has no row there are left out. Otherwise the given name is
            // used for every row and no join is made.
            if (storeNameFromServer.isEmpty()) {
                // BETWEEN on the TEXT column compares strings and includes both ends;
                // sqlEscapeString quotes the bounds. DESC order by repotedDate holds within each
                // store's block, not across the whole list.
                query = "SELECT F.*,S.store_name FROM " + TBL_ORDER_FULFILMENT + " F INNER JOIN tbl_stores S ON F.store_id = S.store_id WHERE F.user_id = " + CurrentUserDetails.getUserId() + " " +
                        "AND F.project_id = "+projectId+" AND F."+ COLUMN_REPORTED_DATE + " BETWEEN " + DatabaseUtils.sqlEscapeString(fromDate) + " AND " + DatabaseUtils.sqlEscapeString(toDate) +
                        " AND (F."+ COLUMN_STORE_ID + " IN (" + storeId + ") OR 0=" + storeId+ ")" +
                        " ORDER BY F.repotedDate DESC";
            } else {
                query = "SELECT F.* FROM " + TBL_ORDER_FULFILMENT + " F" +
                        " WHERE F.user_id = " + CurrentUserDetails.getUserId() +
                        " AND F."+ PROJECT_ID + " = "+projectId+
                        " AND F."+ COLUMN_REPORTED_DATE + " BETWEEN " + DatabaseUtils.sqlEscapeString(fromDate) + " AND " + DatabaseUtils.sqlEscapeString(toDate) +
                        " AND (F."+ COLUMN_STORE_ID + " IN (" + storeId + ") OR 0=" + storeId + ") ORDER BY F.repotedDate DESC";
            }
            Log.e("OrderFulFilment",query);
            Cursor objCursor = objDatabase.execRawQuery(query);
            if (objCursor.getCount() > 0) {

                do {
                    NewOrderListRequest orderRequestObj = new NewOrderListRequest();
                    // store_name exists only in the joined query, so this read is guarded by the
                    // same isEmpty test that chose the query.
                    orderRequestObj.setStoreName(storeNameFromServer.isEmpty() ? objCursor.getString(objCursor.getColumnIndexOrThrow("store_name")) : storeNameFromServer);
                    orderRequestObj.setOrderCode(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ORDER_NUMBER)));
                    orderRequestObj.setOrderStatus(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ORDER_STATUS)));
                    orderRequestObj.setDistributorName(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_DISTRIBUTOR_NAME)));
                    orderRequestObj.setDistributorId(objCursor.getInt(objCursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    orderRequestObj.setGpsAccuracy(objCursor.getFloat(objCursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
                    orderRequestObj.setGpsLocation(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
                    orderRequestObj.setPlanId(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_PLAN_ID)));
                    orderRequestObj.setRepotedDate(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_REPORTED_DATE)));
                    orderRequestObj.setFulfiledDate(objCursor.getLong(objCursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
                    orderRequestObj.setStoreId(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
                    // SKUs come from getOnlineOrderSkuListData by order number alone, without a
                    // flag value.
                    orderRequestObj.setSkus(new NewTblOrderFulfillmentSkuDao(mContext).getOnlineOrderSkuListData(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ORDER_NUMBER))));
                    orderRequestObj.setCustomFieldList(new TblDynamicFieldDataStorageDao(mContext).getDynamicFieldList(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ORDER_NUMBER)),
                            DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue(), projectId));
                    orderRequestObj.setOrderIndex(objCursor.getInt(objCursor.getColumnIndexOrThrow(ORDER_INDEX)));
                    OrderListDataList.add(orderRequestObj);
                } while (objCursor.moveToNext());
            }
            objCursor.close();
        }
        return OrderListDataList;
    }

    /**
     * Returns the flag of the first matching row, or 0 when none matches; that 0 is
     * indistinguishable from a stored 0. storeId 0 matches any store, and because the query has no
     * ORDER BY, which store's row comes first is not fixed.
     */
    public int fetchStatus(int userId, int projectId, int storeId, int orderNum) {
        String query = "SELECT "+ STATUS_UPDATE_FLAG + " from " + TBL_ORDER_FULFILMENT + " where " +
                "user_id = " + userId + " AND " +
                "project_id = " + projectId + " AND " +
                " ("+ COLUMN_STORE_ID + "=" + storeId + " OR 0=" + storeId +
                ")" + " AND " +
                "order_number = " + orderNum + " ;";

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(STATUS_UPDATE_FLAG));
            cursor.close();
            return status;
        }
        cursor.close();
        return 0;
    }

    /**
     * Rewrites store_id on every row of the project that has existingStoreId, for all users and
     * flags. store_id is part of the primary key, so SQLite rejects the statement if a row with
     * newStoreId, the same order number and the same project already exists.
     */
    public void updateStoreId(int projectId, int existingStoreId, int newStoreId) {
        String query = "UPDATE " + TBL_ORDER_FULFILMENT + " SET " + COLUMN_STORE_ID + " = " + newStoreId + " " +
                "WHERE " + COLUMN_STORE_ID + " = " + existingStoreId + " AND " + PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(query);
    }

    /**
     * Collects store ids of the user's rows in the project that have sent_flag 1 and whose
     * created_Date, compared as text, starts with DateUtil.getCurrntDate(). A store with several
     * such orders appears once per order.
     */
    public List<Integer> fetchTlDoneActivity(int projectId, int userId) {
        List<Integer> unSyncedData = new LinkedList<>();
        String query = "SELECT " + COLUMN_STORE_ID + " FROM " + TBL_ORDER_FULFILMENT + " WHERE " + PROJECT_ID + " = " + projectId + " AND user_id = " + userId + " AND " + COLUMN_CREATED_DATE + " LIKE '" + DateUtil.getCurrntDate() + "%' AND " + SENT_FLAG + " = 1;";
        Cursor objCursor = objDatabase.execRawQuery(query);
        if (objCursor.getCount() > 0) {
            do {
                unSyncedData.add(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
            } while (objCursor.moveToNext());
        }
        objCursor.close();
        return unSyncedData;
    }
}
