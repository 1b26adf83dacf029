package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.webservice.apimodel.SkipActivityModel;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.List;

/**
 * Data access for tbl_skip_activity (created in RMSManager and DatabaseHelper): one row per skip
 * (skipped_status 1) or unskip (0) of a market activity at a store on a day.
 */
public class SkipActivityDao extends BaseDao<SkipActivityModel> {

    private static final String TABLE_SKIP_ACTIVITY = "tbl_skip_activity";
    private static final String ACTIVITY_ID = "activity_id";
    private static final String STORE_ID = "store_id";
    private static final String SKIPPED_STATUS = "skipped_status";
    private static final String GPS = "gps";
    private static final String ACTIVITY_PERFORM_DATE = "activity_perform_date";
    private static final String INSERT_DATE = "insert_date";
    private static final String RESPONSE_ID = "response_id";
    private static final String SENT_FLAG = "sent_flag";
    private static final String USER_ID = "user_id";
    private static final String PROJECT_ID = "project_id";

    public SkipActivityDao(Context context) {
        super(context);
    }

    public SkipActivityDao() {
    }

    /**
     * The new row replaces any row of the same project, store, activity and day, so the latest
     * skip or unskip is the one kept (and the one sent).
     */
    public long insert(SkipActivityModel model) {
        objDatabase.getWritableDB().delete(TABLE_SKIP_ACTIVITY,
                PROJECT_ID + " = ? AND " + STORE_ID + " = ? AND " + ACTIVITY_ID + " = ? AND " + ACTIVITY_PERFORM_DATE + " = ?",
                new String[]{String.valueOf(model.getProjectId()), String.valueOf(model.getStoreId()),
                        String.valueOf(model.getActivityId()), String.valueOf(model.getActivityPerformDate())});
        ContentValues values = new ContentValues();
        values.put(ACTIVITY_ID, model.getActivityId());
        values.put(STORE_ID, model.getStoreId());
        values.put(SKIPPED_STATUS, model.getSkippedStatus());
        values.put(GPS, model.getGps());
        values.put(ACTIVITY_PERFORM_DATE, model.getActivityPerformDate());
        values.put(INSERT_DATE, model.getInsertDate());
        values.put(RESPONSE_ID, 0);
        values.put(SENT_FLAG, model.getSentFlag());
        values.put(USER_ID, model.getUserId());
        values.put(PROJECT_ID, model.getProjectId());
        return objDatabase.WriteSingleRecord(values, TABLE_SKIP_ACTIVITY);
    }

    /** True when the activity's latest record at this store is a skip. */
    public boolean fetchSkippedActivity(MarketActivityModel marketActivity, int storeId) {
        Cursor cursor = objDatabase.execRawQuery("SELECT " + SKIPPED_STATUS + " FROM " + TABLE_SKIP_ACTIVITY
                        + " WHERE " + ACTIVITY_ID + " = ? AND " + STORE_ID + " = ? AND " + PROJECT_ID + " = ?"
                        + " ORDER BY id DESC LIMIT 1",
                new String[]{String.valueOf(marketActivity.getActivityId()), String.valueOf(storeId),
                        String.valueOf(marketActivity.getProjectId())});
        boolean skipped = cursor.getCount() > 0 && cursor.getInt(0) == 1;
        cursor.close();
        return skipped;
    }

    /** Removes the records of this store and activity made on the given day (yyyy-MM-dd). */
    public void deleteSkippedActivity(int storeId, long activityId, String activityPerformDate) {
        objDatabase.getWritableDB().delete(TABLE_SKIP_ACTIVITY,
                STORE_ID + " = ? AND " + ACTIVITY_ID + " = ? AND " + ACTIVITY_PERFORM_DATE + " = ?",
                new String[]{String.valueOf(storeId), String.valueOf(activityId), String.valueOf(activityPerformDate)});
    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        return fetchUnsentDataDetail(TABLE_SKIP_ACTIVITY, INSERT_DATE, SENT_FLAG);
    }

    /** The current user's records not sent yet, oldest first. */
    public List<SkipActivityModel> fetchUnsentSkippedActivities() {
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_SKIP_ACTIVITY + " WHERE " + SENT_FLAG + " = 0 AND "
                + USER_ID + " = ? ORDER BY id", new String[]{String.valueOf(CurrentUserDetails.getUserId())});
        List<SkipActivityModel> list = cursorToObjectList(cursor);
        cursor.close();
        return list;
    }

    @Override
    protected SkipActivityModel cursorToObjectType(Cursor cursor) {
        SkipActivityModel model = new SkipActivityModel();
        model.setActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(ACTIVITY_ID)));
        model.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        model.setSkippedStatus(cursor.getInt(cursor.getColumnIndexOrThrow(SKIPPED_STATUS)));
        model.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
        model.setActivityPerformDate(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_PERFORM_DATE)));
        model.setInsertDate(cursor.getString(cursor.getColumnIndexOrThrow(INSERT_DATE)));
        model.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
        model.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        model.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        return model;
    }
}
