/*
 * Records which activities apply to an asset at a store within a project, one row per asset, store
 * and activity, with no primary key. Rows are added through insertList and removed only by
 * deleteData, which clears the whole table. Reads either return the rows as ActivityListItem
 * objects or turn the stored activity codes into numeric ids through TblMarketActivityDao.
 * updateStoreId moves all of an asset's rows to another store.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.asset.ActivityListItem;

import java.util.ArrayList;
import java.util.List;

public class TblAssetActivityDao extends BaseDao<ActivityListItem> {

    private static final String ASSET_ID = "asset_id";
    private static final String STORE_ID = "store_id";
    private static final String ACTIVITY_ID = "activity_id";
    private static final String PROJECT_ID = "project_id";
    private static final String TABLE_ASSET_ACTIVITY = "tbl_asset_activity";
    private static final String TAG = "TblAssetActivityDao";
    /**
     * There is no key or unique constraint, so inserting the same list twice stores duplicate
     * rows. activity_id is a text column holding a code, which fetchActivityIdsMappedToAssets
     * turns into a numeric id.
     */
    public static final String CREATE_TABLE_ASSET_ACTIVITY = "create table "
            + TABLE_ASSET_ACTIVITY + "("
            + ASSET_ID + " integer not null, "
            + STORE_ID + " integer not null, "
            + ACTIVITY_ID + " text not null, "
            + PROJECT_ID + " long not null"
            + "); ";

    public TblAssetActivityDao(Context context) {
        super(context);
    }

    public TblAssetActivityDao() {
    }

    /**
     * A null or empty list does nothing. Each item becomes one row as it is, with no check for an
     * existing row.
     */
    public void insertList(List<ActivityListItem> activityListItems) {

        if (activityListItems != null && activityListItems.size() != 0) {
            for (int i = 0; i < activityListItems.size(); i++) {
                ActivityListItem activityListItem = activityListItems.get(i);
                insertRow(activityListItem);
            }
        }

    }


    private void insertRow(ActivityListItem activityListItem) {
        ContentValues contentValues = getContentValues(activityListItem);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_ASSET_ACTIVITY);
    }

    /**
     * Each stored value is turned into a numeric activity id through TblMarketActivityDao, one
     * lookup per row, and returned as a string.
     */
    public List<String> fetchActivityIdsMappedToAssets(int assetId, int projectId, int storeId) {
        List<String> activityIds = new ArrayList<>();

        String query = "SELECT " + ACTIVITY_ID
                + " FROM " + TABLE_ASSET_ACTIVITY
                + " WHERE " + ASSET_ID + " = " + assetId
                + " AND " + PROJECT_ID + " = " + projectId
                + " AND " + STORE_ID + " = " + storeId
                + ";";

        // One instance serves the lookups for all rows of the cursor.
        TblMarketActivityDao tblMarketActivityDao = new TblMarketActivityDao();

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                String activityCode = cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_ID));
                // The code is looked up and the numeric id is kept as text. Example: a code that
                // maps to 42 is added as "42".
                int activityId = tblMarketActivityDao.getActIdFromCActCode(activityCode);
                activityIds.add(activityId + "");
            } while (cursor.moveToNext());
        }
        cursor.close();

        return activityIds;
    }

    /**
     * Project id comes from CurrentUserDetails, while fetchActivityIdsMappedToAssets takes it as a
     * parameter. The items keep activity id as the stored code, not the numeric id. Returns an
     * empty list when nothing matches.
     */
    public List<ActivityListItem> fetchAssetsActivities(int assetId, int storeId) {
        List<ActivityListItem> lAct = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_ASSET_ACTIVITY
                + " WHERE " + ASSET_ID + " = " + assetId
                + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + STORE_ID + " = " + storeId
                + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                ActivityListItem activityListItem = cursorToObjectType(cursor);
                lAct.add(activityListItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lAct;
    }

    /**
     * Matches on asset id only, so the asset's rows in every project and every store get the new
     * store id. The query is logged at error level before it runs.
     */
    public void updateStoreId(int assetId, int destinationStoreId) {
        String query = "UPDATE " + TABLE_ASSET_ACTIVITY
                + " SET " + STORE_ID + " = " + destinationStoreId
                + " WHERE " + ASSET_ID + " = " + assetId
                + ";";
        Log.e(TAG, "updateStoreId: " + query);
        objDatabase.executeUpdate(query);

    }

    private ContentValues getContentValues(ActivityListItem activityListItem) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ASSET_ID, activityListItem.getAssetId());
        contentValues.put(STORE_ID, activityListItem.getStoreId());
        contentValues.put(ACTIVITY_ID, activityListItem.getActivityId());
        contentValues.put(PROJECT_ID, activityListItem.getProjectId());
        return contentValues;
    }

    @Override
    protected ActivityListItem cursorToObjectType(Cursor cursor) {
        ActivityListItem activityListItem = new ActivityListItem();
        activityListItem.setAssetId(cursor.getInt(cursor
                .getColumnIndexOrThrow(ASSET_ID)));
        activityListItem.setStoreId(cursor.getInt(cursor
                .getColumnIndexOrThrow(STORE_ID)));
        activityListItem.setActivityId(cursor.getString(cursor
                .getColumnIndexOrThrow(ACTIVITY_ID)));
        activityListItem.setProjectId(cursor.getInt(cursor
                .getColumnIndexOrThrow(PROJECT_ID)));
        return activityListItem;
    }

    /**
     * Clears the table for all assets, stores and projects.
     */
    public void deleteData() {
        String query = "DELETE from " + TABLE_ASSET_ACTIVITY + ";";
        objDatabase.executeUpdate(query);
    }

}
