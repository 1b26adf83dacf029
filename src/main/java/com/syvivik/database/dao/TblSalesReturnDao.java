/*
 * Keeps sales-return lines in the local SQLite table tbl_sales_return, one row per SKU for a given
 * user, project, store and distributor, with sent_status_flag recording whether the server has
 * accepted it. Rows enter through insertRecords or updateCurrentDateTransaction, both built by
 * createContentValues. fetchUnsentData and fetchUnsentDataToDelete read unsent rows and turn them
 * into upload objects. After the server answers, updateRecord or updateMarkDeleteRecord set the
 * sent flag, and deleteSyncedSaleTransaction later purges the sent rows. Most queries read the
 * user, project and plan from CurrentUserDetails, so those values must be set before the calls.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblSalesReturn;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.SavedDataModel;
import com.syvivik.webservice.apimodel.salesReturn.SaleReturnSku;
import com.syvivik.webservice.apimodel.salesReturn.SalesReturnModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every query is built by concatenating numbers into SQL text and run through objDatabase, which
 * comes from BaseDao.
 */
public class TblSalesReturnDao extends BaseDao<TblSalesReturn> {

    private static final String TAG = "TblSalesReturnDao";
    private static final String TBL_SALES_RETURN = "tbl_sales_return";
    private static final String _ID = "_id";
    private static final String USER_ID = "user_id";
    private static final String PROJECT_ID = "project_id";
    private static final String STORE_ID = "store_id";
    private static final String PLAN_ID = "plan_id";
    private static final String DISTRIBUTOR_ID = "distributor_id";
    private static final String SKU_ID = "sku_id";
    private static final String QUANTITY = "quantity";
    private static final String IS_MARK_FOR_DELETE = "is_mark_for_delete";
    private static final String IS_ACTIVE = "isActive";
    private static final String SERVER_TABLE_ID = "server_pk";
    private static final String GPS_LOCATION = "gps_location";
    private static final String GPS_ACCURACY = "gps_accuracy";
    private static final String CREATED_DATE = "created_Date";
    private static final String DATE = "date";
    private static final String SALE_RETURN_MASTER_ID = "saleReturnMasterId";
    private static final String SALE_RETURN_SKU_MASTER_ID = "saleReturnSkuMasterId";
    private static final String SENT_FLAG = "sent_status_flag";
    /**
     * The two master id columns are the only nullable ones, so rows written before a sync can hold
     * NULL there. The date columns store numbers built from date digits, which the ">="
     * comparisons further down depend on.
     */
    public static final String CREATE_TABLE_SALES_RETURN_QUERY = "create table if not exists " + TBL_SALES_RETURN + "(" +
            _ID + " integer primary key autoincrement, " +
            USER_ID + " integer not null, " +
            PROJECT_ID + " integer not null, " +
            STORE_ID + " integer not null, " +
            PLAN_ID + " integer not null, " +
            DISTRIBUTOR_ID + " integer not null, " +
            SKU_ID + " integer not null, " +
            QUANTITY + " integer not null, " +
            IS_MARK_FOR_DELETE + " integer not null, " +
            IS_ACTIVE + " integer not null, " +
            SERVER_TABLE_ID + " integer not null, " +
            GPS_LOCATION + " text not null, " +
            GPS_ACCURACY + " float not null, " +
            CREATED_DATE + " long not null, " +
            DATE + " long not null, " +
            SALE_RETURN_MASTER_ID + " integer , " +
            SALE_RETURN_SKU_MASTER_ID + " integer , " +
            SENT_FLAG + " integer not null);";


    public TblSalesReturnDao(Context context) {
        super(context);
    }

    public TblSalesReturnDao() {super();}


    /**
     * this function will insert sale transaction record into the database.
     *
     * @param objTblSalesReturn
     *          sale transaction object
     */
    public void insertRecords(TblSalesReturn objTblSalesReturn) {

        // Every column except _id is written, so the same values serve both insert and full
        // update.
        ContentValues cvTblSalesReturn = createContentValues(objTblSalesReturn);

        objDatabase.WriteSingleRecord(cvTblSalesReturn, TBL_SALES_RETURN);
    }

