/*
 * Keeps notifications in a local table and answers the questions screens ask about them.
 * insertNotifyLocal adds rows, deleteNotifyLocal empties the table, deleteMessage hides a single
 * row by setting notify_status to -1, and updateMessage writes any other status. The readers
 * filter differently: the counts and lists accept rows addressed to user id 0 as well as the given
 * user and treat status 1 or 2 as new. fetchNotificationsData and fetchUnreadNotification instead
 * match the user id exactly. fetchMaxNotifyId reports the highest notify_id stored for a user.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblNotify;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TblNotifyDao extends BaseDao<TblNotify> {

    private static final String TABLE_NOTIFY = "tbl_notify";

    private static final String COLUMN_NOTIFY_ID = "_id";

    private static final String COLUMN_CREATED_DATE = "created_Date";
    private static final String COLUMN_NOTIFY_PROJECT_ID = "project_id";
    private static final String COLUMN_NOTIFY_USER_ID = "user_id";
    private static final String COLUMN_NOTIFY_NOTIFY_ID = "notify_id";
    private static final String COLUMN_NOTIFY_SUBJECT = "notify_subject";
    private static final String COLUMN_NOTIFY_MESSAGE = "notify_message";
    private static final String COLUMN_NOTIFY_FLAG = "notify_flag";
    private static final String COLUMN_NOTIFY_STATUS = "notify_status";

    /**
     * notify_flag is the only nullable column. created_Date is text, matched by prefix in
     * fetchUnreadNotification and exactly in fetchNotificationsData, so the insert format has to
     * agree with both.
     */
    public static final String TABLE_NOTIFY_CREATE = "create table if not exists "
            + TABLE_NOTIFY + "(" + COLUMN_NOTIFY_ID
            + " integer primary key autoincrement, "
            + COLUMN_NOTIFY_PROJECT_ID + " integer not null, "
            + COLUMN_NOTIFY_USER_ID + " integer not null, "
            + COLUMN_NOTIFY_NOTIFY_ID + " integer not null, "
            + COLUMN_NOTIFY_SUBJECT + " text not null, "
            + COLUMN_NOTIFY_MESSAGE + " text not null, "
            + COLUMN_NOTIFY_FLAG + " text, "
            + COLUMN_CREATED_DATE + " text not null, "
            + COLUMN_NOTIFY_STATUS + " integer not null);";

    public TblNotifyDao(Context con) {
    }

    public TblNotifyDao() {
    }


    public void deleteNotifyLocal() {
        objDatabase.DeleteAllRecord(TABLE_NOTIFY);
    }

    /**
     * A null created date is replaced by DateUtil.getCurrentDateString() so the not null column is
     * filled. The method returns whatever WriteSingleRecord returns for the insert.
     */
    public long insertNotifyLocal(TblNotify objNotify) {

        long id;

        ContentValues objContentValues = new ContentValues();

        objContentValues.put(COLUMN_NOTIFY_PROJECT_ID, objNotify.getProjectId());
        objContentValues.put(COLUMN_NOTIFY_USER_ID, objNotify.getUserId());
        objContentValues.put(COLUMN_NOTIFY_NOTIFY_ID, objNotify.getNotifyId());
        objContentValues.put(COLUMN_NOTIFY_SUBJECT, objNotify.getNotifySubject());
        objContentValues.put(COLUMN_NOTIFY_MESSAGE, objNotify.getNotifyMessage());
        objContentValues.put(COLUMN_CREATED_DATE, objNotify.getCreatedDate() == null ? DateUtil.getCurrentDateString() : objNotify.getCreatedDate());
        objContentValues.put(COLUMN_NOTIFY_STATUS, objNotify.getNotifyStatus());
        objContentValues.put(COLUMN_NOTIFY_FLAG, objNotify.getNotifyFlag());

        id = objDatabase.WriteSingleRecord(objContentValues, TABLE_NOTIFY);

        return id;
    }

    /**
     * MAX is an aggregate, so the result has a single row and the loop body runs once. When the
     * user has no rows, that row holds NULL.
     */
    public int fetchMaxNotifyId(int userId) {
        String query = "SELECT MAX(" + COLUMN_NOTIFY_NOTIFY_ID + ") as " + COLUMN_NOTIFY_NOTIFY_ID + " FROM " + TABLE_NOTIFY + " WHERE " + COLUMN_NOTIFY_USER_ID + "=" + userId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        int maxNotifyId = 0;
        if (cursor.getCount() > 0) {
            do {
                maxNotifyId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_NOTIFY_ID));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return maxNotifyId;
    }

    /**
     * This is a soft delete: status -1 is left out by the list query (status > 0), the counts
     * (status 1 or 2), fetchNotificationsData and fetchUnreadNotification.
     */
    public void deleteMessage(long id) {

        ContentValues objContentValues = new ContentValues();

        objContentValues.put(COLUMN_NOTIFY_STATUS, -1);

        objDatabase.UpdateSingleRecord(id, COLUMN_NOTIFY_ID, objContentValues, TABLE_NOTIFY);
    }

    /**
     * Writes any status. The counts treat 1 and 2 as new, the per-project list shows every
     * positive status, and -1 hides the row as deleteMessage does.
     */
    public void updateMessage(long id, int status) {

        ContentValues objContentValues = new ContentValues();

        objContentValues.put(COLUMN_NOTIFY_STATUS, status);

        objDatabase.UpdateSingleRecord(id, COLUMN_NOTIFY_ID, objContentValues, TABLE_NOTIFY);
    }

    /**
     * Counts status 1 or 2 rows in one project for the user or for user id 0. COUNT returns one
     * row, so a result of 0 means none.
     */
    public int fetchNewNotifyCount(int userId, int projectId) {
        String query = "SELECT COUNT(1) as totalNo FROM " + TABLE_NOTIFY + " WHERE " + COLUMN_NOTIFY_STATUS + " IN (1,2) "
                + " AND (" + COLUMN_NOTIFY_USER_ID + " = 0 OR " + COLUMN_NOTIFY_USER_ID + " = " + userId + " ) AND " + COLUMN_NOTIFY_PROJECT_ID + " = "+ projectId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        int totalNo = 0;
        if (cursor.getCount() > 0) {
            do {
                totalNo = cursor.getInt(cursor.getColumnIndexOrThrow("totalNo"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return totalNo;
    }

    /**
     * Keys are project ids; each count takes the rows addressed to this user or to user id 0, as
     * the per-project count does. A project without such status 1 or 2 rows has no entry, so get
     * returns null rather than 0.
     */
    public HashMap<Integer, Integer> fetchNewNotifyCount(int userId) {
        String query = "SELECT COUNT(1) as totalNo, "+COLUMN_NOTIFY_PROJECT_ID+" FROM " + TABLE_NOTIFY + " WHERE " + COLUMN_NOTIFY_STATUS + " IN (1,2) "
                + " AND (" + COLUMN_NOTIFY_USER_ID + " = 0 OR " + COLUMN_NOTIFY_USER_ID + " = ?)"
                + " GROUP BY " + COLUMN_NOTIFY_PROJECT_ID + ";";
        // userId is bound as a selection argument here instead of being concatenated into the SQL.
        Cursor cursor = objDatabase.execRawQuery(query, new String[]{String.valueOf(userId)});
        int totalNo = 0;
        HashMap<Integer, Integer> newNotifyHashMap = new HashMap<>();
        if (cursor.getCount() > 0) {
            do {
                totalNo = cursor.getInt(cursor.getColumnIndexOrThrow("totalNo"));
                // GROUP BY project_id yields one row per project, so no key is written twice.
                newNotifyHashMap.put(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_PROJECT_ID)), totalNo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return newNotifyHashMap;

    }

    /**
     * Every row with a positive status in the project for the user (or for every user, user id 0),
     * newest insert first by _id. An empty result gives an empty list.
     */
    public List<TblNotify> fetchPushNotifications(int userId, int projectId) {

        // Every column is named so that cursorToNotifyObject, which looks columns up by name,
        // finds all it reads.
        String query = "SELECT " + COLUMN_NOTIFY_ID + ", " + COLUMN_NOTIFY_NOTIFY_ID + ", " + COLUMN_NOTIFY_SUBJECT + ", " + COLUMN_NOTIFY_MESSAGE + ", " +
                COLUMN_NOTIFY_STATUS + ", " + COLUMN_NOTIFY_PROJECT_ID + ", " + COLUMN_CREATED_DATE + ", " + COLUMN_NOTIFY_USER_ID + ", " + COLUMN_NOTIFY_FLAG + " FROM " + TABLE_NOTIFY + " "
                + " WHERE " + COLUMN_NOTIFY_STATUS + " > 0 AND " + COLUMN_NOTIFY_PROJECT_ID + "=" + projectId
                + " AND (" + COLUMN_NOTIFY_USER_ID + " = 0 OR " + COLUMN_NOTIFY_USER_ID + " = ?) ORDER BY " + COLUMN_NOTIFY_ID + " DESC;";

        Cursor cursor = objDatabase.execRawQuery(query, new String[]{String.valueOf(userId)});

        List<TblNotify> alNotify = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {

                TblNotify objNotify = cursorToNotifyObject(cursor);
                alNotify.add(objNotify);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return alNotify;
    }

    /**
     * Status 1 or 2 rows across all projects, for this user or for user id 0.
     */
    public List<TblNotify> fetchPushNotifications(int userId) {

        // Same columns as the per-project list in a different order; the order does not matter
        // because cursorToNotifyObject resolves each column by name.
        String query = "SELECT " + COLUMN_NOTIFY_ID + ", " + COLUMN_NOTIFY_NOTIFY_ID + ", " + COLUMN_CREATED_DATE + ", " +
                COLUMN_NOTIFY_SUBJECT + ", " + COLUMN_NOTIFY_MESSAGE + " ,"+ COLUMN_NOTIFY_STATUS + " , " + COLUMN_NOTIFY_PROJECT_ID + ", " +
                COLUMN_NOTIFY_USER_ID + ", " + COLUMN_NOTIFY_FLAG + " FROM " + TABLE_NOTIFY + " "
                + " WHERE " + COLUMN_NOTIFY_STATUS + " IN (1,2)"
                + " AND ( " + COLUMN_NOTIFY_USER_ID + " = 0 OR " + COLUMN_NOTIFY_USER_ID + " = " + userId + " ) ORDER BY " + COLUMN_NOTIFY_ID + " DESC;";

        Cursor cursor = objDatabase.execRawQuery(query);

        List<TblNotify> alNotify = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {

                TblNotify objNotify = cursorToNotifyObject(cursor);
                alNotify.add(objNotify);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return alNotify;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if a query leaves out any column read
     * here.
     */
    private TblNotify cursorToNotifyObject(Cursor cursor) {
        TblNotify objNotify = new TblNotify();
        objNotify.setId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_ID)));
        objNotify.setNotifySubject(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_SUBJECT)));
        objNotify.setNotifyMessage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_MESSAGE)));
        objNotify.setNotifyStatus(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_STATUS)));
        objNotify.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_PROJECT_ID)));
        objNotify.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_USER_ID)));
        objNotify.setNotifyId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_NOTIFY_ID)));
        objNotify.setNotifyFlag(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_FLAG)));
        objNotify.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
        return objNotify;
    }

    /**
     * Counts non-deleted rows that match user, project, notify id and the exact created date. Rows
     * addressed to user id 0 match here only when userId is 0.
     */
    public int fetchNotificationsData(int userId, int projectId, int notify_id, String pushDate) {

        // Escape quotes so the date cannot break out of the SQL literal
        String safePushDate = pushDate == null ? null : pushDate.replace("'", "''");
        String query = "SELECT * FROM " + TABLE_NOTIFY + " "
                + " WHERE " + COLUMN_NOTIFY_USER_ID + "=" + userId + " AND " + COLUMN_NOTIFY_PROJECT_ID + "=" + projectId + " AND " + COLUMN_NOTIFY_STATUS + " != -1"
                + " AND "+COLUMN_CREATED_DATE+" = '" + safePushDate + "'"
                + " AND "+COLUMN_NOTIFY_NOTIFY_ID+" = " + notify_id + ";";

        Cursor cursor = objDatabase.execRawQuery(query);

        int notificationCount = 0;
        if (cursor != null && cursor.getCount() > 0) {
            notificationCount = cursor.getCount();
        }
        cursor.close();
        return notificationCount;
    }

    /**
     * Uses the session's user and project, a status below 3 other than -1, flag 'P', and a created
     * date starting with today's date string. Only the row under the cursor is read, and the
     * result holds just id, user, project, subject, message and flag 'P'; null means nothing
     * matched.
     */
    public TblNotify fetchUnreadNotification() {

        String query = "SELECT * FROM " + TABLE_NOTIFY + " "
                + " WHERE " + COLUMN_NOTIFY_USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + COLUMN_NOTIFY_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + COLUMN_NOTIFY_STATUS + " != -1 AND " + COLUMN_NOTIFY_STATUS + " < 3 AND " + COLUMN_CREATED_DATE + " LIKE '" +DateUtil.getCurrentDateString()+ "%' AND "
                + COLUMN_NOTIFY_FLAG + " = 'P' ;";
        Cursor cursor = objDatabase.execRawQuery(query);

        TblNotify objNotify = null;
        if (cursor != null && cursor.getCount() > 0) {
            objNotify = new TblNotify();
            objNotify.setNotifyFlag("P");
            objNotify.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_ID)));
            objNotify.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_USER_ID)));
            objNotify.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_PROJECT_ID)));
            objNotify.setNotifySubject(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_SUBJECT)));
            objNotify.setNotifyMessage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTIFY_MESSAGE)));
        }
        if (cursor != null) {
            cursor.close();
        }
        return objNotify;
    }

}
