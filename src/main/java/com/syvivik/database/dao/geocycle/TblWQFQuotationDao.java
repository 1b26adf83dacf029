/*
 * Stores the questions of a quotation form and lets callers read and patch them. Each question
 * holds a label, possible values, mandatory flag, answer, question type, editable flag, store,
 * category, quote id and tab type. Rows are loaded in bulk through insertData, updateData or
 * updateAllData, and updateAllData wipes the table first. After loading, most single-column
 * updates address a question by its sequence number, while the category, editable and store
 * updates change groups of rows. fetchList shows one category sorted by sequence, so rows inserted
 * with category 0 only show up under another category after updateCategoryID assigns it by tab
 * type.
 */
package com.syvivik.database.dao.geocycle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;

import java.util.ArrayList;
import java.util.List;

public class TblWQFQuotationDao extends BaseDao<WQFandQuotationData> {

    private static final String ID = "id";
    private static final String LABEL = "label";
    private static final String CAT_ID = "category_id";
    private static final String SEQUENCE = "sequence";
    private static final String POSSIBLE_VALUES = "possibleValues";
    private static final String MANDATORY_FLAG = "mandatoryFlag";
    private static final String TAB_TYPE = "tabType";
    private static final String QUOTE_ID = "quote_id";
    private static final String STORE_ID = "store_id";
    private static final String ANSWER = "answer";
    private static final String QS_TYPE = "qs_type";
    private static final String IS_EDITABLE = "isEditable";
    private static final String TABLE_WQF_QUOTATION = "tbl_wqf_quotation_data";

    /**
     * There is no primary key, and id and sequence are plain columns. Inserting a list twice
     * duplicates questions, and every update that filters on sequence then changes all copies.
     * Answer defaults to the empty string, and category and quote id default to 0.
     */
    public static final String CREATE_TABLE_WQF_QUOTATION = "create table " + TABLE_WQF_QUOTATION +
            "(" +
            ID + " integer not null, " +
            LABEL + " text, " +
            SEQUENCE + " integer not null, " +
            POSSIBLE_VALUES + " text, " +
            MANDATORY_FLAG + " integer, " +
            ANSWER + " text default '', " +
            QS_TYPE + " integer default 0, " +
            IS_EDITABLE + " integer default 0, " +
            STORE_ID + " integer, " +
            CAT_ID + " integer default 0, " +
            QUOTE_ID + " integer default 0, " +
            TAB_TYPE + " text" + "); ";

    public TblWQFQuotationDao(Context context) {
        super(context);
    }

    public TblWQFQuotationDao() {
        super();
    }

    /**
     * Writes one row per element in list order; all three bulk loaders share this.
     */
    private void insertList(List<WQFandQuotationData> list) {
        for (int i = 0; i < list.size(); i++) {
            insertRow(list.get(i));
        }
    }


    private void insertRow(WQFandQuotationData data) {
        ContentValues cv = getContentValues(data);
        objDatabase.WriteOrThrowSingleRecord(cv, TABLE_WQF_QUOTATION);
    }

    /**
     * Writes one question row exactly as insertRow does, for callers outside this class.
     */
    public void insertWasteDetails(WQFandQuotationData data) {
        ContentValues cv = getContentValues(data);
        objDatabase.WriteOrThrowSingleRecord(cv, TABLE_WQF_QUOTATION);
    }

    /**
     * Every column is written, including id and sequence, so the caller supplies the sequence
     * number that later updates match on.
     */
    private ContentValues getContentValues(WQFandQuotationData data) {
        ContentValues cValues = new ContentValues();
        cValues.put(ID, data.getId());
        cValues.put(LABEL, data.getLabel());
        cValues.put(POSSIBLE_VALUES, data.getPossibleValues());
        cValues.put(MANDATORY_FLAG, data.getMandatoryFlag());
        cValues.put(TAB_TYPE, data.getTabType());
        cValues.put(SEQUENCE, data.getSequence());
        cValues.put(ANSWER, data.getAnswer());
        cValues.put(QS_TYPE, data.getQuesType());
        cValues.put(IS_EDITABLE, data.getIsEditable());
        cValues.put(STORE_ID, data.getStoreId());
        cValues.put(CAT_ID, data.getCategoryId());
        cValues.put(QUOTE_ID, data.getQuoteId());
        return cValues;
    }


