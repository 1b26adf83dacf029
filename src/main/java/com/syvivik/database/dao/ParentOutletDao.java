/*
 * Keeps a local SQLite table of parent outlets per project and links stores in tbl_stores to them
 * through their parent_id column. Parents arriving as lists enter through insertParentLocal or
 * updateInsertDelete; both call insertStoresLocal, which writes the row and then sets parent_id on
 * the listed stores. Parents created on the device get negative parent ids from insertLocal,
 * fetchAddedParent finds them by that sign, and updateParentId later sets a new parent_id on such
 * a row. fetchParentOutletList joins today's rows from the deviation table so each parent carries
 * its deviation, if it has one.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.ParentDeviation;
import com.syvivik.database.TblParentStoreCustomAttribute;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ParentOutletDao extends BaseDao<ParentOutlet> {
    public static final String TABLE_PARENT_OUTLET = "parent_outlet";
    public static final String ID = "id";
    public static final String PARENT_ID = "parent_id";
    public static final String PARENT_NAME = "parent_name";
    public static final String PARENT_CODE = "parent_code";
    public static final String PARENT_CLIENT_CODE = "parent_client_code";
    public static final String PARENT_GPS = "parent_gps";
    public static final String PARENT_MOBILE = "parent_mobile";
    public static final String PARENT_ADDRESS = "parent_address";
    public static final String PARENT_EMAIL = "parent_email";
    public static final String PARENT_CITY_ID = "parent_city_id";
    public static final String PARENT_PROJECT_ID = "parent_project_id";

    /**
     * Only id is generated; parent_id is not unique at table level, and insertStoresLocal keeps
     * one row per project and parent id instead.
     */
    public static final String TABLE_PARENT_OUTLET_CREATE = "create table if not exists "
            + TABLE_PARENT_OUTLET + "(" + ID + " integer primary key autoincrement, " + PARENT_ID
            + " integer not null, " + PARENT_NAME + " text not null, " + PARENT_CODE + " integer not null, "
            + PARENT_CLIENT_CODE + " integer not null, " + PARENT_PROJECT_ID + " integer not null, "
            + PARENT_CITY_ID + " integer not null, " + PARENT_EMAIL + " text not null, "
            + PARENT_GPS + " text not null, " + PARENT_MOBILE + " text not null, "
            + PARENT_ADDRESS + " text not null);";

    public ParentOutletDao(Context con) {
        super(con);
    }

    public ParentOutletDao() {
    }

    /**
     * Returns 0 without writing when a row with the same project and parent id exists, otherwise
     * the WriteSingleRecord result, which insertParentLocal and updateInsertDelete count as failed
     * when it is -1. Store mapping runs after every write attempt, whatever the result.
     */
    public long insertStoresLocal(ParentOutlet mObjParentOutlet) {
        String query = "SELECT * FROM " + TABLE_PARENT_OUTLET + " WHERE " + PARENT_PROJECT_ID + " = " + mObjParentOutlet.getParentOutletProjectId() +
                " AND " + PARENT_ID + " = " + mObjParentOutlet.getParentOutletId();

        Cursor mCursor;
        mCursor = objDatabase.execRawQuery(query);
        int count = mCursor.getCount();
        mCursor.close();

        if (count == 0) {
            ContentValues cVal = getContentValues(mObjParentOutlet);
            long l = objDatabase.WriteSingleRecord(cVal, TABLE_PARENT_OUTLET);
            insertStoreMapping(mObjParentOutlet);
            return l;
        }

        return 0;
    }

    /**
     * Worked values: a minimum of 5 gives -2, a minimum of 0 gives -2, and a minimum of -3 gives
     * -4. Each new local parent therefore sits below every existing id. Note that
     * ParentDeviationDao's visit queries use parent_id -1.
     */
    public int insertLocal(ParentOutlet mObjParentOutlet) {
        int parentOutletId;

        ContentValues cVal = getContentValues(mObjParentOutlet);

        // Locally added parents get negative ids, one below the current minimum
        Cursor mCursor = objDatabase.execRawQuery("SELECT MIN(" + PARENT_ID + ") AS parent_outlet_id from " + TABLE_PARENT_OUTLET + ";");
        // MIN over an empty table still returns one row, with a NULL minimum.
        if (mCursor.getCount() > 0) {
            parentOutletId = mCursor.getInt(mCursor.getColumnIndexOrThrow("parent_outlet_id"));
            parentOutletId = (parentOutletId >= 0) ? -2 : parentOutletId - 1;
            mCursor.close();
        } else {
            parentOutletId = -2;
        }

        // Overrides the parent id that getContentValues copied from the object, so the caller's id
        // is ignored and the assigned id is returned instead.
        cVal.put(PARENT_ID, parentOutletId);
        objDatabase.WriteSingleRecord(cVal, TABLE_PARENT_OUTLET);
        return parentOutletId;
    }

    /**
     * Maps every column except id; both insert paths use it, and insertLocal replaces the
     * parent_id it sets.
     */
    private ContentValues getContentValues(ParentOutlet mObjParentOutlet) {
        ContentValues cVal = new ContentValues();
        cVal.put(PARENT_PROJECT_ID, mObjParentOutlet.getParentOutletProjectId());
        cVal.put(PARENT_ID, mObjParentOutlet.getParentOutletId());
        cVal.put(PARENT_NAME, mObjParentOutlet.getParentOutletName());
        cVal.put(PARENT_CODE, mObjParentOutlet.getParentOutletCode());
        cVal.put(PARENT_CLIENT_CODE, mObjParentOutlet.getParentOutletClientCode());
        cVal.put(PARENT_ADDRESS, mObjParentOutlet.getParentOutletAddress());
        cVal.put(PARENT_CITY_ID, mObjParentOutlet.getParentOutletCityId());
        cVal.put(PARENT_EMAIL, mObjParentOutlet.getParentOutletEmail());
        cVal.put(PARENT_GPS, mObjParentOutlet.getParentOutletGPS());
        cVal.put(PARENT_MOBILE, mObjParentOutlet.getParentOutletMobile());
        return cVal;
    }

    /**
     * Only parents with status 1 are written. Returns true if any write returned -1; parents
     * skipped as already present return 0 and do not count as failures.
     */
    public boolean insertParentLocal(List<ParentOutlet> parentOutletList) {
        boolean isParentInsertFailed = false;

        for (ParentOutlet mObjParentOutlet : parentOutletList) {
            if(mObjParentOutlet.getParentOutletStatus() == 1){
                if (insertStoresLocal(mObjParentOutlet) == -1)
                    isParentInsertFailed = true;
            }
        }

        return isParentInsertFailed;
    }

    /**
     * For each parent, the old row is deleted and its stores detached with parent_id 0 before any
     * reinsert, so insertStoresLocal's duplicate check finds nothing and stores missing from the
     * new store list stay detached. A parent whose status is not 1 is removed together with its
     * mappings. Returns true if any reinsert returned -1.
     */
    public boolean updateInsertDelete(List<ParentOutlet> parentOutletList) {
        boolean isParentInsertFailed = false;

        for (ParentOutlet mObjParentOutlet : parentOutletList) {
            objDatabase.executeUpdate("DELETE FROM " + TABLE_PARENT_OUTLET + " WHERE " + PARENT_ID + " = " + mObjParentOutlet.getParentOutletId()
                    + " AND " + PARENT_PROJECT_ID + " = " + mObjParentOutlet.getParentOutletProjectId());
            objDatabase.executeUpdate("UPDATE tbl_stores SET parent_id = 0" +
                    " WHERE parent_id = " + mObjParentOutlet.getParentOutletId() + " AND project_id = "
                    + mObjParentOutlet.getParentOutletProjectId());

            if(mObjParentOutlet.getParentOutletStatus() == 1){
                if (insertStoresLocal(mObjParentOutlet) == -1)
                    isParentInsertFailed = true;
            }
        }

        return isParentInsertFailed;
    }

    /**
     * The bracketed comma-separated form of a standard Java list, such as [12, 15, 40], becomes
     * 12, 15, 40 once the brackets are stripped, ready for the IN clause. A null or empty list
     * changes nothing.
     */
    private void insertStoreMapping(ParentOutlet mObjParentOutlet) {
        if (mObjParentOutlet.getStoreList() != null && mObjParentOutlet.getStoreList().size() > 0) {
            String storeIds = mObjParentOutlet.getStoreList().toString();
            storeIds = storeIds.replace("[", "");
            storeIds = storeIds.replace("]", "");

            objDatabase.executeUpdate("UPDATE tbl_stores SET parent_id = "
                    + mObjParentOutlet.getParentOutletId() + " WHERE project_id = "
                    + mObjParentOutlet.getParentOutletProjectId() + " AND store_id IN (" + storeIds + ")");
        }
    }

    /**
     * Removes parents of every project; tbl_stores mappings are left as they are.
     */
    public void deleteParentsLocal() {
        objDatabase.DeleteAllRecord(TABLE_PARENT_OUTLET);
    }

    /**
     * The LEFT JOIN attaches deviations of the same parent and project whose first 10 characters
     * of trans_datetime equal today's date string; parents without one still appear. Rows are
     * sorted by name, ignoring case.
     */
    public List<ParentOutlet> fetchParentOutletList(int projectId) {

        Cursor mCursor = objDatabase.execRawQuery("SELECT P.*, PD.reason_id, PD.remarks FROM " + TABLE_PARENT_OUTLET +
                " P LEFT JOIN " + ParentDeviationDao.TABLE_PARENT_DEVIATION + " PD ON P." + PARENT_ID + " = PD." + ParentDeviationDao.PARENT_ID +
                " AND P." + PARENT_PROJECT_ID + " = PD." + ParentDeviationDao.PROJECT_ID + " AND SUBSTR(PD.trans_datetime, 0, 11) = '" +
                DateUtil.getCurrentDateString() + "'" +" WHERE P." + PARENT_PROJECT_ID + " = " + projectId + " ORDER BY lower(P." +
                PARENT_NAME + ") ASC");

        ParentOutlet parentOutlet;
        List<ParentOutlet> parentList = new ArrayList<>();

        if (mCursor.getCount() > 0) {
            do {
                // Status is fixed at 1 and the store list left null, since this query reads
                // neither.
                parentOutlet = new ParentOutlet(
                        mCursor.getInt(mCursor.getColumnIndexOrThrow(PARENT_ID)),
                        mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_NAME)),
                        mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_CODE)),
                        mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_CLIENT_CODE)),
                        mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_EMAIL)),
                        mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_MOBILE)),
                        mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_ADDRESS)),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow(PARENT_CITY_ID)),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow(PARENT_PROJECT_ID)),
                        mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_GPS)),
                        1, null
                );

                PlannedStoreListHelper mObjPlannedStoreListHelper = new PlannedStoreListHelper();
                parentOutlet.setDistance(mObjPlannedStoreListHelper.calculateStoreDistance(parentOutlet.getParentOutletGPS()));

                // A deviation object is built only when reason_id is nonzero; its user id comes
                // from the current user, not from the joined row.
                if(mCursor.getInt(mCursor.getColumnIndexOrThrow("reason_id")) != 0){
                    ParentDeviation deviationObj = new ParentDeviation();
                    deviationObj.setParentId(parentOutlet.getParentOutletId());
                    deviationObj.setProjectId(projectId);
                    deviationObj.setRemarks(mCursor.getString(mCursor.getColumnIndexOrThrow("remarks")));
                    deviationObj.setReasonId(mCursor.getInt(mCursor.getColumnIndexOrThrow("reason_id")));
                    deviationObj.setUserId(CurrentUserDetails.getUserId());
                    parentOutlet.setParentDeviation(deviationObj);
                }

                // Several same-day deviations make the join repeat a parent; contains drops a
                // repeat only if ParentOutlet's equals treats the two as equal, and then the first
                // row's deviation is kept.
                if (!parentList.contains(parentOutlet))
                    parentList.add(parentOutlet);
            } while (mCursor.moveToNext());

        }
        mCursor.close();

        return parentList;
    }

    /**
     * Negative parent ids mark parents added on the device by insertLocal. The cursor is returned
     * open, so the caller must close it.
     */
    public Cursor fetchAddedParent() {
        String query = "SELECT * from " + TABLE_PARENT_OUTLET + " WHERE " + PARENT_PROJECT_ID + " = " +
                CurrentUserDetails.getProjectId() + " AND " + PARENT_ID + " < 0 AND "
                + PARENT_CITY_ID + " >= 0;";

        return objDatabase.execRawQuery(query);
    }

    /**
     * The row is chosen by the autoincrement id column, not by parent_id, and limited to the
     * current project from CurrentUserDetails.
     */
    public void updateParentId(int outletParentId, int responseParentId) {
        String query = "UPDATE " + TABLE_PARENT_OUTLET + " SET " + PARENT_ID + " = "
                + responseParentId + " WHERE " + ID + " = " + outletParentId + " AND "
                + PARENT_PROJECT_ID + " = " + CurrentUserDetails.getProjectId();

        objDatabase.executeUpdate(query);

    }

    /**
     * Names come back for the current project only, in table order and with duplicates kept.
     */
    public List<String> fetchParentOutlets() {
        List<String> parents = new ArrayList<>();
        Cursor mCursor;
        String query = "SELECT " + PARENT_NAME + " FROM " + TABLE_PARENT_OUTLET +
                " where " + PARENT_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";

        mCursor = objDatabase.execRawQuery(query);

        if (mCursor.getCount() > 0) {
            do {
                parents.add(mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_NAME)));
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return parents;
    }

    /**
     * Returns 0 when no parent in the current project has that name, and the first row's id when
     * several do.
     */
    public int fetchParentIdFromName(String parentName) {
        Cursor mCursor;
        // Quotes in the name are doubled so they stay inside the SQL string literal
        String query = "SELECT " + PARENT_ID + " FROM " + TABLE_PARENT_OUTLET +
                " WHERE " + PARENT_NAME + " = '" + String.valueOf(parentName).replace("'", "''") + "' AND " + PARENT_PROJECT_ID + " = "
                + CurrentUserDetails.getProjectId() + ";";

        mCursor = objDatabase.execRawQuery(query);

        int parentId = 0;
        if (mCursor.getCount() > 0) {
            parentId = mCursor.getInt(mCursor.getColumnIndexOrThrow(PARENT_ID));
        }
        mCursor.close();
        return parentId;
    }

    /**
     * Not filtered by project; returns the first matching row, or an empty ParentOutlet rather
     * than null when none matches.
     */
    public ParentOutlet getParentById(int parentId) {
        ParentOutlet parentOutlet = new ParentOutlet();
        Cursor mCursor;
        String query = "SELECT * FROM " + TABLE_PARENT_OUTLET +
                " where " + PARENT_ID + " = " + parentId + ";";

        mCursor = objDatabase.execRawQuery(query);

        if (mCursor.getCount() > 0) {
            parentOutlet = cursorToObject(mCursor);
        }
        mCursor.close();

        return parentOutlet;
    }

    /**
     * Each matching row becomes one list entry, followed by one extra ParentOutlet that holds only
     * the custom attributes fetched for the id. With no rows the list is empty and no attributes
     * are fetched.
     */
    public List<ParentOutlet> fetchAddedParentById(int outletParentId) {

        List<ParentOutlet> parentList = new ArrayList<>();

        ParentOutlet parentOutlet = new ParentOutlet();
        Cursor mCursor;
        Log.d("Tag10", "SToreId : " + outletParentId);
        String query = "SELECT * FROM " + TABLE_PARENT_OUTLET +
                " where " + PARENT_ID + " = " + outletParentId + ";";

        mCursor = objDatabase.execRawQuery(query);

        if (mCursor.getCount() > 0) {
            parentOutlet = new ParentOutlet();
            List<TblParentStoreCustomAttribute> customAttributes = new TblParentStoreCustomAttributeDao().fetchCustomAttributes(outletParentId);
            do {
                parentList.add(cursorToObject(mCursor));
            } while (mCursor.moveToNext());
            parentOutlet.setCustomAttributes(customAttributes);
            parentList.add(parentOutlet);
        }
        mCursor.close();

        return parentList;
    }

    /**
     * Reads every column except the autoincrement id.
     */
    private ParentOutlet cursorToObject(Cursor mCursor) {
        ParentOutlet parentOutlet = new ParentOutlet();
        parentOutlet.setParentOutletName(mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_NAME)));
        parentOutlet.setParentOutletCode(mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_CODE)));
        parentOutlet.setParentOutletClientCode(mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_CLIENT_CODE)));
        parentOutlet.setParentOutletEmail(mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_EMAIL)));
        parentOutlet.setParentOutletMobile(mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_MOBILE)));
        parentOutlet.setParentOutletCityId(mCursor.getInt(mCursor.getColumnIndexOrThrow(PARENT_CITY_ID)));
        parentOutlet.setParentOutletAddress(mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_ADDRESS)));
        parentOutlet.setParentOutletProjectId(mCursor.getInt(mCursor.getColumnIndexOrThrow(PARENT_PROJECT_ID)));
        parentOutlet.setParentOutletGPS(mCursor.getString(mCursor.getColumnIndexOrThrow(PARENT_GPS)));
        parentOutlet.setParentOutletId(mCursor.getInt(mCursor.getColumnIndexOrThrow(PARENT_ID)));
        return parentOutlet;
    }
}
