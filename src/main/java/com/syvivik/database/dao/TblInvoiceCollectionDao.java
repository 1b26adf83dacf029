/*
 * Records invoice collections, keyed by project, store, distributor and invoice id, with amounts,
 * payment details, GPS data and two flags, online_flag and sent_status_flag. fetchUnsentData
 * selects for upload the rows that have both flags at 0. updateUploadedLocal then sets both flags
 * to 1, and deleteRecord clears rows whose sent flag is 1. updateAmount puts a row back into the
 * unsent state. The existence check, the unsent fetch and the online list scope rows to the user
 * and project held in CurrentUserDetails. The unsent fetch also purges whole projects using the
 * active-status map from TblActiveInactiveDao.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.InvoiceResponseModel;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TblInvoiceCollectionDao extends BaseDao<InvoiceResponseModel> {

    private static final String TAG = "TblInvoiceCollectionDao";
    private static final String TBL_INVOICE_COLLECTION = "tbl_invoice_collection";
    private static final String USER_ID = "user_id";
    private static final String PROJECT_ID = "project_id";
    private static final String STORE_ID = "store_id";
    private static final String DISTRIBUTOR_ID = "distributor_id";
    private static final String PLAN_ID = "plan_id";
    private static final String INVOICE_ID = "invoice_id";
    private static final String INVOICE_NUMBER = "invoice_number";
    private static final String INVOICE_DATE = "invoice_date";
    private static final String CREATED_DATE = "created_Date";
    private static final String DATE = "date";
    private static final String PAYMENT_MODE = "payment_mode";
    private static final String CHEQUE_NUMBER = "cheque_number";
    private static final String CHEQUE_DATE = "cheque_date";
    private static final String AMOUNT = "amount";
    private static final String AMOUNT_RECEIVED = "amount_received";
    private static final String AMOUNT_OUTSTANDING = "amount_outstanding";
    private static final String GPS_LOCATION = "gps_location";
    private static final String GPS_ACCURACY = "gps_accuracy";
    private static final String SENT_FLAG = "sent_status_flag";
    private static final String ONLINE_FLAG = "online_flag";

    /**
     * The composite primary key allows one row per project, store, distributor and invoice id, so
     * a second row with the same four values breaks the key. user_id is not part of the key.
     */
    public static final String CREATE_TABLE_INVOICE_COLLECTION = "CREATE TABLE IF NOT EXISTS " + TBL_INVOICE_COLLECTION +
            " ( " + USER_ID + " INTEGER NOT NULL " +
            ",project_id INTEGER NOT NULL " +
            ",store_id INTEGER NOT NULL " +
            ",distributor_id INTEGER NOT NULL " +
            ",plan_id integer not null, " +
            INVOICE_ID + " INTEGER NOT NULL " +
            "," + INVOICE_NUMBER + " INTEGER NOT NULL " +
            "," + INVOICE_DATE + " LONG " +
            ",amount DOUBLE NOT NULL " +
            ",amount_received DOUBLE NOT NULL " +
            ",amount_outstanding DOUBLE NOT NULL " +
            "," + CREATED_DATE + " LONG NOT NULL, " +
            DATE + " LONG NOT NULL, " +
            PAYMENT_MODE + " TEXT, " +
            CHEQUE_NUMBER + " TEXT, " +
            CHEQUE_DATE + " LONG, gps_location TEXT " +
            ",gps_accuracy FLOAT NOT NULL " +
            ",online_flag" + " INTEGER NOT NULL," +
            "sent_status_flag" + " INTEGER NOT NULL" +
            ",PRIMARY KEY (project_id,store_id,distributor_id,invoice_id)" +
            ")";

    /**
     * Takes user_id from CurrentUserDetails rather than from the model, stores the model's
     * transaction timestamp in invoice_date, and copies both flags as the model carries them. The
     * row id that WriteSingleRecord returns is dropped.
     */
    public void insertRecords(InvoiceResponseModel invoiceResponseModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, CurrentUserDetails.getUserId());
        contentValues.put(PROJECT_ID, invoiceResponseModel.getProjectId());
        contentValues.put(STORE_ID, invoiceResponseModel.getStoreId());
        contentValues.put(DISTRIBUTOR_ID, invoiceResponseModel.getDistributorId());
        contentValues.put(PLAN_ID, invoiceResponseModel.getPlanId());
        contentValues.put(INVOICE_ID, invoiceResponseModel.getInvoiceId());
        contentValues.put(INVOICE_NUMBER, invoiceResponseModel.getInvoiceNumber());
        contentValues.put(INVOICE_DATE, invoiceResponseModel.getTransactionTimestamp());
        contentValues.put(AMOUNT, invoiceResponseModel.getAmount());
        contentValues.put(AMOUNT_RECEIVED, invoiceResponseModel.getAmountReceived());
        contentValues.put(AMOUNT_OUTSTANDING, invoiceResponseModel.getOutstandingAmount());
        contentValues.put(PAYMENT_MODE, invoiceResponseModel.getModeOfPayment());
        contentValues.put(CHEQUE_NUMBER, invoiceResponseModel.getChequeNumber());
        contentValues.put(CHEQUE_DATE, invoiceResponseModel.getChequeDate());
        contentValues.put(CREATED_DATE, invoiceResponseModel.getCreatedDate());
        contentValues.put(DATE, invoiceResponseModel.getDate());
        contentValues.put(GPS_LOCATION, invoiceResponseModel.getGpsLocation());
        contentValues.put(GPS_ACCURACY, invoiceResponseModel.getGpsAccuracy());
        contentValues.put(ONLINE_FLAG, invoiceResponseModel.getIsOnlineFlag());
        contentValues.put(SENT_FLAG, invoiceResponseModel.getSentFlag());
        objDatabase.WriteSingleRecord(contentValues, TBL_INVOICE_COLLECTION);
    }

    /**
     * Removes every row whose sent flag is 1, for all users and projects, and leaves rows that are
     * still waiting for upload.
     */
    public void deleteRecord() {
        String strDeleteQuery = "DELETE FROM " + TBL_INVOICE_COLLECTION + " WHERE " +
                SENT_FLAG + " = " + 1 + ";";
        objDatabase.executeUpdate(strDeleteQuery);
    }

    /**
     * Matches on invoice id alone, so rows with that id are removed under any project, store or
     * user.
     */
    public void deleteRecordOnId(long invoiceId) {
        objDatabase.executeUpdate("DELETE FROM " + TBL_INVOICE_COLLECTION + " WHERE " + INVOICE_ID + " = " + invoiceId + ";");
    }

    /**
     * Setting both flags to 1 takes the invoice out of the fetchUnsentData selection and makes it
     * a target for deleteRecord.
     */
    public void updateUploadedLocal(long invoiceId) {
        ContentValues values = new ContentValues();
        values.put(SENT_FLAG, 1);
        values.put(ONLINE_FLAG, 1);
        objDatabase.UpdateSingleRecord(invoiceId, INVOICE_ID, values, TBL_INVOICE_COLLECTION);
    }

    /**
     * The clause "store_id = storeId OR 0 = storeId" turns a storeId of 0 into a match on any
     * store. For example, storeId 0 with distributor 5 and invoice 9 is found if any store of the
     * current user and project holds that distributor and invoice.
     */
    public boolean isRecordExists(long storeId, int distributorId, long invoiceId) {
        boolean isFound = false;
        StringBuilder sbQueryCond = new StringBuilder(
                " WHERE " + USER_ID + " = " + CurrentUserDetails.getUserId() +
                        " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                        " AND " + DISTRIBUTOR_ID + " = " + distributorId +
                        " AND " + INVOICE_ID + " = " + invoiceId
        );
        String sbQuery = "SELECT * FROM " + TBL_INVOICE_COLLECTION + sbQueryCond + " AND (" + STORE_ID + "=" + storeId + " OR 0=" + storeId + ") ";
        Cursor cursor = objDatabase.execRawQuery(sbQuery);
        // Only the row count is needed, so the cursor is closed before the count is tested.
        int cnt = cursor.getCount();
        cursor.close();
        if (cnt > 0) {
            isFound = true;
        }

        return isFound;
    }

    /**
     * Delegates to BaseDao with this table's created-date and sent-flag columns.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        return super.fetchUnsentDataDetail(TBL_INVOICE_COLLECTION, CREATED_DATE, SENT_FLAG);
    }

    /**
     * Selects rows of the current user whose online and sent flags are both 0 and whose store id
     * is above 0. A current project id of 0 widens the project clause to every project.
     */
    public List<InvoiceResponseModel> fetchUnsentData() {
        List<InvoiceResponseModel> invoiceResponseModel = new ArrayList<>();
        TblActiveInactiveDao objTblActiveInactiveDao = new TblActiveInactiveDao();
        // Maps a project id to a date string, which DateUtil.convertToLongDateMonthYear turns into
        // the long compared with each row's date column.
        HashMap<Integer, String> map = objTblActiveInactiveDao.fetchProjectActiveStatus();
        String strSelectQuery = "SELECT * FROM " + TBL_INVOICE_COLLECTION + " WHERE " + USER_ID + " = "+ CurrentUserDetails.getUserId() + " AND (" + PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId()
                + ") AND " + ONLINE_FLAG + " = " + 0 + " AND " + STORE_ID + " > 0" + " AND " + SENT_FLAG + " = " + 0 +" ;";
        Cursor cursor = objDatabase.execRawQuery(strSelectQuery);
        // Rows are read before moveToNext, so the cursor must start on its first row.
        if (cursor.getCount() > 0) {
            do {
                // If the row's project has an entry in the active-status map and the row's date is
                // later than that entry, that project's rows are deleted and this row is
                // not returned.
                if (map != null && map.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))) != null && (cursor.getLong(cursor.getColumnIndexOrThrow(DATE)) > DateUtil.convertToLongDateMonthYear(map.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)))))) {
                    // Rows of the same project that were already added to the list stay in it;
                    // only the current row is left out.
                    deleteAllRecordsForSpecificProject(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                } else {
                    // Kept rows are converted one by one and returned in cursor order.
                    InvoiceResponseModel objInvoiceResponseModel = convertCursorToFulfilledData(cursor);
                    invoiceResponseModel.add(objInvoiceResponseModel);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return invoiceResponseModel;
    }

    /**
     * Fills the upload fields only: amount and outstanding amount are not set. Device name and app
     * version come from Gac.getInstance(), not from the row.
     */
    private InvoiceResponseModel convertCursorToFulfilledData(Cursor cursor) {
        InvoiceResponseModel objInvoiceResponseModel = new InvoiceResponseModel();
        objInvoiceResponseModel.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        objInvoiceResponseModel.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        objInvoiceResponseModel.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
        objInvoiceResponseModel.setDistributorId(cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
        objInvoiceResponseModel.setInvoiceId(cursor.getInt(cursor.getColumnIndexOrThrow(INVOICE_ID)));
        objInvoiceResponseModel.setInvoiceNumber(cursor.getInt(cursor.getColumnIndexOrThrow(INVOICE_NUMBER)));
        objInvoiceResponseModel.setTransactionTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(INVOICE_DATE)));
        objInvoiceResponseModel.setAmountReceived(cursor.getDouble(cursor.getColumnIndexOrThrow(AMOUNT_RECEIVED)));
        objInvoiceResponseModel.setModeOfPayment(cursor.getInt(cursor.getColumnIndexOrThrow(PAYMENT_MODE)));
        objInvoiceResponseModel.setChequeNumber(cursor.getInt(cursor.getColumnIndexOrThrow(CHEQUE_NUMBER)));
        objInvoiceResponseModel.setChequeDate(cursor.getLong(cursor.getColumnIndexOrThrow(CHEQUE_DATE)));
        objInvoiceResponseModel.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        objInvoiceResponseModel.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS_LOCATION)));
        objInvoiceResponseModel.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(GPS_ACCURACY)));
        objInvoiceResponseModel.setDeviceName(Gac.getInstance().deviceName());
        objInvoiceResponseModel.setAppVersion(Gac.getInstance().appVersion());
        return objInvoiceResponseModel;
    }

    /**
     * Writes the new received and outstanding amounts and the payment details into the SQL text,
     * and resets both flags to 0 so fetchUnsentData picks up the edited invoice again. The WHERE
     * clause matches invoice id only, across every project, store and user.
     */
    public void updateAmount(InvoiceResponseModel objInvoiceResponseModel) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UPDATE " + TBL_INVOICE_COLLECTION + " SET ").
                append(SENT_FLAG + " = " + 0).
                append(", " + ONLINE_FLAG + " = " + 0).
                append(", " + AMOUNT_RECEIVED + " = " + objInvoiceResponseModel.getAmountReceived()).
                append(", " + AMOUNT_OUTSTANDING + " = " + objInvoiceResponseModel.getOutstandingAmount()).
                append(", " + CHEQUE_DATE + " = " + objInvoiceResponseModel.getChequeDate()).
                append(", " + CHEQUE_NUMBER + " = " + objInvoiceResponseModel.getChequeNumber()).
                append(", " + PAYMENT_MODE + " = " + objInvoiceResponseModel.getModeOfPayment()).
                append(" WHERE " + INVOICE_ID + " = " + objInvoiceResponseModel.getInvoiceId() + ";");
        objDatabase.executeUpdate(stringBuilder.toString());
    }

    /**
     * A storeId of 0 returns every store of the current user and project. Only the invoice ids,
     * timestamp and amount fields are filled in.
     */
    public List<InvoiceResponseModel> getOnlineListData(int storeId) {
        List<InvoiceResponseModel> dataList = new ArrayList<>();
        StringBuilder sbQueryCond = new StringBuilder(
                " WHERE " + USER_ID + " = " + CurrentUserDetails.getUserId() +
                        " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
        );
        // The IN list holds just this one id.
        String sbQuery = "SELECT * FROM " + TBL_INVOICE_COLLECTION + sbQueryCond + " AND (" + STORE_ID + " IN (" + storeId + ") OR 0=" + storeId + ");";
        Cursor cursor = objDatabase.execRawQuery(sbQuery);
        if (cursor.getCount() > 0) {
            do {
                InvoiceResponseModel invoiceResponseModel = new InvoiceResponseModel();
                invoiceResponseModel.invoiceId = cursor.getInt(cursor.getColumnIndexOrThrow(INVOICE_ID));
                invoiceResponseModel.invoiceNumber = cursor.getInt(cursor.getColumnIndexOrThrow(INVOICE_NUMBER));
                invoiceResponseModel.transactionTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow(INVOICE_DATE));
                invoiceResponseModel.amount = cursor.getDouble(cursor.getColumnIndexOrThrow(AMOUNT));
                invoiceResponseModel.amountReceived = cursor.getDouble(cursor.getColumnIndexOrThrow(AMOUNT_RECEIVED));
                invoiceResponseModel.outstandingAmount = cursor.getDouble(cursor.getColumnIndexOrThrow(AMOUNT_OUTSTANDING));
                dataList.add(invoiceResponseModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    /**
     * Moves every row of one project from oldStoreId to newStoreId, for all users and flag states.
     * If a row under the new store id already has the same distributor and invoice, the update
     * collides with the primary key.
     */
    public void updateStoreId(int projectId, int oldStoreId, int newStoreId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UPDATE " + TBL_INVOICE_COLLECTION + " SET ").
                append(STORE_ID + " = " + newStoreId).
                append(" WHERE " + STORE_ID + " = " + oldStoreId).
                append(" AND " + PROJECT_ID + " = " + projectId);
        String str = stringBuilder.toString();
        objDatabase.executeUpdate(str);
    }

    /**
     * Removes every row of the project whatever its user or flags, including rows that have not
     * been sent yet.
     */
    private void deleteAllRecordsForSpecificProject(int projectId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Delete from " + TBL_INVOICE_COLLECTION + " WHERE " + PROJECT_ID + " = " + projectId + ";");
        objDatabase.executeUpdate(stringBuilder.toString());
    }
}
