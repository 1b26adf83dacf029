/*
 * Keeps a local SQLite table of distributors, one row per distributor_id and project_id, where
 * store_id_text holds a comma-separated list of the store ids each distributor serves. Every
 * insert goes through getContentValues and insertDistributorLocal. Most changes to an existing row
 * delete it and insert a rebuilt copy, instead of issuing an SQL UPDATE. Reads mostly filter by
 * the current project from CurrentUserDetails and find a store id inside store_id_text with four
 * LIKE patterns. Result lists are deduplicated by distributor id, and several lookups fall back to
 * tbl_user_distributor or to the full project list when they find nothing.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.syvivik.activity.SelectDistributorActivity;
import com.syvivik.database.BaseDao;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblProjects;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.GpsDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Data-access object for tbl_distributor; every query and write goes through the objDatabase
 * helper it inherits from BaseDao.
 */
public class TblDistributorDao extends BaseDao<TblDistributor> {

    public static final String TABLE_DISTRIBUTOR = "tbl_distributor";
    private static final String TAG = "TblDistributorDao";
    /**
     * Autoincrement row key; it is read back only in cursorToDistributorDetailObject.
     */
    private static final String ID = "_id";

    private static final String DISTRIBUTOR_ID = "distributor_id";
    private static final String CODE = "distributor_code";
    /**
     * Comma-separated store ids with no spaces, e.g. "12,45,7"; the LIKE patterns used by the
     * fetch methods depend on exactly this format.
     */
    private static final String STORE_ID_TEXT = "store_id_text";
    private static final String NAME = "distributor_name";
    public static final String PROJECT_ID = "project_id";
    /**
     * A single integer column, kept apart from the store_id_text list and never used to match
     * stores in the fetch queries.
     */
    private static final String STORE_ID = "store_id";
    private static final String GPS = "gps";
    private static final String CLIENT_DIST_CODE = "client_dist_code";
    private static final String OWNER_NAME = "owner_name";
    private static final String ADDRESS = "address";
    private static final String MOBILE = "mobile";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";

    /**
     * distributor_id is not declared unique, so the methods below keep one row per distributor and
     * project by deleting before they insert; columns marked not null must have values in the
     * ContentValues, or the insert is rejected.
     */
    public static final String CREATE_TABLE_DISTRIBUTOR_QUERY = "create table if not exists "
            + TABLE_DISTRIBUTOR + "("
            + ID + " integer primary key autoincrement, "
            + DISTRIBUTOR_ID + " integer not null, "
            + CODE + " integer not null, "
            + STORE_ID_TEXT + " text not null, "
            + NAME + " text not null, "
            + PROJECT_ID + " integer not null, "
            + STORE_ID + " integer not null, "
            + GPS + " text null, "
            + CLIENT_DIST_CODE + " text null, "
            + OWNER_NAME + " text , "
            + ADDRESS + " text , "
            + MOBILE + " text , "
            + CITY_ID + " integer , "
            + CITY_NAME + " text "
            + "); ";

    /**
     * Writes one row; callers treat a -1 result as a failed insert.
     */
    private long insertDistributorLocal(TblDistributor distributor) {
        ContentValues cv = getContentValues(distributor);
        return objDatabase.WriteSingleRecord(cv, TABLE_DISTRIBUTOR);
    }

    /**
     * Maps every column except _id; the distributor's store id group is what goes into
     * store_id_text.
     */
    private ContentValues getContentValues(TblDistributor distributor) {
        ContentValues cv = new ContentValues();
        cv.put(DISTRIBUTOR_ID, distributor.getDistributorId());
        cv.put(CODE, distributor.getCode());
        cv.put(STORE_ID, distributor.getStoreId());
        cv.put(STORE_ID_TEXT, distributor.getStoreIdGroup());
        cv.put(NAME, distributor.getName());
        cv.put(PROJECT_ID, distributor.getProjectId());
        cv.put(GPS, distributor.getGps());
        cv.put(CLIENT_DIST_CODE, distributor.getClientDistCode());
        cv.put(OWNER_NAME, distributor.getOwnerName());
        cv.put(ADDRESS, distributor.getAddress());
        cv.put(MOBILE, distributor.getMobile());
        cv.put(CITY_ID, distributor.getCityId());
        cv.put(CITY_NAME, distributor.getCityName());
        return cv;
    }

    public TblDistributorDao(Context context) {
        super(context);
    }

    public TblDistributorDao() {

    }

