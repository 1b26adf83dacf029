/*
 * Stores random-attendance slot settings per project in a local table and converts them to and
 * from RandomAttendanceList objects. A stored slot is identified for replacement by its primary
 * slot id together with its project id: insertUpdateDelete removes matching rows and then
 * reinserts only elements marked active, insertMasterLocal appends a whole list, and
 * deleteMastLocal clears the table. The insert methods report failure through a boolean that
 * becomes true when any write returns -1. Reads select by project and close the cursor before
 * returning.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.RandomAttendanceList;

import java.util.ArrayList;
import java.util.List;

public class RandomAttendanceDao extends BaseDao<RandomAttendanceList> {

    /**
     * In the schema, id is autoincremented by the database and never set by insertLocal; every
     * other column is not null, so a null start or end time would violate a not-null constraint on
     * insert.
     */
    public static final String TABLE_RANDOM_ATTENDANCE = "tbl_random_attendance";

    /**
     * The constant ID.
     */
    private static final String ID = "id";
    /**
     * The constant PROJECT_ID.
     */
    public static final String PROJECT_ID = "project_id";
    /**
     * The constant RANDOM_ATTENDANCE_FLAG.
     */
    private static final String RANDOM_ATTENDANCE_FLAG = "random_attendance_flag";
    /**
     * The constant RANDOM_ATTENDANCE_COUNT.
     */
    private static final String RANDOM_ATTENDANCE_COUNT = "random_attendance_count";
    /**
     * The constant RANDOM_ATTENDANCE_WINDOW.
     */
    private static final String RANDOM_ATTENDANCE_WINDOW = "random_attendance_window";
    /**
     * The constant PRIMARY_SLOT_ID.
     */
    private static final String PRIMARY_SLOT_ID = "primary_slot_id";
    /**
     * The constant START_TIME.
     */
    private static final String START_TIME = "start_time";
    /**
     * The constant END_TIME.
     */
    private static final String END_TIME = "end_time";

    /**
     * The constant CREATE_TABLE_RANDOM_ATTENDANCE.
     */
    public static final String CREATE_TABLE_RANDOM_ATTENDANCE = "create table if not exists " + TABLE_RANDOM_ATTENDANCE
            + "(" +
            ID + " integer primary key autoincrement, " +
            PROJECT_ID + " integer not null, " +
            RANDOM_ATTENDANCE_FLAG + " integer not null, " +
            RANDOM_ATTENDANCE_COUNT + " integer not null, " +
            RANDOM_ATTENDANCE_WINDOW + " integer not null, " +
            PRIMARY_SLOT_ID + " integer not null, " +
            START_TIME + " text not null, " +
            END_TIME + " text not null" +
            "); ";

    /**
     * Removes every row with this primary slot id in this project, which can be more than one
     * since neither column is unique; an element with no stored row deletes nothing.
     */
    public void deleteLocal(RandomAttendanceList randomList) {
        String strSQL = "DELETE FROM " + TABLE_RANDOM_ATTENDANCE +
                " WHERE " + PRIMARY_SLOT_ID + " = " + randomList.getPrimarySlotId() +
                " AND " + PROJECT_ID + " = " + randomList.getProjectId();

        objDatabase.executeUpdate(strSQL);
    }

    /**
     * Each element's slot is deleted first and reinserted only when isActive() is 1, so an
     * inactive element ends up removed. Example: [slot 5 active, slot 6 inactive] leaves one fresh
     * row for slot 5 and none for slot 6. Returns true if any insert returned -1; deletions are
     * not checked, and later elements are still processed after a failure.
     */
    public boolean insertUpdateDelete(List<RandomAttendanceList> randomAttendanceList) {
        boolean isError = false;
        for (RandomAttendanceList attendanceList : randomAttendanceList) {
            deleteLocal(attendanceList);
            if (attendanceList.isActive() == 1) {
                long result = insertLocal(attendanceList);
                if (result == -1) {
                    isError = true;
                }
            }
        }
        return isError;
    }

    /**
     * Appends every element without deleting first, so running it twice on the same list
     * duplicates rows unless deleteMastLocal runs between. Returns true if any insert returned -1,
     * and false for an empty list.
     */
    public boolean insertMasterLocal(List<RandomAttendanceList> lstRandomAttendance) {

        boolean isError = false;
        long l;

        for (RandomAttendanceList randomAttendanceList : lstRandomAttendance) {
            l = insertLocal(randomAttendanceList);
            if (l == -1) {
                isError = true;
            }

        }
        return isError;
    }

    /**
     * id is left out so the database assigns it; the value returned is WriteSingleRecord's result,
     * which the callers here treat as a failure when it equals -1.
     */
    public long insertLocal(RandomAttendanceList randomAttendanceList) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, randomAttendanceList.getProjectId());
        values.put(RANDOM_ATTENDANCE_FLAG, randomAttendanceList.getRandomAttendanceFlag());
        values.put(RANDOM_ATTENDANCE_COUNT, randomAttendanceList.getRandomAttendanceCount());
        values.put(RANDOM_ATTENDANCE_WINDOW, randomAttendanceList.getRandomAttendanceWindow());
        values.put(PRIMARY_SLOT_ID, randomAttendanceList.getPrimarySlotId());
        values.put(START_TIME, randomAttendanceList.getStartTime());
        values.put(END_TIME, randomAttendanceList.getEndTime());
        return objDatabase.WriteSingleRecord(values, TABLE_RANDOM_ATTENDANCE);
    }

    /**
     * Delete mast local.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_RANDOM_ATTENDANCE);
    }

    /**
     * Selects all rows for the project with no date or time condition; the random attendance flag
     * is not read into the result, and the project id is copied from the argument rather than from
     * the row.
     */
    public List<RandomAttendanceList> fetchTodaySlotByProject(int projectId) {
        List<RandomAttendanceList> lstRandomAttendanceList = new ArrayList<>();

        String strSQL = "SELECT * FROM " + TABLE_RANDOM_ATTENDANCE + " where " + PROJECT_ID + "=" + projectId + ";";

        Cursor cursor = objDatabase.execRawQuery(strSQL);
        if (cursor.getCount() > 0) {
            do {
                RandomAttendanceList randomAttendanceList = new RandomAttendanceList();

                randomAttendanceList.setStartTime(cursor.getString(cursor.getColumnIndexOrThrow(START_TIME)));
                randomAttendanceList.setEndTime(cursor.getString(cursor.getColumnIndexOrThrow(END_TIME)));
                randomAttendanceList.setRandomAttendanceCount(cursor.getInt(cursor.getColumnIndexOrThrow(RANDOM_ATTENDANCE_COUNT)));
                randomAttendanceList.setRandomAttendanceWindow(cursor.getInt(cursor.getColumnIndexOrThrow(RANDOM_ATTENDANCE_WINDOW)));
                randomAttendanceList.setPrimarySlotId(cursor.getInt(cursor.getColumnIndexOrThrow(PRIMARY_SLOT_ID)));
                randomAttendanceList.setProjectId(projectId);
                lstRandomAttendanceList.add(randomAttendanceList);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return lstRandomAttendanceList;
    }


    /**
     * Returns random_attendance_window from one row of the project, or 0 when it has none; LIMIT 1
     * means the loop runs at most once, and which row is picked when several exist is left to the
     * database's ordering.
     */
    public int fetchDuration(int projectId) {
        int duration=0;
        String strSQL = "SELECT * FROM " + TABLE_RANDOM_ATTENDANCE + " WHERE " + PROJECT_ID + " = " + projectId+" LIMIT 1;";

        Cursor cursor = objDatabase.execRawQuery(strSQL);
        if (cursor.getCount() > 0) {
            do {
                duration = cursor.getInt(cursor.getColumnIndexOrThrow(RANDOM_ATTENDANCE_WINDOW));

            } while (cursor.moveToNext());
        }

        cursor.close();
        return duration;
    }
}
