/*
 * Stores quotations in tbl_quotation and their product lines in tbl_quotation_product, through
 * TblQuotationProductDao, linked only by quotation number. The synced column splits the rows into
 * two groups. insertList replaces the synced (1) rows of the current user and project. Unsynced
 * (0) rows are written with their products by insertRow, read back with products attached by
 * fetchQuotationsList, summarised by listOfUnSyncedData and removed with their products by
 * deleteSentData. getContentValues and cursorToObjectType must both name the same columns as the
 * create statement.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.QuotationOffline;
import com.syvivik.database.model.QuotationProductOffline;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.webservice.apimodel.quotationMgmt.request.QuotationProductRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * TblQuotationDao
 * This class is used to handle the database related actions for the tbl_quotation info like insert, select, delete row
 */

public class TblQuotationDao extends BaseDao<QuotationOffline> {

    private static final String TAG = TblQuotationDao.class.getSimpleName();
    private static final String TABLE_QUOTATION = "tbl_quotation";
    private static final String ID = "id";
    private static final String USER_ID = "user_id";
    private static final String PROJECT_ID = "project_id";
    /**
     * 0 marks the rows that listOfUnSyncedData counts and the only kind deleteSentData removes; 1
     * marks the rows insertList clears before re-inserting.
     */
    private static final String SYNCED = "synced";
    private final static String USER_EMAIL = "user_email";
    private final static String CREATED_DATE = "created_date";
    private final static String QUOTATION_NO = "quotation_number";
    private final static String CUST_NAME = "customer_name";
    private final static String COMP_NAME = "company_name";
    private final static String REGION = "region";
    private final static String PERIOD_SUPPLY = "period_supply";
    private final static String PAYMENT_TERMS = "payment_terms";
    private final static String VALIDITY = "validity";

    //SQL create tbl_quotation.
    public static final String CREATE_TABLE_QUOTATION = "create table " + TABLE_QUOTATION
            + "(" + ID + " integer primary key, "
            + USER_ID + " integer not null, "
            + PROJECT_ID + " integer not null, "
            + SYNCED + " integer not null default 0, "
            + USER_EMAIL + " text, "
            + CREATED_DATE + " text, "
            + QUOTATION_NO + " text, "
            + CUST_NAME + " text, "
            + COMP_NAME + " text, "
            + REGION + " text, "
            + PERIOD_SUPPLY + " text, "
            + PAYMENT_TERMS + " text, "
            + VALIDITY + " text); ";

    public TblQuotationDao(Context context) {
        super(context);
    }

    public TblQuotationDao() { }

