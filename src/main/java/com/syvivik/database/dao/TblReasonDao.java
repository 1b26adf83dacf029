/*
 * Keeps reason lookup rows in tbl_reason, grouped by reason_type. Rows are written in bulk by
 * insertReasonsLocal, with deleteReasonsLocal clearing the whole table, or one by one by
 * insertUpdateDelete, which treats reason_id plus project_id as a row's identity. Both write paths
 * signal failure by returning true. Readers build sorted id and description lists, with duplicate
 * ids removed, or look up one description by id. Project scoping differs by query: some use the
 * current project from CurrentUserDetails, some also accept rows stored with project 0, and some
 * ignore the project.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblReason;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used to handle the database related actions for the tbl_reason info like insert, select, delete row
 */

public class TblReasonDao extends BaseDao<TblReason> {

    public static final String TABLE_REASON = "tbl_reason";
    private static final String COLUMN_REASON_TYPE = "reason_type";
    private static final String COLUMN_SEQUENCE_ID = "sequence_id";
    private static final String COLUMN_REASON_REASON_ID = "reason_id";
    public static final String COLUMN_REASON_PROJECT_ID = "project_id";
    private static final String COLUMN_REASON_DESCRIPTION = "reason_description";
    private static final String COLUMN_REASON_ID = "_id";
    private static final String COLUMN_CAMPAIGN_ID = "campaign_id";

    /**
     * SQL create table_Reason. 1-Paid reasons, 2-Order receipt reasons, 3-Unplanned reasons,4-Canceled reasons,
     * 5-Product not ordered,6-Stop survey for each campaign
     */
    public static final String TABLE_REASON_CREATE = "create table if not exists "
            + TABLE_REASON + "(_id integer primary key autoincrement, "
            + COLUMN_REASON_TYPE + " integer not null, "
            + COLUMN_SEQUENCE_ID + " integer not null, "
            + COLUMN_REASON_REASON_ID + " integer not null, "
            + COLUMN_REASON_PROJECT_ID + " integer not null, "
            + COLUMN_CAMPAIGN_ID + " integer not null, "
            + COLUMN_REASON_DESCRIPTION + " text not null"
            + ");";

    /**
     * Constructor Reason DataBase
     */
    public TblReasonDao(Context context) {
        super(context);
    }

    public TblReasonDao() {
    }

    /**
     * Clears every reason of all types and projects, not only the current project's.
     */
    public void deleteReasonsLocal() {
        objDatabase.DeleteAllRecord(TABLE_REASON);
    }

    /**
     * Passes on WriteSingleRecord's result; the list overload counts -1 as a failed insert.
     */
    private long insertReasonsLocal(TblReason data) {
        ContentValues contentValues = getReasonContentValues(data);
        return objDatabase.WriteSingleRecord(contentValues, TABLE_REASON);
    }

    /**
     * Inserts every row and returns true when at least one insert returned -1, so true means an
     * error. Rows after a failure are still tried, and an empty list returns false. Nothing checks
     * for an existing reason, so loading without clearing first can store one twice.
     */
    public boolean insertReasonsLocal(List<TblReason> list) {
        boolean isError = false;
        for (TblReason data : list) {
            if (insertReasonsLocal(data) == -1) {
                isError = true;
            }
        }
        return isError;
    }

    /**
     * For each item, deletes the rows with its reason_id and project_id, then inserts it again
     * only when its status is 1. Status 1 thus adds or replaces a reason and any other status
     * removes it. Returns true if any insert returned -1; the delete's outcome is not checked.
     */
    public boolean insertUpdateDelete(List<TblReason> list) {
        boolean isError = false;
        for (TblReason data : list) {
            //Delete row first
            String strDeleteQuery = "DELETE FROM " + TABLE_REASON + " WHERE "
                    + COLUMN_REASON_REASON_ID + " = " + data.getReasonId()
                    + " AND " + COLUMN_REASON_PROJECT_ID + " = " + data.getProjectId();
            // Deleting even for status 1 keeps a single row per reason and project instead of
            // stacking copies on each update.
            objDatabase.executeUpdate(strDeleteQuery);

            if (data.getStatus() == 1) { //1=Insert
                if (insertReasonsLocal(data) == -1) {
                    isError = true;
                }
            }
        }
        return isError;
    }

