/*
 * Keeps a local copy of status records per user in the SQLite table tbl_fresh_desk_status, through
 * the objDatabase helper inherited from BaseDao. insertList turns each response into ContentValues
 * through getContentValues and writes it with insertRow. Each row is stamped with the user id from
 * CurrentUserDetails, not with a value from the object. fetchFreshDeskStatusList, getStatusName
 * and getStatusStage read rows back by a user id the caller passes, so it must match the id that
 * was current at write time. deleteFreshDeskStatusData clears the table for every user.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.callCenterModule.FreshDeskStatusResponse;

import java.util.ArrayList;
import java.util.List;

public class TblFreshDeskStatusDao extends BaseDao<FreshDeskStatusResponse> {
    private static final String TAG = TblFreshDeskStatusDao.class.getSimpleName();

    private static final String TABLE_FRESH_DESK_STATUS = "tbl_fresh_desk_status";
    private static final String USER_ID = "user_id";
    private static final String STATUS_ID = "status_id";
    private static final String STATUS_NAME = "status_name";
    private static final String STATUS_ORDER = "status_order";
    private static final String STATUS_STAGE = "status_stage";
    private static final String BUCKET_TYPE = "bucket_type";
    private static final String REASON_ID_LIST = "reason_ids";

    /**
     * No column is a key, so inserting the same status twice stores two rows; status_order,
     * status_stage and reason_ids are the only columns allowed to be null.
     */
    public static final String CREATE_TABLE_FRESH_DESK_STATUS = "create table "
            + TABLE_FRESH_DESK_STATUS + "(" + USER_ID + " integer not null, "
            + STATUS_ID + " integer not null, "
            + STATUS_NAME + " text not null, "
            + STATUS_ORDER + " integer, "
            + STATUS_STAGE + " text, "
            + BUCKET_TYPE + " text not null, "
            + REASON_ID_LIST + " text" + "); ";

    public TblFreshDeskStatusDao(Context context) {
        super(context);
    }

    public TblFreshDeskStatusDao() {
        super();
    }

    /**
     * Builds one row; user_id comes from the signed-in user held by CurrentUserDetails, so the
     * response object itself never decides which user owns the row.
     */
    private ContentValues getContentValues(FreshDeskStatusResponse tblFreshDeskStatusDetails) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, CurrentUserDetails.getUserId());
        values.put(STATUS_ID, tblFreshDeskStatusDetails.getStatusId());
        values.put(STATUS_NAME, tblFreshDeskStatusDetails.getStatusName());
        values.put(STATUS_ORDER, tblFreshDeskStatusDetails.getOrder());
        values.put(STATUS_STAGE, tblFreshDeskStatusDetails.getStage());
        values.put(BUCKET_TYPE, tblFreshDeskStatusDetails.getBucketType());
        values.put(REASON_ID_LIST, tblFreshDeskStatusDetails.getReasonIdList());
        return values;
    }

    /**
     * Maps the cursor's current row back to a response; user_id is not copied back, and columns
     * are found by name, so the column order of the SELECT does not matter.
     */
    @Override
    protected FreshDeskStatusResponse cursorToObjectType(Cursor cursor) {
        FreshDeskStatusResponse tblFreshDeskStatusDetails = new FreshDeskStatusResponse();
        tblFreshDeskStatusDetails.setStatusId(cursor.getInt(cursor.getColumnIndexOrThrow(STATUS_ID)));
        tblFreshDeskStatusDetails.setStatusName(cursor.getString(cursor.getColumnIndexOrThrow(STATUS_NAME)));
        tblFreshDeskStatusDetails.setOrder(cursor.getInt(cursor.getColumnIndexOrThrow(STATUS_ORDER)));
        tblFreshDeskStatusDetails.setStage(cursor.getString(cursor.getColumnIndexOrThrow(STATUS_STAGE)));
        tblFreshDeskStatusDetails.setReasonIdList(cursor.getString(cursor.getColumnIndexOrThrow(REASON_ID_LIST)));
        tblFreshDeskStatusDetails.setBucketType(cursor.getString(cursor.getColumnIndexOrThrow(BUCKET_TYPE)));
        return tblFreshDeskStatusDetails;
    }

    /**
     * Writes the status list first, then the reasons list, into the same table. A null or empty
     * status list returns before anything is written, so the reasons list is skipped too.
     * Otherwise reasonsDataResponses must be non-null, because its size is read directly.
     */
    public void insertList(List<FreshDeskStatusResponse> freshDeskStatusResponses, List<FreshDeskStatusResponse> reasonsDataResponses) {
        if (freshDeskStatusResponses == null || freshDeskStatusResponses.size() == 0)
            return;

        for (int i = 0; i < freshDeskStatusResponses.size(); i++)
            insertRow(freshDeskStatusResponses.get(i));

        for (int i=0;i < reasonsDataResponses.size();i++)
            insertRow(reasonsDataResponses.get(i));

    }

    /**
     * Converts then writes a single record; both loops in insertList go through here.
     */
    private void insertRow(FreshDeskStatusResponse freshDeskStatusResponse) {
        ContentValues contentValues = getContentValues(freshDeskStatusResponse);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_FRESH_DESK_STATUS);
    }


    /**
     * Has no WHERE clause, so rows of all users are removed, not only the current user's.
     */
    public void deleteFreshDeskStatusData() {
        objDatabase.executeUpdate("DELETE from " + TABLE_FRESH_DESK_STATUS + ";");
    }

    /**
     * Returns an empty list, not null, when the user has no rows. The do-while maps the row the
     * cursor is on before calling moveToNext and ends when moveToNext returns false past the last
     * row; the cursor is closed before returning.
     */
    public List<FreshDeskStatusResponse> fetchFreshDeskStatusList(int userId){
        List<FreshDeskStatusResponse> tblFreshDeskStatusDetailsList = new ArrayList<FreshDeskStatusResponse>();
        String selectQuery = "SELECT * FROM " +  TABLE_FRESH_DESK_STATUS + " WHERE " + USER_ID + " = "
                + userId + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            do {
                FreshDeskStatusResponse tblFreshDeskStatusDetails = cursorToObjectType(cursor);
                tblFreshDeskStatusDetailsList.add(tblFreshDeskStatusDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tblFreshDeskStatusDetailsList;
    }

    /**
     * Returns null when no row matches. Status ids are not unique, so several rows can match, and
     * only the row the cursor is on is read.
     */
    public String getStatusName(int statusId, int userId){
        String statusName= null;
        String selectQuery = "SELECT " + STATUS_NAME + " FROM " +  TABLE_FRESH_DESK_STATUS + " WHERE " + STATUS_ID + " = " + statusId + " AND "
                + USER_ID + " = " + userId + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            statusName = cursor.getString(cursor.getColumnIndexOrThrow(STATUS_NAME));
        }
        cursor.close();
        return statusName;
    }

    /**
     * Same lookup as getStatusName, but for the stage column; the result is null when no row
     * matches.
     */
    public String getStatusStage(int statusId, int userId){
        String statusStage = null;
        String selectQuery = "SELECT " + STATUS_STAGE + " FROM " +  TABLE_FRESH_DESK_STATUS + " WHERE " + STATUS_ID + " = " + statusId + " AND "
                + USER_ID + " = " + userId + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            statusStage = cursor.getString(cursor.getColumnIndexOrThrow(STATUS_STAGE));
        }
        cursor.close();
        return statusStage;
    }
}
