/*
 * Stores market-activity visits in a local SQLite table, one row per store, activity and day, and
 * keeps each row's sync state, approval levels and server-assigned id. A visit starts as a local
 * row with sync_flag 0 (createStoreActivity). It is completed by markActivityAsFinished. Once the
 * server replies, updateSyncAndStoreActivityIdValues stores the server's id and sets sync_flag to
 * 1. Server lists come back through updateData, updateDataFromApprovalScreen or
 * insertUpdateListForEditMarketActivity, which insert or update by store_activity_id and record a
 * green-tick transaction for each new row. The remaining queries answer questions for today's date
 * about the current user: whether an activity is done or in draft, what is still unsynced, and
 * which rows to show. Every query goes through the objDatabase handle that BaseDao holds.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.dao.TblActiveInactiveDao;
import com.syvivik.database.dao.TblLastSubmittedActivityDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.ActivityDetailsModel.StoreActivityDetailsResponse;
import com.syvivik.model.StoreActivityStatus;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.util.TransactionsUtil;
import com.syvivik.webservice.apimodel.marketactivity.StoreActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Maps StoreActivity rows to and from the table. The static methods use objDatabase directly, so
 * it must be a static member of BaseDao that is already open before they are called.
 */
public class TblStoreActivityDao extends BaseDao<StoreActivity> {

    /**
     * Table name shared by every query here, including the self-join in isActivityDoneInvoke1,
     * which spells it out literally.
     */
    private static final String TABLE_STORE_MARKET_ACTIVITY = "table_store_market_actvity";
    private static final String ID = "_id";
    private static final String STORE_ACTIVITY_ID = "store_activity_id";
    private static final String ACTIVITY_ID = "activity_id";
    private static final String STORE_ID = "store_id";
    private static final String DISTRIBUTOR_ID = "distributor_id";
    private static final String USER_ID = "user_id";
    private static final String ACTIVITY_DATE = "activity_date";
    private static final String CREATED_DATE = "created_date";
    private static final String STORE_ACTIVITY_STATUS = "store_activity_status";
    private static final String SYNC_FLAG = "sync_flag";
    private static final String GPS_LOCATION = "gps_location";
    private static final String GPS_ACCURACY = "gps_accuracy";
    private static final String EDITED_STORE_ACTIVITY_ID = "edited_store_activity_id";
    private static final String ASSET_ID = "asset_id";
    private static final String SUBMITTED_STORE_ACT_ID = "submitted_store_act_id";
    private static final String L1_APPROVER_STATUS = "l1_approver_status";
    private static final String L2_APPROVER_STATUS = "l2_approver_status";
    private static final String L3_APPROVER_STATUS = "l3_approver_status";
    private static final String L1_APPROVER_DATE = "l1_approver_date";
    private static final String L2_APPROVER_DATE = "l2_approver_date";
    private static final String L3_APPROVER_DATE = "l3_approver_date";

    /**
     * Soft-delete marker set by markActivityForDelete. The day-filtered queries keep only rows
     * where it is 0.
     */
    private static final String MARK_FOR_DELETE = "mark_for_delete";

    /**
     * Parent activity link. fetchStoreActivityDetailsParentLevel and the isParentActivity checks
     * filter on it.
     */
    private static final String PARENT_ID = "parent_id";

    /**
     * Schema for the table. store_activity_id defaults to -1 and sync_flag to 1, but insertRow
     * always writes both from the model, so these defaults apply only to inserts that leave the
     * columns out. The approval dates default to empty text and the approval statuses to 0.
     */
    public static final String CREATE_TABLE_STORE_MARKET_ACTIVITY_QUERY =
            "create table " +
                    ""+ TABLE_STORE_MARKET_ACTIVITY +"(" +
                    ""+ ID +" integer primary key autoincrement, " +
                    ""+ STORE_ACTIVITY_ID +" integer not null default -1, " +
                    ""+ ACTIVITY_ID +" integer not null, " +
                    ""+ STORE_ID +" integer not null, " +
                    ""+ DISTRIBUTOR_ID +" integer not null, " +
                    ""+ USER_ID +" integer not null, " +
                    ""+ STORE_ACTIVITY_STATUS +" integer not null, " +
                    ""+ ACTIVITY_DATE +" text not null, " +
                    ""+ CREATED_DATE +" text not null, " +
                    ""+ EDITED_STORE_ACTIVITY_ID +" integer default 0, " +
                    ""+ SYNC_FLAG +" integer not null default 1, " +
                    ""+ MARK_FOR_DELETE +" integer not null default 0, " +
                    ""+ SUBMITTED_STORE_ACT_ID +" integer default 0, " +
                    ""+ PARENT_ID +" integer default 0, " +
                    ""+ GPS_LOCATION +" text , " +
                    ""+ ASSET_ID +" integer default 0, " +
                    ""+ GPS_ACCURACY +" float, " +
                    ""+ L1_APPROVER_STATUS +" integer default 0, " +
                    ""+ L2_APPROVER_STATUS +" integer default 0, " +
                    ""+ L3_APPROVER_STATUS +" integer default 0," +
                    ""+ L1_APPROVER_DATE +" text default '',"+
                    ""+ L2_APPROVER_DATE +" text default '',"+
                    ""+ L3_APPROVER_DATE +" text default '' "+
                    "); ";


    /**
     * Passes the context to BaseDao, which owns the database handle that the instance methods use.
     */
    public TblStoreActivityDao(Context mContext) {
        super(mContext);
    }

    public TblStoreActivityDao() {

    }

    /**
     * Inserts one row built by getContentValues and returns the id that WriteSingleRecord reports.
     * createStoreActivity keeps that id as the local _id used by later updates.
     */
    static long insertRow(StoreActivity storeActivity) {
        ContentValues contentValues = getContentValues(storeActivity);
        return objDatabase.WriteSingleRecord(contentValues, TABLE_STORE_MARKET_ACTIVITY);
    }

    /**
     * Converts a StoreActivity into column values for both insert and update. updateRow strips the
     * store_activity_id key afterwards because it is the WHERE key there. mark_for_delete is never
     * written here, so inserts get its default of 0 and updates leave it as it was.
     */
    private static ContentValues getContentValues(StoreActivity storeActivity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ACTIVITY_ID, storeActivity.getActivityId());
        contentValues.put(STORE_ACTIVITY_ID, storeActivity.getStoreActivityId());
        contentValues.put(STORE_ACTIVITY_STATUS, storeActivity.getStoreActivityStatus());

        // A store id of -1 is stored as 0. The read paths then treat 0 as "no store", for example
        // insertList falls back to the distributor id.
        if(storeActivity.getStoreId() == -1)
            contentValues.put(STORE_ID, 0);
        else
            contentValues.put(STORE_ID, storeActivity.getStoreId());