    private ContentValues getReasonContentValues(TblReason data) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_REASON_TYPE, data.getReasonType());
        values.put(COLUMN_SEQUENCE_ID, data.getSequenceId());
        values.put(COLUMN_REASON_REASON_ID, data.getReasonId());
        values.put(COLUMN_REASON_PROJECT_ID, data.getProjectId());
        values.put(COLUMN_REASON_DESCRIPTION, data.getReasonDescription());
        values.put(COLUMN_CAMPAIGN_ID, data.getCampaignId());
        return values;
    }

    /**
     * Type 1 takes only current-project rows and leaves out reason id 999. Types 2 and 3 also take
     * rows stored with project 0. Any other type takes only current-project rows. Only id and
     * display_text are copied into the result.
     */
    public ArrayList<TblReason> fetchReasonList(int reasonType) {
        String rawQueryHSPL;
        switch (reasonType) {
            case 1://Pop Reason
                rawQueryHSPL = "SELECT " + COLUMN_REASON_REASON_ID + " as id,"
                        + COLUMN_REASON_DESCRIPTION + " as display_text,"
                        + 0 + " as col_status"
                        + " FROM " + TblReasonDao.TABLE_REASON
                        + " WHERE " + COLUMN_REASON_TYPE + "=" + reasonType
                        + " AND " + COLUMN_REASON_REASON_ID + " NOT IN(" + 999 + ")"
                        + " AND " + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                        + ";";
                break;
            case 2://Order Receipt Reason
                rawQueryHSPL = "SELECT " + COLUMN_REASON_REASON_ID + " as id,"
                        + COLUMN_REASON_DESCRIPTION + " as display_text,"
                        + COLUMN_SEQUENCE_ID + " as col_status"
                        + " FROM " + TblReasonDao.TABLE_REASON
                        + " WHERE " + COLUMN_REASON_TYPE + "=" + reasonType
                        + " AND (" + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + 0
                        + " OR " + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                        + ")" + ";";
                break;
            case 3://Unplanned Reason
                rawQueryHSPL = "SELECT " + COLUMN_REASON_REASON_ID + " as id,"
                        + COLUMN_REASON_DESCRIPTION + " as display_text,"
                        + COLUMN_SEQUENCE_ID + " as col_status"
                        + " FROM " + TblReasonDao.TABLE_REASON
                        + " WHERE " + COLUMN_REASON_TYPE + "=" + reasonType
                        + " AND (" + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + 0
                        + " OR " + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                        + ")" + ";";
                break;
            default://Generic data

                rawQueryHSPL = "SELECT " + COLUMN_REASON_REASON_ID + " as id,"
                        + COLUMN_REASON_DESCRIPTION + " as display_text,"
                        + 0 + " as col_status"
                        + " FROM " + TblReasonDao.TABLE_REASON
                        + " WHERE " + COLUMN_REASON_TYPE + "=" + reasonType
                        + " AND " + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                        + ";";
        }
        Cursor c = objDatabase.execRawQuery(rawQueryHSPL);
        ArrayList<TblReason> arrList = new ArrayList<>();
        // isAdded is read after the inner loop, which sets it for every row but the first; the
        // first row finds it still false and so is always added.
        boolean isAdded = false;
        // The do-while reads the current row first, so the cursor is expected to arrive on its
        // first row; getCount guards the empty case.
        if (c.getCount() > 0) {
            do {
                TblReason data = new TblReason();
                data.setReasonId(c.getInt(c.getColumnIndexOrThrow("id")));
                data.setReasonDescription(c.getString(c.getColumnIndexOrThrow("display_text")));
                // Keeps the first row seen for each reason id, since types 2 and 3 can return one
                // id from both a project 0 row and a current-project row. With no ORDER BY, which
                // description survives depends on the row order returned. Ids 5, 3, 5 yield [5, 3]
                // before sorting.
                if (arrList.size() != 0) {
                    for (TblReason dp : arrList) {
                        // Don't add if we got that one:
                        if (dp.getReasonId() == data.getReasonId()) {// found
                            isAdded = true;
                            break;
                        } else {
                            isAdded = false;
                        }
                    }
                }
                if (!isAdded) {//data not found
                    arrList.add(data);//add data to list
                }
            } while (c.moveToNext());
        }
        c.close();
        // Collections.sort orders by TblReason's own compareTo.
        Collections.sort(arrList);
        return arrList;
    }

    /**
     * Type 6 is fixed here, and rows must match both the current project and the campaign;
     * duplicates are dropped and the list sorted as in fetchReasonList.
     */
    public ArrayList<TblReason> fetchCampaignReasonList (int campaignId) {
        String rawQueryHSPL = "SELECT " + COLUMN_REASON_REASON_ID + " as id,"
                + COLUMN_REASON_DESCRIPTION + " as display_text,"
                + 0 + " as col_status"
                + " FROM " + TblReasonDao.TABLE_REASON
                + " WHERE " + COLUMN_REASON_TYPE + " = 6"
                + " AND " + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                + " AND " + TblReasonDao.COLUMN_CAMPAIGN_ID + " = " + campaignId
                + ";";
        Cursor c = objDatabase.execRawQuery(rawQueryHSPL);
        ArrayList<TblReason> arrList = new ArrayList<>();
        boolean isAdded = false;
        if (c.getCount() > 0) {
            do {
                TblReason data = new TblReason();
                data.setReasonId(c.getInt(c.getColumnIndexOrThrow("id")));
                data.setReasonDescription(c.getString(c.getColumnIndexOrThrow("display_text")));
                if (arrList.size() != 0) {
                    for (TblReason dp : arrList) {
                        // Don't add if we got that one:
                        if (dp.getReasonId() == data.getReasonId()) {// found
                            isAdded = true;
                            break;
                        } else {
                            isAdded = false;
                        }
                    }
                }
                if (!isAdded) {//data not found
                    arrList.add(data);//add data to list
                }
            } while (c.moveToNext());
        }
        c.close();
        Collections.sort(arrList);
        return arrList;
    }

    /**
     * Accepts type 1 rows of the current project or of project 0, without skipping id 999 as the
     * type 1 list does. Falls back to --Select Reason-- when nothing matches, and keeps the last
     * row read when several do.
     */
    public String fetchPopReasonDescription(int reasonId) {
        String rawQuery = "SELECT * FROM " + TblReasonDao.TABLE_REASON
                + " WHERE " + COLUMN_REASON_REASON_ID + "=" + reasonId
                + " AND " + COLUMN_REASON_TYPE + "=" + 1
                + " AND (" + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + 0
                + " OR " + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                + ")" + ";";
        Cursor c = objDatabase.execRawQuery(rawQuery);
        String reasonDescription = "--Select Reason--";
        if (c.getCount() > 0) {
            do {
                reasonDescription = c.getString(c.getColumnIndexOrThrow(COLUMN_REASON_DESCRIPTION));
            } while (c.moveToNext());
        }
        c.close();
        return reasonDescription;
    }

    /**
     * Has no project filter, so a row from any project can supply the text. Falls back to --Select
     * Reason-- and keeps the last row read on several matches.
     */
    public String fetchNoOrderReason (int reason_id, int reasonType) {
        String rawQuery = "SELECT * FROM " + TblReasonDao.TABLE_REASON
                + " WHERE " + COLUMN_REASON_REASON_ID + "=" + reason_id
                + " AND " + COLUMN_REASON_TYPE + "=" + reasonType
                + ";";
        Cursor c = objDatabase.execRawQuery(rawQuery);
        String reasonDescription = "--Select Reason--";
        if (c.getCount() > 0) {
            do {
                reasonDescription = c.getString(c.getColumnIndexOrThrow(COLUMN_REASON_DESCRIPTION));
            } while (c.moveToNext());
        }
        c.close();
        return reasonDescription;
    }

    /**
     * Type 3 lookup across all projects that returns an empty string, not the placeholder, when
     * nothing matches.
     */
    public String fetchUnplannedReasonDescription(int reasonId) {
        String rawQuery = "SELECT * FROM " + TblReasonDao.TABLE_REASON
                + " WHERE " + COLUMN_REASON_REASON_ID + "=" + reasonId
                + " AND " + COLUMN_REASON_TYPE + "=" + 3
                + ";";
        Cursor c = objDatabase.execRawQuery(rawQuery);
        String reasonDescription = "";
        if (c.getCount() > 0) {
            do {
                reasonDescription = c.getString(c.getColumnIndexOrThrow(COLUMN_REASON_DESCRIPTION));
            } while (c.moveToNext());
        }
        c.close();
        return reasonDescription;
    }

    /**
     * Requires the current project exactly, so a row stored with project 0 is not found here even
     * for types 2 and 3, which the list queries include. Returns an empty string when nothing
     * matches.
     */
    public String fetchReason(int reasonId, int codeType) {
        String rawQuery = "SELECT * FROM "
                + TblReasonDao.TABLE_REASON
                + " WHERE "
                + COLUMN_REASON_REASON_ID + " = "
                + reasonId
                + " AND "
                + COLUMN_REASON_TYPE + " = " + codeType + " AND " + TblReasonDao.COLUMN_REASON_PROJECT_ID + " = "
                + CurrentUserDetails.getProjectId() + " ;";
        Cursor c = objDatabase.execRawQuery(rawQuery);
        String reasonDescription = "";
        if (c.getCount() > 0) {
            do {
                reasonDescription = c.getString(c.getColumnIndexOrThrow(COLUMN_REASON_DESCRIPTION));
            } while (c.moveToNext());
        }
        c.close();
        return reasonDescription;
    }

    /**
     * Runs the same queries and list building as fetchReasonList, but the project comes from the
     * argument instead of CurrentUserDetails, so any project can be queried without changing the
     * current details.
     */
    public ArrayList<TblReason> fetchReasonListFlutter(int reasonType, int projectId) {
        // Every branch of the switch, default included, assigns the query, so the null start never
        // reaches execRawQuery.
        String rawQueryHSPL = null;
        switch (reasonType) {

            case 1://Pop Reason

                 rawQueryHSPL = "SELECT " + COLUMN_REASON_REASON_ID + " as id,"
                        + COLUMN_REASON_DESCRIPTION + " as display_text,"
                        + 0 + " as col_status"
                        + " FROM " + TblReasonDao.TABLE_REASON
                        + " WHERE " + COLUMN_REASON_TYPE + "=" + reasonType
                        + " AND " + COLUMN_REASON_REASON_ID + " NOT IN(" + 999 + ")"
                        + " AND " + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + projectId
                        + ";";
                break;

            case 2://Order Receipt Reason
                rawQueryHSPL = "SELECT " + COLUMN_REASON_REASON_ID + " as id,"
                        + COLUMN_REASON_DESCRIPTION + " as display_text,"
                        + COLUMN_SEQUENCE_ID + " as col_status"
                        + " FROM " + TblReasonDao.TABLE_REASON
                        + " WHERE " + COLUMN_REASON_TYPE + "=" + reasonType
                        + " AND (" + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + 0
                        + " OR " + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + projectId
                        + ")" + ";";
                break;

            case 3://Unplanned Reason
                rawQueryHSPL = "SELECT " + COLUMN_REASON_REASON_ID + " as id,"
                        + COLUMN_REASON_DESCRIPTION + " as display_text,"
                        + COLUMN_SEQUENCE_ID + " as col_status"
                        + " FROM " + TblReasonDao.TABLE_REASON
                        + " WHERE " + COLUMN_REASON_TYPE + "=" + reasonType
                        + " AND (" + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + 0
                        + " OR " + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + projectId
                        + ")" + ";";
                break;

            default://Generic data

                rawQueryHSPL = "SELECT " + COLUMN_REASON_REASON_ID + " as id,"
                        + COLUMN_REASON_DESCRIPTION + " as display_text,"
                        + 0 + " as col_status"
                        + " FROM " + TblReasonDao.TABLE_REASON
                        + " WHERE " + COLUMN_REASON_TYPE + "=" + reasonType
                        + " AND " + TblReasonDao.COLUMN_REASON_PROJECT_ID + "=" + projectId
                        + ";";
        }
        Cursor c = objDatabase.execRawQuery(rawQueryHSPL);
        ArrayList<TblReason> code = new ArrayList<>();
        boolean isAdded = false;
        if (c.getCount() > 0) {
            do {
                TblReason data = new TblReason();
                data.setReasonId(c.getInt(c.getColumnIndexOrThrow("id")));
                data.setReasonDescription(c.getString(c.getColumnIndexOrThrow("display_text")));
                if (code.size() != 0) {
                    for (TblReason dp : code) {
                        // Don't add if we got that one:
                        if (dp.getReasonId() == data.getReasonId()) {// found
                            isAdded = true;
                            break;
                        } else {
                            isAdded = false;
                        }
                    }
                }
                if (!isAdded) {//data not found
                    code.add(data);//add data
                }
            } while (c.moveToNext());
        }
        c.close();
        Collections.sort(code);
        return code;
    }
}
