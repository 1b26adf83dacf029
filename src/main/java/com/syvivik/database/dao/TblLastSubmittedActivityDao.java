/*
 * Keeps, per user, the last date an activity was submitted at a store or distributor. updateData
 * replaces the whole table with a server list, and updateTempLastSubDate adds one local row. The
 * two lookups take the row with the latest temp date and return it reformatted as day, month
 * abbreviation, year, or an empty string when nothing matches. The table has no key, so one
 * activity can have several rows, and sorting picks among them.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.marketactivity.SubmittedActivityModel;

import java.util.List;

public class TblLastSubmittedActivityDao extends BaseDao<SubmittedActivityModel> {

    public static final String TABLE_LAST_SUBMITTED_ACTIVITY = "table_last_submitted_actvity";

    public static final String USER_ID = "user_id";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String PROJECT_ID = "project_id";
    public static final String STORE_ID = "store_id";
    public static final String DISTRIBUTOR_ID = "distributor_id";
    public static final String LAST_SUBMISSION_DATE = "last_submission_date";
    public static final String TEMP_LAST_SUB_DATE = "temp_last_sub_date";

    /**
     * There is no primary key or unique constraint, and only temp_last_sub_date may be null. Dates
     * are text, so DESC ordering follows date order only if every value is a zero-padded
     * year-month-day string. The parsing below assumes that layout.
     */
    public static final String CREATE_TABLE_LAST_SUBMITTED_ACTIVITY = "create table table_last_submitted_actvity(" +
            "" + USER_ID + " integer not null, " +
            "" + ACTIVITY_ID + " integer not null , " +
            "" + PROJECT_ID + " integer not null, " +
            "" + STORE_ID + " integer not null, " +
            "" + DISTRIBUTOR_ID + " integer not null, " +
            "" + TEMP_LAST_SUB_DATE + " text, " +
            "" + LAST_SUBMISSION_DATE + " text not null); ";

    /**
     * Clears every row before inserting. A null or empty list leaves the table empty.
     */
    public void updateData(List<SubmittedActivityModel> activityList) {

        objDatabase.executeUpdate("DELETE from table_last_submitted_actvity;");
        if(activityList != null && activityList.size() >0 )
            insertList(activityList);
    }

    /**
     * Writes rows one at a time in list order.
     */
    private void insertList(List<SubmittedActivityModel> activityList) {
        for(int i = 0; i < activityList.size(); i ++) {
            SubmittedActivityModel actvityModel = activityList.get(i);
            insertRow(actvityModel);
        }
    }

    private void insertRow(SubmittedActivityModel actvityModel) {

        ContentValues objCV = getContentValues(actvityModel);
        objDatabase.WriteOrThrowSingleRecord(objCV, TABLE_LAST_SUBMITTED_ACTIVITY);

    }

    /**
     * The user id comes from the current session, not from the model. Both date columns receive
     * the same server date.
     */
    private ContentValues getContentValues(SubmittedActivityModel actvityModel) {

        ContentValues objCV = new ContentValues();

        objCV.put(USER_ID, CurrentUserDetails.getUserId());
        objCV.put(ACTIVITY_ID, actvityModel.getActivityId());
        objCV.put(PROJECT_ID, actvityModel.getProjectId());

        // A store id of -1 is stored as 0, so a store lookup for such rows must pass 0.
        if(actvityModel.getStoreId() == -1)
            objCV.put(STORE_ID, 0);
        else
            objCV.put(STORE_ID, actvityModel.getStoreId());

        objCV.put(DISTRIBUTOR_ID, actvityModel.getDistId());
        objCV.put(LAST_SUBMISSION_DATE, actvityModel.getLastSubmissionDate());
        objCV.put(TEMP_LAST_SUB_DATE, actvityModel.getLastSubmissionDate());

        return objCV;
    }

    /**
     * Filters by store and returns the latest temp date for that activity, project and user.
     */
    public String isDataPresent(long activityId, int storeId, int projectId, int userId) {

        String selectQuery = "SELECT * FROM " + TABLE_LAST_SUBMITTED_ACTIVITY + " WHERE " +
                ACTIVITY_ID + " = " + activityId + " AND " +
                STORE_ID + " = " + storeId + " AND " +
                PROJECT_ID + " = " + projectId + " AND " +
                USER_ID + " = " + userId + " ORDER BY " + TEMP_LAST_SUB_DATE + " DESC";

        // With DESC ordering, the first row holds the newest temp date.
        Cursor cursor = objDatabase.execRawQuery(selectQuery);

        String date = "";

        if(cursor.getCount() > 0) {

            String tempDate = cursor.getString(cursor.getColumnIndexOrThrow(TEMP_LAST_SUB_DATE));
            // The value must have at least three dash-separated parts. A null value or fewer parts
            // throws here.
            String[] splitDate = tempDate.split("-");

            // Maps a two-digit month to its abbreviation. Any value outside "01" to "12" keeps its
            // digits.
            switch (splitDate[1]) {
                case "01":
                    splitDate[1] = "Jan";
                    break;
                case "02":
                    splitDate[1] = "Feb";
                    break;
                case "03":
                    splitDate[1] = "Mar";
                    break;
                case "04":
                    splitDate[1] = "Apr";
                    break;
                case "05":
                    splitDate[1] = "May";
                    break;
                case "06":
                    splitDate[1] = "Jun";
                    break;
                case "07":
                    splitDate[1] = "Jul";
                    break;
                case "08":
                    splitDate[1] = "Aug";
                    break;
                case "09":
                    splitDate[1] = "Sep";
                    break;
                case "10":
                    splitDate[1] = "Oct";
                    break;
                case "11":
                    splitDate[1] = "Nov";
                    break;
                case "12":
                    splitDate[1] = "Dec";
                    break;
            }

            // Reverses the part order, so YYYY-04-DD becomes DD-Apr-YYYY.
            date = splitDate[2] + "-" + splitDate[1] + "-" + splitDate[0];
        }

        cursor.close();
        return date;
    }


    /**
     * Same steps as isDataPresent, but filters on distributor id instead of store id.
     */
    public String isDataPresentDist(long activityId, int distributoerId, int projectId, int userId) {

        String selectQuery = "SELECT * FROM " + TABLE_LAST_SUBMITTED_ACTIVITY + " WHERE " +
                ACTIVITY_ID + " = " + activityId + " AND " +
                DISTRIBUTOR_ID + " = " + distributoerId + " AND " +
                PROJECT_ID + " = " + projectId + " AND " +
                USER_ID + " = " + userId + " ORDER BY " + TEMP_LAST_SUB_DATE + " DESC";

        Cursor cursor = objDatabase.execRawQuery(selectQuery);

        String date = "";

        if(cursor.getCount() > 0) {

            String tempDate = cursor.getString(cursor.getColumnIndexOrThrow(TEMP_LAST_SUB_DATE));
            String[] splitDate = tempDate.split("-");

            switch (splitDate[1]) {
                case "01":
                    splitDate[1] = "Jan";
                    break;
                case "02":
                    splitDate[1] = "Feb";
                    break;
                case "03":
                    splitDate[1] = "Mar";
                    break;
                case "04":
                    splitDate[1] = "Apr";
                    break;
                case "05":
                    splitDate[1] = "May";
                    break;
                case "06":
                    splitDate[1] = "Jun";
                    break;
                case "07":
                    splitDate[1] = "Jul";
                    break;
                case "08":
                    splitDate[1] = "Aug";
                    break;
                case "09":
                    splitDate[1] = "Sep";
                    break;
                case "10":
                    splitDate[1] = "Oct";
                    break;
                case "11":
                    splitDate[1] = "Nov";
                    break;
                case "12":
                    splitDate[1] = "Dec";
                    break;
            }

            date = splitDate[2] + "-" + splitDate[1] + "-" + splitDate[0];
        }

        cursor.close();
        return date;
    }
    /**
     * Adds a new row rather than updating an existing one. Lookups sort by temp date, so this row
     * wins over an older server row for the same key. Unlike getContentValues, a store id of -1 is
     * written unchanged.
     */
    public void updateTempLastSubDate(long storeId, long activityId, String date,long distributorId) {

        ContentValues objCV = new ContentValues();

        objCV.put(USER_ID, CurrentUserDetails.getUserId());
        objCV.put(ACTIVITY_ID, activityId);
        objCV.put(PROJECT_ID, CurrentUserDetails.getProjectId());
        objCV.put(STORE_ID, storeId);
        objCV.put(LAST_SUBMISSION_DATE, date);
        objCV.put(TEMP_LAST_SUB_DATE, date);
        objCV.put(DISTRIBUTOR_ID, distributorId);

        objDatabase.WriteOrThrowSingleRecord(objCV, TABLE_LAST_SUBMITTED_ACTIVITY);

    }


}
