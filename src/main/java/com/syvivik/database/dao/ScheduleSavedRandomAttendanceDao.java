/*
 * Keeps a local SQLite table of randomly timed attendance check slots for the signed-in user, and
 * keeps each slot's alarm in step with its row. createAndSaveSchedule compares the server's slot
 * list with today's stored rows, adding new slots and cancelling alarms for dropped ones. It then
 * removes or flags each dropped row, depending on today's attendance state. New slots get a random
 * time inside their window from createAndSaveNotification, then saveLocalDB stores the row and
 * schedules its alarm. Later calls record the notification, the marked attendance and the upload
 * state, and fetchAllUnsentData collects rows with sent flag 0 for upload. Nearly every query
 * limits itself to "today onward" by comparing the date column with the current date followed by
 * six zeros.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.RandomAttendanceList;
import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.edge.AlarmManagerHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Row mapping reads and writes through the inherited objDatabase helper and mContext, so alarm
 * calls made with mContext need the Context constructor.
 */
public class ScheduleSavedRandomAttendanceDao extends BaseDao<ScheduledRandomAttendanceModel> {
    private static final String TAG = ScheduleSavedRandomAttendanceDao.class.getSimpleName();

    public ScheduleSavedRandomAttendanceDao() {
        super();
    }

    public ScheduleSavedRandomAttendanceDao(Context mContext) {
        super(mContext);
    }

    /**
     * Table and column names are shared by every query built below by string concatenation, so
     * renaming a constant renames it in all SQL at once.
     */
    private static final String TABLE_SCHEDULED_RANDOM_ATTENDANCE = "tbl_random_scheduled_attendance";
    public static final String COLUMN_ATTENDANCE_PROJECT_ID = "project_id";
    private static final String COLUMN_ATTENDANCE_ID = "_id";
    private static final String COLUMN_MARKED_DATE_TIME = "marked_time";
    private static final String COLUMN_NOTIFICATION_DATE_TIME = "notification_time";
    private static final String COLUMN_SCHEDULED_DATE_TIME = "scheduled_time";
    private static final String COLUMN_ATTENDANCE_USER_ID = "user_id";
    private static final String COLUMN_ATTENDANCE_USER_IMAGE = "user_img";
    private static final String COLUMN_GPS_LOCATION = "gps_location";
    private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";
    private static final String COLUMN_RUNNING_SLOT = "is_running";
    private static final String COLUMN_IS_COMPLETE = "is_completed";
    private static final String COLUMN_DATE = "date";
    private static final String COLUMN_SENT_FLAG = "sent_status_flag";
    private static final String COLUMN_SLOT_ID = "slot_id";
    private static final String COLUMN_DURATION = "duration";
    private static final String COLUMN_SLOT_FROM_TIME = "slot_start_time";
    private static final String COLUMN_SLOT_END_TIME = "slot_end_time";
    private static final String COLUMN_MARK_FOR_DELETE = "is_mark_for_delete";

    /**
     * Times are kept as text, while flags (running, completed, mark-for-delete, sent) are integers
     * where 1 means set. Queries compare the text date column numerically with a 14-digit number,
     * so stored dates must be digit strings in the same layout.
     */
    public static final String CREATE_TABLE_SCHEDULE_RANDOM_ATTENDANCE_QUERY =
            "create table if not exists " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + "(" +
                    COLUMN_ATTENDANCE_ID + " integer primary key autoincrement, " +
                    COLUMN_ATTENDANCE_PROJECT_ID + " integer not null, " +
                    COLUMN_ATTENDANCE_USER_ID + " integer not null, " +
                    COLUMN_ATTENDANCE_USER_IMAGE + " text not null, " +
                    COLUMN_SCHEDULED_DATE_TIME + " text not null, " +
                    COLUMN_MARKED_DATE_TIME + " text not null, " +
                    COLUMN_NOTIFICATION_DATE_TIME + " text not null, " +
                    COLUMN_GPS_LOCATION + " text not null, " +
                    COLUMN_GPS_ACCURACY + " float not null, " +
                    COLUMN_RUNNING_SLOT + " integer not null default 0, " +
                    COLUMN_IS_COMPLETE + " integer not null default 0, " +
                    COLUMN_DATE + " text , " +
                    COLUMN_SLOT_ID + " integer not null , " +
                    COLUMN_DURATION + " integer not null , " +
                    COLUMN_SLOT_FROM_TIME + " text , " +
                    COLUMN_SLOT_END_TIME + " text , " +
                    COLUMN_MARK_FOR_DELETE + " integer not null default 0, " +
                    COLUMN_SENT_FLAG + " integer not null);";

