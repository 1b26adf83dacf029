/*
 * Keeps leaderboard parameter scores in tbl_lb_parameters, each row tagged with the period and
 * level it was stored for. insertParameters appends one row per LBParameter with the caller's
 * period and level. fetchParameterList reads back the rows for one pair. The delete methods clear
 * rows by _id, by period, by period and level, or all at once. Inserting never removes older rows
 * and the schema has no unique constraint, so storing the same period and level twice keeps both
 * sets unless one of the deletes runs first.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.LBParameter;

import java.util.ArrayList;
import java.util.List;

public class TblLBParameterDao extends BaseDao<LBParameter> {
    private static final String TABLE_PARAMETER = "tbl_lb_parameters";

    //mapped to LBParameter class field
    private static final String COLUMN_PARAM_NAME = "param_name";
    private static final String COLUMN_PERIOD= "period";
    private static final String COLUMN_TOP_SCORE= "topScore";
    private static final String COLUMN_LEVEL = "level";
    private static final String COLUMN_SCORE= "score";
    private static final String COLUMN_ID = "_id";

    public static final String TABLE_PARAMETER_CREATE =
            "create table if not exists " + TABLE_PARAMETER + "("
                    + COLUMN_ID + " integer primary key autoincrement, "
                    + COLUMN_PARAM_NAME + " text not null, "
                    + COLUMN_PERIOD + " integer not null, "
                    + COLUMN_TOP_SCORE + " long not null, "
                    + COLUMN_LEVEL + " long not null, "
                    + COLUMN_SCORE + " long not null);";


    public TblLBParameterDao(Context context) {
        super(context);
    }

    public TblLBParameterDao() {
    }

    /**
     * Keys on the autoincrement _id column, not on level or period.
     */
    public void deleteLevelsLocal(int columnId) {
        objDatabase.DeleteSingleRecord(COLUMN_ID, columnId, TABLE_PARAMETER);
    }

    public void deleteAllParametersLocal() {
        objDatabase.DeleteAllRecord(TABLE_PARAMETER);
    }

    /**
     * period and level are ints concatenated into the SQL, so they always appear as numeric
     * literals: for period 2 and level 3 the clause reads period = 2 and level = 3.
     */
    public void deleteAllParameterLocalForSpecificPeriodAndLevel(int period, int level) {
        String query = "Delete from " + TABLE_PARAMETER + " WHERE " + COLUMN_PERIOD + " = " + period + " and "+ COLUMN_LEVEL + " = "+level+";";
        objDatabase.executeUpdate(query);
    }
    public void deleteAllParameterLocalForSpecificPeriod(int period ) {
        String query = "Delete from " + TABLE_PARAMETER + " WHERE " + COLUMN_PERIOD + " = " + period +";";
        objDatabase.executeUpdate(query);
    }

    /**
     * period and level come from the caller, not from the model object, so every item in one
     * insertParameters call gets the same pair.
     */
    private void insertParameterLocal(LBParameter cls, int period, int level) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PARAM_NAME, cls.getParamName());
        contentValues.put(COLUMN_TOP_SCORE, cls.gettopScore());
        contentValues.put(COLUMN_SCORE, cls.getuserScore());
        contentValues.put(COLUMN_PERIOD, period);
        contentValues.put(COLUMN_LEVEL, level);
        objDatabase.WriteSingleRecord(contentValues, TABLE_PARAMETER);
    }


    /**
     * Only the name, top score and user score are copied into each LBParameter; period and level
     * are not set on the results. No matching rows yields an empty list.
     */
    public List<LBParameter> fetchParameterList(int period, int level) {
        List<LBParameter> alParameters = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_PARAMETER + " Where " + COLUMN_PERIOD + " = " + period +" and "+ COLUMN_LEVEL + " = "+ level +";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                LBParameter hmParameterArray = new LBParameter();
                hmParameterArray.setParamName(cursor.getString(cursor.getColumnIndexOrThrow(TblLBParameterDao.COLUMN_PARAM_NAME)));
                hmParameterArray.settopScore(cursor.getLong(cursor.getColumnIndexOrThrow(TblLBParameterDao.COLUMN_TOP_SCORE)));
                hmParameterArray.setuserScore(cursor.getLong(cursor.getColumnIndexOrThrow(TblLBParameterDao.COLUMN_SCORE)));
                alParameters.add(hmParameterArray);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return alParameters;
    }

    public void insertParameters(List<LBParameter> parameters, int period, int level) {
        for (int i = 0; i < parameters.size(); i++) {
            insertParameterLocal(parameters.get(i), period, level);
        }
    }

}
