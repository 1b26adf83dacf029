/*
 * Keeps a local table of user, project and active-flag rows and answers whether a user counts as
 * an active exception for a project. insertProjectLocal writes a list after stamping each record
 * with one user id, deleteMastLocal clears the table, and isExceptionUser asks alreadyExist for
 * rows of that user and project and checks their active flag.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblExceptionUsers;

import java.util.List;

public class TblExceptionUsersDao extends BaseDao<TblExceptionUsers> {

    private static final String TAG = TblExceptionUsersDao.class.getSimpleName();

    //TABLE NAME
    private static final String TABLE_EXCEPTION_USERS = "tbl_exception_users";

    //TABLE COLUMN NAME
    private static final String ID = "id";
    private static final String USER_ID = "user_id";
    private static final String PROJECT_ID = "project_id";
    private static final String IS_ACTIVE = "is_active";

    public static final String CREATE_EXCEPTION_USERS_TABLE_QUERY = "create table if not exists " + TABLE_EXCEPTION_USERS +
            "(" + ID + " integer primary key autoincrement, " +
            USER_ID + " integer, " +
            PROJECT_ID + " integer, " +
            IS_ACTIVE + " integer" +
            "); ";

    /**
     * Base SELECT over the whole table; alreadyExist appends the user and project filter to it.
     */
    private static final String USER_ALREADY_EXIST = "SELECT * FROM " + TABLE_EXCEPTION_USERS;

    //CONSTRUCTOR
    public TblExceptionUsersDao() {
    }

    public TblExceptionUsersDao(Context context) {
        super(context);
    }


    /**
     * The id column is written from the record rather than omitted, next to user, project and
     * active flag.
     */
    private ContentValues getContentValues(TblExceptionUsers record) {
        ContentValues values = new ContentValues();
        values.put(ID, record.getId());
        values.put(USER_ID, record.getUserId());
        values.put(PROJECT_ID, record.getProjectId());
        values.put(IS_ACTIVE, record.getIsActive());


        values.put(PROJECT_ID, record.getProjectId());
        return values;
    }

    private void insertExceptionUsersLocal(TblExceptionUsers record) {
        ContentValues values = getContentValues(record);
        objDatabase.WriteSingleRecord(values, TblExceptionUsersDao.TABLE_EXCEPTION_USERS);
    }

    /**
     * Overwrites each record's user id with userId before writing, so the caller's objects are
     * changed; an empty list writes nothing.
     */
    public void insertProjectLocal(List<TblExceptionUsers> records, int userId) {
        for (TblExceptionUsers record : records) {
            record.setUserId(userId);
            insertExceptionUsersLocal(record);
        }
    }


    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_EXCEPTION_USERS);
    }


    /**
     * Only the user and project of the probe record feed the query; the result is true only when
     * the cursor's current row has is_active equal to 1, and false when no row matches.
     */
    public boolean isExceptionUser(int userId, int projectID) {
        boolean isPresent = false;
        Cursor cursor = alreadyExist(new TblExceptionUsers(0, userId, projectID, 0));
        if (cursor.getCount() > 0) {
            if (cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE)) == 1)
                isPresent = true;
        }
        cursor.close();
        return isPresent;
    }

    private Cursor alreadyExist(TblExceptionUsers tblExceptionUsers) {
        String alreadyExist = TblExceptionUsersDao.USER_ALREADY_EXIST;
        alreadyExist += " WHERE " + TblExceptionUsersDao.USER_ID + " = " + tblExceptionUsers.getUserId()
                + " AND " + TblExceptionUsersDao.PROJECT_ID + " = " + tblExceptionUsers.getProjectId();
        return objDatabase.execRawQuery(alreadyExist);
    }
}
