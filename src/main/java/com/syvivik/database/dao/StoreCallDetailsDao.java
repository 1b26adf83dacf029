/*
 * Keeps a local log of store calls, with a sent_flag that tracks whether each row has been
 * uploaded. Rows enter through insertMasterLocal with the flag at 0 and the current date.
 * fetchUnsentData returns the current user's and project's rows that are still at 0, and
 * updateLocal sets the flag to 1 for a call once it is sent. fetchUnsentDataDetail hands the
 * table, date column and flag column to the BaseDao helper of the same name to get a summary of
 * pending rows.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.StoreCallDetails;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreCallDetailsDao extends BaseDao<StoreCallDetails> {

    private static final String TABLE_STORE_CALL_DETAILS = "tbl_store_call_details";
    private static final String COLUMN_CALL_ID = "_id";

    private static final String USER_ID = "user_id";
    private static final String STORE_ID = "store_id";
    private static final String CALL_TIME = "call_time";
    private static final String CALL_DURATION = "call_duration";
    private static final String GPS_LOCATION = "gps_location";
    private static final String PROJECT_ID = "project_id";
    private static final String COLUMN_CREATED_DATE = "created_Date";
    private static final String SENT_FLAG = "sent_flag";
    private static final String SOURCE = "source";
    private static final String DEVICE_TYPE = "device_type";
    private static final String APP_VERSION = "app_version";

    /**
     * created_Date is declared as "long" and receives DateUtil.getCurrntDate() at insert;
     * sent_flag holds 0 for pending rows and 1 for sent ones.
     */
    public static final String CREATE_TABLE_STORE_CALL_DETAILS_QUERY = "create table if not exists " + TABLE_STORE_CALL_DETAILS + "(" +
            COLUMN_CALL_ID + " integer primary key autoincrement, " +
            USER_ID + " integer not null, " +
            STORE_ID + " integer not null, " +
            CALL_TIME + " text not null, " +
            CALL_DURATION + " text not null, " +
            GPS_LOCATION + " text not null, " +
            PROJECT_ID + " integer not null, " +
            COLUMN_CREATED_DATE + " long not null, " +
            SOURCE + " text not null, " +
            DEVICE_TYPE + " text not null, " +
            APP_VERSION + " integer not null, " +
            SENT_FLAG + " integer not null);";

    public StoreCallDetailsDao(Context context) {
        super(context);
    }

    public StoreCallDetailsDao() {
        super();
    }
    public void insertMasterLocal(StoreCallDetails storeCallDetail)
    {
        createContentValues(storeCallDetail, TABLE_STORE_CALL_DETAILS);
    }

    /**
     * Any flag or date on the passed object is ignored: every new row starts unsent with sent_flag
     * 0 and is stamped with DateUtil.getCurrntDate(). The table parameter lets the same mapping
     * target another table, though the only caller here passes this table.
     */
    private void createContentValues(StoreCallDetails storeCallDetail, String table)
    {
        ContentValues values = new ContentValues();
        values.put(USER_ID, storeCallDetail.getUserId());
        values.put(STORE_ID, storeCallDetail.getStoreId());
        values.put(CALL_TIME, storeCallDetail.getCallTime());
        values.put(CALL_DURATION, storeCallDetail.getCallDuration());
        values.put(GPS_LOCATION, storeCallDetail.getGpsLocation());
        values.put(PROJECT_ID, storeCallDetail.getProjectId());
        values.put(SOURCE, storeCallDetail.getSource());
        values.put(DEVICE_TYPE, storeCallDetail.getDeviceType());
        values.put(APP_VERSION, storeCallDetail.getAppVersion());
        values.put(SENT_FLAG, 0);
        values.put(COLUMN_CREATED_DATE, DateUtil.getCurrntDate());
        objDatabase.WriteSingleRecord(values, table);
    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail()
    {
         // Passes this table's column names so the shared BaseDao query can count or date the
         // pending rows.
         return super.fetchUnsentDataDetail(TABLE_STORE_CALL_DETAILS ,COLUMN_CREATED_DATE , SENT_FLAG );
    }

    /**
     * Copies the data columns only; the row id, created date and sent flag stay unset on the
     * result, so the object carries no link back to its row.
     */
    private StoreCallDetails getObjectFromCursor(Cursor cursor) {
        StoreCallDetails storeCallDetails = new StoreCallDetails();
        storeCallDetails.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        storeCallDetails.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        storeCallDetails.setCallTime(cursor.getString(cursor.getColumnIndexOrThrow(CALL_TIME)));
        storeCallDetails.setCallDuration(cursor.getString(cursor.getColumnIndexOrThrow(CALL_DURATION)));
        storeCallDetails.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS_LOCATION)));
        storeCallDetails.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        storeCallDetails.setSource(cursor.getString(cursor.getColumnIndexOrThrow(SOURCE)));
        storeCallDetails.setDeviceType(cursor.getString(cursor.getColumnIndexOrThrow(DEVICE_TYPE)));
        storeCallDetails.setAppVersion(cursor.getInt(cursor.getColumnIndexOrThrow(APP_VERSION)));
        return storeCallDetails;
    }

    public List<StoreCallDetails> fetchUnsentData(){
        List<StoreCallDetails> unsentCallDetails = new ArrayList<>();
        StoreCallDetails objCallDetails;
        // Rows with a store_id of 0 or below are left out even while unsent, and only the
        // logged-in user's rows for the current project are returned.
        String fetchQuery = "SELECT * FROM " + TABLE_STORE_CALL_DETAILS + " WHERE " + SENT_FLAG + " = " +
                "0 AND " + STORE_ID + " > 0 AND " + USER_ID + "="+ CurrentUserDetails.getUserId() +
                " AND "+PROJECT_ID+"="+CurrentUserDetails.getProjectId();

        Cursor cursor = objDatabase.execRawQuery(fetchQuery);

        // Reads the current row before moveToNext, so the first object comes from wherever
        // execRawQuery leaves the cursor.
        if (cursor.getCount() > 0) {
            do {
                objCallDetails = new StoreCallDetails();
                objCallDetails = getObjectFromCursor(cursor);
                unsentCallDetails.add(objCallDetails);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return unsentCallDetails;
    }

    public void updateLocal(StoreCallDetails call) {
        // Rows are matched by project, store, user and call time rather than row id. Every unsent
        // row for that combination is marked sent.
        ContentValues values = new ContentValues();
        values.put(SENT_FLAG, 1);
        // The call time is bound as a selection argument, while the numeric ids are concatenated
        // into the clause. The sent_flag = 0 term leaves rows already marked sent untouched.
        String whereClause = PROJECT_ID + " = " + call.getProjectId() + " AND " + STORE_ID
                + " = " + call.getStoreId() + " AND " + USER_ID + " = " + call.getUserId() +
                " AND " + CALL_TIME + " = ?" +
                " AND " + SENT_FLAG + " = 0";
        objDatabase.getWritableDB().update(TABLE_STORE_CALL_DETAILS, values, whereClause, new String[]{call.getCallTime()});
    }

}