    /**
     * Maps every column, including the store id that fetchList and fetchAllList leave unset.
     */
    @Override
    protected WQFandQuotationData cursorToObjectType(Cursor c) {
        WQFandQuotationData data = new WQFandQuotationData();
        data.setLabel(c.getString(c.getColumnIndexOrThrow(LABEL)));
        data.setPossibleValues(c.getString(c.getColumnIndexOrThrow(POSSIBLE_VALUES)));
        data.setMandatoryFlag(c.getInt(c.getColumnIndexOrThrow(MANDATORY_FLAG)));
        data.setTabType(c.getString(c.getColumnIndexOrThrow(TAB_TYPE)));
        data.setId(c.getInt(c.getColumnIndexOrThrow(ID)));
        data.setSequence(c.getInt(c.getColumnIndexOrThrow(SEQUENCE)));
        data.setAnswer(c.getString(c.getColumnIndexOrThrow(ANSWER)));
        data.setQuesType(c.getInt(c.getColumnIndexOrThrow(QS_TYPE)));
        data.setIsEditable(c.getInt(c.getColumnIndexOrThrow(IS_EDITABLE)));
        data.setStoreId(c.getInt(c.getColumnIndexOrThrow(STORE_ID)));
        data.setCategoryId(c.getInt(c.getColumnIndexOrThrow(CAT_ID)));
        data.setQuoteId(c.getInt(c.getColumnIndexOrThrow(QUOTE_ID)));
        return data;
    }


    /**
     * This works exactly like insertData: it appends rows and never updates existing ones, so a
     * repeat call duplicates them.
     */
    public void updateData(List<WQFandQuotationData> list) {
        if (list != null) {
            if (list.size() > 0) {
                insertList(list);
            }
        }
    }

    /**
     * This is a full replacement. The table is emptied even when list is null or empty, which
     * leaves it with no questions.
     */
    public void updateAllData(List<WQFandQuotationData> list) {
        String command = "DELETE from " + TABLE_WQF_QUOTATION + ";";
        objDatabase.executeUpdate(command);
        if (list != null) {
            if (list.size() > 0) {
                insertList(list);
            }
        }
    }

    /**
     * Appends rows without removing old ones; a null or empty list is a no-op.
     */
    public void insertData(List<WQFandQuotationData> list) {
        if (list != null) {
            if (list.size() > 0) {
                insertList(list);
            }
        }
    }

    /**
     * Empties the table and, unlike updateAllData, inserts nothing afterwards.
     */
    public void deleteData() {
        String command = "DELETE from " + TABLE_WQF_QUOTATION + ";";
        objDatabase.executeUpdate(command);
    }

    /**
     * Sets the category on every question whose tab type equals type exactly; rows with another
     * tab type keep their category.
     */
    public void updateCategoryID(int catID, String type) {
        // single quotes are doubled so the value stays inside the SQL string literal
        String escapedType = type == null ? null : type.replace("'", "''");
        String commands = "UPDATE " + TABLE_WQF_QUOTATION + " SET " + CAT_ID + " = " + catID + " WHERE " + TAB_TYPE + " = '" + escapedType + "' ;";
        objDatabase.execRawQuery(commands).close();
    }

    public void updateIsEditableStatus(int categoryId, int num) {
        // Every question in that category changes.
        String commands = "UPDATE " + TABLE_WQF_QUOTATION + " SET " + IS_EDITABLE + " = " + num + " WHERE " + CAT_ID + " = " + categoryId + ";";
        objDatabase.execRawQuery(commands).close();
    }

    /**
     * Applies num to all questions regardless of category.
     */
    public void updateIsEditableStatusForALl(int num) {
        String commands = "UPDATE " + TABLE_WQF_QUOTATION + " SET " + IS_EDITABLE + " = " + num + ";";
        objDatabase.execRawQuery(commands).close();
    }

