/*
 * Keeps a per-project list of signage status choices with an active flag. It offers wiping the
 * table, inserting a list while reporting failures, and reading the active choices for the
 * signed-in user's project. insertUpdateDelete takes a list and removes the stored rows that match
 * each item's signage and project id. All SQL runs through the inherited objDatabase.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblSignageStatus;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class TblSignageStatusDao extends BaseDao<TblSignageStatus> {
    public static final String TABLE_SIGNAGE_STATUS = "tbl_signage_status";

    // Columns
    private static final String COLUMN_SIGNAGE_STATUS_ID = "_id";
    private static final String COLUMN_SIGNAGE_STATUS_SIGNAGE_ID = "signage_id";
    private static final String COLUMN_SIGNAGE_STATUS_SIGNAGE_STATUS = "signage_status";
    public static final String COLUMN_SIGNAGE_STATUS_PROJECT_ID = "project_id";
    private static final String COLUMN_SIGNAGE_STATUS_IS_ACTIVE = "is_active";


    /**
     * No constraint makes signage_id unique per project, so repeated inserts add duplicate rows,
     * and the delete in insertUpdateDelete removes them all.
     */
    public static final String TABLE_SIGNAGE_STATUS_CREATE = " create table if not exists " + TABLE_SIGNAGE_STATUS + " ( "

            + COLUMN_SIGNAGE_STATUS_ID
            + " integer primary key autoincrement, "

            + COLUMN_SIGNAGE_STATUS_SIGNAGE_ID
            + " integer not null, "

            + COLUMN_SIGNAGE_STATUS_SIGNAGE_STATUS
            + " text not null, "

            + COLUMN_SIGNAGE_STATUS_PROJECT_ID
            + " integer not null, "

            + COLUMN_SIGNAGE_STATUS_IS_ACTIVE
            + " integer not null); ";

    public TblSignageStatusDao() {
    }

    /**
     * Hands the context to BaseDao; the no-argument constructor leaves that to BaseDao's own
     * default.
     */
    public TblSignageStatusDao(Context context) {
        super(context);
    }

    /**
     * Delete signage status data.
     */
    public void deleteSignageStatusLocal() {
        objDatabase.DeleteAllRecord(TABLE_SIGNAGE_STATUS);
    }

    /**
     * This method inserts signage status into database
     */
    private long insertSignageStatusLocal(TblSignageStatus base_dao) {
        // Returns the row id from WriteSingleRecord, which the list overload treats as failed when
        // it is -1.
        ContentValues values = getSignageStatusContentValues(base_dao);
        return objDatabase.WriteSingleRecord(values, TABLE_SIGNAGE_STATUS);
    }

    /**
     * This method create object of content values
     */
    private ContentValues getSignageStatusContentValues(TblSignageStatus base_dao) {

        ContentValues values = new ContentValues();

        values.put(COLUMN_SIGNAGE_STATUS_SIGNAGE_ID, base_dao.getSignageId());
        values.put(COLUMN_SIGNAGE_STATUS_PROJECT_ID, base_dao.getProjectId());
        values.put(COLUMN_SIGNAGE_STATUS_IS_ACTIVE, base_dao.getIsActive());
        values.put(COLUMN_SIGNAGE_STATUS_SIGNAGE_STATUS, base_dao.getSignageStatus());

        return values;
    }


    /**
     * This is used to return the List of Signage Status
     */
    public List<TblSignageStatus> fetchSignageStatusListCursor() {

        // Columns are aliased to id and display_text, the names the loop reads. The project comes
        // from CurrentUserDetails at call time, and rows with is_active other than 1 are left out.
        String query = " SELECT signage_id as id, signage_status as display_text FROM " + TABLE_SIGNAGE_STATUS
                + " WHERE is_active = 1" + " AND " + COLUMN_SIGNAGE_STATUS_PROJECT_ID + " = "
                + CurrentUserDetails.getProjectId() + "; ";

        Cursor cursor = objDatabase.execRawQuery(query);
        List<TblSignageStatus> tblSignageStatus = new ArrayList<TblSignageStatus>();

        // With no match the list is returned empty, not null.
        if (cursor.getCount() > 0) {
            do {

                TblSignageStatus signageStatus = new TblSignageStatus();
                signageStatus.setSignageId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                signageStatus.setSignageStatus(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
                tblSignageStatus.add(signageStatus);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return tblSignageStatus;
    }


    /**
     * Inserts every signage status of the list; returns true if any insert failed.
     */
    public boolean insertSignageStatusLocal(List<TblSignageStatus> model) {
        // A failed row does not stop the loop, so the rest are still inserted. An empty list gives
        // false.
        boolean isError = false;
        for (TblSignageStatus signageStatus : model) {
            long rowId = insertSignageStatusLocal(signageStatus);
            if (rowId == -1) {
                isError = true;
            }
        }

        return isError;
    }


    /**
     * Deletes the stored rows matching each model's signage_id and project_id, one statement per
     * model; the result is false for any input.
     */
    public boolean insertUpdateDelete(List<TblSignageStatus> model) {
        String query = "";

        for (TblSignageStatus signageStatus : model) {

            // 1. Delete the matching record
            query = "DELETE FROM " + TABLE_SIGNAGE_STATUS
                    + " WHERE " + COLUMN_SIGNAGE_STATUS_SIGNAGE_ID + " = " + signageStatus.getSignageId()
                    + " AND " + COLUMN_SIGNAGE_STATUS_PROJECT_ID + " = " + signageStatus.getProjectId();
            // Both ids are concatenated as numbers into the statement.
            objDatabase.executeUpdate(query);

            signageStatus.getIsActive();
        }
        return false;
    }


}
