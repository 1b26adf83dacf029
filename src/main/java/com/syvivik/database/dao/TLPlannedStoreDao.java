/*
 * Keeps a local SQLite table of the planned stores of a team lead's user for each plan date, and
 * reads and edits its rows. updateData replaces the whole table from a downloaded list.
 * updatePlannedTable adds one row built from a BeatPlan, and deletePlannedTable removes rows by
 * date, store and project. updateTLPlannedStore rewrites a store's editable details in place.
 * fetchTLPlannedStoreList returns today's rows for the current project and user, sorted by name,
 * and can limit them to stores mapped to an activity. Every write and the fetch pass a store's
 * custom attributes through TblStoreCustomAttributesDao, so that table stays in step with this
 * one.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblStoreImage;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.model.MarketActivityStoreN;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.BeatPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the planned-store table, working through the objDatabase handle inherited from
 * BaseDao.
 */
public class TLPlannedStoreDao extends BaseDao<MarketActivityStoreN> {

    private static final String TABLE_TL_PLANNED_STORE = "tl_planned_stores";
    /**
     * Columns marked not null reject a row that leaves them null, so every insert must supply
     * plan, project, user, store, assignment, code, channel, category, classification and state
     * values.
     */
    public static final String CREATE_TABLE_TL_PLANNED_STORES =
            "create table if not exists " + TABLE_TL_PLANNED_STORE
                    + "(_id integer primary key autoincrement, "
                    + "plan_id integer not null, "
                    + "plan_date text not null, "
                    + "project_id integer not null, "
                    + "user_id integer not null, "
                    + "store_id integer not null, "
                    + "user_store_assign_id integer not null, "
                    + "client_store_code text not null, "
                    + "store_code long not null, "
                    + "pincode text , "
                    + "gst_number text , "
                    + "image_path text , "
                    + "store_distance text , "
                    + "store_address text , "
                    + "store_gps text , "
                    + "city text , "
                    + "store_channel text not null, "
                    + "store_category text not null, "
                    + "store_classification text not null, "
                    + "store_channel_id integer not null, "
                    + "store_classification_id integer not null, "
                    + "store_category_id integer not null, "
                    + "store_state_id integer not null, "
                    + "assigned_user_email text , "
                    + "store_email text , "
                    + "mobile_no text , "
                    + "owner_name text , "
                    + "store_name text , "
                    + "assigned_user_id integer , "
                    + "assigned_user_name text "
                    + ");";

    private static final String ID = "_id";
    private static final String PLAN_ID = "plan_id";
    private static final String PLAN_DATE = "plan_date";
    private static final String PROJECT_ID = "project_id";
    private static final String USER_ID = "user_id";
    private static final String STORE_ID = "store_id";
    private static final String USER_STORE_ASSIGN_ID = "user_store_assign_id";
    private static final String CLIENT_STORE_CODE = "client_store_code";
    private static final String STORE_CODE = "store_code";
    private static final String PINCODE = "pincode";
    private static final String GST_NUMBER = "gst_number";
    private static final String IMAGE_PATH = "image_path";
    private static final String STORE_DISTANCE= "store_distance";
    private static final String STORE_ADDRESS = "store_address";
    private static final String STORE_GPS = "store_gps";
    private static final String CITY = "city";
    private static final String STORE_CHANNEL = "store_channel";
    private static final String STORE_CATEGORY = "store_category";
    private static final String STORE_CLASSIFICATION = "store_classification";
    private static final String STORE_CHANNEL_ID = "store_channel_id";
    private static final String STORE_CLASSIFICATION_ID = "store_classification_id";
    private static final String STORE_CATEGORY_ID = "store_category_id";
    private static final String STORE_STATE_ID = "store_state_id";
    private static final String MOBILE_NO = "mobile_no";
    private static final String STORE_NAME = "store_name";
    private static final String OWNER_NAME= "owner_name";
    private static final String ASSIGNED_USER_ID = "assigned_user_id";
    private static final String ASSIGNED_USER_NAME = "assigned_user_name";
    private static final String ASSIGNED_USER_EMAIL = "assigned_user_email";
    private static final String STORE_EMAIL = "store_email";