    /**
     * Updates every row with this sequence. A null answer is stored as the text 'null', which
     * getAnswerFromAnotherQs turns back into an empty string.
     */
    public void updateAnswer(int sequence, String answer) {
        // single quotes are doubled so the value stays inside the SQL string literal
        String escapedAnswer = answer == null ? null : answer.replace("'", "''");
        String commands = "UPDATE " + TABLE_WQF_QUOTATION + " SET " + ANSWER + " = '" + escapedAnswer + "' WHERE " + SEQUENCE + " = " + sequence + ";";
        objDatabase.execRawQuery(commands).close();
    }

    /**
     * Overwrites the possible values of the question at this sequence. A null input becomes the
     * text 'null', and getPossibleValues returns that text unchanged.
     */
    public void updatePOssibleValForImages(int sequence, String possibleValues) {
        // single quotes are doubled so the value stays inside the SQL string literal
        String escapedValues = possibleValues == null ? null : possibleValues.replace("'", "''");
        String commands = "UPDATE " + TABLE_WQF_QUOTATION + " SET " + POSSIBLE_VALUES + " = '" + escapedValues + "' WHERE " + SEQUENCE + " = " + sequence + ";";
        objDatabase.execRawQuery(commands).close();
    }

    public void updateQSType(int sequence, int qSType) {
        // The integer is written inside quotes, for example '3'. The column's integer affinity in
        // SQLite stores it as the number 3.
        String commands = "UPDATE " + TABLE_WQF_QUOTATION + " SET " + QS_TYPE + " = '" + qSType + "' WHERE " + SEQUENCE + " = " + sequence + ";";
        objDatabase.execRawQuery(commands).close();
    }

    public void updateMandatoryField(int sequence, int i) {
        // The flag is quoted the same way as in updateQSType and stored as an integer through
        // column affinity.
        String commands = "UPDATE " + TABLE_WQF_QUOTATION + " SET " + MANDATORY_FLAG + " = '" + i + "' WHERE " + SEQUENCE + " = " + sequence + ";";
        objDatabase.execRawQuery(commands).close();
    }

    public void updateStoreId(int storeID) {
        // There is no WHERE clause, so every question row takes this store id.
        String commands = "UPDATE " + TABLE_WQF_QUOTATION + " SET " + STORE_ID + " = " + storeID + ";";
        objDatabase.execRawQuery(commands).close();
    }

    public void updateIsEditableStatusForAqs(int sequence) {
        // Locks one question by clearing its editable flag to 0.
        String commands = "UPDATE " + TABLE_WQF_QUOTATION + " SET " + IS_EDITABLE + " = 0  WHERE " + SEQUENCE + " = " + sequence + ";";
        objDatabase.execRawQuery(commands);
    }

    public List<WQFandQuotationData> fetchList(int i) {
        List<WQFandQuotationData> mainList = new ArrayList<WQFandQuotationData>();
        // Returns only the questions of category i, in ascending sequence. Unlike
        // cursorToObjectType, this does not copy the store id onto the results.
        String command = "SELECT * FROM " + TABLE_WQF_QUOTATION + " WHERE " + CAT_ID + " = " + i + " ORDER BY " + SEQUENCE + ";";
        Cursor cur = objDatabase.execRawQuery(command);
        if (cur.getCount() > 0) {
            do {
                WQFandQuotationData data = new WQFandQuotationData();
                data.setId(cur.getInt(cur.getColumnIndexOrThrow(ID)));
                data.setLabel(cur.getString(cur.getColumnIndexOrThrow(LABEL)));
                data.setCategoryId(cur.getInt(cur.getColumnIndexOrThrow(CAT_ID)));
                data.setSequence(cur.getInt(cur.getColumnIndexOrThrow(SEQUENCE)));
                data.setPossibleValues(cur.getString(cur.getColumnIndexOrThrow(POSSIBLE_VALUES)));
                data.setQuesType(cur.getInt(cur.getColumnIndexOrThrow(QS_TYPE)));
                data.setAnswer(cur.getString(cur.getColumnIndexOrThrow(ANSWER)));
                data.setIsEditable(cur.getInt(cur.getColumnIndexOrThrow(IS_EDITABLE)));
                data.setTabType(cur.getString(cur.getColumnIndexOrThrow(TAB_TYPE)));
                data.setMandatoryFlag(cur.getInt(cur.getColumnIndexOrThrow(MANDATORY_FLAG)));
                data.setQuoteId(cur.getInt(cur.getColumnIndexOrThrow(QUOTE_ID)));
                mainList.add(data);

            } while (cur.moveToNext());
        }
        cur.close();
        return mainList;
    }

