/*
 * Caches the assets downloaded for the current user, together with each asset's activities and
 * outlet links. These are spread over this table and the tables behind TblAssetActivityDao and
 * TblAssetOutletDao. updateData is the only public method that writes: it empties all three
 * tables, then insertList and insertRow store each asset's activity and outlet lists before the
 * asset row itself. fetchAssetsByID reads assets back for a set of asset ids, attaches the
 * location the caller supplies, and fills each asset's activity list from TblAssetActivityDao for
 * one store activity.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.AssetModel;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.asset.AssetOutletActivityList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TblAssetMgmtDao extends BaseDao<AssetOutletActivityList> {
    /* Table Name */
    private static final String TABLE_ASSET_MGMT = "tbl_asset_mgmt";

    /* Column of the table */
    private static final String USER_ID = "user_id";
    private static final String ASSET_ID = "asset_id";
    private static final String ASSET_NAME = "asset_name";
    private static final String ASSET_TYPE = "asset_type";
    private static final String ASSET_BRAND = "asset_brand";
    private static final String ASSET_SIZE = "asset_size";
    private static final String PROJECT_ID = "project_id";
    private static final String IS_COMPLETED = "isCompleted";

    /* Create Table Query - tbl_asset_mgmt*/
    public static final String CREATE_TABLE_ASSET_MGMT = "create table " +
            TABLE_ASSET_MGMT+"("+
            USER_ID+" integer not null, "+
            ASSET_ID+" integer not null, "+
            IS_COMPLETED+" integer default 0, "+
            ASSET_NAME+" text, "+
            ASSET_TYPE+" text, "+
            ASSET_BRAND+" text, "+
            ASSET_SIZE+" text, "+
            PROJECT_ID+" integer not null); ";

    private static final String TAG = "TblAssetMgmtDao";

    public TblAssetMgmtDao(Context context){
        super(context);
    }

    public TblAssetMgmtDao(){   }

    /* Insert list  */
    private void insertList(List<AssetOutletActivityList> arrayList){

        for(int i=0; i<arrayList.size(); i++){

            insertRow(arrayList.get(i));

        }
    }

    /* Insert Single data */
    private void insertRow(AssetOutletActivityList item){

        /* Insert asset activity list */
        TblAssetActivityDao tblAssetActivityDao = new TblAssetActivityDao();
        // Child rows are written before the asset row. TblAssetOutletDao.insertList writes nothing
        // for a null or empty outlet list.
        tblAssetActivityDao.insertList(item.getActivityList());

        /* Insert asset outlet list */
        TblAssetOutletDao tblAssetOutletDao = new TblAssetOutletDao();
        tblAssetOutletDao.insertList(item.getOutletList());

        ContentValues contentValues=getContentValues(item);
        objDatabase.WriteOrThrowSingleRecord(contentValues,TABLE_ASSET_MGMT);

    }

    /* Fetch asset by ID */
    public List<AssetModel> fetchAssetsByID(Map<Integer,String> assetIdLocationMap, int storeActivityId){

        List<AssetModel> assetList = new ArrayList<>();
        // The map's keys become the SQL IN list, and its values are kept for the location lookup
        // below. For keys 12 and 15 with locations A and B, a row for asset 15 comes back with
        // location B.
        List<Integer> assetIdList = CommonUtil.convertIntegerSetIntoList(assetIdLocationMap.keySet());
        String assetIds = CommonUtil.convertIntListToString(assetIdList).toString(), query = "";

        // Rows are limited to the logged-in user and project, so assets cached under another user
        // or project are not returned even when their ids are in the map.
        query += "SELECT * FROM "+TABLE_ASSET_MGMT+" WHERE "+USER_ID+" = "+
                CurrentUserDetails.getUserId()+" AND "+PROJECT_ID+" = "+
                CurrentUserDetails.getProjectId()+" AND "+ASSET_ID+" IN ("+assetIds+")"+";";

        Cursor cursor = objDatabase.execRawQuery(query);

        if(cursor.getCount() > 0){
            do{
                AssetOutletActivityList assetActivity=cursorToObjectType(cursor);
                AssetModel item = new AssetModel();
                item.setUserId(assetActivity.getUserId());
                item.setAssetId(assetActivity.getAssetId());
                item.setAssetBrand(assetActivity.getAssetBrand());
                item.setAssetSize(assetActivity.getAssetSize());
                item.setAssetName(assetActivity.getAssetName());
                item.setProjectId(assetActivity.getProjectId());
                item.setAssetType(assetActivity.getAssetType());
                item.setIsCompleted(assetActivity.getIsCompleted());
                // getAssetId is boxed to look up the map. The IN filter only returns ids taken
                // from the map's keys, so each returned asset finds an entry.
                item.setAssetLocation(assetIdLocationMap.get(assetActivity.getAssetId()));
                assetList.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();

        // Activities are fetched one asset at a time after the cursor is closed, which costs one
        // extra query per asset found.
        if(assetList.size() > 0) {
            TblAssetActivityDao tblAssetActivityDao = new TblAssetActivityDao();
            for(int i=0; i<assetList.size(); i++) {
                assetList.get(i).setActivityList(tblAssetActivityDao.fetchAssetsActivities(assetList.get(i).getAssetId(), storeActivityId));
            }
        }
        return assetList;
    }

    /* Content Values */
    private ContentValues getContentValues(AssetOutletActivityList item){
        ContentValues contentValues = new ContentValues();

        // user_id comes from CurrentUserDetails at insert time, not from the downloaded item, so
        // rows belong to whoever is logged in when updateData runs.
        contentValues.put(USER_ID, CurrentUserDetails.getUserId());
        contentValues.put(ASSET_ID, item.getAssetId());
        contentValues.put(ASSET_NAME, item.getAssetName());
        contentValues.put(ASSET_TYPE, item.getAssetType());
        contentValues.put(ASSET_BRAND, item.getAssetBrand());
        contentValues.put(ASSET_SIZE, item.getAssetSize());
        contentValues.put(PROJECT_ID, item.getProjectId());
        contentValues.put(IS_COMPLETED,item.getIsCompleted());
        return contentValues;
    }

    @Override
    protected AssetOutletActivityList cursorToObjectType(Cursor cursor) {
        AssetOutletActivityList assetActivity = new AssetOutletActivityList();
        assetActivity.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        assetActivity.setAssetId(cursor.getInt(cursor.getColumnIndexOrThrow(ASSET_ID)));
        assetActivity.setAssetName(cursor.getString(cursor.getColumnIndexOrThrow(ASSET_NAME)));
        assetActivity.setAssetType(cursor.getString(cursor.getColumnIndexOrThrow(ASSET_TYPE)));
        assetActivity.setAssetBrand(cursor.getString(cursor.getColumnIndexOrThrow(ASSET_BRAND)));
        assetActivity.setAssetSize(cursor.getString(cursor.getColumnIndexOrThrow(ASSET_SIZE)));
        assetActivity.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        assetActivity.setIsCompleted(cursor.getInt(cursor.getColumnIndexOrThrow(IS_COMPLETED)));
        return assetActivity;
    }

    public void updateData(List<AssetOutletActivityList> list){
        // All three tables are cleared with no user or project filter before anything is inserted,
        // so a refresh replaces every cached asset instead of adding duplicates. A null or empty
        // list leaves all three tables empty.
        String queryTSE = "DELETE from "+TABLE_ASSET_MGMT+";";
        objDatabase.executeUpdate(queryTSE);

        TblAssetActivityDao tblAssetActivityDao = new TblAssetActivityDao();
        tblAssetActivityDao.deleteData();

        TblAssetOutletDao tblAssetOutletDao = new TblAssetOutletDao();
        tblAssetOutletDao.deleteData();

        /* Insert assets */
        if(list != null && list.size() > 0){
            insertList(list);
        }
    }
}