    /**
     * this function deletes the sale transaction from the database (on the basis of primary key)
     * if it is unsynced and already has a sku master id; otherwise it only marks the record
     * for delete. The dynamic field values of the record are deleted in both cases.
     *
     * @param primaryKey
     *          The unique key on the basis of which the data will be deleted from database.
     */
    public void markForDelete(long primaryKey) {
        ContentValues cvMarkForDelete;

        // The row is matched only if it is unsent and has a non-zero SKU master id. A NULL SKU
        // master id does not satisfy "!=0" in SQL, so such a row goes to the mark-for-delete
        // branch.
        String QueryToCheckDataExitsInSaleRetrun = "Select * from " + TBL_SALES_RETURN + " where "+_ID+" = " +
                primaryKey+" AND "+SENT_FLAG+"=0 AND "+SALE_RETURN_SKU_MASTER_ID+"!=0 ;";
        Cursor cursor = objDatabase.execRawQuery(QueryToCheckDataExitsInSaleRetrun);
        // Only the count is needed, and the cursor is closed before any write.
        boolean isUnsyncedRow = cursor.getCount() > 0;
        cursor.close();

        if (isUnsyncedRow)
            objDatabase.DeleteSingleRecord(_ID, primaryKey, TBL_SALES_RETURN);
        else {
            // The row is kept and flagged so that the deletion itself can be uploaded. Resetting
            // the master id to 0 and the sent flag to 0 is what lets fetchUnsentDataToDelete
            // select it, because that query requires sent flag 0, mark 1 and master id 0.
            cvMarkForDelete = new ContentValues();

            cvMarkForDelete.put(IS_MARK_FOR_DELETE, 1);
            // Both date columns are restamped to the moment of deletion, so the expiry check in
            // fetchUnsentDataToDelete compares this new created date.
            cvMarkForDelete.put(DATE, DateUtil.getCurrntDate());
            cvMarkForDelete.put(CREATED_DATE, DateUtil.getCurrentDateWithTime());
            cvMarkForDelete.put(SALE_RETURN_MASTER_ID, 0);
            cvMarkForDelete.put(SENT_FLAG, 0);
            objDatabase.UpdateSingleRecord(primaryKey, _ID, cvMarkForDelete, TBL_SALES_RETURN);

        }

        // Dynamic field values hang off the row's _id through primary_id, so they are removed
        // whether the row was deleted or only flagged.
        String deleteTx = "delete from tbl_sales_return_dynamic_fields_value where " +
                "primary_id = " + primaryKey + " ;";
        objDatabase.executeUpdate(deleteTx);

    }

