/*
 * Caches each user's project status rows from ActiveStatusList and answers whether a project or
 * the user's assignment to it is inactive, and since when. insertRecord adds rows without clearing
 * old ones, so a full refresh calls deleteRecord first. Each reader follows one rule: an inactive
 * assignment (status 0) gives the assignment's inactive date; otherwise an inactive project gives
 * the project's inactive date. When both are active, no date is reported. Three readers filter by
 * CurrentUserDetails' user, and the static one takes the user id as an argument.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.ActiveStatusList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Status cache for projects and user assignments, read through the static objDatabase handle.
 */
public class TblActiveInactiveDao extends BaseDao<ActiveStatusList> {

    private static final String TAG="TblActiveInactiveDao";
    private static final String TBL_ACTIVE_INACTIVE_STATUS = "tbl_active_inactive_status";

    private static final String COL_PROJECT_ID = "project_id";
    private static final String COL_PROJECT_NAME = "project_name";
    private static final String COL_USER_ID = "user_id";
    private static final String COL_PROJECT_ACTIVE_STATUS = "project_inactive_status";
    private static final String COL_USER_ASSIGN_STATUS = "user_assign_status";
    private static final String COL_PROJECT_INACTIVE_DATE = "project_inactive_date";
    private static final String COL_USER_ASSIGN_INACTIVE_DATE = "user_assign_inactive_date";
    private static final String COL_CREATED_ON = "created_on";
    private static final String ID = "id";

    /**
     * Status columns hold 0 for inactive; the readers treat any other value as active.
     */
    public static final String CREATE_TABLE_ACTIVE_INACTIVE = "create table if not exists " + TBL_ACTIVE_INACTIVE_STATUS
            + "(" + ID + " integer primary key autoincrement,"
            + " "+COL_PROJECT_INACTIVE_DATE+" String ,"
            + " "+COL_USER_ID+" integer not null,"
            + " "+COL_PROJECT_ID+" integer not null,"
            + " "+COL_PROJECT_NAME+" text not null,"
            + " "+COL_PROJECT_ACTIVE_STATUS+" integer not null,"
            + " "+COL_USER_ASSIGN_STATUS+" integer not null,"
            + " "+COL_CREATED_ON+" long not null,"
            + " "+COL_USER_ASSIGN_INACTIVE_DATE+" String "
            + ");";

    public void updateRecord() {
    }

    /**
     * Appends one row per element and never removes existing ones, so calling it twice without
     * deleteRecord duplicates rows. The list must not be null.
     */
    public void insertRecord(List<ActiveStatusList> activeStatusList) {
        for (ActiveStatusList modelData : activeStatusList) {
            insertData(modelData);
        }
    }

    /**
     * created_on is stamped with the current date and time at insert, not taken from the model.
     */
    public void insertData(ActiveStatusList modelData) {
        ContentValues cv = new ContentValues();

        cv.put(COL_USER_ID, modelData.getUserId());
        cv.put(COL_PROJECT_ID, modelData.getProjectId());
        cv.put(COL_PROJECT_NAME, modelData.getProjectName());
        cv.put(COL_PROJECT_ACTIVE_STATUS, modelData.getProjectActive());
        cv.put(COL_PROJECT_INACTIVE_DATE, modelData.getProjectInactiveDate());
        cv.put(COL_USER_ASSIGN_STATUS, modelData.getAssignActive());
        cv.put(COL_USER_ASSIGN_INACTIVE_DATE, modelData.getAssignInactiveDate());
        cv.put(COL_CREATED_ON, String.valueOf(DateUtil.getCurrentDateWithTime()));

        objDatabase.WriteSingleRecord(cv, TBL_ACTIVE_INACTIVE_STATUS);
    }

    /**
     * Deletes every row for every user through the writable database directly.
     */
    public void deleteRecord() {
        objDatabase.getWritableDB().execSQL("delete from " + TBL_ACTIVE_INACTIVE_STATUS);
    }

