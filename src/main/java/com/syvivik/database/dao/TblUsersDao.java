/*
 * Stores the signed-in user's profile in a local users table and serves it back for offline login,
 * profile display and sync. Rows are built into TblUsers by convertCursorToUser, which attaches
 * project-wise details from ProjectWiseUserDao and closes the cursor. A sent flag tracks whether
 * profile changes still need sending: inserts and logo updates mark rows sent,
 * updateUserImageLocal can mark them unsent, and getUnsyncProfile and fetchUnsentDataDetail read
 * the unsent ones. Several updates have no WHERE clause and change every row.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.ProjectWiseUserDetails;
import com.syvivik.database.TblUsers;
import com.syvivik.model.UnsyncedDataDetail;

import java.util.List;

public class TblUsersDao extends BaseDao<TblUsers> {

    private static final String TAG = "TblUsersDao";

    private static final String TABLE_USERS = "tbl_users";

    /**
     * _id is the local autoincrement key; user_id holds the user id that every lookup here filters
     * on.
     */
    private static final String COLUMN_USER_ID = "_id";
    private static final String COLUMN_USER_USER_ID = "user_id";
    private static final String COLUMN_USER_USER_CODE = "user_code";
    private static final String COLUMN_USER_NAME = "user_name";
    private static final String COLUMN_USER_PASSWORD = "pwd";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String USER_TYPE = "user_type";
    private static final String DETECT_GPS = "detect_gps";
    private static final String USER_PROFILE = "user_profile";
    private static final String PROJECT_LOGO = "project_logo";
    private static final String MOBILE = "mobile";
    private static final String PERSONAL_EMAIL = "personal_email";
    private static final String OFFICIAL_MAIL = "official_email";
    private static final String SENT_FLAG = "sent_flag";
    private static final String COLUMN_USER_LAST_SYNC = "last_sync";
    private static final String COLUMN_USER_LAST_SYNC_STATUS = "last_sync_status";

    /**
     * Most text columns are NOT NULL, which is why insertUserLocal writes empty strings in place
     * of null mobile, image and email values.
     */
    public static final String TABLE_USRES_CREATE = "create table if not exists " + TABLE_USERS + "(" +
            COLUMN_USER_ID + " integer primary key " + "autoincrement, " +
            COLUMN_USER_USER_ID + " integer not null, " +
            COLUMN_USER_USER_CODE + " integer default 0, " +
            USER_TYPE + " integer not null, " +
            COLUMN_USER_NAME + " text not null, " +
            COLUMN_USER_PASSWORD + " text not null, " +
            FIRST_NAME + " text not null, " +
            LAST_NAME + " text not null, " +
            USER_PROFILE + " text not null, " +
            DETECT_GPS + " integer not null, " +
            COLUMN_USER_LAST_SYNC + " text, " +
            SENT_FLAG + " integer not null, " +
            MOBILE + " text not null, " +
            PERSONAL_EMAIL + " text not null, " +
            OFFICIAL_MAIL + " text not null, " +
            PROJECT_LOGO + " text, " +
            COLUMN_USER_LAST_SYNC_STATUS + " integer)"+";";


    public TblUsersDao() {
    }

    public TblUsersDao(Context mContext) {
        super(mContext);
    }

    /**
     * Used to delete User From Local Based on userId
     * @param objUser Will take 'user_id' to delete
     */
    public void deleteUserLocal(TblUsers objUser) {
        // Removes every row whose user_id equals the object's user id.
        objDatabase.DeleteSingleRecord(COLUMN_USER_USER_ID, objUser.getUserId(), TABLE_USERS);
    }

    /**
     * Used to insert User record in local
     *
     * @param objUser Holds all details related to user
     */
    public long insertUserLocal(TblUsers objUser) {
        // last_sync, last_sync_status and project_logo are left unset, so they start as NULL.
        ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_USER_USER_ID, objUser.getUserId());
        contentValues.put(COLUMN_USER_USER_CODE, objUser.getUserCode());
        contentValues.put(COLUMN_USER_NAME, objUser.getUserName());
        contentValues.put(COLUMN_USER_PASSWORD, objUser.getPassword());
        contentValues.put(FIRST_NAME, objUser.getFirstName());
        contentValues.put(LAST_NAME, objUser.getLastName());
        contentValues.put(USER_TYPE, objUser.getUserType());
        contentValues.put(DETECT_GPS, objUser.getDetectGPS());
        // Null optional values become "" to satisfy the NOT NULL columns.
        contentValues.put(MOBILE, objUser.getMobile() != null ? objUser.getMobile() : "");
        contentValues.put(USER_PROFILE, objUser.getUserImage() != null ? objUser.getUserImage() : "");
        // New rows start as sent, so getUnsyncProfile and fetchUnsentDataDetail skip them until a
        // sent flag of 0 is written.
        contentValues.put(SENT_FLAG, 1);
        contentValues.put(PERSONAL_EMAIL, objUser.getPersonalEmail() != null ? objUser.getPersonalEmail() : "");
        contentValues.put(OFFICIAL_MAIL, objUser.getOfficialEmail() != null ? objUser.getOfficialEmail() : "");

        return objDatabase.WriteSingleRecord(contentValues, TABLE_USERS);
    }

    /**
     * Used to do Local Login
     *
     * @param objUsername Holds user name
     * @param objPwd      Holds password
     * @return Returns onject of {@link TblUsers}
     */
    public TblUsers doLocalLogin(final String objUsername, final String objPwd) {

        // Single quotes are doubled so the values stay inside the string literals
        String strQuery = "SELECT * " +
                " FROM " + TABLE_USERS +
                " WHERE " + COLUMN_USER_NAME + " = '" + String.valueOf(objUsername).replace("'", "''") + "'" +
                " AND " + COLUMN_USER_PASSWORD + " = '" + String.valueOf(objPwd).replace("'", "''") + "'" +
                ";";

        // String.valueOf turns a null argument into the text "null", which is then matched
        // literally.
        Cursor objCursor = objDatabase.execRawQuery(strQuery);
        // When no row matches, the result is a new empty TblUsers rather than null.
        return convertCursorToUser(objCursor);
    }

    /**
     * Used to fetch the User Details by user id
     *
     * @param userId Holds the user id
     * @return Returns object of {@link TblUsers}
     */
    public TblUsers getUser(final long userId) {

        // The long id is appended as literal text; no match yields an empty TblUsers.
        String strQuery = "SELECT *" +
                " FROM " + TABLE_USERS +
                " WHERE " + COLUMN_USER_USER_ID + " = " + userId;

        Cursor objCursor = objDatabase.execRawQuery(strQuery);
        return convertCursorToUser(objCursor);
    }

    /**
     * Used to Fetch and return the object of the TblUsers
     * @return Returns the object of the TblUsers
     */
    public TblUsers getUser() {

        // Selects every row without a filter; with more than one row, convertCursorToUser keeps
        // the last.
        String strQuery = "SELECT * FROM " + TABLE_USERS;

        Cursor objCursor = objDatabase.execRawQuery(strQuery);
        objCursor.moveToFirst();
        return convertCursorToUser(objCursor);
    }

    /**
     * Used to Fetch and Return the user whose profile is not yet sent.
     * @return Returns the object
     */
    public TblUsers getUnsyncProfile() {
        // Returns the user whose sent flag is 0, or an empty TblUsers when every row is sent.
        String query = "SELECT * " +
                " FROM " + TABLE_USERS +
                " WHERE " + SENT_FLAG + " = 0";
        Cursor objCursor = objDatabase.execRawQuery(query);
        return convertCursorToUser(objCursor);
    }

    /**
     * Converts the cursor rows to a user; the last row wins. Closes the cursor.
     */
    private TblUsers convertCursorToUser(Cursor objCursor) {
        // This empty object is returned when the cursor has no rows.
        TblUsers objData = new TblUsers();
        if (objCursor.getCount() > 0) {
            do {
                // A new object per row means only the last row's values survive the loop.
                objData = new TblUsers();
                objData.setUserId(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_USER_USER_ID)));
                objData.setPassword(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_USER_PASSWORD)));
                objData.setUserCode(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_USER_USER_CODE)));
                objData.setUserName(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_USER_NAME)));
                objData.setFirstName(objCursor.getString(objCursor.getColumnIndexOrThrow(FIRST_NAME)));
                objData.setLastName(objCursor.getString(objCursor.getColumnIndexOrThrow(LAST_NAME)));
                objData.setUserType(objCursor.getInt(objCursor.getColumnIndexOrThrow(USER_TYPE)));
                objData.setDetectGPS(objCursor.getInt(objCursor.getColumnIndexOrThrow(DETECT_GPS)));
                objData.setUserImage(objCursor.getString(objCursor.getColumnIndexOrThrow(USER_PROFILE)));
                objData.setMobile(objCursor.getString(objCursor.getColumnIndexOrThrow(MOBILE)));
                objData.setPersonalEmail(objCursor.getString(objCursor.getColumnIndexOrThrow(PERSONAL_EMAIL)));
                objData.setOfficialEmail(objCursor.getString(objCursor.getColumnIndexOrThrow(OFFICIAL_MAIL)));
                // The project-wise details are loaded through a new ProjectWiseUserDao on each row
                // and are not filtered by this row's user id.
                objData.setProjectWiseUserDetails(getProjectWiseUserDetails());

            } while (objCursor.moveToNext());
        }
        // The cursor is closed here, so callers must not reuse it after this call.
        objCursor.close();
        return objData;
    }

    /**
     * Returns project wise user details
     *
     * @return list of object
     */
    private List<ProjectWiseUserDetails> getProjectWiseUserDetails() {
        ProjectWiseUserDao projectWiseUserDao = new ProjectWiseUserDao();
        return projectWiseUserDao.fetchProjectWiseUserDetails();
    }

    /**
     * Returns the stored detect_gps value, defaulting to 1 when the user has no first name, as
     * with an empty table.
     */
    public int fetchDetectGpsStatus() {
        TblUsers curruntUserInfo = getUser();
        int mDetectGps = 1;
        if (curruntUserInfo != null) {
            if (curruntUserInfo.getFirstName() != null && curruntUserInfo.getFirstName().length() > 0) {
                mDetectGps = curruntUserInfo.getDetectGPS();
            }
        }
        return mDetectGps;
    }

    public void updateUserImageLocal(String userImage, int sentFlag) {
        // Without a WHERE clause every row gets the new image; passing sentFlag 0 marks the
        // profile as unsent for getUnsyncProfile.
        String query = "UPDATE " + TABLE_USERS + " SET " + USER_PROFILE + " = '" + String.valueOf(userImage).replace("'", "''") + "'" + ", " + SENT_FLAG + " = " + sentFlag;
        objDatabase.executeUpdate(query);
    }

    public void updateProjectLogoLocal(String projectLogo) {
        // Sets the logo on every row and marks all rows sent.
        String query = "UPDATE " + TABLE_USERS + " SET " + PROJECT_LOGO + " = '" + String.valueOf(projectLogo).replace("'", "''") + "'" + ", " + SENT_FLAG + " = 1";
        objDatabase.executeUpdate(query);
    }

    public void updateSentFlag() {
        // Marks every row as sent, clearing what getUnsyncProfile and fetchUnsentDataDetail
        // return.
        String strQuery = "UPDATE " + TABLE_USERS + " SET " + SENT_FLAG + " = 1";
        objDatabase.executeUpdate(strQuery);
    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        String strQuery = "SELECT * FROM " + TABLE_USERS + " WHERE " + SENT_FLAG + " = 0 ;";
        Cursor objCursor = objDatabase.execRawQuery(strQuery);
        // Passes the unsent rows to convertUnsentDataCursorToObjectList with false as its second
        // argument.
        return convertUnsentDataCursorToObjectList(objCursor, false);
    }

    public String fetchProjectLogo(int userId) {
        String projectLogo = "";
        // Returns an empty string when no row has this user id.
        String query = "SELECT " + PROJECT_LOGO + " FROM " + TABLE_USERS + " WHERE " + COLUMN_USER_USER_ID + " = " + userId;
        Cursor objCursorPlaces = objDatabase.execRawQuery(query);
        if (objCursorPlaces.getCount() > 0) {
            projectLogo = objCursorPlaces.getString(objCursorPlaces.getColumnIndexOrThrow(PROJECT_LOGO));
        }
        objCursorPlaces.close();
        return projectLogo;
    }

    public String fetchLoggedInUserName(int userId, String userName) {
        String loggedInUserName = "";
        // Both id and user name must match; the name has single quotes doubled, and the result is
        // "first last" or "" when nothing matches.
        String selectQuery = "Select " + FIRST_NAME + ", " + LAST_NAME + " from " + TABLE_USERS + " WHERE " +
                COLUMN_USER_USER_ID + " = " + userId + " AND " + COLUMN_USER_NAME + " = " + "'" + String.valueOf(userName).replace("'", "''") + "'" + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            loggedInUserName = String.format("%s %s", cursor.getString(cursor.getColumnIndexOrThrow(FIRST_NAME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(LAST_NAME)));
        }
        cursor.close();
        return loggedInUserName;
    }
}
