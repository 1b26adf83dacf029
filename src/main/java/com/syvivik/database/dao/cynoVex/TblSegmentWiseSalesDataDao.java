/*
 * Keeps brand-level sales rows per store, project and segment, each with an isPending flag that
 * marks local edits. Writes replace rather than merge: the update methods delete the matching rows
 * and then insert the given models. They insert either through insertList or, in
 * updateBrandDataForASegment, through insertBrandLocal so that failed inserts can be detected.
 * Reads either sum sales per segment, list the brands of one segment, or turn pending rows into
 * request bodies. updateIsPendingStatus and updateAllPendingStatus rewrite the flag, and
 * listOfUnSyncedData, getPendingStatus and getDbUpdatedStatus report what is still pending.
 */
package com.syvivik.database.dao.cynoVex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;
import com.syvivik.webservice.apimodel.outletSalesData.outletSalesBrandRequestBody;

import java.util.ArrayList;
import java.util.List;

public class TblSegmentWiseSalesDataDao extends BaseDao<SegmentwiseSalesModel> {
    //region >> Variables

    public static final String TBL_SEGMENT_WISE_SALES_DATA = "tbl_segment_wise_sales_data";
    private static final String COLUMN_ID = "_id";
    public static final String COLUMN_PROJECT_ID = "project_id";
    private static final String COLUMN_BRAND_ID = "brand_id";
    private static final String COLUMN_STORE_ID = "store_id";
    private static final String COLUMN_SALES_VOLUME = "sales_volume";
    private static final String COLUMN_SALES_VALUE = "sales_value";
    private static final String COLUMN_SEGMENT_ID = "segment_id";
    private static final String COLUMN_BRAND_NAME = "brand_name";
    private static final String COLUMN_SEGMENT_NAME = "segment_name";
    private static final String COLUMN_IS_PENDING = "isPending";
    private static final String COLUMN_TOTAL_SALES_VALUE = "total_sales_value";
    private static final String COLUMN_TOTAL_SALES_VOLUME = "total_sales_volume";

    /**
     * Segment and name columns are nullable, and isPending and both total columns default to 0.
     * getContentValues always supplies all of them, so inserts from this class set every column.
     */
    public static final String CREATE_TABLE_SEGMENT_WISE_SALES ="create table if not exists " + TBL_SEGMENT_WISE_SALES_DATA + "(" +
            COLUMN_ID + " integer primary key autoincrement, " +
            COLUMN_PROJECT_ID + " integer not null, " +
            COLUMN_BRAND_ID + " integer not null, " +
            COLUMN_STORE_ID + " integer not null, " +
            COLUMN_SEGMENT_ID + " integer, " +
            COLUMN_SEGMENT_NAME + " text, " +
            COLUMN_BRAND_NAME + " text, " +
            COLUMN_IS_PENDING + " integer default 0, " +
            COLUMN_TOTAL_SALES_VOLUME + " double default 0, " +
            COLUMN_TOTAL_SALES_VALUE + " double default 0, " +
            COLUMN_SALES_VOLUME + " double not null, " +
            COLUMN_SALES_VALUE + " double not null);";

    //endregion

    //region >> Constructors
    public TblSegmentWiseSalesDataDao() {
    }

    public TblSegmentWiseSalesDataDao(Context mContext) {
        super(mContext);
    }

    //endregion

    //region>> Insertion

    public void insertList(List<SegmentwiseSalesModel> snoList) {
        // Writes models one at a time in list order; a null list throws NullPointerException.
        // Unlike insertBrandLocal, no row id comes back, so callers cannot tell which insert
        // failed.
        for (int i = 0; i < snoList.size(); i++)
            insertRow(snoList.get(i));
    }

