/*
 * Keeps quotation summaries per user and project in tbl_quotation_list, with no sync flag and no
 * product lines. insertList replaces the rows of the current user and project wholesale, deleting
 * before inserting. fetchQuotationList reads rows back for an exact user and project pair.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.QuotationOfflineListData;
import com.syvivik.edge.CurrentUserDetails;

import java.util.LinkedList;
import java.util.List;

/**
 * TblQuotationListDao
 * This class is used to handle the database related actions for the tbl_quotation_list info like insert, select, delete row
 */

public class TblQuotationListDao extends BaseDao<QuotationOfflineListData> {

    private static final String TAG = TblQuotationDao.class.getSimpleName();
    private static final String TABLE_QUOTATION_LIST = "tbl_quotation_list";
    private static final String ID = "id";
    private static final String USER_ID = "user_id";
    private static final String PROJECT_ID = "project_id";
    private final static String CREATED_DATE = "created_date";
    private final static String QUOTATION_NO = "quotation_number";
    private final static String CUST_NAME = "customer_name";
    private final static String COMP_NAME = "company_name";

    //SQL create tbl_quotation_list.
    public static final String CREATE_TABLE_QUOTATION_LIST = "create table " + TABLE_QUOTATION_LIST
            + "(" + ID + " integer primary key, "
            + USER_ID + " integer not null, "
            + PROJECT_ID + " integer not null, "
            + CREATED_DATE + " text, "
            + QUOTATION_NO + " text, "
            + CUST_NAME + " text, "
            + COMP_NAME + " text); ";

    public TblQuotationListDao(Context context) {
        super(context);
    }

    public TblQuotationListDao() {
    }

    /**
     * Replaces the rows of the user and project taken from CurrentUserDetails, and an empty list
     * just clears them. The clear does not look at the userId and projectId the items carry, so an
     * item stored with a different project falls outside the set the next call removes.
     */
    public void insertList(List<QuotationOfflineListData> quotationOfflineListDataList) {
        deleteAllList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        for (int i = 0; i < quotationOfflineListDataList.size(); i++) {
            insertRow(quotationOfflineListDataList.get(i));
        }
    }

    /**
     * id is not written, so SQLite's integer primary key assigns a new one for each insert, and
     * inserting the same summary twice stores two rows.
     */
    private void insertRow(QuotationOfflineListData quotationOfflineListData) {
        ContentValues contentValues = getContentValues(quotationOfflineListData);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_QUOTATION_LIST);
    }

    private ContentValues getContentValues(QuotationOfflineListData quotationOfflineListData) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, quotationOfflineListData.getUserId());
        values.put(PROJECT_ID, quotationOfflineListData.getProjectId());
        values.put(CREATED_DATE, quotationOfflineListData.getCreatedDate());
        values.put(QUOTATION_NO, quotationOfflineListData.getQuotationNumber());
        values.put(CUST_NAME, quotationOfflineListData.getCustName());
        values.put(COMP_NAME, quotationOfflineListData.getCompName());
        return values;
    }

    @Override
    protected QuotationOfflineListData cursorToObjectType(Cursor cursor) {
        QuotationOfflineListData quotationOfflineListData = new QuotationOfflineListData();
        quotationOfflineListData.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        quotationOfflineListData.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        quotationOfflineListData.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        quotationOfflineListData.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        quotationOfflineListData.setQuotationNumber(cursor.getString(cursor.getColumnIndexOrThrow(QUOTATION_NO)));
        quotationOfflineListData.setCustName(cursor.getString(cursor.getColumnIndexOrThrow(CUST_NAME)));
        quotationOfflineListData.setCompName(cursor.getString(cursor.getColumnIndexOrThrow(COMP_NAME)));
        return quotationOfflineListData;
    }


    /**
     * Matches user and project exactly. Unlike TblQuotationDao.fetchQuotationsList, a projectId of
     * 0 is no wildcard and finds only rows stored with project 0. Returns an empty list, never
     * null, when nothing matches.
     */
    public List<QuotationOfflineListData> fetchQuotationList(int userId, int projectId) {
        List<QuotationOfflineListData> quotationList = new LinkedList<QuotationOfflineListData>();
        String selectQuery = "SELECT * FROM " + TABLE_QUOTATION_LIST + " WHERE "
                + USER_ID + " = " + userId + " AND "
                + PROJECT_ID + " = " + projectId + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        // The do-while reads the current row first, so the cursor is expected to arrive on its
        // first row; getCount guards the empty case.
        if (cursor.getCount() > 0) {
            do {
                quotationList.add(cursorToObjectType(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quotationList;
    }

    /**
     * No sync condition applies because this table has no sync column; every row of the pair is
     * removed.
     */
    private void deleteAllList(int userId, int projectId) {
        String deleteQuery = "DELETE FROM " + TABLE_QUOTATION_LIST + " WHERE " + USER_ID + " = " + userId + " AND " + PROJECT_ID + " = " + projectId + ";";
        Cursor cursor = objDatabase.execRawQuery(deleteQuery);
        cursor.close();
    }
}
