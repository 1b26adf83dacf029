/*
 * Keeps a local copy, per project, of each customer's sales, overdue and target figures.
 * updateData replaces all rows of one project with rows converted from API objects, writing each
 * through getContentValues and insertRow. The two fetch methods build SELECT statements and turn
 * each cursor row back into an object with cursorToObjectType. The column-name constants are
 * shared by the create statement, the ContentValues writer and the cursor reader, so the three
 * stay in step. Every write and read is scoped by project id, which is the only required column.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.CustomerP3MDataOffline;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.acc.CustomerP3MData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TblCustomerP3MDataDao extends BaseDao<CustomerP3MDataOffline> {

    public TblCustomerP3MDataDao(Context context) {
        super(context);
    }

    public TblCustomerP3MDataDao()
    {

    }


    //  Database table
    public static final String TABLE_CUSTOMER_P3M_DATA = "tbl_customer_p3m_data";
    /**
     * Each column name below is used both in CREATE_TABLE_CUSTOMER_P3M_DATA and as a ContentValues
     * or cursor key, so it must match the schema string exactly.
     */
    public static final String PROJECT_ID = "project_id";
    public static final String STORE_ID = "store_id";
    public static final String P3M_SALES_VALUE= "p3mSalesValue";
    public static final String OVERDUE_31_ABOVE = "overdue31above";
    public static final String OVERDUE_0_TO_15= "overdue0to15";
    public static final String OVERDUE_16_TO_30 = "overdue16to30";
    public static final String OVERDUE_0_TO_2 = "overdue0to2";
    public static final String OVERDUE_3_TO_5 = "overdue3to5";
    public static final String OVERDUE_6_TO_15 = "overdue6to15";
    public static final String P3M_TARGET_VALUE= "p3mTargetValue";

    public static final String ID="id";

    /**
     * The id column is declared integer primary key and is never put into ContentValues, so SQLite
     * assigns it on each insert. project_id is the only not-null column.
     */
    public static final String CREATE_TABLE_CUSTOMER_P3M_DATA = "create table " + TABLE_CUSTOMER_P3M_DATA + "("
            + ID + " integer primary key, "
            + PROJECT_ID + " integer not null, "
            + STORE_ID + " integer, "
            + P3M_SALES_VALUE + " double, "
            + OVERDUE_31_ABOVE + " double, "
            + OVERDUE_0_TO_15 + " double, "
            + OVERDUE_16_TO_30 + " double, "
            + OVERDUE_0_TO_2 + " double, "
            + OVERDUE_3_TO_5 + " double, "
            + OVERDUE_6_TO_15 + " double, "
            + P3M_TARGET_VALUE + " double); ";

    private static final String TAG = "TblCustomerP3MDataDao";


    /**
     * Inserts one row per element, in list order; an empty list writes nothing.
     */
    private void insertList(List<CustomerP3MDataOffline> list) {
        for (int i = 0; i < list.size(); i++) {
            insertRow(list.get(i));
        }
    }

    private void insertRow(CustomerP3MDataOffline obj) {
        ContentValues values = getContentValues(obj);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_CUSTOMER_P3M_DATA);
    }

    /**
     * Maps every column except id, which is what lets the database assign id.
     */
    private ContentValues getContentValues(CustomerP3MDataOffline obj) {
        ContentValues values = new ContentValues();

        values.put(PROJECT_ID, obj.getProjectId());
        values.put(STORE_ID, obj.getStoreId());
        values.put(P3M_SALES_VALUE, obj.getP3mSalesValue());
        values.put(OVERDUE_31_ABOVE, obj.getOverdue31above());
        values.put(OVERDUE_0_TO_15, obj.getOverdue0to15());
        values.put(OVERDUE_16_TO_30, obj.getOverdue16to30());
        values.put(OVERDUE_0_TO_2, obj.getOverdue0to2());
        values.put(OVERDUE_3_TO_5, obj.getOverdue3to5());
        values.put(OVERDUE_6_TO_15, obj.getOverdue6to15());
        values.put(P3M_TARGET_VALUE, obj.getP3mTargetValue());

        return values;
    }

    /**
     * Reads columns by name through getColumnIndexOrThrow, so a query that leaves out any of these
     * columns throws IllegalArgumentException. That is why both fetch methods select *.
     */
    @Override
    protected CustomerP3MDataOffline cursorToObjectType(Cursor cursor) {
        CustomerP3MDataOffline obj = new CustomerP3MDataOffline();

        obj.setId(cursor.getInt(cursor
                .getColumnIndexOrThrow(ID)));

        obj.setProjectId(cursor.getInt(cursor
                .getColumnIndexOrThrow(PROJECT_ID)));

        obj.setStoreId(cursor.getInt(cursor
                .getColumnIndexOrThrow(STORE_ID)));

        obj.setP3mSalesValue(cursor.getDouble(cursor
                .getColumnIndexOrThrow(P3M_SALES_VALUE)));

        obj.setOverdue31above(cursor.getDouble(cursor
                .getColumnIndexOrThrow(OVERDUE_31_ABOVE)));

        obj.setOverdue0to15(cursor.getDouble(cursor
                .getColumnIndexOrThrow(OVERDUE_0_TO_15)));

        obj.setOverdue16to30(cursor.getDouble(cursor
                .getColumnIndexOrThrow(OVERDUE_16_TO_30)));

        obj.setOverdue0to2(cursor.getDouble(cursor
                .getColumnIndexOrThrow(OVERDUE_0_TO_2)));

        obj.setOverdue3to5(cursor.getDouble(cursor
                .getColumnIndexOrThrow(OVERDUE_3_TO_5)));

        obj.setOverdue6to15(cursor.getDouble(cursor
                .getColumnIndexOrThrow(OVERDUE_6_TO_15)));

        obj.setP3mTargetValue(cursor.getDouble(cursor
                .getColumnIndexOrThrow(P3M_TARGET_VALUE)));

        return obj;
    }




    /**
     * Replaces the stored rows of one project. The delete runs first and always runs, so a null or
     * empty list leaves the project with no rows at all. Otherwise each API item is converted and
     * inserted. The projectId parameter, not any value carried on the item, becomes the project id
     * of each row.
     */
    public void updateData(List<CustomerP3MData> customerP3MDataArrayList, int projectId) {

        //Delete all store data for given project
        String query = "DELETE from " + TABLE_CUSTOMER_P3M_DATA + " where " + PROJECT_ID + " = " + projectId + ";";
        objDatabase.executeUpdate(query);


        if(customerP3MDataArrayList != null && customerP3MDataArrayList.size() > 0) {
            List<CustomerP3MDataOffline> customerList = new LinkedList<>();
            for(int i = 0; i < customerP3MDataArrayList.size(); i++) {
                // The constructor arguments are positional: sales value, the six overdue buckets,
                // store id, project id, then target value. Reordering them would store figures in
                // the wrong columns without any error.
                customerList.add(new CustomerP3MDataOffline(customerP3MDataArrayList.get(i).getP3mSalesValue(),
                        customerP3MDataArrayList.get(i).getOverdue31above(), customerP3MDataArrayList.get(i).getOverdue0to15(),
                        customerP3MDataArrayList.get(i).getOverdue16to30(), customerP3MDataArrayList.get(i).getOverdue0to2(),
                        customerP3MDataArrayList.get(i).getOverdue3to5(), customerP3MDataArrayList.get(i).getOverdue6to15(),
                        customerP3MDataArrayList.get(i).getStoreId(), projectId, customerP3MDataArrayList.get(i).getP3mTargetValue()));
            }

            insertList(customerList);
        }
    }


    /**
     * Returns the rows of a project, narrowed to the given stores when the list has elements; a
     * null or empty list returns every store of the project. For project 7 with stores 3 and 5,
     * the query ends with project_id = 7 and store_id IN (...), holding the list as joined by Gac.
     * No matching rows gives an empty list, never null.
     */
    public List<CustomerP3MDataOffline> fetchCustomerP3MDataFiltered(int projectId, List<Integer> storeIdList)
    {
        List<CustomerP3MDataOffline> list = new ArrayList<>();
        String query = "SELECT * from " + TABLE_CUSTOMER_P3M_DATA + " where " + PROJECT_ID + " = " + projectId;
        if(storeIdList != null && storeIdList.size() > 0) {
            query = query + " and " + STORE_ID + " IN (" + Gac.getInstance().convertListToString(storeIdList)+ ");";
        }

        Cursor c = objDatabase.execRawQuery(query);

        // The do-while reads a row before advancing, so it expects the cursor from execRawQuery to
        // be on its first row already.
        if(c.getCount() > 0)
        {
            do {
                CustomerP3MDataOffline obj =cursorToObjectType(c);
                list.add(obj);
            } while (c.moveToNext());
        }
        c.close();

        return list;
    }


    /**
     * Returns the row for one project and store. If several rows match, each one overwrites obj
     * and the last one read wins. If none match, a blank CustomerP3MDataOffline is returned rather
     * than null.
     */
    public CustomerP3MDataOffline fetchCustomerP3MData(int projectId, int storeId)
    {
        String query = "SELECT * FROM " + TABLE_CUSTOMER_P3M_DATA +
                " where " + PROJECT_ID + " = " + projectId + " AND " + STORE_ID + " = " + storeId + ";";
        Cursor c= objDatabase.execRawQuery(query);

        CustomerP3MDataOffline obj = new CustomerP3MDataOffline();

        if(c.getCount() > 0)
        {
            do {
                obj=cursorToObjectType(c);
            } while (c.moveToNext());
        }
        c.close();

        return obj;
    }







}
