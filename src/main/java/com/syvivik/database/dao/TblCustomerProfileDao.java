/*
 * Stores receivables and available credit as text for each store and project pair. Rows are
 * written through getContentValues by insertRow or updateRow, and read back by project and store
 * through cursorToObjectType. getId and isDataAvailable let a caller check for an existing row
 * before choosing between inserting and updating. SQLite assigns the id column on insert, and
 * updateRow matches rows on that id.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.CustomerProfile;

import java.util.List;

public class TblCustomerProfileDao extends BaseDao<CustomerProfile> {

    public TblCustomerProfileDao(Context context) {
        super(context);
    }

    public TblCustomerProfileDao()
    {

    }


    //  Database table for customer profile
    public static final String TABLE_CUSTOMER_PROFILE = "table_customer_profile";

    // table column
    public static final String ID = "id";
    public static final String PROJECT_ID = "project_id";
    public static final String STORE_ID = "store_id";
    public static final String RECEIVABLES = "receivables";
    public static final String CRED_AVAIL = "cred_avail";

    /**
     * receivables and cred_avail are not-null text columns, so a profile whose getters return null
     * for them cannot be written.
     */
    public static final String CREATE_TABLE_CUSTOMER_PROFILE = "create table " + TABLE_CUSTOMER_PROFILE + "("
            + ID + " integer primary key, "
            + STORE_ID + " long not null, "
            + PROJECT_ID + " long not null, "
            + RECEIVABLES + " text not null, "
            + CRED_AVAIL +  " text not null); ";


    private static final String TAG = "TblCustomerProfileDao";


    private void insertList(List<CustomerProfile> list) {
        for (int i = 0; i < list.size(); i++) {
            insertRow(list.get(i));
        }
    }

    /**
     * Id is not among the values, so the database assigns a new row id.
     */
    public void insertRow(CustomerProfile obj) {
        ContentValues values = getContentValues(obj);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_CUSTOMER_PROFILE);
    }


    /**
     * Matches the row by obj.getId(), so the profile must carry the id of an existing row, for
     * example one obtained from getId or fetchCustomerProfile.
     */
    public void updateRow(CustomerProfile obj) {
        ContentValues values = getContentValues(obj);
        objDatabase.UpdateSingleRecord(obj.getId(),ID,values, TABLE_CUSTOMER_PROFILE);
    }


    /**
     * Returns the id of the matching row, or 0 when no row matches. If several rows match, the
     * first row of the cursor is used.
     */
    public int getId(int storeId, int projectId)
    {
        String query = "Select " + ID + " from " + TABLE_CUSTOMER_PROFILE + " where " + STORE_ID
                + " = " + storeId + " AND " + PROJECT_ID + " = " + projectId + ";";

        Cursor c = objDatabase.execRawQuery(query);

        if(c.getCount() > 0)
        {
            int id = c.getInt(c.getColumnIndexOrThrow(ID));
            c.close();
            return id;
        }

        c.close();
        return 0;
    }


    /**
     * Returns true when at least one row exists for the project and store pair; the cursor is
     * closed on both paths.
     */
    public boolean isDataAvailable(int project_id, int store_id)
    {
        String query = "SELECT * from " + TABLE_CUSTOMER_PROFILE + " where " + PROJECT_ID
                + " = " + project_id + " and " + STORE_ID + " = " + store_id + ";";
        Cursor c = objDatabase.execRawQuery(query);

        if(c.getCount() > 0)
        {
            c.close();
            return true;
        }
        else
        {
            c.close();
            return false;
        }

    }

    /**
     * Takes long ids, unlike getId and isDataAvailable. When several rows match, the last one read
     * is returned. When none matches, a new empty CustomerProfile is returned instead of null.
     */
    public CustomerProfile fetchCustomerProfile(long project_id, long store_id)
    {
        CustomerProfile profile = new CustomerProfile();
        String query = "SELECT * from " + TABLE_CUSTOMER_PROFILE + " where " + PROJECT_ID + " = " + project_id + " and "
                + STORE_ID + " = " + store_id + ";";
        Cursor c = objDatabase.execRawQuery(query);

        if(c.getCount() > 0)
        {
            do {
                profile = cursorToObjectType(c);
            }while (c.moveToNext());
        }

        c.close();
        return profile;
    }

    private ContentValues getContentValues(CustomerProfile obj) {
        ContentValues values = new ContentValues();
        values.put(STORE_ID, obj.getStoreId());
        values.put(PROJECT_ID, obj.getProjectId());
        values.put(RECEIVABLES, obj.getReceivalbes());
        values.put(CRED_AVAIL, obj.getCredAvail());

        return values;
    }


    /**
     * Project and store ids are read as long values to match their setters; a column name missing
     * from the query makes getColumnIndexOrThrow throw.
     */
    @Override
    protected CustomerProfile cursorToObjectType(Cursor cursor) {
        CustomerProfile obj = new CustomerProfile();
        obj.setId(cursor.getInt(cursor
                .getColumnIndexOrThrow(ID)));

        obj.setProjectId(cursor.getLong(cursor
                .getColumnIndexOrThrow(PROJECT_ID)));

        obj.setStoreId(cursor.getLong(cursor
                .getColumnIndexOrThrow(STORE_ID)));

        obj.setReceivalbes(cursor.getString(cursor
                .getColumnIndexOrThrow(RECEIVABLES)));

        obj.setCredAvail(cursor.getString(cursor
                .getColumnIndexOrThrow(CRED_AVAIL)));

        return obj;
    }


}
