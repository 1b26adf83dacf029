/*
 * Keeps a local SQLite copy of vendor stores and rebuilds them as StoreDetail objects with their
 * activity options for the current date. updateData replaces the stored rows from a downloaded
 * list, and the insert path goes through getContentValues to map each field to a column.
 * fetchStoreList first loads three per-store lookup maps and then runs one joined query. For each
 * row it builds the store with convertCursorToObject and fills its option list with
 * createExpandableListNew, keeping only stores that end up with at least one option. The column
 * names declared here must match both the create statement and the cursor reads, because reads use
 * getColumnIndexOrThrow.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.dao.StoreDocumentsDao;
import com.syvivik.database.dao.TblStoreCustomAttributesDao;
import com.syvivik.database.model.StoreDocumentsModel;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TblVendorActivityStoresDao extends BaseDao<StoreDetail> {

    public static final String TABLE_VENDOR_STORES = "tbl_vendor_stores";
    public static final String ID = "_id";
    public static final String STORE_ID = "store_id";
    public static final String STORE_NAME = "store_name";
    public static final String STORE_CODE = "store_code";
    public static final String GPS_LOCATION = "gps_location";
    public static final String USER_STORE_ASSIGN_ID = "user_store_assign_id";
    public static final String PROJECT_ID = "project_id";
    public static final String CLIENT_STORE_CODE = "client_store_code";
    public static final String IMG_PATH = "img_path";
    public static final String STORE_ADDRESS = "store_address";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String COUNTRY = "country";
    public static final String STORE_CHANNEL = "store_channel";
    public static final String STORE_CATEGORY = "store_category";
    public static final String STORE_CLASSIFICATION = "store_classification";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String OWNER_NAME = "owner_name";

    public static final String PIN_CODE = "pin_code";

    /**
     * Schema for the store table, built from the column constants. The store_id column has no
     * unique constraint, so the same store can be inserted more than once unless callers delete it
     * first; _id is the only key.
     */
    public static final String CREATE_TABLE_VENDOR_STORES_QUERY = "create table " + TABLE_VENDOR_STORES + "(" +
            ID + " integer primary key autoincrement not null, " +
            STORE_ID + " integer , " +
            STORE_NAME + " text , " +
            STORE_CODE + " text , " +
            GPS_LOCATION + " text , " +
            USER_STORE_ASSIGN_ID + " integer , " +
            PROJECT_ID + " integer , " +
            CLIENT_STORE_CODE + " text , " +
            IMG_PATH + " text , " +
            STORE_ADDRESS + " text , " +
            CITY + " text , " +
            STATE + " text , " +
            COUNTRY + " text , " +
            STORE_CHANNEL + " text , " +
            STORE_CATEGORY + " text , " +
            STORE_CLASSIFICATION + " text , " +
            MOBILE_NUMBER + " text , " +
            OWNER_NAME + " text , " +
            PIN_CODE + " text " +
            "); ";

    /**
     * Only a non-empty list triggers anything: deleteMasterData is called on the table first and
     * then every item is inserted, so the table ends up holding exactly the new list. A null or
     * empty list leaves the existing rows untouched.
     */
    public void updateData(List<StoreDetail> dataList , long lastUpdatedDate) {
        //save to DB
        if (dataList != null && dataList.size() > 0) {
            deleteMasterData(TABLE_VENDOR_STORES);
            insertList(dataList);
        }
    }

    /**
     * Incremental variant that works per store: the row for that store_id is deleted and written
     * back only when the store's isActive is 1, so a store sent with any other value ends up
     * removed.
     */
    private void insertUpdateDeleteList(List<StoreDetail> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            StoreDetail store = dataList.get(i);
            //first delete single record
            objDatabase.DeleteSingleRecord(STORE_ID, store.getStoreId(), TABLE_VENDOR_STORES);
            // Because of the delete just above, a store arriving twice in the list leaves at most
            // one row.
            if (store.getIsActive()==1) insertRow(store);
        }
    }

    private void insertList(List<StoreDetail> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            StoreDetail store = dataList.get(i);
            insertRow(store);
        }
    }

    private void insertRow(StoreDetail store) {
        ContentValues values = getContentValues(store);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_VENDOR_STORES);
    }

    /**
     * Maps every StoreDetail field to its column. A column added to the schema must also be put
     * here and read in cursorToStoreDetailObject, or it stays empty on insert or is never read
     * back.
     */
    private ContentValues getContentValues(StoreDetail store) {
        ContentValues values = new ContentValues();
        values.put(STORE_ID, store.getStoreId());
        values.put(STORE_NAME, store.getStoreName());
        values.put(STORE_CODE, store.getStoreCode());
        values.put(GPS_LOCATION, store.getStoreGps());
        values.put(USER_STORE_ASSIGN_ID, store.getUserStoreAssignId());
        values.put(PROJECT_ID, store.getProjectId());
        values.put(CLIENT_STORE_CODE, store.getClientStoreCode());
        values.put(IMG_PATH, store.getImagePath());
        values.put(STORE_ADDRESS, store.getStoreAddress());
        values.put(CITY, store.getCity());
        values.put(STATE, store.getState());
        values.put(COUNTRY, store.getCountry());
        values.put(STORE_CHANNEL, store.getStoreChannel());
        values.put(STORE_CATEGORY, store.getStoreCategory());
        values.put(STORE_CLASSIFICATION, store.getStoreClassification());
        values.put(MOBILE_NUMBER, store.getMobileNo());
        values.put(OWNER_NAME, store.getOwnerName());
        values.put(PIN_CODE, store.getPinCode());
        return values;
    }

    /**
     * The custom attributes are never null on the result: a store with no entry in the map gets a
     * fresh empty list.
     */
    private StoreDetail convertCursorToObject(Cursor cursor, HashMap<Integer, List<TblStoreCustomAttributes>> storeCAMap) {
        StoreDetail storeObject = cursorToStoreDetailObject(cursor);
        List<TblStoreCustomAttributes> list = new ArrayList<>();
        if (storeCAMap.get(storeObject.getStoreId()) != null) {
            list = storeCAMap.get(storeObject.getStoreId());
            storeObject.setCustomAttributes(list);
        } else {
            storeObject.setCustomAttributes(list);
        }
        return storeObject;
    }

    /**
     * Reads columns by name rather than position, so the extra columns that fetchStoreList's join
     * adds (s_id, store_activity_ids) do not shift anything.
     */
    private StoreDetail cursorToStoreDetailObject(Cursor cursor) {
        StoreDetail store = new StoreDetail();
        store.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        store.setStoreCode(cursor.getString(cursor.getColumnIndexOrThrow(STORE_CODE)));
        store.setStoreName(cursor.getString(cursor.getColumnIndexOrThrow(STORE_NAME)));
        store.setStoreGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS_LOCATION)));
        store.setUserStoreAssignId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_STORE_ASSIGN_ID)));
        store.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        store.setClientStoreCode(cursor.getString(cursor.getColumnIndexOrThrow(CLIENT_STORE_CODE)));
        store.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow(IMG_PATH)));
        store.setStoreAddress(cursor.getString(cursor.getColumnIndexOrThrow(STORE_ADDRESS)));
        store.setCity(cursor.getString(cursor.getColumnIndexOrThrow(CITY)));
        store.setState(cursor.getString(cursor.getColumnIndexOrThrow(STATE)));
        store.setCountry(cursor.getString(cursor.getColumnIndexOrThrow(COUNTRY)));
        store.setStoreChannel(cursor.getString(cursor.getColumnIndexOrThrow(STORE_CHANNEL)));
        store.setStoreCategory(cursor.getString(cursor.getColumnIndexOrThrow(STORE_CATEGORY)));
        store.setStoreClassification(cursor.getString(cursor.getColumnIndexOrThrow(STORE_CLASSIFICATION)));
        store.setMobileNo(cursor.getString(cursor.getColumnIndexOrThrow(MOBILE_NUMBER)));
        store.setOwnerName(cursor.getString(cursor.getColumnIndexOrThrow(OWNER_NAME)));
        store.setPinCode(cursor.getString(cursor.getColumnIndexOrThrow(PIN_CODE)));
        return store;
    }

    /**
     * Adds one OptionDetails per activity assigned to the store, unless the activity is hidden. An
     * activity is hidden when all three hold: its removeDoneStores is 1, it is not in today's
     * activity ids for this row, and the store id appears in its done-stores list. Example for
     * store 12 and activity 7 with removeDoneStores 1 and done stores "12": if today's ids are "3"
     * it is hidden; if they are "3,7" it is shown and marked done.
     */
    private void createExpandableListNew(StoreDetail detail, Cursor cursor, HashMap<Integer, List<MarketActivityModel>> mActivityMapData, HashMap<Integer, List<StoreDocumentsModel>> mDocumentsMap) {
        List<String> storeActivityForTheDate = new ArrayList<>();
        // store_activity_ids comes from the LEFT JOIN in fetchStoreList. It is null when the store
        // has no matching activity rows for today, which leaves the list empty.
        if (cursor.getString(cursor.getColumnIndexOrThrow("store_activity_ids")) != null && cursor.getString(cursor.getColumnIndexOrThrow("store_activity_ids")).length() > 0) {
            String[] activityIds = cursor.getString(cursor.getColumnIndexOrThrow("store_activity_ids")).split(",");
            Collections.addAll(storeActivityForTheDate, activityIds);
        }
        List<MarketActivityModel> assignedActivities = mActivityMapData.get(detail.getStoreId());
        if (assignedActivities != null) {
            for (int i = 0; i < assignedActivities.size(); i++) {
                // The flag passed on is true when getOptionalActivity() returns 0.
                boolean isOptionalActivity = assignedActivities.get(i).getOptionalActivity() == 0;
                List<String> doneStores = new ArrayList<>();
                // Matching uses exact string comparison of the split pieces, so the ids must be
                // separated by bare commas with no spaces.
                if (assignedActivities.get(i).getActivityDoneStores() != null && assignedActivities.get(i).getActivityDoneStores().length() > 0) {
                    String[] doneStoreList = assignedActivities.get(i).getActivityDoneStores().split(",");
                    Collections.addAll(doneStores, doneStoreList);
                }

                if (!(assignedActivities.get(i).getRemoveDoneStores() == 1 && !storeActivityForTheDate.contains(String.valueOf(assignedActivities.get(i).getActivityId())) &&
                        doneStores.contains(String.valueOf(detail.getStoreId())))) {
                    // The done flag is true if the activity was recorded today for this store or
                    // the store is in its done list. A sequence of 0 is replaced by 99, so
                    // activities without a sequence take that value.
                    detail.getOptionDetails().add(new OptionDetails(assignedActivities.get(i).getActivityId(), 1, assignedActivities.get(i).getActivityName(),
                            storeActivityForTheDate.contains(String.valueOf(assignedActivities.get(i).getActivityId())) || doneStores.contains(String.valueOf(detail.getStoreId())), isOptionalActivity, assignedActivities.get(i).getMandatory(), assignedActivities.get(i).getActivitySequence() == 0 ? 99 : assignedActivities.get(i).getActivitySequence(), -1));
                }
                //NOTE: any activity that requires color marks the whole store as color required
                if (assignedActivities.get(i).getColorRequired() == 1) detail.setActivityColorRequired(1);
            }
        }
    }

    /**
     * Appends to the caller's list the stores of the given project that have at least one visible
     * activity option. It does not clear the list first.
     */
    public void fetchStoreList(TblProjects project, List<StoreDetail> storeModelList) {
        //Retrieve activities meant for vendors, grouped by store id
        HashMap<Integer, List<MarketActivityModel>> hMap = new TblMarketActivityDao().fetchVendorStoreActivityMap(project.getProjectId(), 0, 6);

        //Retrieve custom attributes, grouped by store id
        HashMap<Integer, List<TblStoreCustomAttributes>> customAttributesMap = new TblStoreCustomAttributesDao().fetchStoreCustomAttributesList(project.getProjectId(),0);

        HashMap<Integer, List<StoreDocumentsModel>> mDocumentsMap = new StoreDocumentsDao().fetchDocuments();

        // The subquery gathers, per store, the ids of activities dated today (formatted by
        // DateUtil) with status 1 and mark_for_delete 0, joined with commas by group_concat. Using
        // LEFT JOIN keeps stores that have no such rows.
        String joinQuery = " LEFT JOIN (SELECT store_id as s_id, group_concat(activity_id) as store_activity_ids FROM table_store_market_actvity where activity_date = '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND store_activity_status = 1 AND mark_for_delete = 0 GROUP BY s_id ) ACT2 " ;
        joinQuery += "  ON STORE.store_id = ACT2.s_id ";

        // The project id is concatenated into the SQL as an integer.
        String selectQuery =  "SELECT  * FROM " + TABLE_VENDOR_STORES + " STORE " +  joinQuery + " where STORE." + PROJECT_ID + "=" + project.getProjectId();

        Cursor cursor = objDatabase.execRawQuery(selectQuery);

        if (cursor != null) {
            try {
            // The do-while reads the current row before moving, so it needs execRawQuery to return
            // the cursor already positioned on the first row.
            if (cursor.getCount() > 0) {
                do {
                    StoreDetail storeObject = convertCursorToObject(cursor, customAttributesMap);
                    createExpandableListNew(storeObject, cursor, hMap, mDocumentsMap);
                    // Stores whose option list is empty after filtering are dropped, so a store
                    // with no assigned activities never reaches the caller.
                    if (storeObject.getOptionDetails() != null && storeObject.getOptionDetails().size() > 0)
                        storeModelList.add(storeObject);

                } while (cursor.moveToNext());
            }
            } finally {
                // The finally block closes the cursor even when building a store throws part way
                // through.
                cursor.close();
            }
        }
    }
}
