/*
 * Stores deviation records against parent outlets in a local SQLite table and tracks which of them
 * have been sent. Records are written by insertLocal, either directly or through
 * insertUpdateDeviation, which keeps one record per user, project, parent and day by deleting
 * same-day matches first. fetchUnsentData reads rows with sent_flag 0 for upload, updateSentStatus
 * then sets the flag to 1, and deleteSyncedTransaction purges the flagged rows. trans_datetime is
 * text that fetchUnsentDataDetail parses as yyyy-MM-dd HH:mm:ss, and several queries rely on that
 * layout for date-prefix matching and string ordering.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.ParentDeviation;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ParentDeviationDao extends BaseDao<ParentDeviation> {
    public static final String TABLE_PARENT_DEVIATION = "tbl_parent_deviation";
    private static final String ID = "_id";
    public static final String PARENT_ID = "parent_id";
    private static final String USER_ID = "user_id";
    private static final String REASON_ID = "reason_id";
    private static final String REMARKS = "remarks";
    public static final String GPS = "gps";
    private static final String GPS_ACCURACY = "gps_accuracy";
    private static final String TRANS_DATETIME = "trans_datetime";
    private static final String SENT_FLAG = "sent_flag";
    public static final String PROJECT_ID = "project_id";
    /**
     * gps_accuracy is the only nullable column; every other value insertLocal writes must be
     * non-null or the insert breaks a not null constraint.
     */
    public static final String CREATED_TABLE_PARENT_DEVIATION = "create table if not exists " + TABLE_PARENT_DEVIATION + "(" + ID
            + " integer primary key autoincrement, " + PARENT_ID + " integer not null, " + USER_ID + " integer not null, "
            + REASON_ID + " integer not null, " + REMARKS + " text not null, " + GPS + " text not null, "
            + GPS_ACCURACY + " float" + ", " + TRANS_DATETIME + " text not null, " + SENT_FLAG + " integer not null, " +
            PROJECT_ID + " integer not null" + ");";

    public ParentDeviationDao(Context context) {
        super(context);
    }

    public ParentDeviationDao() {
    }


    /**
     * Removes every row, sent or not; deleteSyncedTransaction below removes only rows already
     * flagged as sent.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_PARENT_DEVIATION);
    }

    public void deleteSyncedTransaction() {
        objDatabase.getWritableDB().execSQL("DELETE FROM " + TABLE_PARENT_DEVIATION + " WHERE " + SENT_FLAG + " =1");
    }

    /**
     * Copies every field except _id, which autoincrement assigns; the caller picks sent_flag, so 0
     * queues the row for fetchUnsentData and 1 marks it as already sent.
     */
    public void insertLocal(ParentDeviation objParentDeviation) {
        ContentValues cVal = new ContentValues();
        cVal.put(PARENT_ID, objParentDeviation.getParentId());
        cVal.put(USER_ID, objParentDeviation.getUserId());
        cVal.put(REASON_ID, objParentDeviation.getReasonId());
        cVal.put(REMARKS, objParentDeviation.getRemarks());
        cVal.put(GPS, objParentDeviation.getGpsLocation());
        cVal.put(GPS_ACCURACY, objParentDeviation.getGpsAccuracy());
        cVal.put(TRANS_DATETIME, objParentDeviation.getTransDateTime());
        cVal.put(PROJECT_ID, objParentDeviation.getProjectId());
        cVal.put(SENT_FLAG, objParentDeviation.getSentFlag());
        objDatabase.WriteSingleRecord(cVal, TABLE_PARENT_DEVIATION);
    }

    /**
     * Loads all rows for the same user, project and parent, then compares the text before the
     * first space of each trans_datetime with date, so date must be that date-only prefix. Returns
     * true on the first match and false when no row matches.
     */
    public boolean isDataPresent(ParentDeviation objParentDeviation, String date) {
        String sql = "SELECT * FROM " + TABLE_PARENT_DEVIATION + " WHERE " + USER_ID + " = " + objParentDeviation.getUserId() + " AND " +
                PROJECT_ID + " = " + objParentDeviation.getProjectId() + " AND " + PARENT_ID + " = " + objParentDeviation.getParentId();

        boolean isRowExist = false;
        Cursor mCursor = objDatabase.execRawQuery(sql);
        int count = mCursor.getCount();

        if (count > 0) {
            do {
                String transDate = mCursor.getString(mCursor.getColumnIndexOrThrow(TRANS_DATETIME));
                // A stored value with no space makes indexOf return -1, and substring then throws
                // StringIndexOutOfBoundsException.
                if (transDate.substring(0, transDate.indexOf(" ")).equals(date)) {
                    isRowExist = true;
                    break;
                }
            }
            while (mCursor.moveToNext());
        }
        mCursor.close();
        return isRowExist;
    }

    /**
     * Same as insertLocal; no existence check is made.
     */
    public void insertMasterLocal(ParentDeviation parentDeviation) {
        insertLocal(parentDeviation);
    }

    /**
     * An unsent row is deleted from the table instead of returned when its project is in the
     * status map and its converted trans_datetime is later than that project's converted mapped
     * date. Every other unsent row is returned, including rows of unmapped projects, and a null
     * map returns them all.
     */
    public List<ParentDeviation> fetchUnsentData() {
        List<ParentDeviation> arrParentDeviation = new ArrayList<>();
        ParentDeviation objParentDeviation = null;

        TblActiveInactiveDao object = new TblActiveInactiveDao();
        HashMap<Integer, String> projectActiveStatusHashmap = object.fetchProjectActiveStatus();

        Cursor mCursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_PARENT_DEVIATION + " WHERE " + SENT_FLAG + " = 0;");
        if (mCursor.getCount() > 0) {
            do {
                if (projectActiveStatusHashmap != null && projectActiveStatusHashmap.get(mCursor.getInt(mCursor.getColumnIndexOrThrow(PROJECT_ID))) != null &&
                        DateUtil.convertDateTimeToLongYear(mCursor.getString(mCursor.getColumnIndexOrThrow(TRANS_DATETIME))) > DateUtil.convertToLongDateMonthYear(projectActiveStatusHashmap.get(mCursor.getInt(mCursor.getColumnIndexOrThrow(PROJECT_ID))))) {
                    objDatabase.DeleteSingleRecord(ID, mCursor.getLong(mCursor.getColumnIndexOrThrow(ID)), TABLE_PARENT_DEVIATION);
                } else {
                    objParentDeviation = cursorToDeviationObject(mCursor);
                    arrParentDeviation.add(objParentDeviation);
                }
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return arrParentDeviation;
    }

    /**
     * Fills every field except _id from the row the cursor is on; callers move the cursor
     * themselves.
     */
    private ParentDeviation cursorToDeviationObject(Cursor cursor) {
        ParentDeviation objParentDeviation;
        objParentDeviation = new ParentDeviation();
        objParentDeviation.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ID)));
        objParentDeviation.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        objParentDeviation.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        objParentDeviation.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
        objParentDeviation.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(GPS_ACCURACY)));
        objParentDeviation.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
        objParentDeviation.setTransDateTime(cursor.getString(cursor.getColumnIndexOrThrow(TRANS_DATETIME)));
        objParentDeviation.setRemarks(cursor.getString(cursor.getColumnIndexOrThrow(REMARKS)));
        objParentDeviation.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)));
        return objParentDeviation;
    }

    /**
     * Matches on the exact trans_datetime text plus parent, project and user, so every row sharing
     * all four values is flagged.
     */
    public void updateSentStatus(ParentDeviation objParentDeviation) {
        String query = "UPDATE " + TABLE_PARENT_DEVIATION + " SET " + SENT_FLAG + " = 1 WHERE " + TRANS_DATETIME + " = '" + objParentDeviation.getTransDateTime() + "' AND " +
                PARENT_ID + " = " + objParentDeviation.getParentId() + " AND " + PROJECT_ID + " = " + objParentDeviation.getProjectId() + " AND " +
                USER_ID + " = " + objParentDeviation.getUserId();

        objDatabase.executeUpdate(query);
    }

    /**
     * The day is the text before the first space, so a value in yyyy-MM-dd HH:mm:ss form gives a
     * 10-character day. The delete compares SUBSTR(trans_datetime, 0, 11), which in SQLite yields
     * the first 10 characters, so the two checks agree only when the day part is 10 characters
     * long. Deleting before insertLocal leaves one row per user, project, parent and day.
     */
    public void insertUpdateDeviation(ParentDeviation objParentDeviation) {
        String transDate = (objParentDeviation.getTransDateTime().substring(0, objParentDeviation.getTransDateTime().indexOf(" ")));
        if (isDataPresent(objParentDeviation, transDate)) {
            objDatabase.executeUpdate("DELETE FROM " + TABLE_PARENT_DEVIATION + " WHERE SUBSTR(" + TRANS_DATETIME + ", 0, 11) = '" +
                    transDate + "' AND " + PARENT_ID + " = " + objParentDeviation.getParentId() + " AND " + PROJECT_ID + " = " +
                    objParentDeviation.getProjectId() + " AND " + USER_ID + " = " + objParentDeviation.getUserId());
        }
        insertLocal(objParentDeviation);
    }

    /**
     * Returns null, not an empty list, when there are no unsent rows. Each row becomes its own
     * entry with a store count of 1 and the parent id as store id; rows are not grouped.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        UnsyncedDataDetail unsyncedDataDetail = null;
        List<UnsyncedDataDetail> unsyncedDataDetailList = null;

        Cursor mCursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_PARENT_DEVIATION + " WHERE " + SENT_FLAG + " = 0;");
        if (mCursor.getCount() > 0) {
            unsyncedDataDetailList = new ArrayList<>();
            do {
                unsyncedDataDetail = new UnsyncedDataDetail();
                String transDate = mCursor.getString(mCursor.getColumnIndexOrThrow(TRANS_DATETIME));

                Date date = new Date();

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // If parsing fails, the entry keeps the current time assigned above.
                try {
                    date = format.parse(transDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                unsyncedDataDetail.setDate(date);
                unsyncedDataDetail.setStoreIdCount(1);
                unsyncedDataDetail.setStoreId(mCursor.getInt(mCursor.getColumnIndexOrThrow(PARENT_ID)));

                unsyncedDataDetailList.add(unsyncedDataDetail);
            }
            while (mCursor.moveToNext());
        }
        mCursor.close();
        return unsyncedDataDetailList;
    }

    /**
     * Looks for rows with parent_id -1 for the project and user. The > test is textual, which
     * orders yyyy-MM-dd HH:mm:ss strings by time; it excludes a row stamped exactly at midnight of
     * date and, having no upper bound, also matches any later day.
     */
    public boolean isVisitDeviationExists(int projectId, int userId, String date) {
        String todayDateTime = date + " 00:00:00";
        String query = "Select * from " + TABLE_PARENT_DEVIATION + " where " + PARENT_ID + " = " + (-1) + " and " + PROJECT_ID + " = " + projectId + " and " + USER_ID + " = " + userId + " and " + TRANS_DATETIME + " > '" + todayDateTime + "'";
        Cursor mCursor = objDatabase.execRawQuery(query);
        boolean isExists = mCursor.getCount() > 0;
        mCursor.close();
        return isExists;
    }

    /**
     * Uses the same filter as isVisitDeviationExists, converts the row the cursor is on after the
     * query, and returns null when nothing matches.
     */
    public ParentDeviation getVisitDeviationObj(int projectId, int userId, String date) {
        String todayDateTime = date + " 00:00:00";
        String query = "Select * from " + TABLE_PARENT_DEVIATION + " where " + PARENT_ID + " = " + (-1) + " and " + PROJECT_ID + " = " + projectId + " and " + USER_ID + " = " + userId + " and " + TRANS_DATETIME + " > '" + todayDateTime + "'";
        Cursor mCursor = objDatabase.execRawQuery(query);
        if (mCursor.getCount() > 0) {
            ParentDeviation objParentDeviation = cursorToDeviationObject(mCursor);
            mCursor.close();
            return objParentDeviation;
        }
        mCursor.close();
        return null;
    }
}