    /**
     * Finds every already-uploaded, not-flagged row dated today or later, deletes the rows for
     * that project and slot, and cancels the matching alarm. The model for the alarm is built from
     * the cursor row itself, which is still readable after the table delete.
     */
    public void deleteSyncedAttendanceTransaction(Context context) {
        // Appending "000000" to today's date and parsing it as a long gives the start of the day
        // as a 14-digit number, so ">=" keeps today's and later rows.
        String whereClause = "Select * from " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " WHERE " + COLUMN_SENT_FLAG + " = " + 1 + " AND " + COLUMN_MARK_FOR_DELETE + " = 0  AND " + COLUMN_DATE + " >= " + Long.parseLong(DateUtil.getCurrntDate() + "000000") + " ORDER BY " + COLUMN_SCHEDULED_DATE_TIME + " ASC";
        Cursor mCursor = objDatabase.execRawQuery(whereClause);
        if (null != mCursor && mCursor.getCount() > 0) {
            do {
                singleDeleteData(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID)), mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_SLOT_ID)));
                AlarmManagerHelper.cancelAlarmNotification(context, convertCursorToJson(mCursor));
            } while (mCursor.moveToNext());
        }

        // The cursor is closed on every path, including when the result was empty.
        mCursor.close();
    }

    /**
     * Removes only uploaded, not-flagged rows dated before today. Rows still waiting for upload
     * stay, so fetchAllUnsentData can still send them later.
     */
    public void deletePreviousDateAttendanceTransaction() {
        String whereClause = "DELETE FROM " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " WHERE " + COLUMN_SENT_FLAG + " = " + 1 + " AND " + COLUMN_MARK_FOR_DELETE + " = 0  AND " + COLUMN_DATE + " < " + Long.parseLong(DateUtil.getCurrntDate() + "000000");
        objDatabase.executeUpdate(whereClause);
    }

    /**
     * This function is used to insert data into table
     *
     * @param model Attendance object
     */
    public void insertMasterLocal(ScheduledRandomAttendanceModel model) {
        insert(TABLE_SCHEDULED_RANDOM_ATTENDANCE, model);
    }

    /**
     * This function is used to delete all data from the table
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_SCHEDULED_RANDOM_ATTENDANCE);
    }

    /**
     * This method is used to insert new attendance in local db.
     */
    private void insert(String tableName, ScheduledRandomAttendanceModel model) {
        // Values map one-to-one onto columns. Completion is the only field not copied directly; it
        // is inferred from the marked time.
        ContentValues values = new ContentValues();
        values.put(COLUMN_ATTENDANCE_PROJECT_ID, model.getProjectId());
        values.put(COLUMN_ATTENDANCE_USER_ID, model.getUserId());
        values.put(COLUMN_ATTENDANCE_USER_IMAGE, model.getUserImage());
        values.put(COLUMN_SCHEDULED_DATE_TIME, model.getScheduledTime());
        values.put(COLUMN_MARKED_DATE_TIME, model.getMarkedTime());
        // The notification column is declared not null, so a missing notification time is stored
        // as an empty string instead.
        values.put(COLUMN_NOTIFICATION_DATE_TIME, model.getNotificationTime() == null ? "" : model.getNotificationTime());
        // A marked time counts only when it is non-empty and not the literal "0". When it is
        // absent, is_completed keeps its table default of 0.
        if (null != model.getMarkedTime() && !model.getMarkedTime().isEmpty() && !model.getMarkedTime().equalsIgnoreCase("0") && model.getMarkedTime().length() > 0)
            values.put(COLUMN_IS_COMPLETE, 1);
        values.put(COLUMN_GPS_LOCATION, model.getGpsLocation());
        values.put(COLUMN_GPS_ACCURACY, model.getGpsAccuracy());
        values.put(COLUMN_SENT_FLAG, model.getSentFlag());
        values.put(COLUMN_RUNNING_SLOT, model.isRunningSlot());
        values.put(COLUMN_DATE, model.getCreatedDate());
        values.put(COLUMN_SLOT_FROM_TIME, model.getSlotStartTime());
        values.put(COLUMN_SLOT_END_TIME, model.getSlotEndTime());
        values.put(COLUMN_SLOT_ID, model.getPrimarySlotId());
        values.put(COLUMN_DURATION, model.getDuration());
        values.put(COLUMN_MARK_FOR_DELETE, model.isMarkForDelete());
        objDatabase.WriteSingleRecord(values, tableName);
    }

    /**
     * Currently always inserts. Callers that must avoid duplicate rows for a project and slot
     * delete the old row first, as saveLocalDB does.
     */
    public void saveOrUpdateAttendance(ScheduledRandomAttendanceModel model) {
        insertMasterLocal(model);
    }

    /**
     * This method marks the attendance row as sent
     *
     * @param _id _id of the table
     */
    public void updateUploadedLocal(long _id, long l) {
        // Only the sent flag is changed, to 1, on the row whose _id matches. The row then drops
        // out of the unsent queries and becomes eligible for the synced-row cleanups.
        ContentValues values = new ContentValues();
        values.put(COLUMN_SENT_FLAG, 1);
        objDatabase.UpdateSingleRecord(_id, COLUMN_ATTENDANCE_ID, values, TABLE_SCHEDULED_RANDOM_ATTENDANCE);
    }

    /**
     * This method returns all unsent data.
     */
    public List<ScheduledRandomAttendanceModel> fetchAllUnsentData(Context context) {
        // Builds the upload list and also deletes any unsent rows whose project went inactive
        // before the row's date.
        List<ScheduledRandomAttendanceModel> attendanceList = new ArrayList<>();
        TblActiveInactiveDao dao = new TblActiveInactiveDao();
        // Maps project id to the date text from which that project counts as inactive; projects
        // missing from the map are treated as active.
        HashMap<Integer, String> inactiveProjectsMap = dao.fetchProjectActiveStatus();
        // Left-joins the regular attendance table on the same project and the same day. In SQLite,
        // SUBSTR(x, 0, 9) yields the first eight characters. It keeps unsent rows of the current
        // user, and of the current project unless the current project id is 0, in which case all
        // projects match.
        String whereClause = "SELECT RA." + "*, A." + "attendance_status_id," + " A." + "sent_status_flag" + " AS " + "attendance_sent_flag" + " FROM " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " RA " + "LEFT JOIN " + "tbl_attendance" + " A ON RA." + COLUMN_ATTENDANCE_PROJECT_ID + " = A." + "project_id" + " AND " + "SUBSTR(" + "RA." + COLUMN_DATE + ", 0, 9)" + " = " + "SUBSTR(" + "A." + "created_Date" + ", 0, 9)" + " WHERE " + "RA." + COLUMN_SENT_FLAG + "=0" + " AND " + "RA." + COLUMN_ATTENDANCE_USER_ID + "=" + CurrentUserDetails.getUserId() + " AND (" + "RA." + COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR " + 0 + "=" + CurrentUserDetails.getProjectId() + ");";
        Cursor mCursor = objDatabase.execRawQuery(whereClause);
        if (null != mCursor && mCursor.getCount() > 0) {
            do {
                // A row dated after its project's inactive date is deleted locally and is not
                // uploaded.
                if (null != inactiveProjectsMap && null != inactiveProjectsMap.get(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID))) && mCursor.getLong(mCursor.getColumnIndexOrThrow(COLUMN_DATE)) > DateUtil.convertToLongDateMonthYear(inactiveProjectsMap.get(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID))))) {
                    objDatabase.DeleteSingleRecord(COLUMN_ATTENDANCE_ID, mCursor.getLong(mCursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_ID)), TABLE_SCHEDULED_RANDOM_ATTENDANCE);
                } else if (mCursor.getInt(mCursor.getColumnIndexOrThrow("attendance_status_id")) == 0 || (mCursor.getInt(mCursor.getColumnIndexOrThrow("attendance_status_id")) > 0 && mCursor.getInt(mCursor.getColumnIndexOrThrow("attendance_sent_flag")) > 0)) {
                    ScheduledRandomAttendanceModel model = convertCursorToJson(mCursor);
                    // The stored schedule time is epoch milliseconds (see saveLocalDB); here it is
                    // reformatted into a readable timestamp for the upload.
                    model.setScheduledTime(DateUtil.getFormattedDate(Long.valueOf(String.valueOf(mCursor.getLong(mCursor.getColumnIndexOrThrow(COLUMN_SCHEDULED_DATE_TIME)))), "yyyy-MM-dd HH:mm:ss"));
                    if (null != mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_MARKED_DATE_TIME)) && mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_MARKED_DATE_TIME)).length() > 0) {
                        // Marked time is stored as yyyyMMddHHmmss text and converted to the same
                        // readable layout; an empty value is sent as an empty string.
                        model.setMarkedTime(DateUtil.formattedDateFromString("yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_MARKED_DATE_TIME))));
                    } else {
                        model.setMarkedTime("");
                    }

                    attendanceList.add(model);
                }
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return attendanceList;
    }

    /**
     * This method returns unsent data details.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        // Unlike fetchAllUnsentData, only completed rows are counted, and no join or
        // inactive-project filtering is applied. Only the date column is read for the summary.
        String whereClause = "SELECT " + COLUMN_DATE + " FROM " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " WHERE " + COLUMN_SENT_FLAG + "=0 AND " + COLUMN_IS_COMPLETE + "=1 AND " + COLUMN_ATTENDANCE_USER_ID + "=" + CurrentUserDetails.getUserId() + " AND (" + COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR " + 0 + "=" + CurrentUserDetails.getProjectId() + ");";
        Cursor mCursor = objDatabase.execRawQuery(whereClause);
        return convertUnsentDataCursorToObjectList(mCursor, false);
    }

    public boolean isDataPresent(ScheduledRandomAttendanceModel model) {
        // Today's start as a 14-digit number. The check matches the user, slot and project among
        // today's and later rows that are not flagged for delete.
        long date = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String whereClause = "SELECT " + COLUMN_ATTENDANCE_ID + " from " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " WHERE " + COLUMN_ATTENDANCE_USER_ID + " = " + model.getUserId() + " AND " + COLUMN_DATE + " >= " + date + " AND " + COLUMN_SLOT_ID + " = " + model.getPrimarySlotId() + " AND " + COLUMN_MARK_FOR_DELETE + " = " + 0 + " AND " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + model.getProjectId();
        Cursor cursor = objDatabase.execRawQuery(whereClause);
        // Returns true on any match, so one or several existing rows give the same answer. The
        // cursor is closed on both branches.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Sets the running flag on every today-or-later row for the slot and project, including
     * flagged ones; isActive is written as given.
     */
    public void updateData(int projectId, int slotId, int isActive) {
        long date = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String whereClause = "UPDATE " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " SET " + COLUMN_RUNNING_SLOT + " = " + isActive + " WHERE " + COLUMN_SLOT_ID + " = " + slotId + " AND " + COLUMN_DATE + " >= " + date + " AND " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(whereClause);

    }

    public void updateMarkForDeleteData(int projectId, int slotId, int is_mark_for_delete) {
        long date = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        // Flagging or unflagging also resets the sent flag to 0, so the changed row is picked up
        // again by the unsent queries.
        String whereClause = "UPDATE " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " SET " + COLUMN_MARK_FOR_DELETE + " = " + is_mark_for_delete + ", " + COLUMN_SENT_FLAG + " = " + 0 + "  WHERE " + COLUMN_SLOT_ID + " = " + slotId + " AND " + COLUMN_DATE + " >= " + date + " AND " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(whereClause);

    }

    public void updateMarkedAttendance(ScheduledRandomAttendanceModel model) {
        long date = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        // Writes the marking result onto today's row for the slot and project and resets the sent
        // flag to 0 so it is uploaded again. Text values go through sqlString because they are
        // placed directly inside the SQL.
        String whereClause = "UPDATE " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " SET " + COLUMN_RUNNING_SLOT + " = " + model.isRunningSlot() + ", " + COLUMN_SENT_FLAG + " = " + 0 + ", " + COLUMN_MARKED_DATE_TIME + " = " + sqlString(model.getMarkedTime()) + ", " + COLUMN_ATTENDANCE_USER_IMAGE + " = " + sqlString(model.getUserImage()) + ", " + COLUMN_GPS_LOCATION + " = " + sqlString(model.getGpsLocation()) + ", " + COLUMN_IS_COMPLETE + " = " + model.isCompleted() + " WHERE " + COLUMN_SLOT_ID + " = " + model.getPrimarySlotId() + " AND " + COLUMN_DATE + " >= " + date + " AND " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + model.getProjectId();
        objDatabase.executeUpdate(whereClause);
    }

    private static String sqlString(String value) {
        // sqlEscapeString wraps the value in single quotes and doubles any inner quote.
        // String.valueOf turns a null value into the text "null", which is stored as that word.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Records the moment the reminder fired: current date-time as the notification time and the
     * user's current GPS location. It also resets the sent flag so the update is uploaded.
     */
    public void updateNotificationTimeAttendance(int slotId, int projectId) {
        long date = Long.parseLong(DateUtil.getCurrntDate() + "000000");

        String whereClause = "UPDATE " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " SET "
                + COLUMN_SENT_FLAG + " = " + 0 + ", "
                + COLUMN_NOTIFICATION_DATE_TIME + " = " + sqlString(String.valueOf(DateUtil.getCurrentDateTime())) + ", "
                + COLUMN_GPS_LOCATION + " = " + sqlString(CurrentUserDetails.getGpsLocation()) + " "
                + " WHERE " + COLUMN_SLOT_ID + " = " + slotId + " AND "
                + COLUMN_DATE + " >= " + date + " AND "
                + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(whereClause);
    }

    /**
     * Returns one project's live schedule for today onward, earliest scheduled time first;
     * createAndSaveSchedule uses it as the "old" list. The list is empty, never null, when nothing
     * matches.
     */
    public List<ScheduledRandomAttendanceModel> fetchScheduledList(int projectId) {
        List<ScheduledRandomAttendanceModel> scheduledList = new ArrayList<>();
        String whereClause = "Select * from " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " WHERE " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId + " AND " + COLUMN_MARK_FOR_DELETE + " = 0  AND " + COLUMN_DATE + " >= " + Long.parseLong(DateUtil.getCurrntDate() + "000000") + " ORDER BY " + COLUMN_SCHEDULED_DATE_TIME + " ASC";
        Cursor mCursor = objDatabase.execRawQuery(whereClause);
        if (null != mCursor && mCursor.getCount() > 0) {
            do {
                scheduledList.add(convertCursorToJson(mCursor));
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return scheduledList;
    }

    /**
     * Same as the project overload but across all projects.
     */
    public List<ScheduledRandomAttendanceModel> fetchScheduledList() {
        List<ScheduledRandomAttendanceModel> scheduledList = new ArrayList<>();
        String whereClause = "Select * from " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " WHERE " + COLUMN_MARK_FOR_DELETE + " = 0  AND " + COLUMN_DATE + " >= " + Long.parseLong(DateUtil.getCurrntDate() + "000000") + " ORDER BY " + COLUMN_SCHEDULED_DATE_TIME + " ASC";
        Cursor mCursor = objDatabase.execRawQuery(whereClause);
        if (null != mCursor && mCursor.getCount() > 0) {
            do {
                scheduledList.add(convertCursorToJson(mCursor));
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return scheduledList;
    }

    /**
     * Visits every match and keeps the last one, which, with ascending order, is the latest
     * scheduled time. When nothing matches, a blank new model is returned rather than null.
     */
    public ScheduledRandomAttendanceModel fetchScheduled(int projectId, int slotId) {
        ScheduledRandomAttendanceModel scheduledRandomAttendanceModel = new ScheduledRandomAttendanceModel();
        String whereClause = "Select * from " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " WHERE " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId + " AND " + COLUMN_MARK_FOR_DELETE + " = 0  AND " + COLUMN_SLOT_ID + " = " + slotId + " AND " + COLUMN_DATE + " >= " + Long.parseLong(DateUtil.getCurrntDate() + "000000") + " ORDER BY " + COLUMN_SCHEDULED_DATE_TIME + " ASC";
        Cursor mCursor = objDatabase.execRawQuery(whereClause);
        if (null != mCursor && mCursor.getCount() > 0) {
            do {
                scheduledRandomAttendanceModel = convertCursorToJson(mCursor);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return scheduledRandomAttendanceModel;
    }

    /**
     * Same as the project overload, matching only the slot id across all projects.
     */
    public ScheduledRandomAttendanceModel fetchScheduled(int slotId) {
        ScheduledRandomAttendanceModel scheduledRandomAttendanceModel = new ScheduledRandomAttendanceModel();
        String whereClause = "Select * from " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " WHERE " + COLUMN_MARK_FOR_DELETE + " = 0  AND " + COLUMN_SLOT_ID + " = " + slotId + " AND " + COLUMN_DATE + " >= " + Long.parseLong(DateUtil.getCurrntDate() + "000000") + " ORDER BY " + COLUMN_SCHEDULED_DATE_TIME + " ASC";
        Cursor mCursor = objDatabase.execRawQuery(whereClause);
        if (null != mCursor && mCursor.getCount() > 0) {
            do {
                scheduledRandomAttendanceModel = convertCursorToJson(mCursor);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return scheduledRandomAttendanceModel;
    }

    /**
     * This method is used to convert the current cursor row to a model.
     */
    private ScheduledRandomAttendanceModel convertCursorToJson(Cursor mCursor) {
        // Maps one cursor row to a model without moving the cursor. Scheduled time is turned into
        // the text of its long value, for example 1700000000000 becomes "1700000000000".
        ScheduledRandomAttendanceModel model = new ScheduledRandomAttendanceModel();
        model.setId(mCursor.getLong(mCursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_ID)));
        model.setScheduledTime(String.valueOf(mCursor.getLong(mCursor.getColumnIndexOrThrow(COLUMN_SCHEDULED_DATE_TIME))));
        // This numeric read of marked time is replaced by the string read further down, so the
        // model ends up holding the stored text.
        model.setMarkedTime(String.valueOf(mCursor.getLong(mCursor.getColumnIndexOrThrow(COLUMN_MARKED_DATE_TIME))));
        model.setNotificationTime(mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_NOTIFICATION_DATE_TIME)));
        model.setGpsLocation(mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
        model.setGpsAccuracy(mCursor.getFloat(mCursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
        model.setProjectId(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID)));
        model.setCreatedDate(mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_DATE)));
        model.setPrimarySlotId(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_SLOT_ID)));
        model.setRunningSlot(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_RUNNING_SLOT)));
        model.setCompleted(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_IS_COMPLETE)));
        model.setMarkedTime(mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_MARKED_DATE_TIME)));
        model.setDuration(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_DURATION)));
        // App version, device name and user id come from current app and session state, not from
        // the row. For user id, this means the current user's id is returned even if the row was
        // written for someone else.
        model.setAppVersion(Gac.getInstance().appVersion());
        model.setDeviceName(Gac.getInstance().deviceName());
        model.setUserId(CurrentUserDetails.getUserId());
        model.setUserImage(mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_USER_IMAGE)));
        model.setMarkForDelete(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_MARK_FOR_DELETE)));

        return model;
    }

    /**
     * Deletes every today-or-later row for the slot and project, whether flagged or not. Alarms
     * are not touched here; callers cancel them separately.
     */
    public void singleDeleteData(int projectId, int slotId) {
        String whereClause = "DELETE FROM " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " WHERE " + COLUMN_SLOT_ID + " = " + slotId + " AND " + COLUMN_DATE + " >= " + Long.parseLong(DateUtil.getCurrntDate() + "000000") + " AND " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(whereClause);
    }

    public void createAndSaveSchedule(int projectId, List<RandomAttendanceList> randomAttendanceList) {
        // Today's regular attendance state picks one of three handling modes. The old list is read
        // before any change so both comparisons see the same starting point.
        boolean isTodaysSignedOutExist = new TblAttendanceDao().isSignedOutForToday(projectId);
        boolean isTodaysPresentExist = new TblAttendanceDao().isTodayPresentExist(projectId);
        List<ScheduledRandomAttendanceModel> randomAttendanceList_old = fetchScheduledList(projectId);
        long currentDateTime = new TblAttendanceDao().attendanceDateTime(projectId);

        // Signed in today and not yet signed out. Dropped slots have their alarm cancelled and are
        // flagged for delete rather than removed, so the flag can still be uploaded.
        if (!isTodaysSignedOutExist && isTodaysPresentExist) {
            for (int i = 0; i < randomAttendanceList_old.size(); i++) {
                // Membership is tested with contains against an object built from the old row's
                // project id and slot id. A match therefore depends on how RandomAttendanceList
                // compares those two values.
                if (!randomAttendanceList.contains(new RandomAttendanceList(randomAttendanceList_old.get(i).getProjectId(), randomAttendanceList_old.get(i).getPrimarySlotId()))) {
                    Log.e("AlarmManager: ", "Cancelled from createAndSaveSchedule");
                    AlarmManagerHelper.cancelAlarmNotification(mContext, randomAttendanceList_old.get(i));
                    updateMarkForDeleteData(projectId, randomAttendanceList_old.get(i).getPrimarySlotId(), 1);
                }
            }

            for (int i = 0; i < randomAttendanceList.size(); i++) {
                // Only slots absent from the old list get a new random time, so re-running with
                // the same list keeps existing times and alarms.
                if (!randomAttendanceList_old.contains(new ScheduledRandomAttendanceModel(randomAttendanceList.get(i).getProjectId(), randomAttendanceList.get(i).getPrimarySlotId()))) {
                    createAndSaveNotification(randomAttendanceList.get(i).getStartTime(), randomAttendanceList.get(i).getEndTime(), String.valueOf(currentDateTime), randomAttendanceList.get(i).getPrimarySlotId(), randomAttendanceList.get(i).getRandomAttendanceWindow(), projectId);

                }
            }
        } else if (isTodaysSignedOutExist) {

            // After sign-out, dropped slots only lose their alarm; rows stay as they are and no
            // new slots are created.
            for (int i = 0; i < randomAttendanceList_old.size(); i++) {
                if (!randomAttendanceList.contains(new RandomAttendanceList(randomAttendanceList_old.get(i).getProjectId(), randomAttendanceList_old.get(i).getPrimarySlotId()))) {
                    AlarmManagerHelper.cancelAlarmNotification(mContext, randomAttendanceList_old.get(i));
                }
            }
        } else {
            // No attendance today: dropped slots lose their alarm and their rows are deleted
            // outright, and no new slots are created.
            for (int i = 0; i < randomAttendanceList_old.size(); i++) {
                if (!randomAttendanceList.contains(new RandomAttendanceList(randomAttendanceList_old.get(i).getProjectId(), randomAttendanceList_old.get(i).getPrimarySlotId()))) {
                    AlarmManagerHelper.cancelAlarmNotification(mContext, randomAttendanceList_old.get(i));
                    singleDeleteData(projectId, randomAttendanceList_old.get(i).getPrimarySlotId());
                }
            }
        }
    }

    /**
     * x and y are minute offsets from the attendance time that bound the slot window; empty or
     * null offsets count as 0. Any parse error in the offsets or the date text is thrown before
     * the try block and is not caught.
     */
    private void createAndSaveNotification(String x, String y, String attDateTimeString, int primarySlotId, int duration_min, int projectId) {
        int min_X = 0;
        int min_Y = 0;
        if (null != x && !x.isEmpty())
            min_X = Integer.parseInt(x);
        if (null != y && !y.isEmpty())
            min_Y = Integer.parseInt(y);
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
            SimpleDateFormat outputFormatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

            formatter.setTimeZone(TimeZone.getDefault());
            // The attendance time must be yyyyMMddHHmmss text, read in the device's default time
            // zone.
            Date attDateTime = (Date) formatter.parse(attDateTimeString);
            String fromDateTime = "";
            String toDateTime = "";
            long fromDateTimeMillis = 0;
            long toDateTimeMillis = 0L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(attDateTime);

            // Window start is attendance time plus x minutes. For example, with x = 60 the start
            // is one hour after attendance.
            if (min_X > 0) {
                calendar.add(Calendar.MINUTE, min_X);
            }
            fromDateTime = outputFormatter.format(calendar.getTime());
            fromDateTimeMillis = calendar.getTimeInMillis();

            // The window end is attendance time plus y minus 30 minutes. With x = 60 and y = 240,
            // the end is 210 minutes after attendance, and the scheduled moment falls somewhere
            // from minute 60 up to, but not including, minute 210.
            if (min_Y > 0) {

                // The calendar is reset to the attendance time because it was already moved by x
                // minutes for the start.
                calendar.setTime(attDateTime);
                calendar.add(Calendar.MINUTE, min_Y - 30);
                toDateTime = outputFormatter.format(calendar.getTime());

                toDateTimeMillis = calendar.getTimeInMillis();
                // pick a random moment between the slot start and the adjusted slot end
                toDateTimeMillis = fromDateTimeMillis + (long) (Math.random() * (toDateTimeMillis - fromDateTimeMillis));
            }

            // When y is 0 or empty, the random step is skipped and the scheduled time keeps its
            // initial value of 0.
            long randomTimeInMillis = toDateTimeMillis;
            // fromDateTime and toDateTime are HH:mm:ss strings kept for display, while the
            // millisecond value drives the alarm.
            saveLocalDB(randomTimeInMillis, fromDateTime, toDateTime, primarySlotId, duration_min, projectId);

        } catch (Exception e) {
            // Only exceptions thrown inside the block are caught and printed, so nothing is saved
            // for that slot and the caller continues with the next slot.
            e.printStackTrace();
        }

    }

    private void saveLocalDB(long millis, String fromDateTime, String toDateTime, int primarySlotId, int duration_min, int projectId) {
        // Builds a fresh unmarked, unsent, active row whose scheduled time is the
        // epoch-millisecond value passed in.
        ScheduledRandomAttendanceModel model = new ScheduledRandomAttendanceModel();
        model.setProjectId(projectId);
        model.setUserId(CurrentUserDetails.getUserId());
        model.setGpsLocation(CurrentUserDetails.getGpsLocation());
        model.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        model.setDeviceName(Gac.getInstance().deviceName());
        model.setAppVersion(Gac.getInstance().appVersion());
        model.setScheduledTime(String.valueOf(millis));
        model.setCreatedDate(String.valueOf(DateUtil.getCurrentDateWithTime()));
        model.setSlotStartTime(fromDateTime);
        model.setSlotEndTime(toDateTime);
        model.setPrimarySlotId(primarySlotId);
        model.setDuration(duration_min);
        model.setMarkForDelete(0);
        model.setRunningSlot(0);
        model.setSentFlag(0);
        model.setMarkedTime("");
        model.setNotificationTime("");
        model.setUserImage("");
        // Any existing today-or-later row for this project and slot is removed first, so a slot
        // never has two live rows.
        singleDeleteData(model.getProjectId(), model.getPrimarySlotId());
        // The row is saved and its alarm scheduled only when fetchPernodProjectCount("") is false;
        // otherwise the old row is already gone and nothing replaces it.
        if (!new TblProjectsDao().fetchPernodProjectCount("")) {
            saveOrUpdateAttendance(model);
            AlarmManagerHelper.scheduleRepeatingRTCNotification(mContext, model);
            // Enables the boot receiver once a schedule exists.
            AlarmManagerHelper.enableBootReceiver(mContext);
        }
    }

    /**
     * Like fetchScheduledList(projectId) but keeps only rows whose running flag is 1.
     */
    public List<ScheduledRandomAttendanceModel> fetchActiveSchedules(int projectId) {
        List<ScheduledRandomAttendanceModel> scheduledList = new ArrayList<>();
        String whereClause = "Select * from " + TABLE_SCHEDULED_RANDOM_ATTENDANCE + " WHERE " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId + " AND " + COLUMN_MARK_FOR_DELETE + " = 0  AND " + COLUMN_RUNNING_SLOT + " = 1  AND " + COLUMN_DATE + " >= " + Long.parseLong(DateUtil.getCurrntDate() + "000000") + " ORDER BY " + COLUMN_SCHEDULED_DATE_TIME + " ASC";
        Cursor mCursor = objDatabase.execRawQuery(whereClause);
        if (null != mCursor && mCursor.getCount() > 0) {
            do {
                scheduledList.add(convertCursorToJson(mCursor));
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return scheduledList;
    }

    /**
     * Cancels the alarm for every row in the table, past dates and flagged rows included. Rows
     * themselves are not deleted.
     */
    public void clearNotification(Context context) {
        String whereClause = "Select * from " + TABLE_SCHEDULED_RANDOM_ATTENDANCE;
        Cursor mCursor = objDatabase.execRawQuery(whereClause);
        if (null != mCursor && mCursor.getCount() > 0) {
            do {
                AlarmManagerHelper.cancelAlarmNotification(context, convertCursorToJson(mCursor));
            } while (mCursor.moveToNext());
        }
        mCursor.close();
    }
}
