/*
 * Keeps a local table of brand-asset rows per project and answers two lookups on it. updateData
 * replaces the whole table through insertList, insertRow and getContentValues, so only the latest
 * list is stored. fetchAssetBrandDetails turns one project's rows into two de-duplicated "name-id"
 * lists. checkIfPosmPresent joins a brand family and asset type against tbl_asset_tracking for one
 * store to pick a posm id. All reads and writes go through objDatabase from BaseDao, and the
 * project for the join comes from CurrentUserDetails.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.PernoBrandAssetDataModel;

import java.util.ArrayList;
import java.util.List;

public class PernoBrandAssetDataDao extends BaseDao<PernoBrandAssetDataModel> {

    private static final String TABLE_BRAND_ASSET_DATA = "tbl_brand_asset_data";

    /**
     * getContentValues never sets _id, so autoincrement assigns it on each insert.
     */
    public static final String CREATE_TABLE_BRAND_ASSET_DATA = "create table if not exists tbl_brand_asset_data(_id integer primary key autoincrement, asset_type_id integer not null, asset_name text not null, brand_family_id integer not null, " +
                                                               "brand_family_name text not null, posm_id integer not null, project_id integer not null);";

    private static final String ID = "_id";
    public static final String ASSET_TYPE_ID = "asset_type_id";
    private static final String ASSET_NAME = "asset_name";
    private static final String BRAND_FAMILY_ID = "brand_family_id";
    private static final String BRAND_FAMILY_NAME = "brand_family_name";
    private static final String POSM_ID = "posm_id";
    private static final String PROJECT_ID = "project_id";

    public PernoBrandAssetDataDao(Context context) {
        super(context);
    }

    public PernoBrandAssetDataDao() {
    }

    public void updateData(List<PernoBrandAssetDataModel> lstBrandAssetData) {

        // The delete runs before the null check, so a null or empty list leaves the table empty
        // rather than unchanged.
        objDatabase.executeUpdate("DELETE from tbl_brand_asset_data;");

        if (lstBrandAssetData != null && lstBrandAssetData.size() > 0) {

            insertList(lstBrandAssetData);

        }
    }

    private void insertList(List<PernoBrandAssetDataModel> lstBrandAssetData) {

        for (int i = 0; i < lstBrandAssetData.size(); i++) {

            insertRow(lstBrandAssetData.get(i));
        }

    }

    private void insertRow(PernoBrandAssetDataModel model) {

        ContentValues values = getContentValues(model);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_BRAND_ASSET_DATA);
    }

    private ContentValues getContentValues(PernoBrandAssetDataModel model) {

        ContentValues cv = new ContentValues();

        cv.put(ASSET_TYPE_ID, model.getAssetTypeId());
        cv.put(ASSET_NAME, model.getAssetName());
        cv.put(BRAND_FAMILY_ID, model.getBrandFamilyId());
        cv.put(BRAND_FAMILY_NAME, model.getBrandFamilyName());
        cv.put(POSM_ID, model.getPosmId());
        cv.put(PROJECT_ID, model.getProjectId());

        return cv;
    }

    public List<List<String>> fetchAssetBrandDetails(int projectId){

        String sql = "";
        List<List<String>> sheetItems = new ArrayList<>();
        List<String> brandFamilyItems = new ArrayList<>();
        List<String> assetNameItems = new ArrayList<>();

        sql = "SELECT * FROM " + TABLE_BRAND_ASSET_DATA + " WHERE " + PROJECT_ID + " = " + projectId;

        Cursor cursor = objDatabase.execRawQuery(sql);

        int count = cursor.getCount();

        if (count > 0) {

            // The current row is read before moveToNext is called, so the first row is read only
            // when execRawQuery returns the cursor already positioned on it.
            do {

                String familyName = cursor.getString(cursor.getColumnIndexOrThrow(BRAND_FAMILY_NAME));
                int familyId = cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_FAMILY_ID));

                // Names are trimmed and joined to their id, and contains drops repeats while
                // keeping first-seen order; rows ("Alpha ", 3, "Banner", 7) and ("Alpha", 3,
                // "Shelf", 9) give ["Alpha-3"] and ["Banner-7", "Shelf-9"].
                if (!brandFamilyItems.contains(familyName.trim() + "-" + String.valueOf(familyId))){

                    brandFamilyItems.add(familyName.trim() + "-" + String.valueOf(familyId));

                }

                String assetName = cursor.getString(cursor.getColumnIndexOrThrow(ASSET_NAME));
                int assetTypeId = cursor.getInt(cursor.getColumnIndexOrThrow(ASSET_TYPE_ID));

                if (!assetNameItems.contains(assetName.trim() + "-" + String.valueOf(assetTypeId))){
                    assetNameItems.add(assetName.trim() + "-" + String.valueOf(assetTypeId));
                }

            } while (cursor.moveToNext());

        }

        cursor.close();

        // The result always has two entries, brand families at index 0 and asset names at index 1,
        // even when both are empty.
        sheetItems.add(brandFamilyItems);
        sheetItems.add(assetNameItems);

        return sheetItems;
    }

    public int checkIfPosmPresent(int brandFamilyId, int assetId, int storeId){

        // Stays 1 when no asset row matches the brand family, asset type and current project.
        int posmId = 1;

        String sql = "";
        // The subquery keeps only tracking rows for this store and the current project. b.posm_id
        // is aliased to pId, so the a.* columns still supply the asset's own posm_id under
        // POSM_ID.
        sql = "SELECT a.*,b.posm_id as pId FROM " + TABLE_BRAND_ASSET_DATA + " a" +
                " LEFT JOIN (SELECT * FROM tbl_asset_tracking" +
                " where store_id = " + storeId +
                " and project_id = " + CurrentUserDetails.getProjectId() +
                ") b ON a.posm_id = b.posm_id" +
                " WHERE a.brand_family_id = " + brandFamilyId +
                " AND a.asset_type_id = " + assetId +
                " AND a.project_id = " + CurrentUserDetails.getProjectId() + ";";

        Cursor cur = objDatabase.execRawQuery(sql);

        Log.d("Tag57","sql " + sql);

        if (cur.getCount() > 0) {

            // Only the first row is checked. A joined posm_id above zero gives 0, and otherwise
            // the asset's posm_id is returned: posm 12 with a tracking row for 12 gives 0, and
            // without one it gives 12.
            if (cur.getInt(cur.getColumnIndexOrThrow("pId")) > 0){

                posmId = 0;

            } else {

                posmId = cur.getInt(cur.getColumnIndexOrThrow(POSM_ID));

            }

        }

        cur.close();

        return posmId;
    }
}
