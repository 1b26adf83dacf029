/*
 * Stores attendance status definitions per project with integer flags for future, sign-out,
 * backdated, present, image, remarks and restriction rules. It answers queries that pick statuses
 * by those flags for the project returned by CurrentUserDetails.getProjectId(). Most list reads
 * try the current project first and, when it has no matching rows, fall back to rows stored with
 * project id 0. Writes go through the private insert, either as a bulk load or as per-record
 * replacement that skips records whose status is not 1. List reads hand non-empty cursors to
 * convertCursorToObjectList, which closes them, and close empty cursors themselves.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.TblAttendanceType;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class TblAttendanceTypeDao extends BaseDao<TblAttendance> {

    public static final String TABLE_ATTENDANCE_STATUS = "tbl_attendance_status";
    private static final String COLUMN_ATTENDANCESTATUS_ID = "_id";
    private static final String COLUMN_ATTENDANCESTATUS_ATTENDANCE_ID = "attendance_id";
    private static final String COLUMN_ATTENDANCESTATUS_NAME = "attendance_name";
    public static final String PROJECT_ID = "project_id";
    private static final String PRESENT_FLAG = "present_flag";
    private static final String FUTURE_ATTENDANCE = "future_attendance";
    private static final String SIGN_OUT = "sign_out";
    private static final String IMAGE_MANDATORY = "image_mandatory";
    private static final String RESTRICT_ATTENDANCE = "restrict_attendance";
    private static final String REMARKS_MANDATORY_FLAG = "remarks_mandatory";
    private static final String COLUMN_BACKDATED_FLAG = "backdated_flag";

    /**
     * There is no unique constraint on attendance id and project id; insertUpdateDelete keeps that
     * pair unique by deleting before inserting.
     */
    public static final String CREATE_TABLE_ATTENDANCE_QUERY = "create table if not exists " + TABLE_ATTENDANCE_STATUS + "("
            + COLUMN_ATTENDANCESTATUS_ID + " integer primary key autoincrement, "
            + COLUMN_ATTENDANCESTATUS_NAME + " text not null, "
            + COLUMN_ATTENDANCESTATUS_ATTENDANCE_ID + " integer not null, "
            + PROJECT_ID + " integer not null, "
            + FUTURE_ATTENDANCE + " integer not null, "
            + SIGN_OUT + " integer not null, "
            + IMAGE_MANDATORY + " integer not null, "
            + PRESENT_FLAG + " integer not null, "
            + REMARKS_MANDATORY_FLAG + " integer not null, "
            + RESTRICT_ATTENDANCE + " integer not null, "
            + COLUMN_BACKDATED_FLAG + " integer not null);";
    private static final String TAG = "TblAttendanceTypeDao";

    public TblAttendanceTypeDao() {

    }
    public TblAttendanceTypeDao(Context context) {
        super(context);
    }

    /**
     * Returns true if any insert reports -1, and false otherwise, including for an empty list.
     * Nothing is deleted first, so repeated loads add duplicate rows unless deleteMastLocal runs
     * before.
     */
    public boolean insertMasterLocal(List<TblAttendanceType> attendanceList) {
        boolean insertFailed = false;
        for (TblAttendanceType attendance : attendanceList) {
            long affectedRaw = insert(attendance);
            if (affectedRaw == -1) {
                insertFailed = true;
            }

        }
        return insertFailed;
    }

    /**
     * Each record first removes stored rows with its attendance id and project id, and is inserted
     * again only when getStatus() is 1, so a record with any other status acts as a delete.
     * Example: a record with attendance id 4, project 7 and status 0 leaves no row for that pair.
     */
    public boolean insertUpdateDelete(List<TblAttendanceType> attendanceList) {
        boolean insertFailed = false;
        for (TblAttendanceType attendance : attendanceList) {
            String query = "DELETE FROM " + TABLE_ATTENDANCE_STATUS + " WHERE "
                    + COLUMN_ATTENDANCESTATUS_ATTENDANCE_ID + " = " + attendance.getAttendanceId() + " AND "
                    + PROJECT_ID + " = " + attendance.getProjectId();
            objDatabase.executeUpdate(query);


            if(attendance.getStatus()==1){
                long affectedRaw = insert(attendance);
                if (affectedRaw == -1) {
                    insertFailed = true;
                }
            }

        }
        return insertFailed;
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_ATTENDANCE_STATUS);
    }


    private long insert(TblAttendanceType attendance) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_ATTENDANCESTATUS_NAME, attendance.getAttendanceName());
        values.put(COLUMN_ATTENDANCESTATUS_ATTENDANCE_ID, attendance.getAttendanceId());
        values.put(PROJECT_ID, attendance.getProjectId());
        values.put(PRESENT_FLAG, attendance.getPresentFlag());
        values.put(FUTURE_ATTENDANCE, attendance.getFutureAttendance());
        values.put(SIGN_OUT, attendance.getSignOut());
        values.put(IMAGE_MANDATORY, attendance.getImageMandatory());
        values.put(RESTRICT_ATTENDANCE, attendance.getRestrictAttendance());
        values.put(REMARKS_MANDATORY_FLAG, attendance.getRemarksMandatoryFlag());
        values.put(COLUMN_BACKDATED_FLAG, attendance.getBackDatedFlag());
        return objDatabase.WriteSingleRecord(values, TABLE_ATTENDANCE_STATUS);
    }


    /**
     * Returns statuses that are not future, not sign-out and not backdated for the current
     * project. When none match, it falls back to project id 0, and that fallback query does not
     * filter on the backdated flag.
     */
    public List<TblAttendanceType> fetchAttendanceStatusListCursor() {
        String attendanceStatusSelectQuery = "SELECT * FROM " + TABLE_ATTENDANCE_STATUS
                + " WHERE " + FUTURE_ATTENDANCE + " = 0 AND "
                + SIGN_OUT + " = 0 AND "
                + COLUMN_BACKDATED_FLAG + " = 0 AND "
                + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();

        List<TblAttendanceType> attendanceList = new ArrayList<>();

        Cursor cursor = objDatabase.execRawQuery(attendanceStatusSelectQuery);
        // When the first query has rows, convertCursorToObjectList closes the cursor; only the
        // empty branch closes it here, before the fallback query runs.
        if (cursor.getCount() > 0) {
            attendanceList = convertCursorToObjectList(cursor);
        } else {
            cursor.close();
            String query = "SELECT * FROM " + TABLE_ATTENDANCE_STATUS +
                    " WHERE " + FUTURE_ATTENDANCE + " = 0 AND "
                    + SIGN_OUT + " = 0 AND "
                    + PROJECT_ID + " = 0";
            Cursor cursor1 = objDatabase.execRawQuery(query);
            if (cursor1.getCount() > 0) {
                attendanceList = convertCursorToObjectList(cursor1);
            } else {
                cursor1.close();
            }
        }
        return attendanceList;
    }

    /**
     * Matches fetchAttendanceStatusListCursor except that the backdated flag is never filtered, so
     * backdated statuses are included in both the project query and the project 0 fallback.
     */
    public List<TblAttendanceType> fetchBackdatedAttendanceType() {
        String attendanceStatusSelectQuery = "SELECT * FROM " + TABLE_ATTENDANCE_STATUS
                + " WHERE " + FUTURE_ATTENDANCE + " = 0 AND "
                + SIGN_OUT + " = 0 AND "
                + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();

        List<TblAttendanceType> attendanceList = new ArrayList<>();

        Cursor cursor = objDatabase.execRawQuery(attendanceStatusSelectQuery);
        if (cursor.getCount() > 0) {
            attendanceList = convertCursorToObjectList(cursor);
        } else {
            cursor.close();
            String query = "SELECT * FROM " + TABLE_ATTENDANCE_STATUS +
                    " WHERE " + FUTURE_ATTENDANCE + " = 0 AND "
                    + SIGN_OUT + " = 0 AND "
                    + PROJECT_ID + " = 0";
            Cursor cursor1 = objDatabase.execRawQuery(query);
            if (cursor1.getCount() > 0) {
                attendanceList = convertCursorToObjectList(cursor1);
            } else {
                cursor1.close();
            }
        }
        return attendanceList;
    }

    /**
     * Returns sign-out statuses for the current project. If there are none, it checks whether the
     * project has any ordinary (non-future, non-sign-out) statuses, and if so returns the empty
     * list without consulting project 0. Project 0 sign-out rows are used only when the current
     * project has no rows of either kind.
     */
    public List<TblAttendanceType> fetchSignOutStatusListCursor() {
        String attendanceStatusSelectQuery = "SELECT * FROM " + TABLE_ATTENDANCE_STATUS
                + " WHERE " + FUTURE_ATTENDANCE + " = 0 AND "
                + SIGN_OUT + " = 1 AND "
                + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();

        List<TblAttendanceType> signOutStatus = new ArrayList<>();

        Cursor cursor = objDatabase.execRawQuery(attendanceStatusSelectQuery);
        if (cursor.getCount() > 0) {
            signOutStatus = convertCursorToObjectList(cursor);
        } else {
            cursor.close();
            String query = "SELECT * FROM " + TABLE_ATTENDANCE_STATUS
                    + " WHERE " + FUTURE_ATTENDANCE + " = 0 AND "
                    + SIGN_OUT + " = 0 AND "
                    + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
            Cursor cursor1 = objDatabase.execRawQuery(query);
            // Only the row count matters here; the cursor is closed without reading any row.
            if (cursor1.getCount() > 0) {
                cursor1.close();
                return signOutStatus;
            }
            cursor1.close();

            String query1 = "SELECT * FROM " + TABLE_ATTENDANCE_STATUS +
                    " WHERE " + FUTURE_ATTENDANCE + " = 0 AND "
                    + SIGN_OUT + " = 1 AND "
                    + PROJECT_ID + " = 0";
            Cursor cursor2 = objDatabase.execRawQuery(query1);
            if (cursor2.getCount() > 0) {
                signOutStatus = convertCursorToObjectList(cursor2);
            } else {
                cursor2.close();
            }
        }
        return signOutStatus;
    }


    /**
     * Returns statuses with the future flag set for the current project, falling back to project 0
     * rows with the flag set when the project has none. The sign-out flag is not filtered here.
     */
    public ArrayList<TblAttendanceType> getFutureAttendanceStatus() {
        String selectQuery = "select * from " + TABLE_ATTENDANCE_STATUS
                + "  where  " + FUTURE_ATTENDANCE + " = 1 AND "
                + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
        ArrayList<TblAttendanceType> attendenceList = new ArrayList<>();

        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            attendenceList = convertCursorToObjectList(cursor);
        } else {
            cursor.close();
            String query = "SELECT * FROM " + TABLE_ATTENDANCE_STATUS +
                    " WHERE " + FUTURE_ATTENDANCE + " = 1 AND "
                    + PROJECT_ID + " = 0";
            Cursor cursor1 = objDatabase.execRawQuery(query);
            if (cursor1.getCount() > 0) {
                attendenceList = convertCursorToObjectList(cursor1);
            } else {
                cursor1.close();
            }
        }
        return attendenceList;
    }

    /**
     * Reads the row the cursor is on before advancing, so the cursor must already be on its first
     * row. It closes the cursor only when there were rows, which is why every caller closes empty
     * cursors in its own else branch.
     */
    private ArrayList<TblAttendanceType> convertCursorToObjectList(Cursor cursor) {

        ArrayList<TblAttendanceType> objectList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {

                TblAttendanceType obj = getObjectFromCursor(cursor);
                objectList.add(obj);


            } while (cursor.moveToNext());
            cursor.close();
        }
        return objectList;
    }

    /**
     * Looks up each column by name, so it needs a SELECT * style result; a query returning fewer
     * columns would make getColumnIndexOrThrow throw.
     */
    private TblAttendanceType getObjectFromCursor(Cursor cursor) {

        TblAttendanceType attendance = new TblAttendanceType();
        attendance.setAttendanceId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCESTATUS_ATTENDANCE_ID)));
        attendance.setAttendanceName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCESTATUS_NAME)));
        attendance.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCESTATUS_ID)));
        attendance.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        attendance.setPresentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(PRESENT_FLAG)));
        attendance.setFutureAttendance(cursor.getInt(cursor.getColumnIndexOrThrow(FUTURE_ATTENDANCE)));
        attendance.setSignOut(cursor.getInt(cursor.getColumnIndexOrThrow(SIGN_OUT)));
        attendance.setImageMandatory(cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_MANDATORY)));
        attendance.setRestrictAttendance(cursor.getInt(cursor.getColumnIndexOrThrow(RESTRICT_ATTENDANCE)));
        attendance.setRemarksMandatoryFlag(cursor.getInt(cursor.getColumnIndexOrThrow(REMARKS_MANDATORY_FLAG)));
        attendance.setBackDatedFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BACKDATED_FLAG)));

        return attendance;
    }

    /**
     * Looks up by attendance id alone, with no project filter, and maps only the row the cursor is
     * on if several projects share the id. With no match it returns a new, unpopulated
     * TblAttendanceType rather than null, so a null check cannot detect a miss.
     */
    public TblAttendanceType fetchAttendanceType(int attendanceType) {
        String attendanceTypeSelectQuery = "SELECT * FROM " + TABLE_ATTENDANCE_STATUS
                + " WHERE " + COLUMN_ATTENDANCESTATUS_ATTENDANCE_ID + " = " + attendanceType;


        Cursor cursor = objDatabase.execRawQuery(attendanceTypeSelectQuery);
        TblAttendanceType asset = new TblAttendanceType();
        if (cursor.getCount() > 0) {
            asset = getObjectFromCursor(cursor);
        }
        cursor.close();
        return asset;
    }

    /**
     * Selects names in the current project ending in "eave" and joins them with no separator.
     * Example: names "Leave" and "Half Leave" give "LeaveHalf Leave". With no match it returns an
     * empty string. SQLite LIKE compares ASCII letters case-insensitively, so upper-case endings
     * match too.
     */
    public String fetchAttendanceName() {
        String selectQuery = "SELECT " + COLUMN_ATTENDANCESTATUS_NAME + " FROM " + TABLE_ATTENDANCE_STATUS
                + " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + COLUMN_ATTENDANCESTATUS_NAME + " LIKE '%eave';";

        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        String attendanceName = "";
        Log.d("Tag2344", "hello");
        if (cursor.getCount() > 0) {
            do {
                attendanceName = attendanceName + cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCESTATUS_NAME));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return attendanceName;
    }

    /**
     * Loops over every backdated status for the current project but keeps only the value from the
     * last row read. With several backdated rows the result therefore depends on row order; with
     * none it returns 0.
     */
    public int fetchAttendanceStatusId() {
        String selectQuery = "SELECT " + COLUMN_ATTENDANCESTATUS_ATTENDANCE_ID + " FROM " + TABLE_ATTENDANCE_STATUS
                + " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + COLUMN_BACKDATED_FLAG + " = 1;";

        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        int attendanceId = 0;
        Log.d("Tag2344", "hello1");
        if (cursor.getCount() > 0) {
            do {
                attendanceId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCESTATUS_ATTENDANCE_ID));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return attendanceId;
    }

    /**
     * Uses the same query shape as fetchAttendanceStatusId and returns the remarks mandatory flag
     * of the last backdated row for the current project, or 0 when there is none.
     */
    public int fetchRemarksMandatoryFlag() {
        String selectQuery = "SELECT " + REMARKS_MANDATORY_FLAG + " FROM " + TABLE_ATTENDANCE_STATUS
                + " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + COLUMN_BACKDATED_FLAG + " = 1;";

        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        int remarksMandatory = 0;
        Log.d("Tag2344", "hello2");
        if (cursor.getCount() > 0) {
            do {
                remarksMandatory = cursor.getInt(cursor.getColumnIndexOrThrow(REMARKS_MANDATORY_FLAG));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return remarksMandatory;
    }
}
