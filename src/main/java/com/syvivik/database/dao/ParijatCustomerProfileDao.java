/*
 * Stores one customer credit profile per project and store in SQLite. getContentValues builds the
 * row for insertRow and updateRow. fetchCustomerProfile and isDataAvailable look rows up by
 * project and store, and cursorToObjectType maps a result row back to a ParijatCustomerProfile.
 * Writes always stamp the project id from CurrentUserDetails, while reads take it as a parameter,
 * so a caller must pass that same project id to find what was written. Amounts and ageing buckets
 * travel as strings throughout and are never parsed here.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.parijat.ParijatCustomerProfile;

public class ParijatCustomerProfileDao extends BaseDao<ParijatCustomerProfile> {

    public static final String TABLE_PARIJAT_CUSTOMER_PROFILE = "table_parijat_customer_profile";
    public static final String STORE_ID = "store_id";
    public static final String PROJECT_ID = "project_id";
    public static final String ID = "id";

    public static final String TOTAL_CR_LIMIT = "total_cr_limit";
    public static final String AVAILABLE_CR_LIMIT="available_cr_limit";
    public static final String TOTAL_OUTSTANDING = "total_outstanding";
    public static final String LESS_THAN_0="less_than_0";
    public static final String Between_0_30="between_0_30";
    public static final String Between_31_60="between_31_60";
    public static final String Between_61_90="between_61_90";
    public static final String Between_91_120="between_91_120";
    public static final String Between_121_150="between_121_150";
    public static final String Between_151_180="between_151_180";
    public static final String MORE_THAN_180="more_than_180";

    /**
     * Only store_id and project_id are required, and every amount column is nullable text. Because
     * id is declared "integer primary key", SQLite fills it from the rowid when getContentValues
     * leaves it out.
     */
    public static final String CREATE_TABLE_PARIJAT_CUSTOMER_PROFILE = "create table " + TABLE_PARIJAT_CUSTOMER_PROFILE + "(" +
            ID + " integer primary key, " +
            STORE_ID + " long not null, " +
            PROJECT_ID + " long not null, " +
            TOTAL_CR_LIMIT + " text , "+
            AVAILABLE_CR_LIMIT + " text, " +
            TOTAL_OUTSTANDING + " text, "+
            LESS_THAN_0 + " text , "+
            Between_0_30 + " text , "+
            Between_31_60 + " text , "+
            Between_61_90 + " text , "+
            Between_91_120 + " text , "+
            Between_121_150 + " text, "+
            Between_151_180 + " text, "+
            MORE_THAN_180 + " text" +
            "); ";


    /**
     * Starts from an empty profile, so with no matching row the caller gets a blank object rather
     * than null. When several rows match, each pass of the loop overwrites the result and the last
     * row returned wins.
     */
    public ParijatCustomerProfile fetchCustomerProfile(int projectId, int storeId) {
        ParijatCustomerProfile objCustomerProfile = new ParijatCustomerProfile();
        String query = "SELECT * from " + TABLE_PARIJAT_CUSTOMER_PROFILE + " where "+ PROJECT_ID +" = " + projectId + " and " + STORE_ID + " = " + storeId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                objCustomerProfile = cursorToObjectType(cursor);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return objCustomerProfile;
    }

    /**
     * Looks up the row for the current project and the given store, then overwrites its columns
     * with the values from getContentValues. The first matching row's id is used; with no match
     * the key stays 0 and the update is aimed at id 0. isDataAvailable lets a caller choose
     * between this and insertRow.
     */
    public void updateRow(ParijatCustomerProfile model, int storeId) {
        ContentValues values = getContentValues(model, storeId);


        String query = "SELECT * from " + TABLE_PARIJAT_CUSTOMER_PROFILE + " where "+ PROJECT_ID +" = " + CurrentUserDetails.getProjectId() + " and " + STORE_ID + " = " + storeId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);

        int PRIMARY_KEY = 0;
        if (cursor.getCount() > 0) {
            PRIMARY_KEY = cursor.getInt(cursor.getColumnIndexOrThrow(ID));
        }
        cursor.close();

        objDatabase.UpdateSingleRecord(PRIMARY_KEY, ID, values, TABLE_PARIJAT_CUSTOMER_PROFILE);

    }

    /**
     * Adds a new row without looking for an existing one. Calling it twice for the same store
     * leaves two rows, and fetchCustomerProfile then returns the last of them.
     */
    public void insertRow(ParijatCustomerProfile model , int storeId) {
        ContentValues values = getContentValues(model, storeId);
        objDatabase.WriteSingleRecord(values , TABLE_PARIJAT_CUSTOMER_PROFILE);
    }

    /**
     * Shared by insertRow and updateRow so both write the same column set. The project id comes
     * from CurrentUserDetails, not from the model, and id is left for SQLite to assign.
     */
    private ContentValues getContentValues(ParijatCustomerProfile model , int storeId) {
        ContentValues values = new ContentValues();

        values.put(STORE_ID, storeId);
        values.put(PROJECT_ID, CurrentUserDetails.getProjectId());
        values.put(TOTAL_CR_LIMIT,model.getTotalCrLimit());
        values.put(AVAILABLE_CR_LIMIT,model.getAvailableCrLimit());
        values.put(TOTAL_OUTSTANDING,model.getTotalOutstand());
        values.put(LESS_THAN_0,model.getLessThan0());
        values.put(Between_0_30,model.getBetween_030());
        values.put(Between_31_60,model.getBetween_3160());
        values.put(Between_61_90,model.getBetween_6190());
        values.put(Between_91_120,model.getBetween_91120());
        values.put(Between_121_150,model.getBetween_121150());
        values.put(Between_151_180,model.getBetween_151180());
        values.put(MORE_THAN_180,model.getMoreThan180());

        return values;
    }


    /**
     * Only checks whether any row matches; the answer tells a caller whether updateRow or
     * insertRow applies.
     */
    public boolean isDataAvailable(int projectId, int storeId) {
        String query = "SELECT * from " + TABLE_PARIJAT_CUSTOMER_PROFILE + " where "+ PROJECT_ID +" = " + projectId+ " and " + STORE_ID + " = " + storeId + ";";
        Cursor mCursor =  objDatabase.execRawQuery(query);
        boolean hasData = false;

        if (mCursor.getCount() > 0) {
            hasData = true;
        }

        mCursor.close();
        return hasData;
    }

    /**
     * Copies the eleven text columns of the cursor's current row; id, store_id and project_id are
     * not read back onto the model. getColumnIndexOrThrow throws IllegalArgumentException if a
     * column is absent from the result.
     */
    @Override
    protected ParijatCustomerProfile cursorToObjectType(Cursor objCursor) {

        ParijatCustomerProfile objCustomerProfile = new ParijatCustomerProfile();
        objCustomerProfile.setTotalOutstand(objCursor.getString(objCursor.getColumnIndexOrThrow(TOTAL_OUTSTANDING)));
        objCustomerProfile.setMoreThan180(objCursor.getString(objCursor.getColumnIndexOrThrow(MORE_THAN_180)));
        objCustomerProfile.setTotalCrLimit(objCursor.getString(objCursor.getColumnIndexOrThrow(TOTAL_CR_LIMIT)));
        objCustomerProfile.setLessThan0(objCursor.getString(objCursor.getColumnIndexOrThrow(LESS_THAN_0)));
        objCustomerProfile.setAvailableCrLimit(objCursor.getString(objCursor.getColumnIndexOrThrow(AVAILABLE_CR_LIMIT)));
        objCustomerProfile.setBetween_121150(objCursor.getString(objCursor.getColumnIndexOrThrow(Between_121_150)));
        objCustomerProfile.setBetween_151180(objCursor.getString(objCursor.getColumnIndexOrThrow(Between_151_180)));
        objCustomerProfile.setBetween_91120(objCursor.getString(objCursor.getColumnIndexOrThrow(Between_91_120)));
        objCustomerProfile.setBetween_3160(objCursor.getString(objCursor.getColumnIndexOrThrow(Between_31_60)));
        objCustomerProfile.setBetween_6190(objCursor.getString(objCursor.getColumnIndexOrThrow(Between_61_90)));
        objCustomerProfile.setBetween_030(objCursor.getString(objCursor.getColumnIndexOrThrow(Between_0_30)));

        return objCustomerProfile;
    }
}
