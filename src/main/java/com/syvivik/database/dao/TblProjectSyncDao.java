/*
 * Keeps each project's sync settings in the tbl_project_sync SQLite table and answers which
 * date-based or periodic sync value applies to the current project. insertProjectLocal stamps the
 * given user id on each object and appends one row per object through insertData. deleteData
 * empties the whole table, which avoids duplicate rows when settings are loaded again. The two
 * getters read the first row found for CurrentUserDetails.getProjectId() and return null whenever
 * the matching sync switch is 0 or no row exists.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.TblProjectSync;
import com.syvivik.edge.CurrentUserDetails;

import java.util.List;

public class TblProjectSyncDao extends BaseDao<TblProjectSync> {
    private static final String TAG = "TblProjectSyncDao";

    private static final String TBL_PROJECT_SYNC = "tbl_project_sync";

    private static final String COLUMN_PROJECT_SYNC_ID = "project_sync_id";
    private static final String COLUMN_USER_ID = "user_id";
    private static final String COLUMN_PROJECT_ID = "project_id";
    private static final String COLUMN_DATE_SYNC = "date_sync";
    private static final String COLUMN_DATE_SYNC_VALUE = "date_sync_value";
    private static final String COLUMN_PERIODIC_SYNC = "periodic_sync";
    private static final String COLUMN_PERIODIC_SYNC_VALUE = "periodic_sync_value";
    private static final String COLUMN_EFFECTIVE_FROM = "effective_from";
    private static final String COLUMN_NOTIFY_SYNC = "notify_sync";
    private static final String COLUMN_NOTIFY_SYNC_VALUE = "notify_sync_value";
    private static final String COLUMN_CREATED_ON = "created_on";
    private static final String COLUMN_UPDATED_ON = "updated_on";

    public static final String CREATE_TABLE_PROJECT_SYNC = "create table if not exists " +
            TBL_PROJECT_SYNC + "(" + COLUMN_PROJECT_SYNC_ID + " integer primary key autoincrement, " +
            COLUMN_USER_ID + " integer not null, " +
            COLUMN_PROJECT_ID + " integer not null, " +
            COLUMN_DATE_SYNC + " integer, " +
            COLUMN_DATE_SYNC_VALUE + " text, " +
            COLUMN_PERIODIC_SYNC + " integer, " +
            COLUMN_PERIODIC_SYNC_VALUE + " text, " +
            COLUMN_EFFECTIVE_FROM + " text, " +
            COLUMN_NOTIFY_SYNC + " integer, " +
            COLUMN_NOTIFY_SYNC_VALUE + " text, " +
            COLUMN_CREATED_ON + " text, " +
            COLUMN_UPDATED_ON + " text" +
            " );";

    private Context mContext;

    public TblProjectSyncDao() {
    }

    public TblProjectSyncDao(Context context) {
        super(context);
    }

    /**
     * The user id is written into each list object before insertion, so the caller's objects are
     * changed. An empty list inserts nothing.
     */
    public void insertProjectLocal(List<TblProjectSync> listProject, int iUserId) {
        for (TblProjectSync object : listProject) {
            object.setUserId(iUserId);
            insertData(object);
        }
    }

    public void insertData(TblProjectSync object) {

        ContentValues cv = new ContentValues();

        cv.put(COLUMN_USER_ID, object.getUserId());
        cv.put(COLUMN_PROJECT_ID, object.getProjectId());
        cv.put(COLUMN_DATE_SYNC, object.getDateSync());
        cv.put(COLUMN_DATE_SYNC_VALUE, object.getDateValue());
        cv.put(COLUMN_PERIODIC_SYNC, object.getPeriodicSync());
        cv.put(COLUMN_PERIODIC_SYNC_VALUE, object.getPeriodicValue());
        cv.put(COLUMN_NOTIFY_SYNC, object.getNotifySync());
        cv.put(COLUMN_NOTIFY_SYNC_VALUE, object.getNotifyValue());
        cv.put(COLUMN_CREATED_ON, object.getCreatedOn());
        cv.put(COLUMN_UPDATED_ON, object.getUpdatedOn());
        cv.put(COLUMN_EFFECTIVE_FROM, object.getEffectiveFrom());

        objDatabase.WriteSingleRecord(cv, TBL_PROJECT_SYNC);
    }

    public void updateData() {

    }

    /**
     * Removes rows for all users and projects, not only the current one.
     */
    public void deleteData() {
        String sql = "delete from " + TBL_PROJECT_SYNC;
        objDatabase.getWritableDB().execSQL(sql);
    }

    /**
     * Returns date_sync_value only when a row exists for the current project and its date_sync
     * flag is non-zero. Otherwise it returns null, and the value itself may also be null. Only the
     * first row is read, even if several rows share the project id.
     */
    public String getDateWiseDate() {
        String strDate = null;
        String sql = "Select " + COLUMN_DATE_SYNC + " , " + COLUMN_DATE_SYNC_VALUE + " FROM "
                + TBL_PROJECT_SYNC + " WHERE "
                + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " ; ";

        Cursor mCursor = objDatabase.execRawQuery(sql);
        if (mCursor.getCount() > 0 && mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_DATE_SYNC)) != 0) {
            strDate = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_DATE_SYNC_VALUE));
        }
        mCursor.close();
        return strDate;
    }

    /**
     * Returns {periodic_sync_value, effective_from} only when periodic_sync is non-zero and both
     * strings are non-null. Otherwise it returns null, so callers never see a partly filled array.
     */
    public String[] getPeriodWiseDate() {
        String[] strArray = null;
        String sql = "Select " + COLUMN_PERIODIC_SYNC + " , " + COLUMN_PERIODIC_SYNC_VALUE + " , " +
                COLUMN_EFFECTIVE_FROM + " FROM "
                + TBL_PROJECT_SYNC + " WHERE "
                + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " ;";

        Cursor mCursor = objDatabase.execRawQuery(sql);
        if (mCursor.getCount() > 0 && mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_PERIODIC_SYNC)) != 0 &&
                mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_PERIODIC_SYNC_VALUE)) != null &&
                mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_EFFECTIVE_FROM)) != null) {
            strArray = new String[2];
            strArray[0] = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_PERIODIC_SYNC_VALUE));
            strArray[1] = mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_EFFECTIVE_FROM));
        }
        mCursor.close();
        return strArray;
    }
}
