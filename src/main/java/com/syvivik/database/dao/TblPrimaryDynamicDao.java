/*
 * Stores values of dynamic fields attached to primary-sale records, keyed by primary_id, field_id,
 * module type and project. sent_status_flag is 0 for values awaiting upload and 1 for values
 * already uploaded or received from the server. User edits enter through insertUpdate as unsent
 * rows, and fetchUnsentData gathers them for upload while purging rows created after their
 * project's deactivation date. updateUploadedLocal or updateAllDynamicFieldsById then set the flag
 * to 1. Server data arrives through insertMasterLocal(List, TblPrimarySale) and insertServerData,
 * and deleteSyncedPrimarySaleDynamicFieldData removes sent primary-sale rows.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblPrimaryDynamic;
import com.syvivik.database.TblPrimarySale;
import com.syvivik.domain.service.primary.PrimarySaleTransaction;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.webservice.apimodel.SavedDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TblPrimaryDynamicDao extends BaseDao<TblPrimaryDynamic> {

    private static final String TAG = "TblPrimaryDynamicDao";
    private static final String TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE = "tbl_primary_dynamic_fields_value";

    private static final String _ID = "_id";
    private static final String FIELD_ID = "field_id";
    private static final String PRIMARY_ID = "primary_id";
    private static final String PROJECT_ID = "project_id";
    private static final String FIELD_VALUE = "field_value";
    private static final String FIELD_LABEL = "field_label";
    private static final String CREATED_DATE = "created_Date";
    private static final String SENT_FLAG = "sent_status_flag";
    private static final String MODULE_TYPE = "type";

    /**
     * created_Date holds digits with the date first: fetchUnsentData reads its first eight digits
     * as the date, and several queries compare it with the current date string followed by six
     * zeros.
     */
    public static final String CREATE_TABLE_DYNAMIC_FIELDS_VALUE_QUERY ="create table if not exists " +
            TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE
            + "(" + _ID            +" integer primary key autoincrement, "
            + FIELD_ID             +" integer not null, "
            + PRIMARY_ID           +" integer not null, "
            + FIELD_VALUE          +" text not null, "
            + FIELD_LABEL          +" text not null, "
            + CREATED_DATE         +" long not null, "
            + PROJECT_ID           +" integer not null, "
            + MODULE_TYPE          +" integer not null, "
            + SENT_FLAG            +" integer not null);";


    public TblPrimaryDynamicDao(Context context) {
        super(context);
    }

    public TblPrimaryDynamicDao() {
    }


    /**
     * Inserts one row with the object's own sent flag and type; nothing is checked for an existing
     * row with the same key.
     */
    public void insertMasterLocal(TblPrimaryDynamic tblDynamicPrimaryFieldsValue) {
        insert(TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE, tblDynamicPrimaryFieldsValue);
    }

    /**
     * Removes every row, sent or not, for all projects.
     */
    public void deleteMastLocal(){
        objDatabase.DeleteAllRecord(TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE);
    }



    /**
     * The object's id is not written, so _id is always assigned by autoincrement.
     */
    private void insert(String TABLE_NAME, TblPrimaryDynamic tblDynamicPrimaryFieldsValue) {
        ContentValues cv = new ContentValues();
        cv.put(FIELD_ID, tblDynamicPrimaryFieldsValue.getFieldId());
        cv.put(FIELD_LABEL, tblDynamicPrimaryFieldsValue.getFieldLabel());
        cv.put(FIELD_VALUE, tblDynamicPrimaryFieldsValue.getFieldValue());
        cv.put(PRIMARY_ID, tblDynamicPrimaryFieldsValue.getPrimaryId());
        cv.put(PROJECT_ID, tblDynamicPrimaryFieldsValue.getProjectId());
        cv.put(CREATED_DATE, tblDynamicPrimaryFieldsValue.getCreatedDate());
        cv.put(SENT_FLAG, tblDynamicPrimaryFieldsValue.getSentFlag());
        cv.put(MODULE_TYPE, tblDynamicPrimaryFieldsValue.getType());
        objDatabase.WriteSingleRecord(cv, TABLE_NAME);
    }


    public List<TblPrimaryDynamic> fetchUnsentData() {
        List<TblPrimaryDynamic> tblDynamicPrimaryFieldsValueList = new ArrayList<>();
        // Maps project id to a deactivation date string. With a null map, or a project that has no
        // entry, all of that project's rows are kept.
        HashMap<Integer,String> hashMapProjectDeActiveStatus = new TblActiveInactiveDao().fetchProjectActiveStatus();
        long technicalDate;
        String sql = "SELECT * FROM "+TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE+" " +
                "WHERE "+SENT_FLAG+"=0  " +
                " AND ("+PROJECT_ID+"="+ CurrentUserDetails.getProjectId()+" OR 0="+CurrentUserDetails.getProjectId()+");";
        Cursor cursor = objDatabase.execRawQuery(sql);
        // The finally block closes the cursor even when a parse or column lookup throws.
        try {
        if (cursor.getCount() > 0) {
            do {
                technicalDate = cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE));
                // The created date needs at least eight digits, or substring throws; the prefix is
                // parsed as a long for the comparison below.
                String technicalDateWithoutTime = String.valueOf(technicalDate).substring(0, 8);

                // Rows created after the project's deactivation date are dropped instead of sent
                if(hashMapProjectDeActiveStatus!=null && hashMapProjectDeActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)))!=null && Long.valueOf(technicalDateWithoutTime) > DateUtil.convertToLongDateMonthYear(hashMapProjectDeActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))))){
                    // The row is deleted by _id and also left out of the list, so it cannot be
                    // picked up on a later call.
                    objDatabase.DeleteSingleRecord(_ID, cursor.getLong(cursor.getColumnIndexOrThrow(_ID)), TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE);
                }else {
                    TblPrimaryDynamic tblPrimaryDynamic = new TblPrimaryDynamic();
                    tblPrimaryDynamic.setPrimaryId(cursor.getInt(cursor.getColumnIndexOrThrow(PRIMARY_ID)));
                    tblPrimaryDynamic.setFieldId(cursor.getInt(cursor.getColumnIndexOrThrow(FIELD_ID)));
                    tblPrimaryDynamic.setFieldLabel(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_LABEL)));
                    tblPrimaryDynamic.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
                    tblPrimaryDynamic.setFieldValue(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE)));
                    tblPrimaryDynamic.setId(cursor.getInt(cursor.getColumnIndexOrThrow(_ID)));
                    tblPrimaryDynamic.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                    tblPrimaryDynamic.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
                    tblPrimaryDynamic.setType(cursor.getInt(cursor.getColumnIndexOrThrow(MODULE_TYPE)));
                    tblDynamicPrimaryFieldsValueList.add(tblPrimaryDynamic);
                }
            } while (cursor.moveToNext());
        }
        } finally {
            cursor.close();
        }
        return tblDynamicPrimaryFieldsValueList;
    }

    /**
     * Returns only unsent rows for one primary record, built through dynamicFields.
     */
    public List<TblPrimaryDynamic> getDynamicFieldListByUnitId(long primaryId) {

        String sql = "SELECT * FROM "+TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE+" " +
                "WHERE "+SENT_FLAG+"=0  " +
                " AND ("+PROJECT_ID+"="+ CurrentUserDetails.getProjectId()+" OR 0="+CurrentUserDetails.getProjectId()+") " +
                " AND "+PRIMARY_ID+" = "+primaryId+" ;";
        return dynamicFields(sql);
    }

    /**
     * Returns rows of one type and primary record created from today onwards, whether sent or
     * unsent.
     */
    public List<TblPrimaryDynamic> getCustomFieldsBySecondarySale(long primaryId, int type, int projectId, int sentStatusFlag) {

        Log.e(TAG, "getCustomFieldsBySecondarySale: "+primaryId );

        String sql = "SELECT * FROM "+TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE+" " +
                "WHERE  " +
                " ("+PROJECT_ID+"="+ CurrentUserDetails.getProjectId()+" OR 0="+CurrentUserDetails.getProjectId()+") " +
                " AND "+CREATED_DATE+" >= "+DateUtil.getCurrntDate()+"000000 " +
                " AND "+MODULE_TYPE+"= "+type+" " +
                " AND "+PRIMARY_ID+" = "+primaryId+" ;";

        return dynamicFields(sql);
    }

    /**
     * Builds one TblPrimaryDynamic per result row of any query on this table; returns an empty
     * list when nothing matches.
     */
    private List<TblPrimaryDynamic> dynamicFields(String sql){
        List<TblPrimaryDynamic> tblDynamicPrimaryFieldsValueList = new ArrayList<>();
        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            do {
                TblPrimaryDynamic tblPrimaryDynamic = new TblPrimaryDynamic();
                tblPrimaryDynamic.setPrimaryId(cursor.getInt(cursor.getColumnIndexOrThrow(PRIMARY_ID)));
                tblPrimaryDynamic.setFieldId(cursor.getInt(cursor.getColumnIndexOrThrow(FIELD_ID)));
                tblPrimaryDynamic.setFieldLabel(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_LABEL)));
                tblPrimaryDynamic.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
                tblPrimaryDynamic.setFieldValue(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE)));
                tblPrimaryDynamic.setId(cursor.getInt(cursor.getColumnIndexOrThrow(_ID)));
                tblPrimaryDynamic.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                tblPrimaryDynamic.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));
                tblPrimaryDynamic.setType(cursor.getInt(cursor.getColumnIndexOrThrow(MODULE_TYPE)));
                tblDynamicPrimaryFieldsValueList.add(tblPrimaryDynamic);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tblDynamicPrimaryFieldsValueList;
    }

    /**
     * Maps field id to value for one primary record, across all sent states and types. When two
     * rows share a field id, the one read last wins, and with no ORDER BY that order is not fixed.
     */
    public Map<Integer, String> getDynamicFieldListByEachUnitId(long primaryId) {

        Map<Integer, String> dynamicFieldsList = new HashMap<>();

        String sql = "SELECT * FROM "+TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE+" " +
                "WHERE  " +
                " ("+PROJECT_ID+"="+ CurrentUserDetails.getProjectId()+" OR 0="+CurrentUserDetails.getProjectId()+") " +
                " AND "+PRIMARY_ID+" = "+primaryId+" ;";

        Cursor cursor = objDatabase.execRawQuery(sql);

        if (cursor.getCount() > 0) {
            do {
                dynamicFieldsList.put(cursor.getInt(cursor.getColumnIndexOrThrow(FIELD_ID)), cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return dynamicFieldsList;
    }

    //Flag updation for saved dynamic field data
    public void updateUploadedLocal(long id) {
        // Marks a single row, found by _id, as uploaded.
        ContentValues cv = new ContentValues();
        cv.put(SENT_FLAG,1);
        objDatabase.UpdateSingleRecord(id,_ID,cv,TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE);
    }


    //Update the values of an existing dynamic field record
    public void updateCurrentDateRecored(TblPrimaryDynamic tblPrimaryDynamic) {
        // Overwrites value, type, primary id, project, created date and sent flag of the row with
        // the object's id; field_id and field_label stay as stored.
        ContentValues cv = new ContentValues();
        cv.put(FIELD_VALUE,tblPrimaryDynamic.getFieldValue());
        cv.put(MODULE_TYPE,tblPrimaryDynamic.getType());
        cv.put(PRIMARY_ID,tblPrimaryDynamic.getPrimaryId());
        cv.put(PROJECT_ID,tblPrimaryDynamic.getProjectId());
        cv.put(CREATED_DATE,tblPrimaryDynamic.getCreatedDate());
        cv.put(SENT_FLAG,tblPrimaryDynamic.getSentFlag());
        objDatabase.UpdateSingleRecord(tblPrimaryDynamic.getId(),_ID,cv,TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE);
    }

    public void insertServerData(TblPrimaryDynamic tblPrimaryDynamic){
        // Example: a current date string D gives the bound D followed by 000000, parsed as a long.
        // Every row of this primary id and project with a created date at or above that bound is
        // deleted, whatever its field id, and then the single given row is inserted.
        long currentDate = Long.parseLong(DateUtil.getCurrntDate()+"000000");
        String sql = "DELETE FROM "+TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE+
                " WHERE "+PRIMARY_ID+" = "+tblPrimaryDynamic.getPrimaryId()+" "+
                " AND "+CREATED_DATE+" >= "+currentDate+" "+
                " AND "+PROJECT_ID+" = "+tblPrimaryDynamic.getProjectId()+";";
        objDatabase.executeUpdate(sql);
        insert(TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE, tblPrimaryDynamic);
    }

    public void insertMasterLocal(List<TblPrimaryDynamic> tblPrimaryDynamics, TblPrimarySale tblPrimarySale) {

        // Finds the local primary-sale row id for the sale's distributor and SKU; every field
        // value in the list is tied to that id.
        int primaryId = new TblPrimarySaleDao().getId(new SavedDataModel(tblPrimarySale.getDistributorId(), tblPrimarySale.getSkuId(), 0,0));
        if(tblPrimaryDynamics!=null) {
            for (TblPrimaryDynamic tblPrimaryDynamic : tblPrimaryDynamics) {
                tblPrimaryDynamic.setPrimaryId(primaryId);
                // Server values are stored as already sent, so fetchUnsentData does not pick them
                // up for upload.
                tblPrimaryDynamic.setSentFlag(1);
                // A SKU id of -5 selects the header type; any other SKU id uses the primary-sale
                // type.
                if(tblPrimarySale.getSkuId() == -5)
                    tblPrimaryDynamic.setType(DynamicFieldTypeForScreen.PRIMARY_SALE_HEADER.getFieldTypeValue());
                else
                tblPrimaryDynamic.setType(DynamicFieldTypeForScreen.PRIMARY_SALE.getFieldTypeValue());
                tblPrimaryDynamic.setFieldLabel("");
                // The created date is copied from the sale, so queries that filter by today follow
                // the sale's date, not the time of insertion.
                tblPrimaryDynamic.setCreatedDate(tblPrimarySale.getCreatedDate());
                insertMasterLocal(tblPrimaryDynamic);
            }
        }
    }

    /**
     * Marks every row of this primary id as sent, across all projects and types.
     */
    public void updateAllDynamicFieldsById(int primaryId) {
        String sql = "UPDATE " + TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE + " SET " +
                SENT_FLAG + " = 1 WHERE "+PRIMARY_ID+" = " + primaryId + ";";
        objDatabase.executeUpdate(sql);
    }

    /**
     * Upserts one row per dynamic field of the transaction. An existing row with the same project,
     * type, field id and primary id is updated; otherwise a new row is inserted. Either way the
     * sent flag becomes 0 and the created date becomes now, so edited values are queued for upload
     * again.
     */
    public void insertUpdate(PrimarySaleTransaction primarySaleTransaction, int primaryId, DynamicFieldTypeForScreen dynamicFieldTypeForScreen, int projectId){
        for (TblDynamicFieldAttribute tblDynamicFieldAttribute : primarySaleTransaction.getDynamicFiledForSku()) {
            TblPrimaryDynamic tblPrimaryDynamic = new TblPrimaryDynamic();
            tblPrimaryDynamic.setCreatedDate(DateUtil.getCurrentDateWithTime());
            tblPrimaryDynamic.setFieldId(tblDynamicFieldAttribute.getFieldId());
            tblPrimaryDynamic.setFieldLabel(tblDynamicFieldAttribute.getFieldLabel());
            tblPrimaryDynamic.setFieldValue(tblDynamicFieldAttribute.getFieldValue());
            // The stored project comes from CurrentUserDetails, while the lookup below uses the
            // projectId argument.
            tblPrimaryDynamic.setProjectId(CurrentUserDetails.getProjectId());
            tblPrimaryDynamic.setPrimaryId(primaryId);
            tblPrimaryDynamic.setSentFlag(0);
            tblPrimaryDynamic.setType(dynamicFieldTypeForScreen.getFieldTypeValue());

            String sql = "SELECT * FROM "+TABLE_PRIMARY_DYNAMIC_FIELDS_VALUE+" " +
                    "WHERE "+PROJECT_ID+"="+projectId+" " +
                    "AND "+MODULE_TYPE+"="+dynamicFieldTypeForScreen.getFieldTypeValue()+" " +
                    "AND "+FIELD_ID+" = "+ tblDynamicFieldAttribute.getFieldId()+" " +
                    "AND " +PRIMARY_ID+" = "+primaryId+" ;";
            Cursor cursor = objDatabase.execRawQuery(sql);
            if(cursor.getCount()==0){
                insertMasterLocal(tblPrimaryDynamic);
            }else{
                // If several rows match, only the first one returned is updated.
                cursor.moveToFirst();
                tblPrimaryDynamic.setId(cursor.getLong(cursor.getColumnIndexOrThrow(_ID)));
                tblPrimaryDynamic.setSentFlag(0);
                updateCurrentDateRecored(tblPrimaryDynamic);
            }
            cursor.close();
        }
    }

    public void deleteSyncedPrimarySaleDynamicFieldData(){
        // Deletes only sent rows whose field id appears in tbl_dynamic_fields with
        // custom_field_flag equal to the primary-sale or primary-sale-header type value; unsent
        // rows remain for upload.
        objDatabase.getWritableDB().execSQL("delete from tbl_primary_dynamic_fields_value where sent_status_flag = 1 and field_id in " +
                "(select field_id from tbl_dynamic_fields where custom_field_flag IN("+DynamicFieldTypeForScreen.PRIMARY_SALE.getFieldTypeValue()+", "+DynamicFieldTypeForScreen.PRIMARY_SALE_HEADER.getFieldTypeValue()+")) ");
    }
}