    /**
     * Writes one quotation row, but first writes each product as its own tbl_quotation_product
     * row. Products are written only when the list is non-empty and the quotation's synced flag is
     * 0, so a null list, an empty list or a synced quotation writes the header row alone.
     */
    public void insertRow (QuotationOffline quotationOffline, List<QuotationProductRequest> quotationproductRequestList) {
        // if values received, insert quotation products in local
        if (quotationproductRequestList != null && quotationproductRequestList.size() > 0 && quotationOffline.getSynced() == 0) {
            TblQuotationProductDao tblQuotationProductDao = new TblQuotationProductDao();
            for (int i = 0; i < quotationproductRequestList.size(); i++) {
                // Each request is copied field by field into a line carrying the parent's
                // quotation number, the only key later used to find or delete these lines.
                QuotationProductOffline quotationProductOffline = new QuotationProductOffline(quotationproductRequestList.get(i).getProductId(), quotationproductRequestList.get(i).getDestination(), quotationproductRequestList.get(i).getProductName(), quotationproductRequestList.get(i).getPackaging(), quotationproductRequestList.get(i).getPrice(), quotationproductRequestList.get(i).getQty(), quotationOffline.getQuotationNumber());
                tblQuotationProductDao.insertRow(quotationProductOffline);
            }
        }

        // inserting quotation local
        ContentValues contentValues = getContentValues(quotationOffline);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_QUOTATION);
    }

    /**
     * Refreshes the current user and project: synced (1) rows are deleted, then each item is
     * inserted with a null product list, so no product rows are written here. Unsynced rows
     * survive the refresh, and an item that itself has synced 0 is added beside them, not merged.
     * An empty list only clears the synced rows.
     */
    public void insertList(List<QuotationOffline> quotationOfflineList) {
        deleteAllQuotationList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        for (int i = 0; i < quotationOfflineList.size(); i++) {
            insertRow(quotationOfflineList.get(i), null);
        }
    }

    /**
     * Leaves out id so SQLite's integer primary key assigns it, which means any id already on the
     * object is ignored; synced is written as given and decides how the row is treated later.
     */
    private ContentValues getContentValues(QuotationOffline quotationOffline) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, quotationOffline.getUserId());
        values.put(PROJECT_ID, quotationOffline.getProjectId());
        values.put(SYNCED, quotationOffline.getSynced());
        values.put(USER_EMAIL, quotationOffline.getUserEmail());
        values.put(CREATED_DATE, quotationOffline.getCreatedDate());
        values.put(QUOTATION_NO, quotationOffline.getQuotationNumber());
        values.put(CUST_NAME, quotationOffline.getCustName());
        values.put(COMP_NAME, quotationOffline.getCompName());
        values.put(REGION, quotationOffline.getRegion());
        values.put(PERIOD_SUPPLY, quotationOffline.getPeriodSupply());
        values.put(PAYMENT_TERMS, quotationOffline.getPaymentTerms());
        values.put(VALIDITY, quotationOffline.getValidity());
        return values;
    }

    @Override
    protected QuotationOffline cursorToObjectType(Cursor cursor) {
        QuotationOffline quotationOffline = new QuotationOffline();
        quotationOffline.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        quotationOffline.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        quotationOffline.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        quotationOffline.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow(SYNCED)));
        quotationOffline.setUserEmail(cursor.getString(cursor.getColumnIndexOrThrow(USER_EMAIL)));
        quotationOffline.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        quotationOffline.setQuotationNumber(cursor.getString(cursor.getColumnIndexOrThrow(QUOTATION_NO)));
        quotationOffline.setCustName(cursor.getString(cursor.getColumnIndexOrThrow(CUST_NAME)));
        quotationOffline.setCompName(cursor.getString(cursor.getColumnIndexOrThrow(COMP_NAME)));
        quotationOffline.setRegion(cursor.getString(cursor.getColumnIndexOrThrow(REGION)));
        quotationOffline.setPeriodSupply(cursor.getString(cursor.getColumnIndexOrThrow(PERIOD_SUPPLY)));
        quotationOffline.setPaymentTerms(cursor.getString(cursor.getColumnIndexOrThrow(PAYMENT_TERMS)));
        quotationOffline.setValidity(cursor.getString(cursor.getColumnIndexOrThrow(VALIDITY)));
        return quotationOffline;
    }


    /**
     * Returns one user's quotations with the given synced flag, each carrying its product lines. A
     * projectId of 0 drops the project filter: (7, 0, 0) returns every unsynced row of user 7
     * across all projects, while (7, 3, 0) returns only those of project 3.
     */
    public List<QuotationOffline> fetchQuotationsList(int userId, int projectId, int synced) {
        List<QuotationOffline> quotationProductList = new LinkedList<QuotationOffline>();
        String selectQuery = "";
        if(projectId == 0){
            selectQuery = "SELECT * FROM " + TABLE_QUOTATION + " WHERE " + USER_ID + " = " + userId + " AND " + SYNCED + " = " + synced + ";";
        }else {
            selectQuery = "SELECT * FROM " + TABLE_QUOTATION + " WHERE " + USER_ID + " = " + userId + " AND " + PROJECT_ID + " = " + projectId + " AND " + SYNCED + " = " + synced + ";";
        }
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        // The do-while reads the current row before the first moveToNext, so the cursor is
        // expected to arrive on its first row; getCount keeps an empty result from being read.
        if (cursor.getCount() > 0) {
            do {
                quotationProductList.add(cursorToObjectType(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // One product query runs per quotation, matched only by number, so two quotations sharing
        // a number receive the same lines.
        if(quotationProductList.size() > 0 ) {
            TblQuotationProductDao tblQuotationProductDao = new TblQuotationProductDao();
            for (int i = 0; i < quotationProductList.size(); i++) {
                quotationProductList.get(i).setQuotationProductOfflineList(tblQuotationProductDao.fetchUnsentQuotationsList(quotationProductList.get(i).getQuotationNumber()));
            }
        }
        return quotationProductList;
    }

    /**
     * Builds one detail per unsynced quotation of the current user and project (all of the user's
     * projects when the current project id is 0). Each detail holds the created date parsed as
     * yyyy-MM-dd, store id -1 and store count 0. Returns null, not an empty list, when there is
     * nothing, so callers must null-check.
     */
    public List<UnsyncedDataDetail> listOfUnSyncedData() {
        List<UnsyncedDataDetail> listOfUnSyncedData = new LinkedList<UnsyncedDataDetail>();
        List<QuotationOffline> unsyncedQuotationList = fetchQuotationsList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), 0);
        if (unsyncedQuotationList != null && unsyncedQuotationList.size() != 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            for (int i=0; i<unsyncedQuotationList.size(); i++) {
                UnsyncedDataDetail unsyncedDataDetail = new UnsyncedDataDetail();
                try {
                    unsyncedDataDetail.setDate(dateFormat.parse(unsyncedQuotationList.get(i).getCreatedDate()));
                    unsyncedDataDetail.setStoreId(-1L);
                    unsyncedDataDetail.setStoreIdCount(0);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
                listOfUnSyncedData.add(unsyncedDataDetail);
            }
        }
        if (listOfUnSyncedData.size() == 0) {
            return null;
        }
        return listOfUnSyncedData;
    }

    /**
     * Removes one unsynced quotation of the given user and project by number, then every product
     * row with that number. The product delete has no user, project or synced filter, so lines of
     * any other quotation sharing the number go too. The number is quote-escaped: A'1 is written
     * as 'A''1'.
     */
    public void deleteSentData(int userId, int projectId, String quotationNo) {
        String deleteQuery = "DELETE FROM " + TABLE_QUOTATION + " WHERE " + USER_ID + " = " + userId + " AND " + PROJECT_ID + " = " + projectId + " AND " + QUOTATION_NO + " = " + "'" + TblQuotationProductDao.escapeQuotes(quotationNo) + "'" + " AND " + SYNCED + " = 0;";
        Cursor cursor = objDatabase.execRawQuery(deleteQuery);
        cursor.close();
        TblQuotationProductDao tblQuotationProductDao = new TblQuotationProductDao();
        tblQuotationProductDao.deleteSentData(quotationNo);
    }

    /**
     * Only synced (1) rows of the given user and project go; product rows are left untouched.
     */
    private void deleteAllQuotationList(int userId, int projectId) {
        String deleteQuery = "DELETE FROM " + TABLE_QUOTATION + " WHERE " + USER_ID + " = " + userId + " AND " + PROJECT_ID + " = " + projectId + " AND " + SYNCED + " = 1;";
        Cursor cursor = objDatabase.execRawQuery(deleteQuery);
        cursor.close();
    }
}
