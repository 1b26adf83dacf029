/*
 * Caches a list of reason id and name pairs per user in a local table and reads them back by user
 * and by a set of reason ids. insertList writes each item through insertRow, which stamps the
 * current user from CurrentUserDetails. fetchFreshDeskReasonList turns each row into an object
 * through cursorToObjectType. deleteFreshDeskReasonData empties the whole table, for every user.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.callCenterModule.FreshDeskReasonResponse;

import java.util.ArrayList;
import java.util.List;

public class TblFreshDeskReasonDao extends BaseDao<FreshDeskReasonResponse> {

    //region Table and Field Names
    private static final String TABLE_FRESH_DESK_REASON = "tbl_fresh_desk_reason";
    private static final String TAG = "TblFreshDeskReasonDao";
    private static final String USER_ID = "user_id";
    private static final String REASON_ID = "reason_id";
    private static final String REASON_NAME = "reason_name";
    //endregion

    /**
     * Create Table query
     */
    public static final String CREATE_TABLE_FRESH_DESK_REASON = "create table " + TABLE_FRESH_DESK_REASON + "(" +
            USER_ID + " integer not null, " + REASON_ID + " integer not null, " + REASON_NAME + " text not null); ";


    public TblFreshDeskReasonDao(Context pContext) {
        super(pContext);
    }

    public TblFreshDeskReasonDao() {
        super();
    }

    /**
     * @param fdr FreshDeskReasonResponse
     * @return ContentValues
     */
    private ContentValues getContentValues(FreshDeskReasonResponse fdr) {
        ContentValues cv = new ContentValues();
        // The user id comes from CurrentUserDetails at insert time, not from the response object,
        // so rows belong to whoever is logged in when insertList runs.
        cv.put(USER_ID, CurrentUserDetails.getUserId());
        cv.put(REASON_ID, fdr.getReasonId());
        cv.put(REASON_NAME, fdr.getReason());
        return cv;
    }

    /**
     * Copies back only the reason id and name; the stored user id is not carried into the object.
     */
    @Override
    protected FreshDeskReasonResponse cursorToObjectType(Cursor cursor) {
        FreshDeskReasonResponse fdr = new FreshDeskReasonResponse();
        fdr.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)));
        fdr.setReason(cursor.getString(cursor.getColumnIndexOrThrow(REASON_NAME)));
        return fdr;
    }

    /**
     * Insert list into local db
     * @param freshDeskReasonResponseList list of Fresh desk Reason Response
     */
    public void insertList(List<FreshDeskReasonResponse> freshDeskReasonResponseList) {
        // A null or empty list writes nothing. There is no unique key, so inserting the same list
        // twice stores duplicate rows unless deleteFreshDeskReasonData runs first.
        if (freshDeskReasonResponseList != null && freshDeskReasonResponseList.size() != 0) {
            for (int i = 0; i < freshDeskReasonResponseList.size(); i++) {
                insertRow(freshDeskReasonResponseList.get(i));
            }
        }
    }

    /**
     * Insert Row to local db
     * @param fdr FreshDeskReasonResponse
     */
    private void insertRow(FreshDeskReasonResponse fdr) {
        ContentValues cv = getContentValues(fdr);
        objDatabase.WriteOrThrowSingleRecord(cv, TABLE_FRESH_DESK_REASON);
    }

    /**
     * delete data
     */
    public void deleteFreshDeskReasonData() {
        objDatabase.executeUpdate("DELETE from " + TABLE_FRESH_DESK_REASON + ";");
    }

    /**
     * Fetch list
     * @param userId User Id
     * @param reasonIds Reason ids
     * @return Fresh desk reason list
     */
    public List<FreshDeskReasonResponse> fetchFreshDeskReasonList(int userId, String reasonIds) {

        List<FreshDeskReasonResponse> freshDeskReasonList = new ArrayList<>();

        // reasonIds is placed as-is inside IN (...), so it must be a comma-separated list of
        // numbers; for example, "1,4" returns only rows with reason id 1 or 4 for that user.
        String query = "SELECT * FROM " + TABLE_FRESH_DESK_REASON + " WHERE " + USER_ID + " = " +
                userId + " AND " + REASON_ID + " IN (" + reasonIds + ");";

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            do {
                freshDeskReasonList.add(cursorToObjectType(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return freshDeskReasonList;
    }
}