    /**
     * A projectId of 0 makes the OR clause true, so all of the user's projects match. Only the row
     * the cursor is on is examined; an inactive assignment wins over an inactive project, and the
     * result is null when both are active or no row matches.
     */
    public String fetchProjectActiveStatus(int projectId) {
        String Query = "Select * from " + TBL_ACTIVE_INACTIVE_STATUS +
                " where " + COL_USER_ID + "=" + CurrentUserDetails.getUserId() +
                " AND ("+COL_PROJECT_ID + "=" + projectId+ " "+"OR 0="+projectId+ ");";

        Cursor cursor = objDatabase.execRawQuery(Query);
        String inactiveDate = null;
        if (cursor.getCount() > 0) {
            if (cursor.getInt(cursor.getColumnIndexOrThrow(COL_USER_ASSIGN_STATUS)) == 0) {
                inactiveDate = cursor.getString(cursor.getColumnIndexOrThrow(COL_USER_ASSIGN_INACTIVE_DATE));
            } else if (cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ACTIVE_STATUS)) == 0) {
                inactiveDate = cursor.getString(cursor.getColumnIndexOrThrow(COL_PROJECT_INACTIVE_DATE));
            }
        }

        cursor.close();
        return inactiveDate;
    }

    /**
     * Maps project id to inactive date for every row of the current user that is inactive by the
     * assignment-first rule. Projects that are fully active get no entry, and a later row for the
     * same project replaces an earlier one.
     */
    public HashMap<Integer, String> fetchProjectActiveStatus() {
        HashMap<Integer, String> projectStatus = new HashMap<>();
        String Query = "Select * from " + TBL_ACTIVE_INACTIVE_STATUS + " where " + COL_USER_ID + "=" + CurrentUserDetails.getUserId();
        Cursor cursor = objDatabase.execRawQuery(Query);
        if (cursor.getCount() > 0) {
            do {
                if (cursor.getInt(cursor.getColumnIndexOrThrow(COL_USER_ASSIGN_STATUS)) == 0) {
                    projectStatus.put(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ID)), cursor.getString(cursor.getColumnIndexOrThrow(COL_USER_ASSIGN_INACTIVE_DATE)));
                } else if (cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ACTIVE_STATUS)) == 0) {
                    projectStatus.put(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ID)), cursor.getString(cursor.getColumnIndexOrThrow(COL_PROJECT_INACTIVE_DATE)));
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return projectStatus;
    }

    /**
     * Static form of the map reader that filters by the given user id instead of
     * CurrentUserDetails, so it needs no instance. Entries follow the same assignment-first rule.
     */
    public static Map<Integer, String> fetchProjectActiveStatusInvoke(int userId) {
        Map<Integer, String> projectStatus = new HashMap<>();
        String Query = "Select * from " + TBL_ACTIVE_INACTIVE_STATUS + " where " + COL_USER_ID + "=" + userId;
        Cursor cursor = objDatabase.execRawQuery(Query);
        if (cursor.getCount() > 0) {
            do {
                if (cursor.getInt(cursor.getColumnIndexOrThrow(COL_USER_ASSIGN_STATUS)) == 0) {
                    projectStatus.put(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ID)), cursor.getString(cursor.getColumnIndexOrThrow(COL_USER_ASSIGN_INACTIVE_DATE)));
                } else if (cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ACTIVE_STATUS)) == 0) {
                    projectStatus.put(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ID)), cursor.getString(cursor.getColumnIndexOrThrow(COL_PROJECT_INACTIVE_DATE)));
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return projectStatus;
    }

    /**
     * Returns every row of the current user as a full status object keyed by project id, whatever
     * its status. The last row read wins when a project id repeats.
     */
    public HashMap<Integer, ActiveStatusList> fetchProjectActiveObjectStatus() {
        HashMap<Integer, ActiveStatusList> projectStatus = new HashMap<>();
        String Query = "Select * from " + TBL_ACTIVE_INACTIVE_STATUS + " where " + COL_USER_ID + "=" + CurrentUserDetails.getUserId();
        Cursor cursor = objDatabase.execRawQuery(Query);
        if (cursor.getCount() > 0) {
            do {
                ActiveStatusList projectActiveStatus = new ActiveStatusList();
                projectActiveStatus.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ID)));
                projectActiveStatus.setProjectName(cursor.getString(cursor.getColumnIndexOrThrow(COL_PROJECT_NAME)));
                projectActiveStatus.setAssignActive(cursor.getInt(cursor.getColumnIndexOrThrow(COL_USER_ASSIGN_STATUS)));
                projectActiveStatus.setAssignInactiveDate(cursor.getString(cursor.getColumnIndexOrThrow(COL_USER_ASSIGN_INACTIVE_DATE)));
                projectActiveStatus.setProjectActive(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ACTIVE_STATUS)));
                projectActiveStatus.setProjectInactiveDate(cursor.getString(cursor.getColumnIndexOrThrow(COL_PROJECT_INACTIVE_DATE)));
                projectStatus.put(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ID)), projectActiveStatus);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return projectStatus;
    }

}
