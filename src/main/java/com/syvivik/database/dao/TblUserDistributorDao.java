/*
 * Holds the distributors of projects in a local SQLite table and reads them back in several
 * shapes: short sorted lists, id lists, entries that have GPS, full detail rows, and a view joined
 * with transaction progress. Writes arrive as lists. insertDistributorLocal appends rows,
 * insertUpdateDelete replaces each distributor by id and project and drops inactive ones, and
 * deleteMastLocal empties the table. Every read except fetchUserDistributorDetail filters by the
 * static CurrentUserDetails project id, so that id must be set before those reads are called.
 * fetchDistributorNew also hands each joined row to SelectDistributorActivity while it builds its
 * list.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.activity.SelectDistributorActivity;
import com.syvivik.database.BaseDao;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblMenus;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.GpsDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TblUserDistributorDao extends BaseDao<TblDistributor> {

    private static final String ID = "_id";
    private static final String DISTRIBUTOR_ID = "distributor_id";
    private static final String CODE = "distributor_code";
    private static final String NAME = "distributor_name";
    public static final String PROJECT_ID = "project_id";
    private static final String GPS = "gps";
    private static final String CLIENT_DIST_CODE = "client_dist_code";
    private static final String OWNER_NAME = "owner_name";
    private static final String ADDRESS = "address";
    private static final String MOBILE = "mobile";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";

    public static final String TABLE_USER_DISTRIBUTOR = "tbl_user_distributor";
    /**
     * distributor_id has no unique constraint, so the same distributor can be stored more than
     * once; fetchDistributorNew removes duplicates when it reads.
     */
    public static final String CREATE_TABLE_USER_DISTRIBUTOR = "create table if not exists " + TABLE_USER_DISTRIBUTOR +
            "(" + ID + " integer primary key autoincrement, " + DISTRIBUTOR_ID + " integer not null, " + CODE +
            " integer not null, " + NAME + " text not null, " + PROJECT_ID + " integer not null, " + GPS + " text null, " +
            CLIENT_DIST_CODE + " text, " + OWNER_NAME + " text, " + ADDRESS + " text, " + MOBILE + " text, " + CITY_ID + " integer, " +
            CITY_NAME + " text " + "); ";

    public TblUserDistributorDao(Context context) {
        super(context);
    }

    public TblUserDistributorDao() {
    }

    /**
     * Returns the row id from WriteSingleRecord; the list methods treat -1 as a failed insert.
     */
    private long insertDistributorLocal(TblDistributor distributor) {
        ContentValues contentValues = getContentValues(distributor);
        return objDatabase.WriteSingleRecord(contentValues, TABLE_USER_DISTRIBUTOR);
    }

    private ContentValues getContentValues(TblDistributor distributor) {
        ContentValues values = new ContentValues();
        values.put(DISTRIBUTOR_ID, distributor.getDistributorId());
        values.put(CODE, distributor.getCode());
        values.put(NAME, distributor.getName());
        values.put(PROJECT_ID, distributor.getProjectId());
        values.put(GPS, distributor.getGps());
        values.put(CLIENT_DIST_CODE, distributor.getClientDistCode());
        values.put(OWNER_NAME, distributor.getOwnerName());
        values.put(ADDRESS, distributor.getAddress());
        values.put(MOBILE, distributor.getMobile());
        values.put(CITY_ID, distributor.getCityId());
        values.put(CITY_NAME, distributor.getCityName());
        return values;
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_USER_DISTRIBUTOR);
    }

    /**
     * Returns true when at least one insert returned -1. The other distributors are still
     * inserted, and nothing is rolled back.
     */
    public boolean insertDistributorLocal(List<TblDistributor> distributorList) {
        boolean hasFailed = false;
        for (TblDistributor distributor : distributorList) {
            long rowID = insertDistributorLocal(distributor);
            if (rowID == -1) {
                hasFailed = true;
            }
        }
        return hasFailed;
    }

    /**
     * For each distributor, first deletes any stored row with the same distributor_id and
     * project_id, so a reinsert replaces the old data rather than duplicating it.
     */
    public boolean insertUpdateDelete(List<TblDistributor> distributorList) {
        boolean hasFailed = false;
        for (TblDistributor distributor : distributorList) {
            String strQuery = "DELETE from tbl_user_distributor " +
                    "where distributor_id = " + distributor.getDistributorId() + " AND project_id = " + distributor.getProjectId() + ";";

            objDatabase.executeUpdate(strQuery);
            // Only distributors with isActive 1 are written back; for example, an isActive of 0
            // just removes that distributor. The return value is true if any reinsert returned -1.
            if(distributor.getIsActive()==1){
                long rowId = insertDistributorLocal(distributor);
                if (rowId == -1) {
                    hasFailed = true;
                }
            }
        }
        return hasFailed;
    }


    /**
     * Fills only distributorId, name and gps. The list is then sorted by TblDistributor's own
     * compareTo, which needs TblDistributor to implement Comparable.
     */
    public ArrayList<TblDistributor> fetchDistributorList() {
        String strQuery = " SELECT * from " + TABLE_USER_DISTRIBUTOR + " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " ;";
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        ArrayList<TblDistributor> list = new ArrayList<TblDistributor>();
        if (cursor.getCount() > 0) {
            TblDistributor distributorDetail = null;
            do {
                distributorDetail = new TblDistributor();
                distributorDetail.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                distributorDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
                distributorDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                list.add(distributorDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Collections.sort(list);
        return list;
    }

    /**
     * The returned list is filled by fetchDistributorNew.
     */
    public ArrayList<TblDistributor> fetchDistributorListNew() {
        String strQuery = " SELECT * from " + TABLE_USER_DISTRIBUTOR + " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " ;";
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        ArrayList<TblDistributor> list = new ArrayList<TblDistributor>();

        fetchDistributorNew(list);
        cursor.close();
        return list;
    }

    private void fetchDistributorNew(ArrayList<TblDistributor> list) {
        // The LEFT JOIN keeps distributors with no transaction rows, whose two extra columns are
        // then null. For a store with rows of module type 1 for module 85 and type 2 for module
        // 94, transaction_done looks like "1-85,2-94", and feedback_done pairs task_required with
        // task_completed, such as "3-3,2-1". Rows are ordered by distributor name, ignoring case.
        String strQuery = " SELECT STORE.*, NEW.module_id as transaction_done, NEW.task_completed as feedback_done" +
                " FROM tbl_user_distributor STORE  " +
                "LEFT JOIN (SELECT store_id, GROUP_CONCAT (module_type || '-' || module_id) as module_id, " +
                "GROUP_CONCAT (task_required || '-' || task_completed) as task_completed" +
                " FROM tbl_transaction_module_type group by store_id ) NEW " +
                " ON STORE.distributor_id = NEW.store_id" +
                " WHERE project_id = " + CurrentUserDetails.getProjectId() + " ORDER BY upper(distributor_name) ";

        Cursor cursor = objDatabase.execRawQuery(strQuery);
        // The menu list is fetched once per call and shared by every createExpandableList call
        // below.
        TblMenusDao tblMenusDao = new TblMenusDao();
        List<TblMenus> tblMenusList = tblMenusDao.fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        if (cursor.getCount() > 0) {
            do {
                TblDistributor distributorDetail = cursorToUserDistributorDetailObject(cursor);
                // Called before the duplicate check, so the activity receives every joined row,
                // including repeated distributors.
                SelectDistributorActivity.getInstance().createExpandableList(distributorDetail, cursor, tblMenusList);
                // Keeps only the first row seen for each distributor_id, which is the first in
                // name order. Each new row is checked against the whole list.
                if(list.size()!=0) {
                    // add only distributors not already in the list
                    boolean alreadyAdded = false;
                    for (TblDistributor tblDistributor : list) {
                        if (tblDistributor.getDistributorId() == distributorDetail.getDistributorId()) {
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (!alreadyAdded) {
                        list.add(distributorDetail);
                    }
                }else {
                    list.add(distributorDetail);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Returns the ids in cursor order without removing duplicates, or an empty list when the
     * project has none.
     */
    public List<Integer> fetchDistributorIdList() {
        String strQuery = "SELECT distributor_id from tbl_user_distributor WHERE project_id = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        List<Integer> list = new ArrayList<>();
        if (cursor.getCount() > 0) {
            int distributor_id = 0;
            do {
                distributor_id = cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID));
                list.add(distributor_id);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    /**
     * Appends to the caller's list rather than replacing it. Rows whose gps is null or empty are
     * skipped, and each added entry is marked with type 2.
     */
    public void fetchDistributorWithGPS(List<GpsDetail> list) {
        String strQuery = " SELECT distributor_code, distributor_id , distributor_name, gps from tbl_user_distributor " +
                " WHERE project_id = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        if (cursor.getCount() > 0) {
            GpsDetail distributorDetail = null;
            do {
                distributorDetail = new GpsDetail();
                if (cursor.getString(cursor.getColumnIndexOrThrow("gps")) != null && !cursor.getString(cursor.getColumnIndexOrThrow("gps")).equals("")) {
                    distributorDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    distributorDetail.setCode(cursor.getString(cursor.getColumnIndexOrThrow("distributor_code")));
                    distributorDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow("gps")));
                    distributorDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow("distributor_name")));
                    distributorDetail.setType(2);
                    list.add(distributorDetail);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Uses the same filter and fields as fetchDistributorWithGPS but returns a new list.
     */
    public List<GpsDetail> fetchUserDistributorWithGPS() {
        String strQuery = " SELECT distributor_code, distributor_id , distributor_name, gps from tbl_user_distributor " +
                " WHERE project_id = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        List<GpsDetail> list = new ArrayList<>();
        if (cursor.getCount() > 0) {
            GpsDetail distributorDetail = null;
            do {
                distributorDetail = new GpsDetail();
                if (cursor.getString(cursor.getColumnIndexOrThrow("gps")) != null && !cursor.getString(cursor.getColumnIndexOrThrow("gps")).equals("")) {
                    distributorDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    distributorDetail.setCode(cursor.getString(cursor.getColumnIndexOrThrow("distributor_code")));
                    distributorDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow("gps")));
                    distributorDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow("distributor_name")));
                    distributorDetail.setType(2);
                    list.add(distributorDetail);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Reads every table column from the cursor's current row, so the query must select them all;
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column. The STORE.* in
     * fetchDistributorNew supplies them.
     */
    private TblDistributor cursorToUserDistributorDetailObject(Cursor cursor) {
        TblDistributor distributorDetail = new TblDistributor();
        distributorDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        distributorDetail.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
        distributorDetail.setCode(cursor.getInt(cursor.getColumnIndexOrThrow(CODE)));
        distributorDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
        distributorDetail.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        distributorDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
        distributorDetail.setClientDistCode(cursor.getString(cursor.getColumnIndexOrThrow(CLIENT_DIST_CODE)));
        distributorDetail.setOwnerName(cursor.getString(cursor.getColumnIndexOrThrow(OWNER_NAME)));
        distributorDetail.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(ADDRESS)));
        distributorDetail.setMobile(cursor.getString(cursor.getColumnIndexOrThrow(MOBILE)));
        distributorDetail.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)));
        distributorDetail.setCityName(cursor.getString(cursor.getColumnIndexOrThrow(CITY_NAME)));
        return distributorDetail;
    }

    /**
     * Has no project filter, so a distributor stored under several projects yields whichever row
     * the cursor is on. When nothing matches, it returns an empty TblDistributor rather than null.
     */
    public TblDistributor fetchUserDistributorDetail(int distributorId) {
        String strQuery = "SELECT * from tbl_user_distributor WHERE distributor_id = " + distributorId + ";";
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        TblDistributor tblDistributor = new TblDistributor();
        if (cursor.getCount() > 0) {
            tblDistributor = cursorToUserDistributorDetailObject(cursor);
        }
        cursor.close();
        return tblDistributor;
    }

}