    private void insertRow(SegmentwiseSalesModel snos) {
        ContentValues contentValues = getContentValues(snos);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TBL_SEGMENT_WISE_SALES_DATA);
    }

    /**
     * Uses the same row mapping as insertRow but returns the value from WriteSingleRecord.
     * updateBrandDataForASegment treats -1 as a failed insert.
     */
    private long insertBrandLocal(SegmentwiseSalesModel snos) {
        ContentValues contentValues = getContentValues(snos);
        return objDatabase.WriteSingleRecord(contentValues, TBL_SEGMENT_WISE_SALES_DATA);
    }

    /**
     * The model's isEdited value is what lands in isPending, so a model with isEdited 1 becomes a
     * row that the pending queries below pick up.
     */
    private ContentValues getContentValues(SegmentwiseSalesModel segmentwiseSalesModel) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_BRAND_ID, segmentwiseSalesModel.getBrandId());
        values.put(COLUMN_PROJECT_ID, segmentwiseSalesModel.getProjectId());
        values.put(COLUMN_BRAND_NAME, segmentwiseSalesModel.getBrandName());
        values.put(COLUMN_STORE_ID, segmentwiseSalesModel.getStoreId());
        values.put(COLUMN_SALES_VALUE, segmentwiseSalesModel.getSalesValue());
        values.put(COLUMN_SALES_VOLUME, segmentwiseSalesModel.getSalesVolume());
        values.put(COLUMN_SEGMENT_ID, segmentwiseSalesModel.getSegmentId());
        values.put(COLUMN_SEGMENT_NAME, segmentwiseSalesModel.getSegmentName());
        values.put(COLUMN_IS_PENDING, segmentwiseSalesModel.getIsEdited());
        values.put(COLUMN_TOTAL_SALES_VALUE, segmentwiseSalesModel.getTotalSalesValue());
        values.put(COLUMN_TOTAL_SALES_VOLUME, segmentwiseSalesModel.getTotalSalesVolume());
        return values;
    }

    //endregion

    //region >> Get data

    @Override
    protected SegmentwiseSalesModel cursorToObjectType(Cursor cursor) {

        SegmentwiseSalesModel sno = new SegmentwiseSalesModel();

        // Every column is read with getColumnIndexOrThrow, so the cursor must hold all eleven data
        // columns, as SELECT * does. An aggregated cursor like the one in fetchSegmentData would
        // throw IllegalArgumentException here.
        sno.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BRAND_ID)));
        sno.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BRAND_NAME)));
        sno.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
        sno.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
        sno.setSalesValue(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VALUE)));
        sno.setSalesVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VOLUME)));
        sno.setSegmentId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SEGMENT_ID)));
        sno.setSegmentName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SEGMENT_NAME)));
        sno.setIsEdited(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_PENDING)));
        sno.setTotalSalesValue(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_SALES_VALUE)));
        sno.setTotalSalesVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_SALES_VOLUME)));
        return sno;
    }

    public List<SegmentwiseSalesModel> fetchSegmentData(int storeID, int projectId) {

        List<SegmentwiseSalesModel> list = new ArrayList<SegmentwiseSalesModel>();
        // Sums each segment's brand rows for one store and project. For example, two rows of
        // segment 4 with sales_value 10.0 and 2.5 give one result with total_sales_value 12.5.
        // segment_name is not in GROUP BY, so SQLite takes it from one row of the group. The
        // aliases reuse the stored total column names so the reads below find them.
        String strSqlQuery = "SELECT " + COLUMN_SEGMENT_ID + ", "
                + COLUMN_SEGMENT_NAME + ", Sum(" + COLUMN_SALES_VALUE
                + ") as " + COLUMN_TOTAL_SALES_VALUE + ", Sum(" + COLUMN_SALES_VOLUME + ") as " + COLUMN_TOTAL_SALES_VOLUME
                +" FROM " + TBL_SEGMENT_WISE_SALES_DATA + " WHERE " +
                COLUMN_STORE_ID + " = " + storeID + " AND "
                + COLUMN_PROJECT_ID + " = " + projectId + " GROUP BY " + COLUMN_SEGMENT_ID + ";";

        Cursor cursor = objDatabase.execRawQuery(strSqlQuery);
        // The body reads before moving, so the cursor must arrive on its first row; zero rows give
        // an empty list.
        if (cursor.getCount() > 0)
            do {
                SegmentwiseSalesModel segmentDetail = new SegmentwiseSalesModel();
                // Only segment id, name and the two totals are set. Brand, store and project
                // fields keep the model's defaults because the query does not select them.
                segmentDetail.setSegmentId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SEGMENT_ID)));
                segmentDetail.setSegmentName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SEGMENT_NAME)));
                segmentDetail.setTotalSalesValue(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_SALES_VALUE)));
                segmentDetail.setTotalSalesVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_SALES_VOLUME)));
                list.add(segmentDetail);
            }
            while (cursor.moveToNext());

        cursor.close();
        return list;
    }

    public List<SegmentwiseSalesModel> fetchSegmentWiseBrandDataList(int storeID, int projectId, int segmentID) {

        List<SegmentwiseSalesModel> list = new ArrayList<>();
        // Returns the stored brand rows of one segment with their stored totals, not recomputed
        // sums.
        String strSqlQuery = "SELECT * FROM " + TBL_SEGMENT_WISE_SALES_DATA + " WHERE " +
                COLUMN_STORE_ID + " = " + storeID + " AND "
                + COLUMN_PROJECT_ID + " = " + projectId + " AND "
                + COLUMN_SEGMENT_ID + " = " + segmentID + ";";

        Cursor cursor = objDatabase.execRawQuery(strSqlQuery);
        if (cursor.getCount() > 0)
            do {
                SegmentwiseSalesModel segmentDetail = new SegmentwiseSalesModel();
                segmentDetail.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BRAND_ID)));
                segmentDetail.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BRAND_NAME)));
                segmentDetail.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
                segmentDetail.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
                segmentDetail.setSalesValue(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VALUE)));
                segmentDetail.setSalesVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VOLUME)));
                segmentDetail.setSegmentId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SEGMENT_ID)));
                segmentDetail.setSegmentName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SEGMENT_NAME)));
                segmentDetail.setIsEdited(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_PENDING)));
                segmentDetail.setTotalSalesValue(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_SALES_VALUE)));
                segmentDetail.setTotalSalesVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_SALES_VOLUME)));

                list.add(segmentDetail);
            }
            while (cursor.moveToNext());

        cursor.close();
        return list;
    }

    public List<outletSalesBrandRequestBody> fetchEditedBrandDataToUpload(int storeID, int projectId, int segmentID) {
        List<outletSalesBrandRequestBody> listDr = new ArrayList<outletSalesBrandRequestBody>();
        // Only rows with isPending 1 are taken, and each request body gets only the brand id,
        // value and volume. The project comes from the parameter here, not from the current user.
        String strSqlQuery = "SELECT * FROM " + TBL_SEGMENT_WISE_SALES_DATA + " WHERE " +
                COLUMN_STORE_ID + " = " + storeID + " AND "
                + COLUMN_PROJECT_ID + " = " + projectId + " AND "
                + COLUMN_SEGMENT_ID + " = " + segmentID + " AND "
                + COLUMN_IS_PENDING + " = " + 1 + ";";

        Cursor cursor = objDatabase.execRawQuery(strSqlQuery);
        if (cursor.getCount() > 0)
            do {
                outletSalesBrandRequestBody segmentDetail = new outletSalesBrandRequestBody();
                segmentDetail.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BRAND_ID)));
                segmentDetail.setSalesValue(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VALUE)));
                segmentDetail.setSalesVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VOLUME)));
                listDr.add(segmentDetail);
            }
            while (cursor.moveToNext());

        cursor.close();
        return listDr;
    }

    public List<outletSalesBrandRequestBody> fetchEditedBrandDataToSync(int storeID) {
        List<outletSalesBrandRequestBody> listDr = new ArrayList<outletSalesBrandRequestBody>();
        // Works like fetchEditedBrandDataToUpload but covers all segments of the store and is
        // scoped to the current user's project.
        String strSqlQuery = "SELECT * FROM " + TBL_SEGMENT_WISE_SALES_DATA + " WHERE " +
                COLUMN_STORE_ID + " = " + storeID + " AND "
                + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                + COLUMN_IS_PENDING + " = " + 1 + ";";

        Cursor cursor = objDatabase.execRawQuery(strSqlQuery);
        if (cursor.getCount() > 0)
            do {
                outletSalesBrandRequestBody segmentDetail = new outletSalesBrandRequestBody();
                segmentDetail.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BRAND_ID)));
                segmentDetail.setSalesValue(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VALUE)));
                segmentDetail.setSalesVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SALES_VOLUME)));
                listDr.add(segmentDetail);
            }
            while (cursor.moveToNext());

        cursor.close();
        return listDr;
    }

    public List<Integer> getSyncPendingStoreID() {
        List<Integer> storeIdsToSync = new ArrayList<>();
        // There is no project filter. GROUP BY returns each store that has at least one pending
        // row once, whatever its project.
        String strSqlQuery = "SELECT " + COLUMN_STORE_ID + " FROM " + TBL_SEGMENT_WISE_SALES_DATA + " WHERE " +
                COLUMN_IS_PENDING + " = 1 GROUP BY " + COLUMN_STORE_ID + ";";

        Cursor cursor = objDatabase.execRawQuery(strSqlQuery);
        if (cursor.getCount() > 0)
            do {
                Integer storeId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID));
                storeIdsToSync.add(storeId);
            }
            while (cursor.moveToNext());

        cursor.close();
        return storeIdsToSync;
    }

    public List<Integer> getSyncPendingBrandID() {
        List<Integer> brandIdsToSync = new ArrayList<>();
        // Neither grouped nor filtered by project or store, so a brand pending in two stores or
        // segments appears twice, once per pending row.
        String strSqlQuery = "SELECT " + COLUMN_BRAND_ID + " FROM " + TBL_SEGMENT_WISE_SALES_DATA + " WHERE " +
                COLUMN_IS_PENDING + " = 1;";

        Cursor cursor = objDatabase.execRawQuery(strSqlQuery);
        if (cursor.getCount() > 0)
            do {
                Integer brandId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BRAND_ID));
                brandIdsToSync.add(brandId);
            }
            while (cursor.moveToNext());

        cursor.close();
        return brandIdsToSync;
    }


    //endregion

    //region>> Update data
    public boolean updateBrandDataForASegment(List<SegmentwiseSalesModel> brandData) {
        // Every row for each model's store, project and segment is deleted first, then the models
        // are inserted. The result is true when at least one insert returned -1 and false when all
        // succeeded. For example, three models with one failed insert give true.
        boolean isAnyFailed = false;
        // All deletes run before any insert. Models that share a store, project and segment are
        // therefore all kept, instead of a later delete wiping an earlier insert.
        for (SegmentwiseSalesModel model : brandData) {
            String query = "DELETE FROM " + TBL_SEGMENT_WISE_SALES_DATA + " WHERE " +
                    COLUMN_STORE_ID + " = " + model.getStoreId()
                    + " AND " + COLUMN_PROJECT_ID + " = " + model.getProjectId()
                    + " AND " + COLUMN_SEGMENT_ID + " = " + model.getSegmentId();
            objDatabase.executeUpdate(query);
        }
        // Every model is attempted even after a failure, and rows already deleted above stay
        // deleted when an insert fails.
        for (SegmentwiseSalesModel model : brandData) {
            long newId = insertBrandLocal(model);
            if (newId == -1) {
                isAnyFailed = true;
            }
        }
        if (isAnyFailed) {
            return true;
        } else {
            return false;
        }
    }

    public void updateData(List<SegmentwiseSalesModel> segmentwiseSalesModels, int storeId) {

        // Replaces all rows of one store in the current project; a null or empty list leaves that
        // store with no rows in that project. The inserted models keep their own store and project
        // ids, not storeId.
        String strSqlQuery = "DELETE from " + TBL_SEGMENT_WISE_SALES_DATA + " WHERE " +
                COLUMN_STORE_ID + " = " + storeId + " AND "
                + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
        objDatabase.executeUpdate(strSqlQuery);

        if (segmentwiseSalesModels != null)
            if (segmentwiseSalesModels.size() > 0)
                insertList(segmentwiseSalesModels);
    }

    public void updateDataForSegment(List<SegmentwiseSalesModel> segmentwiseSalesModels, int storeID, int segmentID) {

        // There is no project filter, so rows of this segment and store are deleted in every
        // project before the new models go in.
        String strSqlQuery = "DELETE from " + TBL_SEGMENT_WISE_SALES_DATA + " WHERE " +
                COLUMN_SEGMENT_ID + " = " + segmentID + " AND " +
                COLUMN_STORE_ID + " = " + storeID + "; ";
        objDatabase.executeUpdate(strSqlQuery);

        if (segmentwiseSalesModels != null)

            if (segmentwiseSalesModels.size() > 0)
                insertList(segmentwiseSalesModels);
    }

    public void deleteData(int storeID) {

        // Removes every row of the store across all projects and segments, pending ones included.
        String strSqlQuery = "DELETE from " + TBL_SEGMENT_WISE_SALES_DATA + " WHERE " +
                COLUMN_STORE_ID + " = " + storeID + ";";
        objDatabase.executeUpdate(strSqlQuery);
    }

    public void updateIsPendingStatus(int storeID, int projectId, int updateStatus) {

        // Sets the flag on every segment and brand row of the store in that project. The statement
        // goes through execRawQuery, and the returned cursor is closed at once because no rows are
        // read.
        String query = "UPDATE " + TBL_SEGMENT_WISE_SALES_DATA +
                " SET " + COLUMN_IS_PENDING + " = " + updateStatus +
                " WHERE " + COLUMN_STORE_ID + " = " + storeID + " AND "
                + COLUMN_PROJECT_ID + " = " + projectId + ";";
        objDatabase.execRawQuery(query).close();
    }

    public void updateAllPendingStatus(int updateStatus) {
        // Applies one flag value to all rows of the current user's project; for example, 0 clears
        // every pending mark in that project.
        String query = "UPDATE " + TBL_SEGMENT_WISE_SALES_DATA +
                " SET " + COLUMN_IS_PENDING + " = " + updateStatus +
                " WHERE " + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
        objDatabase.execRawQuery(query).close();
    }

    public List<UnsyncedDataDetail> listOfUnSyncedData() {
        // Counts pending rows per store in the current project. For example, a store with three
        // pending brand rows yields one entry with count 3. The cursor is handed to
        // convertUnsentDataCursorToObjectList with true.
        String query = "SELECT " + COLUMN_STORE_ID + ", count(" + COLUMN_STORE_ID + ") as count"
                + " FROM " + TBL_SEGMENT_WISE_SALES_DATA +
                " WHERE " + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + COLUMN_IS_PENDING + " = " + 1 + " group by " + COLUMN_STORE_ID + " ";
        Cursor cursor = objDatabase.execRawQuery(query);
        return convertUnsentDataCursorToObjectList(cursor, true);
    }

    public int getPendingStatus(int storeId) {
        // Returns the first row's flag only, or 0 when the store has no rows in the current
        // project; getDbUpdatedStatus checks every row instead.
        int isPending = 0;
        String strSqlQuery = "SELECT " + COLUMN_IS_PENDING + " FROM " + TBL_SEGMENT_WISE_SALES_DATA +
                " WHERE " + COLUMN_STORE_ID + " = " + storeId + " AND "
                + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(strSqlQuery);
        if (cursor.getCount() > 0)
            isPending = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_PENDING));
        cursor.close();
        return isPending;
    }

    public boolean getDbUpdatedStatus(int storeId) {
        boolean isUpdated = false;
        String strSqlQuery = "SELECT " + COLUMN_IS_PENDING + " FROM " + TBL_SEGMENT_WISE_SALES_DATA +
                " WHERE " + COLUMN_STORE_ID + " = " + storeId + " AND "
                + COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(strSqlQuery);
        // Any row with a nonzero flag makes the result true; for example, flags 0, 0, 1 give true,
        // and no rows give false.
        if (cursor.getCount() > 0) {
            do {
                if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_PENDING)) != 0) {
                    isUpdated = true;
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return isUpdated;
    }

    //endregion

}