    public List<WQFandQuotationData> fetchAllList() {
        List<WQFandQuotationData> mainList = new ArrayList<WQFandQuotationData>();
        // Returns all questions across categories in ascending sequence, mapped the same way as in
        // fetchList.
        String command = "SELECT * FROM " + TABLE_WQF_QUOTATION + " ORDER BY " + SEQUENCE + ";";
        Cursor cur = objDatabase.execRawQuery(command);
        if (cur.getCount() > 0) {
            do {
                WQFandQuotationData data = new WQFandQuotationData();
                data.setId(cur.getInt(cur.getColumnIndexOrThrow(ID)));
                data.setLabel(cur.getString(cur.getColumnIndexOrThrow(LABEL)));
                data.setCategoryId(cur.getInt(cur.getColumnIndexOrThrow(CAT_ID)));
                data.setSequence(cur.getInt(cur.getColumnIndexOrThrow(SEQUENCE)));
                data.setPossibleValues(cur.getString(cur.getColumnIndexOrThrow(POSSIBLE_VALUES)));
                data.setQuesType(cur.getInt(cur.getColumnIndexOrThrow(QS_TYPE)));
                data.setAnswer(cur.getString(cur.getColumnIndexOrThrow(ANSWER)));
                data.setIsEditable(cur.getInt(cur.getColumnIndexOrThrow(IS_EDITABLE)));
                data.setTabType(cur.getString(cur.getColumnIndexOrThrow(TAB_TYPE)));
                data.setMandatoryFlag(cur.getInt(cur.getColumnIndexOrThrow(MANDATORY_FLAG)));
                data.setQuoteId(cur.getInt(cur.getColumnIndexOrThrow(QUOTE_ID)));
                mainList.add(data);

            } while (cur.moveToNext());
        }
        cur.close();
        return mainList;
    }

    /**
     * Returns the answer of the last row read for this sequence. It returns an empty string
     * instead when no row matches, when the stored value is NULL, or when it is the text null in
     * any letter case, so callers never get null.
     */
    public String getAnswerFromAnotherQs(int sequence) {
        String answer = "";
        String command = "SELECT " + ANSWER + " from " + TABLE_WQF_QUOTATION + " WHERE " + SEQUENCE + " = " + sequence + " ;";
        Cursor cur = objDatabase.execRawQuery(command);
        if (cur.getCount() > 0) {
            do {
                answer = cur.getString(cur.getColumnIndexOrThrow(ANSWER));
            } while (cur.moveToNext());
        }
        cur.close();
        if (answer == null) {
            answer = "";
        } else if (answer.equalsIgnoreCase("null")) {
            answer = "";
        }
        return answer;
    }

    /**
     * Returns an empty string when no row matches, but a NULL column comes back as null because
     * nothing normalizes it. With several matching rows, the last one read wins.
     */
    public String getPossibleValues(int num) {
        String possiblValues = "";
        String command = "SELECT " + POSSIBLE_VALUES + " from " + TABLE_WQF_QUOTATION + " WHERE " + SEQUENCE + " = " + num + " ;";
        Cursor cur = objDatabase.execRawQuery(command);
        if (cur.getCount() > 0) {
            do {
                possiblValues = cur.getString(cur.getColumnIndexOrThrow(POSSIBLE_VALUES));
            } while (cur.moveToNext());
        }
        cur.close();
        return possiblValues;
    }

    /**
     * Returns 0 when no row has this sequence, which looks the same as a stored 0. With several
     * matching rows, the last one read wins.
     */
    public int getEditableStatus(int num) {
        int status = 0;
        String command = "SELECT " + IS_EDITABLE + " from " + TABLE_WQF_QUOTATION + " WHERE " + SEQUENCE + " = " + num + " ;";
        Cursor cur = objDatabase.execRawQuery(command);
        if (cur.getCount() > 0) {
            do {
                status = cur.getInt(cur.getColumnIndexOrThrow(IS_EDITABLE));

            } while (cur.moveToNext());
        }
        cur.close();
        return status;
    }
}
