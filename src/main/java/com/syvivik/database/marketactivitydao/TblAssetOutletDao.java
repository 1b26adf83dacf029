/*
 * Stores which assets sit at which stores, with each link's location, validation code, validity
 * text and active flag, and answers lookups over those links. Rows are written by insertList and
 * insertRow and wiped by deleteData, which TblAssetMgmtDao calls during a full refresh. No single
 * link is ever deleted: deactivatingOutlet sets is_active to 0, and all four lookups then skip the
 * row because they require is_active = 1. Three of the lookups also limit results to the current
 * project from CurrentUserDetails, while fetchAssetsOutlet takes the project id as a parameter.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.asset.OutletListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TblAssetOutletDao  extends BaseDao<OutletListItem> {

    /* Table Name */
    private static final String TABLE_ASSET_OUTLET = "tbl_asset_outlet";

    /* Column of the table */
    private static final String ASSET_ID = "asset_id";
    private static final String STORE_ID = "store_id";
    private static final String ASSET_LOCATION = "asset_location";
    private static final String IS_ACTIVE = "is_active";
    private static final String VALIDATION_FLAG = "validation_flag";
    private static final String VALIDATION_TYPE = "validation_type";
    private static final String VALIDATION_CODE = "validation_code";
    private static final String VALID_FROM = "valid_from";
    private static final String VALID_TILL = "valid_till";
    private static final String PROJECT_ID = "project_id";

    /* Create Table Query - tbl_asset_outlet*/
    public static final String CREATE_TABLE_ASSET_OUTLET = "create table " +
            TABLE_ASSET_OUTLET+"("+
            ASSET_ID+" integer not null, "+
            STORE_ID+" integer not null, "+
            ASSET_LOCATION+" text, "+
            VALIDATION_FLAG+" integer, "+
            VALIDATION_TYPE+" integer, "+
            VALIDATION_CODE+" text, "+
            VALID_FROM+" text, "+
            VALID_TILL+" text, "+
            IS_ACTIVE+" integer, "+
            PROJECT_ID+" long not null); ";

        private static final String TAG = "TblAssetOutletDao";

    public TblAssetOutletDao(Context context){
        super(context);
    }

    public TblAssetOutletDao(){   }

    /* Insert list  */
    public void insertList(List<OutletListItem> arrayList){

        // A null or empty list writes nothing, so TblAssetMgmtDao can pass an asset's outlet list
        // without checking it first.
        if(arrayList == null || arrayList.size()==0)
            return;

        for(int i=0; i<arrayList.size(); i++){

            insertRow(arrayList.get(i));

        }
    }

    /* Insert Single data */
    public void insertRow(OutletListItem item){

        ContentValues contentValues=getContentValues(item);
        objDatabase.WriteOrThrowSingleRecord(contentValues,TABLE_ASSET_OUTLET);

    }

    /* Deactivating outlet */
    public void deactivatingOutlet(int storeId, int assetId){
        // Only the is_active flag changes, and the row stays until deleteData clears the table. If
        // several links share this store and asset pair, all of them are deactivated.
        String query = "UPDATE " + TABLE_ASSET_OUTLET + " SET "
                + IS_ACTIVE + " = 0 WHERE " + STORE_ID +
                " = " + storeId + " AND " + ASSET_ID + " = " + assetId +";";
        objDatabase.executeUpdate(query);
    }

    /* Fetch outlet by asset ID */
    public OutletListItem fetchOutletByAssetId(int assetId){

        // Returns null when no active link exists. If the asset is active at several stores, the
        // loop overwrites the result on each row, so the last row the cursor returns wins.
        OutletListItem outletListItem = null;
        String query = "SELECT * FROM "+TABLE_ASSET_OUTLET+" WHERE "+ASSET_ID+" = "+assetId +
                " AND "+PROJECT_ID+" = "+ CurrentUserDetails.getProjectId()+" AND "+IS_ACTIVE+" = 1"+";";

        Cursor cursor = objDatabase.execRawQuery(query);

        if(cursor.getCount() > 0){
            do{
                outletListItem=cursorToObjectType(cursor);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return outletListItem;
    }

    /* Fetch asset id by qr code */
    public int getAssetIdByQRCode(String qrCode){

        // Returns 0 when no active code matches; with several matches, the last row's asset id is
        // kept. String.valueOf turns a null argument into the text null, and sqlEscapeString wraps
        // the code in quotes and doubles any quotes inside it.
        int assetId = 0;
        String query = "SELECT "+ASSET_ID+" FROM "+TABLE_ASSET_OUTLET+" WHERE "+VALIDATION_CODE+" = "+
                DatabaseUtils.sqlEscapeString(String.valueOf(qrCode)) +
                " AND "+PROJECT_ID+" = "+ CurrentUserDetails.getProjectId()+" AND "+IS_ACTIVE+" = 1"+";";

        Cursor cursor = objDatabase.execRawQuery(query);

        if(cursor.getCount() > 0){
            do{
                assetId=cursor.getInt(cursor.getColumnIndexOrThrow(ASSET_ID));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return assetId;
    }

    /* Fetch asset id and asset location */
    public Map<Integer,String> fetchAssetIdLocation(int storeId){

        // The map is keyed by asset id, so two active links of the same asset to this store
        // collapse into one entry holding the location read last. The result has the shape that
        // TblAssetMgmtDao.fetchAssetsByID takes.
        Map<Integer,String> assetIdLocationMap = new HashMap<>();
        String query = "SELECT "+ASSET_ID+", "+ASSET_LOCATION+" FROM "+TABLE_ASSET_OUTLET+
                " WHERE "+STORE_ID+" = "+storeId+
                " AND "+PROJECT_ID+" = "+ CurrentUserDetails.getProjectId()+" AND "+IS_ACTIVE+" = 1"+";";

        Cursor cursor = objDatabase.execRawQuery(query);

        if(cursor.getCount() > 0){
            do{
                assetIdLocationMap.put(cursor.getInt(cursor.getColumnIndexOrThrow(ASSET_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(ASSET_LOCATION)));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return assetIdLocationMap;
    }

    /* Fetch assets outlet */
    public List<OutletListItem> fetchAssetsOutlet(int assetId,int projectID){

        List<OutletListItem> assetsList=new ArrayList<>();
        // Unlike the other lookups, the project comes from the caller, so this can read links of a
        // project other than the logged-in one.
        String query = "SELECT * FROM "+TABLE_ASSET_OUTLET+" WHERE "+ASSET_ID+" = "+assetId
                +" AND "+PROJECT_ID+" = "+projectID+" AND "+IS_ACTIVE+" = 1"+";";

        Cursor cursor = objDatabase.execRawQuery(query);

        if(cursor.getCount() > 0){
            do{
                OutletListItem item=cursorToObjectType(cursor);
                assetsList.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return assetsList;
    }

    /* Content Values */
    private ContentValues getContentValues(OutletListItem item){
        ContentValues contentValues = new ContentValues();

        contentValues.put(ASSET_ID, item.getAssetId());
        contentValues.put(STORE_ID, item.getStoreId());
        contentValues.put(ASSET_LOCATION, item.getAssetLocation());
        contentValues.put(VALIDATION_FLAG, item.getValidationFlag());
        contentValues.put(VALIDATION_TYPE, item.getValidationType());
        contentValues.put(VALIDATION_CODE, item.getValidationCode());
        contentValues.put(VALID_FROM, item.getValidFrom());
        contentValues.put(VALID_TILL, item.getValidTill());
        contentValues.put(PROJECT_ID, item.getProjectId());
        contentValues.put(IS_ACTIVE, item.getIsActive());
        return contentValues;
    }

    @Override
    protected OutletListItem cursorToObjectType(Cursor cursor) {
        // Expects every column to be present, so it is only used with SELECT * queries;
        // fetchAssetIdLocation and getAssetIdByQRCode read their few columns directly.
        OutletListItem outletListItem=new OutletListItem();

        outletListItem.setAssetId(cursor.getInt(cursor.getColumnIndexOrThrow(ASSET_ID)));
        outletListItem.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        outletListItem.setAssetLocation(cursor.getString(cursor.getColumnIndexOrThrow(ASSET_LOCATION)));
        outletListItem.setValidationFlag(cursor.getInt(cursor.getColumnIndexOrThrow(VALIDATION_FLAG)));
        outletListItem.setValidationType(cursor.getInt(cursor.getColumnIndexOrThrow(VALIDATION_TYPE)));
        outletListItem.setValidationCode(cursor.getString(cursor.getColumnIndexOrThrow(VALIDATION_CODE)));
        outletListItem.setValidFrom(cursor.getString(cursor.getColumnIndexOrThrow(VALID_FROM)));
        outletListItem.setValidTill(cursor.getString(cursor.getColumnIndexOrThrow(VALID_TILL)));
        outletListItem.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        outletListItem.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE)));
        return outletListItem;
    }

    /**
     * Clears links for every project and store, not just the current one.
     */
    public void deleteData(){
        String queryTSE = "DELETE from "+TABLE_ASSET_OUTLET+";";
        objDatabase.executeUpdate(queryTSE);
    }
}
