/*
 * Records demo entries for a SKU at a store, keeps them locally until upload and tracks whether
 * each was sent. insertMasterLocal writes entries with the sent flag and server key taken from the
 * object. fetchUnsentData collects entries for upload, and updateUploadedLocal marks them once the
 * server answers; deleteSyncedSaleTransaction then clears rows whose flag is 1. fetchDemoForToday
 * and isDataPresent check whether a demo was already recorded for the same user, SKU and store.
 * Several queries read CurrentUserDetails at call time, so their results depend on the current
 * user and project.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblDemo;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TblDemoDao extends BaseDao<TblDemo> {

    public TblDemoDao(Context context) {
        super(context);
    }

    public TblDemoDao()
    {

    }

    /*
    Database table for demo module
    */

    public static final String TABLE_DEMO = "tbl_demo";
    /**
     * Only TABLE_DEMO and the project id column are public; the other column names are used inside
     * this class alone.
     */
    private static final String COLUMN_DEMO_ID = "_id";
    public static final String COLUMN_DEMO_PROJECT_ID = "project_id";
    private static final String COLUMN_DEMO_USER_ID = "user_id";
    private static final String COLUMN_DEMO_STORE_ID = "store_id";
    private static final String COLUMN_DEMO_SKU_ID = "sku_id";
    private static final String COLUMN_CREATED_DATE = "created_Date";
    private static final String COLUMN_TRANS_DATE_TIME = "trans_date_time";
    private static final String COLUMN_GPS_LOCATION = "gps_location";
    private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";
    private static final String PLAN_ID = "plan_id";
    private static final String COLUMN_SENT_FLAG = "sent_status_flag";
    private static final String COLUMN_PK_VAL_ON_SERVER = "pk_val_on_server";
    private static final String COLUMN_PRICE = "price";
    private static final String COLUMN_PRICE_TYPE = "price_type";


    /**
     * _id is autoincrement and is never put into ContentValues. price and price_type default to 0,
     * and every other column is not null.
     */
    public static final String CREATE_TABLE_DEMO_QUERY = "create table if not exists "+TABLE_DEMO +"(" +
            COLUMN_DEMO_ID + " integer primary key autoincrement, "+
            COLUMN_DEMO_PROJECT_ID +" integer not null, "+
            COLUMN_DEMO_USER_ID +" integer not null, "+
            COLUMN_DEMO_STORE_ID +" integer not null, "+
            COLUMN_DEMO_SKU_ID +" integer not null, "+
            COLUMN_CREATED_DATE + " long not null, "+
            COLUMN_TRANS_DATE_TIME + " long not null, "+
            COLUMN_GPS_LOCATION +" text not null, "+
            COLUMN_GPS_ACCURACY +" float not null, "+
            PLAN_ID +" integer not null, "+
            COLUMN_SENT_FLAG +" integer not null, "+
            COLUMN_PK_VAL_ON_SERVER +" long not null, "+
            COLUMN_PRICE +" double default 0, "+
            COLUMN_PRICE_TYPE +" int default 0 "+
            ");";



    /**
     * Store a demo record locally
     * @param obj record to store
     */
    public void insertMasterLocal(TblDemo obj) {
        insert(TABLE_DEMO, obj);
    }


    /**
     * Delete record from table
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_DEMO);
    }



    /**
     * Builds values for every column except _id and writes them with WriteSingleRecord into the
     * table named by TABLENAME; insertMasterLocal always passes TABLE_DEMO.
     */
    private void insert(String TABLENAME, TblDemo obj) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DEMO_PROJECT_ID, obj.getProjectId());
        values.put(COLUMN_DEMO_USER_ID, obj.getUserId());
        values.put(COLUMN_DEMO_STORE_ID, obj.getStoreId());
        values.put(COLUMN_DEMO_SKU_ID, obj.getSkuId());
        values.put(COLUMN_CREATED_DATE, obj.getCreatedDate());
        values.put(COLUMN_TRANS_DATE_TIME, obj.getTransDateTime());
        values.put(COLUMN_GPS_LOCATION, obj.getGpsLocation());
        values.put(COLUMN_GPS_ACCURACY, obj.getGpsAccuracy());
        values.put(COLUMN_SENT_FLAG, obj.getSentFlag());
        values.put(PLAN_ID, obj.getPlanId());
        values.put(COLUMN_PK_VAL_ON_SERVER, obj.getPkValOnServer());
        values.put(COLUMN_PRICE, obj.getPrice());
        values.put(COLUMN_PRICE_TYPE, obj.getPriceType());

        objDatabase.WriteSingleRecord(values,TABLENAME);
    }


    /**
     * Delegates to the shared database helper to get the largest id in this table.
     */
    public int getHighestId() {
        return objDatabase.getHighestID(TABLE_DEMO);
    }



    /**
     * Fetch data which is not synced on server
     * @return unsent records of the current user
     */
    public List<TblDemo> fetchUnsentData() {

        List<TblDemo> list = new ArrayList<>();

        // Maps a project id to a date string. A project that has an entry here gets its unsent
        // rows checked against that date below.
        HashMap<Integer,String> projectList = new TblActiveInactiveDao().fetchProjectActiveStatus();

        // Selects unsent rows (flag 0) with a positive store id that belong to the current user.
        // The clause project_id = P OR 0 = P makes a current project id of 0 match every project,
        // while any other value of P restricts rows to that project.
        String query = "SELECT * FROM " + TABLE_DEMO + " WHERE " + COLUMN_SENT_FLAG +"=0 AND " + COLUMN_DEMO_STORE_ID +
                " > 0 AND "+ COLUMN_DEMO_USER_ID + "="+ CurrentUserDetails.getUserId() +" AND ("+COLUMN_DEMO_PROJECT_ID + "="+CurrentUserDetails.getProjectId()+ " OR 0="+CurrentUserDetails.getProjectId()+");";

        Cursor c = objDatabase.execRawQuery(query);

        if (c.getCount() > 0) {
            do {
                // A row is kept when there is no status map, when its project has no entry, or
                // when its created date is not later than that entry as converted by
                // DateUtil.convertToLongDateMonthYear. Otherwise the row is deleted from the table
                // instead of being returned. So a row created after its project's entry date is
                // removed and never uploaded.
                if(projectList==null ||projectList.get(c.getInt(c
                        .getColumnIndexOrThrow(COLUMN_DEMO_PROJECT_ID)))==null ||c.getLong(c
                        .getColumnIndexOrThrow(COLUMN_CREATED_DATE))<= DateUtil.convertToLongDateMonthYear(projectList.get(c.getInt(c
                        .getColumnIndexOrThrow(COLUMN_DEMO_PROJECT_ID))))) {

                    TblDemo obj = new TblDemo();
                    obj.setCreatedDate(c.getLong(c
                            .getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
                    obj.setTransDateTime(c.getLong(c
                            .getColumnIndexOrThrow(COLUMN_TRANS_DATE_TIME)));
                    obj.setGpsLocation(c.getString(c
                            .getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
                    obj.setGpsAccuracy(c.getFloat(c
                            .getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
                    obj.setId(c.getInt(c
                            .getColumnIndexOrThrow(COLUMN_DEMO_ID)));
                    obj.setProjectId(c.getInt(c
                            .getColumnIndexOrThrow(COLUMN_DEMO_PROJECT_ID)));
                    obj.setSentFlag(c.getInt(c
                            .getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
                    obj.setSkuId(c.getInt(c
                            .getColumnIndexOrThrow(COLUMN_DEMO_SKU_ID)));
                    obj.setStoreId(c.getInt(c
                            .getColumnIndexOrThrow(COLUMN_DEMO_STORE_ID)));
                    obj.setPlanId(c.getInt(c.getColumnIndexOrThrow(PLAN_ID)));
                    // The user id comes from CurrentUserDetails rather than from the column; the
                    // query already limits rows to that user, so the two values agree.
                    obj.setUserId(CurrentUserDetails.getUserId());
                    obj.setPkValOnServer(c.getLong(c.getColumnIndexOrThrow(COLUMN_PK_VAL_ON_SERVER)));
                    obj.setPrice(c.getDouble(c.getColumnIndexOrThrow(COLUMN_PRICE)));
                    obj.setPriceType(c.getInt(c.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
                    list.add(obj);
                }
                else
                    objDatabase.DeleteSingleRecord(COLUMN_DEMO_ID,c.getLong(c.getColumnIndexOrThrow(COLUMN_DEMO_ID)),TABLE_DEMO);

            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    /***
     * Update flags and primarykey when data is uploaded
     * @param id
     * @param flag
     * @param pkValOnServer
     */
    public void updateUploadedLocal(long id,int flag,long pkValOnServer) {
        // Always writes the flag. The server key is written only when it is positive, so passing 0
        // or a negative value keeps the key already stored.
        ContentValues values = new ContentValues();
        values.put(COLUMN_SENT_FLAG, flag);
        if(pkValOnServer>0)
        values.put(COLUMN_PK_VAL_ON_SERVER, pkValOnServer);
        objDatabase.UpdateSingleRecord(id, COLUMN_DEMO_ID, values,TABLE_DEMO);
    }


    /**
     * Returns only the ids of rows for this SKU and store, created by the current user in the
     * current project, whose created date exactly equals DateUtil.getCurrntDate(). An empty list
     * means there are none.
     */
    public List<TblDemo> fetchDemoForToday(int skuId, int store_id)
    {
        List<TblDemo> list = new ArrayList<>();

        String query = "SELECT " + COLUMN_DEMO_ID + " from " + TABLE_DEMO + " WHERE " + COLUMN_DEMO_SKU_ID + " = " + skuId
                + " AND " + COLUMN_DEMO_USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate()
                + " AND " + COLUMN_DEMO_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + COLUMN_DEMO_STORE_ID + " = " + store_id
                + ";";
        Cursor c = objDatabase.execRawQuery(query);

        if(c.getCount() > 0)
        {
            do {
                TblDemo obj = new TblDemo();
                obj.setId(c.getInt(c.getColumnIndexOrThrow(COLUMN_DEMO_ID)));
                list.add(obj);
            } while(c.moveToNext());
        }
        c.close();
        return list;
    }

    /**
     * Passes this table's name, date column and flag column to the shared BaseDao routine.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        return super.fetchUnsentDataDetail(TABLE_DEMO, COLUMN_CREATED_DATE, COLUMN_SENT_FLAG);
    }

    /**
     * Moves every demo row of one project from oldStoreId to newStoreId, whether sent or not; rows
     * of other projects keep the old store id.
     */
    public void updateStoreId(int projectId, int oldStoreId, int newStoreId) {
        String query = "UPDATE " + TABLE_DEMO +
                " SET " + COLUMN_DEMO_STORE_ID + " = " + newStoreId +
                " WHERE " + COLUMN_DEMO_STORE_ID + " = " + oldStoreId  +
                " AND " + COLUMN_DEMO_PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(query);
    }
    /**
     * Removes rows already marked as sent (flag 1) directly through the writable database; rows
     * with any other flag stay.
     */
    public void deleteSyncedSaleTransaction() {
        String query = "delete from " + TABLE_DEMO + " where " + COLUMN_SENT_FLAG + " =1";
        objDatabase.getWritableDB().execSQL(query);
    }
    public boolean isDataPresent(TblDemo demo) {
        // Appending six zeros multiplies the current date value by 1,000,000: if getCurrntDate()
        // gave 123, the lower bound would be 123000000. A row at or above that bound for the
        // demo's user, store, project and SKU counts as present.
        long currentDate = Long.parseLong(DateUtil.getCurrntDate() + "000000");
        String query = "SELECT " + COLUMN_DEMO_ID + " from " + TABLE_DEMO +
                " WHERE " + COLUMN_DEMO_USER_ID + " = " + demo.getUserId() +
                " AND " + COLUMN_CREATED_DATE + " >= " + currentDate +
                " AND " + COLUMN_DEMO_STORE_ID + " = " + demo.getStoreId() +
                " AND " + COLUMN_DEMO_PROJECT_ID + " = " + demo.getProjectId() +
                " AND " + COLUMN_DEMO_SKU_ID + " = " + demo.getSkuId();
        Cursor c = objDatabase.execRawQuery(query);
        if(c.getCount() > 0) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }
}
