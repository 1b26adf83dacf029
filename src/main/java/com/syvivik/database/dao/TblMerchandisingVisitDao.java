/*
 * Keeps a local SQLite table of merchandising visits, with the schema string and the reads and
 * writes on it made through the inherited objDatabase. The sent column drives the data flow: rows
 * are written with 0 (or -1), fetchUnsentData collects the rows at 0, updateMVisitSentLocal sets a
 * row to 1, and deleteSyncedTransaction removes every row at 1 along with its image file.
 * fetchLocalVisitRecord finds today's row for a store, project and menu, and
 * insertUpdateVisitLocal takes that result to choose between an update and an insert. User, plan
 * and project ids come from the static CurrentUserDetails, so results depend on who is signed in
 * at the time of the call.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TblMerchandisingVisitDao extends BaseDao<TblMerchandisingVisit> {

    public TblMerchandisingVisitDao(Context context) {
        super(context);
    }

    public TblMerchandisingVisitDao() {
    }

    public static final String TABLE_MVISIT = "tbl_mearch_visit";

    //MerchandisingVisit Columns
    public static final String COLUMN_MVISIT_ID = "_id";
    public static final String COLUMN_MVISIT_USER_ID = "user_id";
    public static final String COLUMN_MVISIT_PROJECT_ID = "project_id";
    public static final String COLUMN_MVISIT_PLAN_ID = "plan_id";
    public static final String COLUMN_MVISIT_STORE_IMAGE = "store_image";
    public static final String COLUMN_MVISIT_DONE = "visit_done";
    public static final String COLUMN_MVISIT_REASON_ID = "reason_id";
    public static final String COLUMN_MVISIT_UNPLANNED_REASON_ID = "unplanned_reason_id";
    public static final String COLUMN_MVISIT_DATE = "visit_date";
    public static final String COLUMN_MVISIT_COMMENTS = "comments";
    public static final String COLUMN_MVISIT_GPS = "gps";
    public static final String COLUMN_MVISIT_GPS_ACCURACY = "gps_accuracy";
    public static final String COLUMN_MVISIT_SENT = "data_sent";
    public static final String STORE_ID = "store_id";
    public static final String COLUMN_MVISIT_SIGNAGE_IDS = "signage_ids";
    public static final String COLUMN_STORE_IMAGE_ID = "store_image_id";
    public static final String DATE ="transaction_date";
    public static final String MENU_ID ="menu_id";

    /**
     * Every column except _id and menu_id is NOT NULL, so getContentValues has to supply a value
     * for each of them. menu_id and store_image_id fall back to 0 when left out. In SQLite the
     * declared type "long" holds no INT, so visit_date gets NUMERIC affinity, while "float" gives
     * gps_accuracy REAL affinity.
     */
    public static final String TABLE_MVISIT_CREATE = "create table if not exists " + TABLE_MVISIT
            + "(" +
            COLUMN_MVISIT_ID + " integer primary key autoincrement, "  +
            COLUMN_MVISIT_USER_ID + " integer not null, " +
            COLUMN_MVISIT_PROJECT_ID + " integer not null, " +
            COLUMN_MVISIT_PLAN_ID + " integer not null, " +
            COLUMN_MVISIT_STORE_IMAGE + " text not null, " +
            COLUMN_MVISIT_DONE + " integer not null, " +
            COLUMN_MVISIT_REASON_ID + " integer not null, " +
            COLUMN_MVISIT_UNPLANNED_REASON_ID + " integer not null, " +
            COLUMN_MVISIT_DATE + " long not null, " +
            COLUMN_MVISIT_COMMENTS + " text not null, " +
            COLUMN_MVISIT_GPS + " text not null, " +
            COLUMN_MVISIT_GPS_ACCURACY + " float not null, " +
            STORE_ID + " integer not null, " +
            COLUMN_MVISIT_SIGNAGE_IDS + " text not null, " +
            COLUMN_MVISIT_SENT + " integer not null, " +
            DATE + " text not null, " +
            MENU_ID + " integer default 0, " +
            COLUMN_STORE_IMAGE_ID + " integer not null default 0" +
            ");";




    /**
     * Keeps at most one row that is not yet sent per project, user, plan, store and menu. A match
     * whose sent value is -1 or 0 is deleted before the new row is written, so only the first
     * match is replaced. Rows already at 1 are left in place, and the new row is added next to
     * them.
     */
    public void insertMVisitLocal(TblMerchandisingVisit MVisit){
        String strSQL = " SELECT * FROM " + TABLE_MVISIT + " where " + COLUMN_MVISIT_PROJECT_ID + " = " + MVisit.getProjectId()
                + " AND " + COLUMN_MVISIT_USER_ID + " = " + MVisit.getUserId()  + " AND " + COLUMN_MVISIT_PLAN_ID + " = "
                + MVisit.getPlanId()+ " AND " + STORE_ID + " = " + MVisit.getStoreId() + " AND " + MENU_ID + " = " +
                MVisit.getMenuId() + " AND (" + COLUMN_MVISIT_SENT + " = -1 OR " + COLUMN_MVISIT_SENT + " = 0) ;";

        // The key values are concatenated straight into the SQL, so the getters have to return
        // plain numbers for the WHERE clause to parse.
        Cursor c = objDatabase.execRawQuery(strSQL);
        if(c.moveToFirst()){
            objDatabase.DeleteSingleRecord(COLUMN_MVISIT_ID, c.getInt(c.getColumnIndexOrThrow(COLUMN_MVISIT_ID)), TABLE_MVISIT);
        }
        c.close();
        objDatabase.WriteSingleRecord(getContentValues(MVisit), TABLE_MVISIT);
    }

    /**
     * Maps a visit onto every column except _id. The values it builds are used both for inserts
     * and for updates by id.
     */
    private ContentValues getContentValues(TblMerchandisingVisit VisitData){
        ContentValues value = new ContentValues();
        value.put(COLUMN_MVISIT_USER_ID, VisitData.getUserId());
        value.put(COLUMN_MVISIT_PROJECT_ID,VisitData.getProjectId());
        //check for sync flag and set plan id
        if(VisitData.getSentFlag() == 1){
            value.put(COLUMN_MVISIT_PLAN_ID,VisitData.getPlanId());
        }else{
            //set plan id
            value.put(COLUMN_MVISIT_PLAN_ID,CurrentUserDetails.getPlanId());
        }
        value.put(COLUMN_MVISIT_STORE_IMAGE,VisitData.getStoreFrontImage());
        value.put(COLUMN_MVISIT_DONE,VisitData.getMerchDone());
        value.put(COLUMN_MVISIT_REASON_ID,VisitData.getReasonId());
        value.put(COLUMN_MVISIT_UNPLANNED_REASON_ID,VisitData.getUnPlannedReasonId());
        value.put(COLUMN_MVISIT_DATE, VisitData.getMerchDate());
        // The column is NOT NULL, so missing comments are stored as an empty string.
        value.put(COLUMN_MVISIT_COMMENTS, VisitData.getComments() != null ? VisitData.getComments() : "");
        value.put(COLUMN_MVISIT_GPS,VisitData.getGPSLocation());
        value.put(COLUMN_MVISIT_GPS_ACCURACY,VisitData.getGpsAccuracy());
        value.put(COLUMN_MVISIT_SENT,VisitData.getSentFlag());
        value.put(STORE_ID,VisitData.getStoreId());
        value.put(COLUMN_MVISIT_SIGNAGE_IDS,VisitData.getSignageIds());
        value.put(COLUMN_STORE_IMAGE_ID,VisitData.getStoreImageId());
        // transaction_date is NOT NULL, so a null date is stored as an empty string and the insert
        // does not fail.
        if(VisitData.getDate() != null){
            value.put(DATE,VisitData.getDate());
        }else{
            value.put(DATE,"");
        }
        value.put(MENU_ID,VisitData.getMenuId());
        return value;
    }

    /**
     * Sets the row with this _id to sent (1) and records the store image id given with it. From
     * then on, fetchUnsentData no longer returns the row, and deleteSyncedTransaction will remove
     * it.
     */
    public void updateMVisitSentLocal(long mVisitId , int storeImageId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MVISIT_SENT, 1);
        values.put(COLUMN_STORE_IMAGE_ID, storeImageId);
        Log.d("Tag47" , "id is merch " + mVisitId);
        objDatabase.UpdateSingleRecord(mVisitId, COLUMN_MVISIT_ID, values, TABLE_MVISIT);
    }

    /**
     * Returns the current user's rows with sent = 0 and a store id above 0. While doing so, it
     * deletes rows dated after the date mapped to their project by TblActiveInactiveDao, and those
     * rows are not returned.
     */
    public List<TblMerchandisingVisit> fetchUnsentData() {
        List<TblMerchandisingVisit> MVisits = new ArrayList<TblMerchandisingVisit>();
        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer , String > hashMapStr = tblActiveInactiveDao.fetchProjectActiveStatus();

        String sqlStatement = "SELECT * FROM " + TABLE_MVISIT + " WHERE " + COLUMN_MVISIT_SENT + " = 0 AND " +
                COLUMN_MVISIT_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " + STORE_ID + " > 0;";

        Cursor cursor = objDatabase.execRawQuery(sqlStatement);

        Log.d("Tag47" , "image visit store count " + cursor.getCount() + " sql " + sqlStatement);

        if (cursor.getCount() > 0) {
            do {

                Log.d("Tag47" , "image visit store loop");

                // Takes the first 8 digits of the stored visit_date as a number for the comparison
                // below. The stored value needs at least 8 digits, or substring throws.
                String visitDate = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_DATE ))).substring(0,8);
                Log.d("Tag47" , "image visit store loop 2");

                // The row is deleted only when the map exists, has an entry for the row's project,
                // and the 8-digit visit value is greater than DateUtil's long form of that entry.
                // In every other case the row is built and returned.
                if (hashMapStr != null
                        && hashMapStr.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_PROJECT_ID))) != null
                        && Long.valueOf(visitDate) > DateUtil.convertToLongDateMonthYear(hashMapStr.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_PROJECT_ID))))) {
                    Log.d("Tag47", "image visit store loop 3");
                    objDatabase.DeleteSingleRecord(COLUMN_MVISIT_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_ID)), TABLE_MVISIT);
                } else {

                    Log.d("Tag47", "image visit store loop 4");
                    TblMerchandisingVisit MerchandisingVisitData = new TblMerchandisingVisit();
                    MerchandisingVisitData.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_ID)));
                    // The user id comes from CurrentUserDetails and not from the row, which gives
                    // the same value because the query already filters on that user.
                    MerchandisingVisitData.setUserId(CurrentUserDetails.getUserId());
                    MerchandisingVisitData.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_PROJECT_ID)));
                    MerchandisingVisitData.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_PLAN_ID)));
                    MerchandisingVisitData.setStoreFrontImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_STORE_IMAGE)));
                    MerchandisingVisitData.setMerchDone(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_DONE)));
                    MerchandisingVisitData.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_REASON_ID)));
                    MerchandisingVisitData.setUnPlannedReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_UNPLANNED_REASON_ID)));
                    MerchandisingVisitData.setMerchDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_DATE)));
                    MerchandisingVisitData.setComments(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_COMMENTS)));
                    MerchandisingVisitData.setGPSLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_GPS)));
                    MerchandisingVisitData.setGPSAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_GPS_ACCURACY)));
                    MerchandisingVisitData.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                    MerchandisingVisitData.setSignageIds(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_SIGNAGE_IDS)));
                    MerchandisingVisitData.setStoreImageId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_IMAGE_ID)));
                    MerchandisingVisitData.setDate(cursor.getString(cursor.getColumnIndexOrThrow(DATE)));
                    MerchandisingVisitData.setMenuId(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_ID)));
                    MVisits.add(MerchandisingVisitData);
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return MVisits;
    }

    /**
     * Returns the first row for this store, project, menu and the current user whose visit date
     * begins with DateUtil.getCurrntDate(), or null when there is none. Unlike fetchUnsentData, it
     * also copies the sent flag.
     */
    public TblMerchandisingVisit fetchLocalVisitRecord(int storeId,int projectId, int menuId){
        TblMerchandisingVisit MerchandisingVisitData = new TblMerchandisingVisit();
        // In SQLite, substr(x,0,9) starts before the first character and so returns 8 characters,
        // which matches the Java substring(0,8) used in fetchUnsentData. The limit of 1 means the
        // loop below runs once.
        String sqlStatement = "select * from " + TABLE_MVISIT + " where " + STORE_ID +" = "+storeId+" and " + COLUMN_MVISIT_USER_ID + " = " +
                CurrentUserDetails.getUserId() + " and " + COLUMN_MVISIT_PROJECT_ID + " = "+ projectId+" AND "+ MENU_ID +" = "+ menuId+" and " +
                "substr("+COLUMN_MVISIT_DATE+",0,9) = '"+ DateUtil.getCurrntDate() + "' limit 1 ;" ;
        Log.d("Tag43" , "fetch local visit query "+sqlStatement);
        Cursor cursor = objDatabase.execRawQuery(sqlStatement);
        Log.d("Tag43" , "insert visit merchandising count is "+cursor.getCount());

        if(cursor.getCount() > 0){
            do{
                MerchandisingVisitData.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_ID)));
                MerchandisingVisitData.setUserId(CurrentUserDetails.getUserId());
                MerchandisingVisitData.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_PROJECT_ID)));
                MerchandisingVisitData.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_PLAN_ID)));
                MerchandisingVisitData.setStoreFrontImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_STORE_IMAGE)));
                MerchandisingVisitData.setMerchDone(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_DONE)));
                MerchandisingVisitData.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_REASON_ID)));
                MerchandisingVisitData.setUnPlannedReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_UNPLANNED_REASON_ID)));
                MerchandisingVisitData.setMerchDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_DATE)));
                MerchandisingVisitData.setComments(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_COMMENTS)));
                MerchandisingVisitData.setGPSLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_GPS)));
                MerchandisingVisitData.setGPSAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_GPS_ACCURACY)));
                MerchandisingVisitData.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                MerchandisingVisitData.setSignageIds(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_SIGNAGE_IDS)));
                MerchandisingVisitData.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_SENT)));
                MerchandisingVisitData.setStoreImageId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_IMAGE_ID)));
                MerchandisingVisitData.setDate(cursor.getString(cursor.getColumnIndexOrThrow(DATE)));
                MerchandisingVisitData.setMenuId(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_ID)));
            }while (cursor.moveToNext());
        }else{
            MerchandisingVisitData = null;
        }
        cursor.close();

        return MerchandisingVisitData;
    }

    private void deleteOldVisitDetails(int projectId){
        objDatabase.DeleteSingleRecord(COLUMN_MVISIT_ID,projectId,TABLE_MVISIT);
    }

    /**
     * Counts unsent work across this table and three related tables for the current user. Each row
     * it lists is one pending record with its date and store id, oldest first.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {

        String sqlStatement = " SELECT created_Date , " + STORE_ID + " , 1 as count from (" +
                "SELECT " + COLUMN_MVISIT_DATE + " as created_Date , " + STORE_ID + " FROM " + TABLE_MVISIT +
                "  WHERE " + COLUMN_MVISIT_SENT + " = 0 AND " + COLUMN_MVISIT_USER_ID + "=" + CurrentUserDetails.getUserId() +
                " AND (" + COLUMN_MVISIT_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0="+ CurrentUserDetails.getProjectId() +")" +

                " UNION ALL  " +
                "SELECT pop_date as created_Date , " + STORE_ID + " FROM tbl_mearch_visit_pop" +
                "  WHERE data_sent = 0 AND user_id=" + CurrentUserDetails.getUserId() +
                " AND (project_id=" + CurrentUserDetails.getProjectId()+ " OR 0="+ CurrentUserDetails.getProjectId() +")" +

                "  UNION ALL  " +
                "SELECT image_date as created_Date , " + STORE_ID + " FROM tbl_multiple_pop_image" +
                "  WHERE sent_flag = 0 AND user_id=" + CurrentUserDetails.getUserId() +
                " AND (project_id=" + CurrentUserDetails.getProjectId()+ " OR 0="+ CurrentUserDetails.getProjectId() +")" +

                "  UNION ALL  " +
                "SELECT created_date as created_Date , " + STORE_ID + " FROM merchandising_visit_campaign" +
                "  WHERE sent_flag = 0 AND user_id=" + CurrentUserDetails.getUserId() +
                " AND (project_id=" + CurrentUserDetails.getProjectId()+ " OR 0="+ CurrentUserDetails.getProjectId() +" ) ) ORDER BY created_Date ASC;";

        Cursor cursor = objDatabase.execRawQuery(sqlStatement);
        // The cursor goes to BaseDao to be turned into UnsyncedDataDetail objects.
        return super.convertUnsentDataCursorToObjectList(cursor, true);
    }

    /**
     * Reports whether any row for this plan, store and menu has a visit_date whose decimal text
     * contains visitDate's digits. The digits can appear at any position. For example, visitDate
     * 123 matches a stored 99123456. The user id is not part of the filter.
     */
    public boolean isDataPresent(int planId,int storeId,long visitDate,int menuId){
        boolean flag = false;
        int count = 0;
        String strSQL = "SELECT " + COLUMN_MVISIT_DATE + " FROM " + TABLE_MVISIT + " WHERE " + COLUMN_MVISIT_PLAN_ID + " = " + planId
                + " AND " + STORE_ID + " = " + storeId + " AND  " + MENU_ID + " = " + menuId + ";";

        Cursor cursor = objDatabase.execRawQuery(strSQL);
        if(cursor.getCount() > 0){
            do{
                String date = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MVISIT_DATE )));
                if(date.contains(String.valueOf(visitDate))){
                    count = count + 1;
                }
            }while (cursor.moveToNext());
        }
        cursor.close();

        if(count > 0){
            flag = true;
        }
        return flag;
    }

    /**
     * Takes the result of fetchLocalVisitRecord as localVisitData. A null result, or one whose id
     * is 0 or less, leads to an insert through insertMVisitLocal. Otherwise the stored row is
     * overwritten only when equals reports a difference.
     */
    public void insertUpdateVisitLocal(TblMerchandisingVisit VisitData,TblMerchandisingVisit localVisitData){

        if(localVisitData != null && localVisitData.getId() > 0) {
            if (!VisitData.equals(localVisitData)) {
                Log.d("Tag43" , "update visit merchandising");
                // Setting the flag back to 0 lets fetchUnsentData pick up the edited row again,
                // even if it had already been marked sent. The flag is also what makes
                // getContentValues use the current plan id.
                VisitData.setSentFlag(0);
                objDatabase.UpdateSingleRecord(localVisitData.getId(), TblMerchandisingVisitDao.COLUMN_MVISIT_ID,getContentValues(VisitData) , TblMerchandisingVisitDao.TABLE_MVISIT);
            }
        }else {
            Log.d("Tag43" , "insert visit merchandising");
            insertMVisitLocal(VisitData);

        }
    }

    //update store id
    public void updateStoreId(int projectId, int storeId, int offlineId){
        // Moves every row of the project from store id storeId to offlineId. This runs on this
        // table only.
        String strSQL = "UPDATE " + TABLE_MVISIT + " SET " + STORE_ID + " = " + offlineId +
                " WHERE " + STORE_ID + " = " + storeId + " AND " + COLUMN_MVISIT_PROJECT_ID + " = " + projectId ;
        objDatabase.executeUpdate(strSQL);
    }


    //delete sync transaction.
    public void deleteSyncedTransaction(){
        // The image names are read before the DELETE statements below, because those statements
        // remove the rows that hold them. The campaign table has no image column in this query, so
        // none of its files are touched.
        String strSql = "SELECT " + TblMerchandisingVisitDao.COLUMN_MVISIT_STORE_IMAGE + " AS image FROM  " + TblMerchandisingVisitDao.TABLE_MVISIT +" WHERE "
                        + TblMerchandisingVisitDao.COLUMN_MVISIT_SENT + " = 1 " +

                " UNION ALL SELECT pop_image AS image FROM tbl_mearch_visit_pop WHERE data_sent  = 1 " +

                " UNION ALL SELECT image_file AS image FROM tbl_multiple_pop_image WHERE sent_flag  = 1 ;";

        Cursor cursor = objDatabase.execRawQuery(strSql);
        if(cursor.getCount() > 0){
            do {
                String imageStr = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                // Only values carrying both the JPEG data-URI prefix and ".jpg" are treated as
                // file names. The first 23 characters are dropped because
                // "data:image/jpeg;base64," is 23 characters long, so the prefix is expected at
                // the start of the value.
                if (imageStr != null && imageStr.length() > 0 && imageStr.contains("data:image/jpeg;base64,") && imageStr.contains(".jpg")) {
                    imageStr = imageStr.substring(23, imageStr.length());
                    // The rest of the value is taken as a file name inside the app-private
                    // "MA_Images" directory.
                    File file = new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), imageStr);
                    file.delete();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Removes the sent rows from all four tables, including the campaign table, whose rows had
        // no files to delete.
        String strSQL = "DELETE FROM " + TABLE_MVISIT + " WHERE " + COLUMN_MVISIT_SENT  + "  = 1 ;";
        objDatabase.executeUpdate(strSQL);

        strSQL = "DELETE FROM tbl_mearch_visit_pop WHERE data_sent  = 1 ;";
        objDatabase.executeUpdate(strSQL);

        strSQL = "DELETE FROM tbl_multiple_pop_image WHERE sent_flag  = 1 ;";
        objDatabase.executeUpdate(strSQL);

        strSQL = "DELETE FROM merchandising_visit_campaign WHERE sent_flag  = 1 ;";
        objDatabase.executeUpdate(strSQL);
    }

}
