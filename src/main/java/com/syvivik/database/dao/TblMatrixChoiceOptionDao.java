/*
 * Stores the options of matrix questions, one row per option. Each row carries the option's
 * question id, title, choice id and a dependent question id. Options are written one at a time or
 * all cleared, and the cursorToObjectType override maps a row back into an option object.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblMatrixChoiceOption;

public class TblMatrixChoiceOptionDao extends BaseDao<TblMatrixChoiceOption> {

    private static final String TABLE_MATRIX_CHOICE_OPTIONS = "tbl_matrix_choice_options";
    private static final String _ID = "_id";
    private static final String QUESTION_ID = "question_id";
    private static final String TITLE = "title";
    private static final String CHOICE_ID = "choice_id";
    private static final String DEPENDENT_QUESTION_ID = "dependent_question_id";

    /**
     * dependent_question_id defaults to 0, but insert always supplies a value, so the default
     * applies only to rows written elsewhere.
     */
    public static final String CREATE_TABLE_MATRIX_CHOICE_OPTIONS_QUERY = "create table if not exists " + TABLE_MATRIX_CHOICE_OPTIONS + "(" +
                                                     _ID + " integer primary key autoincrement, " +
                                                     QUESTION_ID + " integer not null, " +
                                                     DEPENDENT_QUESTION_ID + " integer not null default 0, " +
                                                     TITLE + " text not null, " +
                                                     CHOICE_ID + " integer not null " +
                                                     "); ";

    public TblMatrixChoiceOptionDao(Context context) {
        super(context);
    }

    public void insertMasterLocal(TblMatrixChoiceOption objTblChoiceOption) {

        insert(TABLE_MATRIX_CHOICE_OPTIONS,objTblChoiceOption);
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_MATRIX_CHOICE_OPTIONS);
    }

    /**
     * _id is left out so SQLite assigns it. The target table comes from the caller, and
     * insertMasterLocal passes this DAO's table.
     */
    private void insert(String tableName, TblMatrixChoiceOption choiceOption) {

        ContentValues values = new ContentValues();

        values.put(QUESTION_ID, choiceOption.getQuestionId());
        values.put(CHOICE_ID, choiceOption.getChoiceId());
        values.put(TITLE, choiceOption.getTitle());
        values.put(DEPENDENT_QUESTION_ID, choiceOption.getDependentQuestionId());

        objDatabase.WriteSingleRecord(values, tableName);

    }


    /**
     * Reads columns by name, so column order does not matter. The id is read as a long, while the
     * other ids are read as ints.
     */
    @Override
    protected TblMatrixChoiceOption cursorToObjectType(Cursor c) {

        TblMatrixChoiceOption objTblChoiceOption = new TblMatrixChoiceOption();

        objTblChoiceOption.setTitle(c.getString(c.getColumnIndexOrThrow(TITLE)));
        objTblChoiceOption.setChoiceId(c.getInt(c.getColumnIndexOrThrow(CHOICE_ID)));
        objTblChoiceOption.setId(c.getLong(c.getColumnIndexOrThrow(_ID)));
        objTblChoiceOption.setQuestionId(c.getInt(c.getColumnIndexOrThrow(QUESTION_ID)));
        objTblChoiceOption.setDependentQuestionId(c.getInt(c.getColumnIndexOrThrow(DEPENDENT_QUESTION_ID)));

        return objTblChoiceOption;

    }

}
