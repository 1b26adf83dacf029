/*
 * Stores captured store records (image, contact fields, channel, category, classification, GPS and
 * timestamps) in a local SQLite table and tracks whether each one has been uploaded. Rows are
 * written only through the private insert, either directly or after insertUpdate clears any row
 * with the same store and project. Rows with sent_status_flag 0 are read back by fetchUnsentData
 * and summarised by fetchUnsentDataDetail. updateUploadedLocal sets the flag to 1 once a row is
 * sent. Every query runs on objDatabase, inherited from BaseDao, and most are built by string
 * concatenation of integer ids.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblStoreImage;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TblStoreImageDao extends BaseDao<TblStoreImage> {

    private static final String TABLE_STORE_IMAGE_AND_GPS = "tbl_store_image_and_gps";
    private static final String ID = "_id";
    private static final String PROJECT_ID = "project_id";
    private static final String USER_ID = "user_id";
    private static final String STORE_ID = "store_id";
    private static final String STORE_IMAGE = "store_img";
    private static final String STORE_NAME = "store_name";
    private static final String STORE_MOBILE = "store_mobile";
    private static final String STORE_ADDRESS = "store_address";
    private static final String STORE_EMAIL = "store_email";
    private static final String OWNER_NAME = "owner_name";
    private static final String CREATED_DATE = "created_Date";
    private static final String DATE_TIME = "attendance_DateTime";
    private static final String GPS_LOCATION = "gps_location";
    private static final String SENT_FLAG = "sent_status_flag";
    private static final String STORE_MODIFY = "store_modify";
    private static final String STORE_CHANNEL = "store_channel";
    private static final String STORE_CATEGORY = "store_category";
    private static final String STORE_CLASSIFICATION = "store_classification";
    private static final String APPROVAL_REQUIRED = "approval_required";
    private static final String PARENT_ID = "parent_id";
    public static final String MATCH_PERCENTAGE = "match_percentage";
    public static final String DETECTED_TEXT = "detected_text";
    private static final String ASSIGNED_USER_ID = "assigned_user_id";
    private static final String STORE_CHANNEL_ID = "channel_id";
    private static final String STORE_CATEGORY_ID = "category_id";
    private static final String STORE_CLASSIFICATION_ID = "classification_id";
    private static final String REPORTEE_USER_ID = "reportee_user_id";
    /**
     * assigned_user_id is the only column with neither NOT NULL nor a default, so it is the one
     * column that can hold NULL. The two time columns are declared as long, and insert fills them
     * from the entity's created date and created date-time.
     */
    public static final String CREATE_TABLE_STORE_IMAGE_AND_GPS = "create table if not exists "
            + TABLE_STORE_IMAGE_AND_GPS + "(" + ID
            + " integer primary key autoincrement, " + PROJECT_ID
            + " integer not null, " + USER_ID + " integer not null, "
            + STORE_ID + " integer not null, " + STORE_IMAGE
            + " text not null, "+STORE_NAME+" text not null default '', "+OWNER_NAME+" text not null default '', "+STORE_EMAIL+" text not null default '', "+STORE_MOBILE+" text not null default '', "+STORE_ADDRESS+" text not null default '', " + CREATED_DATE
            + " long not null, " + DATE_TIME + " long not null, " + GPS_LOCATION
            + " text not null, " + STORE_MODIFY + " integer not null, "
            + STORE_CHANNEL_ID +" integer not null, "+STORE_CATEGORY_ID+" integer not null, "+STORE_CLASSIFICATION_ID+" integer not null, "
            + STORE_CHANNEL +" text not null default '', "+STORE_CATEGORY+" text not null default '', "+STORE_CLASSIFICATION+" text not null default '', "+APPROVAL_REQUIRED+" integer not null, "+PARENT_ID+" integer not null, "+DETECTED_TEXT+" text default '', "+MATCH_PERCENTAGE+" float default 0, " + SENT_FLAG
            + " integer not null, "+ASSIGNED_USER_ID+" integer, "+REPORTEE_USER_ID+" integer default 0);";

    public TblStoreImageDao(Context context) {
        super(context);
    }

    public TblStoreImageDao() {
    }

    /**
     * Removes every row, including rows not yet sent, so anything still waiting for upload is
     * lost.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_STORE_IMAGE_AND_GPS);
    }

    /**
     * Despite its name it always adds a new row and never updates one, so saving the same store
     * twice leaves two rows. insertUpdate is the path that replaces an existing row.
     */
    public void saveOrUpdateStoreImage(TblStoreImage tblStoreImage) {
        insert(tblStoreImage);
    }

    /**
     * Fills every column except _id, which the autoincrement key assigns. Nullable strings are
     * swapped for '' because most of these text columns are NOT NULL, and a null there would make
     * the write fail.
     */
    private void insert(TblStoreImage tblStoreImage) {
        ContentValues cv = new ContentValues();
        cv.put(PROJECT_ID, tblStoreImage.getProjectId());
        cv.put(USER_ID, tblStoreImage.getUserId());
        cv.put(STORE_ID, tblStoreImage.getStoreId());
        cv.put(STORE_IMAGE, tblStoreImage.getStoreImage() != null ? tblStoreImage.getStoreImage() : "");
        cv.put(STORE_NAME, tblStoreImage.getStoreName() != null ? tblStoreImage.getStoreName() : "");
        cv.put(STORE_MOBILE, tblStoreImage.getStoreMobile() != null ? tblStoreImage.getStoreMobile() : "");
        cv.put(STORE_ADDRESS, tblStoreImage.getStoreAddress() != null ? tblStoreImage.getStoreAddress() : "");
        cv.put(STORE_EMAIL, tblStoreImage.getStoreEmail() != null ? tblStoreImage.getStoreEmail() : "");
        cv.put(OWNER_NAME, tblStoreImage.getOwnerName() != null ? tblStoreImage.getOwnerName() : "");
        cv.put(STORE_CHANNEL_ID, tblStoreImage.getStoreChannelId());
        cv.put(STORE_CHANNEL, tblStoreImage.getStoreChannel() != null ? tblStoreImage.getStoreChannel() : "");
        cv.put(STORE_CATEGORY_ID, tblStoreImage.getStoreCategoryId());
        cv.put(STORE_CATEGORY, tblStoreImage.getStoreCategory() != null ? tblStoreImage.getStoreCategory() : "");
        cv.put(STORE_CLASSIFICATION_ID, tblStoreImage.getStoreClassificationId());
        cv.put(STORE_CLASSIFICATION,tblStoreImage.getStoreClassification() != null ? tblStoreImage.getStoreClassification() : "");
        cv.put(CREATED_DATE, tblStoreImage.getCreatedDate());
        cv.put(DATE_TIME, tblStoreImage.getCreatedDateTime());
        cv.put(GPS_LOCATION, tblStoreImage.getGpsLocation());
        cv.put(STORE_MODIFY, tblStoreImage.getStoreModify());
        cv.put(APPROVAL_REQUIRED, tblStoreImage.getApprovalRequired());
        cv.put(PARENT_ID, tblStoreImage.getParentId());
        cv.put(SENT_FLAG, tblStoreImage.getSentFlag());
        cv.put(DETECTED_TEXT, tblStoreImage.getDetectedText() != null ? tblStoreImage.getDetectedText() : "");
        cv.put(MATCH_PERCENTAGE, tblStoreImage.getMatchPercentage());
        cv.put(ASSIGNED_USER_ID, tblStoreImage.getAssignedUserId());
        cv.put(REPORTEE_USER_ID, tblStoreImage.getReporteeUserId());
        objDatabase.WriteSingleRecord(cv, TABLE_STORE_IMAGE_AND_GPS);
    }

    /**
     * Returns unsent rows whose store_id is positive, pruning stale rows on the way. The
     * project-to-date map is loaded once per call. If a row's project has a date string in it and
     * the row's created_Date is later than that string converted by DateUtil, the row is deleted
     * from the table and left out. Example: the project's date converts to 1000 and a row was
     * created at 1500, so it is deleted; a row created at 900 is returned. Rows whose project is
     * missing from the map are always returned.
     */
    public List<TblStoreImage> fetchUnsentData() {
        List<TblStoreImage> arryList = new ArrayList<>();
        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer, String> projectMap = tblActiveInactiveDao.fetchProjectActiveStatus();
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM ").append(TABLE_STORE_IMAGE_AND_GPS)
                .append(" WHERE ").append(SENT_FLAG).append(" = 0");
        query.append(" AND ").append(STORE_ID).append(" > 0;");
        Cursor c = objDatabase.execRawQuery(query.toString());
        // The loop reads the current row before calling moveToNext, so it expects execRawQuery to
        // hand back the cursor already on its first row. With zero rows the loop is skipped and an
        // empty list is returned.
        if (c.getCount() > 0) {
            while (true) {
                if (projectMap != null && projectMap.get(c.getInt(c.getColumnIndexOrThrow(PROJECT_ID))) != null &&
                        c.getLong(c.getColumnIndexOrThrow(CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(projectMap.get(
                                c.getInt(c.getColumnIndexOrThrow(PROJECT_ID))))) {
                    long id = c.getLong(c.getColumnIndexOrThrow(ID));
                    objDatabase.DeleteSingleRecord(ID, id, TABLE_STORE_IMAGE_AND_GPS);
                } else {
                    TblStoreImage storeImage = getObjectFromCursor(c);
                    arryList.add(storeImage);
                }
                if (!c.moveToNext()) {
                    break;
                }
            }
        }
        // Closed on both paths, including when nothing matched.
        c.close();
        return arryList;
    }

    /**
     * Reads only the row the cursor is on and never moves it. Columns are found by name, so the
     * column order of SELECT * does not matter.
     */
    private TblStoreImage getObjectFromCursor(Cursor c) {
        TblStoreImage storeImage = new TblStoreImage();
        storeImage.setCreatedDate(c.getLong(c.getColumnIndexOrThrow(CREATED_DATE)));
        storeImage.setCreatedDateTime(c.getLong(c.getColumnIndexOrThrow(DATE_TIME)));
        storeImage.setGpsLocation(c.getString(c.getColumnIndexOrThrow(GPS_LOCATION)));
        storeImage.setId(c.getInt(c.getColumnIndexOrThrow(ID)));
        storeImage.setProjectId(c.getInt(c.getColumnIndexOrThrow(PROJECT_ID)));
        storeImage.setSentFlag(c.getInt(c.getColumnIndexOrThrow(SENT_FLAG)));
        storeImage.setUserId(c.getInt(c.getColumnIndexOrThrow(USER_ID)));
        storeImage.setStoreId(c.getInt(c.getColumnIndexOrThrow(STORE_ID)));
        storeImage.setStoreImage(c.getString(c.getColumnIndexOrThrow(STORE_IMAGE)));
        storeImage.setStoreName(c.getString(c.getColumnIndexOrThrow(STORE_NAME)));
        storeImage.setStoreAddress(c.getString(c.getColumnIndexOrThrow(STORE_ADDRESS)));
        storeImage.setStoreEmail(c.getString(c.getColumnIndexOrThrow(STORE_EMAIL)));
        storeImage.setStoreMobile(c.getString(c.getColumnIndexOrThrow(STORE_MOBILE)));
        storeImage.setOwnerName(c.getString(c.getColumnIndexOrThrow(OWNER_NAME)));
        storeImage.setStoreModify(c.getInt(c.getColumnIndexOrThrow(STORE_MODIFY)));
        storeImage.setApprovalRequired(c.getInt(c.getColumnIndexOrThrow(APPROVAL_REQUIRED)));
        storeImage.setStoreChannelId(c.getInt(c.getColumnIndexOrThrow(STORE_CHANNEL_ID)));
        storeImage.setStoreChannel(c.getString(c.getColumnIndexOrThrow(STORE_CHANNEL)));
        storeImage.setStoreCategoryId(c.getInt(c.getColumnIndexOrThrow(STORE_CATEGORY_ID)));
        storeImage.setStoreCategory(c.getString(c.getColumnIndexOrThrow(STORE_CATEGORY)));
        storeImage.setStoreClassificationId(c.getInt(c.getColumnIndexOrThrow(STORE_CLASSIFICATION_ID)));
        storeImage.setStoreClassification(c.getString(c.getColumnIndexOrThrow(STORE_CLASSIFICATION)));
        storeImage.setParentId(c.getInt(c.getColumnIndexOrThrow(PARENT_ID)));
        storeImage.setDetectedText(c.getString(c.getColumnIndexOrThrow(DETECTED_TEXT)));
        storeImage.setMatchPercentage(c.getFloat(c.getColumnIndexOrThrow(MATCH_PERCENTAGE)));
        storeImage.setAssignedUserId(c.getInt(c.getColumnIndexOrThrow(ASSIGNED_USER_ID)));
        storeImage.setReporteeUserId(c.getInt(c.getColumnIndexOrThrow(REPORTEE_USER_ID)));
        return storeImage;
    }

    /**
     * Setting the flag to 1 drops the row out of both unsent queries. The row itself stays until
     * deleteMastLocal or insertUpdate removes it.
     */
    public void updateUploadedLocal(long id) {
        ContentValues cv = new ContentValues();
        cv.put(SENT_FLAG, 1);
        objDatabase.UpdateSingleRecord(id, ID, cv, TABLE_STORE_IMAGE_AND_GPS);
    }

    /**
     * Builds one summary entry per store from unsent rows: the store id, its number of unsent rows
     * and a created date, oldest first. The cursor is passed to
     * convertUnsentDataCursorToObjectList, which builds the list.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail(int storeModify) {
        StringBuilder query = new StringBuilder();
        query.append("SELECT ").append(CREATED_DATE).append(" as ").append(CREATED_DATE).append(" , ").append(STORE_ID);
        query.append(" , ").append("count(").append(STORE_ID).append(") as count");
        query.append(" FROM ").append(TABLE_STORE_IMAGE_AND_GPS);
        query.append(" WHERE ").append(SENT_FLAG).append(" = 0");
        // The "0 = projectId" term makes the filter match every project when the current project
        // id is 0. Any other id limits the rows to that project.
        query.append(" AND (").append(PROJECT_ID).append(" = ").append(CurrentUserDetails.getProjectId()).
                append(" OR ").append("0 = ").append(CurrentUserDetails.getProjectId()).append(")");
        // The mapping is inverted: storeModify 1 selects rows whose store_modify is 0, and any
        // other value selects rows where it is 1.
        if (storeModify == 1) {
            query.append(" AND ").append(STORE_MODIFY).append(" = ").append("0");
        } else {
            query.append(" AND ").append(STORE_MODIFY).append(" = ").append("1");
        }
        // created_Date is neither grouped nor aggregated, so SQLite takes it from one row of each
        // store's group, not necessarily the earliest.
        query.append(" group by ").append(STORE_ID);
        query.append(" order by ").append(CREATED_DATE).append(" asc");
        Cursor cursor = objDatabase.execRawQuery(query.toString());
        return convertUnsentDataCursorToObjectList(cursor, true);
    }

    /**
     * Rewrites the store id of every row in one project. Example: projectId 3, oldStoreId 5 and
     * newStoreId 42 change only project 3 rows with store 5. Rows of other projects keep store 5.
     */
    public void updateStoreId(int projectId, int oldStoreId, int newStoreId) {
        StringBuilder query = new StringBuilder();
        query.append("UPDATE ").append(TABLE_STORE_IMAGE_AND_GPS).append(" SET ");
        query.append(STORE_ID).append(" = ").append(newStoreId).append(" WHERE ").append(STORE_ID);
        query.append(" = ").append(oldStoreId).append(" AND ").append(PROJECT_ID).append(" = ").append(projectId);
        objDatabase.executeUpdate(query.toString());
    }

    /**
     * Deletes every row for the store and project pair, sent or not, and then inserts the given
     * one. When a pair is written only through here, it ends up with exactly one row.
     */
    public void insertUpdate(TblStoreImage storeImage) {
        StringBuilder deleteQuery = new StringBuilder();
        deleteQuery.append("DELETE FROM ").append(TABLE_STORE_IMAGE_AND_GPS);
        deleteQuery.append(" WHERE ").append(STORE_ID).append(" = ").append(storeImage.getStoreId());
        deleteQuery.append(" AND ").append(PROJECT_ID).append(" = ").append(storeImage.getProjectId()).append(";");
        objDatabase.executeUpdate(deleteQuery.toString());
        insert(storeImage);
    }

    /**
     * Filters on store_id alone, so rows from any project match, and only the first row is read.
     * When nothing matches it returns a new empty TblStoreImage rather than null.
     */
    public TblStoreImage fetchDataDetailsForTl(int storeId) {
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM ").append(TABLE_STORE_IMAGE_AND_GPS);
        query.append(" WHERE ").append(STORE_ID).append(" = ").append(storeId);
        Cursor cursor = objDatabase.execRawQuery(query.toString());
        TblStoreImage storeImage = new TblStoreImage();
        if (cursor.getCount() > 0) {
            storeImage = getObjectFromCursor(cursor);
        }
        cursor.close();
        return storeImage;
    }

    /**
     * Returns the assigned user of the first row matching user, store and project, or 0 when no
     * row matches. It expects the cursor to start on its first row, as fetchUnsentData does.
     */
    public int getModifiedAssignedUserId(int storeId, int projectId, long userId) {
        int assignedUserId = 0;
        String query = "Select " + ASSIGNED_USER_ID + " from " + TABLE_STORE_IMAGE_AND_GPS +
                " WHERE " + USER_ID + " = " + userId + " AND " + STORE_ID + " = " + storeId + " AND  "
                + PROJECT_ID + " = " + projectId + ";";
        Cursor c = objDatabase.execRawQuery(query);
        if (c.getCount() > 0) {
            assignedUserId = c.getInt(c.getColumnIndexOrThrow(ASSIGNED_USER_ID));
        }
        c.close();
        return assignedUserId;
    }
}
