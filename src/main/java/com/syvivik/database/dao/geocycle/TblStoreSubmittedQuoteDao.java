/*
 * Keeps a local copy of quotes already submitted for stores: their approval levels, action count,
 * date and status, each linked to its answers in the quote-answer table. insertData is the sync
 * entry point. It first deletes the given quote ids from both tables, then writes each quote's
 * answers followed by the quote row, so a re-sent quote replaces its old copy instead of
 * duplicating it. The other methods read or patch single columns by store id or quote id, using
 * SQL built by string concatenation.
 */
package com.syvivik.database.dao.geocycle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.WQFandQuotation.QuoteListData;

import java.util.ArrayList;
import java.util.List;

public class TblStoreSubmittedQuoteDao extends BaseDao<QuoteListData> {

    private static final String ID = "id";
    public static final String QUOTE_ID = "quote_id";
    public static final String APPROVAL = "q_approval";
    public static final String L1_APPROVAL = "L1_approval";
    public static final String L2_APPROVAL = "L2_approval";
    public static final String L3_APPROVAL = "L3_approval";
    public static final String STORE_ID = "store_id";
    public static final String ACTIONS = "q_actions";
    public static final String DATE = "date";
    public static final String QUOTE_STATUS = "q_status";
    public static final String TABLE_SUBMITTED_WQF_QUOTE = "table_submitted_wqf_quote";

    /**
     * The approval columns are declared integer but are read as strings and compared with
     * 'Rejected'. SQLite's type affinity keeps non-numeric text as text in an integer column, so
     * word statuses survive.
     */
    public static final String CREATE_TABLE_STORE_WQF_QUOTATION_MAPPING = "create table " + TABLE_SUBMITTED_WQF_QUOTE +
            "(" +
            QUOTE_ID + " integer not null, " +
            APPROVAL + " integer, " +
            L1_APPROVAL + " integer, " +
            L2_APPROVAL + " integer, " +
            L3_APPROVAL + " integer, " +
            STORE_ID + " integer not null, " +
            ACTIONS + " integer default 0, " +
            DATE + " text, " +
            QUOTE_STATUS + " integer default 0" +
            "); ";


    private TblStoreSubmittedQuoteDao(Context context) {
        super(context);
    }

    public TblStoreSubmittedQuoteDao() {
        super();
    }

    /**
     * submittedQuoteIDs is pasted raw into the IN clause and must be a comma-separated id list
     * such as "3,7". The deletes run even when list is null or empty, so passing ids with no list
     * just clears those quotes and their answers.
     */
    public void insertData(List<QuoteListData> list, String submittedQuoteIDs) {
        String command = "DELETE from " + TABLE_SUBMITTED_WQF_QUOTE + " WHERE " + QUOTE_ID + " IN (" + submittedQuoteIDs + ");";
        objDatabase.executeUpdate(command);
        // Answers are cleared for the same ids so the re-insert below does not stack a second set
        // of answers onto each quote.
        new TblQuoteAnswerDao().deleteData(submittedQuoteIDs);
        if (list != null) {
            if (list.size() > 0) {
                insertList(list);
            }
        }
    }

    private void insertList(List<QuoteListData> list) {
        for (int i = 0; i < list.size(); i++) {
            insertRow(list.get(i));
        }
    }

    public void insertRow(QuoteListData data) {

        // Answers are written before the quote row, and TblQuoteAnswerDao.insertData stamps this
        // quote's id onto each answer.
        new TblQuoteAnswerDao().insertData(data.getWqfQuoteId(), data.getResponseData());//added all responses of 1 quote
        ContentValues cv = getContentValues(data);
        objDatabase.WriteOrThrowSingleRecord(cv, TABLE_SUBMITTED_WQF_QUOTE);
    }

    private ContentValues getContentValues(QuoteListData data) {
        ContentValues cValues = new ContentValues();
        cValues.put(QUOTE_ID, data.getWqfQuoteId());
        cValues.put(APPROVAL, data.getApprovalStatus());
        cValues.put(L1_APPROVAL, data.getL1ApprovalStatus());
        cValues.put(L2_APPROVAL, data.getL2ApprovalStatus());
        cValues.put(L3_APPROVAL, data.getL3ApprovalStatus());
        cValues.put(ACTIONS, data.getActions());
        cValues.put(DATE, data.getDated());
        // The status column is filled from isActive; isActiveQuoteRejectedForTheStore treats the
        // value 1 as an active quote.
        cValues.put(QUOTE_STATUS, data.getIsActive());
        cValues.put(STORE_ID, data.getStoreID());
        return cValues;
    }


    /**
     * Maps one cursor row back to a QuoteListData, including store id, with the approval levels
     * read as strings.
     */
    @Override
    protected QuoteListData cursorToObjectType(Cursor c) {
        QuoteListData data = new QuoteListData();
        data.setWqfQuoteId(c.getInt(c.getColumnIndexOrThrow(QUOTE_ID)));
        data.setApprovalStatus(c.getString(c.getColumnIndexOrThrow(APPROVAL)));
        data.setL1ApprovalStatus(c.getString(c.getColumnIndexOrThrow(L1_APPROVAL)));
        data.setL2ApprovalStatus(c.getString(c.getColumnIndexOrThrow(L2_APPROVAL)));
        data.setL3ApprovalStatus(c.getString(c.getColumnIndexOrThrow(L3_APPROVAL)));
        data.setIsActive(c.getInt(c.getColumnIndexOrThrow(QUOTE_STATUS)));
        data.setDated(c.getString(c.getColumnIndexOrThrow(DATE)));
        data.setActions(c.getInt(c.getColumnIndexOrThrow(ACTIONS)));
        data.setStoreID(c.getInt(c.getColumnIndexOrThrow(STORE_ID)));

        return data;
    }


