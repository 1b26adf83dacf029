/*
 * Caches leave records in tbl_leaves, from server history and from leaves created on the device,
 * and reports whether today falls inside a recorded leave. Dates are compared as numbers after
 * removing their dashes, which keeps calendar order only for zero-padded year-month-day strings.
 * Both inserts write the fixed project value 433, and the query filters on the same value, so
 * these three places must stay in step.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.CreateLeavesModel;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.LeavesHistoryDataResponse;

import java.util.List;

public class TblLeavesDao extends BaseDao<LeavesHistoryDataResponse> {

    public static final String TABLE_LEAVES = "tbl_leaves";
    private static final String USER_ID = "user_id";
    public static final String PROJECT_ID = "project_id";
    public static final String LEAVE_TYPE_ID = "leave_type_id";
    private static final String LEAVE_TYPE = "leave_type";
    private static final String FROM_DATE = "from_date";
    private static final String TO_DATE = "to_date";
    private static final String NUMBER_OF_DAYS = "number_of_days";
    private static final String LEAVE_STATUS = "leave_status";
    private static final String REMARKS = "remarks";
    private static final String ID = "_id";

    public static final String CREATED_TABLE_LEAVES = "create table if not exists " + TABLE_LEAVES + "(" +
            "" + ID + " integer primary key autoincrement, " +
            "" + USER_ID + " integer not null, " +
            "" + PROJECT_ID + " integer not null, " +
            "" + LEAVE_TYPE_ID + " integer not null, " +
            "" + LEAVE_TYPE + " text not null, " +
            "" + FROM_DATE + " text not null, " +
            "" + TO_DATE + " text not null, " +
            "" + NUMBER_OF_DAYS + " integer not null, " +
            "" + LEAVE_STATUS + " integer not null, " +
            "" + REMARKS + " text );";

    public TblLeavesDao(Context context) {
        super(context);
    }

    public TblLeavesDao() {
    }

    /**
     * Deletes every row, for all users and projects.
     */
    public void deleteLeavesLocal() {

        objDatabase.getWritableDB().execSQL("DELETE FROM " + TABLE_LEAVES);
    }

    /**
     * Only leaves whose end date is today or later are kept.
     */
    public void insertLeavesLocal(List<LeavesHistoryDataResponse> objList) {

        // parseLong throws NumberFormatException if anything other than digits is left after the
        // dashes are removed.
        long currentDateLong = Long.parseLong(DateUtil.getCurrentDateString().replaceAll("-", ""));

        for(int i = 0; i < objList.size(); i ++) {

            LeavesHistoryDataResponse objData = objList.get(i);

            // only leaves ending today or later are kept
            if(Long.parseLong(objData.getToDate().replaceAll("-", "")) >= currentDateLong)
                insertSingleRecord(objData);
        }
    }

    /**
     * Stores one server leave record for the current user.
     */
    private void insertSingleRecord(LeavesHistoryDataResponse objData) {

        ContentValues objCV = new ContentValues();

        objCV.put(USER_ID, CurrentUserDetails.getUserId());
        objCV.put(PROJECT_ID, 433);
        objCV.put(LEAVE_TYPE_ID, objData.getLeaveTypeId());
        objCV.put(LEAVE_TYPE, objData.getLeaveType());
        objCV.put(FROM_DATE, objData.getFormDate());
        objCV.put(TO_DATE, objData.getToDate());
        // The day count goes in as a Double. SQLite's integer affinity turns whole values like 2.0
        // into 2, while 2.5 stays a real.
        objCV.put(NUMBER_OF_DAYS, Double.valueOf(objData.getLeaveForNumberOfDays()));
        objCV.put(LEAVE_STATUS, objData.getLeaveStatus());
        objCV.put(REMARKS, objData.getComments());

        objDatabase.WriteSingleRecord(objCV, TABLE_LEAVES);
    }


    /**
     * A newly created leave is saved with status 0. The absence check accepts status 1 or less, so
     * this leave counts at once.
     */
    public void insertSingleRecord(CreateLeavesModel objData, String leaveTypeName) {

        ContentValues objCV = new ContentValues();

        objCV.put(USER_ID, CurrentUserDetails.getUserId());
        objCV.put(PROJECT_ID, 433);
        objCV.put(LEAVE_TYPE_ID, Long.valueOf(objData.getLeaveTypeId()));
        objCV.put(LEAVE_TYPE, leaveTypeName);
        objCV.put(FROM_DATE, objData.getFromDate());
        objCV.put(TO_DATE, objData.getToDate());
        objCV.put(NUMBER_OF_DAYS, objData.getLeaveForNumberOfDays());
        objCV.put(LEAVE_STATUS, 0);
        objCV.put(REMARKS, objData.getComments());

        objDatabase.WriteSingleRecord(objCV, TABLE_LEAVES);
    }

    /**
     * Returns false as soon as today lies between a row's from and to dates, both ends included,
     * among rows with status 1 or less for project 433. An empty table or no overlap returns true.
     */
    public boolean isTodaysLeaveAbsent() {

        long currentDateLong = Long.parseLong(DateUtil.getCurrentDateString().replaceAll("-", ""));

        String selectQuery = "SELECT * FROM " + TABLE_LEAVES + " WHERE " +
                LEAVE_STATUS + " <= 1  AND " +
                PROJECT_ID + " = 433";

        Cursor objCursor = objDatabase.execRawQuery(selectQuery);

        if(objCursor.getCount() > 0) {

            do {

                long fromDate = Long.parseLong(objCursor.getString(objCursor.getColumnIndexOrThrow(FROM_DATE)).replaceAll("-", ""));
                long toDate = Long.parseLong(objCursor.getString(objCursor.getColumnIndexOrThrow(TO_DATE)).replaceAll("-", ""));

                if(currentDateLong >= fromDate && currentDateLong <= toDate) {
                    // The cursor is closed before the early return, as well as on the normal path
                    // below.
                    objCursor.close();
                    return false;
                }

            } while (objCursor.moveToNext());
        }

        objCursor.close();
        return true;
    }
}
