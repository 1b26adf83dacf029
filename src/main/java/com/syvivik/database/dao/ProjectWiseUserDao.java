/*
 * Keeps a local table of per-project user rows (user id, client code, role, owner) and maps them
 * to and from ProjectWiseUserDetails objects. Rows are written one ContentValues at a time through
 * the objDatabase inherited from BaseDao, removed all at once, and read back with raw SELECT
 * queries whose filters are built by concatenating int arguments into the SQL. The lookups differ
 * when several rows match: the list fetch returns one object per row, the by-project fetches keep
 * the last row visited, and the role getters read only the row the cursor holds on entry.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.ProjectWiseUserDetails;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class ProjectWiseUserDao extends BaseDao<ProjectWiseUserDetails> {

 private static final String TAG = "sbm "+ProjectWiseUserDao.class.getSimpleName();

    private static final String TABLE_PROJECT_WISE_USER_DETAILS = "tbl_project_wise_user_details";

    private static final String USER_ID = "user_id";
    private static final String CLIENT_USER_CODE = "client_user_code";
    private static final String PROJECT_ID = "project_id";
    private static final String ROLE_ID = "role_id";
    private static final String ROLE_NAME = "role_name";
    private static final String OWNER_ID = "owner_id";
    private static final String OWNER_NAME = "owner_name";

    /**
     * The table has no primary key or unique constraint, so inserting the same user and project
     * twice keeps both rows; only user_id is declared not null.
     */
    public static final String TABLE_PROJECT_WISE_USERS_CREATE = "create table if not exists " + TABLE_PROJECT_WISE_USER_DETAILS
            + "(" +
            USER_ID + " integer not null, " +
            CLIENT_USER_CODE + " text , " +
            PROJECT_ID + " integer , " +
            ROLE_ID + " integer , " +
            ROLE_NAME + " text , " +
            OWNER_ID + " integer , " +
            OWNER_NAME + " text " +
            ");";


    public ProjectWiseUserDao() {

    }

    public ProjectWiseUserDao(Context ctx) {
        super(ctx);
    }


    /**
     * Inserts one row per element, in list order, without clearing the table first, so
     * deleteUserLocal must run beforehand to replace the data rather than add to it. The result of
     * WriteSingleRecord is ignored, so a failed row neither stops the loop nor is reported; an
     * empty list writes nothing.
     */
    public void insertMasterLocal(List<ProjectWiseUserDetails> pwud) {
        for (ProjectWiseUserDetails projectWiseUserDetails : pwud) {
            ContentValues values = new ContentValues();
            values.put(USER_ID, projectWiseUserDetails.getUserId());
            values.put(CLIENT_USER_CODE, projectWiseUserDetails.getClientUserCode());
            values.put(PROJECT_ID, projectWiseUserDetails.getProjectId());
            values.put(ROLE_ID, projectWiseUserDetails.getRoleId());
            values.put(ROLE_NAME, projectWiseUserDetails.getRoleName());
            values.put(OWNER_ID, projectWiseUserDetails.getOwnerId());
            values.put(OWNER_NAME, projectWiseUserDetails.getOwnerName());

            objDatabase.WriteSingleRecord(values, TABLE_PROJECT_WISE_USER_DETAILS);
        }
    }

    public void deleteUserLocal() {
        objDatabase.DeleteAllRecord(TABLE_PROJECT_WISE_USER_DETAILS);
    }



        public List<ProjectWiseUserDetails> fetchProjectWiseUserDetails() {
            ProjectWiseUserDetails projectWiseUserDetails;
            List<ProjectWiseUserDetails> projectWiseUserDetailsList=new ArrayList<>();
            String strSQL = "SELECT * FROM " +TABLE_PROJECT_WISE_USER_DETAILS;
            Cursor cursor = objDatabase.execRawQuery(strSQL);

            // An empty result skips the do-while and returns an empty list; otherwise the row the
            // cursor holds on entry is read, then moveToNext advances until it returns false.
            if (cursor.getCount() > 0) {
                do {
                    // A new object per row is needed because each is added to the list; reusing
                    // one instance would make every entry show the last row.
                    projectWiseUserDetails = new ProjectWiseUserDetails();
                    projectWiseUserDetails.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
                    projectWiseUserDetails.setClientUserCode(cursor.getString(cursor.getColumnIndexOrThrow(CLIENT_USER_CODE)));
                    projectWiseUserDetails.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                    projectWiseUserDetails.setRoleId(cursor.getInt(cursor.getColumnIndexOrThrow(ROLE_ID)));
                    projectWiseUserDetails.setRoleName(cursor.getString(cursor.getColumnIndexOrThrow(ROLE_NAME)));
                    projectWiseUserDetails.setOwnerId(cursor.getInt(cursor.getColumnIndexOrThrow(OWNER_ID)));
                    projectWiseUserDetails.setOwnerName(cursor.getString(cursor.getColumnIndexOrThrow(OWNER_NAME)));
                    projectWiseUserDetailsList.add(projectWiseUserDetails);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return projectWiseUserDetailsList;
        }

    /**
     * Several rows for one project all write into the same instance, so the result holds the last
     * row visited. With no match it returns a new, unpopulated object rather than null, so null
     * cannot be used to detect absence.
     */
    public ProjectWiseUserDetails fetchProjectWiseUserDetailsByProjectId(int projectId) {
        ProjectWiseUserDetails projectWiseUserDetails=new ProjectWiseUserDetails();
        String strSQL = "SELECT * FROM " +TABLE_PROJECT_WISE_USER_DETAILS+" WHERE "+PROJECT_ID+" = "+projectId;
        Cursor cursor = objDatabase.execRawQuery(strSQL);

        if (cursor.getCount() > 0) {
            do {
                projectWiseUserDetails.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
                projectWiseUserDetails.setClientUserCode(cursor.getString(cursor.getColumnIndexOrThrow(CLIENT_USER_CODE)));
                projectWiseUserDetails.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                projectWiseUserDetails.setRoleId(cursor.getInt(cursor.getColumnIndexOrThrow(ROLE_ID)));
                projectWiseUserDetails.setRoleName(cursor.getString(cursor.getColumnIndexOrThrow(ROLE_NAME)));
                projectWiseUserDetails.setOwnerId(cursor.getInt(cursor.getColumnIndexOrThrow(OWNER_ID)));
                projectWiseUserDetails.setOwnerName(cursor.getString(cursor.getColumnIndexOrThrow(OWNER_NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return projectWiseUserDetails;
    }

    /**
     * Same query and last-row-wins result as fetchProjectWiseUserDetailsByProjectId, but static,
     * so no DAO instance is needed; this compiles only because objDatabase is a static member of
     * BaseDao.
     */
    public static ProjectWiseUserDetails fetchProjectWiseUserDetailsByProjectIdForInvoke(int projectId) {
        ProjectWiseUserDetails projectWiseUserDetails=new ProjectWiseUserDetails();
        String strSQL = "SELECT * FROM " +TABLE_PROJECT_WISE_USER_DETAILS+" WHERE "+PROJECT_ID+" = "+projectId;
        Cursor cursor = objDatabase.execRawQuery(strSQL);

        if (cursor.getCount() > 0) {
            do {
                projectWiseUserDetails.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
                projectWiseUserDetails.setClientUserCode(cursor.getString(cursor.getColumnIndexOrThrow(CLIENT_USER_CODE)));
                projectWiseUserDetails.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                projectWiseUserDetails.setRoleId(cursor.getInt(cursor.getColumnIndexOrThrow(ROLE_ID)));
                projectWiseUserDetails.setRoleName(cursor.getString(cursor.getColumnIndexOrThrow(ROLE_NAME)));
                projectWiseUserDetails.setOwnerId(cursor.getInt(cursor.getColumnIndexOrThrow(OWNER_ID)));
                projectWiseUserDetails.setOwnerName(cursor.getString(cursor.getColumnIndexOrThrow(OWNER_NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return projectWiseUserDetails;
    }

    /**
     * Returns role_id for the row matching both ids, or 0 when none matches, e.g. user 7 with no
     * row for project 3 gives 0. Both ids are ints, so the concatenated WHERE clause holds only
     * digits and an optional minus sign.
     */
    public int getUserRoleId(int userId, int projectId) {
        int roleId = 0;

        String strSql = "SELECT " + ROLE_ID + " FROM "+TABLE_PROJECT_WISE_USER_DETAILS
                +" WHERE "+USER_ID+" = "+userId+" AND " + PROJECT_ID + " = " + projectId +";";

        Cursor cursor = objDatabase.execRawQuery(strSql);


            // only the first matching row is read
            if (cursor.getCount() > 0) {
                roleId = cursor.getInt(cursor.getColumnIndexOrThrow(ROLE_ID));
            }

            cursor.close();


        return roleId;
    }

    /**
     * Uses the user and project currently held in CurrentUserDetails, so the answer follows
     * whatever those values are at call time; returns an empty string when no row matches. The
     * full query is written to the debug log first.
     */
    public String getUserRole() {
        String roleName="";
        String strSql = "SELECT " + ROLE_NAME + " FROM "+TABLE_PROJECT_WISE_USER_DETAILS
                +" WHERE "+USER_ID+" = "+ CurrentUserDetails.getUserId() +" AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +";";
        Log.d(TAG, "getUserRole: strSQL: "+strSql);
        Cursor cursor = objDatabase.execRawQuery(strSql);
        // only the first matching row is read
        if (cursor.getCount() > 0) {
            roleName = cursor.getString(cursor.getColumnIndexOrThrow(ROLE_NAME));
        }

        cursor.close();


        return roleName;
    }


}