    public void deleteData() {
        String command = "DELETE from " + TABLE_SUBMITTED_WQF_QUOTE + ";";
        objDatabase.executeUpdate(command);
    }

    /**
     * Only the last row read decides the result. With rows whose quote ids are 5 then 8, the loop
     * ends holding 8 and returns true. A store with no rows keeps quoteId at 0 and returns false.
     */
    public boolean isQuoteSubmittedForStore(int storeId) {
        boolean isSubmitted = false;
        int quoteId = 0;
        String command = "SELECT " + QUOTE_ID + " from " + TABLE_SUBMITTED_WQF_QUOTE + " WHERE " + STORE_ID + " = " + storeId + " ;";
        Cursor cur = objDatabase.execRawQuery(command);
        if (cur.getCount() > 0) {
            do {
                quoteId = cur.getInt(cur.getColumnIndexOrThrow(QUOTE_ID));

            } while (cur.moveToNext());
        }
        cur.close();
        if (quoteId != 0) {
            isSubmitted = true;
        }
        return isSubmitted;
    }

    public boolean isActiveQuoteRejectedForTheStore(int storeId) {
        boolean isSubmitted = false;
        int quoteId = 0;
        // This matches only rows whose status is 1 and whose overall approval text is exactly
        // 'Rejected', because SQLite compares text case-sensitively by default.
        String command = "SELECT " + QUOTE_ID + " from " + TABLE_SUBMITTED_WQF_QUOTE + " WHERE " + QUOTE_STATUS + " = 1 AND  " + APPROVAL + " = 'Rejected' AND " + STORE_ID + " = " + storeId + " ;";
        Cursor cur = objDatabase.execRawQuery(command);
        if (cur.getCount() > 0) {
            do {
                quoteId = cur.getInt(cur.getColumnIndexOrThrow(QUOTE_ID));

            } while (cur.moveToNext());
        }
        cur.close();
        if (quoteId != 0) {
            isSubmitted = true;
        }
        return isSubmitted;
    }

    public void updateStoreId(int storeId) {
        // Only rows still holding store id 0 are reassigned; rows already tied to a store keep
        // their id.
        String commands = "UPDATE " + TABLE_SUBMITTED_WQF_QUOTE + " SET " + STORE_ID + " = " + storeId + " WHERE " + STORE_ID + " = 0;";
        objDatabase.execRawQuery(commands).close();
    }

    public void updateApprovalStatus(int quoteId, String approvalStatus) {
        // single quotes are doubled so the value stays inside the SQL string literal
        String escaped = approvalStatus == null ? null : approvalStatus.replace("'", "''");
        // A null status is concatenated as the four letters null, so the column stores the text
        // 'null' rather than SQL NULL.
        String commands = "UPDATE " + TABLE_SUBMITTED_WQF_QUOTE + " SET " + APPROVAL + " = '" + escaped + "' WHERE " + QUOTE_ID + " = " + quoteId + ";";
        objDatabase.execRawQuery(commands).close();
    }

    public void updateActions(int quoteId, int num) {
        String commands = "UPDATE " + TABLE_SUBMITTED_WQF_QUOTE + " SET " + ACTIONS + " = " + num + " WHERE " + QUOTE_ID + " = " + quoteId + ";";
        objDatabase.execRawQuery(commands);
    }

    public List<QuoteListData> fetchAllList(int store_id) {
        List<QuoteListData> mainList = new ArrayList<QuoteListData>();
        // Results come highest quote id first. Unlike cursorToObjectType, this does not copy the
        // store id onto the results.
        String command = "SELECT * FROM " + TABLE_SUBMITTED_WQF_QUOTE + " WHERE " + STORE_ID + " = " + store_id + " ORDER BY " + QUOTE_ID + " desc;";
        Cursor cur = objDatabase.execRawQuery(command);
        if (cur.getCount() > 0) {
            do {
                QuoteListData data = new QuoteListData();
                data.setWqfQuoteId(cur.getInt(cur.getColumnIndexOrThrow(QUOTE_ID)));
                data.setDated(cur.getString(cur.getColumnIndexOrThrow(DATE)));
                data.setL1ApprovalStatus(cur.getString(cur.getColumnIndexOrThrow(L1_APPROVAL)));
                data.setL2ApprovalStatus(cur.getString(cur.getColumnIndexOrThrow(L2_APPROVAL)));
                data.setL3ApprovalStatus(cur.getString(cur.getColumnIndexOrThrow(L3_APPROVAL)));
                data.setApprovalStatus(cur.getString(cur.getColumnIndexOrThrow(APPROVAL)));
                data.setIsActive(cur.getInt(cur.getColumnIndexOrThrow(QUOTE_STATUS)));
                data.setActions(cur.getInt(cur.getColumnIndexOrThrow(ACTIONS)));
                mainList.add(data);
            } while (cur.moveToNext());
        }
        cur.close();
        return mainList;
    }

}
