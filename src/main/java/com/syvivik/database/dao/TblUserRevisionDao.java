/*
 * Keeps one revision id per user and revision type in a local table, so later requests can know
 * the last revision already received. insertUpdateUserRevision is the write path: it checks for an
 * existing (user, type) row and then updates or inserts. getRevisionId and
 * getRevisionIdForMarketSpecific read the stored id back, returning 0 when none exists, and
 * checkUserExists tells whether a user has any revision row.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.TblUserRevision;

public class TblUserRevisionDao extends BaseDao<TblUserRevision> {

    private static final String TABLE_USERS_REVISION_NAME = "tbl_users_revision";

    private static final String USER_ID = "user_id";
    private static final String REVISION_ID_TYPE = "revision_type";
    private static final String REVISION_ID = "revision_id";

    /**
     * No key is declared; one row per user and revision type is kept only by writing through
     * insertUpdateUserRevision.
     */
    public static final String CREATE_USER_REVISION_ID_TABLE =
            "create table " + TABLE_USERS_REVISION_NAME + " (" +
                    USER_ID + " INTEGER NOT NULL," +
                    REVISION_ID_TYPE + " INTEGER NOT NULL," +
                    REVISION_ID + " INTEGER NOT NULL " +
                    ");";

    /**
     * Inserts unconditionally and discards the row id, so calling it directly for an existing pair
     * adds a second row.
     */
    public void insertUserRevision(TblUserRevision userRevisionId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, userRevisionId.getUserId());
        contentValues.put(REVISION_ID_TYPE, userRevisionId.getRevisionTypeId());
        contentValues.put(REVISION_ID, userRevisionId.getRevisionId());
        objDatabase.WriteSingleRecord(contentValues, TABLE_USERS_REVISION_NAME);
    }

    /**
     * Changes only the revision id of rows matching both user and type; with no matching row
     * nothing changes.
     */
    public void updateUserRevision(TblUserRevision userRevisionId) {
        String strQuery = "UPDATE " + TABLE_USERS_REVISION_NAME +
                " SET " + REVISION_ID + " = " + userRevisionId.getRevisionId() +
                " WHERE " + USER_ID + " = " + userRevisionId.getUserId() +
                " AND " + REVISION_ID_TYPE + " = " + userRevisionId.getRevisionTypeId() +
                ";";
        objDatabase.executeUpdate(strQuery);
    }

    /**
     * Upserts the pair: an existing (user, type) row gets the new revision id, otherwise a row is
     * inserted.
     */
    public void insertUpdateUserRevision(TblUserRevision userRevisionId) {
        if (isUserRevisionExist(userRevisionId)) {
            updateUserRevision(userRevisionId);
        } else {
            insertUserRevision(userRevisionId);
        }
    }

    private boolean isUserRevisionExist(TblUserRevision userRevisionId) {
        String query = "SELECT * FROM " + TABLE_USERS_REVISION_NAME +
                " WHERE " + USER_ID + " = ?" +
                " AND " + REVISION_ID_TYPE + " = ?" +
                ";";
        // User id and type id are passed as bound arguments here rather than appended to the SQL
        // text.
        Cursor cursor = objDatabase.execRawQuery(query, new String[]{String.valueOf(userRevisionId.getUserId()), String.valueOf(userRevisionId.getRevisionTypeId())});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * Returns the revision id of the first row for the user and type, or 0 when no row exists, so
     * 0 stands for no stored revision.
     */
    public long getRevisionId(long userId, TblUserRevision.RevisionType revisionType) {
        String query = "SELECT * FROM " + TABLE_USERS_REVISION_NAME +
                " WHERE " + USER_ID + " = " + userId +
                " AND " + REVISION_ID_TYPE + " = " + revisionType.getId() +
                ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        long id = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = cursor.getLong(cursor.getColumnIndexOrThrow(REVISION_ID));
        }
        cursor.close();
        return id;
    }

    /**
     * True when the user has a row of any revision type.
     */
    public boolean checkUserExists(long currentUserId) {
        String strQuery = "select * from " + TABLE_USERS_REVISION_NAME + " where " + USER_ID + " = " + currentUserId;
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Same lookup as getRevisionId with the type fixed to MARKET_ACTIVITY_SPECIFIC; returns 0 when
     * absent.
     */
    public long getRevisionIdForMarketSpecific(long userId) {
        String query = "SELECT * FROM " + TABLE_USERS_REVISION_NAME +
                " WHERE " + USER_ID + " = " + userId +
                " AND " + REVISION_ID_TYPE + " = " + TblUserRevision.RevisionType.MARKET_ACTIVITY_SPECIFIC.getId() +
                ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        long id = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = cursor.getLong(cursor.getColumnIndexOrThrow(REVISION_ID));
        }
        cursor.close();
        return id;
    }
}
