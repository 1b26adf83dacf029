/*
 * Keeps asset assignment requests in a local SQLite table until they are sent, one row per
 * AssignAssetRequest with its temp id. insertRow maps a request to columns through
 * getContentValues, and fetchPendingAssets reads every row back through cursorToObjectType.
 * deleteSentData removes rows by temp id once they are no longer pending. listOfUnSyncedData
 * counts the current user's rows per store and joins those counts with the ones
 * TblStoreActivityDao reports, giving one combined list of unsynced work.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.webservice.apimodel.asset.AssignAssetRequest;

import java.util.ArrayList;
import java.util.List;

public class TblAssetAssignPendingDao extends BaseDao<AssignAssetRequest>{

    /* Table Name */
    private static final String TABLE_ASSET_ASSIGN_PENDING = "tbl_asset_assign_pending";

    /* Column of the table */

    private static final String TEMP_ID = "temp_id";
    private static final String USER_ID = "user_id";
    private static final String ASSET_ID = "asset_id";
    private static final String USER_NAME = "user_name";
    private static final String STORE_ID = "store_id";
    private static final String PROJECT_ID = "project_id";

    /* Create Table Query - tbl_asset_assign_pending*/
    public static final String CREATE_TABLE_ASSET_ASSIGN_PENDING = "create table " +
            TABLE_ASSET_ASSIGN_PENDING+"("+
            TEMP_ID+" long not null, "+
            USER_ID+" integer not null, "+
            ASSET_ID+" integer not null, "+
            USER_NAME+" text not null, "+
            STORE_ID+" integer not null, "+
            PROJECT_ID+" integer not null); ";

    private static final String TAG = "TblAssetAssignPendingDa";

    public TblAssetAssignPendingDao(Context context){
        super(context);
    }

    public TblAssetAssignPendingDao(){   }

    /* Insert Single data */
    public void insertRow(AssignAssetRequest data){
        ContentValues contentValues = getContentValues(data);
        objDatabase.WriteOrThrowSingleRecord(contentValues,TABLE_ASSET_ASSIGN_PENDING);
    }

    /* Fetch pending assets */
    public List<AssignAssetRequest> fetchPendingAssets(){
        List<AssignAssetRequest> arrayList = new ArrayList<>();
        String sql = "SELECT * FROM "+TABLE_ASSET_ASSIGN_PENDING+";";
        Cursor cursor = objDatabase.execRawQuery(sql);

        // The do-while reads a row before it calls moveToNext, so the cursor from execRawQuery
        // must already sit on its first row. The getCount check keeps an empty table from reaching
        // that first read and returns an empty list instead.
        if(cursor.getCount() > 0){
            do{
                AssignAssetRequest item = cursorToObjectType(cursor);
                arrayList.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }
    /**
     * The table has no primary key or unique constraint, so if the same temp id was inserted
     * twice, this one delete removes both rows.
     */
    public void deleteSentData(long tempId) {
        String queryTSE = "DELETE from " + TABLE_ASSET_ASSIGN_PENDING + " WHERE "
                + TEMP_ID + " = " + tempId + ";";
        objDatabase.executeUpdate(queryTSE);
    }

    /* Unsynced asset assignments per store, together with unsent asset management activities */
    public List<UnsyncedDataDetail> listOfUnSyncedData(){

        // Groups the current user's rows by store: a store with three pending rows gives one
        // result row with count 3. temp_id is a bare column in a grouped query, so SQLite takes
        // its value from one of that store's rows, and the groups are ordered by that value.
        String query = "SELECT "+STORE_ID+", count("+STORE_ID+") as count, "+TEMP_ID+" FROM "+TABLE_ASSET_ASSIGN_PENDING
                + " WHERE "+USER_ID+" = "+ CurrentUserDetails.getUserId()
                + " group by "+STORE_ID+" order by "+TEMP_ID+" asc";

        Cursor cursor = objDatabase.execRawQuery(query);

        // A null or empty list on either side is skipped. When both lists have entries, the asset
        // assignment counts come first and the other list's entries are appended to that same
        // list.
        List<UnsyncedDataDetail> listFromFieldLinkageActivity=new TblStoreActivityDao().fetchCompUnsentDataDetailCount(8);
        if(listFromFieldLinkageActivity == null || listFromFieldLinkageActivity.size() <= 0) {
            return convertUnsentDataCursorToObjectList(cursor,true);

        } else {
            List<UnsyncedDataDetail> list = convertUnsentDataCursorToObjectList(cursor,true);
            if (list == null || list.size() == 0) {
                return listFromFieldLinkageActivity;
            } else {
                list.addAll(listFromFieldLinkageActivity);
                return list;
            }
        }
    }

    /* Content Values */
    private ContentValues getContentValues(AssignAssetRequest item){
        ContentValues contentValues = new ContentValues();
        contentValues.put(TEMP_ID, item.getTempID());
        contentValues.put(USER_ID, item.getUserId());
        contentValues.put(ASSET_ID, item.getAssetId());
        contentValues.put(USER_NAME, item.getUserName());
        contentValues.put(STORE_ID, item.getStoreId());
        contentValues.put(PROJECT_ID, item.getProjectId());
        return contentValues;
    }

    @Override
    protected AssignAssetRequest cursorToObjectType(Cursor cursor) {
        AssignAssetRequest request = new AssignAssetRequest();
        // Columns are looked up by name, so reordering the CREATE statement does no harm, but
        // renaming a column makes getColumnIndexOrThrow throw.
        request.setTempID(cursor.getLong(cursor.getColumnIndexOrThrow(TEMP_ID)));
        request.setAssetId(cursor.getInt(cursor.getColumnIndexOrThrow(ASSET_ID)));
        request.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        request.setUserName(cursor.getString(cursor.getColumnIndexOrThrow(USER_NAME)));
        request.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        request.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        return request;
    }
}
