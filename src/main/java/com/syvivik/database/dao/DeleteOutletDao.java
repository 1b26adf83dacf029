/*
 * Holds requests to delete an outlet on the device until they are sent, and tracks which ones have
 * gone out through sent_flag. insertLocal records a request with the remarks, the store, and the
 * current user, project and GPS location from CurrentUserDetails. insertUpdateData first removes
 * any earlier request for the same store and project. fetchUnsentData and fetchUnsentDataDetail
 * read pending requests, updateUploadedLocal marks one as sent by its _id, and updateStoreId moves
 * requests from one store id to another within a project.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.DeleteOutlet;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeleteOutletDao extends BaseDao<DeleteOutlet> {

    public static final String TABLE_DELETE_OUTLET = "tbl_delete_outlet";

    /**
     * Every column is not null, so putting a null value, such as a missing GPS location, violates
     * the table's constraint.
     */
    public static final String CREATED_TABLE_DELETE_OUTLEt =
            "create table if not exists "+TABLE_DELETE_OUTLET+"("+
                    "_id integer primary key autoincrement, "+
                    "user_id integer not null, "+
                    "project_id integer not null, "+
                    "store_id integer not null, "+
                    "user_store_assign_id integer not null, "+
                    "remarks text not null, "+
                    "created_date text not null, "+
                    "sent_flag integer not null, "+
                    "gps_location text not null);";

    private static final String USER_ID = "user_id";
    private static final String PROJECT_ID = "project_id";
    private static final String STORE_ID = "store_id";
    private static final String REMARKS = "remarks";
    private static final String USER_STORE_ASSIGN_ID = "user_store_assign_id";
    private static final String GPS = "gps_location";
    private static final String SENT_FLAG = "sent_flag";
    private static final String ID = "_id";
    private static final String CREATED_DATE = "created_date";

    public DeleteOutletDao(Context context) {
        super(context);
    }

    public DeleteOutletDao() {
        super();
    }

    /**
     * created_date takes the current time from DateUtil. fetchUnsentDataDetail later parses it
     * with the pattern yyyy-MM-dd HH:mm:ss, so the two formats must agree. sent_flag starts at 0,
     * which marks the request as pending.
     */
    public void insertLocal(String remarks, StoreDetail store) {
        ContentValues values = new ContentValues();
        values.put(REMARKS, remarks);
        values.put(USER_ID, CurrentUserDetails.getUserId());
        values.put(PROJECT_ID, CurrentUserDetails.getProjectId());
        values.put(STORE_ID, store.getStoreId());
        values.put(USER_STORE_ASSIGN_ID, (store.getUserStoreAssignId()));
        values.put(GPS, CurrentUserDetails.getGpsLocation());
        values.put(CREATED_DATE, DateUtil.getCurrentDateTime());
        values.put(SENT_FLAG, 0);
        objDatabase.WriteSingleRecord(values,TABLE_DELETE_OUTLET);

    }

    /**
     * Deleting first keeps at most one request per store and project through this path. The delete
     * ignores sent_flag, so an already sent request for the store is removed as well.
     */
    public void insertUpdateData(String remarks, StoreDetail store){
        objDatabase.executeUpdate("DELETE FROM "+TABLE_DELETE_OUTLET+" WHERE "+STORE_ID+" = "+store.getStoreId()+" AND "+PROJECT_ID+" = "+CurrentUserDetails.getProjectId());
        insertLocal(remarks, store);
    }

    public List<DeleteOutlet> fetchUnsentData() {
        // Returns only pending rows with a positive store id, across all projects and users.
        String sql= "SELECT * FROM "+TABLE_DELETE_OUTLET+" WHERE "+SENT_FLAG+" = 0 AND "+STORE_ID+" > 0";
        Cursor cursor = objDatabase.execRawQuery(sql);
        List<DeleteOutlet> data = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                data.add(convertCursorToObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Copies _id into the model so the caller can later pass it to updateUploadedLocal.
     */
    private DeleteOutlet convertCursorToObject(Cursor c){
        DeleteOutlet obj = new DeleteOutlet();
        obj.setUserId(c.getInt(c.getColumnIndexOrThrow(USER_ID)));
        obj.setProjectId(c.getInt(c.getColumnIndexOrThrow(PROJECT_ID)));
        obj.setStoreId(c.getInt(c.getColumnIndexOrThrow(STORE_ID)));
        obj.setUserStoreAssignId(c.getInt(c.getColumnIndexOrThrow(USER_STORE_ASSIGN_ID)));
        obj.setRemarks(c.getString(c.getColumnIndexOrThrow(REMARKS)));
        obj.setGpsLocation(c.getString(c.getColumnIndexOrThrow(GPS)));
        obj.setCreatedDate(c.getString(c.getColumnIndexOrThrow(CREATED_DATE)));
        obj.setId(c.getInt(c.getColumnIndexOrThrow(ID)));
        return obj;
    }

    /**
     * Sets sent_flag to 1 for one row; an id with no matching row changes nothing.
     */
    public void updateUploadedLocal(final int id) {
        String sql = "UPDATE "+TABLE_DELETE_OUTLET+" SET "+ SENT_FLAG+" = 1 WHERE "+ID+" = "+id;
        objDatabase.executeUpdate(sql);
    }

    /**
     * Summarises pending requests for the current project, or for every project when the current
     * project id is 0. Each row becomes one entry with a count of 1 and its store id. Returns
     * null, not an empty list, when nothing is pending.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        String sql= "SELECT * FROM "+TABLE_DELETE_OUTLET+" WHERE "+SENT_FLAG+" = 0 AND "+STORE_ID+" > 0 AND " +
                "("+PROJECT_ID+"="+ CurrentUserDetails.getProjectId()+" OR 0="+CurrentUserDetails.getProjectId()+");";

        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            List<UnsyncedDataDetail> list = new ArrayList<>();
            do {
                UnsyncedDataDetail unsyncedData = new UnsyncedDataDetail();
                String dateString = cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE));
                // If created_date does not parse, the entry keeps the current time as its date.
                Date date = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    date = formatter.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                unsyncedData.setDate(date);
                unsyncedData.setStoreIdCount(1);
                unsyncedData.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                list.add(unsyncedData);
            } while (cursor.moveToNext());
            cursor.close();
            return list;
        }
        cursor.close();
        return null;
    }

    /*update tbl_delete_outlet SET store_id = new_id WHERE store_id=old_id AND project_id = projectId */
    public void updateStoreId(int projectId,int oldStoreId, int newStoreId){
        // Rows of other projects that share the old id keep it.
        String query = "UPDATE "+TABLE_DELETE_OUTLET+" SET "+STORE_ID+" = "+newStoreId+" WHERE "+STORE_ID+" = "+oldStoreId+" AND "+PROJECT_ID+" = "+projectId;
        objDatabase.executeUpdate(query);
    }
}
