/*
 * Keeps check-in and check-out rows in a local SQLite table and moves them through a sent/unsent
 * cycle for sync. Rows are written by insertCheckInOutLocal, or replaced by
 * insertUpdateCheckInOut, with send_flag taken from the object. fetchUnsentData and
 * fetchUnsentDataDetail pick rows whose flag is 0, updateLocalCheckIn stores the check-in id and
 * sets the flag to 1, and deleteSyncedTransaction removes rows flagged 1. updateLocalCheckOut adds
 * checkout data and puts the flag back to 0, so the row is listed as unsent again. Many queries
 * scope rows by a prefix match on today's date string, by store, and by the user or project read
 * from CurrentUserDetails.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.model.CheckInOut;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TblCheckInOutDao extends BaseDao<CheckInOut> {

    //region Table and field name
    public static final String TABLE_CHECK_IN_OUT = "tbl_check_in_out";
    /**
     * Autoincrement primary key; getContentValues never writes it, so SQLite assigns it on insert,
     * and fetchStoreCheckIn is the only reader that copies it back into the object.
     */
    private static final String ID = "id";
    private static final String CHECK_IN_ID = "check_in_id";
    private static final String STORE_ID = "store_id";
    private static final String REASON_ID = "reason_id";
    private static final String PLAN_ID = "plan_id";
    private static final String CREATED_BY = "created_by";
    public static final String PROJECT_ID = "project_id";
    private static final String UNPLANNED_REASON_ID = "unplanned_reason_id";
    private static final String SIGNAGE_IDS = "signage_ids";
    private static final String CHECK_IN_DATE = "check_in_date";
    private static final String CHECK_OUT_DATE = "check_out_date";
    private static final String CHECK_OUT_GPS = "check_out_gps";
    private static final String GPS = "gps";
    private static final String STORE_IMAGE_PATH_NAME = "store_image_path_name";
    private static final String PREVIOUS_IMAGE = "previous_image_name";
    /**
     * The column itself is named send_flag. Queries treat 0 as unsent and 1 as sent; the column
     * allows null, and a null flag matches neither "= 0" nor "= 1", so such a row is neither
     * fetched as unsent nor deleted as synced.
     */
    private static final String SENT_FLAG = "send_flag";
    //endregion

    //region Create Table
    public static final String CREATE_TABLE_CHECK_IN_OUT = "create table if not exists " +
            TABLE_CHECK_IN_OUT + "(" + ID + " integer primary key autoincrement, " + CHECK_IN_ID +
            " integer not null, " + STORE_ID + " integer not null, " + REASON_ID + " integer not null, " + PLAN_ID
            + " integer not null, " + CREATED_BY + " integer not null, " + PROJECT_ID + " integer not null, "
            + UNPLANNED_REASON_ID + " integer null, " + SENT_FLAG + " integer null, "
            + SIGNAGE_IDS + " text null, " + CHECK_IN_DATE + " text null, " + CHECK_OUT_DATE + " text null, "
            + CHECK_OUT_GPS + " text null, " + GPS + " text null, "
            + STORE_IMAGE_PATH_NAME + " text null, " + PREVIOUS_IMAGE + " text default '');";

    /**
     * constructor
     *
     * @param pContext context
     */
    public TblCheckInOutDao(Context pContext) {
        super(pContext);
    }
    public TblCheckInOutDao() {
        super();
    }

    /**
     * Builds the row with getContentValues, logs its text through Gac's debug file, and returns
     * whatever WriteSingleRecord reports for the insert.
     */
    public long insertCheckInOutLocal(CheckInOut cio) {
        //save it to local db
        ContentValues cv = getContentValues(cio);
        Gac.getInstance().logFileForDebugging(cv.toString());
        return objDatabase.WriteSingleRecord(cv, TABLE_CHECK_IN_OUT);
    }

    /**
     * Maps every stored column except id; activityDone is never written, because the readers
     * derive it from reason_id.
     */
    private ContentValues getContentValues(CheckInOut cio) {
        ContentValues cv = new ContentValues();

        cv.put(CHECK_IN_ID, cio.getCheckInId());
        cv.put(STORE_ID, cio.getStoreId());
        cv.put(REASON_ID, cio.getReasonId());
        cv.put(PLAN_ID, cio.getPlanId());
        cv.put(CREATED_BY, cio.getCreatedBy());
        cv.put(PROJECT_ID, cio.getProjectId());
        cv.put(UNPLANNED_REASON_ID, cio.getUnplannedReasonId());
        cv.put(SIGNAGE_IDS, cio.getSignageIds());
        cv.put(CHECK_IN_DATE, cio.getCheckInDate());
        cv.put(CHECK_OUT_DATE, cio.getCheckOutDate());
        cv.put(GPS, cio.getGps());
        cv.put(CHECK_OUT_GPS, cio.getCheckOutGPS());
        cv.put(STORE_IMAGE_PATH_NAME, cio.getStoreImageName());
        // The same store image name also fills previous_image_name, which is the column
        // fetchStoreCheckInForMerch reads the image back from.
        cv.put(PREVIOUS_IMAGE, cio.getStoreImageName());
        cv.put(SENT_FLAG, cio.getSentFlag());

        return cv;
    }

    //Return all the check in of the current user without checkout for today
    public List<CheckInOut> fetchAllCheckInButNotCheckedOut() {
        List<CheckInOut> checkInOutList = new ArrayList<>();

        // LIKE with a trailing % matches any check-in date that begins with today's date string,
        // whatever time follows it; CHECK_OUT_DATE IS NULL keeps only visits not yet checked out,
        // and only rows created by the current user.
        String query = "SELECT * FROM " + TABLE_CHECK_IN_OUT + " WHERE " + CHECK_IN_DATE + " LIKE '" +
                DateUtil.getCurrentDateString() + "%' AND " + CHECK_OUT_DATE + " IS NULL AND " +
                CREATED_BY + " = " + CurrentUserDetails.getUserId() + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        // With no matching rows the loop is skipped and an empty list is returned, not null.
        if (cursor.getCount() > 0) {

            do {
                CheckInOut checkInOut = new CheckInOut();

                // activityDone is derived, not stored: a reason id of 3 gives 0, while a reason id
                // of 0 gives 1; the other readers in this class repeat the same rule.
                if (cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)) > 0) {
                    checkInOut.setActivityDone(0);
                } else {
                    checkInOut.setActivityDone(1);
                }
                // The table id is not copied here, so objects from this list keep the default id.
                checkInOut.setCheckInId(cursor.getInt(cursor.getColumnIndexOrThrow(CHECK_IN_ID)));
                checkInOut.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                checkInOut.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)));
                checkInOut.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
                checkInOut.setCreatedBy(cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_BY)));
                checkInOut.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                checkInOut.setUnplannedReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(UNPLANNED_REASON_ID)));
                checkInOut.setSignageIds(cursor.getString(cursor.getColumnIndexOrThrow(SIGNAGE_IDS)));
                checkInOut.setCheckInDate(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_IN_DATE)));
                checkInOut.setCheckOutDate(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_OUT_DATE)));
                checkInOut.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                checkInOut.setStoreImageName(cursor.getString(cursor.getColumnIndexOrThrow(STORE_IMAGE_PATH_NAME)));
                checkInOut.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
                checkInOut.setCheckOutGPS(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_OUT_GPS)));

                checkInOutList.add(checkInOut);
            } while (cursor.moveToNext());
        }
        cursor.close();

        Log.d("Sam Debug", "Return From fetchAllCheckIn");
        return checkInOutList;
    }

    /**
     * Fetch the last check in of requested store
     *
     * @param store_id Store id
     * @return latest Check in
     */
    public CheckInOut fetchStoreCheckIn(int store_id) {
        // Stays null when no row matches, so callers get null rather than an empty object.
        CheckInOut checkInOut = null;
        // A row qualifies when either its check-in date or its check-out date begins with today's
        // date string; the project comes from CurrentUserDetails, not from a parameter.
        String query = "SELECT * FROM " + TABLE_CHECK_IN_OUT + " WHERE " + PROJECT_ID + " = " +
                CurrentUserDetails.getProjectId() + " AND " + STORE_ID + " = " + store_id + " AND (" +
                CHECK_IN_DATE + " LIKE '" + DateUtil.getCurrentDateString() + "%' OR " + CHECK_OUT_DATE +
                " LIKE '" + DateUtil.getCurrentDateString() + "%' );";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                // Each row replaces the previous object, so when several rows match, the one
                // returned is whichever row the loop visits last.
                checkInOut = new CheckInOut();

                if (cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)) > 0) {
                    checkInOut.setActivityDone(0);
                } else {
                    checkInOut.setActivityDone(1);
                }
                checkInOut.setCheckInId(cursor.getInt(cursor.getColumnIndexOrThrow(CHECK_IN_ID)));
                // This is the only reader that copies the table id into the object.
                checkInOut.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
                checkInOut.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                checkInOut.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)));
                checkInOut.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
                checkInOut.setCreatedBy(cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_BY)));
                checkInOut.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                checkInOut.setUnplannedReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(UNPLANNED_REASON_ID)));
                checkInOut.setSignageIds(cursor.getString(cursor.getColumnIndexOrThrow(SIGNAGE_IDS)));
                checkInOut.setCheckInDate(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_IN_DATE)));
                checkInOut.setCheckOutDate(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_OUT_DATE)));
                checkInOut.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                checkInOut.setStoreImageName(cursor.getString(cursor.getColumnIndexOrThrow(STORE_IMAGE_PATH_NAME)));
                checkInOut.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
                checkInOut.setCheckOutGPS(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_OUT_GPS)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return checkInOut;
    }

    /**
     * Fetch the last check in of requested store
     *
     * @param store_id Store id
     * @return latest Check in
     */
    public CheckInOut fetchStoreCheckInForMerch(int store_id) {
        CheckInOut checkInOut = null;
        // Uses the same filter as fetchStoreCheckIn; the two methods differ only in the columns
        // they copy out.
        String query = "SELECT * FROM " + TABLE_CHECK_IN_OUT + " WHERE " + PROJECT_ID + " = " +
                CurrentUserDetails.getProjectId() + " AND " + STORE_ID + " = " + store_id + " AND (" +
                CHECK_IN_DATE + " LIKE '" + DateUtil.getCurrentDateString() + "%' OR " + CHECK_OUT_DATE +
                " LIKE '" + DateUtil.getCurrentDateString() + "%' );";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                checkInOut = new CheckInOut();

                if (cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)) > 0) {
                    checkInOut.setActivityDone(0);
                } else {
                    checkInOut.setActivityDone(1);
                }
                checkInOut.setCheckInId(cursor.getInt(cursor.getColumnIndexOrThrow(CHECK_IN_ID)));
                checkInOut.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                checkInOut.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)));
                checkInOut.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
                checkInOut.setCreatedBy(cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_BY)));
                checkInOut.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                checkInOut.setUnplannedReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(UNPLANNED_REASON_ID)));
                checkInOut.setSignageIds(cursor.getString(cursor.getColumnIndexOrThrow(SIGNAGE_IDS)));
                checkInOut.setCheckInDate(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_IN_DATE)));
                checkInOut.setCheckOutDate(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_OUT_DATE)));
                checkInOut.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                // The image name is read from previous_image_name rather than
                // store_image_path_name, and setId is not called, so the id keeps its default.
                checkInOut.setStoreImageName(cursor.getString(cursor.getColumnIndexOrThrow(PREVIOUS_IMAGE)));
                checkInOut.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
                checkInOut.setCheckOutGPS(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_OUT_GPS)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return checkInOut;
    }

    /**
     * Replace today's matching check in with the given one in local db
     * @param checkInOut Check in to be inserted
     */
    public void insertUpdateCheckInOut(CheckInOut checkInOut){
        // The delete runs before the insert because it matches today's rows with the same check-in
        // id, store and project; inserting first would let it remove the new row too. Calling this
        // twice for the same visit therefore still leaves a single row.
        objDatabase.executeUpdate("DELETE FROM " + TABLE_CHECK_IN_OUT + " WHERE " + CHECK_IN_DATE + " LIKE '" +
                DateUtil.getCurrentDateString() + "%' AND " + CHECK_IN_ID + " = " + checkInOut.getCheckInId() +
                " AND " + STORE_ID + " = " + checkInOut.getStoreId() + " AND " + PROJECT_ID + " = " +
                checkInOut.getProjectId());
        insertCheckInOutLocal(checkInOut);
    }

    /**
     * Fetch All the unsent data from check in out table
     * @return List of all unsent data
     */
    public List<CheckInOut> fetchUnsentData() {
        List<CheckInOut> checkInOutList = new ArrayList<>();
        // Selects the current user's rows with flag 0 and a store id above 0, so a row saved with
        // store id 0 is never listed for sending.
        String query = "SELECT * FROM " + TABLE_CHECK_IN_OUT + " WHERE " + SENT_FLAG + " = 0 AND "
                + CREATED_BY + " = " + CurrentUserDetails.getUserId() + " AND " + STORE_ID + " > 0;";
        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {

            do {
                CheckInOut checkInOut = new CheckInOut();

                if (cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)) > 0) {
                    checkInOut.setActivityDone(0);
                } else {
                    checkInOut.setActivityDone(1);
                }
                checkInOut.setCheckInId(cursor.getInt(cursor.getColumnIndexOrThrow(CHECK_IN_ID)));
                checkInOut.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                checkInOut.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)));
                checkInOut.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
                checkInOut.setCreatedBy(cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_BY)));
                checkInOut.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                checkInOut.setUnplannedReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(UNPLANNED_REASON_ID)));
                checkInOut.setSignageIds(cursor.getString(cursor.getColumnIndexOrThrow(SIGNAGE_IDS)));
                checkInOut.setCheckInDate(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_IN_DATE)));
                checkInOut.setCheckOutDate(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_OUT_DATE)));
                checkInOut.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                checkInOut.setStoreImageName(cursor.getString(cursor.getColumnIndexOrThrow(STORE_IMAGE_PATH_NAME)));
                checkInOut.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
                checkInOut.setCheckOutGPS(cursor.getString(cursor.getColumnIndexOrThrow(CHECK_OUT_GPS)));

                checkInOutList.add(checkInOut);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return checkInOutList;
    }

    /**
     * Update the check in id and mark the check in as sent
     * @param checkInOut CheckInOut to be updated
     */
    public void updateLocalCheckIn(CheckInOut checkInOut){
        // The match is on project, store and exact check-in date, so only rows of that pair with
        // that check-in date take the new check-in id and are marked sent.
        String query = "UPDATE " + TABLE_CHECK_IN_OUT + " SET " + CHECK_IN_ID + " = " + checkInOut.getCheckInId() +
                " , " + SENT_FLAG + " = 1 " + "WHERE " + PROJECT_ID + " = " + checkInOut.getProjectId() +
                " AND " + STORE_ID + " = " + checkInOut.getStoreId() + " AND " + CHECK_IN_DATE + " = ?;";
        // The check-in date fills the single ? through the argument array, and the returned cursor
        // is closed at once.
        Cursor cursor = objDatabase.execRawQuery(query, new String[]{checkInOut.getCheckInDate()});
        cursor.close();
    }

    /**
     * Update the local check in
     * @param checkInOut CheckInOut to be updated
     */
    public void updateLocalCheckOut(CheckInOut checkInOut){
        // Checkout date and GPS are placed inside quotes in the SQL text. Setting the flag back to
        // 0 makes fetchUnsentData list the row again, so the checkout is sent too. The row is
        // matched on check-in id, exact check-in date, project and store.
        String query = "UPDATE " + TABLE_CHECK_IN_OUT + " SET " + CHECK_OUT_DATE + " = '" +
                checkInOut.getCheckOutDate() + "' , " + SENT_FLAG + " = 0, " + CHECK_OUT_GPS + " = '" +
                checkInOut.getCheckOutGPS() + "' WHERE " + CHECK_IN_ID + " = " + checkInOut.getCheckInId() + " AND " +
                CHECK_IN_DATE + " = '" + checkInOut.getCheckInDate() + "' AND " + PROJECT_ID + " = " +
                checkInOut.getProjectId() + " AND " + STORE_ID + " = " + checkInOut.getStoreId() + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        cursor.close();
    }

    /**
     * Return the date and store id of every unsent check in of the current user
     * @return List of unsynced data details, or null if there is none
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        // Same filter as fetchUnsentData, so both methods describe the same set of rows.
        String query = "SELECT * FROM " + TABLE_CHECK_IN_OUT + " WHERE " + SENT_FLAG + " = 0 AND "
                + CREATED_BY + " = " + CurrentUserDetails.getUserId() + " AND " + STORE_ID + " > 0;";
        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            List<UnsyncedDataDetail> unsyncedDataDetails = new ArrayList<>();
            do {
                UnsyncedDataDetail unsyncedDataDetail = new UnsyncedDataDetail();
                String date = cursor.getString(cursor.getColumnIndexOrThrow(CHECK_IN_DATE));
                // If parsing fails, this default remains, so the entry carries the time of the
                // call instead of the stored check-in time.
                Date newDate = new Date();
                // HH is the 24-hour field, so the stored hour is read on a 0-23 clock.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    newDate = sdf.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                unsyncedDataDetail.setDate(newDate);
                // Every row counts as 1 and nothing is grouped here, so two unsent rows for store
                // 5 give two entries, each with a count of 1.
                unsyncedDataDetail.setStoreIdCount(1);
                unsyncedDataDetail.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));

                unsyncedDataDetails.add(unsyncedDataDetail);
            } while (cursor.moveToNext());
            cursor.close();
            return unsyncedDataDetails;
        }
        cursor.close();
        // With no unsent rows this returns null rather than an empty list, so callers must check
        // for null.
        return null;
    }

    /**
     * Delete all the synced transactions
     */
    public void deleteSyncedTransaction(){
        // Runs straight on the writable database and removes only rows whose flag is 1; rows with
        // flag 0 or null stay.
        objDatabase.getWritableDB().execSQL("delete from " + TABLE_CHECK_IN_OUT + " where " + SENT_FLAG + " = 1");
    }

    /**
     * Checks if the provided object is already present in local db or not
     *
     * @param cio CheckInOut object
     * @return true if data is already present else false
     */
    public boolean isDataPresent(CheckInOut cio) {
        // There is no user or check-in id filter, so any of today's rows for the same store and
        // project counts as present.
        String query = "SELECT " + ID + " from " + TABLE_CHECK_IN_OUT + " WHERE " + CHECK_IN_DATE + " LIKE " +
                "'" + DateUtil.getCurrentDateString() + "%' AND " + STORE_ID + " = " + cio.getStoreId() + " AND "
                + PROJECT_ID + " = " + cio.getProjectId();
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Change the store id of the check ins of a project from the old store id to the new one
     *
     * @param projectId         Project Id
     * @param oldStoreId        Old Store id
     * @param newStoreId        new Store Id
     */
    public void updateStoreId(int projectId, int oldStoreId, int newStoreId) {
        // Moves every row of the project from the old store id to the new one, whatever its date;
        // the sent flag is left as it is.
        String query = "UPDATE " + TABLE_CHECK_IN_OUT + " SET " + STORE_ID + " = " + newStoreId +
                " WHERE " + STORE_ID + " = " + oldStoreId + " AND " + PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(query);
    }
}
