/*
 * Stores the values entered for dynamic fields against sales return records in a local SQLite
 * table, linked to tbl_sales_return by primary_id matching that table's _id. Values are written by
 * insert and read back through dynamicFields or getSkuCustomFields. Both readers drop a whole
 * project's rows when a row's created date is later than the project date supplied by
 * TblActiveInactiveDao. Sync bookkeeping uses sent_status_flag: updatedRecord and
 * insertMasterLocalSync set it to 1, getSkuCustomFields returns only rows still at 0, and
 * deleteSyncedDynamicFieldData clears sent rows for fields whose definition has custom_field_flag
 * 10 or 11.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblDynamicFieldSalesReturn;
import com.syvivik.database.TblSalesReturn;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.SavedDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TblDynamicFieldSalesReturnDao extends BaseDao<TblDynamicFieldSalesReturn> {

    private static final String TAG = TblDynamicFieldSalesReturnDao.class.getSimpleName();

    // Sales return dynamic field values table
    public static final String TBL_DYNAMIC_FIELDS_VALUE = "tbl_sales_return_dynamic_fields_value";

    //Table columns
    private static final String _ID = "_id";
    /**
     * Holds the _id of the owning tbl_sales_return row; the joins, updatedRecord and the
     * per-record readers all key on it.
     */
    public static final String PRIMARY_ID = "primary_id";
    private static final String VALUE_ID = "valueId";
    private static final String PROJECT_ID = "project_id";
    private static final String FIELD_ID = "fieldId";
    private static final String FIELD_NAME = "fieldName";
    private static final String FIELD_VALUE = "fieldValue";
    private static final String IS_ACTIVE = "isActive";
    private static final String CREATED_DATE = "created_Date";
    private static final String SALE_RETURN_MASTER_ID = "saleReturnMasterId";
    private static final String SALE_RETURN_SKU_MASTER_ID = "saleReturnSkuMasterId";
    /**
     * Set to 1 by updatedRecord and insertMasterLocalSync. getSkuCustomFields reads only rows at
     * 0, and deleteSyncedDynamicFieldData removes only rows at 1.
     */
    private static final String SENT_FLAG = "sent_status_flag";


    /**
     * fieldValue is declared integer but is read back with getString; under SQLite's type
     * affinity, text that does not look numeric is kept as text in such a column. created_Date,
     * saleReturnMasterId and saleReturnSkuMasterId are the only nullable columns.
     */
    public static final String CREATE_TABLE_DYNAMIC_FIELDS_VALUE_QUERY
            = "create table if not exists " + TBL_DYNAMIC_FIELDS_VALUE + "(" + _ID
            + " integer primary key autoincrement, "+PRIMARY_ID+" integer not null, "+VALUE_ID+" integer not null, "+PROJECT_ID+" integer not null, "+FIELD_ID+" integer not null, "+FIELD_NAME+" text not null, "+FIELD_VALUE+" integer not null, "+IS_ACTIVE+" long not null, "+CREATED_DATE+" long , "+SALE_RETURN_MASTER_ID+" integer , "+SALE_RETURN_SKU_MASTER_ID+" integer , "+SENT_FLAG+" integer not null"+");";

    public TblDynamicFieldSalesReturnDao() {
    }

    public TblDynamicFieldSalesReturnDao(Context context) {
        super(context);
    }

    /**
     * Delegates to insert; no row id or error result is passed back to the caller.
     */
    public void insertMasterLocal(TblDynamicFieldSalesReturn tblDynamicFieldSalesReturn) {
        insert(tblDynamicFieldSalesReturn);
    }

    /**
     * _id is left out so that autoincrement assigns it.
     */
    private void insert(TblDynamicFieldSalesReturn tblDynamicFieldSalesReturn) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(PRIMARY_ID, tblDynamicFieldSalesReturn.getPrimaryId());
        contentValues.put(VALUE_ID, tblDynamicFieldSalesReturn.getValueId());
        contentValues.put(PROJECT_ID, tblDynamicFieldSalesReturn.getProjectId());
        contentValues.put(FIELD_ID, tblDynamicFieldSalesReturn.getFieldId());
        contentValues.put(FIELD_NAME, tblDynamicFieldSalesReturn.getFieldName());
        contentValues.put(FIELD_VALUE, tblDynamicFieldSalesReturn.getFieldValue());
        contentValues.put(IS_ACTIVE, tblDynamicFieldSalesReturn.getIsActive());
        contentValues.put(SALE_RETURN_MASTER_ID, tblDynamicFieldSalesReturn.getSaleReturnMasterId());
        contentValues.put(SALE_RETURN_SKU_MASTER_ID, tblDynamicFieldSalesReturn.getSaleReturnSkuMasterId());
        contentValues.put(CREATED_DATE, tblDynamicFieldSalesReturn.getCreatedDate());
        contentValues.put(SENT_FLAG, tblDynamicFieldSalesReturn.getSentFlag());
        contentValues.put(CREATED_DATE, tblDynamicFieldSalesReturn.getCreatedDate());

        objDatabase.WriteSingleRecord(contentValues, TBL_DYNAMIC_FIELDS_VALUE);
    }

    /**
     * Returns the values attached to the tbl_sales_return row with sku_id -5 for the given
     * project, store and distributor. The query is written as a left join, but its WHERE
     * conditions on SR columns drop value rows that have no matching sales return, so it behaves
     * like an inner join. The rows then pass through the date check in dynamicFields.
     */
    public List<TblDynamicFieldSalesReturn> getDynamicFieldListByUnitId(int projectId,int store_id,int store_distributor_id) {
        String SELECT_QUERY_SQL = "SELECT CF.* FROM " + TBL_DYNAMIC_FIELDS_VALUE + " CF left join tbl_sales_return SR on CF.primary_id = SR._id where SR.sku_id=-5 and SR.project_id= "+projectId+" and SR.store_id="+store_id+" and SR.distributor_id= "+store_distributor_id;
        return dynamicFields(SELECT_QUERY_SQL);
    }

    /**
     * When CurrentUserDetails.getProjectId() is 0, the clause 0 = 0 holds and the project filter
     * is off, so rows of every project for that primary_id are returned. Example: project 4 yields
     * project_id = 4 OR 0=4, which keeps only project 4.
     */
    public List<TblDynamicFieldSalesReturn> getCustomFieldsBySalesReturn(long primaryId) {
        String SELECT_QUERY_SQL = "SELECT * FROM " + TBL_DYNAMIC_FIELDS_VALUE + " WHERE (" + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()+ " OR " + 0 + "=" + CurrentUserDetails.getProjectId() + ")  AND " + PRIMARY_ID + " = " + primaryId + " ;";
        return dynamicFields(SELECT_QUERY_SQL);
    }

    /**
     * Shared reader for any query whose result carries this table's columns, as SELECT * and
     * SELECT CF.* do; it builds a full object for each row it keeps.
     */
    private List<TblDynamicFieldSalesReturn> dynamicFields(String query) {
        List<TblDynamicFieldSalesReturn> dynamicFieldAttributes = new ArrayList<>();
        TblActiveInactiveDao activeInactiveDao = new TblActiveInactiveDao();
        // Project dates are fetched once per call and keyed by project id. A null map, or a
        // project missing from it, skips the date check and keeps the row.
        HashMap<Integer, String> projectStatusFlag = activeInactiveDao.fetchProjectActiveStatus();

        Cursor cursor = objDatabase.execRawQuery(query);

        // The current row is read before moveToNext, so the cursor must arrive on its first row;
        // with no rows the loop never runs.
        if (cursor.getCount() > 0) {
            do {

                // created_Date is read as a number and its first eight digits are compared with
                // the project's status date as converted by DateUtil. A value with fewer than
                // eight digits, such as a null read as 0, is compared whole. Example: 12345678901
                // compares as 12345678.
                String date = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
                date = date.length() > 8 ? date.substring(0, 8) : date;
                // When the row is newer than that date, it is left out of the result and every row
                // of the row's own project is deleted. The loop then carries on with the remaining
                // cursor rows.
                if (projectStatusFlag != null && projectStatusFlag.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))) != null
                        && Long.valueOf(date) > DateUtil.convertToLongDateMonthYear(projectStatusFlag.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))))) {
                    // Record is newer than the project's status date: clear that project's records
                    deleteAllRecordsForSpecificProject(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                } else {
                    // Rows that pass the date check are copied in full, including _id, which
                    // updateCurrentDateRecord later uses to find the row.
                    TblDynamicFieldSalesReturn dynamicFieldAttribute = new TblDynamicFieldSalesReturn();
                    dynamicFieldAttribute.setPrimaryId(cursor.getInt(cursor.getColumnIndexOrThrow(PRIMARY_ID)));
                    dynamicFieldAttribute.set_id(cursor.getInt(cursor.getColumnIndexOrThrow(_ID)));
                    dynamicFieldAttribute.setValueId(cursor.getInt(cursor.getColumnIndexOrThrow(VALUE_ID)));
                    dynamicFieldAttribute.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                    dynamicFieldAttribute.setFieldId(cursor.getInt(cursor.getColumnIndexOrThrow(FIELD_ID)));
                    dynamicFieldAttribute.setFieldName(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_NAME)));
                    dynamicFieldAttribute.setFieldValue(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE)));
                    dynamicFieldAttribute.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE)));
                    dynamicFieldAttribute.setSaleReturnMasterId(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_RETURN_MASTER_ID)));
                    dynamicFieldAttribute.setSaleReturnSkuMasterId(cursor.getInt(cursor.getColumnIndexOrThrow(SALE_RETURN_SKU_MASTER_ID)));
                    dynamicFieldAttribute.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
                    dynamicFieldAttribute.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));

                    dynamicFieldAttributes.add(dynamicFieldAttribute);
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return dynamicFieldAttributes;
    }

    /**
     * Finds the sales return row for the model's project, store, distributor and SKU through
     * TblSalesReturnDao.fetchId. It then marks every value row under that id as sent and stamps
     * the model's sale return master id and SKU id on them.
     */
    public void updatedRecord(SavedDataModel sdm){

        TblSalesReturnDao tblSalesReturnDao = new TblSalesReturnDao();
        int PrimaryId = tblSalesReturnDao.fetchId(sdm.getProjectId(),sdm.getStoreId(),sdm.getDistributorId(),sdm.getSkuId());

        String query = "UPDATE " + TBL_DYNAMIC_FIELDS_VALUE
                + " SET " + SENT_FLAG + " = 1, "+SALE_RETURN_MASTER_ID+" = "+sdm.getSaleReturnMasterId()+", "+SALE_RETURN_SKU_MASTER_ID+" = "+sdm.getSaleReturnSkuId()
                + " WHERE " + PRIMARY_ID + " = " + PrimaryId + ";";
        objDatabase.executeUpdate(query);

    }

    /**
     * Changes only fieldValue, primary_id, created_Date and sent_status_flag on the row whose _id
     * equals get_id(); every other column keeps its stored value.
     */
    public void updateCurrentDateRecord(TblDynamicFieldSalesReturn tblDynamicFieldSalesReturn){
        ContentValues fieldValues = new ContentValues();
        fieldValues.put(FIELD_VALUE, tblDynamicFieldSalesReturn.getFieldValue());
        fieldValues.put(PRIMARY_ID, tblDynamicFieldSalesReturn.getPrimaryId());
        fieldValues.put(CREATED_DATE,tblDynamicFieldSalesReturn.getCreatedDate());
        fieldValues.put(SENT_FLAG,tblDynamicFieldSalesReturn.getSentFlag());
        objDatabase.UpdateSingleRecord(tblDynamicFieldSalesReturn.get_id(), _ID, fieldValues, TBL_DYNAMIC_FIELDS_VALUE);
    }

    /**
     * A null list does nothing. Each record is forced to sent flag 1 before insertion, so
     * getSkuCustomFields will not return it. fetchId gets the same sales return fields on every
     * pass, so every record in the list receives the same primary_id.
     */
    public void insertMasterLocalSync(TblSalesReturn tblSalesReturn,List<TblDynamicFieldSalesReturn> tblDynamicFieldAttributeList) {
        if(tblDynamicFieldAttributeList != null) {
            TblSalesReturnDao tblSalesReturnDao = new TblSalesReturnDao();
            for(TblDynamicFieldSalesReturn tblDynamicFieldSalesReturn:tblDynamicFieldAttributeList) {
                tblDynamicFieldSalesReturn.setSentFlag(1);
                int PrimaryId = tblSalesReturnDao.fetchId(tblSalesReturn.projectId, tblSalesReturn.storeId, tblSalesReturn.distributorId, tblSalesReturn.skuId);
                tblDynamicFieldSalesReturn.setPrimaryId(PrimaryId);
                insertMasterLocal(tblDynamicFieldSalesReturn);
            }
        }
    }

    /**
     * Deletes only sent rows whose fieldId matches a field_id defined with custom_field_flag 10 or
     * 11 in the attributes table, across all projects. Unsent rows, and rows for fields with other
     * flags, remain.
     */
    public void deleteSyncedDynamicFieldData() {
        String whereClause = SENT_FLAG + " = 1 and " + FIELD_ID + " in (select field_id from " + TblDynamicFieldAttributeDao.TABLE_DYNAMIC_FIELD_ATTRIBUTE + " where custom_field_flag in(10,11)) ";
        objDatabase.getWritableDB().execSQL("delete from "+ TBL_DYNAMIC_FIELDS_VALUE +" where "+ whereClause);
    }

    /**
     * Returns only unsent rows for one sales return row. It uses the same project filter as
     * getCustomFieldsBySalesReturn, where a current project of 0 matches all projects. The date
     * check runs as in dynamicFields. Kept rows carry only fieldId, fieldName and fieldValue, and
     * every other property stays at the new object's default.
     */
    public List<TblDynamicFieldSalesReturn> getSkuCustomFields(int primaryId) {
        List<TblDynamicFieldSalesReturn> dynamicFieldAttributes = new ArrayList<>();

        TblActiveInactiveDao activeInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer, String> projectStatusFlag = activeInactiveDao.fetchProjectActiveStatus();

        String SELECT_QUERY_SQL = "SELECT * FROM " + TBL_DYNAMIC_FIELDS_VALUE + " WHERE "+SENT_FLAG+"=0 AND (" + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()+ " OR " + 0 + "=" + CurrentUserDetails.getProjectId() + ") AND " + PRIMARY_ID + " = " + primaryId + " ;";
        Cursor cursor = objDatabase.execRawQuery(SELECT_QUERY_SQL);
        if (cursor.getCount() > 0) {
            do {

                String date = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
                date = date.length() > 8 ? date.substring(0, 8) : date;
                if (projectStatusFlag != null && projectStatusFlag.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))) != null
                        && Long.valueOf(date) > DateUtil.convertToLongDateMonthYear(projectStatusFlag.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))))) {
                    // Record is newer than the project's status date: clear that project's records
                    deleteAllRecordsForSpecificProject(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                } else {
                    TblDynamicFieldSalesReturn dynamicFieldAttribute = new TblDynamicFieldSalesReturn();
                    dynamicFieldAttribute.setFieldId(cursor.getInt(cursor.getColumnIndexOrThrow(FIELD_ID)));
                    dynamicFieldAttribute.setFieldName(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_NAME)));
                    dynamicFieldAttribute.setFieldValue(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE)));

                    dynamicFieldAttributes.add(dynamicFieldAttribute);
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return dynamicFieldAttributes;
    }


    /**
     * Reads one field's value for the sku_id -5 sales return row of the given project, store and
     * distributor. It returns an empty string when nothing matches, and with several matches it
     * uses the cursor's current row. Unlike the list readers, it applies no date check.
     */
    public String getFieldValue(int projectId,int fieldId,int store_id,int store_distributor_id) {
        String fieldValue = "";
        String SELECT_QUERY_SQL = "SELECT * FROM " + TBL_DYNAMIC_FIELDS_VALUE + " CF left join tbl_sales_return SR on CF.primary_id = SR._id where SR.sku_id=-5 and SR.project_id= "+projectId+" and SR.store_id="+store_id+" and SR.distributor_id= "+store_distributor_id+" and CF.fieldId= " + fieldId;
        Cursor cursor = objDatabase.execRawQuery(SELECT_QUERY_SQL);
        if (cursor.getCount() > 0) {
            fieldValue = cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE));
        }
        cursor.close();

        return fieldValue;
    }

    /**
     * Removes every value row of the project, sent or not, whatever sales return row it belongs
     * to; nothing in this class restores them.
     */
    private void deleteAllRecordsForSpecificProject(int projectId) {
        String DELETE_QUERY_SQL = "Delete from " + TBL_DYNAMIC_FIELDS_VALUE + " WHERE " + PROJECT_ID + " = " + projectId + ";";
        objDatabase.executeUpdate(DELETE_QUERY_SQL);
    }
}