    /**
     * Empties the whole table for every project, not only the current one.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_DISTRIBUTOR);
    }

    /**
     * The returned flag is true when at least one insert failed, and the loop keeps inserting
     * after a failure; an empty list returns false.
     */
    public boolean insertDistributorLocal(List<TblDistributor> tblDistributorDetails) {
        boolean errorbool = false;
        for (TblDistributor distributor : tblDistributorDetails) {
            long result = insertDistributorLocal(distributor);
            if (result == -1) {
                errorbool = true;
            }
        }
        return errorbool;
    }

    /**
     * Syncs incoming records by deleting any row with the same distributor_id and project_id and
     * then re-inserting only records whose isActive is 1. Sending an inactive record therefore
     * removes the distributor, and the result is true if any re-insert returned -1.
     */
    public boolean insertUpdateDelete(List<TblDistributor> tblDistributorDetails) {
        boolean errorbool = false;
        for (TblDistributor distributor : tblDistributorDetails) {
            // The delete runs for inactive records too, which is how deactivation takes effect.
            objDatabase.executeUpdate("DELETE from " + TABLE_DISTRIBUTOR + " where " + DISTRIBUTOR_ID + " = " + distributor.getDistributorId() + " AND " + PROJECT_ID + " = " + distributor.getProjectId() + ";");
            if (distributor.getIsActive() == 1) {
                long result = insertDistributorLocal(distributor);
                if (result == -1) {
                    errorbool = true;
                }
            }
        }
        return errorbool;
    }

    /**
     * Merges incoming records. An existing row for the same distributor and project gets its store
     * list unioned with the incoming one, whatever isActive says; a missing row is inserted only
     * when isActive is 1. Example: stored "3,5" plus incoming "5,8" splits into [3,5,5,8], and the
     * HashSet leaves 3, 5 and 8.
     */
    public boolean insertUpdateTL(List<TblDistributor> tblDistributorDetails) {
        boolean errorbool = false;
        for (TblDistributor distributor : tblDistributorDetails) {
            Cursor cursor = objDatabase.execRawQuery("SELECT * from " + TABLE_DISTRIBUTOR + " where " + DISTRIBUTOR_ID + " = " + distributor.getDistributorId() + " AND " + PROJECT_ID + " = " + distributor.getProjectId() + ";");
            if (cursor.getCount() > 0) {
                // Only the current row of the cursor is read, so a second row for the same key
                // would not be merged.
                String storeIds = cursor.getString(cursor.getColumnIndexOrThrow(STORE_ID_TEXT)) + "," + distributor.getStoreIdGroup();
                String[] tempStoreIds = storeIds.split(",");
                // HashSet drops duplicate ids but gives no fixed order, so the stored list may
                // come out reordered, e.g. "8,3,5".
                String finalStoreIds = String.join(",", new HashSet<>(Arrays.asList(tempStoreIds)));
                // The value is escaped with sqlEscapeString because store_id_text is built from
                // incoming data. This WHERE filters on distributor_id and project_id.
                objDatabase.executeUpdate("UPDATE " + TABLE_DISTRIBUTOR + " SET " + STORE_ID_TEXT + " = " + DatabaseUtils.sqlEscapeString(finalStoreIds) + " where " + DISTRIBUTOR_ID + " = " + distributor.getDistributorId() + " AND " + PROJECT_ID + " = " + distributor.getProjectId() + ";");
            } else {
                if (distributor.getIsActive() == 1) {
                    long result = insertDistributorLocal(distributor);
                    if (result == -1) {
                        errorbool = true;
                    }
                }
            }
            // Each loop iteration closes its own cursor before the next query.
            cursor.close();
        }
        return errorbool;
    }

    /**
     * Takes every store id of the current project from tbl_stores and appends the distributors
     * linked to each one into a single list. fetchDistributor skips ids already present, so a
     * distributor serving several stores appears once; the list is then sorted by TblDistributor's
     * natural ordering.
     */
    public ArrayList<TblDistributor> fetchDistributorList() {
        String sql = " SELECT " + STORE_ID + " FROM tbl_stores WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
        Log.d(TAG, "fetchDistributorList: query: "+ sql);
        Cursor cursor = objDatabase.execRawQuery(sql);
        ArrayList<TblDistributor> distriList = new ArrayList<>();
        // The do-while reads the current row before calling moveToNext, which relies on the cursor
        // already sitting on its first row whenever the count is positive.
        if (cursor.getCount() > 0) {
            do {
                fetchDistributor(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)), distriList);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        Collections.sort(distriList);
        return distriList;
    }

