/*
 * Maps market activities to stores. The comma-separated store id string on a MarketActivityModel
 * is split, and one row per store is written with activity id, store id, project id and a flag
 * telling whether the row came from the approval module. The flag lets
 * deleteApprovalActivityModuleData remove only approval-module rows and keep the rest. Rows from
 * the approval screen are added only when the activity has no rows yet.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

public class TblActivityStoreMappingDao extends BaseDao<MarketActivityModel> {
    public static final String STORE_ID = "store_id";
    public static final String PROJECT_ID = "project_id";

    private static final String ID = "id";
    public static final String ACTIVITY_ID = "activity_id";
    private static final String FROM_ACTIVITY_APPROVAL_MODULE = "from_activity_approval_module";
    public static final String TABLE_MARKET_ACTIVITY_STORE_MAPPING = "table_market_activity_store_mapping";
    /**
     * The id primary key is never set by the inserts, so SQLite assigns it. The flag column holds
     * 0 for rows from insertRecord and the caller's value for rows from
     * insertRecordForApprovalScreen.
     */
    public static final String CREATE_TABLE_MARKET_ACTIVITY_STORE_MAPPING = "create table "
            + TABLE_MARKET_ACTIVITY_STORE_MAPPING
            + "("+ ID +" integer primary key , "
            + ACTIVITY_ID + " integer not null, "
            + STORE_ID + " integer not null, "
            + FROM_ACTIVITY_APPROVAL_MODULE + " long not null, "
            + PROJECT_ID + " integer not null"
            + "); ";

    private TblActivityStoreMappingDao(Context context) {
        super(context);
    }

    public TblActivityStoreMappingDao(){}

    /**
     * Activity and project ids are taken from the model and cast to int. Example: store ids
     * "12,15" give two rows with the same activity and project, one for store 12 and one for store
     * 15. A part that is not a plain whole number, such as " 15" with a space, makes
     * Integer.valueOf throw NumberFormatException, and the loop stops there.
     */
    public void insertRow(MarketActivityModel activityModel, long projectId) {

        if (activityModel.getStoreIds() != null && activityModel.getStoreIds().length() > 0) {
            String[] storeIdsList = activityModel.getStoreIds().split(",");

            for (String id : storeIdsList) {
                int storeId = Integer.valueOf(id);
                insertRecord((int) activityModel.getActivityId(), storeId, (int)activityModel.getProjectId());
            }
        }
    }

    /**
     * The check is by activity id only. If any row exists for that activity, whatever its store or
     * project, nothing is written, so store changes for an activity that is already stored are not
     * applied here. Each new row gets the flag value passed in.
     */
    public void insertRowFromApprovalScreen(MarketActivityModel activityModel, int val_from_activity_approval_module) {

        if (!isRowExist(TABLE_MARKET_ACTIVITY_STORE_MAPPING, ACTIVITY_ID, activityModel.getActivityId())){
            //insert data in this table if its not found for this activity id
            if (activityModel.getStoreIds() != null && activityModel.getStoreIds().length() > 0) {
                String[] storeIdsList = activityModel.getStoreIds().split(",");

                for (String id : storeIdsList) {
                    int storeId = Integer.valueOf(id);
                    insertRecordForApprovalScreen((int) activityModel.getActivityId(), storeId, (int)activityModel.getProjectId(), val_from_activity_approval_module);
                }
            }
        }
    }

    /***
     * Inserts activity id, store id and project id, marked as not coming from the approval module
     */
    public void insertRecord(int activityId, int storeId, int projectId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ACTIVITY_ID, activityId);
        contentValues.put(STORE_ID, storeId);
        contentValues.put(PROJECT_ID, projectId);
        contentValues.put(FROM_ACTIVITY_APPROVAL_MODULE, 0);


        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_MARKET_ACTIVITY_STORE_MAPPING);
    }

    /***
     * Inserts activity id, store id and project id together with the given approval module flag
     */
    public void insertRecordForApprovalScreen(int activityId, int storeId, int projectId, int fromApprovalModule) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ACTIVITY_ID, activityId);
        contentValues.put(STORE_ID, storeId);
        contentValues.put(PROJECT_ID, projectId);
        contentValues.put(FROM_ACTIVITY_APPROVAL_MODULE, fromApprovalModule);

        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_MARKET_ACTIVITY_STORE_MAPPING);
    }

    /**
     * Removes only the rows that match all three ids.
     */
    public void deleteRecord(int activityId, int storeId, int projectId) {
        String query = "DELETE FROM " + TABLE_MARKET_ACTIVITY_STORE_MAPPING + " WHERE " + STORE_ID + " = " + storeId
                + " AND " + ACTIVITY_ID + " = " + activityId + " AND " + PROJECT_ID + " = " + projectId;

        objDatabase.executeUpdate(query);
    }

    /**
     * delete approval activity module data
     */
    public void deleteApprovalActivityModuleData(){
        // Rows written by insertRecord carry 0 and are kept. Only rows whose flag was written as 1
        // are removed.
        String query = "DELETE FROM " + TABLE_MARKET_ACTIVITY_STORE_MAPPING + " WHERE " + FROM_ACTIVITY_APPROVAL_MODULE + " = " + 1  + ";";

        objDatabase.executeUpdate(query);
    }

}
