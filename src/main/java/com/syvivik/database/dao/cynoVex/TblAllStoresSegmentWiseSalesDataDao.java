/*
 * Stores per-store sales rows in a local SQLite table. Each row holds a brand, project and store
 * id, a sales value and volume, and an is_new_others flag. Rows enter only through insertList,
 * which writes one model at a time. updateData and updateDataForAStore first delete rows and then
 * call insertList, so callers replace data instead of merging it. Reads build models column by
 * column from raw queries and rely on the cursor arriving on its first row. Project scoping
 * differs by method: some statements filter on the current user's project, while others match on
 * store id only.
 */
package com.syvivik.database.dao.cynoVex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;

import java.util.ArrayList;
import java.util.List;

public class TblAllStoresSegmentWiseSalesDataDao extends BaseDao<SegmentwiseSalesModel> {
    //region >> Variables

    public static final String TBL_ALL_STORES_SEGMENT_WISE_SALES_DATA = "tbl_all_stores_segment_wise_sales_data";
    public static final String COLUMN_PROJECT_ID = "project_id";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_BRAND_ID = "brand_id";
    private static final String COLUMN_STORE_ID = "store_id";
    private static final String COLUMN_SALES_VOLUME = "sales_volume";
    private static final String COLUMN_SALES_VALUE = "sales_value";
    private static final String IS_NEW_OTHERS = "is_new_others";

    /**
     * In this schema _id is an autoincrement key, every id and both sales figures are not null,
     * and is_new_others defaults to 1. getContentValues always supplies is_new_others, so inserts
     * from this class never fall back to that default.
     */
    public static final String CREATE_TABLE_ALL_STORES_SEGMENT_WISE_SALES ="create table if not exists " + TBL_ALL_STORES_SEGMENT_WISE_SALES_DATA + "(" +
            COLUMN_ID + " integer primary key autoincrement, " +
            COLUMN_PROJECT_ID + " integer not null, " +
            COLUMN_BRAND_ID + " integer not null, " +
            IS_NEW_OTHERS + " integer default 1, " +
            COLUMN_STORE_ID + " integer not null, " +
            COLUMN_SALES_VOLUME + " double not null, " +
            COLUMN_SALES_VALUE + " double not null);";

    //endregion

    //region >> Constructors
    public TblAllStoresSegmentWiseSalesDataDao() {
    }

    public TblAllStoresSegmentWiseSalesDataDao(Context mContext) {
        super(mContext);
    }

    //endregion

    //region>> Insertion

    public void insertList(List<SegmentwiseSalesModel> snoList) {
        // Inserts rows one by one in list order. A null list throws NullPointerException and an
        // empty one writes nothing; the update methods below check for both before calling.
        for (int i = 0; i < snoList.size(); i++)
            insertRow(snoList.get(i));
    }

    private void insertRow(SegmentwiseSalesModel snos) {
        ContentValues contentValues = getContentValues(snos);
        // Each model becomes one row. _id is left out of the values so SQLite assigns it.
        objDatabase.WriteOrThrowSingleRecord(contentValues, TBL_ALL_STORES_SEGMENT_WISE_SALES_DATA);
    }

