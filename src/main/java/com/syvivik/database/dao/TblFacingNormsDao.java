/*
 * Keeps a local table of facing norm values, one row per record, holding project, store and SKU
 * ids and codes, a norm value and a validity range. Records reach the table in one of two ways.
 * The list insert adds every record as given. insertUpdateDelete first removes the stored rows
 * with the same project, store and SKU, then adds back only the active records. Both list methods
 * return true when any single insert returned -1. Clearing the whole table and clearing one store
 * are separate calls.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblFacingNorms;

import java.util.List;

public class TblFacingNormsDao extends BaseDao<TblFacingNorms>{
    public static final String TABLE_FACING_NORMS = "tbl_facing_norms";
    private static final String ID = "_id";
    public static final String PROJECT_ID = "project_id";
    private static final String STORE_CODE = "store_code";
    private static final String STORE_ID = "store_id";
    private static final String SKU_ID = "sku_id";
    private static final String SKU_CODE = "sku_code";
    private static final String FACING_NORM_VALUE = "facing_norm_value";
    private static final String VALID_FROM = "valid_from";
    private static final String VALID_TILL = "valid_till";

    public static final String CREATE_TABLE_FACING_NORMS_QUERY = "create table if not exists " + TABLE_FACING_NORMS + "(" + ID + " integer primary key autoincrement, " +
            PROJECT_ID + " integer not null, " + STORE_ID + " integer not null, " + STORE_CODE + " integer not null, " +
            SKU_ID + " integer not null, " + SKU_CODE + " integer not null, " + FACING_NORM_VALUE + " integer not null, " +
            VALID_FROM + " text not null, " + VALID_TILL + " text );";

    public TblFacingNormsDao(Context context) {
        super(context);
    }

    /**
     * Returns the row id from WriteSingleRecord; the list methods treat -1 as a failed insert.
     */
    private long insertFacingNormLocal(TblFacingNorms objRecord){
        ContentValues values = getContentValues(objRecord);

        return objDatabase.WriteSingleRecord(values, TABLE_FACING_NORMS);
    }
    /**
     * Maps every column except _id, which the table fills by autoincrement; valid_till is the only
     * data column the table allows to be null.
     */
    private ContentValues getContentValues(TblFacingNorms record) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, record.getProjectId());
        values.put(STORE_CODE, record.getStoreCode());
        values.put(STORE_ID, record.getStoreId());
        values.put(SKU_ID, record.getSkuId());
        values.put(SKU_CODE, record.getSkuCode());
        values.put(FACING_NORM_VALUE, record.getFacingNormValue());
        values.put(VALID_FROM, record.getValidFrom());
        values.put(VALID_TILL, record.getValidTill());
        return values;
    }

    public void deleteMastLocal(){
        objDatabase.DeleteAllRecord(TABLE_FACING_NORMS);
    }

    /**
     * Adds every record whatever its active value and keeps going after a failure. The result is
     * true if at least one insert failed, and false for an empty list.
     */
    public boolean insertFacingNormLocal(List<TblFacingNorms> lstTblFacingNorms){
        boolean isFailed = false;
        for(TblFacingNorms record : lstTblFacingNorms){
            if(insertFacingNormLocal(record) == -1){
                isFailed = true;
            }
        }

        return isFailed;
    }


    public boolean insertUpdateDelete(List<TblFacingNorms> lstTblFacingNorms) {
        boolean isFailed = false;
        for(TblFacingNorms objFacingNorm : lstTblFacingNorms){
            // The delete runs for each record just before its insert. So if two records share a
            // store, project and SKU, only the later one survives, and an inactive record only
            // removes its row.
            objDatabase.executeUpdate("DELETE from " + TABLE_FACING_NORMS + " where " + STORE_ID + " = " + objFacingNorm.getStoreId() + " AND " +PROJECT_ID + " = " +objFacingNorm.getProjectId() + " AND " + SKU_ID + " = " + objFacingNorm.getSkuId() + ";");
            if(objFacingNorm.getActive() == 1){
                if(insertFacingNormLocal(objFacingNorm) == -1){
                    isFailed = true;
                }
            }
        }
        return isFailed;
    }

    /**
     * Removes all norms of one store in one project, across every SKU.
     */
    public void deleteStoreLocal(int storeId, int projectId) {
        objDatabase.executeUpdate("DELETE from " + TABLE_FACING_NORMS + " where " + STORE_ID + " = " + storeId +  " AND " +PROJECT_ID + " = " +projectId + ";");
    }

    public TblFacingNormsDao() {
    }
}