    /**
     * Hands the context to BaseDao.
     */
    public TLPlannedStoreDao(Context context) {
        super(context);
    }

    /**
     * Relies on objDatabase being usable already; a static method in TblActiveInactiveDao reads
     * it, so it is a static field shared by all BaseDao subclasses.
     */
    public TLPlannedStoreDao() {
    }


    /**
     * Maps each model field to its column. Custom attributes are saved before the row, and only
     * when the list is non-empty.
     */
    private void insertStoresLocal(MarketActivityStoreN store) {
        ContentValues value = new ContentValues();
        value.put(PLAN_ID, store.getPlanId());
        value.put(PLAN_DATE, store.getPlanDate());
        value.put(PROJECT_ID, store.getProjectId());
        value.put(USER_ID, store.getUserId());
        value.put(STORE_ID, store.getStoreId());
        value.put(STORE_CODE, store.getStoreCode());
        value.put(STORE_NAME, store.getStoreName());
        value.put(STORE_GPS, store.getGpsLocation());
        value.put(USER_STORE_ASSIGN_ID, store.getUserStoreAssignId());
        value.put(CLIENT_STORE_CODE, store.getClientStoreCode());
        value.put(GST_NUMBER, store.getGstNumber());
        value.put(IMAGE_PATH, store.getImagePath());
        value.put(STORE_DISTANCE, store.getStoreDistance());
        value.put(STORE_ADDRESS, store.getStoreAddress());
        value.put(CITY, store.getCity());
        value.put(STORE_CHANNEL, store.getStoreChannel());
        value.put(STORE_CATEGORY, store.getStoreCategory());
        value.put(STORE_CLASSIFICATION, store.getStoreClassification());
        value.put(MOBILE_NO, store.getMobileNo());
        value.put(OWNER_NAME, store.getOwnerName());
        value.put(PINCODE, store.getPinCode());
        value.put(ASSIGNED_USER_ID, store.getAssignedUserId());
        value.put(ASSIGNED_USER_NAME, store.getAssignedUserName());
        value.put(STORE_CHANNEL_ID, store.getStoreChannelId());
        value.put(STORE_CATEGORY_ID, store.getStoreCategoryId());
        value.put(STORE_CLASSIFICATION_ID, store.getStoreClassificationId());
        value.put(STORE_STATE_ID, store.getStateId());
        value.put(ASSIGNED_USER_EMAIL, store.getAssignedUserEmail());
        value.put(STORE_EMAIL, store.getStoreEmail());

        if (store.getCustomAttributes() != null && store.getCustomAttributes().size() > 0){
            TblStoreCustomAttributesDao customAttributesDao = new TblStoreCustomAttributesDao();
            customAttributesDao.insertUpdateDelete(store.getCustomAttributes());
        }

        // Runs after the attribute write, so attributes can already be stored even when this
        // insert does not go through.
        objDatabase.WriteOrThrowSingleRecord(value, TABLE_TL_PLANNED_STORE);

    }

    /**
     * A null list leaves the table untouched. An empty list clears it and adds nothing. Rows for
     * every date, project and user are deleted first, then each store is inserted in list order.
     */
    public void updateData(List<MarketActivityStoreN> tlPlannedStoreList) {
        if (tlPlannedStoreList!=null){
            objDatabase.executeUpdate("DELETE from "+ TABLE_TL_PLANNED_STORE +";");
            for (MarketActivityStoreN obj : tlPlannedStoreList) {
                insertStoresLocal(obj);

            }
        }
    }

