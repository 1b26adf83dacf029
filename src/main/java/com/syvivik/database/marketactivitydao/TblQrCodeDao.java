/*
 * Keeps QR codes per activity, each with a status, so a scanned code can be checked and marked
 * locally. updateData replaces the whole table. updateDataFromApprovalScreen only adds codes for
 * activities not yet stored and tags them with a module flag, which
 * deleteApprovalActivityModuleData later uses to remove rows whose flag is 1. validateQRCode
 * accepts a code only while its status is 0, modifyQRCodeStatus changes that status, and
 * resetQRCodeStatus sets it back to 0 for codes used as answers in one store activity.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.QRCodeOffline;

import java.util.List;

public class TblQrCodeDao extends BaseDao<QRCodeOffline>{

    /* Table Name */
    private static final String TABLE_QR_CODE = "table_qr_code";

    /* Column of the table */
    private static final String QR_ID = "qr_id";
    private static final String QR_ACTIVITY_ID = "activity_id";
    private static final String QR_CODE_STATUS = "qr_code_status";
    private static final String QR_CODE_DATA = "qr_code_data";
    private static final String FROM_ACTIVITY_APPROVAL_MODULE = "from_activity_approval_module";

    /* Create Table Query - table_qr_code*/
    public static final String CREATE_TABLE_QR_CODE = "create table "
            +TABLE_QR_CODE+"("+
            QR_ID+" integer primary key, "+
            QR_ACTIVITY_ID+" long not null, "+
            QR_CODE_STATUS+" integer not null default 0, "+
            FROM_ACTIVITY_APPROVAL_MODULE+" integer, "+
            QR_CODE_DATA+" text not null); ";

    private static final String TAG = "TblQrCodeDao";

    public TblQrCodeDao(Context context){
        super(context);
    }

    public TblQrCodeDao(){   }

    /* Delete local data */
    public void deleteLocal(){
        objDatabase.DeleteAllRecord(TABLE_QR_CODE);
    }

    /* Update data */
    public void updateData(List<QRCodeOffline> qrCodeList){
        deleteLocal();
        /* Insert QR codes */
        if(qrCodeList != null && qrCodeList.size() > 0){
            insertList(qrCodeList);
        }
    }

    /* Update data */
    public void updateDataFromApprovalScreen(List<QRCodeOffline> qrCodeList, int fromActivityApprovalModule){
        /* Insert QR codes */
        if(qrCodeList != null && qrCodeList.size() > 0){
            insertListFromApprovalScreen(qrCodeList, fromActivityApprovalModule);
        }
    }

    private void insertList(List<QRCodeOffline> arrayList){

        for(int i=0; i<arrayList.size(); i++){

            // Rows from a full refresh get flag 0, so deleteApprovalActivityModuleData, which
            // deletes flag 1, leaves them in place.
            insertRow(arrayList.get(i), 0);

        }
    }

    /* Insert only QR codes whose activity doesn't exist in the database yet */
    private void insertListFromApprovalScreen(List<QRCodeOffline> arrayList, int fromActivityApprovalModule){
        // Existence is checked for every item before any insert, so two new items with the same
        // activity id are both inserted. Checking inside the insert loop would skip the second
        // one.
        boolean[] existed = new boolean[arrayList.size()];
        for(int i=0; i<arrayList.size(); i++){
            existed[i] = isRowExist(TABLE_QR_CODE, QR_ACTIVITY_ID, arrayList.get(i).getActivityId());
        }
        for(int i=0; i<arrayList.size(); i++){
            if(!existed[i]){
                insertRow(arrayList.get(i), fromActivityApprovalModule);
            }
        }
    }

    private void insertRow(QRCodeOffline item, int fromActivityApprovalModule){

        ContentValues contentValues = getContentValues(item, fromActivityApprovalModule);
        objDatabase.WriteOrThrowSingleRecord(contentValues,TABLE_QR_CODE);

    }

    /**
     * qr_id is never put; as an integer primary key, SQLite assigns it as the rowid on insert. The
     * module flag comes from the caller, so deleteApprovalActivityModuleData only removes
     * approval-screen rows when the caller passed 1.
     */
    private ContentValues getContentValues(QRCodeOffline item, int fromActivityApprovalModule){
        ContentValues contentValues = new ContentValues();

        contentValues.put(QR_ACTIVITY_ID, item.getActivityId());
        contentValues.put(QR_CODE_DATA, item.getQrCode());
        contentValues.put(QR_CODE_STATUS, item.getStatus());
        contentValues.put(FROM_ACTIVITY_APPROVAL_MODULE, fromActivityApprovalModule);
        return contentValues;
    }

    public boolean validateQRCode(long activityID, String qrCode){
        boolean bln = false;
        // A code matches only for the given activity and only while its status is 0. Once
        // modifyQRCodeStatus sets a non-zero status, the same code fails until it is reset.
        String query = "SELECT * from "+TABLE_QR_CODE+" where "
                +QR_ACTIVITY_ID+" = "+activityID
                +" AND "+QR_CODE_DATA+" = "+DatabaseUtils.sqlEscapeString(String.valueOf(qrCode))
                +" AND "+QR_CODE_STATUS+" = 0;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if(cursor.getCount() > 0){
            bln=true;
        }
        cursor.close();
        return bln;
    }

    public void modifyQRCodeStatus(long activityID, String qrCode, int status){
        // The WHERE clause matches on the code text alone, so every row holding that code gets the
        // new status, whatever its activity.
        String query = "UPDATE "+TABLE_QR_CODE+" SET "
                +QR_CODE_STATUS+" = "+status+" WHERE "+QR_CODE_DATA+" = "
                +DatabaseUtils.sqlEscapeString(String.valueOf(qrCode))+";";
        objDatabase.execRawQuery(query).close();
    }

    /* Reset QR Code status */
    public void resetQRCodeStatus(long localStoreActivityId, long storeActivityId){

        // Finds codes by joining stored activity answers to QR codes on the answer text, limited
        // to one store activity and its local id, with null and empty answers left out. Each match
        // is set back to status 0 so validateQRCode accepts it again. 0 is passed as the activity
        // because the update matches on the code alone.
        String query = "SELECT QR.qr_code_data FROM table_complete_actvity CA " +
                " INNER JOIN table_qr_code QR ON CA.answer_id = QR.qr_code_data " +
                " WHERE CA.store_acivity_id = " + storeActivityId +
                " and CA.local_store_acivity_id = " + localStoreActivityId +
                " AND CA.answer_id IS NOT NULL AND CA.answer_id != '';";

        Cursor cursor = objDatabase.execRawQuery(query);
        if(cursor.getCount() > 0){
            do{
                modifyQRCodeStatus(0l, cursor.getString(cursor.getColumnIndexOrThrow(QR_CODE_DATA)),0);

            }while(cursor.moveToNext());
        }
        cursor.close();
    }

    @Override
    protected QRCodeOffline cursorToObjectType(Cursor cursor) {
        QRCodeOffline qrCodeManagement=new QRCodeOffline();
        qrCodeManagement.setId(cursor.getInt(cursor.getColumnIndexOrThrow(QR_ID)));
        qrCodeManagement.setActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(QR_ACTIVITY_ID)));
        qrCodeManagement.setQrCode(cursor.getString(cursor.getColumnIndexOrThrow(QR_CODE_DATA)));
        qrCodeManagement.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(QR_CODE_STATUS)));
        return qrCodeManagement;
    }

    /* Delete QR codes inserted from the activity approval module */
    public void deleteApprovalActivityModuleData(){
        String qrCodeQuery = "DELETE FROM "+TABLE_QR_CODE+" WHERE "+FROM_ACTIVITY_APPROVAL_MODULE
                +" = 1;";
        objDatabase.execRawQuery(qrCodeQuery).close();
    }
}
