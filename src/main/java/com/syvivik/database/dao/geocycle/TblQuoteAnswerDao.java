/*
 * Stores the answers given to a quote's questions, one row per answer, keyed by quote id and
 * sequence id. insertData stamps every item of an answer list with the given quote id and writes
 * each item as its own row. fetchAllList reads back the rows for one quote, and deleteData drops
 * the rows for a comma-separated set of quotes. TblStoreSubmittedQuoteDao calls insertData and
 * deleteData when it replaces stored quotes.
 */
package com.syvivik.database.dao.geocycle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFQuoteAnswerData;

import java.util.ArrayList;
import java.util.List;

public class TblQuoteAnswerDao extends BaseDao<WQFQuoteAnswerData> {

    private static final String ID = "id";
    public static final String QUOTE_ID = "quote_id";
    public static final String SEQUENCE_ID = "sequence_id";
    public static final String ANSWER = "answer";

    public static final String TABLE_QUOTE_ANSWER = "table_quote_answer";

    /**
     * The table has no key or unique constraint, so inserting the same list again without deleting
     * first stores each quote and sequence pair twice.
     */
    public static final String CREATE_TABLE_QUOTE_ANSWER = "create table " + TABLE_QUOTE_ANSWER +
            "(" +
            QUOTE_ID + " integer not null, " +
            ANSWER + " text, " +
            SEQUENCE_ID + " integer not null" + "); ";

    private TblQuoteAnswerDao(Context context) {
        super(context);
    }

    public TblQuoteAnswerDao() {
        super();
    }

    /**
     * A null or empty list writes nothing. Otherwise each element's own quote id is overwritten
     * with quoteID before the row is saved.
     */
    public void insertData(int quoteID, List<WQFQuoteAnswerData> sequenceID) {
        if (sequenceID != null) {
            if (sequenceID.size() > 0) {
                insertList(quoteID, sequenceID);
            }
        }
    }

    private void insertList(int quoteID, List<WQFQuoteAnswerData> list) {
        for (int i = 0; i < list.size(); i++) {
            // This mutates the caller's objects, so after the call they all report quoteID.
            list.get(i).setQuoteId(quoteID);
            insertRow(list.get(i));
        }
    }

    public void insertRow(WQFQuoteAnswerData data) {
        ContentValues cv = getContentValues(data);
        objDatabase.WriteOrThrowSingleRecord(cv, TABLE_QUOTE_ANSWER);
    }

    private ContentValues getContentValues(WQFQuoteAnswerData data) {
        ContentValues cValues = new ContentValues();
        cValues.put(QUOTE_ID, data.getQuoteId());
        cValues.put(SEQUENCE_ID, data.getsequenceId());
        cValues.put(ANSWER, data.getUserResponse());
        return cValues;
    }


    @Override
    protected WQFQuoteAnswerData cursorToObjectType(Cursor c) {
        WQFQuoteAnswerData data = new WQFQuoteAnswerData();
        data.setQuoteId(c.getInt(c.getColumnIndexOrThrow(QUOTE_ID)));
        data.setsequenceId(c.getInt(c.getColumnIndexOrThrow(SEQUENCE_ID)));
        data.setUserResponse(c.getString(c.getColumnIndexOrThrow(ANSWER)));
        return data;
    }

    /**
     * quoteIds goes into the IN clause as raw text, so it must already be a comma-separated list
     * of ids. For example "3,7" yields DELETE ... WHERE quote_id IN (3,7); and removes the answers
     * of both quotes.
     */
    public void deleteData(String quoteIds) {
        String command = "DELETE from " + TABLE_QUOTE_ANSWER + " WHERE " + QUOTE_ID + " IN (" + quoteIds + ");";
        objDatabase.executeUpdate(command);
    }

    public List<WQFQuoteAnswerData> fetchAllList(int quoteId) {
        List<WQFQuoteAnswerData> mainList = new ArrayList<WQFQuoteAnswerData>();
        String command = "SELECT * FROM " + TABLE_QUOTE_ANSWER + " WHERE " + QUOTE_ID + " = " + quoteId + ";";
        Cursor cur = objDatabase.execRawQuery(command);
        // The column mapping here matches cursorToObjectType, so a column change needs both places
        // updated. No rows gives an empty list, and without ORDER BY the row order is whatever the
        // query returns.
        if (cur.getCount() > 0) {
            do {
                WQFQuoteAnswerData data = new WQFQuoteAnswerData();
                data.setQuoteId(cur.getInt(cur.getColumnIndexOrThrow(QUOTE_ID)));
                data.setsequenceId(cur.getInt(cur.getColumnIndexOrThrow(SEQUENCE_ID)));
                data.setUserResponse(cur.getString(cur.getColumnIndexOrThrow(ANSWER)));
                mainList.add(data);
            } while (cur.moveToNext());
        }
        cur.close();
        return mainList;
    }
}
