/*
 * Caches answer choices in a local table keyed by choice id and reads them back per question.
 * updateData does a full refresh when outlet id is 0, clearing the table and inserting everything.
 * For any other outlet id it syncs choice by choice: each choice is deleted and re-inserted only
 * if it is active. isActive is not stored, so choices read back carry only id, question, text,
 * score and dependent question id.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.marketactivity.AnswerChoice;

import java.util.ArrayList;
import java.util.List;

public class TblAnswerChoiceDao extends BaseDao<AnswerChoice> {

    private static final String CHOICE_ID = "choice_id";
    private static final String QUESTION_ID = "question_id";
    private static final String CHOICE_TEXT = "choice_text";
    private static final String CHOICE_SCORE = "choice_score";
    private static final String DEP_QUES_ID = "dep_ques_id";
    private static final String TABLE_ANSWER_CHOICE = "table_answer_choices";
    /**
     * choice_id is the primary key, so inserting an id that is already in the table conflicts.
     * insertUpdateDeleteList avoids this by deleting each id before inserting it.
     */
    public static final String CREATE_TABLE_ANSWER_CHOICE = "create table " + TABLE_ANSWER_CHOICE
            + "(" + CHOICE_ID + " integer primary key , "
            + QUESTION_ID + " integer not null, "
            + CHOICE_TEXT + " text not null, "
            + CHOICE_SCORE + " integer not null, "
            + DEP_QUES_ID + " integer not null"
            + "); ";

    public TblAnswerChoiceDao(Context context) {
        super(context);
    }

    public TblAnswerChoiceDao(){}

    /**
     * Inserts without deleting anything, which is why updateData calls deleteAll before it.
     */
    private void insertList(List<AnswerChoice> answerChoices) {
        for (int i = 0; i < answerChoices.size(); i++) {
            AnswerChoice answerChoice = answerChoices.get(i);
            insertRow(answerChoice);
        }
    }

    /**
     * Example: choice 5 with isActive 0 is deleted and not added back. With isActive 1, its row is
     * replaced by the new values.
     */
    private void insertUpdateDeleteList(List<AnswerChoice> answerChoices) {
        for (int i = 0; i < answerChoices.size(); i++) {
            AnswerChoice answerChoice = answerChoices.get(i);
            objDatabase.DeleteSingleRecord(CHOICE_ID, answerChoice.getChoiceId(), TABLE_ANSWER_CHOICE);
            if (answerChoice.getIsActive() == 1) {
                insertRow(answerChoice);
            }
        }
    }

    private void deleteAll() {
        objDatabase.DeleteAllRecord(TABLE_ANSWER_CHOICE);
    }

    private void insertRow(AnswerChoice answerChoice) {
        ContentValues contentValues = getContentValues(answerChoice);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_ANSWER_CHOICE);
    }

    private ContentValues getContentValues(AnswerChoice answerChoice) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(CHOICE_ID, answerChoice.getChoiceId());
        contentValues.put(QUESTION_ID, answerChoice.getQuestionId());
        contentValues.put(CHOICE_TEXT, answerChoice.getChoiceText());
        contentValues.put(CHOICE_SCORE, answerChoice.getChoiceScore());
        // The int dependent question id is widened to long before it is stored.
        contentValues.put(DEP_QUES_ID, (long) answerChoice.getDepQuesId());
        return contentValues;
    }

    /**
     * Returns an empty list when no rows match, because each pass adds an item only when the
     * cursor has rows. The finally block closes the cursor even if mapping a row throws.
     */
    public List<AnswerChoice> fetchChoiceList(long question_id) {

        String sql = "SELECT * from  " + TABLE_ANSWER_CHOICE + " where " + QUESTION_ID + " = "
                + question_id + ";";

        Cursor cursor = objDatabase.execRawQuery(sql);

        List<AnswerChoice> lAnswerChoices = new ArrayList<>();
        try {
            do {
                if (cursor.getCount() > 0)
                    lAnswerChoices.add(cursorToObjectType(cursor));
            } while (cursor.moveToNext());
        } finally {
            cursor.close();
        }
        return lAnswerChoices;
    }

    @Override
    protected AnswerChoice cursorToObjectType(Cursor cursor) {

        AnswerChoice answerChoice = new AnswerChoice();
        answerChoice.setChoiceId(cursor.getLong(cursor
                .getColumnIndexOrThrow(CHOICE_ID)));
        answerChoice.setChoiceScore(cursor.getInt(cursor
                .getColumnIndexOrThrow(CHOICE_SCORE)));
        answerChoice.setChoiceText(cursor.getString(cursor
                .getColumnIndexOrThrow(CHOICE_TEXT)));
        answerChoice.setQuestionId(cursor.getLong(cursor
                .getColumnIndexOrThrow(QUESTION_ID)));
        answerChoice.setDepQuesId(cursor.getInt(cursor
                .getColumnIndexOrThrow(DEP_QUES_ID)));

        return answerChoice;
    }

    /**
     * A null or empty list changes nothing, so stored choices stay as they are until a non-empty
     * list arrives.
     */
    public void updateData(List<AnswerChoice> AnswerChoicelist, long outlet_id) {
        if (AnswerChoicelist != null && AnswerChoicelist.size() > 0) {
            if (outlet_id == 0) {
                deleteAll();
                insertList(AnswerChoicelist);
            } else {
                insertUpdateDeleteList(AnswerChoicelist);
            }
        }
    }
}
