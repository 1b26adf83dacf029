/*
 * Caches answer options in a local table and reads them per question. Each row also stores an
 * is_repetitive value and an approval-module flag, both supplied by the caller. Regular updates
 * either clear the table and insert everything (outlet id 0 in updateData) or replace options
 * question by question. Approval-screen updates only add active options whose option id is not yet
 * stored, and they mark them with flag 1 so that deleteApprovalActivityModuleData can remove them
 * later. Reads return rows whose is_repetitive equals the requested value or -1.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.ArrayList;
import java.util.List;

public class TblAnswerOptionDao extends BaseDao<AnswerOption> {

    private static final String OPTION_ID = "option_id";
    private static final String QUESTION_ID = "question_id";
    private static final String OPTION_TEXT = "option_text";
    private static final String OPTION_SCORE = "option_score";
    private static final String DEP_QUES_ID = "dep_ques_id";
    private static final String TABLE_ANSWER_OPTIONS = "table_answer_options";
    private static final String IS_REPETITIVE = "is_repetitive";
    private static final String FROM_ACTIVITY_APPROVAL_MODULE = "from_activity_approval_module";
    private static final String OPTION_CONFIG = "option_config";


    /**
     * option_id is the primary key, so an option id can be stored only once. The approval flag is
     * the only column that may be null.
     */
    public static final String CREATE_TABLE_ANSWER_OPTIONS = "create table " + TABLE_ANSWER_OPTIONS
            + "(" + OPTION_ID + " integer primary key , "
            + QUESTION_ID + " integer not null, "
            + OPTION_TEXT + " text not null, "
            + OPTION_SCORE + " integer not null, "
            + DEP_QUES_ID + " integer not null, "
            + IS_REPETITIVE + " integer not null, "
            + FROM_ACTIVITY_APPROVAL_MODULE + " integer, "
            + OPTION_CONFIG + " integer not null " + ");";

    public TblAnswerOptionDao(Context context) {
        super(context);
    }

    public TblAnswerOptionDao(){}

    /**
     * Writes val as is_repetitive on every row and inserts without deleting anything first.
     */
    private void insertList(List<AnswerOption> answerOptions, int val, int val_from_activity_approval_module) {
        for (int i = 0; i < answerOptions.size(); i++) {
            AnswerOption answerOption = answerOptions.get(i);
            insertRow(answerOption, val, val_from_activity_approval_module);
        }
    }

    /**
     * Deletes by question, not by option. The first option seen for a question removes every
     * stored option of that question, and then each active option is inserted. The list remembers
     * which questions are done, so later options of the same question don't delete rows that were
     * just inserted. Example: option 1 (question 9, active) and option 2 (question 9, inactive)
     * clear question 9 once and re-insert only option 1.
     */
    private void insertUpdateDeleteList(List<AnswerOption> answerOptions, int val, int val_from_activity_approval_module) {
        List<Long> lAnswerOptions = new ArrayList<>();
        for (int i = 0; i < answerOptions.size(); i++) {
            AnswerOption answerOption = answerOptions.get(i);
            if (!lAnswerOptions.contains(answerOption.getQuestionId())) {
                lAnswerOptions.add(answerOption.getQuestionId());
                objDatabase.DeleteSingleRecord(QUESTION_ID, answerOption.getQuestionId(), TABLE_ANSWER_OPTIONS);
            }
            if (answerOption.getIsActive() == 1) {
                insertRow(answerOption, val, val_from_activity_approval_module);
            }
        }
    }

    /**
     * Nothing is deleted or updated here. An option that is already stored keeps its old values,
     * and inactive options are skipped.
     */
    private void insertUpdateDeleteListForApprovalScreen(List<AnswerOption> answerOptions, int val, int val_from_activity_approval_module) {
        List<Long> lAnswerOptions = new ArrayList<>();
        for (int i = 0; i < answerOptions.size(); i++) {
            AnswerOption answerOption = answerOptions.get(i);

            if (!isRowExist(TABLE_ANSWER_OPTIONS, OPTION_ID, answerOption.getOptionId()) && answerOption.getIsActive() == 1) {
                insertRow(answerOption, val, val_from_activity_approval_module);
            }
        }
    }

    private void deleteAll() {
        objDatabase.DeleteAllRecord(TABLE_ANSWER_OPTIONS);
    }

    private void insertRow(AnswerOption answerOption, int val_is_repetitive, int val_from_activity_approval_module) {
        ContentValues contentValues = getContentValues(answerOption, val_is_repetitive, val_from_activity_approval_module);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_ANSWER_OPTIONS);
    }

    private ContentValues getContentValues(AnswerOption answerOption, int isRepetitive, int val_from_activity_approval_module) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(OPTION_ID, answerOption.getOptionId());
        contentValues.put(QUESTION_ID, answerOption.getQuestionId());
        contentValues.put(OPTION_TEXT, answerOption.getOptionText());
        contentValues.put(OPTION_SCORE, answerOption.getOptionScore());
        contentValues.put(DEP_QUES_ID, (long) answerOption.getDepQuesId());
        contentValues.put(OPTION_CONFIG, answerOption.getOptionConfig());
        contentValues.put(IS_REPETITIVE, isRepetitive);
        contentValues.put(FROM_ACTIVITY_APPROVAL_MODULE, val_from_activity_approval_module);
        return contentValues;
    }

    /**
     * IN (isRepetitive, -1) also returns rows stored with -1. Example: isRepetitive 1 returns rows
     * stored with 1 or -1, but not rows stored with 0. Returns an empty list when nothing matches,
     * and the cursor is always closed.
     */
    public List<AnswerOption> fetchOptionList(long question_id, int isRepetitive) {

        String sql = "SELECT * FROM  " + TABLE_ANSWER_OPTIONS
                + " WHERE " + QUESTION_ID + " = " + question_id
                + " AND " + IS_REPETITIVE + " IN (" + isRepetitive + ",-1);";

        Cursor cursor = objDatabase.execRawQuery(sql);

        List<AnswerOption> lAnswerOptions = new ArrayList<>();
        try {
            do {
                if (cursor.getCount() > 0)
                    lAnswerOptions.add(cursorToObjectType(cursor));
            } while (cursor.moveToNext());
        } finally {
            cursor.close();
        }
        return lAnswerOptions;
    }

    @Override
    protected AnswerOption cursorToObjectType(Cursor cursor) {

        AnswerOption answerOption = new AnswerOption();
        answerOption.setOptionId(cursor.getLong(cursor
                .getColumnIndexOrThrow(OPTION_ID)));
        answerOption.setOptionScore(cursor.getInt(cursor
                .getColumnIndexOrThrow(OPTION_SCORE)));
        answerOption.setOptionText(cursor.getString(cursor
                .getColumnIndexOrThrow(OPTION_TEXT)));
        answerOption.setQuestionId(cursor.getLong(cursor
                .getColumnIndexOrThrow(QUESTION_ID)));
        answerOption.setDepQuesId(cursor.getInt(cursor
                .getColumnIndexOrThrow(DEP_QUES_ID)));
        answerOption.setOptionConfig(cursor.getInt(cursor
                .getColumnIndexOrThrow(OPTION_CONFIG)));

        return answerOption;
    }

    /**
     * Always stores is_repetitive 0 and approval flag 0.
     */
    public void updateData(List<AnswerOption> AnswerOptionlist, long outlet_id) {
        if (AnswerOptionlist != null && AnswerOptionlist.size() > 0) {
            if (outlet_id == 0) {
                deleteAll();
                insertList(AnswerOptionlist, 0, 0);
            } else {
                insertUpdateDeleteList(AnswerOptionlist, 0, 0);
            }
        }
    }

    /**
     * Stores is_repetitive 0 and approval flag 1. A null or empty list does nothing.
     */
    public void updateDataFromApprovalScreen(List<AnswerOption> AnswerOptionlist) {
        if (AnswerOptionlist != null && AnswerOptionlist.size() > 0) {
                insertUpdateDeleteListForApprovalScreen(AnswerOptionlist, 0, 1);
        }
    }

    /**
     * Unlike updateData, the outlet id 0 path does not clear the table first. It adds to the rows
     * already there, so an option id that is already stored hits the primary key.
     */
    public void updateRepetitiveOptionData(List<AnswerOption> AnswerOptionlist, long outlet_id, int isRepetitive) {
        if (AnswerOptionlist != null && AnswerOptionlist.size() > 0) {
            if (outlet_id == 0) {
                insertList(AnswerOptionlist, isRepetitive, 0);
            } else {
                insertUpdateDeleteList(AnswerOptionlist, isRepetitive, 0);
            }
        }
    }

    /**
     * Like updateDataFromApprovalScreen, but writes the given is_repetitive value on the new rows.
     */
    public void updateRepetitiveOptionDataFromApprovalScreen(List<AnswerOption> AnswerOptionlist, int isRepetitive) {
        if (AnswerOptionlist != null && AnswerOptionlist.size() > 0) {
            insertUpdateDeleteListForApprovalScreen(AnswerOptionlist, isRepetitive, 1);
        }
    }

    /**
     * optionId is placed into the SQL text as it is. Returns "" when no row matches. Because
     * option_id is the primary key, at most one row can match.
     */
    public String fetchSelectedAnswer(String optionId, int depQuestionId) {
        String ans = "";
        Cursor cursor = objDatabase.execRawQuery("SELECT " + OPTION_TEXT
                + " FROM " + TABLE_ANSWER_OPTIONS
                + " WHERE " + QUESTION_ID + " = " + depQuestionId + " AND " + OPTION_ID + " = " + optionId + ";");
        if (cursor.getCount() > 0) {
            ans = cursor.getString(cursor.getColumnIndexOrThrow(OPTION_TEXT));
        }
        cursor.close();
        return ans;
    }

    /**
     * delete approval activity module data
     */
    public void deleteApprovalActivityModuleData(){
        // Rows from updateData and updateRepetitiveOptionData carry flag 0 and are kept.
        String query = "DELETE FROM " + TABLE_ANSWER_OPTIONS + " WHERE " + FROM_ACTIVITY_APPROVAL_MODULE + " = " + 1  + ";";

        Cursor cursor = objDatabase.execRawQuery(query);
        cursor.close();
    }

}
