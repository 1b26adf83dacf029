/*
 * Records which secondary-sale emails have been sent, one row per distributor, store, project,
 * user and date in secondary_sale_email. isEmailSent looks for a row matching all five values of a
 * request, and insertEmailStatus writes such a row from the same request type, so the pair
 * supports checking before sending and recording afterwards. deleteMastLocal clears every row.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.SecondarySaleEmail;
import com.syvivik.webservice.apimodel.SecondarySaleEmailRequest;

public class SecondarySaleEmailDao extends BaseDao<SecondarySaleEmail> {
    private static final String TABLE_SECONDARY_SALE_EMAIL = "secondary_sale_email";
    private static final String ID = "_id";
    private static final String STORE_ID = "store_id";
    private static final String PROJECT_ID = "project_id";
    private static final String DATE = "created_date";
    private static final String USER_ID = "user_id";
    private static final String DISTRIBUTOR_ID = "distributor_id";

    /**
     * created_date is kept as text, which is why isEmailSent quotes the date in its WHERE clause.
     */
    public static final String CREATE_TABLE_SECONDARY_SALE_EMAIL = "create table if not exists " + TABLE_SECONDARY_SALE_EMAIL + "(" +
            ID + " integer primary key autoincrement, " +
            PROJECT_ID + " integer not null, " +
            STORE_ID + " integer not null, " +
            DISTRIBUTOR_ID + " integer not null, " +
            USER_ID + " integer not null, " +
            DATE + " text not null" +
            ");";

    private SecondarySaleEmailDao (Context context) {
        super(context);
    }

    public SecondarySaleEmailDao () {
    }

    private long insert(SecondarySaleEmail object) {
        ContentValues contentValues = getContentValues(object);
        return objDatabase.WriteSingleRecord(contentValues, TABLE_SECONDARY_SALE_EMAIL);
    }

    private ContentValues getContentValues(SecondarySaleEmail object) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROJECT_ID, object.getProjectId());
        contentValues.put(STORE_ID, object.getStoreId());
        contentValues.put(DISTRIBUTOR_ID, object.getDistributorId());
        contentValues.put(USER_ID,object.getUserId());
        contentValues.put(DATE,object.getDate());

        return contentValues;
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_SECONDARY_SALE_EMAIL);
    }

    /**
     * True when at least one row matches all five fields; the date is compared as exact text, so
     * it must have the same string form as the one stored by insertEmailStatus.
     */
    public boolean isEmailSent(SecondarySaleEmailRequest object) {
        String strQuery = "SELECT * FROM " + TABLE_SECONDARY_SALE_EMAIL +
                " WHERE " +
                DISTRIBUTOR_ID + " = " + object.getDistributorId() + " AND " +
                STORE_ID + " = " + object.getStoreId() + " AND " +
                PROJECT_ID + " = " + object.getProjectId() + " AND " +
                USER_ID + " = " + object.getUserId() + " AND " +
                DATE + " = '" + object.getDate() + "' ;";
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        boolean isSent =  (cursor.getCount() > 0);
        cursor.close();

        return isSent;
    }

    public void insertEmailStatus(SecondarySaleEmailRequest object) {
        // Arguments follow the SecondarySaleEmail constructor's order, which differs from the
        // column order. No isEmailSent check is made here, so calling this twice stores two rows,
        // and the row id from insert is discarded.
        SecondarySaleEmail sale = new SecondarySaleEmail(object.getUserId(), object.getStoreId(), object.getDate(), object.getProjectId(),  object.getDistributorId());
        insert(sale);
    }
}
