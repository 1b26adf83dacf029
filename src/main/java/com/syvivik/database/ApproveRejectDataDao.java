/*
 * Keeps approve/reject requests in a local table: insertData adds one row per request stamped with
 * the current project, fetchApprovedRejectedData reads back the store activity ids of one row, and
 * deleteRecord empties the table.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.ApproveRejectModel.ApproveRejectRequestModel;

public class ApproveRejectDataDao extends BaseDao<ApproveRejectRequestModel> {
    private static final String TAG = ApproveRejectDataDao.class.getSimpleName();

    private static final String TBL_APPROVE_REJECT_DAO = "tbl_approve_reject_dao";
    private static final String COL_ID = "_id";
    private static final String COL_PROJECT_ID = "project_id";
    private static final String COL_STORE_ACTIVITY_ID = "store_activity_id";
    private static final String COL_APPROVAL_STATUS = "approval_status";

    /**
     * store_activity_id is a text column, so whatever getStoreActivitiesIds returns is stored as
     * one string value.
     */
    public static final String CREATE_TABLE_APPROVE_REJECT = "create table if not exists " +
            TBL_APPROVE_REJECT_DAO +
            "(" + COL_ID + " integer primary key autoincrement" +
            ", " + COL_PROJECT_ID + " long not null" +
            ", " + COL_STORE_ACTIVITY_ID + " text not null" +
            ", " + COL_APPROVAL_STATUS + " integer not null" +
            " );";

    public ApproveRejectDataDao() {
    }

    public void insertData(ApproveRejectRequestModel approveRejectRequestModel) {
        ContentValues cv = new ContentValues();
        // The project comes from CurrentUserDetails at insert time, not from the model, so a row
        // takes the project that is current when it is saved.
        cv.put(COL_PROJECT_ID, CurrentUserDetails.getProjectId());
        cv.put(COL_APPROVAL_STATUS, approveRejectRequestModel.getApprovalStatus());
        cv.put(COL_STORE_ACTIVITY_ID, approveRejectRequestModel.getStoreActivitiesIds());
        objDatabase.WriteSingleRecord(cv, TBL_APPROVE_REJECT_DAO);
    }
    public void deleteRecord(){
        // With no WHERE clause, this removes every row for all projects.
        objDatabase.getWritableDB().execSQL("delete from "+TBL_APPROVE_REJECT_DAO);
    }

    public String fetchApprovedRejectedData(){
        String storeActivityIds="";
        String query1="SELECT * FROM "+TBL_APPROVE_REJECT_DAO;
        Cursor cursor= objDatabase.execRawQuery(query1);
        // Reads only the row the cursor is on, so it relies on execRawQuery returning a cursor
        // already on its first row; with no rows the empty string is returned.
        if (cursor.getCount() > 0) {
            storeActivityIds=cursor.getString(cursor.getColumnIndexOrThrow(COL_STORE_ACTIVITY_ID)) ;
        }
        cursor.close();
        return storeActivityIds;
    }
}