        contentValues.put(DISTRIBUTOR_ID, storeActivity.getDistributorId());
        contentValues.put(USER_ID, storeActivity.getUserId());
        // Keeps only the first 19 characters of the created date. A string shorter than 19
        // characters makes substring throw StringIndexOutOfBoundsException, and a null date throws
        // NullPointerException.
        contentValues.put(CREATED_DATE, storeActivity.getCreatedDate().substring(0,19));
        contentValues.put(ACTIVITY_DATE, storeActivity.getActivityDate());
        contentValues.put(SYNC_FLAG, storeActivity.getSyncFlag());
        contentValues.put(GPS_LOCATION, storeActivity.getGpsLocation());
        contentValues.put(GPS_ACCURACY, storeActivity.getGpsAccuracy());
        contentValues.put(EDITED_STORE_ACTIVITY_ID, storeActivity.getEditedStoreActivityId());
        contentValues.put(ASSET_ID, storeActivity.getAssetId());
        contentValues.put(SUBMITTED_STORE_ACT_ID, storeActivity.getSubmittedStoreActivityId());
        contentValues.put(PARENT_ID, storeActivity.getParentId());
        contentValues.put(L1_APPROVER_STATUS, storeActivity.getL1ApprovalStatus());
        contentValues.put(L2_APPROVER_STATUS, storeActivity.getL2ApprovalStatus());
        contentValues.put(L3_APPROVER_STATUS, storeActivity.getL3ApprovalStatus());
        contentValues.put(L1_APPROVER_DATE, storeActivity.getL1ApprovalDate());
        contentValues.put(L2_APPROVER_DATE, storeActivity.getL2ApprovalDate());
        contentValues.put(L3_APPROVER_DATE, storeActivity.getL3ApprovalDate());

