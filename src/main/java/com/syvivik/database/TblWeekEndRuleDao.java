/*
 * Stores leave and week-off rules in a SQLite table, one row per project and role, through
 * BaseDao's shared objDatabase. Writes map each WeekEndRule getter to its column in
 * getContentValues and go through insertWeekEndRule, which insertList calls once per rule. Reads
 * run a project query and pass the cursor to getWeekEndRuleFromCursor, which builds at most one
 * rule and closes the cursor. deleteAllData is static, so it can clear the table without an
 * instance.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.model.WeekEndRule;

import java.util.List;

public class TblWeekEndRuleDao extends BaseDao<WeekEndRule> {

    private static final String TAG = TblWeekEndRuleDao.class.getSimpleName();
    private static final String TABLE_WEEK_END_RULE = "WeekendRuleTable";

    private static final String COLUMN_PROJECT_ID = "projectId";
    private static final String COLUMN_ROLE_ID = "roleId";
    private static final String COLUMN_ALLOW_BACK_DATED_LEAVE = "allowBackDatedLeave";
    private static final String COLUMN_PREVIOUS_DAYS_ALLOWED_COUNT = "previousDaysAllowedCount";
    private static final String COLUMN_ALLOW_CANCEL_FOR_APPROVED_LEAVES = "allowCancelForApprovedLeaves";
    private static final String COLUMN_REAPPLY_AFTER_REJECTION_FLAG = "reApplyAfterRejectionFlag";
    private static final String COLUMN_WEEK_OFF_DAY = "weekOffDay";
    private static final String COLUMN_FREQUENCY_TYPE = "frequencyType";
    private static final String COLUMN_WEEK_OFF_REPEAT_EVERY = "weekOffRepeatEvery";

    /**
     * The table has no primary key or unique constraint, so inserting the same project and role
     * twice keeps both rows, and the project lookup then sees whichever matching row the cursor
     * returns first.
     */
    public static final String CREATE_TABLE_WEEK_END_RULE = "CREATE TABLE IF NOT EXISTS " + TABLE_WEEK_END_RULE + "(" +
            COLUMN_PROJECT_ID + " INTEGER, " +
            COLUMN_ROLE_ID + " INTEGER, " +
            COLUMN_ALLOW_BACK_DATED_LEAVE + " INTEGER, " +
            COLUMN_PREVIOUS_DAYS_ALLOWED_COUNT + " INTEGER, " +
            COLUMN_ALLOW_CANCEL_FOR_APPROVED_LEAVES + " INTEGER, " +
            COLUMN_REAPPLY_AFTER_REJECTION_FLAG + " INTEGER, " +
            COLUMN_WEEK_OFF_DAY + " TEXT, " +
            COLUMN_FREQUENCY_TYPE + " TEXT, " +
            COLUMN_WEEK_OFF_REPEAT_EVERY + " INTEGER" +
            ")";


    public TblWeekEndRuleDao() {
        super();
    }

    public TblWeekEndRuleDao(Context context) {
        super(context);
    }


    /**
     * Returns the result of WriteSingleRecord unchanged; insertList counts any value other than -1
     * as a successful write.
     */
    public long insertWeekEndRule(WeekEndRule objMetaData) {
        ContentValues values = getContentValues(objMetaData);
        return objDatabase.WriteSingleRecord(values, TABLE_WEEK_END_RULE);
    }

    /**
     * Covers every column in the create statement, so a new column has to be added both here and
     * in getWeekEndRuleFromCursor to round-trip.
     */
    private ContentValues getContentValues(WeekEndRule objMetaData) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROJECT_ID, objMetaData.getProjectId());
        values.put(COLUMN_ROLE_ID, objMetaData.getRoleId());
        values.put(COLUMN_ALLOW_BACK_DATED_LEAVE, objMetaData.getAllowBackDatedLeave());
        values.put(COLUMN_PREVIOUS_DAYS_ALLOWED_COUNT, objMetaData.getPreviousDaysAllowedCount());
        values.put(COLUMN_ALLOW_CANCEL_FOR_APPROVED_LEAVES, objMetaData.getAllowCancelForApprovedLeaves());
        values.put(COLUMN_REAPPLY_AFTER_REJECTION_FLAG, objMetaData.getReApplyAfterRejectionFlag());
        values.put(COLUMN_WEEK_OFF_DAY, objMetaData.getWeekOffDay());
        values.put(COLUMN_FREQUENCY_TYPE, objMetaData.getFrequencyType());
        values.put(COLUMN_WEEK_OFF_REPEAT_EVERY, objMetaData.getWeekOffRepeatEvery());
        return values;
    }

    /**
     * An empty list returns true without touching the database. Otherwise insertion continues past
     * a failed row, and the result is true only if every row came back other than -1; for example,
     * three rules with one failed write leave i = 2 and return false.
     */
    public boolean insertList(List<WeekEndRule> journeyPlannings) {
        if (journeyPlannings.isEmpty())
            return true;
        long i = 0;
        for (WeekEndRule weekEndRule : journeyPlannings) {
            Log.d(TAG, "insertList: weekendRule: " + weekEndRule.toString());

            if (insertWeekEndRule(weekEndRule) != -1L) {
                i++;
            }
        }

        return i == journeyPlannings.size();
    }

    public WeekEndRule getWeekEndRuleByProjectId(int projectId) {
        // Filters on projectId only, passed as a bound selection argument; roleId plays no part in
        // the lookup.
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_WEEK_END_RULE + " WHERE " + COLUMN_PROJECT_ID + " =?", new String[]{String.valueOf(projectId)});
        return getWeekEndRuleFromCursor(cursor);
    }

    /**
     * Reads only the first row and returns null when the cursor is empty, so callers have to check
     * for null. Any exception while reading, such as a missing column from getColumnIndexOrThrow,
     * is rethrown unchecked, and the finally block closes the cursor whether reading succeeds or
     * throws.
     */
    public WeekEndRule getWeekEndRuleFromCursor(Cursor cursor) {
        WeekEndRule objWeekEndRule = new WeekEndRule();
        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                objWeekEndRule.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
                objWeekEndRule.setRoleId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ROLE_ID)));
                objWeekEndRule.setAllowBackDatedLeave(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ALLOW_BACK_DATED_LEAVE)));
                objWeekEndRule.setPreviousDaysAllowedCount(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PREVIOUS_DAYS_ALLOWED_COUNT)));
                objWeekEndRule.setAllowCancelForApprovedLeaves(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ALLOW_CANCEL_FOR_APPROVED_LEAVES)));
                objWeekEndRule.setReApplyAfterRejectionFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_REAPPLY_AFTER_REJECTION_FLAG)));
                objWeekEndRule.setWeekOffDay(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_WEEK_OFF_DAY)));
                objWeekEndRule.setFrequencyType(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FREQUENCY_TYPE)));
                objWeekEndRule.setWeekOffRepeatEvery(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_WEEK_OFF_REPEAT_EVERY)));


            } else {
                objWeekEndRule = null;
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return objWeekEndRule;
    }

    public static boolean deleteAllData() {
        return objDatabase.DeleteAllRecord(TABLE_WEEK_END_RULE);
    }
}
