/*
 * Stores per-store outlet entries for a project. Each entry holds a month-year string, a module,
 * an activity code and a count of future months for which it stays applicable. Server lists come
 * in through the list insert or insertUpdateDelete; both add only records whose active value is 1
 * and return true if any insert returned -1. fetchData reads the current project's rows, keeps
 * those whose month window covers the current month, and groups them by store id.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.TblFacingOutlet;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TblFacingOutletDao extends BaseDao<TblFacingOutlet>{
    public static final String TABLE_FACING_OUTLET = "tbl_facing_outlet";
    private static final String ID = "_id";
    public static final String PROJECT_ID = "project_id";
    private static final String STORE_ID = "store_id";
    private static final String MONTH_YEAR = "month_year";
    private static final String MODULE = "module";
    private static final String ACTIVITY_CODE = "activity_code";
    private static final String APPLICABLE_FUTURE_MONTH_COUNT = "future_month_count";

    public static final String CREATE_TABLE_FACING_OUTLET_QUERY = "create table if not exists " + TABLE_FACING_OUTLET + "(" + ID + " integer primary key autoincrement, " +
            PROJECT_ID + " integer not null, " + STORE_ID + " integer not null, " + MONTH_YEAR + " string not null, " +
            MODULE + " integer not null, " + ACTIVITY_CODE + " string , " +
            APPLICABLE_FUTURE_MONTH_COUNT + " integer not null );";

    public TblFacingOutletDao(Context context) {
        super(context);
    }

    /**
     * Returns the row id from WriteSingleRecord, which the list methods compare with -1.
     */
    private long insertFacingOutletLocal(TblFacingOutlet objRecord){
        ContentValues values = getContentValues(objRecord);

        return objDatabase.WriteSingleRecord(values, TABLE_FACING_OUTLET);
    }
    private ContentValues getContentValues(TblFacingOutlet record) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, record.getProjectId());
        values.put(STORE_ID, record.getStoreId());
        values.put(MONTH_YEAR, record.getMonthYear());
        values.put(MODULE, record.getModule());
        values.put(ACTIVITY_CODE, record.getActivityCode());
        values.put(APPLICABLE_FUTURE_MONTH_COUNT, record.getApplicableFutureMonthCount());
        return values;
    }

    public void deleteMastLocal(){
        objDatabase.DeleteAllRecord(TABLE_FACING_OUTLET);
    }

    public boolean insertFacingOutletLocal(List<TblFacingOutlet> lstTblFacingOutlet){
        boolean isFailed = false;
        for(TblFacingOutlet record : lstTblFacingOutlet){
            // Inactive records are skipped here, and nothing already stored is deleted.
            if(record.getActive() == 1){
                if(insertFacingOutletLocal(record) == -1){
                    isFailed = true;
                }
            }
        }

        return isFailed;
    }


    /**
     * Replaces whole store and project groups rather than single rows. Any group named in the list
     * loses all its stored rows, including rows the list does not mention, and gets back only its
     * active records.
     */
    public boolean insertUpdateDelete(List<TblFacingOutlet> lstTblFacingOutlet) {
        boolean isFailed = false;
        for(TblFacingOutlet objTblFacingOutlet : lstTblFacingOutlet){
            // The delete matches only store and project, so all deletes run before any insert and
            // every record in this list for the same store and project is kept.
            objDatabase.executeUpdate("DELETE from " + TABLE_FACING_OUTLET + " where " +STORE_ID + " = " + objTblFacingOutlet.getStoreId() + " AND " +PROJECT_ID + " = " +objTblFacingOutlet.getProjectId() + ";");
        }
        for(TblFacingOutlet objTblFacingOutlet : lstTblFacingOutlet){
            if(objTblFacingOutlet.getActive() == 1){
                if(insertFacingOutletLocal(objTblFacingOutlet) == -1){
                    isFailed = true;
                }
            }
        }
        return isFailed;
    }

    /**
     * Clears every row of one store in one project.
     */
    public void deleteStoreLocal(int storeId, int projectId) {
        objDatabase.executeUpdate("DELETE from " + TABLE_FACING_OUTLET + " where " + STORE_ID + " = " + storeId +  " AND " +PROJECT_ID + " = " +projectId + ";");
    }

    public TblFacingOutletDao() {
    }

    private TblFacingOutlet convertCursorData(Cursor c) {
        TblFacingOutlet objTblFacingOutlet = new TblFacingOutlet();
        objTblFacingOutlet.setProjectId(c.getInt(c.getColumnIndexOrThrow(PROJECT_ID)));
        objTblFacingOutlet.setStoreId(c.getInt(c.getColumnIndexOrThrow(STORE_ID)));
        objTblFacingOutlet.setModule(c.getInt(c.getColumnIndexOrThrow(MODULE)));
        objTblFacingOutlet.setMonthYear(c.getString(c.getColumnIndexOrThrow(MONTH_YEAR)));
        objTblFacingOutlet.setActivityCode(c.getString(c.getColumnIndexOrThrow(ACTIVITY_CODE)));
        objTblFacingOutlet.setApplicableFutureMonthCount(c.getInt(c.getColumnIndexOrThrow(APPLICABLE_FUTURE_MONTH_COUNT)));
        return objTblFacingOutlet;
    }

    /**
     * Rows are filtered in SQL by the current project only; the month test happens in Java. The
     * map goes from store id to that store's kept rows in cursor order, and it is empty when
     * nothing matches or every row is skipped.
     */
    public HashMap<Integer, List<TblFacingOutlet>> fetchData(long syncTime) {
        StringBuilder sbQuery =
                new StringBuilder("SELECT * FROM " + TABLE_FACING_OUTLET + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()+ ";");
        Cursor cursor = objDatabase.execRawQuery(sbQuery.toString());
        HashMap<Integer, List<TblFacingOutlet>> lstTblFacingOutlet = new HashMap();
        try {
        // The do-while reads the current row before calling moveToNext, so the cursor must already
        // be on its first row whenever getCount is positive.
        if (cursor.getCount() > 0) {
            do {
                TblFacingOutlet objTblFacingOutlet = new TblFacingOutlet();
                objTblFacingOutlet.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                objTblFacingOutlet.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                objTblFacingOutlet.setMonthYear(cursor.getString(cursor.getColumnIndexOrThrow(MONTH_YEAR)));
                objTblFacingOutlet.setModule(cursor.getInt(cursor.getColumnIndexOrThrow(MODULE)));
                objTblFacingOutlet.setActivityCode(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_CODE)));
                objTblFacingOutlet.setApplicableFutureMonthCount(cursor.getInt(cursor.getColumnIndexOrThrow(APPLICABLE_FUTURE_MONTH_COUNT)));
                // Prepending "01" lets one split give day, month and year, so MONTH_YEAR must be a
                // month and a year joined by a hyphen. Any other shape makes parseInt or the array
                // index throw, and the finally block still closes the cursor.
                String[] parts = ("01" + "-" + cursor.getString(cursor.getColumnIndexOrThrow(MONTH_YEAR))).split("-");
                Calendar cal = Calendar.getInstance();
                Calendar dayCal = Calendar.getInstance();

                int day = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]);
                int year = Integer.parseInt(parts[2]);
                // Calendar months count from 0, so setting the parsed month lands one month late
                // and adding -1 brings cal back. For month part 3, cal ends at index 2, which the
                // check below compares as 3 against the current index plus 1.
                cal.set(year, month, day);
                cal.add(Calendar.MONTH, -1);

                // dayCal is set to the stored month itself.
                dayCal.set(year, month - 1, day);

                // With no future months, a row is kept only when its month and year equal the
                // current ones; every other month, earlier or later, is skipped.
                if(cursor.getInt(cursor.getColumnIndexOrThrow(APPLICABLE_FUTURE_MONTH_COUNT)) == 0){
                    if ((cal.get(Calendar.MONTH) + 1) == (Calendar.getInstance().get(Calendar.MONTH) + 1) && cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                    }
                    else{
                        // Inside a do-while, continue jumps to the moveToNext condition, so a
                        // skipped row still advances the cursor and the loop still ends after the
                        // last row.
                        continue;
                    }
                }
                else{
                    // Example: month part 3 with a count of 2 gives dayCal MONTH index 4. The row
                    // is skipped when that year is before the current one, or is the current one
                    // and index 4 is below the current month index.
                    dayCal.add(Calendar.MONTH, cursor.getInt(cursor.getColumnIndexOrThrow(APPLICABLE_FUTURE_MONTH_COUNT)));
                    // Only year and month are compared, never the day, so a row stays visible for
                    // the whole month its window ends in.
                    if((dayCal.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR)) || (dayCal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) && dayCal.get(Calendar.MONTH) < Calendar.getInstance().get(Calendar.MONTH))){
                        continue;
                    }
                }

                // Grouping uses the boxed store id as the key, so all kept rows of one store share
                // a single list.
                if (lstTblFacingOutlet.containsKey(objTblFacingOutlet.getStoreId())) {
                    lstTblFacingOutlet.get(objTblFacingOutlet.getStoreId()).add(objTblFacingOutlet);
                } else {
                    List<TblFacingOutlet> list = new ArrayList<TblFacingOutlet>();
                    list.add(objTblFacingOutlet);
                    lstTblFacingOutlet.put(objTblFacingOutlet.getStoreId(), list);
                }

            } while (cursor.moveToNext());
        }
        } finally {
            cursor.close();
        }
        return lstTblFacingOutlet;
    }
}
