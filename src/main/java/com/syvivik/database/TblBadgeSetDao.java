/*
 * Keeps badge set headers, each a set id with a name and start and end dates, in tbl_badge_set for
 * the user and project from CurrentUserDetails. isRecordExists tells whether the current user
 * already has a row for a set id. insertData adds a row, and updateData changes the name, dates
 * and created_date of the matching row. fetchBadgeSets lists the current user's sets in set id
 * order, and deleteRecord clears the table for everyone.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.database.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.BadgesResponse;

import java.util.ArrayList;
import java.util.List;

public class TblBadgeSetDao extends BaseDao<BadgesResponse> {
    private static final String TAG = "TblBadgeSetDao";
    private static final String TBL_BADGE_SET = "tbl_badge_set";
    private static final String COL_ID = "_id";
    private static final String COL_USER_ID = "user_id";
    private static final String COL_PROJECT_ID = "project_id";
    private static final String COL_SET_ID = "set_id";
    private static final String COL_SET_NAME = "set_name";
    private static final String COL_START_DATE = "start_date";
    private static final String COL_END_DATE = "end_date";
    private static final String COL_CREATED_DATE = "created_date";

    /**
     * Every column except _id is declared not null, so the set name and both dates must be
     * non-null for a row to be stored.
     */
    public static final String CREATE_TABLE_BADGE_SET = "create table if not exists " + TBL_BADGE_SET +
            "(" + COL_ID + " integer primary key autoincrement, " + COL_USER_ID + " long not null, "
            + COL_PROJECT_ID + " long not null, " + COL_SET_ID + " long not null, " + COL_SET_NAME +
            " String not null, " + COL_START_DATE + " String not null, " + COL_END_DATE + " String not null, "
            + COL_CREATED_DATE + " long not null) ";

    /**
     * Counts rows for this user, project and set id and returns true on one or more. Duplicate
     * rows for the same set still read as existing.
     */
    public boolean isRecordExists(int setId) {
        String query = "SELECT * FROM " + TBL_BADGE_SET + " WHERE " + COL_USER_ID + " = " + CurrentUserDetails.getUserId() +
                " AND " + COL_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " + COL_SET_ID + " = " + setId;
        Cursor cursor = objDatabase.execRawQuery(query);
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * Uses the response's id as set_id and stamps created_date with the current date and time. It
     * does not look for an existing row, so two calls for set 4 leave two rows.
     */
    public void insertData(BadgesResponse badgesResponse) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_USER_ID, CurrentUserDetails.getUserId());
        contentValues.put(COL_PROJECT_ID, CurrentUserDetails.getProjectId());
        contentValues.put(COL_SET_ID, badgesResponse.getId());
        contentValues.put(COL_SET_NAME, badgesResponse.getSetName());
        contentValues.put(COL_START_DATE, badgesResponse.getStartDate());
        contentValues.put(COL_END_DATE, badgesResponse.getEndDate());
        contentValues.put(COL_CREATED_DATE, String.valueOf(DateUtil.getCurrentDateWithTime()));

        objDatabase.WriteSingleRecord(contentValues, TBL_BADGE_SET);
    }

    /**
     * The id is used only in the match and is never rewritten, so the set keeps its set_id. If no
     * row matches, nothing changes and no row is added.
     */
    public void updateData(BadgesResponse badgesResponse) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_SET_NAME, badgesResponse.getSetName());
        contentValues.put(COL_START_DATE, badgesResponse.getStartDate());
        contentValues.put(COL_END_DATE, badgesResponse.getEndDate());
        contentValues.put(COL_CREATED_DATE, String.valueOf(DateUtil.getCurrentDateWithTime()));

        // Match on user, project and set id so only the current user's row for this project changes.
        SQLiteDatabase db = objDatabase.getWritableDB();
        db.update(TBL_BADGE_SET, contentValues, COL_USER_ID + " = ? AND " + COL_PROJECT_ID + " = ? AND " + COL_SET_ID + " = ?",
                new String[]{String.valueOf(CurrentUserDetails.getUserId()), String.valueOf(CurrentUserDetails.getProjectId()),
                        String.valueOf(badgesResponse.getId())});
    }

    /**
     * Clears every row, not only those of the current user or project.
     */
    public void deleteRecord() {
        SQLiteDatabase db = objDatabase.getWritableDB();
        db.execSQL("delete from " + TBL_BADGE_SET);
    }

    /**
     * Reads back only the set id, name and dates. created_date stays in the table and is not
     * copied onto the responses.
     */
    public List<BadgesResponse> fetchBadgeSets() {
        List<BadgesResponse> list = new ArrayList<>();
        String query = "SELECT * FROM " + TBL_BADGE_SET + " WHERE " + COL_USER_ID +
                " = " + CurrentUserDetails.getUserId() + " AND " + COL_PROJECT_ID +
                " = " + CurrentUserDetails.getProjectId() + " ORDER BY " + COL_SET_ID + " ASC";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                BadgesResponse badgesResponse = new BadgesResponse();
                badgesResponse.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SET_ID)));
                badgesResponse.setSetName(cursor.getString(cursor.getColumnIndexOrThrow(COL_SET_NAME)));
                badgesResponse.setStartDate(cursor.getString(cursor.getColumnIndexOrThrow(COL_START_DATE)));
                badgesResponse.setEndDate(cursor.getString(cursor.getColumnIndexOrThrow(COL_END_DATE)));

                list.add(badgesResponse);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

}
