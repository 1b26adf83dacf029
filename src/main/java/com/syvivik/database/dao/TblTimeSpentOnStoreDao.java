/*
 * Records store visits as rows of store, project, module, text in and out times and a total, and
 * works out the seconds spent at one store. insertTransaction writes a row through
 * WriteOrThrowSingleRecord. fetchTotalTimeForStore reads the store's rows in in-time order. With
 * one row it returns the stored total; with several it groups rows, then for each group subtracts
 * the first in time from the last out time.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.TimeSpentOnStoreDetailsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TblTimeSpentOnStoreDao extends BaseDao<TimeSpentOnStoreDetailsModel> {

    public TblTimeSpentOnStoreDao(Context mCtx) {
        super(mCtx);
    }

    public TblTimeSpentOnStoreDao() {

    }

    public static final String TABLE_TIME_SPENT_ON_STORE = "table_time_spent_on_store";

    public static final String ID = "id";

    public static final String STORE_ID = "store_id";
    public static final String PROJECT_ID = "project_id";
    public static final String MODULE_ID = "module_id";
    public static final String IN_TIME = "in_time";
    public static final String OUT_TIME = "out_time";
    public static final String TOTAL_TIME = "total_time";

    /**
     * In and out times are free text, but fetchTotalTimeForStore parses them only in the HH:mm:ss
     * form.
     */
    public static final String CREATE_TABLE_TIME_SPENT_ON_STORE = "create table " + TABLE_TIME_SPENT_ON_STORE + "(" + ID + " integer primary key autoincrement, "
            + STORE_ID + " integer not null, "
            + PROJECT_ID + " integer not null, "
            + MODULE_ID + " integer not null, "
            + IN_TIME + " text , "
            + OUT_TIME + " text , "
            + TOTAL_TIME + " integer); ";

    public void insertTransaction(TimeSpentOnStoreDetailsModel model) {
        ContentValues cv = getContentValues(model);
        objDatabase.WriteOrThrowSingleRecord(cv,TABLE_TIME_SPENT_ON_STORE);
    }

    private ContentValues getContentValues(TimeSpentOnStoreDetailsModel model) {
        ContentValues cv = new ContentValues();
        cv.put(STORE_ID, model.getStoreId());
        cv.put(PROJECT_ID, model.getProjectId());
        cv.put(MODULE_ID, model.getModuleId());
        cv.put(IN_TIME, model.getInTime());
        cv.put(OUT_TIME, model.getOutTime());
        cv.put(TOTAL_TIME, model.getTotalTime());
        return cv;
    }

    /**
     * The query already limits rows to storeId, so each row matches the store. storeCounter
     * becomes 1 on the first row and never changes, which puts all rows in one group. For rows
     * 09:00:00–09:30:00 and 10:00:00–10:20:00 the result is 10:20:00 minus 09:00:00, which is 4800
     * seconds.
     */
    public int fetchTotalTimeForStore(int storeId, int projectId) {
        HashMap<Integer, List<String>> map = new HashMap<>();
        String query = "SELECT * FROM " + TABLE_TIME_SPENT_ON_STORE +
                " WHERE " + PROJECT_ID + " = " + projectId + " AND " + STORE_ID + " = " + storeId + " ORDER BY " + IN_TIME;
        Log.d("TIME_SPENT_LOG", query);
        Cursor cursor = objDatabase.execRawQuery(query);
        int totalTime = 0;
        // With no rows the map stays empty and the method returns 0.
        if (cursor.getCount() != 0){
            if (cursor.getCount() == 1){
               // A single row returns the stored total_time as is, without parsing the times.
               totalTime = cursor.getInt(cursor.getColumnIndexOrThrow(TOTAL_TIME));
            } else {
                // group consecutive rows of the same store into visits
                int tempStoreId = -1;
                int storeCounter = 0;
                do {
                    int fStoreId = cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID));
                    if (tempStoreId != fStoreId){
                        storeCounter++;
                        tempStoreId = fStoreId;
                    }
                    if (fStoreId == storeId){
                        String inTime = cursor.getString(cursor.getColumnIndexOrThrow(IN_TIME));
                        String outTime = cursor.getString(cursor.getColumnIndexOrThrow(OUT_TIME));
                        if (map.get(storeCounter) == null){
                            map.put(storeCounter, new ArrayList<>());
                        }
                        List<String> list = map.get(storeCounter);
                        // In and out times are joined with '#' and split again later. A null out
                        // time becomes the text "null", which fails to parse, so that group is
                        // skipped.
                        list.add(inTime+"#"+outTime);
                        map.put(storeCounter, list);
                    } else {
                        tempStoreId = fStoreId;
                    }
                } while (cursor.moveToNext());

            }

        }
        cursor.close();
        // each visit counts from its first in time to its last out time
        for (Integer key : map.keySet()) {
            int k = key;
            List<String> value = map.get(k);
            String firstInTime;
            String lastOutTime;
            if (value.size() == 1){
                firstInTime = value.get(0).split("#")[0];
                lastOutTime = value.get(0).split("#")[1];
            } else {
                firstInTime = value.get(0).split("#")[0];
                lastOutTime = value.get(value.size()-1).split("#")[1];
            }

            // Only the time of day is parsed, so both values fall on the same base date. An out
            // time earlier than the in time gives a negative amount for that group.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            Date dateIn = null;
            Date dateOut = null;
            try {
                dateIn = format.parse(firstInTime);
                dateOut = format.parse(lastOutTime);
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            // The difference is in milliseconds and is divided by 1000 to get seconds, e.g.
            // 09:00:00 to 09:30:15 is 1815000 ms, which adds 1815.
            totalTime += (int) (dateOut.getTime() - dateIn.getTime()) / 1000;
        }
        return totalTime;
    }

}