    /**
     * Maps every non-key column from the model; the model's getInNewOthers value is stored under
     * is_new_others.
     */
    private ContentValues getContentValues(SegmentwiseSalesModel segmentwiseSalesModel) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_BRAND_ID, segmentwiseSalesModel.getBrandId());
        values.put(COLUMN_PROJECT_ID, segmentwiseSalesModel.getProjectId());
        values.put(COLUMN_STORE_ID, segmentwiseSalesModel.getStoreId());
        values.put(COLUMN_SALES_VALUE, segmentwiseSalesModel.getSalesValue());
        values.put(COLUMN_SALES_VOLUME, segmentwiseSalesModel.getSalesVolume());
        values.put(IS_NEW_OTHERS, segmentwiseSalesModel.getInNewOthers());
        return values;
    }

    //endregion

    //region >> Get data

    @Override
    protected SegmentwiseSalesModel cursorToObjectType(Cursor cursor) {

        SegmentwiseSalesModel sno = new SegmentwiseSalesModel();

        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so any
        // cursor passed here must carry all six data columns, as SELECT * does.
        sno.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BRAND_ID)));
        sno.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
        sno.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
        sno.setSalesValue(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VALUE)));
        sno.setSalesVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VOLUME)));
        sno.setInNewOthers(cursor.getInt(cursor.getColumnIndexOrThrow(IS_NEW_OTHERS)));
        return sno;
    }

    public List<SegmentwiseSalesModel> fetchSegmentData(int storeID) {

        List<SegmentwiseSalesModel> list = new ArrayList<>();
        // Filters on store id only, so rows of every project for that store come back.
        String strSqlQuery = "SELECT * FROM " + TBL_ALL_STORES_SEGMENT_WISE_SALES_DATA + " WHERE " +
                COLUMN_STORE_ID + " = " + storeID + ";";

        Cursor cursor = objDatabase.execRawQuery(strSqlQuery);
        // The body reads the current row before moving, so it relies on execRawQuery returning a
        // cursor already on its first row. With no rows the loop is skipped and an empty list is
        // returned.
        if (cursor.getCount() > 0)
            do {
                SegmentwiseSalesModel segmentDetail = new SegmentwiseSalesModel();
                segmentDetail.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BRAND_ID)));
                segmentDetail.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
                segmentDetail.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
                segmentDetail.setSalesValue(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VALUE)));
                segmentDetail.setSalesVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VOLUME)));
                segmentDetail.setInNewOthers(cursor.getInt(cursor.getColumnIndexOrThrow(IS_NEW_OTHERS)));
                list.add(segmentDetail);
            }
            while (cursor.moveToNext());

        cursor.close();
        return list;
    }


    //endregion

    //region>> Update data

    /**
     * Method to update segment data.
     *
     * @param segmentwiseSalesModels rows to insert after clearing the table.
     */
    public void updateData(List<SegmentwiseSalesModel> segmentwiseSalesModels) {

        // Clears the whole table, every project and store, before inserting. A null or empty list
        // therefore leaves the table empty.
        String strSqlQuery = "DELETE from " + TBL_ALL_STORES_SEGMENT_WISE_SALES_DATA + ";";
        objDatabase.executeUpdate(strSqlQuery);

        if (segmentwiseSalesModels != null)

            if (segmentwiseSalesModels.size() > 0)
                insertList(segmentwiseSalesModels);


    }

    public void deleteData() {

        String strSqlQuery = "DELETE from " + TBL_ALL_STORES_SEGMENT_WISE_SALES_DATA + ";";
        objDatabase.executeUpdate(strSqlQuery);

    }


    /**
     * Only rows of the current user's project change. For example, storeID 12 with isNewOthers 0
     * sets the flag to 0 on every row of store 12 in that project.
     */
    public void updateIsNewOthers(int storeID, int isNewOthers) {

        String query = "UPDATE " + TBL_ALL_STORES_SEGMENT_WISE_SALES_DATA +
                " SET " + IS_NEW_OTHERS + " = " + isNewOthers +
                " WHERE " + COLUMN_STORE_ID + " = " + storeID + " AND "
                + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
        objDatabase.executeUpdate(query);
    }

    public int getISNewOthers(int storeID) {

        String strSqlQuery = "SELECT " + IS_NEW_OTHERS + " FROM " + TBL_ALL_STORES_SEGMENT_WISE_SALES_DATA +
                " WHERE " + COLUMN_STORE_ID + " = " + storeID + ";";

        Cursor cursor = objDatabase.execRawQuery(strSqlQuery);

        // Falls back to 0 when the store has no rows, unlike the column default of 1. The query
        // has no project filter, and only the first returned row's flag is read.
        int isNewOthers = 0;
        if (cursor.getCount() > 0) {

            isNewOthers = cursor.getInt(cursor.getColumnIndexOrThrow(IS_NEW_OTHERS));

        }
        cursor.close();
        return isNewOthers;

    }


    /**
     * Method to replace the segment-wise sales of a store for the current project.
     *
     * @param segmentwiseSalesModels,storeId
     */
    public void updateDataForAStore(List<SegmentwiseSalesModel> segmentwiseSalesModels, int storeId) {

        // Unlike updateData, only the given store's rows in the current project are removed. The
        // inserted rows keep whatever project and store ids each model carries, not storeId.
        String strSqlQuery = "DELETE from " + TBL_ALL_STORES_SEGMENT_WISE_SALES_DATA
                + " WHERE " + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                + COLUMN_STORE_ID + " = " + storeId + "; ";
        objDatabase.executeUpdate(strSqlQuery);

        if (segmentwiseSalesModels != null)

            if (segmentwiseSalesModels.size() > 0)
                insertList(segmentwiseSalesModels);


    }


    //endregion

}
