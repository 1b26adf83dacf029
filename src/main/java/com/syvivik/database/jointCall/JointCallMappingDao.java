/*
 * Keeps JointCallMapping rows in a local SQLite table and reads them back for the current user and
 * project. Rows arrive either by a full load through insertMastLocal, which only appends, so
 * deleteMastLocal has to run first if the old rows should be replaced, or by an incremental sync
 * through insertUpdateDelete. Both fetch methods filter on CurrentUserDetails, so those values
 * must be set before reading. The objects they return take user and project ids from
 * CurrentUserDetails rather than from the row.
 */
package com.syvivik.database.jointCall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class JointCallMappingDao extends BaseDao<JointCallMapping> {

    private static final String USER_ID = "user_id";
    public static final String PROJECT_ID = "project_id";
    private static final String JOINT_ID = "joint_id";
    private static final String RH_NAME = "rh_name";
    private static final String ID = "_id";
    public static final String TABLE_JOINT_CALL_MAPPING = "tbl_joint_call_mapping";
    /**
     * Each row gets its own autoincrement _id and no other column is unique, so the same joint id
     * can be stored more than once. Status has no column and is never persisted.
     */
    public static final String CREATED_TABLE_JOINT_CALL_MAPPING = "create table if not exists tbl_joint_call_mapping(" +
            "_id integer primary key autoincrement, " +
            "joint_id integer not null, " +
            "rh_name text not null, " +
            "user_id integer not null, " +
            "project_id integer not null" +
            ");";

    public JointCallMappingDao(Context context) {
        super(context);
    }

    public JointCallMappingDao() {
    }

    /**
     * Removes every row of the table, for all users and projects.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_JOINT_CALL_MAPPING);
    }

    /**
     * Writes rh name, user id, joint id and project id, but not status. Returns the value of
     * WriteSingleRecord, which the callers in this class read as a failure when it is -1.
     */
    public long insertLocal(JointCallMapping jointCallMapping) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RH_NAME, jointCallMapping.getRhName());
        contentValues.put(USER_ID, jointCallMapping.getUserId());
        contentValues.put(JOINT_ID, jointCallMapping.getJointId());
        contentValues.put(PROJECT_ID, jointCallMapping.getProjectId());
        return objDatabase.WriteSingleRecord(contentValues, TABLE_JOINT_CALL_MAPPING);
    }

    /**
     * Builds one object per matching row. User and project ids come from CurrentUserDetails, which
     * are the same values the WHERE clause filters on, and status stays 0. Returns an empty list
     * when no row matches.
     */
    public List<JointCallMapping> fetchMapping(){

        String q = "SELECT * from " + TABLE_JOINT_CALL_MAPPING
                + " WHERE " + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + ";";

        Cursor cursor = objDatabase.execRawQuery(q);
        List<JointCallMapping> callMappings = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                JointCallMapping jointCallMapping = new JointCallMapping(CurrentUserDetails.getUserId(),
                        cursor.getInt(cursor.getColumnIndexOrThrow(JOINT_ID)),
                        CurrentUserDetails.getProjectId(),
                        cursor.getString(cursor.getColumnIndexOrThrow(RH_NAME)));
                callMappings.add(jointCallMapping);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return callMappings;
    }

    /**
     * Runs the same query as fetchMapping and builds the same list from it.
     */
    public List<JointCallMapping>fetchMappingVisitedUsers(){
        String q = "SELECT * from " + TABLE_JOINT_CALL_MAPPING
                + " WHERE " + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + ";";

        Cursor cursor = objDatabase.execRawQuery(q);
        List<JointCallMapping> callMappings = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                JointCallMapping jointCallMapping = new JointCallMapping(CurrentUserDetails.getUserId(),
                        cursor.getInt(cursor.getColumnIndexOrThrow(JOINT_ID)),
                        CurrentUserDetails.getProjectId(),
                        cursor.getString(cursor.getColumnIndexOrThrow(RH_NAME)));
                callMappings.add(jointCallMapping);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return callMappings;
    }

    /**
     * Overwrites each mapping's user id with userId, changing the caller's objects, before
     * inserting it. Returns true if at least one insert returned -1, so false means every insert
     * succeeded or the list was empty.
     */
    public boolean insertMastLocal(List<JointCallMapping> list, int userId) {
        boolean flag = false;
        for (JointCallMapping jointCallMapping : list) {
            jointCallMapping.setUserId(userId);
            if (insertLocal(jointCallMapping) == -1) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * For each item, first deletes every row with its joint id and project id, whatever their user
     * id, then inserts it again only if status is 1, so any other status acts as a delete.
     * Example: joint 7, project 3, status 0 removes all joint 7 rows of project 3 and adds
     * nothing. Returns true if any insert returned -1.
     */
    public boolean insertUpdateDelete(List<JointCallMapping> list, int userId) {
        boolean flag = false;
        for (JointCallMapping jointCallMapping : list) {
            jointCallMapping.setUserId(userId);

            String q = "DELETE FROM " + TABLE_JOINT_CALL_MAPPING
                    + " WHERE " + JOINT_ID + " = " + jointCallMapping.getJointId()
                    + " AND " + PROJECT_ID + " = " + jointCallMapping.getProjectId()
                    + ";";

            objDatabase.executeUpdate(q);

            if (jointCallMapping.getStatus() == 1) {
                if (insertLocal(jointCallMapping) == -1) {
                    flag = true;
                }
            }

        }
        return flag;
    }


}
