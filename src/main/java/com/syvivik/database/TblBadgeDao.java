/*
 * Stores badge rows in the SQLCipher table tbl_badges and reads them back grouped, for the current
 * user and project taken from CurrentUserDetails. Each row ties one badge to a set and a group,
 * and every row carries its own copy of the group's name and an image storage directory.
 * isRecordExists reports whether a matching row is present, and insertData and updateData write
 * new or changed rows. fetchGroups returns one BadgesResponse per group row and fills each one
 * with the badges from fetchBadges. deleteRecord empties the whole table for all users and
 * projects.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.database.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.Badges;
import com.syvivik.webservice.apimodel.BadgesResponse;

import java.util.ArrayList;
import java.util.List;

public class TblBadgeDao extends BaseDao<Badges> {
    private static final String TAG = "TblBadgeDao";
    private static final String TBL_BADGE = "tbl_badges";
    private static final String COL_ID = "_id";
    private static final String COL_USER_ID = "user_id";
    private static final String COL_PROJECT_ID = "project_id";
    private static final String COL_SET_ID = "set_id";
    private static final String COL_GROUP_ID = "group_id";
    private static final String COL_GROUP_NAME = "group_name";
    private static final String COL_IMAGE_STORAGE_DIR = "storage_dir";
    private static final String COL_BADGE_ID = "badge_id";
    private static final String COL_BADGE_NAME = "badge_name";
    private static final String COL_BADGE_ICON = "badge_icon";
    private static final String COL_BADGE_COLOR_CODE = "badge_color_code";
    private static final String COL_BADGE_COLOR_NAME = "badge_color_name";
    private static final String COL_CREATED_DATE = "created_date";


    /**
     * Schema for tbl_badges: user, project, set, group, group name and storage dir are required,
     * while the badge id, name, icon and colour columns may be null. A row can therefore carry
     * group details with no badge data.
     */
    public static final String CREATE_TABLE_BADGE = "create table if not exists "
            + TBL_BADGE + "(" + COL_ID + " integer primary key autoincrement, " + COL_USER_ID
            + " long not null, " + COL_PROJECT_ID + " long not null, " + COL_SET_ID + " long not null, "
            + COL_GROUP_ID + " long not null, " + COL_GROUP_NAME + " text not null, " + COL_IMAGE_STORAGE_DIR +
            " text not null, " + COL_BADGE_ID + " long , "
            + COL_BADGE_NAME + " String , " + COL_BADGE_ICON + " String , " + COL_BADGE_COLOR_CODE +
            " String , " + COL_BADGE_COLOR_NAME + " String , "
            + COL_CREATED_DATE + " long not null) ";


    /**
     * Builds one row from the badge plus the set and group details passed in. User and project
     * come from CurrentUserDetails at call time, and created_date is stamped with the current date
     * and time.
     */
    public void insertData(Badges badges, int setId, int groupId, String groupName, String storageDir) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_USER_ID, CurrentUserDetails.getUserId());
        contentValues.put(COL_PROJECT_ID, CurrentUserDetails.getProjectId());
        contentValues.put(COL_SET_ID, setId);
        contentValues.put(COL_GROUP_ID, groupId);
        contentValues.put(COL_GROUP_NAME, groupName);
        contentValues.put(COL_IMAGE_STORAGE_DIR, storageDir);
        contentValues.put(COL_BADGE_ID, badges.getBadgeId());
        contentValues.put(COL_BADGE_NAME, badges.getBadgeName());
        contentValues.put(COL_BADGE_ICON, badges.getBadgeIcon());
        contentValues.put(COL_BADGE_COLOR_CODE, badges.getAchievedColorCode());
        contentValues.put(COL_BADGE_COLOR_NAME, badges.getAchievedColorName());
        contentValues.put(COL_CREATED_DATE, String.valueOf(DateUtil.getCurrentDateWithTime()));

        objDatabase.WriteSingleRecord(contentValues, TBL_BADGE);
    }

    /**
     * Returns true when at least one row for this user, project, set and group matches the badge
     * id. A badgeId of 0 makes the OR 0 = 0 clause true: set 5, group 2, badge 0 returns true if
     * that group has any row at all.
     */
    public boolean isRecordExists(int setId, int groupId, int badgeId) {
        String query = "SELECT * FROM " + TBL_BADGE + " WHERE " + COL_USER_ID +
                " = " + CurrentUserDetails.getUserId() + " AND " + COL_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " + COL_SET_ID + " = " + setId +
                " AND " + COL_GROUP_ID + " = " + groupId + " AND " + " (" + COL_BADGE_ID + "=" + badgeId + " OR 0" + "=" + badgeId + ")";
        Cursor cursor = objDatabase.execRawQuery(query);
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * Rewrites the group, storage dir, badge fields and created_date on the row matching this
     * user, project, set and badge id. Group id is not part of the match, so a badge 7 row in set
     * 3 stored under group 1 moves to group 2 when called with groupId 2. groupName and storageDir
     * go inside quotes through escapeSql, so a null is stored as the text null, while the badge
     * text fields go through sqlLiteral and become SQL NULL.
     */
    public void updateData(Badges badges, int setId, int groupId, String groupName, String storageDir) {
        String query = "UPDATE " + TBL_BADGE + " SET " + COL_GROUP_ID + " = " + groupId + ", " + COL_GROUP_NAME + " = '" + escapeSql(groupName)
                + "', " + COL_IMAGE_STORAGE_DIR + " = '" + escapeSql(storageDir) + "', " + COL_BADGE_ID + " = '" + badges.getBadgeId() + "', " + COL_BADGE_NAME +
                " = " + sqlLiteral(badges.getBadgeName()) + ", " + COL_BADGE_ICON + " = " + sqlLiteral(badges.getBadgeIcon()) + ", "
                + COL_BADGE_COLOR_CODE + " = " + sqlLiteral(badges.getAchievedColorCode()) + ", " + COL_BADGE_COLOR_NAME +
                " = " + sqlLiteral(badges.getAchievedColorName()) + ", "
                + COL_CREATED_DATE + " = '" + String.valueOf(DateUtil.getCurrentDateWithTime()) + "' WHERE " + COL_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " + COL_PROJECT_ID +
                " = " + CurrentUserDetails.getProjectId() + " AND " + COL_SET_ID + " = " + setId + " AND " + COL_BADGE_ID
                + " = " + badges.getBadgeId() + ";";
        objDatabase.executeUpdate(query);
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal; null stays "null".
    private static String escapeSql(String value) {
        return value == null ? "null" : value.replace("'", "''");
    }

    // Quotes a value as an SQL literal via escapeSql; null becomes SQL NULL.
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : "'" + escapeSql(value) + "'";
    }

    /**
     * Deletes every row in the table with no user or project filter, unlike the reads and writes
     * above.
     */
    public void deleteRecord() {
        SQLiteDatabase db = objDatabase.getWritableDB();
        db.execSQL("delete from " + TBL_BADGE);
    }

    /**
     * Returns one BadgesResponse per distinct group row in the given set, ordered by group id,
     * each holding its badges from fetchBadges. A set with no rows gives an empty list.
     */
    public List<BadgesResponse> fetchGroups(int setId) {
        List<BadgesResponse> badgesList = new ArrayList<>();
        // DISTINCT covers all four selected columns, not only group_id, so a group stored with two
        // different names or storage dirs yields two entries.
        String query = "SELECT " + "DISTINCT(" + COL_GROUP_ID + ")" + ", " + COL_GROUP_NAME + ", " + COL_SET_ID +
                ", " + COL_IMAGE_STORAGE_DIR + " FROM " + TBL_BADGE + " WHERE " + COL_USER_ID
                + " = " + CurrentUserDetails.getUserId() + " AND " + COL_PROJECT_ID
                + " = " + CurrentUserDetails.getProjectId() + " AND "
                + COL_SET_ID + " = " + setId + " ORDER BY " + COL_GROUP_ID;

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                BadgesResponse badgesResponse = new BadgesResponse();
                badgesResponse.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_GROUP_ID)));
                badgesResponse.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow(COL_GROUP_NAME)));
                badgesResponse.setSetId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SET_ID)));
                badgesResponse.setImageStorageDir(cursor.getString(cursor.getColumnIndexOrThrow(COL_IMAGE_STORAGE_DIR)));
                // Runs a second query for each group while this cursor is still open, so a set
                // with n groups costs n + 1 queries.
                badgesResponse.setUserBadges(fetchBadges(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SET_ID)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_GROUP_ID))));
                badgesList.add(badgesResponse);

            } while (cursor.moveToNext());
        }
        cursor.close();


        return badgesList;
    }


    /**
     * Lists the badges of one set and group in _id order and skips rows whose badge_id reads as 0.
     * A group holding only such rows comes back with an empty list.
     */
    private List<Badges> fetchBadges(int setId, int groupId) {
        List<Badges> badgesList = new ArrayList<>();
        String query = "SELECT * FROM " + TBL_BADGE + " WHERE " + COL_USER_ID + " = " + CurrentUserDetails.getUserId() +
                " AND " + COL_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                + COL_SET_ID + " = " + setId + " AND " + COL_GROUP_ID + " = " + groupId + " ORDER BY " + COL_ID;
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                if (cursor.getInt(cursor.getColumnIndexOrThrow(COL_BADGE_ID)) != 0) {
                    Badges badges = new Badges();
                    badges.setBadgeGroupId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_GROUP_ID)));
                    badges.setBadgeId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_BADGE_ID)));
                    badges.setBadgeName(cursor.getString(cursor.getColumnIndexOrThrow(COL_BADGE_NAME)));
                    badges.setAchievedColorCode(cursor.getString(cursor.getColumnIndexOrThrow(COL_BADGE_COLOR_CODE)));
                    badges.setAchievedColorName(cursor.getString(cursor.getColumnIndexOrThrow(COL_BADGE_COLOR_NAME)));
                    badges.setBadgeIcon(cursor.getString(cursor.getColumnIndexOrThrow(COL_BADGE_ICON)));
                    badgesList.add(badges);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return badgesList;
    }

}