    /**
     * Copies the cursor's current row into a new model without moving the cursor.
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the query
     * must select every column of this table. A null integer column such as assigned_user_id reads
     * back as 0.
     */
    private MarketActivityStoreN getObjectFromCursor(Cursor cursor) {
        MarketActivityStoreN store = new MarketActivityStoreN();
        int index = cursor.getColumnIndexOrThrow(PLAN_DATE);
        store.setPlanDate(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(PLAN_ID);
        store.setPlanId(cursor.getInt(index));

        index = cursor.getColumnIndexOrThrow(PROJECT_ID);
        store.setProjectId(cursor.getInt(index));

        index = cursor.getColumnIndexOrThrow(STORE_CODE);
        store.setStoreCode(cursor.getLong(index));

        index = cursor.getColumnIndexOrThrow(STORE_GPS);
        store.setGpsLocation(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(STORE_ID);
        store.setStoreId(cursor.getInt(index));

        index = cursor.getColumnIndexOrThrow(STORE_NAME);
        store.setStoreName(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(USER_ID);
        store.setUserId(cursor.getInt(index));

        index = cursor.getColumnIndexOrThrow(USER_STORE_ASSIGN_ID);
        store.setUserStoreAssignId(cursor.getInt(index));

        index = cursor.getColumnIndexOrThrow(CLIENT_STORE_CODE);
        store.setClientStoreCode(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(GST_NUMBER);
        store.setGstNumber(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(IMAGE_PATH);
        store.setImagePath(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(STORE_DISTANCE);
        // store_distance is a text column read as a float, so SQLite's conversion applies and an
        // empty string reads as 0.
        store.setStoreDistance(cursor.getFloat(index));

        index = cursor.getColumnIndexOrThrow(STORE_ADDRESS);
        store.setStoreAddress(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(CITY);
        store.setCity(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(STORE_CHANNEL);
        store.setStoreChannel(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(STORE_CATEGORY);
        store.setStoreCategory(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(STORE_CLASSIFICATION);
        store.setStoreClassification(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(MOBILE_NO);
        store.setMobileNo(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(OWNER_NAME);
        store.setOwnerName(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(PINCODE);
        store.setPinCode(cursor.getString(index));


        index = cursor.getColumnIndexOrThrow(ASSIGNED_USER_ID);
        store.setAssignedUserId(cursor.getInt(index));

        index = cursor.getColumnIndexOrThrow(ASSIGNED_USER_NAME);
        store.setAssignedUserName(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(STORE_CHANNEL_ID);
        store.setStoreChannelId(cursor.getInt(index));

        index = cursor.getColumnIndexOrThrow(STORE_CATEGORY_ID);
        store.setStoreCategoryId(cursor.getInt(index));

        index = cursor.getColumnIndexOrThrow(STORE_CLASSIFICATION_ID);
        store.setStoreClassificationId(cursor.getInt(index));

        index = cursor.getColumnIndexOrThrow(STORE_STATE_ID);
        store.setStateId(cursor.getInt(index));
        index = cursor.getColumnIndexOrThrow(ASSIGNED_USER_EMAIL);
        store.setAssignedUserEmail(cursor.getString(index));

        index = cursor.getColumnIndexOrThrow(STORE_EMAIL);
        store.setStoreEmail(cursor.getString(index));

        return store;
    }

    /**
     * Selects rows whose project and user match CurrentUserDetails and whose plan_date equals
     * DateUtil's current date string, compared as quoted text. When isStoreMapped(activityId) is
     * true, the rows are inner-joined to table_market_activity_store_mapping for that activity and
     * project. With activity 7 mapped, a planned store with no mapping row for activity 7 is
     * dropped. Results are ordered by upper(store_name), so the order ignores letter case.
     */
    public List<MarketActivityStoreN> fetchTLPlannedStoreList(int activityId) {
        StringBuilder query;
        if(new TblMarketActivityDao().isStoreMapped(activityId)){
            // The inner select filters planned stores before the join, and P.* keeps only this
            // table's columns so getObjectFromCursor finds every column it needs.
            query = new StringBuilder("SELECT P.* FROM (" +
                    "SELECT * FROM "+TABLE_TL_PLANNED_STORE+" where "+ PROJECT_ID +"="+ CurrentUserDetails.getProjectId() + " and "
                    + USER_ID + " = " + CurrentUserDetails.getUserId() +" and "+ PLAN_DATE +" = '"+ DateUtil.getCurrentDateString() +"' ");

            query.append(") P");
            query.append(" INNER JOIN (SELECT "+ STORE_ID +" " +
                    "FROM table_market_activity_store_mapping WHERE activity_id = "+ activityId +" " +
                    "AND project_id = "+ CurrentUserDetails.getProjectId() +") S " +
                    "ON P." + STORE_ID + " = S." + STORE_ID + " ORDER BY upper(P." + STORE_NAME + ");");
        }else{
            query = new StringBuilder("SELECT * FROM "+TABLE_TL_PLANNED_STORE+" where "
                    + PROJECT_ID +"="+ CurrentUserDetails.getProjectId() + " and "
                    + USER_ID + " = " + CurrentUserDetails.getUserId() +" and "
                    + PLAN_DATE +" = '"+ DateUtil.getCurrentDateString() +"' ");

            query.append(" ORDER BY upper(" + STORE_NAME + ");");
        }

        // A null cursor, or one with no rows, yields an empty list.
        Cursor cursor = objDatabase.execRawQuery(query.toString());

        List<MarketActivityStoreN> storeList = new ArrayList<>();

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    MarketActivityStoreN obj = getObjectFromCursor(cursor);
                    // Runs one custom-attribute query per store row, keyed by the store id just
                    // read.
                    obj.setCustomAttributes(new TblStoreCustomAttributesDao().fetchStoreCustomAttribute(obj.getStoreId()));
                    storeList.add(obj);
                } while (cursor.moveToNext());
            }
        } finally {
            // Closes the cursor in finally so it is released even if a row fails to map.
            if (cursor != null) {
                cursor.close();
            }
        }

        return storeList;

    }

    /**
     * Removes rows for one store on one plan date in the current project, across all users.
     * Hyphens are stripped from planDate and the result is placed in the SQL without quotes, so it
     * goes in as a bare literal matched against the plan_date column.
     */
    public void deletePlannedTable(BeatPlan plan,String planDate) {
        objDatabase.executeUpdate(
                "DELETE FROM "+TABLE_TL_PLANNED_STORE+
                        " WHERE plan_date = "+planDate.replace("-","")+
                        " AND store_id = "+plan.getStoreId()+" AND project_id = "+CurrentUserDetails.getProjectId());
    }

    /**
     * Inserts a row rather than updating one. Plan id and date come from the arguments, project
     * and user from CurrentUserDetails, and the store fields from the BeatPlan. GST number,
     * distance, owner name and pincode are written as empty strings. The assigned-user and email
     * columns are not set, so they stay null. Custom attributes are saved first, and only when the
     * list is non-empty.
     */
    public void updatePlannedTable(BeatPlan plan,String planDate,int planId){
        ContentValues value = new ContentValues();
        value.put(PLAN_ID, planId);
        value.put(PLAN_DATE, planDate);
        value.put(PROJECT_ID, CurrentUserDetails.getProjectId());
        value.put(USER_ID, CurrentUserDetails.getUserId());
        value.put(STORE_ID, plan.getStoreId());
        value.put(USER_STORE_ASSIGN_ID, plan.getUserStoreAssignId());
        value.put(STORE_CODE, plan.getStoreCode());
        value.put(CLIENT_STORE_CODE, plan.getClientStoreCode());
        value.put(STORE_NAME, plan.getStoreName());
        // Puts the same key a second time; ContentValues keeps the last value, so the column gets
        // the same assignment id.
        value.put(USER_STORE_ASSIGN_ID, plan.getUserStoreAssignId());
        value.put(GST_NUMBER,"");
        value.put(IMAGE_PATH, plan.getStoreImage());
        value.put(STORE_DISTANCE,"");
        value.put(STORE_ADDRESS, plan.getStoreAddress());
        value.put(CITY, plan.getCity());
        value.put(STORE_CHANNEL, plan.getChannel());
        value.put(STORE_CATEGORY, plan.getCategory());
        value.put(STORE_CLASSIFICATION, plan.getClassification());
        value.put(MOBILE_NO, plan.getMobileNo());
        value.put(OWNER_NAME,"");
        value.put(PINCODE, "");
        value.put(STORE_GPS, plan.getStoreGps());
        value.put(STORE_CHANNEL_ID, plan.getChannelId());
        value.put(STORE_CATEGORY_ID, plan.getCategoryId());
        value.put(STORE_CLASSIFICATION_ID, plan.getClassificationId());
        value.put(STORE_STATE_ID, plan.getStateId());

        if (plan.getCustomAttributes() != null && plan.getCustomAttributes().size() > 0){
            TblStoreCustomAttributesDao customAttributesDao = new TblStoreCustomAttributesDao();
            customAttributesDao.insertUpdateDelete(plan.getCustomAttributes());
        }

        objDatabase.WriteSingleRecord(value, TABLE_TL_PLANNED_STORE);
    }

    // Doubles single quotes so the value can sit inside an SQL string literal.
    private static String escape(Object value) {
        // String.valueOf turns null into the text null, so a null field is stored as that
        // four-letter word. For example, O'Neil becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Builds one UPDATE statement. Text fields pass through escape and are quoted, while numeric
     * ids are concatenated as they are. The WHERE clause matches the store id and project id taken
     * from storeImage, so every plan date and user row for that store changes together.
     */
    public void updateTLPlannedStore(TblStoreImage storeImage, String assignUserName, boolean assignedUserEmpty) {
        StringBuilder query = new StringBuilder();
        query.append("UPDATE "+
                TABLE_TL_PLANNED_STORE+" SET "+STORE_NAME+" = '"+escape(storeImage.getStoreName())+
                "', "+ STORE_ADDRESS+" = '"+escape(storeImage.getStoreAddress())+"', "+MOBILE_NO+
                " = '"+escape(storeImage.getStoreMobile())+"', "+ OWNER_NAME+" = '"+escape(storeImage.getOwnerName())+
                "', "+ ASSIGNED_USER_ID+" = "+storeImage.getAssignedUserId()+", "+ ASSIGNED_USER_NAME+" = '"+escape(assignUserName)+
                "', "+ STORE_EMAIL+" = '"+escape(storeImage.getStoreEmail())+"' ");

        // When the flag is set, the assigned user's email is cleared to an empty string; otherwise
        // it keeps its stored value.
        if(assignedUserEmpty){
            query.append(", "+ ASSIGNED_USER_EMAIL+" = ''");
        }

        // The image path and GPS are replaced only when the new image contains the inline base64
        // JPEG data prefix. Otherwise both keep their stored values, so a null image or plain path
        // never overwrites them.
        if(storeImage.getStoreImage()!=null && storeImage.getStoreImage().contains("data:image/jpeg;base64,")){
            query.append(", "+ IMAGE_PATH+" = '"+escape(storeImage.getStoreImage())+"', "+STORE_GPS+" = '"+escape(storeImage.getGpsLocation())+"'");
        }

        // The channel, category and classification pairs are always written, so each name stays
        // paired with its id.
        query.append(", "+ STORE_CHANNEL+" = '"+escape(storeImage.getStoreChannel())+"', "+STORE_CHANNEL_ID+
                    " = "+storeImage.getStoreChannelId()+" ");

        query.append(", "+ STORE_CATEGORY+" = '"+escape(storeImage.getStoreCategory())+"', "+STORE_CATEGORY_ID+
                " = "+storeImage.getStoreCategoryId()+" ");

        query.append(", "+ STORE_CLASSIFICATION+" = '"+escape(storeImage.getStoreClassification())+"', "+STORE_CLASSIFICATION_ID+
                " = "+storeImage.getStoreClassificationId()+" ");

        query.append(" WHERE "+STORE_ID+" = "+storeImage.getStoreId()+" AND "
                +PROJECT_ID+" = "+storeImage.getProjectId());

        objDatabase.executeUpdate(query.toString());

    }
}
