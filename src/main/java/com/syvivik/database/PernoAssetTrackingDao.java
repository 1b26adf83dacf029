/*
 * Keeps a local snapshot of asset tracking counts per store and POSM: updateData clears the table
 * and then writes the given list row by row, so after each call the table holds only that list.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;

import com.syvivik.model.PernoAssetTrackingModel;

import java.util.List;

public class PernoAssetTrackingDao extends BaseDao<PernoAssetTrackingModel> {

    private static final String TABLE_ASSET_TRACKING = "tbl_asset_tracking";
    private static final String ID = "_id";
    public static final String STORE_ID = "store_id";
    private static final String POSM_ID = "posm_id";
    private static final String COUNT = "count";
    private static final String PROJECT_ID = "project_id";
    private static final String POSM_PERFORMED_DATE = "posm_performed_date";

    /**
     * posm_performed_date defaults to an empty string only when a row is inserted without that
     * column.
     */
    public static final String CREATE_TABLE_ASSET_TRACKING = "create table if not exists " + TABLE_ASSET_TRACKING +
            "(" + ID + " integer primary key autoincrement" +
            ", " + STORE_ID + " integer not null" +
            ", " + POSM_ID + " integer not null" +
            ", " + COUNT + " integer not null" +
            ", " + POSM_PERFORMED_DATE + " text default ''" +
            ", " + PROJECT_ID + " integer not null" +
            ");";

    public PernoAssetTrackingDao(Context context) {
        super(context);
    }
    public PernoAssetTrackingDao() {
    }

    public void updateData(List<PernoAssetTrackingModel> pernoAssetTrackingModelList) {
        // The delete runs first and always, so a null or empty list leaves the table empty rather
        // than unchanged.
        objDatabase.executeUpdate("DELETE from " + TABLE_ASSET_TRACKING + ";");
        if (pernoAssetTrackingModelList != null && pernoAssetTrackingModelList.size() > 0)
            insertList(pernoAssetTrackingModelList);
    }

    /**
     * Rows are written one at a time through insertRow, with no transaction wrapped around them
     * here.
     */
    public void insertList(List<PernoAssetTrackingModel> pernoAssetTrackingModelList) {
        for (int i = 0; i < pernoAssetTrackingModelList.size(); i++)
            insertRow(pernoAssetTrackingModelList.get(i));
    }

    private void insertRow(PernoAssetTrackingModel pernoAssetTrackingModel) {
        ContentValues cv = getContentValues(pernoAssetTrackingModel);
        // Uses WriteOrThrowSingleRecord, unlike the WriteSingleRecord calls in the other DAOs in
        // this package.
        objDatabase.WriteOrThrowSingleRecord(cv, TABLE_ASSET_TRACKING);
    }

    private ContentValues getContentValues(PernoAssetTrackingModel pernoAssetTrackingModel) {
        ContentValues cv = new ContentValues();
        cv.put(STORE_ID, pernoAssetTrackingModel.getStoreId());
        cv.put(POSM_ID, pernoAssetTrackingModel.getPosmId());
        cv.put(COUNT, pernoAssetTrackingModel.getCount());
        cv.put(PROJECT_ID, pernoAssetTrackingModel.getProjectId());
        cv.put(POSM_PERFORMED_DATE, pernoAssetTrackingModel.getPosmPerformDate());
        return cv;
    }
}
