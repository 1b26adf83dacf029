/*
 * Keeps a local table of attendance remarks, each tied to an attendance status and a project, and
 * reads back those whose remark and mapping flags are both 1. Rows are written either as a bulk
 * load or through insertUpdateDelete, which replaces a matching row one record at a time. Both
 * write paths go through the private insert, and both reads build model objects from the cursor
 * field by field.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.TblAttendanceRemarks;

import java.util.ArrayList;
import java.util.List;

public class TblAttendanceRemarksDao extends BaseDao<TblAttendanceRemarks> {

    public static final String TABLE_ATTENDANCE_REMARKS = "tbl_attendance_remarks";
    public static final String ATTENDANCE_REMARKS = "attendance_remarks";
    public static final String ATTENDANCE_REMARKS_ID = "attendance_remarks_id";
    public static final String ATTENDANCE_STATUS_ID = "attendance_status_id";
    public static final String IS_REMARK_ACTIVE = "is_remark_active";
    public static final String IS_MAPPING_ACTIVE = "is_mapping_active";
    public static final String PROJECT_ID = "project_id";
    public static final String _ID = "id";

    /**
     * The schema has no unique constraint on remark id, status id and project id, so one row per
     * combination holds only when callers use insertUpdateDelete rather than insertMasterLocal for
     * incremental updates.
     */
    public static final String CREATE_TABLE_ATTENDANCE_REMARKS_QUERY = "create table if not exists " + TABLE_ATTENDANCE_REMARKS + "("
            + _ID + " integer primary key autoincrement, "
            + ATTENDANCE_REMARKS + " text not null, "
            + ATTENDANCE_REMARKS_ID + " int not null, "
            + ATTENDANCE_STATUS_ID + " int not null, "
            + IS_REMARK_ACTIVE + " int not null, "
            + IS_MAPPING_ACTIVE + " int not null, "
            + PROJECT_ID + " integer not null);";



    public TblAttendanceRemarksDao(Context context) {
        super(context);
    }

    public TblAttendanceRemarksDao() {
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_ATTENDANCE_REMARKS);
    }

    /**
     * Returns true when any insert in the list reports -1, and false when every insert succeeds or
     * the list is empty. Nothing is deleted first, so loading the same records twice stores each
     * twice unless deleteMastLocal runs before.
     */
    public boolean insertMasterLocal(List<TblAttendanceRemarks> assetList) {
        boolean isInserted = false;
        for (TblAttendanceRemarks asset : assetList) {
            long affectedRaw = insert(asset);
            if (affectedRaw == -1) {
                isInserted = true;
            }

        }
        return isInserted;
    }

    /**
     * For each record, first deletes rows with the same remark id, project id and status id, then
     * inserts it, so repeating a record replaces it instead of duplicating it. Returns true if any
     * insert reports -1. Inactive records are still stored and are only filtered out on read.
     */
    public boolean insertUpdateDelete(List<TblAttendanceRemarks> assetList) {
        boolean isInserted = false;
        for (TblAttendanceRemarks asset : assetList) {
            String query = "DELETE FROM " + TABLE_ATTENDANCE_REMARKS + " WHERE "
                    + ATTENDANCE_REMARKS_ID + " = " + asset.getAttendanceRemarksId() + " AND "
                    + PROJECT_ID + " = " + asset.getProjectId() + " AND "
                    + ATTENDANCE_STATUS_ID + " = " + asset.getAttendanceStatusId();

            objDatabase.executeUpdate(query);

            long affectedRaw = insert(asset);
            if (affectedRaw == -1) {
                isInserted = true;
            }

        }
        return isInserted;
    }

    /**
     * The autoincrement id column is left out so the database assigns it; the result of
     * WriteSingleRecord is passed through and both callers treat -1 as a failed insert.
     */
    private long insert(TblAttendanceRemarks remarks) {

        ContentValues values = new ContentValues();
        values.put(ATTENDANCE_REMARKS, remarks.getAttendanceRemarks());
        values.put(ATTENDANCE_REMARKS_ID, remarks.getAttendanceRemarksId());
        values.put(ATTENDANCE_STATUS_ID, remarks.getAttendanceStatusId());
        values.put(IS_REMARK_ACTIVE, remarks.getIsRemarkActive());
        values.put(IS_MAPPING_ACTIVE, remarks.getIsMappingActive());
        values.put(PROJECT_ID, remarks.getProjectId());

        return objDatabase.WriteSingleRecord(values, TABLE_ATTENDANCE_REMARKS);
    }

    /**
     * The first argument filters attendance_status_id and the second project_id, the reverse order
     * of fetchRemarksListUsingProjectId, which builds the same query. Example: fetchRemarksList(3,
     * 12) returns active remarks mapped to status 3 in project 12.
     */
    public List<TblAttendanceRemarks> fetchRemarksList(int attendanceType, int projectId) {
        List<TblAttendanceRemarks> remarksList = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_ATTENDANCE_REMARKS + " WHERE " + ATTENDANCE_STATUS_ID + " = " + attendanceType +
                " AND " + PROJECT_ID + " = " + projectId + " AND " + IS_MAPPING_ACTIVE + " = 1 AND " + IS_REMARK_ACTIVE + " = 1";
        Cursor cursor = objDatabase.execRawQuery(query);
        // The do-while reads the row the cursor is on before moving, so it relies on the cursor
        // already being at its first row; an empty result skips the loop and returns an empty
        // list.
        if (cursor.getCount() > 0) {
            do {
                TblAttendanceRemarks attendanceRemarks = new TblAttendanceRemarks();
                attendanceRemarks.setAttendanceRemarks(cursor.getString(cursor.getColumnIndexOrThrow(ATTENDANCE_REMARKS)));
                attendanceRemarks.setAttendanceRemarksId(cursor.getInt(cursor.getColumnIndexOrThrow(ATTENDANCE_REMARKS_ID)));
                attendanceRemarks.setAttendanceStatusId(cursor.getInt(cursor.getColumnIndexOrThrow(ATTENDANCE_STATUS_ID)));
                attendanceRemarks.setIsMappingActive(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MAPPING_ACTIVE)));
                attendanceRemarks.setIsRemarkActive(cursor.getInt(cursor.getColumnIndexOrThrow(IS_REMARK_ACTIVE)));
                attendanceRemarks.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));

                remarksList.add(attendanceRemarks);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return remarksList;
    }

    /**
     * Takes project id first and status second; otherwise its filter and mapping match
     * fetchRemarksList, so a change to one usually needs the same change in the other.
     */
    public List<TblAttendanceRemarks> fetchRemarksListUsingProjectId(int projectId, int status) {
        List<TblAttendanceRemarks> remarksList = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_ATTENDANCE_REMARKS + " WHERE "
                + PROJECT_ID + " = " + projectId + " AND "
                + ATTENDANCE_STATUS_ID + " = " + status + " AND "
                + IS_MAPPING_ACTIVE + " = 1 AND "
                + IS_REMARK_ACTIVE + " = 1";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                TblAttendanceRemarks attendanceRemarks = new TblAttendanceRemarks();
                attendanceRemarks.setAttendanceRemarks(cursor.getString(cursor.getColumnIndexOrThrow(ATTENDANCE_REMARKS)));
                attendanceRemarks.setAttendanceRemarksId(cursor.getInt(cursor.getColumnIndexOrThrow(ATTENDANCE_REMARKS_ID)));
                attendanceRemarks.setAttendanceStatusId(cursor.getInt(cursor.getColumnIndexOrThrow(ATTENDANCE_STATUS_ID)));
                attendanceRemarks.setIsMappingActive(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MAPPING_ACTIVE)));
                attendanceRemarks.setIsRemarkActive(cursor.getInt(cursor.getColumnIndexOrThrow(IS_REMARK_ACTIVE)));
                attendanceRemarks.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));

                remarksList.add(attendanceRemarks);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return remarksList;
    }
}
