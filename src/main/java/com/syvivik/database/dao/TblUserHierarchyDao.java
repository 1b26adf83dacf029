/*
 * Stores and queries the users related to a signed-in user in each project (the hierarchy) in a
 * local SQLite table, with flags marking direct reportees, users up the hierarchy and users down
 * it. Rows are written one at a time by insertRecords, which both bulk loaders use:
 * insertMastLocal adds a whole list, and insertUpdateDelete replaces each row by hierarchy user
 * and project. Read methods build SQL text from their arguments, run it through the inherited
 * objDatabase and close each cursor before returning. Readers match users either by id or by the
 * display string "first last", so name lookups and id lookups are interchangeable only while that
 * string is unique within a project.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class TblUserHierarchyDao extends BaseDao<TblUserHierarchy> {

    /**
     * Public so the same table name is shared by CREATE_TBL_USER_HIERARCHY and by code outside
     * this class.
     */
    public static final String TBL_USER_HIERARCHY = "tbl_user_hierarchy";

    private static final String TAG = "TblUserHierarchyDao";
    private static final String COL_USER_ID = "user_id";
    /**
     * h_user_id holds the id of the user in the hierarchy, while user_id holds the owner id passed
     * separately to insertRecords; every reader here filters and returns h_user_id.
     */
    private static final String COL_H_USER_ID = "h_user_id";
    public static final String COL_PROJECT_ID = "project_id";
    private static final String COL_FIRST_NAME = "first_name";
    private static final String COL_LAST_NAME = "last_name";
    private static final String COL_MOBILE = "mobile";
    private static final String COL_DIRECT_REPORTEE = "direct_reportee_flag";
    private static final String COL_UP_HIERARCHY_FLAG = "up_hierarchy_flag";
    private static final String COL_DOWN_HIERARCHY_FLAG = "down_hierarchy_flag";
    private static final String COL_ROLE_ID = "role_id";
    private static final String COL_MIDDLE_NAME = "middle_name";
    /**
     * The table has no primary key or unique constraint, so nothing in the schema stops two rows
     * with the same h_user_id and project_id; insertUpdateDelete removes the old row before
     * inserting to keep one.
     */
    public static final String CREATE_TBL_USER_HIERARCHY = "CREATE TABLE IF NOT EXISTS " + TBL_USER_HIERARCHY +
            " ( " + COL_USER_ID + " INTEGER NOT NULL " +
            "," + COL_H_USER_ID + " INTEGER NOT NULL " +
            "," + COL_PROJECT_ID + " INTEGER NOT NULL " +
            "," + COL_FIRST_NAME + " TEXT " +
            "," + COL_MIDDLE_NAME + " TEXT " +
            "," + COL_LAST_NAME + " TEXT " +
            "," + COL_MOBILE + " TEXT " +
            "," + COL_DIRECT_REPORTEE + " INTEGER NOT NULL " +
            "," + COL_UP_HIERARCHY_FLAG + " INTEGER NOT NULL " +
            "," + COL_DOWN_HIERARCHY_FLAG + " INTEGER NOT NULL " +
            "," + COL_ROLE_ID + " INTEGER NOT NULL )";

    public TblUserHierarchyDao() {
    }

    public TblUserHierarchyDao(Context context) {
        super(context);
    }

    /**
     * Inserts one hierarchy record for the given user.
     *
     * @return row id, or -1 on failure
     */
    public long insertRecords(TblUserHierarchy user_data, int userId) {
        // Maps every table column except none; the status field of the record is used by
        // insertUpdateDelete but is not stored.
        ContentValues values = new ContentValues();
        // The owner id comes from the parameter, not from the record, so the same hierarchy record
        // can be stored under different owners.
        values.put(COL_USER_ID, userId);
        values.put(COL_DIRECT_REPORTEE, user_data.getDirectReporteesFlag());
        values.put(COL_UP_HIERARCHY_FLAG, user_data.getUpHierarchyUserFlag());
        values.put(COL_DOWN_HIERARCHY_FLAG, user_data.getDownHierarchyUserFalg());
        values.put(COL_H_USER_ID, user_data.getUserId());
        values.put(COL_PROJECT_ID, user_data.getProjectId());
        values.put(COL_FIRST_NAME, user_data.getFirstName());
        values.put(COL_MIDDLE_NAME, user_data.getMiddleName());
        values.put(COL_LAST_NAME, user_data.getLastName());
        values.put(COL_MOBILE, user_data.getMobile());
        values.put(COL_ROLE_ID, user_data.getRoleId());
        // Returns the row id from WriteSingleRecord; callers treat -1 as a failed insert.
        return objDatabase.WriteSingleRecord(values, TBL_USER_HIERARCHY);
    }

    /**
     * Used to detele all records.
     */
    public void deleteRecords() {
        // Clears the whole table for every project and owner, not just one project.
        objDatabase.DeleteAllRecord(TBL_USER_HIERARCHY);
    }

    /**
     * Reads the row the cursor currently points at; any missing column makes getColumnIndexOrThrow
     * throw IllegalArgumentException, so callers must select all columns. The owner user_id column
     * is not copied into the result.
     */
    private TblUserHierarchy convertCursorToData(Cursor cursor) {
        TblUserHierarchy tblUserHierarchy = new TblUserHierarchy();
        tblUserHierarchy.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_H_USER_ID)));
        tblUserHierarchy.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ID)));
        tblUserHierarchy.setFirstName(cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRST_NAME)));
        tblUserHierarchy.setMiddleName(cursor.getString(cursor.getColumnIndexOrThrow(COL_MIDDLE_NAME)));
        tblUserHierarchy.setLastName(cursor.getString(cursor.getColumnIndexOrThrow(COL_LAST_NAME)));
        tblUserHierarchy.setMobile(cursor.getString(cursor.getColumnIndexOrThrow(COL_MOBILE)));
        tblUserHierarchy.setDirectReporteesFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COL_DIRECT_REPORTEE)));
        tblUserHierarchy.setUpHierarchyUserFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COL_UP_HIERARCHY_FLAG)));
        tblUserHierarchy.setDownHierarchyUserFalg(cursor.getInt(cursor.getColumnIndexOrThrow(COL_DOWN_HIERARCHY_FLAG)));
        tblUserHierarchy.setRoleId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ROLE_ID)));
        return tblUserHierarchy;
    }

    /**
     * Returns all records of the project ordered by first name, with the current user first.
     */
    public List<TblUserHierarchy> fetchAllData(int project_id) {
        List<TblUserHierarchy> tblUserHierarchyList = new ArrayList<TblUserHierarchy>();
        // The int project id is appended as literal text, and rows come back sorted by first name.
        String selectQuery = "Select * from " + TBL_USER_HIERARCHY + " where " + COL_PROJECT_ID + " = " + project_id + " ORDER BY " + COL_FIRST_NAME + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        // With no rows the loop is skipped and an empty list is returned.
        if (cursor.getCount() > 0) {
            do {
                // The current user's row is moved to index 0 while others keep the name order; for
                // rows Amy, Bob (current), Cid the list becomes Bob, Amy, Cid.
                if (cursor.getInt(cursor.getColumnIndexOrThrow(COL_H_USER_ID)) == CurrentUserDetails.getUserId()) {
                    tblUserHierarchyList.add(0, convertCursorToData(cursor));
                } else {
                    tblUserHierarchyList.add(convertCursorToData(cursor));
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed on both the empty and non-empty paths before the list is returned.
        cursor.close();
        return tblUserHierarchyList;
    }

    /**
     * Returns true when at least one insert returned -1; a null or empty list returns false, and a
     * failure does not stop the remaining inserts.
     */
    public boolean insertMastLocal(List<TblUserHierarchy> userHierarchyList, int userId) {
        boolean flag = false;
        if (userHierarchyList != null) {
            for (TblUserHierarchy objData : userHierarchyList)
                if (insertRecords(objData, userId) == -1)
                    flag = true;
        }
        return flag;
    }

    /**
     * Deletes each record and re-inserts it when its status is 1.
     *
     * @return true if any insert failed
     */
    public boolean insertUpdateDelete(List<TblUserHierarchy> userHierarchyList, int userId) {
        boolean flag = false;
        for (TblUserHierarchy objData : userHierarchyList) {
            // Deleting by hierarchy user and project first means a record with status 1 replaces
            // its old row instead of adding a duplicate, and a record with any other status is
            // only removed.
            objDatabase.executeUpdate("DELETE from " + TBL_USER_HIERARCHY
                    + " where " + COL_H_USER_ID + " = " + objData.getUserId()
                    + " AND " + COL_PROJECT_ID + " = " + objData.getProjectId() + ";");

            // For example, status 1 for user 5 in project 2 deletes and re-inserts that row, while
            // status 0 leaves user 5 absent from project 2.
            if (objData.getStatus() == 1) {
                if (insertRecords(objData, userId) == -1) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Returns "first last" names of users up the hierarchy in the project, optionally narrowed to
     * direct reportees and to a comma-separated list of role ids, leaving out the login user's
     * name.
     */
    public List<String> getUserNames(String roleIds, int directReporteesFlag, int projectId, String loginUser) {
        List<String> userNames = new ArrayList<>();
        // The up-hierarchy condition applies to every call; the optional filters below are
        // appended with AND.
        String selectQuery = "SELECT " + COL_FIRST_NAME + ", " + COL_LAST_NAME + ", " + COL_ROLE_ID + " FROM " + TBL_USER_HIERARCHY
                + " WHERE " + COL_PROJECT_ID + " = " + projectId + " AND " + COL_UP_HIERARCHY_FLAG + " = 1";

        // Only the value 1 narrows the result; any other value leaves direct reportees unfiltered.
        if (directReporteesFlag == 1) {
            selectQuery = selectQuery + " AND " + COL_DIRECT_REPORTEE + " = 1";
        }

        // An empty roleIds string means no role filter at all.
        if (!roleIds.equals("")) {
            // toIdList rebuilds the role list from numeric values only, so only digits and commas
            // reach the IN clause.
            selectQuery = selectQuery + " AND " + COL_ROLE_ID + " IN (" + toIdList(roleIds) + ")";
        }

        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            do {
                String name, firstName, lastName;
                firstName = cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRST_NAME));
                lastName = cursor.getString(cursor.getColumnIndexOrThrow(COL_LAST_NAME));
                // The display name is built in the same "first last" form as loginUser is expected
                // to have.
                name = String.format("%s %s", firstName, lastName);

                // Comparison ignores case, so "john smith" and "John Smith" both exclude that row.
                if (!name.equalsIgnoreCase(loginUser)) {
                    userNames.add(name);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userNames;
    }

    /**
     * Keeps only comma-separated entries that parse as a long, trimming spaces and dropping blanks
     * and non-numbers; " 3, x, ,07" becomes "3,7". Overflowing values also fail parsing and are
     * dropped.
     */
    private static String toIdList(String ids) {
        StringBuilder builder = new StringBuilder();
        for (String part : ids.split(",")) {
            String value = part.trim();
            if (value.isEmpty()) {
                continue;
            }
            try {
                long id = Long.parseLong(value);
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(id);
            } catch (NumberFormatException e) {
                // not a numeric id; skipped
            }
        }
        return builder.toString();
    }

    /**
     * Returns id, first and last name of direct reportees in the project, skipping the row whose
     * "first last" equals loginUser ignoring case; other fields of each result stay unset.
     */
    public List<TblUserHierarchy> getDirectReporteesList(int projectId, String loginUser) {
        List<TblUserHierarchy> userNames = new ArrayList<TblUserHierarchy>();
        String selectQuery = "Select " + COL_FIRST_NAME + "," + COL_LAST_NAME + "," + COL_H_USER_ID + " from " + TBL_USER_HIERARCHY
                + " where " + COL_PROJECT_ID + " = " + projectId + " and " + COL_DIRECT_REPORTEE + " = 1";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            do {
                String name = cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRST_NAME)) + " " + cursor.getString(cursor.getColumnIndexOrThrow(COL_LAST_NAME));
                if (!name.equalsIgnoreCase(loginUser)) {
                    TblUserHierarchy tblUserHierarchy = new TblUserHierarchy();
                    tblUserHierarchy.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_H_USER_ID)));
                    tblUserHierarchy.setFirstName(cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRST_NAME)));
                    tblUserHierarchy.setLastName(cursor.getString(cursor.getColumnIndexOrThrow(COL_LAST_NAME)));
                    userNames.add(tblUserHierarchy);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userNames;
    }

    /**
     * Same as getDirectReporteesList but selects rows with the down-hierarchy flag set instead of
     * the direct-reportee flag.
     */
    public List<TblUserHierarchy> getDownHierarchyUserList(int projectId, String loginUser) {
        List<TblUserHierarchy> downHierarchyUserNames = new ArrayList<TblUserHierarchy>();
        String selectQuery = "Select " + COL_FIRST_NAME + "," + COL_LAST_NAME + "," + COL_H_USER_ID + " from " + TBL_USER_HIERARCHY
                + " where " + COL_PROJECT_ID + " = " + projectId + " and " + COL_DOWN_HIERARCHY_FLAG + " = 1";

        Cursor cursor = objDatabase.execRawQuery(selectQuery);

        if (cursor.getCount() > 0) {
            do {
                String name = cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRST_NAME)) + " " + cursor.getString(cursor.getColumnIndexOrThrow(COL_LAST_NAME));
                if (!name.equalsIgnoreCase(loginUser)) {
                    TblUserHierarchy tblUserHierarchy = new TblUserHierarchy();
                    tblUserHierarchy.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_H_USER_ID)));
                    tblUserHierarchy.setFirstName(cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRST_NAME)));
                    tblUserHierarchy.setLastName(cursor.getString(cursor.getColumnIndexOrThrow(COL_LAST_NAME)));
                    downHierarchyUserNames.add(tblUserHierarchy);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return downHierarchyUserNames;
    }

    /**
     * Returns "first last" of the user in the project, or an empty string if not found.
     */
    public String getUserNameById(int userId, int projectId) {
        // If several rows match, each one overwrites name, so the last row returned wins; no match
        // leaves the empty string.
        String selectQuery = "Select * from " + TBL_USER_HIERARCHY + " where " + COL_PROJECT_ID + " = " + projectId + " and " + COL_H_USER_ID + " = " + userId;
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        String name = "";
        if (cursor.getCount() > 0) {
            do {
                name = cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRST_NAME)) + " " + cursor.getString(cursor.getColumnIndexOrThrow(COL_LAST_NAME));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return name;
    }

    /**
     * Finds the hierarchy user id whose "first last" equals assignedUserName exactly, with case
     * counted, unlike the case-insensitive checks above; returns 0 when nothing matches and the
     * last match when several do.
     */
    public int getUserId(String assignedUserName, int projectId) {
        int userId = 0;
        String selectQuery = "Select " + COL_FIRST_NAME + "," + COL_LAST_NAME + "," + COL_H_USER_ID + " from " + TBL_USER_HIERARCHY + " WHERE " + COL_PROJECT_ID + " = " + projectId + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            do {
                String loginUserName = cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRST_NAME)) + " " + cursor.getString(cursor.getColumnIndexOrThrow(COL_LAST_NAME));
                if (loginUserName.equals(assignedUserName)) {
                    userId = cursor.getInt(cursor.getColumnIndexOrThrow(COL_H_USER_ID));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userId;
    }

    /**
     * Returns "first last" for the user in the project, or an empty string when no row matches.
     */
    public String getAssignedUserNamesForTl(int projectId, int userId) {
        String userName = "";
        String selectQuery = "Select " + COL_FIRST_NAME + "," + COL_LAST_NAME + " from " + TBL_USER_HIERARCHY + " WHERE " + COL_PROJECT_ID + " = " + projectId + " AND " + " " + COL_H_USER_ID + " = " + userId;
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            userName = cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRST_NAME)) + " " + cursor.getString(cursor.getColumnIndexOrThrow(COL_LAST_NAME));
        }
        cursor.close();
        return userName;
    }
}