    /**
     * Looks up the name by distributor_id in any project, first in this table and then in
     * tbl_user_distributor; returns "" if neither has a row.
     */
    public String fetchDistributorName(int distributorId) {
        String name = "";
        String sql = "SELECT * FROM " + TABLE_DISTRIBUTOR + " WHERE " + DISTRIBUTOR_ID + " = " + distributorId + ";";
        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            name = cursor.getString(cursor.getColumnIndexOrThrow(NAME));
        } else {
            sql = "SELECT * FROM tbl_user_distributor WHERE " + DISTRIBUTOR_ID + " = " + distributorId + ";";
            cursor.close();
            cursor = objDatabase.execRawQuery(sql);
            if (cursor.getCount() > 0) {
                name = cursor.getString(cursor.getColumnIndexOrThrow(NAME));
            }
        }
        cursor.close();
        return name;
    }

    /**
     * For each distributor, rebuilds its current-project row with storeId appended to the store
     * list. Fields come from this table when a row exists; otherwise they come from
     * tbl_user_distributor with the extra columns blanked. Example: stored "4" and storeId 9 give
     * "4,9". A distributor taken from the user table starts from "" and gets ",9", which the '%,9'
     * pattern still matches.
     */
    public void updateDistributorTable(List<TblDistributor> distributors, int storeId) {
        for (int i = 0; i < distributors.size(); i++) {
            TblDistributor tblDistributor = new TblDistributor();
            String sql = " SELECT * from " + TABLE_DISTRIBUTOR + "  WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " + DISTRIBUTOR_ID + " = " + distributors.get(i).getDistributorId() + " ;";
            Cursor cursor = objDatabase.execRawQuery(sql);
            if (cursor.getCount() == 0) {
                sql = "SELECT * FROM tbl_user_distributor  WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " + DISTRIBUTOR_ID + " = " + distributors.get(i).getDistributorId() + " ;";
                cursor.close();
                cursor = objDatabase.execRawQuery(sql);
                tblDistributor.setStoreIdGroup("");
                tblDistributor.setStoreId(0);
                tblDistributor.setOwnerName("");
                tblDistributor.setAddress("");
                tblDistributor.setMobile("");
                tblDistributor.setCityId(0L);
                tblDistributor.setCityName("");
                tblDistributor.setClientDistCode("");
            } else {
                tblDistributor.setStoreIdGroup(cursor.getString(cursor.getColumnIndexOrThrow(STORE_ID_TEXT)));
                tblDistributor.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                tblDistributor.setOwnerName(cursor.getString(cursor.getColumnIndexOrThrow(OWNER_NAME)));
                tblDistributor.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(ADDRESS)));
                tblDistributor.setMobile(cursor.getString(cursor.getColumnIndexOrThrow(MOBILE)));
                tblDistributor.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)));
                tblDistributor.setCityName(cursor.getString(cursor.getColumnIndexOrThrow(CITY_NAME)));
                tblDistributor.setClientDistCode(cursor.getString(cursor.getColumnIndexOrThrow(CLIENT_DIST_CODE)));
            }
            // These fields come from whichever cursor was kept above, so both tables must have
            // these columns.
            tblDistributor.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
            tblDistributor.setName(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
            tblDistributor.setCode(cursor.getInt(cursor.getColumnIndexOrThrow(CODE)));
            tblDistributor.setProjectId(CurrentUserDetails.getProjectId());
            tblDistributor.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
            // The old row is removed first so the insert below leaves exactly one row for this
            // distributor and project.
            objDatabase.getWritableDB().delete(TABLE_DISTRIBUTOR, DISTRIBUTOR_ID + " = ? AND " + PROJECT_ID + " = ?", new String[]{String.valueOf(tblDistributor.getDistributorId()), String.valueOf(CurrentUserDetails.getProjectId())});
            tblDistributor.setStoreIdGroup(tblDistributor.getStoreIdGroup() + "," + storeId);
            // The insert result is not checked here.
            insertDistributorLocal(tblDistributor);
            cursor.close();
        }
    }

    /**
     * Appends to the caller's list every current-project distributor whose gps is neither null nor
     * empty, tagging each with type 2. An entry is skipped when the list already contains an equal
     * one by GpsDetail.equals, so the caller can merge several sources into one list.
     */
    public void fetchDistributorWithGPS(List<GpsDetail> gpsDetails) {
        String sql = " SELECT " + CODE + ", " + DISTRIBUTOR_ID + " , " + NAME + " , " + STORE_ID_TEXT + " , " + GPS + " from " + TABLE_DISTRIBUTOR + "  WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            do {
                GpsDetail gpsDetail = new GpsDetail();
                if (cursor.getString(cursor.getColumnIndexOrThrow(GPS)) != null && !cursor.getString(cursor.getColumnIndexOrThrow(GPS)).equals("")) {
                    gpsDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    gpsDetail.setCode(cursor.getString(cursor.getColumnIndexOrThrow(CODE)));
                    gpsDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                    gpsDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
                    gpsDetail.setType(2);
                    if (!gpsDetails.contains(gpsDetail)) {
                        gpsDetails.add(gpsDetail);
                    }
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Same query and filtering as the list-filling overload, but returns a new list built from
     * this table alone.
     */
    public List<GpsDetail> fetchDistributorWithGPS() {
        Log.d(TAG, "fetchDistributorWithGPS: 111");
        String sql = " SELECT " + CODE + ", " + DISTRIBUTOR_ID + " , " + NAME + " , " + STORE_ID_TEXT + " , " + GPS + " from " + TABLE_DISTRIBUTOR + "  WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(sql);
        List<GpsDetail> gpsDetails = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                GpsDetail gpsDetail = new GpsDetail();
                if (cursor.getString(cursor.getColumnIndexOrThrow(GPS)) != null && !cursor.getString(cursor.getColumnIndexOrThrow(GPS)).equals("")) {
                    gpsDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    gpsDetail.setCode(cursor.getString(cursor.getColumnIndexOrThrow(CODE)));
                    gpsDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                    gpsDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
                    gpsDetail.setType(2);
                    if (!gpsDetails.contains(gpsDetail)) {
                        gpsDetails.add(gpsDetail);
                    }
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        Log.d(TAG, "fetchDistributorWithGPS: 222");
        return gpsDetails;
    }

    /**
     * Returns every distributor of the current project with id, name and gps. The SQL orders by
     * upper-cased name, the first row seen for each id is kept, and Collections.sort then applies
     * TblDistributor's own ordering.
     */
    public ArrayList<TblDistributor> fetchAllDistributorList() {
        String sql = " SELECT " + DISTRIBUTOR_ID + " as id," + NAME + " as display_text,0 as col_status, " + GPS + " from " + TABLE_DISTRIBUTOR + "  WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " ORDER BY upper(display_text);";
        Cursor cursor = objDatabase.execRawQuery(sql);
        ArrayList<TblDistributor> distriList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                TblDistributor tblDistributor = new TblDistributor();
                tblDistributor.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                tblDistributor.setName(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
                tblDistributor.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                // Linear scan for a matching distributor id; later rows with an id already in the
                // list are dropped.
                if (distriList.size() != 0) {
                    boolean added = false;
                    for (TblDistributor distributor : distriList) {
                        if (distributor.getDistributorId() == tblDistributor.getDistributorId()) {
                            added = true;
                            break;
                        }
                    }
                    if (!added) {
                        distriList.add(tblDistributor);
                    }
                } else {
                    distriList.add(tblDistributor);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        Collections.sort(distriList);
        return distriList;
    }

    /**
     * Tries a fallback chain. First it returns the distributors linked to storeId. If there are
     * none, it returns the user distributor list. If that is also empty, two project id and name
     * combinations get the empty list, and every other project gets all of its distributors.
     */
    public ArrayList<TblDistributor> fetchAllDistributors(int storeId) {
        ArrayList<TblDistributor> distriList = new ArrayList<>();
        fetchDistributor(storeId, distriList);
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        // The project is loaded before any branch is chosen, but it is used only in the last
        // fallback.
        TblProjects tblProjects = tblProjectsDao.fetchProjectByProjectId(CurrentUserDetails.getProjectId());
        if (distriList.size() > 0) {
            return distriList;
        } else {
            distriList = new TblUserDistributorDao().fetchDistributorList();
            if (distriList.size() > 0) {
                return distriList;
            } else {
                // Both the project id and a substring of its name must match for the empty list to
                // be returned.
                if ((tblProjects.getProjectId() == 2 && tblProjects.getProjectName().contains("ACC")) || (tblProjects.getProjectId() == 4 && tblProjects.getProjectName().contains("Ambuja"))) {
                    return distriList;
                } else {
                    return fetchAllDistributorList();
                }
            }
        }
    }

    /**
     * Only the store-linked lookup, with no fallback, so an unlinked store yields an empty list.
     */
    public List<TblDistributor> fetchDistributors(int storeId) {
        ArrayList<TblDistributor> distriList = new ArrayList<>();
        fetchDistributor(storeId, distriList);
        return distriList;
    }

    /**
     * Appends to distriList the current-project distributors whose store_id_text contains storeId
     * as a whole token. The four patterns cover the id at the start, in the middle, at the end, or
     * alone. Example: storeId 7 matches "7,12", "3,7,12", "3,7" and "7", but not "17,70", because
     * the commas anchor the token.
     */
    private void fetchDistributor(int storeId, ArrayList<TblDistributor> distriList) {
        String sql = " SELECT " + DISTRIBUTOR_ID + " as id," + NAME + " as display_text, 0 as col_status, " + GPS + " from " + TABLE_DISTRIBUTOR + "" +
                " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " AND (" + STORE_ID_TEXT + " LIKE '" + storeId + ",%' OR " + STORE_ID_TEXT + " LIKE '%," + storeId + ",%' OR " + STORE_ID_TEXT + " LIKE '%," + storeId + "' OR " + STORE_ID_TEXT + " LIKE '" + storeId + "') " +
                "ORDER BY upper(display_text);";
        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            do {
                TblDistributor tblDistributor = new TblDistributor();
                tblDistributor.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                tblDistributor.setName(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
                tblDistributor.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                // Ids already in the caller's list are skipped, which lets fetchDistributorList
                // call this once per store without duplicates.
                if (distriList.size() != 0) {
                    boolean isAdded = false;
                    for (TblDistributor distributor : distriList) {
                        if (distributor.getDistributorId() == tblDistributor.getDistributorId()) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        distriList.add(tblDistributor);
                    }
                } else {
                    distriList.add(tblDistributor);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Builds a searchable list from tbl_user_distributor or from this table, always limited to the
     * current project. The store filter is applied only to this table and only when
     * addStoreIdClause is true; otherwise storeId is ignored. A null or empty searchClause adds no
     * name filter.
     */
    public ArrayList<TblDistributor> fetchSearchedDistributorList(int storeId, String searchClause, boolean addStoreIdClause, boolean isUserDistributorList) {
        StringBuilder sql = new StringBuilder();
        if (isUserDistributorList) {
            sql.append(" SELECT ").append(DISTRIBUTOR_ID)
                    .append(" as id, ").append(NAME).append(" as display_text, 0 as col_status from ")
                    .append("tbl_user_distributor")
                    .append(" WHERE ").append(PROJECT_ID)
                    .append(" = ").append(CurrentUserDetails.getProjectId());
        } else {
            sql.append(" SELECT ").append(DISTRIBUTOR_ID)
                    .append(" as id,").append(NAME)
                    .append(" as display_text,0 as col_status from ").append(TABLE_DISTRIBUTOR)
                    .append("  WHERE ").append(PROJECT_ID)
                    .append(" = ").append(CurrentUserDetails.getProjectId());
            if (addStoreIdClause) {
                // Uses the same four whole-token LIKE patterns as fetchDistributor.
                sql.append(" AND (").append(STORE_ID_TEXT).append(" LIKE '").append(storeId).append(",%' OR ").append(STORE_ID_TEXT).append(" LIKE '%,").append(storeId).append(",%' OR ").append(STORE_ID_TEXT).append(" LIKE '%,").append(storeId).append("' OR ").append(STORE_ID_TEXT).append(" LIKE '").append(storeId).append("')");
            }
        }

        if (searchClause != null) {
            if (searchClause.length() > 0) {
                // quotes are doubled so the search text stays inside the SQL literal
                sql.append(" AND ").append(NAME).append(" like '%").append(searchClause.replace("'", "''")).append("%'");
            }
        }
        // The SQL ordering decides which duplicate is kept; the final order comes from
        // Collections.sort below.
        sql.append(" ORDER BY upper(display_text);");
        Cursor cursor = objDatabase.execRawQuery(sql.toString());
        ArrayList<TblDistributor> distriList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                TblDistributor tblDistributor = new TblDistributor();
                tblDistributor.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                tblDistributor.setName(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
                if (distriList.size() != 0) {
                    boolean isAdded = false;
                    for (TblDistributor distributor : distriList) {
                        if (distributor.getDistributorId() == tblDistributor.getDistributorId()) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        distriList.add(tblDistributor);
                    }
                } else {
                    distriList.add(tblDistributor);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        Collections.sort(distriList);
        return distriList;
    }

    /**
     * Uses the distributors linked to any store of the current project, or the full project list
     * when none are linked.
     */
    public ArrayList<TblDistributor> fetchDist() {
        ArrayList<TblDistributor> list = fetchDistributorList();
        if (list.size() > 0) {
            return list;
        } else {
            return fetchAllDistributorList();
        }
    }

    /**
     * Returns the ids of the distributors linked to storeId in the given project as one
     * comma-separated string. Example: rows 5 and 9 give "5,9", and no rows give "".
     */
    public String fetchAllDistributors(int storeId, int projectId) {
        String sql = " SELECT " + DISTRIBUTOR_ID + " from " + TABLE_DISTRIBUTOR + " WHERE " + PROJECT_ID + " = " + projectId + " AND (" + STORE_ID_TEXT + " LIKE '" + storeId + ",%' OR " + STORE_ID_TEXT + " LIKE '%," + storeId + ",%' OR " + STORE_ID_TEXT + " LIKE '%," + storeId + "' OR " + STORE_ID_TEXT + " LIKE '" + storeId + "') ;";
        Cursor cursor = objDatabase.execRawQuery(sql);
        StringBuilder distributors = new StringBuilder();
        if (cursor.getCount() > 0) {
            do {
                distributors.append(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID))).append(",");
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        if (distributors.length() > 0) {
            // Removes the trailing comma that each appended id leaves behind.
            distributors = new StringBuilder(distributors.toString().substring(0, distributors.length() - 1));
        }
        return distributors.toString();
    }


    /**
     * For each distributor id in the comma-separated string, replaces the token deletedId with
     * tempId in its store list and rewrites the row. Example: "3,8,11" with deletedId 8 and tempId
     * 20 becomes "3,20,11"; "18" is left alone because tokens are compared whole. Integer.valueOf
     * throws NumberFormatException on a non-numeric token, and an empty string does nothing.
     */
    public void updateDistributorTable(String distributors, int deletedId, int tempId, int projectId) {
        if (distributors.length() > 0) {
            String[] distributorArray = distributors.split(",");
            for (int i = 0; i < distributorArray.length; i++) {
                String sql = " SELECT * from " + TABLE_DISTRIBUTOR + "  WHERE " + PROJECT_ID + " = " + projectId + " AND " + DISTRIBUTOR_ID + " = " + Integer.valueOf(distributorArray[i]) + " ;";
                Cursor cursor = objDatabase.execRawQuery(sql);
                if (cursor.getCount() > 0) {
                    String storeIds = cursor.getString(cursor.getColumnIndexOrThrow(STORE_ID_TEXT));
                    String[] storeIdArray = storeIds.split(",");
                    storeIds = "";
                    for (int j = 0; j < storeIdArray.length; j++) {
                        if (storeIdArray[j].equals(String.valueOf(deletedId))) {
                            storeIds = storeIds + tempId + ",";
                        } else {
                            storeIds = storeIds + storeIdArray[j] + ",";
                        }
                    }
                    // Drops the trailing comma; an empty list stays "".
                    if (storeIds.length() > 0) {
                        storeIds = storeIds.substring(0, storeIds.length() - 1);
                    }
                    // Only id, name, code, project, store list, store id and gps are copied.
                    // Owner, address, mobile, city and client code are not carried over, so the
                    // new row gets whatever a fresh TblDistributor's getters return.
                    TblDistributor tblDistributor = new TblDistributor();
                    tblDistributor.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    tblDistributor.setName(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
                    tblDistributor.setCode(cursor.getInt(cursor.getColumnIndexOrThrow(CODE)));
                    tblDistributor.setProjectId(projectId);
                    tblDistributor.setStoreIdGroup(cursor.getString(cursor.getColumnIndexOrThrow(STORE_ID_TEXT)));
                    tblDistributor.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                    tblDistributor.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                    // Delete then insert keeps one row per distributor and project; the store list
                    // set after the delete replaces the one read from the cursor.
                    objDatabase.getWritableDB().delete(TABLE_DISTRIBUTOR, DISTRIBUTOR_ID + " = ? AND " + PROJECT_ID + " = ?", new String[]{String.valueOf(tblDistributor.getDistributorId()), String.valueOf(projectId)});
                    tblDistributor.setStoreIdGroup(storeIds);
                    insertDistributorLocal(tblDistributor);
                }
                cursor.close();
            }
        }
    }


    // delete temp store
    public void deleteTempStoreLocal(int deletedId, String storeIds, int projectId) {
        // Each token of the storeIds string is matched against distributor_id, and deletedId is
        // removed from that distributor's store list before the row is rewritten. Example:
        // "3,8,11" without 8 becomes "3,11", and a list holding only 8 becomes "".
        if (storeIds.length() > 0) {
            String[] storeArray = storeIds.split(",");
            for (String storeId : storeArray) {
                String sql = " SELECT * from " + TABLE_DISTRIBUTOR + "  WHERE " + PROJECT_ID + " = " + projectId + " AND " + DISTRIBUTOR_ID + " = " + Integer.valueOf(storeId) + " ;";
                Cursor cursor = objDatabase.execRawQuery(sql);
                if (cursor.getCount() > 0) {
                    String storeIdText = cursor.getString(cursor.getColumnIndexOrThrow(STORE_ID_TEXT));
                    String[] storeIdArray = storeIdText.split(",");
                    StringBuilder storeIdMains = new StringBuilder();
                    for (String s : storeIdArray) {
                        if (!s.equals(String.valueOf(deletedId))) {
                            storeIdMains.append(",").append(s);
                        }
                    }
                    // Each kept id was prefixed with a comma, so the first character is always a
                    // comma and is removed here.
                    if (storeIdMains.length() > 0) {
                        storeIdMains.deleteCharAt(0);
                    }
                    TblDistributor tblDistributor = new TblDistributor();
                    tblDistributor.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    tblDistributor.setName(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
                    tblDistributor.setCode(cursor.getInt(cursor.getColumnIndexOrThrow(CODE)));
                    tblDistributor.setProjectId(projectId);
                    tblDistributor.setStoreIdGroup(cursor.getString(cursor.getColumnIndexOrThrow(STORE_ID_TEXT)));
                    tblDistributor.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                    tblDistributor.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                    objDatabase.getWritableDB().delete(TABLE_DISTRIBUTOR, DISTRIBUTOR_ID + " = ? AND " + PROJECT_ID + " = ?", new String[]{String.valueOf(tblDistributor.getDistributorId()), String.valueOf(projectId)});
                    tblDistributor.setStoreIdGroup(storeIdMains.length() > 0 ? storeIdMains.toString() : "");
                    insertDistributorLocal(tblDistributor);
                }
                cursor.close();
            }
        }
    }

    /**
     * Returns the client code of the first row with this distributor id in any project. The result
     * is "" when no row exists, and null when the column itself is null.
     */
    public String fetchClientDistCode(int distId){
        String sql = "SELECT " + CLIENT_DIST_CODE + " FROM " + TABLE_DISTRIBUTOR   + " WHERE " +
                DISTRIBUTOR_ID + " = " + distId;
        Cursor cursor = objDatabase.execRawQuery(sql);
        String clientDistCode = "";
        if(cursor.getCount() > 0){
            clientDistCode = cursor.getString(cursor.getColumnIndexOrThrow(CLIENT_DIST_CODE));
        }
        cursor.close();
        return clientDistCode;
    }

    /**
     * Wraps fetchDistributorNew, which also feeds each row to the distributor selection screen.
     */
    public ArrayList<TblDistributor> fetchDistributorListNew() {
        ArrayList<TblDistributor> distriList = new ArrayList<>();
        fetchDistributorNew(distriList);
        return distriList;
    }

    /**
     * Joins each current-project distributor with aggregates from tbl_transaction_module_type,
     * grouped by store_id and matched on distributor_id. GROUP_CONCAT builds pairs such as
     * "1-4,2-7" into transaction_done and feedback_done. Because of the LEFT JOIN, distributors
     * without transactions still appear, with null in both columns.
     */
    private void fetchDistributorNew(ArrayList<TblDistributor> distriList) {
        String sql = " SELECT STORE.*, NEW.module_id as transaction_done, NEW.task_completed as feedback_done " +
                "FROM " + TABLE_DISTRIBUTOR + " STORE " +
                " LEFT JOIN (SELECT store_id, " +
                "GROUP_CONCAT (module_type || '-' || " +
                "module_id) as module_id, " +
                "GROUP_CONCAT (task_required || '-' || " +
                "task_completed) as task_completed " +
                "FROM tbl_transaction_module_type " +
                "group by store_id ) NEW " +
                " ON STORE.distributor_id = NEW.store_id" +
                " WHERE project_id = " + CurrentUserDetails.getProjectId() + " ORDER BY upper(distributor_name) ";

        Cursor cursor = objDatabase.execRawQuery(sql);
        TblMenusDao tblMenusDao = new TblMenusDao();
        // The menu list is fetched once and shared by every row.
        List<TblMenus> tblMenus = tblMenusDao.fetchMenuList(CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId());
        if (cursor.getCount() > 0) {
            do {
                // createExpandableList gets the live cursor on this row, so it must not move the
                // cursor. It runs for every row, including rows dropped below as duplicate ids.
                TblDistributor distributorDetail = cursorToDistributorDetailObject(cursor);
                SelectDistributorActivity
                        .getInstance().createExpandableList(distributorDetail,cursor,tblMenus);
                if (distriList.size() != 0) {
                    boolean isAdded = false;
                    for (TblDistributor distributorDetail_ : distriList) {
                        if (distributorDetail_.getDistributorId() == distributorDetail.getDistributorId()) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        distriList.add(distributorDetail);
                    }
                } else {
                    distriList.add(distributorDetail);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
    }


    /**
     * Returns the distributor ids of the current project in query order; no DISTINCT is used, so
     * repeated rows give repeated ids.
     */
    public List<Integer> fetchDistributorIdList() {
        String sql = "SELECT " + DISTRIBUTOR_ID + " from " + TABLE_DISTRIBUTOR + " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(sql);
        List<Integer> distributorList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                distributorList.add(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return distributorList;
    }

    /**
     * Returns store_id from the first row with this distributor id in any project, or 0 when there
     * is none.
     */
    public int getStoreId(int distributorId){
        String sql = "SELECT " + STORE_ID + " FROM " + TABLE_DISTRIBUTOR + " WHERE " + DISTRIBUTOR_ID + " = " + distributorId;
        Cursor cursor = objDatabase.execRawQuery(sql);
        int storeId = 0;
        if(cursor.getCount() > 0){
            storeId = cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID));
        }
        cursor.close();
        return storeId;
    }

    /**
     * Reads every column of the table by name, so the cursor must come from SELECT * or STORE.*.
     * getColumnIndexOrThrow throws IllegalArgumentException if any column is missing.
     */
    private TblDistributor cursorToDistributorDetailObject(Cursor cursor) {
        TblDistributor distributor  = new TblDistributor();
        distributor.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        distributor.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
        distributor.setCode(cursor.getInt(cursor.getColumnIndexOrThrow(CODE)));
        distributor.setStoreIdGroup(cursor.getString(cursor.getColumnIndexOrThrow(STORE_ID_TEXT)));
        distributor.setName(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
        distributor.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        distributor.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        distributor.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
        distributor.setClientDistCode(cursor.getString(cursor.getColumnIndexOrThrow(CLIENT_DIST_CODE)));
        distributor.setOwnerName(cursor.getString(cursor.getColumnIndexOrThrow(OWNER_NAME)));
        distributor.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(ADDRESS)));
        distributor.setMobile(cursor.getString(cursor.getColumnIndexOrThrow(MOBILE)));
        distributor.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)));
        distributor.setCityName(cursor.getString(cursor.getColumnIndexOrThrow(CITY_NAME)));
        return distributor;
    }

    /**
     * Looks up the distributor in the current project and falls back to TblUserDistributorDao when
     * no row exists. A RuntimeException from either path is recorded to Crashlytics, and the
     * method then returns the blank object created before the try; the finally block closes the
     * cursor in every case.
     */
    public TblDistributor fetchDistributorDetail(int distributorId){
        int projectId = CurrentUserDetails.getProjectId();
        String sql = " SELECT * from "  + TABLE_DISTRIBUTOR +
                " WHERE " + DISTRIBUTOR_ID + " = " + distributorId +
                " AND " + PROJECT_ID   + " = " + projectId + ";";
        Cursor cursor = objDatabase.execRawQuery(sql);
        TblDistributor distributor = new TblDistributor();
        try {
            if(cursor.getCount() > 0){
                distributor = cursorToDistributorDetailObject(cursor);
            }else {
                distributor = new TblUserDistributorDao().fetchUserDistributorDetail(distributorId);
            }
        }catch (RuntimeException e){
            Gac.getInstance().getCrashlytics().recordException(e);
        }finally {
            cursor.close();
        }
        return distributor;
    }

    /**
     * Returns the name of the first distributor linked to storeId in the given project, or "" when
     * there is none; any other linked distributors are ignored.
     */
    public String fetchDistributor(int storeId, int projectId) {
        String sql = " SELECT " + NAME + " from " + TABLE_DISTRIBUTOR + " WHERE " + PROJECT_ID + " = " + projectId + " AND (" + STORE_ID_TEXT + " LIKE '" + storeId + ",%' OR " + STORE_ID_TEXT + " LIKE '%," + storeId + ",%' OR " + STORE_ID_TEXT + " LIKE '%," + storeId + "' OR " + STORE_ID_TEXT + " LIKE '" + storeId + "') ;";
        Cursor cursor = objDatabase.execRawQuery(sql);
        StringBuilder distributors = new StringBuilder();
        if (cursor.getCount() > 0) {
            distributors.append(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
        }
        cursor.close();
        return distributors.toString();
    }
}