    public void deleteSyncedSaleTransaction() {
        // Every sent row is purged, including sent rows that were marked for delete. Unsent rows
        // stay.
        objDatabase.getWritableDB().execSQL("delete from tbl_sales_return where sent_status_flag =1");
    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail()
    {
       // The shared base query is given the created-date column and the sent-flag column of this
       // table.
       return super.fetchUnsentDataDetail(TBL_SALES_RETURN, CREATED_DATE, SENT_FLAG);
    }

    /**
     * Builds one header object per run of consecutive unsent rows that share project, store and
     * distributor. Each header carries its SKU lines and its header dynamic fields.
     */
    public List<TblSalesReturn> fetchUnsentData() {
        // The map goes from project id to a date string. Rows dated after that date for their
        // project are deleted here instead of being returned.
        HashMap<Integer, String> projectActiveStatus = new TblActiveInactiveDao().fetchProjectActiveStatus();
        TblDynamicFieldSalesReturnDao objTblDynamicFieldSaleReturnDao = new TblDynamicFieldSalesReturnDao();
        TblSalesReturn objTblSalesReturn = new TblSalesReturn();
        List<TblSalesReturn> fetchUnsentTblSalesReturnList = new ArrayList<TblSalesReturn>();

        // "0 = projectId" turns the project filter off when the current project id is 0, so rows
        // from every project are included. Rows already given a master id, rows marked for delete,
        // and rows with store id 0 or less are excluded.
        String fetchUnsentSalesReturn = "SELECT * FROM " + TBL_SALES_RETURN + " WHERE " + SENT_FLAG + "=0 AND "+USER_ID+"="+CurrentUserDetails.getUserId()+" AND " +
                "("+PROJECT_ID + "=" + CurrentUserDetails.getProjectId() +" OR "+0+"="+ CurrentUserDetails.getProjectId()+") AND "+SALE_RETURN_MASTER_ID+"=0 AND "+
                IS_MARK_FOR_DELETE+"=0 AND "+ STORE_ID+" > 0  order by "+_ID+" asc;";
        Cursor cursor = objDatabase.execRawQuery(fetchUnsentSalesReturn);

        // The loop reads a row before advancing the cursor, so it relies on the cursor already
        // sitting on the first row whenever the count is above zero.
        if (cursor.getCount() > 0) {
            int lastProjectId = 0;
            int lastStoreId = 0;
            int lastDistributorId = 0;
            boolean isNewGroup = false;

            do {
                // The expiry test compares the row's date column with the project's converted
                // date. A project missing from the map, or a null map, never deletes.
                if(projectActiveStatus!=null && projectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)))!=null && cursor.getLong(cursor.getColumnIndexOrThrow(DATE)) > DateUtil
                        .convertToLongDateMonthYear(projectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)))))
                    objDatabase.DeleteSingleRecord(_ID,cursor.getLong(cursor.getColumnIndexOrThrow(_ID)),TBL_SALES_RETURN);
                else
                {
                    // The three checks compare each key with the previous surviving row. Because
                    // the query requires store > 0 and lastStoreId starts at 0, the first
                    // surviving row always opens a group.
                    if (lastProjectId != cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))){
                        lastProjectId = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID));
                        isNewGroup = true;
                    }
                    if (lastStoreId != cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID))){
                        lastStoreId = cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID));
                        isNewGroup = true;
                    }
                    if (lastDistributorId != cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID))){
                        lastDistributorId = cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID));
                        isNewGroup = true;
                    }

                    // Example: rows ordered by _id with keys (P1,S1,D1), (P1,S1,D1), (P1,S2,D1)
                    // give two headers. If the next row has key (P1,S1,D1) again, it opens a third
                    // header, because only the previous row is compared.
                    if(isNewGroup){
                        objTblSalesReturn = new TblSalesReturn();
                        // The header is added to the list before it is filled. Later setters still
                        // change the object in the list, because the same reference is held.
                        fetchUnsentTblSalesReturnList.add(objTblSalesReturn);
                        objTblSalesReturn.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
                        objTblSalesReturn.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                        objTblSalesReturn.setUserName(CurrentUserDetails.getUserName());
                        objTblSalesReturn.setDeviceName(Gac.getInstance().deviceName());
                        objTblSalesReturn.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
                        objTblSalesReturn.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                        objTblSalesReturn.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                        objTblSalesReturn.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(GPS_ACCURACY)));
                        objTblSalesReturn.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS_LOCATION)));
                        objTblSalesReturn.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
                        // The SKU list is fetched by store and distributor under the current user
                        // and project filter, not only from this run of rows.
                        objTblSalesReturn.setSkus(fetchSkuList(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)),cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID))));
                        // The header fields are looked up by project, store and distributor
                        // through the dynamic-field DAO.
                        objTblSalesReturn.setHeaderFields(objTblDynamicFieldSaleReturnDao
                                .getDynamicFieldListByUnitId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)), cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)), cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID))));
                        // Clearing the flag makes the following rows with the same key take the
                        // else branch.
                        isNewGroup = false;
                    }
                    else {
                        // Later rows in the same group replace the header's SKU list with the
                        // result of the same store and distributor query as on the group's first
                        // row.
                        objTblSalesReturn.setSkus(fetchSkuList(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)),cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID))));
                    }
                }
            } while (cursor.moveToNext());
        }
        // An empty result still returns an empty, non-null list.
        cursor.close();
        return fetchUnsentTblSalesReturnList;
    }

    /**
     * Returns one SaleReturnSku per unsent, unmarked row for this store and distributor, ordered
     * by _id, with each line's custom fields loaded by the row's _id.
     */
    private List<SaleReturnSku> fetchSkuList(int distributorId, int storeId) {
        TblDynamicFieldSalesReturnDao objTblDynamicFieldSaleReturnDao = new TblDynamicFieldSalesReturnDao();
        List<SaleReturnSku> list = new ArrayList<SaleReturnSku>();
        SaleReturnSku objSaleReturnSku = new SaleReturnSku();

        // SKU id -5 is excluded here as well as in the delete fetch, and "!= 1" leaves out rows
        // marked for delete. The master id and the expiry date are not checked in this query.
        String fetchUnsentSalesReturnList = "SELECT * FROM " + TBL_SALES_RETURN + " WHERE " + SENT_FLAG + "=0 AND "+USER_ID+"="+CurrentUserDetails.getUserId()
                + " AND "+ SKU_ID +" != -5 AND "+IS_MARK_FOR_DELETE+" !=1  AND " +
                "("+PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0="+ CurrentUserDetails.getProjectId()+") AND "+STORE_ID+" = "+
                storeId +" AND "+ DISTRIBUTOR_ID+" = "+distributorId +" order by "+_ID+" asc;";
        Cursor cursor = objDatabase.execRawQuery(fetchUnsentSalesReturnList);

        if (cursor.getCount() > 0) {
            // isNewGroup is set on the first change of SKU id and never cleared. After the first
            // non-zero SKU id, every row gets its own object, so rows 7, 7, 9 give three separate
            // entries.
            int lastSkuId = 0;
            boolean isNewGroup = false;
            do{
                if (lastSkuId != cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID))){
                    lastSkuId = cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID));
                    isNewGroup = true;
                }

                if (isNewGroup){
                    objSaleReturnSku = new SaleReturnSku();
                    objSaleReturnSku.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
                    objSaleReturnSku.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
                    objSaleReturnSku.setMarkforDeleteStatus(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
                    objSaleReturnSku.setFields(objTblDynamicFieldSaleReturnDao.getSkuCustomFields(cursor.getInt(cursor.getColumnIndexOrThrow(_ID))));
                }else {
                    // This branch runs only while every SKU id so far is 0. It overwrites the
                    // object created above and adds that same reference again.
                    objSaleReturnSku.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
                    objSaleReturnSku.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
                    objSaleReturnSku.setMarkforDeleteStatus(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
                    objSaleReturnSku.setFields(objTblDynamicFieldSaleReturnDao.getSkuCustomFields(cursor.getInt(cursor.getColumnIndexOrThrow(_ID))));
                }
                // Every row adds one entry, so the list length equals the row count.
                list.add(objSaleReturnSku);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Collects unsent rows marked for delete, so that their deletion can be uploaded. No project
     * filter is applied here, so every project of the current user is included.
     */
    public List<TblSalesReturn> fetchUnsentDataToDelete() {
        // Same expiry map as in fetchUnsentData, but this method tests the created-date column.
        // markForDelete restamps that column when it flags a row.
        HashMap<Integer, String> projectActiveStatus = new TblActiveInactiveDao().fetchProjectActiveStatus();
        TblSalesReturn objSalesReturn = new TblSalesReturn();
        List<TblSalesReturn> fetchUnsentTblSalesReturnList = new ArrayList<TblSalesReturn>();

        // Master id must be 0, and markForDelete resets it to 0 when it flags a row.
        String fetchUnsentSalesReturn = "SELECT * FROM " + TBL_SALES_RETURN + " WHERE " + SENT_FLAG + "=0 AND "+USER_ID+"="+CurrentUserDetails.getUserId()+" AND " +
                IS_MARK_FOR_DELETE+" =1  AND "+ SKU_ID +" != -5 AND "+SALE_RETURN_MASTER_ID+"=0 AND "+
                STORE_ID+" > 0  order by "+_ID+" asc;";
        Cursor cursor = objDatabase.execRawQuery(fetchUnsentSalesReturn);

        if (cursor.getCount() > 0) {
            int lastProjectId = 0;
            int lastStoreId = 0;
            int lastDistributorId = 0;
            boolean isNewGroup = false;

            do {
                if(projectActiveStatus != null && projectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)))!=null && cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE))
                        > DateUtil.convertToLongDateMonthYear(projectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)))))
                    objDatabase.DeleteSingleRecord(_ID,cursor.getLong(cursor.getColumnIndexOrThrow(_ID)),TBL_SALES_RETURN);
                else
                {
                    // The query requires store > 0 and isNewGroup is never cleared here, so every
                    // surviving row builds a new object with its own SKU and master ids.
                    if (lastProjectId != cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))){
                        lastProjectId = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID));
                        isNewGroup = true;
                    }
                    if (lastStoreId != cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID))){
                        lastStoreId = cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID));
                        isNewGroup = true;
                    }
                    if (lastDistributorId != cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID))){
                        lastDistributorId = cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID));
                        isNewGroup = true;
                    }

                    if(isNewGroup){
                        objSalesReturn = new TblSalesReturn();
                        objSalesReturn.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
                        objSalesReturn.setUserName(CurrentUserDetails.getUserName());
                        objSalesReturn.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
                        objSalesReturn.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                        objSalesReturn.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                        objSalesReturn.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                        objSalesReturn.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
                        // The master ids are read with getInt, so a NULL column comes back as 0.
                        objSalesReturn.setSaleReturnMasterId(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_RETURN_MASTER_ID)));
                        objSalesReturn.setSaleReturnSkuMasterId(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_RETURN_SKU_MASTER_ID)));
                    }else {
                        objSalesReturn.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
                        objSalesReturn.setUserName(CurrentUserDetails.getUserName());
                        objSalesReturn.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
                        objSalesReturn.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                        objSalesReturn.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                        objSalesReturn.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                        objSalesReturn.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
                        objSalesReturn.setSaleReturnMasterId(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_RETURN_MASTER_ID)));
                        objSalesReturn.setSaleReturnSkuMasterId(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_RETURN_SKU_MASTER_ID)));

                    }
                    // Each surviving row adds one entry, so a store with three marked SKUs yields
                    // three objects.
                    fetchUnsentTblSalesReturnList.add(objSalesReturn);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return fetchUnsentTblSalesReturnList;
    }

    public void updateCurrentDateTransaction(TblSalesReturn objTblSalesReturn) {
        // The object's id must match an existing _id, because the update is keyed on it and
        // rewrites every other column.
        ContentValues cvTxToUpdate = createContentValues(objTblSalesReturn);
        objDatabase.UpdateSingleRecord(objTblSalesReturn.getId(),_ID, cvTxToUpdate, TBL_SALES_RETURN);
    }

    private ContentValues createContentValues(TblSalesReturn objTblSalesReturn)
    {
        ContentValues cvValues = new ContentValues();

        cvValues.put(USER_ID,objTblSalesReturn.getUserId());
        cvValues.put(PROJECT_ID,objTblSalesReturn.getProjectId());
        cvValues.put(STORE_ID,objTblSalesReturn.getStoreId());
        cvValues.put(PLAN_ID,objTblSalesReturn.getPlanId());
        cvValues.put(DISTRIBUTOR_ID,objTblSalesReturn.getDistributorId());
        cvValues.put(SKU_ID,objTblSalesReturn.getSkuId());
        cvValues.put(QUANTITY,objTblSalesReturn.getQuantity());
        cvValues.put(IS_MARK_FOR_DELETE,objTblSalesReturn.getMarkForDelete());
        cvValues.put(IS_ACTIVE,objTblSalesReturn.getIsActive());
        cvValues.put(SERVER_TABLE_ID,objTblSalesReturn.getServerTableId());
        cvValues.put(GPS_LOCATION,objTblSalesReturn.getGpsLocation());
        cvValues.put(GPS_ACCURACY,objTblSalesReturn.getGpsAccuracy());
        cvValues.put(CREATED_DATE,objTblSalesReturn.getCreatedDate());
        cvValues.put(DATE,objTblSalesReturn.getTickDate());
        cvValues.put(SENT_FLAG, objTblSalesReturn.getSentFlag());
        cvValues.put(SALE_RETURN_MASTER_ID,objTblSalesReturn.getSaleReturnMasterId());
        cvValues.put(SALE_RETURN_SKU_MASTER_ID,objTblSalesReturn.getSaleReturnSkuMasterId());
        return cvValues;
    }

    public int getHighestId() {
        // The highest id of this table comes from the shared database helper.
        return objDatabase.getHighestID(TBL_SALES_RETURN);
    }

    /**
     * This function will fetch all the Sales transaction records
     * from database on the current date with time 00:00:00.
     */
    public List<TblSalesReturn> fetchAllCurrentDateTransactions(int storeId, int distributorId) {

        // The start of today is formed by appending six zeros to today's date digits, so today's
        // digits D become D × 1,000,000. This matches created dates stored as date digits followed
        // by six time digits. If the date string is not all digits, parseLong throws
        // NumberFormatException.
        String startDate = DateUtil.getCurrntDate() + "" + "000000";

        // Only today's unmarked rows for the current project, user and plan at the given store and
        // distributor are returned, whatever their sent flag.
        String fetchAllCurrentDateTransactions = "select * from " + TBL_SALES_RETURN + "  where "+PROJECT_ID+" = " + CurrentUserDetails.getProjectId()
                + " and "+USER_ID+" = " + CurrentUserDetails.getUserId() + " and "+STORE_ID +" = "
                + storeId +" and "+DISTRIBUTOR_ID+" = " + distributorId + " and "+CREATED_DATE+" >= " + Long.parseLong(startDate)
                + " and " + IS_MARK_FOR_DELETE +" = 0"+" and "+PLAN_ID+" = " + CurrentUserDetails.getPlanId()
                + ";";

        Cursor cursor = objDatabase.execRawQuery(fetchAllCurrentDateTransactions);
        // The list conversion closes the cursor, so callers get no open cursor back.
        return convertCursorToObjectList(cursor);
    }

    private List<TblSalesReturn> convertCursorToObjectList(Cursor cursor) {
        List<TblSalesReturn> listtblSalesReturn = new ArrayList<>();
        // Like the fetch methods above, this relies on the cursor already being on the first row
        // when the count is above zero.
        if (cursor.getCount() > 0) {
            do {
                TblSalesReturn objTblSalesReturn = getObjectFromCursor(cursor);
                listtblSalesReturn.add(objTblSalesReturn);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listtblSalesReturn;
    }

    /**
     * Maps one row to an object. The master id columns and isActive are not read, so objects from
     * this path keep their default values for those fields.
     */
    private TblSalesReturn getObjectFromCursor(Cursor cursor) {

        TblSalesReturn objTblSales = new TblSalesReturn();

        objTblSales.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        objTblSales.setTickDate(cursor.getLong(cursor.getColumnIndexOrThrow(DATE)));
        objTblSales.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS_LOCATION)));
        objTblSales.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(GPS_ACCURACY)));
        objTblSales.setId(cursor.getInt(cursor.getColumnIndexOrThrow(_ID)));
        objTblSales.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        objTblSales.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
        objTblSales.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
        objTblSales.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        objTblSales.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
        objTblSales.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
        objTblSales.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        objTblSales.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
        objTblSales.setMarkForDelete(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MARK_FOR_DELETE)));
        objTblSales.setServerTableId(cursor.getInt(cursor.getColumnIndexOrThrow(SERVER_TABLE_ID)));

        return objTblSales;
    }

    public int fetchId(int project_id, int store_id, int distributor_id, int sku_id){
        int Id = 0;

        // Unlike the other lookups, this one takes no user or sent-flag filter.
        String fetchSavedId = "SELECT * FROM "+TBL_SALES_RETURN+" where "+PROJECT_ID+" = "+ project_id +" and "+DISTRIBUTOR_ID+" " +
                "= "+ distributor_id +" and "+STORE_ID+" = "+ store_id +" AND "+SKU_ID+" = "+ sku_id +";";
        Cursor cursor = objDatabase.execRawQuery(fetchSavedId);
        // With several matches, the first row returned is used. With none, reading the column
        // throws and the cursor is not closed.
        cursor.moveToFirst();
        Id = cursor.getInt(cursor.getColumnIndexOrThrow(_ID));
        cursor.close();
        return Id;
    }

    /**
     * to update synced status at the saved record of the table,
     * and to set auto generated ids to the saved table
     *
     * @param synced_data_response contains post response
     * */
    public void updateRecord(SavedDataModel synced_data_response, int isDelete){
        // Every row with the response's project, SKU, store and distributor and the given mark
        // value is set to sent and receives both server ids. Passing isDelete 0 confirms new
        // lines, and 1 confirms deletions.
        String updateSavedRecord = "UPDATE "+ TBL_SALES_RETURN +" SET "+SENT_FLAG+" = 1, "+SALE_RETURN_MASTER_ID+
                " = "+synced_data_response.getSaleReturnMasterId()+", "+SALE_RETURN_SKU_MASTER_ID+" = "+synced_data_response.getSaleReturnSkuId()+"" +
                " WHERE "+IS_MARK_FOR_DELETE+" = "+ isDelete +" AND "+PROJECT_ID+" = "+synced_data_response.getProjectId()+" AND "+SKU_ID+" =" +
                " "+synced_data_response.getSkuId()+" AND "+STORE_ID+" = "+synced_data_response.getStoreId()+" AND "+DISTRIBUTOR_ID+" " +
                "= "+ synced_data_response.getDistributorId() +";";
        objDatabase.executeUpdate(updateSavedRecord);
    }

    public void updateMarkDeleteRecord(SalesReturnModel request){
        // Deletions for the request's project, store and distributor are confirmed as a block for
        // all SKUs except -5. The master ids are left as they are.
        String updateSavedRecord = "UPDATE "+ TBL_SALES_RETURN +" SET "+SENT_FLAG+" = 1  WHERE "+IS_MARK_FOR_DELETE+" = 1 " +
                "AND "+PROJECT_ID+" = "+request.projectId+" AND "+SKU_ID+" != -5" +
                " AND "+STORE_ID+" = "+request.storeId+" AND "+DISTRIBUTOR_ID+" = "+ request.distributorId +";";
        objDatabase.executeUpdate(updateSavedRecord);
    }

    /**
     * On updating masterdata, Ids needs to be changed as well
     *
     * @param project_id
     * @param store_id
     * @param updated_store_id
     * */
    public void updateStoreId(int project_id, int store_id, int updated_store_id){
        // Rows are remapped only within the given project, so the same store id in another project
        // is left unchanged.
        String updateSavedRecord = "UPDATE "+TBL_SALES_RETURN+" SET "+STORE_ID+" = "+updated_store_id+" WHERE "+STORE_ID+" = "+store_id+" AND "+PROJECT_ID+" = "+project_id;
        objDatabase.executeUpdate(updateSavedRecord);
    }

    public boolean isDataPresent(TblSalesReturn tblSalesReturn)
    {
        // Same start-of-today bound as fetchAllCurrentDateTransactions.
        String startDate = DateUtil.getCurrntDate() + "" + "000000";

        // The match is on user, project, store, distributor and SKU since the start of today. The
        // sent flag and the mark are ignored, so a flagged or already sent line still counts as
        // present.
        String query = "SELECT "+ _ID+" from "+TBL_SALES_RETURN+" WHERE "+ USER_ID +" = "+ tblSalesReturn.getUserId() +" AND "+ CREATED_DATE +" >= "+
                Long.parseLong(startDate) +" AND "+STORE_ID+" = "+tblSalesReturn.getStoreId()+" AND "+DISTRIBUTOR_ID+" = "+tblSalesReturn.getDistributorId()+
                " AND "+PROJECT_ID+ " = "+tblSalesReturn.getProjectId()+ " AND "+SKU_ID+ " = "+tblSalesReturn.getSkuId();
        Cursor cursor = objDatabase.execRawQuery(query);
        // The cursor is closed on both paths before the result is returned.
        if (cursor.getCount()>0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
}