        return contentValues;
    }

    /**
     * Runs after a successful upload. It optionally refreshes the temporary last-submitted date,
     * then sets sync_flag to 1. The row is located by its server id if it already has one, or by
     * its local _id if it does not.
     */
    public static void updateSyncAndStoreActivityIdValues(StoreActivity storeActivityModel, long storeActivityId) {
        TblMarketActivityDao objTblMarketActivity = new TblMarketActivityDao();
        // The activity's show status decides whether the last-submitted-date cache is updated.
        // Only the value 1 triggers the update, which uses the current time.
        int showStatus = objTblMarketActivity.getIsLAstSubDateShowStatus(storeActivityModel.getActivityId());

        if(showStatus == 1)
            new TblLastSubmittedActivityDao()
                    .updateTempLastSubDate(storeActivityModel.getStoreId(),storeActivityModel.
                                    getActivityId(), DateUtil.getLastSubTime(Calendar.getInstance().getTime()),
                            storeActivityModel.getDistributorId());

        ContentValues contentValues = new ContentValues();
        contentValues.put(SYNC_FLAG, 1);
        // A non-zero server id means the row was already known to the server, so it is matched on
        // store_activity_id and only the flag changes.
        if(storeActivityModel.getStoreActivityId() != 0) {
            objDatabase.UpdateSingleRecord(storeActivityModel.getStoreActivityId(), STORE_ACTIVITY_ID,
                    contentValues, TABLE_STORE_MARKET_ACTIVITY);
        } else {
            // A new row has no server id yet. The id returned by the upload is written into it,
            // and the row is found by the local _id saved in the model when it was created.
            contentValues.put(STORE_ACTIVITY_ID, storeActivityId);
            objDatabase.UpdateSingleRecord(storeActivityModel.getLocalRowId(), "_id",
                    contentValues, TABLE_STORE_MARKET_ACTIVITY);
        }
    }

    /**
     * Completes a local row: status becomes 1, GPS location and accuracy are refreshed from
     * CurrentUserDetails, and created_date is reset to now. sync_flag is not changed here;
     * createStoreActivity already left it at 0, so the row becomes eligible for
     * fetchUnsyncedStoreActivityList, which requires status 1 and sync_flag 0.
     */
    public static void markActivityAsFinished(long localRowId, int gpsAccuracy, int assetId,
                                              long submittedStoreActId, int parentId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(STORE_ACTIVITY_STATUS, 1);
        contentValues.put(GPS_LOCATION, CurrentUserDetails.getGpsLocation());
        contentValues.put(GPS_ACCURACY, CurrentUserDetails.getGpsAccuracy());
        contentValues.put(ASSET_ID, assetId);
        contentValues.put(SUBMITTED_STORE_ACT_ID, submittedStoreActId);
        contentValues.put(PARENT_ID, parentId);
        // Overwrites the creation time with the finish time. This affects the created_date
        // ordering in the detail queries and the inactive-date cut-off in
        // fetchUnsyncedStoreActivityList.
        contentValues.put(CREATED_DATE, DateUtil
                .getMarketApiDateTimeFormatString(Calendar.getInstance().getTime()));
        objDatabase.UpdateSingleRecord(localRowId, "_id",
                contentValues, TABLE_STORE_MARKET_ACTIVITY);
    }

    /**
     * Creates a draft row for today from the UI model and the current user's GPS data. It then
     * writes the activity date, sync flag, INCOMPLETED status and new local row id back into the
     * UI model, so the caller can later finish or sync that exact row.
     */
    public static void createStoreActivity(StoreActivityUiModel storeActivityModel) {
        StoreActivity storeActivity = new StoreActivity();
        storeActivity.setActivityId(storeActivityModel.getActivityId());
        if(storeActivityModel.getStoreId() == -1)
            storeActivity.setStoreId(0);
        else
            storeActivity.setStoreId(storeActivityModel.getStoreId());

        storeActivity.setDistributorId(storeActivityModel.getDistributorId());
        storeActivity.setUserId(CurrentUserDetails.getUserId());
        // activity_date holds the day only. The today filters in this class compare it against a
        // yyyy-MM-dd string, so the market-API date format must produce that same text.
        String activityDate = DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime());
        storeActivity.setActivityDate(activityDate);
        String createdDate = DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime());
        storeActivity.setCreatedDate(createdDate);
        // A flag of 0 marks the row as not yet sent. updateSyncAndStoreActivityIdValues flips it
        // to 1 once the server accepts it.
        storeActivity.setSyncFlag(0);
        storeActivity.setGpsLocation(CurrentUserDetails.getGpsLocation());
        storeActivity.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        storeActivity.setEditedStoreActivityId(storeActivityModel.getEditedStoreActivityId());
        storeActivity.setSubmittedStoreActivityId(storeActivityModel.getSubmittedStoreActId());
        storeActivity.setParentId(storeActivityModel.getParentId());

        storeActivityModel.setActivityDate(activityDate);
        storeActivityModel.setSyncFlag(0);
        storeActivityModel.setStoreActivityStatus(StoreActivityStatus.INCOMPLETED.getValue());
        // The insert must run before the model receives its localRowId, because that id comes from
        // the insert itself.
        long localRowId = insertRow(storeActivity);
        storeActivityModel.setLocalRowId(localRowId);
    }

    /**
     * Does the same work as createStoreActivity but also returns the new local row id, so the
     * caller does not have to read it back from the model.
     */
    public static long createStoreActivityFromB2b(StoreActivityUiModel storeActivityModel) {
        StoreActivity storeActivity = new StoreActivity();
        storeActivity.setActivityId(storeActivityModel.getActivityId());
        if(storeActivityModel.getStoreId() == -1)
            storeActivity.setStoreId(0);
        else
            storeActivity.setStoreId(storeActivityModel.getStoreId());

        storeActivity.setDistributorId(storeActivityModel.getDistributorId());
        storeActivity.setUserId(CurrentUserDetails.getUserId());
        String activityDate = DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime());
        storeActivity.setActivityDate(activityDate);
        String createdDate = DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime());
        storeActivity.setCreatedDate(createdDate);
        storeActivity.setSyncFlag(0);
        storeActivity.setGpsLocation(CurrentUserDetails.getGpsLocation());
        storeActivity.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        storeActivity.setEditedStoreActivityId(storeActivityModel.getEditedStoreActivityId());
        storeActivity.setSubmittedStoreActivityId(storeActivityModel.getSubmittedStoreActId());
        storeActivity.setParentId(storeActivityModel.getParentId());

        storeActivityModel.setActivityDate(activityDate);
        storeActivityModel.setSyncFlag(0);
        storeActivityModel.setStoreActivityStatus(StoreActivityStatus.INCOMPLETED.getValue());
        long localRowId = insertRow(storeActivity);
        storeActivityModel.setLocalRowId(localRowId);
        return localRowId;
    }

    /**
     * Inserts every server row without checking for duplicates, so updateData clears the table
     * before calling it. For each row it also records a green-tick transaction. The transaction is
     * keyed on the store id when that id is neither -1 nor 0, and on the distributor id otherwise.
     * For example, storeId 0 with distributorId 42 records the transaction for 42 and its project.
     */
    private void insertList(List<StoreActivity> objItems) {
        for (int i = 0; i < objItems.size(); i++) {
            insertRow(objItems.get(i));
            if(objItems.get(i).getStoreId() != -1 && objItems.get(i).getStoreId() != 0)
                TransactionsUtil.saveTransactionsDetailsForGreenTick(new TblStoresDao()
                        .getProjectId((int)objItems.get(i).getStoreId()),
                    (int)objItems.get(i).getStoreId(), 1, (int)objItems.get(i).getActivityId());
            else
                TransactionsUtil.saveTransactionsDetailsForGreenTick(new TblStoresDao()
                        .getProjectId((int)objItems.get(i).getDistributorId()),
                        (int)objItems.get(i).getDistributorId(), 1, (int)objItems.get(i).getActivityId());
        }
    }

    /**
     * Upserts each row in list order through insertUpdateRow. An empty list changes nothing.
     */
    public void insertUpdateList(List<StoreActivity> objItems) {
        for (int i = 0; i < objItems.size(); i++) {
            insertUpdateRow(objItems.get(i));
        }
    }

    /**
     * Converts edit-screen detail responses into StoreActivity rows and upserts them by
     * store_activity_id. Distributor id, sync flag and GPS accuracy are not set on the row object,
     * so whatever StoreActivity defaults to is what getContentValues writes for them.
     */
    public void insertUpdateListForEditMarketActivity(List<StoreActivityDetailsResponse> objItems) {
        for (int i = 0; i < objItems.size(); i++) {
            StoreActivityDetailsResponse item = objItems.get(i);
            StoreActivity obj = new StoreActivity();
            obj.setActivityId(item.getActivityId());
            obj.setActivityDate(item.getCreatedOn());
            // Only the first 19 characters are kept, matching getContentValues. A shorter value
            // throws here before any database work is done for that item.
            obj.setCreatedDate(item.getActivityDate().substring(0,19));
            obj.setGpsLocation(item.getGps());
            obj.setEditedStoreActivityId(item.getEditedStoreActivityId());
            obj.setStoreActivityStatus(item.getActivityStatus());
            obj.setStoreActivityId(item.getStoreActivityId());
            if(item.getStoreId() == -1) obj.setStoreId(0);
            else obj.setStoreId(item.getStoreId());
            obj.setUserId(item.getUserId());
            obj.setL1ApprovalStatus(item.getL1ApprovalStatus());
            obj.setL2ApprovalStatus(item.getL2ApprovalStatus());
            obj.setL3ApprovalStatus(item.getL3ApprovalStatus());
            obj.setL1ApprovalDate(item.getL1ApprovalDate());
            obj.setL2ApprovalDate(item.getL2ApprovalDate());
            obj.setL3ApprovalDate(item.getL3ApprovalDate());

            insertUpdateRow(obj);

        }

    }

    /**
     * Checks for an existing row by server id. An existing row is updated in place. A new row
     * first gets its green-tick transaction, using the same store/distributor choice as
     * insertList, and is then inserted. Only inserts record transactions, so re-sending the same
     * list records nothing twice.
     */
    private void insertUpdateRow(StoreActivity storeActivity) {
        boolean isRowExist = isRowExist(TABLE_STORE_MARKET_ACTIVITY, STORE_ACTIVITY_ID,
                storeActivity.getStoreActivityId());
        if(isRowExist) {
            updateRow(storeActivity);
        } else {
            if(storeActivity.getStoreId() != -1 && storeActivity.getStoreId() != 0)
                TransactionsUtil.saveTransactionsDetailsForGreenTick(new TblStoresDao()
                        .getProjectId((int)storeActivity.getStoreId()),
                        (int)storeActivity.getStoreId(), 1, (int)storeActivity.getActivityId());
            else
                TransactionsUtil.saveTransactionsDetailsForGreenTick(new TblStoresDao()
                        .getProjectId((int)storeActivity.getDistributorId()),
                        (int)storeActivity.getDistributorId(), 1, (int)storeActivity.getActivityId());
            insertRow(storeActivity);
        }
    }

    /**
     * Rewrites every column except store_activity_id for the row with that server id. If several
     * local rows share the id, UpdateSingleRecord decides which of them change.
     */
    private void updateRow(StoreActivity storeActivity) {
        ContentValues contentValues = getContentValues(storeActivity);
        contentValues.remove(STORE_ACTIVITY_ID);
        objDatabase.UpdateSingleRecord(storeActivity.getStoreActivityId(), STORE_ACTIVITY_ID,
                contentValues, TABLE_STORE_MARKET_ACTIVITY);
    }

    /**
     * Returns all rows for one activity, with any date, user or sync state. The result is empty
     * when nothing matches.
     */
    public List<StoreActivity> fetch(long activityId) {
        final String selectQry = "SELECT * from  "+TABLE_STORE_MARKET_ACTIVITY+" where activity_id = "+
                activityId+";";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        List<StoreActivity> res = new ArrayList<>();
        // The do-while reads the current row before moving, so the cursor must already be on its
        // first row whenever getCount is positive.
        if (cursor.getCount() > 0) {
            do {
                res.add(cursorToObjectType(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return res;
    }

    /**
     * Looks up one row that must match both the server id and the local _id and have store_id >=
     * 0. A LEFT JOIN on the activity table supplies project_id. If several rows match, the last
     * one read is returned. If none match, the result is null.
     */
    public StoreActivity fetchStoreActivity(long localRowId, long storeActivityId) {
        final String selectQry = "SELECT * from  "+TABLE_STORE_MARKET_ACTIVITY+" a LEFT JOIN  ( select " +
                "project_id , activityId from table_market_actvity) b on a."+ACTIVITY_ID+" = " +
                "b.activityId where a."+STORE_ACTIVITY_ID+" = "+storeActivityId+" and a."+ID+" = "+localRowId+" AND " +
                "a."+STORE_ID+" >= 0;";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        StoreActivity storeActivity = null;
        if (cursor.getCount() > 0) {
            do {
                StoreActivity storeActivityObj = cursorToObjectType(cursor);
                storeActivityObj.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(MARK_FOR_DELETE)));
                // project_id comes from the LEFT JOIN, so it is NULL when no row in
                // table_market_actvity matches the activity.
                storeActivityObj.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow("project_id")));
                storeActivity = storeActivityObj;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeActivity;
    }

    /**
     * Collects the rows ready to upload: sync_flag 0, store_id >= 0 and status 1, oldest local id
     * first. During the scan it deletes rows whose project has an inactive date earlier than the
     * row's created date, and leaves them out of the result.
     */
    public List<StoreActivity> fetchUnsyncedStoreActivityList() {
        // Maps project id to that project's inactive date. Projects missing from the map, or a
        // null map, skip the cut-off check entirely.
        HashMap<Integer, String> activeInactiveMap = new TblActiveInactiveDao().fetchProjectActiveStatus();
        final String selectQry = "SELECT * from  "+TABLE_STORE_MARKET_ACTIVITY+" a LEFT JOIN  ( select " +
                "project_id , activityId, activity_type from table_market_actvity) b on a."+ACTIVITY_ID+" = " +
                "b.activityId where a."+SYNC_FLAG+" = 0 AND a."+STORE_ID+" >= 0 AND a."+STORE_ACTIVITY_STATUS+" = 1 " +
                "ORDER BY a."+ID+" ASC;";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        List<StoreActivity> res = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                // Rows created after the project's inactive date are dropped instead of synced
                if (activeInactiveMap != null && activeInactiveMap.get(cursor.getInt(cursor
                        .getColumnIndexOrThrow("project_id"))) != null &&
                        DateUtil.convertDateTimeToLongYear(cursor.getString(cursor
                                .getColumnIndexOrThrow(CREATED_DATE))) > DateUtil.convertToLongDateMonthYear(
                                activeInactiveMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(
                                        "project_id")))))
                    objDatabase.DeleteSingleRecord(ID,cursor
                            .getLong(cursor.getColumnIndexOrThrow("_id")),
                            TABLE_STORE_MARKET_ACTIVITY);
                else {
                    // Rows that pass the check also get mark_for_delete, so a soft-deleted row is
                    // still uploaded and carries its delete marker to the server.
                    StoreActivity storeActivity = cursorToObjectType(cursor);
                    storeActivity.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(MARK_FOR_DELETE)));
                    storeActivity.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow("project_id")));
                    res.add(storeActivity);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return res;
    }

    /**
     * Lists today's rows for the current user that match activity, store, distributor and
     * submitted-store-activity id and are not soft-deleted, oldest created first. Each row becomes
     * a UI model through cursorToStoreActiivtyUiObject.
     */
    public List<StoreActivityUiModel> fetchStoreActivityDetails(long activityId, int storeId, int distOrParentId,
                                                                long submittedStoreActId) {
        final Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the digits ASCII, so the string compares equal to the stored
        // activity_date text.
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String selectQry = "SELECT * from "+TABLE_STORE_MARKET_ACTIVITY+" where "+ACTIVITY_ID+"="+activityId+" " +
                "AND "+STORE_ID+" = "+storeId+" AND "+DISTRIBUTOR_ID+" = "+distOrParentId+" AND "+USER_ID+" = " +
                ""+ CurrentUserDetails.getUserId()+" AND "+MARK_FOR_DELETE+" = 0 " +
                "AND "+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"' AND "+SUBMITTED_STORE_ACT_ID+" = "+submittedStoreActId+" " +
                "ORDER BY "+CREATED_DATE+" ASC;";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        List<StoreActivityUiModel> storeActivityUiModels = new ArrayList<>();
        try {
            if (cursor.getCount() > 0) {
                do {
                    storeActivityUiModels.add(cursorToStoreActiivtyUiObject(cursor, activityId));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return storeActivityUiModels;
    }


    /**
     * Fetches one row for the approval screen for a given user, with no date filter. Only the
     * first matching row is converted. The cursor is closed in finally whether or not the
     * conversion throws.
     */
    public StoreActivityUiModel fetchStoreActivityDetailForApprovalScreen(long activityId, int storeId,
                                                                          long storeActivityId, long userId) {
        String selectQry = "SELECT * from "+TABLE_STORE_MARKET_ACTIVITY+" where "+ACTIVITY_ID+"="+activityId+" " +
                "AND "+STORE_ID+" = "+storeId+
                " AND "+USER_ID+" = "+userId+" AND "+MARK_FOR_DELETE+" = 0 " +
                "AND "+STORE_ACTIVITY_ID+" = "+storeActivityId+" " +
                "ORDER BY "+CREATED_DATE+" ASC;";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        Log.d("Tag79","count " +cursor.getCount() + " query "+selectQry);
        try {
            return cursorToStoreActiivtyUiObject(cursor, activityId);
        } finally {
            cursor.close();
        }
    }

    /**
     * Same as fetchStoreActivityDetails but without the distributor condition, for follow-up
     * activities keyed on the submitted store activity id.
     */
    public List<StoreActivityUiModel> fetchStoreActivityDetailsFollowUp(long activityId, int storeId,
                                                                        long submittedStoreActId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String selectQry = "SELECT * from "+TABLE_STORE_MARKET_ACTIVITY+" where "+ACTIVITY_ID+"="+activityId+" " +
                "AND "+STORE_ID+" = "+storeId+
                " AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND "+MARK_FOR_DELETE+" = 0 " +
                "AND "+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"' AND "+SUBMITTED_STORE_ACT_ID+" = "
                +submittedStoreActId+" " +
                "ORDER BY "+CREATED_DATE+" ASC;";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        List<StoreActivityUiModel> storeActivityUiModels = new ArrayList<>();
        try {
            if (cursor.getCount() > 0) {
                do {
                    storeActivityUiModels.add(cursorToStoreActiivtyUiObject(cursor, activityId));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return storeActivityUiModels;
    }

    /**
     * Lists today's non-deleted rows for the current user that are children of the given parent
     * id, oldest created first.
     */
    public List<StoreActivityUiModel> fetchStoreActivityDetailsParentLevel(long activityId, int storeId,
                                                                           int parentId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String selectQry = "SELECT * from "+TABLE_STORE_MARKET_ACTIVITY+" where "+ACTIVITY_ID+"="+activityId+" " +
                "AND "+STORE_ID+" = "+storeId+
                " AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND "+MARK_FOR_DELETE+" = 0 " +
                "AND "+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"' AND "+PARENT_ID+" = "
                +parentId+" " +
                "ORDER BY "+CREATED_DATE+" ASC;";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        List<StoreActivityUiModel> storeActivityUiModels = new ArrayList<>();
        try {
            if (cursor.getCount() > 0) {
                do {
                    storeActivityUiModels.add(cursorToStoreActiivtyUiObject(cursor, activityId));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return storeActivityUiModels;
    }

    /**
     * Builds a UI model from the current cursor row. When activity_date is null, only the status
     * is set, to -1, with the requested activity id. store_id is read in both cases, so the column
     * must be present in the result.
     */
    private StoreActivityUiModel cursorToStoreActiivtyUiObject(Cursor cursor, long activityId) {
        StoreActivityUiModel activityDetails = new StoreActivityUiModel();

        activityDetails.setActivityDate(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DATE)));
        if(activityDetails.getActivityDate() != null) {
            activityDetails.setLocalRowId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
            activityDetails.setStoreActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(STORE_ACTIVITY_ID)));
            activityDetails.setStoreActivityStatus(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ACTIVITY_STATUS)));
            activityDetails.setSyncFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SYNC_FLAG)));
            activityDetails.setActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(ACTIVITY_ID)));
            activityDetails.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE)));
            activityDetails.setEditedStoreActivityId(cursor.getInt(cursor.getColumnIndexOrThrow
                    (EDITED_STORE_ACTIVITY_ID)));
            activityDetails.setSubmittedStoreActId(cursor.getInt(cursor.getColumnIndexOrThrow
                    (SUBMITTED_STORE_ACT_ID)));
            activityDetails.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ID)));
            activityDetails.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));

        } else {
            // No stored row: mark the activity as not started
            activityDetails.setStoreActivityStatus(-1);
            activityDetails.setActivityId(activityId);
        }
        activityDetails.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        return activityDetails;
    }

    /**
     * Maps the base columns of the current row. mark_for_delete and project_id are not read here;
     * callers that need them set them afterwards from the same cursor.
     */
    @Override
    protected StoreActivity cursorToObjectType(Cursor cursor) {
        StoreActivity storeActivity = new StoreActivity();
        storeActivity.setLocalRowId(cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
        storeActivity.setActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(ACTIVITY_ID)));
        storeActivity.setStoreActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(STORE_ACTIVITY_ID)));
        storeActivity.setActivityDate(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DATE)));
        storeActivity.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        storeActivity.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        storeActivity.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
        storeActivity.setStoreActivityStatus(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ACTIVITY_STATUS)));
        storeActivity.setSyncFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SYNC_FLAG)));
        // gps_accuracy is a float column. Android's Cursor returns 0 for it when it is NULL.
        storeActivity.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(GPS_ACCURACY)));
        storeActivity.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS_LOCATION)));
        storeActivity.setEditedStoreActivityId(cursor.getInt(cursor.getColumnIndexOrThrow(EDITED_STORE_ACTIVITY_ID)));
        storeActivity.setAssetId(cursor.getInt(cursor.getColumnIndexOrThrow(ASSET_ID)));
        storeActivity.setSubmittedStoreActivityId(cursor.getInt(cursor.getColumnIndexOrThrow(SUBMITTED_STORE_ACT_ID)));
        storeActivity.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ID)));
        return storeActivity;
    }

    /**
     * Applies a server list. An activityId of 0 means a full refresh: every row is deleted,
     * including unsynced local ones, and the list is inserted fresh. Any other id upserts by
     * server id. A null or empty list returns without touching the table.
     */
    public void updateData(List<StoreActivity> items, long activityId) {
        if(items != null && items.size() > 0) {
            if(activityId == 0) {
                objDatabase.executeUpdate("DELETE from " + TABLE_STORE_MARKET_ACTIVITY + ";");
                insertList(items);} else {
                insertUpdateList(items);
            }
        }
    }

    /**
     * Upserts approval-screen rows by server id and never clears the table. A null or empty list
     * is ignored.
     */
    public void updateDataFromApprovalScreen(List<StoreActivity> items) {
        if(items != null && items.size() > 0) {
            insertUpdateList(items);
        }
    }

    /**
     * Soft-deletes a row and resets sync_flag to 0. The row is then hidden from the day-filtered
     * queries, and fetchUnsyncedStoreActivityList picks it up again with its delete marker when
     * its status is 1.
     */
    public void markActivityForDelete(long localRowId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MARK_FOR_DELETE, 1);
        contentValues.put(SYNC_FLAG, 0);
        objDatabase.UpdateSingleRecord(localRowId, ID,
                contentValues, TABLE_STORE_MARKET_ACTIVITY);
    }

    /**
     * Lists the current user's unsynced, finished rows for activities of type 0. The store code
     * from tbl_stores is reported as store_id, each row's count is 0, and the rows are ordered by
     * activity date. A current project id of 0 makes the project condition true for every
     * activity.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetailCount() {
        final String selectQry = "SELECT  a.activity_date as created_Date , b.store_code as store_id , " +
                "0 as count FROM "
                + TABLE_STORE_MARKET_ACTIVITY + " a LEFT JOIN (select store_code,store_id from tbl_stores" +
                ") b on a."+STORE_ID+
                " = b.store_id LEFT JOIN  ( select project_id , activityId, activity_type from table_market_actvity) c on a."
                +ACTIVITY_ID+" = c.activityId WHERE " +
                "a."+SYNC_FLAG+"=0 AND "+USER_ID+"=" + CurrentUserDetails.getUserId()
                +" AND activity_id in ( select activity_id from table_market_actvity where  ( "
                + CurrentUserDetails.getProjectId() +" = 0 OR project_id = "+CurrentUserDetails.getProjectId()+
                " )) AND c.activity_type = 0 AND a."+STORE_ACTIVITY_STATUS+" = 1 order by created_Date asc;";

        Cursor cursor = objDatabase.execRawQuery(selectQry);
        return super.convertUnsentDataCursorToObjectList(cursor, true);
    }

    /**
     * Same listing for a given activity type. Type 6 resolves store codes from tbl_vendor_stores;
     * every other type uses tbl_stores.
     */
    public List<UnsyncedDataDetail> fetchCompUnsentDataDetailCount(int type) {
        final String selectQry = "SELECT  a.activity_date as created_Date , b.store_code as store_id , " +
                "0 as count FROM "
                + TABLE_STORE_MARKET_ACTIVITY + " a LEFT JOIN (select store_code,store_id from "+
                (type == 6 ? "tbl_vendor_stores" : "tbl_stores")+
                ") b on a."+STORE_ID+
                " = b.store_id LEFT JOIN  ( select project_id , activityId, activity_type from table_market_actvity) c on a."
                +ACTIVITY_ID+" = c.activityId WHERE " +
                "a."+SYNC_FLAG+"=0 AND "+USER_ID+"=" + CurrentUserDetails.getUserId()
                +" AND activity_id in ( select activity_id from table_market_actvity where  ( "
                + CurrentUserDetails.getProjectId() +" = 0 OR project_id = "+CurrentUserDetails.getProjectId()+
                " )) AND c.activity_type = "+type+" AND a."+STORE_ACTIVITY_STATUS+" = 1 order by created_Date asc;";

        Cursor cursor = objDatabase.execRawQuery(selectQry);
        return super.convertUnsentDataCursorToObjectList(cursor, true);
    }

    /**
     * Lists unsynced, finished rows of activity type 2 with the store fixed at 0. false is passed
     * to the converter instead of the true the store-level listings use.
     */
    public List<UnsyncedDataDetail> fetchGlobalUnsentDataDetailCount() {
        final String selectQry = "SELECT  a.activity_date as created_Date , 0 as store_id , " +
                "0 as count FROM "
                + TABLE_STORE_MARKET_ACTIVITY + " a " +
                "LEFT JOIN ( select project_id , activityId, activity_type from table_market_actvity) c on a."
                +ACTIVITY_ID+" = c.activityId WHERE " +
                "a."+SYNC_FLAG+"=0 AND "+USER_ID+"=" + CurrentUserDetails.getUserId()
                +" AND activity_id in ( select activity_id from table_market_actvity where  ( "
                + CurrentUserDetails.getProjectId() +" = 0 OR project_id = "+CurrentUserDetails.getProjectId()+
                " )) AND c.activity_type = 2 AND a."+STORE_ACTIVITY_STATUS+" = 1 order by created_Date asc;";

        Cursor cursor = objDatabase.execRawQuery(selectQry);
        return super.convertUnsentDataCursorToObjectList(cursor, false);
    }

    /**
     * Maps each activity id to the distinct store ids, as strings, of today's finished and
     * non-deleted rows for the current user. A store id of -1 is recorded as 0. For example, rows
     * (5, act 9), (5, act 9) and (-1, act 9) give {9: ["5", "0"]}.
     */
    public HashMap<Integer, List<String>> currentDoneStoreActivityMap() {
        HashMap<Integer, List<String>> hashMap = new HashMap<>();
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String selectQry = "SELECT "+STORE_ID+", "+ACTIVITY_ID+" FROM "+TABLE_STORE_MARKET_ACTIVITY+" WHERE "+
                USER_ID+" = "+ CurrentUserDetails.getUserId()+" AND "+ACTIVITY_DATE+" = " +
                "'"+mCurrentFormatedDate+"' AND "+STORE_ACTIVITY_STATUS+" = 1 AND "+MARK_FOR_DELETE+" = 0;";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        if (cursor.getCount() > 0) {
            do {
                int  storeId = cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID));
                if(storeId == -1) storeId = 0;
                int activityId = cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID));
                if(!hashMap.containsKey(activityId)) {
                    List<String> storeIds = new ArrayList<>();
                    storeIds.add(String.valueOf(storeId));
                    hashMap.put(activityId, storeIds);
                } else {
                    // The contains check stops duplicate store ids from being added. The key is
                    // known to exist at this point, so requireNonNull does not throw.
                    if(!Objects.requireNonNull(hashMap.get(activityId)).contains(String.valueOf(storeId)))
                        Objects.requireNonNull(hashMap.get(activityId)).add(String.valueOf(storeId));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return hashMap;
    }

    /**
     * Same map as the done map but built from today's draft rows (status 0). Store ids of -1 are
     * kept as "-1" rather than mapped to 0.
     */
    public HashMap<Integer, List<String>> currentDraftStoreActivityMap() {
        HashMap<Integer, List<String>> hashMap = new HashMap<>();
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String selectQry = "SELECT "+STORE_ID+", "+ACTIVITY_ID+" FROM "+TABLE_STORE_MARKET_ACTIVITY+" WHERE "+
                USER_ID+" = "+ CurrentUserDetails.getUserId()+" AND "+ACTIVITY_DATE+" = " +
                "'"+mCurrentFormatedDate+"' AND "+STORE_ACTIVITY_STATUS+" = 0 AND "+MARK_FOR_DELETE+" = 0;";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        if (cursor.getCount() > 0) {
            do {
                int  storeId = cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID));
                int activityId = cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID));
                if(!hashMap.containsKey(activityId)) {
                    List<String> storeIds = new ArrayList<>();
                    storeIds.add(String.valueOf(storeId));
                    hashMap.put(activityId, storeIds);
                } else {
                    if(!Objects.requireNonNull(hashMap.get(activityId)).contains(String.valueOf(storeId)))
                        Objects.requireNonNull(hashMap.get(activityId)).add(String.valueOf(storeId));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return hashMap;
    }

    /**
     * Reports done when today's non-deleted row with status 1 exists locally for the current user,
     * or when the store id is listed in the activity's activity_done_stores. UNION ALL joins the
     * two parts, so any row from either part gives true.
     */
    public boolean isActivityDone(int activityType, long storeId, long activityId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String query = "SELECT activity_id from "+TABLE_STORE_MARKET_ACTIVITY+" where activity_id = "+activityId
                +" AND "+STORE_ID+" = "+storeId
                +" AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND ";

        String query1 = query+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"' AND "+STORE_ACTIVITY_STATUS+
                " = 1 AND "+MARK_FOR_DELETE+
                " = 0";
        // Matches the id as an element of the comma-separated activity_done_stores list
        String query2 = " SELECT activityId FROM table_market_actvity WHERE activityId = "+activityId+" AND ( " +
                "activity_done_stores LIKE '"+storeId + ",%' OR  activity_done_stores" +
                " LIKE '%,"+storeId + ",%' OR  activity_done_stores LIKE '%,"+storeId+
                "' OR  activity_done_stores LIKE '"+storeId+"');";
        String finalQuery = query1 + " UNION ALL "+query2;

        Cursor cursor = objDatabase.execRawQuery(finalQuery);
        try {
            int count = cursor.getCount();
            return count > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Counts today's rows for the current user whose activity id appears in the comma-separated
     * activityId text, which is placed directly inside IN(...). A storeId of 0 or less drops the
     * store condition. Status and soft-delete are not checked. The result is 0 when nothing
     * matches.
     */
    public int isActivityDoneInvoke(int activityType, long storeId, String activityId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        StringBuilder query = new StringBuilder();
        query.append("SELECT activity_id from "+TABLE_STORE_MARKET_ACTIVITY+" where activity_id in("+activityId+")");
        if(storeId > 0) {
            query.append(" AND "+STORE_ID+" = "+storeId);
        }
        query.append(" AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND "+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"'");

        Log.d("isActivityDoneInvoke -", query.toString());

        Cursor cursor = objDatabase.execRawQuery(query.toString());
        try {
            int count = 0;
            if (cursor.getCount() > 0)
                count = cursor.getCount();

            return count;
        } finally {
            cursor.close();
        }
    }

    /**
     * Self-joins the table to find stores with a synced row today for the first activity list that
     * have no row, or only an unsynced row, for the second list. GROUP BY yields one row per
     * store. The store_id of the current row is returned, or 0 when the query finds nothing.
     */
    public int isActivityDoneInvoke1(String activityCiId, String activityCoId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        StringBuilder query = new StringBuilder();
        query.append("SELECT ci.store_id FROM " +
                "table_store_market_actvity ci " +
                "LEFT JOIN table_store_market_actvity co ON ci.store_id = co.store_id AND co.activity_id in("+activityCoId+") " +
                "WHERE ci.activity_id in("+activityCiId+") AND ci.sync_flag = 1 " +
                "AND ci. activity_date = '"+mCurrentFormatedDate+"' " +
                "AND (co.store_id IS NULL OR co.sync_flag = 0) " +
                "GROUP BY ci.store_id");

        Log.d("isActivityDoneInvoke -", query.toString());

        Cursor cursor = objDatabase.execRawQuery(query.toString());
        try {
            int count = 0;
            if (cursor.getCount() > 0)
                count = cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID));


            return count;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same done check as isActivityDone, but matched on distributor id both in the local rows and
     * in activity_done_stores.
     */
    public boolean isActivityDoneDistLevel(long distributorId, long activityId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String query = "SELECT activity_id from "+TABLE_STORE_MARKET_ACTIVITY+" where activity_id = "+activityId
                +" AND "+DISTRIBUTOR_ID+" = "+distributorId
                +" AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND ";

        String query1 = query+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"' AND "+STORE_ACTIVITY_STATUS+" = 1 AND "+MARK_FOR_DELETE+
                " = 0";
        String query2 = " SELECT activityId FROM table_market_actvity WHERE activityId = "+activityId+" AND ( " +
                "activity_done_stores LIKE '"+distributorId + ",%' OR  activity_done_stores" +
                " LIKE '%,"+distributorId + ",%' OR  activity_done_stores LIKE '%,"+distributorId+
                "' OR  activity_done_stores LIKE '"+distributorId+"');";
        String finalQuery = query1 + " UNION ALL "+query2;

        Cursor cursor = objDatabase.execRawQuery(finalQuery);
        try {
            int count = cursor.getCount();
            return count > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reports true when today's non-deleted draft row (status 0) exists for the store, or when the
     * store appears in activity_done_stores. The second part is the same as in isActivityDone.
     */
    public boolean isActivityInDraft(int activityType, long storeId, long activityId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String query = "SELECT activity_id from "+TABLE_STORE_MARKET_ACTIVITY+" where activity_id = "+activityId
                +" AND "+STORE_ID+" = "+storeId
                +" AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND ";

        String query1 = query+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"' AND "+STORE_ACTIVITY_STATUS+" = 0 AND "+MARK_FOR_DELETE+
                " = 0";
        String query2 = " SELECT activityId FROM table_market_actvity WHERE activityId = "+activityId+" AND ( " +
                "activity_done_stores LIKE '"+storeId + ",%' OR  activity_done_stores" +
                " LIKE '%,"+storeId + ",%' OR  activity_done_stores LIKE '%,"+storeId+
                "' OR  activity_done_stores LIKE '"+storeId+"');";
        String finalQuery = query1 + " UNION ALL "+query2;

        Cursor cursor = objDatabase.execRawQuery(finalQuery);
        try {
            int count = cursor.getCount();
            return count > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * True when the current user has a finished, non-deleted row today for the child activity
     * under the given parent id. Only the local table is consulted.
     */
    public boolean isParentActivityDone(int parentId, int childActivityId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String query = "SELECT activity_id from "+TABLE_STORE_MARKET_ACTIVITY+" where activity_id = "+childActivityId
                +" AND "+PARENT_ID+" = "+parentId
                +" AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND ";

        String query1 = query+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"' AND "+STORE_ACTIVITY_STATUS+" = 1 AND "+MARK_FOR_DELETE+
                " = 0";

        Cursor cursor = objDatabase.execRawQuery(query1+"");
        try {
            int count = cursor.getCount();
            return count > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Draft counterpart of isParentActivityDone: it matches status 0 instead of 1.
     */
    public boolean isParentActivityInDraft(int parentId, int childActivityId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String query = "SELECT activity_id from "+TABLE_STORE_MARKET_ACTIVITY+" where activity_id = "+childActivityId
                +" AND "+PARENT_ID+" = "+parentId
                +" AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND ";

        String query1 = query+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"' AND "+STORE_ACTIVITY_STATUS+" = 0 AND "+MARK_FOR_DELETE+
                " = 0";

        Cursor cursor = objDatabase.execRawQuery(query1+"");
        try {
            int count = cursor.getCount();
            return count > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Hard-deletes a row only when both the server id and the local _id match. Zero matches leave
     * the table unchanged.
     */
    public void deleteData(long storeActivityId, long localRowId) {
        final String deleteStoreActivity = "DELETE from "+TABLE_STORE_MARKET_ACTIVITY+" where "+STORE_ACTIVITY_ID
                +" = "+storeActivityId+" AND "+ID+" = "+localRowId+";";
        objDatabase.executeUpdate(deleteStoreActivity);

    }

    /**
     * Deletes synced rows whose created date is not today; unsynced rows are kept whatever their
     * date. SQLite's substr(created_date, 0, 11) returns the first ten characters. The NOT BETWEEN
     * with the same bound on both sides means "not equal to today".
     */
    public void deleteEditFetchedData() {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd",
                Locale.US).format(calendar.getTime());

        final String deleteActivities = "DELETE from " + TABLE_STORE_MARKET_ACTIVITY + " where substr("
                +CREATED_DATE+" ,0,11)"+" NOT BETWEEN '"+mCurrentFormatedDate+"' AND '"+mCurrentFormatedDate+"' AND "
                +SYNC_FLAG
                + " = 1 ;";
        objDatabase.executeUpdate(deleteActivities);
    }

    /**
     * Rewrites every row carrying oldStoreId to updatedStoreId, whatever the activity, user or
     * date.
     */
    public void updateStoreId(int activityType, int oldStoreId, int updatedStoreId) {
        final String updateActivities = "UPDATE "+TABLE_STORE_MARKET_ACTIVITY+" SET "+STORE_ID+" = "+updatedStoreId+
                " WHERE "+STORE_ID+" = "+oldStoreId;
        objDatabase.executeUpdate(updateActivities);
    }


    /**
     * True when a finished, non-deleted row exists for this activity, submitted store activity and
     * store, with any date and any user.
     */
    public boolean isFollowUpDone(int activityId, long submittedStoreActId, int storeId) {
        String query = "SELECT * from "+TABLE_STORE_MARKET_ACTIVITY+" where "+ACTIVITY_ID+" = "+activityId+" AND "+SUBMITTED_STORE_ACT_ID
                +" = "+submittedStoreActId
                +" AND "+STORE_ID+" = "+storeId+" AND "+STORE_ACTIVITY_STATUS+" = 1 AND "+MARK_FOR_DELETE+
                " = 0;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Returns the server id of today's synced row for this store and activity for the current
     * user. If several rows match, the one the cursor is on is used. The result is 0 when none
     * match.
     */
    public int fetchStoreActivityId(int storeId, long activityId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String selectQry = "SELECT store_activity_id from "+TABLE_STORE_MARKET_ACTIVITY+" where "
                +ACTIVITY_ID+" = "+activityId+" AND "+STORE_ID+" = "+storeId
                +" AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND "+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"'" +
                " AND "+SYNC_FLAG+" = 1 ;";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        int storeActivityId = 0;
        if (cursor.getCount() > 0) {
            storeActivityId = cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ACTIVITY_ID));
        }
        cursor.close();
        return storeActivityId;
    }

    /**
     * Lists the current user's non-deleted rows for an activity, store and server id with no date
     * filter, oldest created first.
     */
    public List<StoreActivityUiModel> newFetchStoreActivityDetails(long activityId, int storeId,
                                                                   long storeActivityId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        String selectQry = "SELECT * from "+TABLE_STORE_MARKET_ACTIVITY+" where "+ACTIVITY_ID+"="+activityId+" AND "+STORE_ID+" = "+storeId+
                " AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND "+MARK_FOR_DELETE+" = 0 " +
                "AND "+STORE_ACTIVITY_ID+" = "+storeActivityId+" ORDER BY "+CREATED_DATE+" asc;";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        List<StoreActivityUiModel> storeActivityUiModels = new ArrayList<>();
        try {
            if (cursor.getCount() > 0) {
                do {
                    storeActivityUiModels.add(cursorToStoreActiivtyUiObject(cursor, activityId));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return storeActivityUiModels;

    }

    /**
     * True only when the first row matching the activity and server id has status 1 at all three
     * approval levels. Any other value, or no row, gives false. The cursor is closed in every
     * case.
     */
    public static boolean isL3Approved(long activityId, long storeActivityId) {
        final String selectQry = "Select "+L1_APPROVER_STATUS+","+L2_APPROVER_STATUS+
                ","+L3_APPROVER_STATUS+" from " +TABLE_STORE_MARKET_ACTIVITY+" WHERE "
                + ACTIVITY_ID + " = " + activityId + " AND "
                + STORE_ACTIVITY_ID + " = " + storeActivityId + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQry);
        try {
            if(cursor.getCount() > 0 && cursor.getInt(cursor.getColumnIndexOrThrow(L1_APPROVER_STATUS))
                    == 1 && cursor.getInt(cursor.getColumnIndexOrThrow(L2_APPROVER_STATUS))
                    == 1 && cursor.getInt(cursor.getColumnIndexOrThrow(L3_APPROVER_STATUS))
                    == 1)
                return true;
            else return false;
        } finally {
            cursor.close();
        }


    }

    /**
     * Deletes every row that belongs to a user other than the current one, whatever its sync
     * state.
     */
    public void deleteApprovalActivityModuleData() {
        String deleteQuery = "DELETE FROM "+TABLE_STORE_MARKET_ACTIVITY+" WHERE "+USER_ID+" != "+
                CurrentUserDetails.getUserId()+";";
        objDatabase.executeUpdate(deleteQuery);
    }

    /**
     * Builds "activityId<>status" pairs for today's non-deleted rows for this store, plus
     * "activityId<>1" for activities whose activity_done_stores lists the store. Each GROUP_CONCAT
     * returns one row, which is NULL when nothing matched, so there are two rows to join. For
     * example, "9<>1,12<>0" and "20<>1" give "9<>1,12<>0,20<>1". When nothing matches anywhere,
     * the result is empty.
     */
    public String activityDoneList(int storeId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        StringBuilder query = new StringBuilder();
        query.append("SELECT GROUP_CONCAT ("+ACTIVITY_ID+" || '<>' || "+STORE_ACTIVITY_STATUS+") as status " +
                        "from "+TABLE_STORE_MARKET_ACTIVITY+" where "+STORE_ID+" = "+storeId
                        +" AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+
                        " AND "+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"' AND ");

        query.append(MARK_FOR_DELETE+" = 0");
        query.append(" UNION ALL ");
        query.append(" SELECT GROUP_CONCAT (activityId || '<>' || 1) as status FROM table_market_actvity" +
               " WHERE ( activity_done_stores LIKE '"+storeId+",%" +
                "' OR  activity_done_stores LIKE '%,"+storeId+",%" +
                "' OR  activity_done_stores LIKE '%,"+storeId +
                "' OR  activity_done_stores LIKE '"+storeId + "');");

        Log.d("Tag38", "store act dao query "+query);
        Cursor cursor = objDatabase.execRawQuery(query.toString());
        int count = cursor.getCount();
        String activityList = "";
        if (count > 0) {
            do {
                String storeList = cursor.getString(cursor.getColumnIndexOrThrow("status"));
                // NULL rows are skipped, so an empty half adds no stray comma.
                if(storeList != null)
                    activityList = activityList + ","+storeList;
            } while (cursor.moveToNext());
            // Drop the leading separator
            if (activityList.length() > 0)
                activityList = activityList.substring(1, activityList.length());
        }
        try {
            count = cursor.getCount();
        } finally {
            cursor.close();
        }
        return activityList;
    }

    /**
     * Returns the store_id of the last row visited among today's rows for the current user and the
     * given activity ids. It returns 0 when there are no rows. The activityType parameter does not
     * affect the query.
     */
    public int getStoreId(int activityType, String activityCiId) {
        final Calendar calendar = Calendar.getInstance();
        final String mCurrentFormatedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.getTime());
        StringBuilder query = new StringBuilder();
        query.append("SELECT store_id from "+TABLE_STORE_MARKET_ACTIVITY+" where activity_id in("+activityCiId+")");

        query.append(" AND "+USER_ID+" = "+CurrentUserDetails.getUserId()+" AND "+ACTIVITY_DATE+" = '"+mCurrentFormatedDate+"'");

        Log.d("getStoreId = ", query.toString());

        Cursor cursor = objDatabase.execRawQuery(query.toString());
        int count = 0;
        if (cursor.getCount() > 0) {

            do {
                // Each iteration overwrites the previous value, so only the store id of the final
                // row is returned.
                count = cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID));
                Log.d("getStoreId = ", String.valueOf(count));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }


}
