/*
 * Keeps questionnaire answers for store market activities in a local SQLite table and moves them
 * between screen edits, server data and the upload payload. Rows arrive through insert, upsert and
 * bulk-replace methods. Screen edits rewrite single rows by local _id and set sync_flag to 0. Rows
 * are read back as CompleteActivity objects, or as ApiOutboundAnswer objects in which attachment
 * file names are replaced by base64 file contents. Replacing synced rows first deletes the image
 * files they name, and the static sync methods set sync_flag back to 1 and can fill in the server
 * store activity id.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.syvivik.database.BaseDao;
import com.syvivik.database.dao.TblActiveInactiveDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.UpdateVideosInfo;
import com.syvivik.questionnaire.AnswerOptionType;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.StoreActivity;
import com.syvivik.webservice.apimodel.marketactivity.outbound.ApiOutboundAnswer;
import com.syvivik.webservice.apimodel.marketactivity.outbound.ApiOutboundAnswerImageType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * DAO class for calling all database related queries for Complete Activity.
 */
public class TblCompleteActivityDao extends BaseDao<CompleteActivity> {

    /**
     * The string values are the stored table and column names, spelling included, and the raw SQL
     * in this class relies on them exactly as written.
     */
    public static final String TABLE_COMPLETE_ACTIVITY = "table_complete_actvity";
    public static final String ID = "_id";
    public static final String COMPLETE_ACTIVITY_ID = "complete_activity_id";
    public static final String PROJECT_ID = "project_id";
    public static final String STORE_ACTIVITY_ID = "store_acivity_id";
    /**
     * Holds the local _id of the parent row in table_store_market_actvity. Rows whose store
     * activity has no server id yet are grouped and updated by this value.
     */
    public static final String LOCAL_STORE_ACTIVITY_ID = "local_store_acivity_id";
    public static final String QUESTION_ID = "question_id";
    public static final String ANSWER_ID = "answer_id";
    public static final String MATRIX_CHOICE_ID = "matrix_choice_id";
    public static final String MATRIX_OPTION_ID = "matrix_option_id";
    public static final String REMARKS = "remarks";
    /**
     * Zero marks a top-level answer. A positive value is the question id of the parent tabular
     * question, which deleteRedundantData and the second pass of fetchUnsyncedAnswerList rely on.
     */
    public static final String RANK_ORDER_ID = "rank_order_id";
    public static final String CREATED_DATE = "created_date";
    public static final String USER_COMMENT = "user_comment";
    public static final String PARENT_TABULAR = "parent_tabular_id";
    public static final String GPS_COORDINATES = "gpsCoordinates";
    public static final String SYNC_FLAG = "sync_flag";    //0: local change not yet sent to server, 1: synced or fetched from server
    /**
     * The writers in this class pass 0, except updateDataFromApprovalScreen, which passes 1.
     * deleteApprovalActivityModuleData and the approval-screen file cleanup select on 1.
     */
    public static final String FROM_ACTIVITY_APPROVAL_MODULE = "from_activity_approval_module";
    /**
     * complete_activity_id defaults to -1 and sync_flag to 1, so a row inserted without these
     * values counts as synced. gpsCoordinates rejects null but defaults to the empty string, and
     * parent_tabular_id defaults to 0, meaning top-level.
     */
    public static final String CREATE_TABLE_COMPLETE_ACTIVITY_QUERY = "create table " + TABLE_COMPLETE_ACTIVITY
            + "(" + ID + " integer primary key autoincrement , "
            + COMPLETE_ACTIVITY_ID + " integer not null default -1 , "
            + PROJECT_ID + " integer not null, "
            + STORE_ACTIVITY_ID + " integer not null, "
            + LOCAL_STORE_ACTIVITY_ID + " integer default 0, "
            + QUESTION_ID + " integer not null, "
            + ANSWER_ID + " text , "
            + MATRIX_CHOICE_ID + " integer , "
            + REMARKS + " text default '' , "
            + MATRIX_OPTION_ID + " text default '' , "
            + RANK_ORDER_ID + " integer , "
            + CREATED_DATE + " text , "
            + USER_COMMENT + " text , "
            + PARENT_TABULAR + " integer default 0, "
            + FROM_ACTIVITY_APPROVAL_MODULE + " integer, "
            + GPS_COORDINATES + " text not null default '', "
            + SYNC_FLAG + " integer not null default 1); ";

    public TblCompleteActivityDao(Context context) {
        super(context);
    }

    /**
     * With no context, this DAO uses the database handle BaseDao already holds. The static methods
     * below read that same objDatabase, so it must be set up before they run.
     */
    public TblCompleteActivityDao() {
    }

    /**
     * Maps the cursor's current row and returns null when _id reads 0. The matrix choice comes
     * from matrix_option_id, and matrix_choice_id is never read. Rank order, parent tabular id and
     * the approval flag are not mapped, so the fetch methods set the tabular parent id themselves.
     */
    public static CompleteActivity cursorToCompleteActivity(Cursor cursor) {
        CompleteActivity objCompleteActivity = new CompleteActivity();
        long rowId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
        if (rowId == 0)
            return null;
        objCompleteActivity.setLocalRowId(rowId);
        objCompleteActivity.setCompActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(COMPLETE_ACTIVITY_ID)));
        objCompleteActivity.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        objCompleteActivity.setStoreActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(STORE_ACTIVITY_ID)));
        objCompleteActivity.setLocalStoreActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(LOCAL_STORE_ACTIVITY_ID)));
        objCompleteActivity.setQuestionId(cursor.getLong(cursor.getColumnIndexOrThrow(QUESTION_ID)));
        objCompleteActivity.setAnswerValue(cursor.getString(cursor.getColumnIndexOrThrow(ANSWER_ID)));
        objCompleteActivity.setMatrixChoiceId(cursor.getString(cursor.getColumnIndexOrThrow(MATRIX_OPTION_ID)));
        objCompleteActivity.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        objCompleteActivity.setUserComment(cursor.getString(cursor.getColumnIndexOrThrow(USER_COMMENT)));
        objCompleteActivity.setRemarks(cursor.getString(cursor.getColumnIndexOrThrow(REMARKS)));
        objCompleteActivity.setGpsCoordinates(cursor.getString(cursor.getColumnIndexOrThrow(GPS_COORDINATES)));
        // The integer flag is narrowed to a byte; only 0 and 1 are written by this class.
        objCompleteActivity.setSyncFlag(((byte) cursor.getInt(cursor.getColumnIndexOrThrow(SYNC_FLAG))));
        return objCompleteActivity;
    }

    /**
     * Inserts every answer as a new row with approval flag 0 and never checks for an existing
     * complete activity id. updateData and updateDataB2b clear the synced rows before calling it.
     */
    public void insertList(List<CompleteActivity> listMarketActivity) {
        for (int i = 0; i < listMarketActivity.size(); i++) {
            insertRow(listMarketActivity.get(i),0);
        }
    }


    /**
     * Upserts each answer by complete activity id through insertUpdateRow, tagging it with the
     * given approval flag; no row is deleted here.
     */
    public void insertUpdateDeleteList(List<CompleteActivity> listMarketActivity, int fromApprovalModule) {
        for (int i = 0; i < listMarketActivity.size(); i++) {
            insertUpdateRow(listMarketActivity.get(i), fromApprovalModule);
        }
    }

    /**
     * Update complete activity base on its complete-activity-id if already exist else insert new record.
     */
    private void insertUpdateRow(CompleteActivity objCompleteActivity, int fromApprovalModule) {
        // The match is on the server complete activity id alone, so an incoming answer whose id
        // already exists overwrites that row whatever its store activity or question.
        if (isRowExist(TABLE_COMPLETE_ACTIVITY, COMPLETE_ACTIVITY_ID, objCompleteActivity.getCompActivityId())) {
            updateRow(objCompleteActivity, fromApprovalModule);
        } else
            insertRow(objCompleteActivity, fromApprovalModule);
    }

    /**
     * update single row for complete activity table.
     */
    private void updateRow(CompleteActivity objCompleteActivity, int fromApprovalModule) {
        ContentValues contentValues = getContentValues(objCompleteActivity, fromApprovalModule);
        // The id is the WHERE key of the update below, so it is removed from the values being
        // written.
        contentValues.remove(COMPLETE_ACTIVITY_ID);

        // getContentValues never writes gpsCoordinates, so the stored location is left as is. The
        // current location is written only when the incoming answer has none and its text names an
        // image or document. Both getters must return non-null here.
        if (objCompleteActivity.getGpsCoordinates().equals("") && (objCompleteActivity.getAnswerValue().contains("data:image") || objCompleteActivity.getAnswerValue().contains("data:document"))) {
            contentValues.put(GPS_COORDINATES, CurrentUserDetails.getGpsLocation());
        }

        // For answers with a server id, this looks up the _id of the store market activity row
        // with the same store_activity_id. That _id replaces the local row id put by
        // getContentValues. getInt runs without moving the cursor, so it must already sit on the
        // first row; when nothing matches, the earlier value stays.
        if (objCompleteActivity.getCompActivityId() != 0) {
            String whereClause = "SELECT " + ID + " from table_store_market_actvity where store_activity_id = " + objCompleteActivity.getStoreActivityId() + ";";
            Cursor cursor = objDatabase.execRawQuery(whereClause);
            if (cursor.getCount() > 0) {
                contentValues.put(LOCAL_STORE_ACTIVITY_ID, cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
            }
            cursor.close();
        }
        objDatabase.UpdateSingleRecord(objCompleteActivity.getCompActivityId(), COMPLETE_ACTIVITY_ID, contentValues, TABLE_COMPLETE_ACTIVITY);
    }

    /**
     * Empties the whole table, synced and unsynced rows alike, and leaves image and document files
     * on disk.
     */
    public void deleteAll() {
        objDatabase.DeleteAllRecord(TABLE_COMPLETE_ACTIVITY);
    }

    /**
     * insert single row for complete activity table.
     */
    public long insertRow(CompleteActivity objCompleteActivity, int fromApprovalModule) {
        // Starts from getContentValues, so local_store_acivity_id begins as the answer's own local
        // row id. It is replaced below when a matching store market activity row exists.
        ContentValues contentValues = getContentValues(objCompleteActivity, fromApprovalModule);

        // Leaving the column out keeps its default of 0, which marks the answer as top-level.
        if (objCompleteActivity.getTabularParentId() != 0)
            contentValues.put(PARENT_TABULAR, objCompleteActivity.getTabularParentId());

        // Unlike updateRow, this overwrites the location with the current GPS for any image or
        // document answer, even when the object already carries coordinates.
        if (objCompleteActivity.getAnswerValue().contains("data:image") || objCompleteActivity.getAnswerValue().contains("data:document")) {
            contentValues.put(GPS_COORDINATES, CurrentUserDetails.getGpsLocation());
        }

        if (objCompleteActivity.getCompActivityId() != 0) {
            String whereClause = "SELECT " + ID + " from table_store_market_actvity where store_activity_id = " + objCompleteActivity.getStoreActivityId() + ";";
            Cursor cursor = objDatabase.execRawQuery(whereClause);
            if (cursor.getCount() > 0) {
                contentValues.put(LOCAL_STORE_ACTIVITY_ID, cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
            }
            cursor.close();
        }
        // Returns whatever WriteSingleRecord returns for the new row.
        return objDatabase.WriteSingleRecord(contentValues, TABLE_COMPLETE_ACTIVITY);
    }

    /**
     * insert single row for complete activity table.
     */
    public void insertAnswer(CompleteActivity objCompleteActivity) {
        // Differs from insertRow in three ways: it uses getContentValue, it always writes approval
        // flag 0, and it returns nothing. With getContentValue, local_store_acivity_id starts from
        // the answer's local store activity id instead of its local row id.
        ContentValues contentValues = getContentValue(objCompleteActivity, 0);

        if (objCompleteActivity.getTabularParentId() != 0)
            contentValues.put(PARENT_TABULAR, objCompleteActivity.getTabularParentId());

        if (objCompleteActivity.getAnswerValue().contains("data:image") || objCompleteActivity.getAnswerValue().contains("data:document")) {
            contentValues.put(GPS_COORDINATES, CurrentUserDetails.getGpsLocation());
        }

        if (objCompleteActivity.getCompActivityId() != 0) {
            String whereClause = "SELECT " + ID + " from table_store_market_actvity where store_activity_id = " + objCompleteActivity.getStoreActivityId() + ";";
            Cursor cursor = objDatabase.execRawQuery(whereClause);
            if (cursor.getCount() > 0) {
                contentValues.put(LOCAL_STORE_ACTIVITY_ID, cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
            }
            cursor.close();
        }
        objDatabase.WriteSingleRecord(contentValues, TABLE_COMPLETE_ACTIVITY);
    }

    /**
     * Edits answer, matrix option and remarks of one row found by its local _id and leaves every
     * other column unchanged. Setting sync_flag to 0 makes fetchUnsyncedAnswerList include the row
     * in the next upload.
     */
    public void updateAnswer(CompleteActivity objCompleteActivity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        contentValues.put(MATRIX_OPTION_ID, objCompleteActivity.getMatrixChoiceId());
        contentValues.put(REMARKS, objCompleteActivity.getRemarks());

        // The location is filled only if the object carries none and the answer names an image or
        // document; otherwise the stored value is kept.
        if (objCompleteActivity.getGpsCoordinates().equals("") && (objCompleteActivity.getAnswerValue().contains("data:image") || objCompleteActivity.getAnswerValue().contains("data:document"))) {
            contentValues.put(GPS_COORDINATES, CurrentUserDetails.getGpsLocation());
        }

        contentValues.put(SYNC_FLAG, 0);
        objDatabase.UpdateSingleRecord(objCompleteActivity.getLocalRowId(), ID, contentValues, TABLE_COMPLETE_ACTIVITY);
    }

    /**
     * Like updateAnswer, but writes only the answer text, leaving matrix option and remarks as
     * stored.
     */
    public void updateAnswerId(CompleteActivity objCompleteActivity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        contentValues.put(SYNC_FLAG, 0);

        if (objCompleteActivity.getGpsCoordinates().equals("") && (objCompleteActivity.getAnswerValue().contains("data:image") || objCompleteActivity.getAnswerValue().contains("data:document"))) {
            contentValues.put(GPS_COORDINATES, CurrentUserDetails.getGpsLocation());
        }
        objDatabase.UpdateSingleRecord(objCompleteActivity.getLocalRowId(), ID, contentValues, TABLE_COMPLETE_ACTIVITY);
    }

    /**
     * Writes the answer and matrix option by local _id and marks the row unsynced. No location is
     * filled here, even for attachment answers.
     */
    public void updateAnswerAndMatrixChoiceId(CompleteActivity objCompleteActivity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        contentValues.put(MATRIX_OPTION_ID, objCompleteActivity.getMatrixChoiceId());
        contentValues.put(SYNC_FLAG, 0);
        objDatabase.UpdateSingleRecord(objCompleteActivity.getLocalRowId(), ID, contentValues, TABLE_COMPLETE_ACTIVITY);
    }

    /**
     * Writes the answer and remarks by local _id and marks the row unsynced; the location is never
     * touched.
     */
    public void updateRemarks(CompleteActivity objCompleteActivity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        contentValues.put(REMARKS, objCompleteActivity.getRemarks());
        contentValues.put(SYNC_FLAG, 0);
        objDatabase.UpdateSingleRecord(objCompleteActivity.getLocalRowId(), ID, contentValues, TABLE_COMPLETE_ACTIVITY);
    }

    /**
     * Builds the column values of a complete activity row; the local store activity id is taken from the local row id.
     */
    private ContentValues getContentValues(CompleteActivity objCompleteActivity, int fromApprovalModule) {
        // Neither this builder nor getContentValue writes gpsCoordinates or parent_tabular_id, so
        // callers add those when needed.
        ContentValues contentValues = new ContentValues();
        contentValues.put(COMPLETE_ACTIVITY_ID, objCompleteActivity.getCompActivityId());
        contentValues.put(PROJECT_ID, objCompleteActivity.getProjectId());
        contentValues.put(STORE_ACTIVITY_ID, objCompleteActivity.getStoreActivityId());
        contentValues.put(QUESTION_ID, objCompleteActivity.getQuestionId());
        contentValues.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        contentValues.put(MATRIX_OPTION_ID, objCompleteActivity.getMatrixChoiceId());
        contentValues.put(REMARKS, objCompleteActivity.getRemarks());
        contentValues.put(RANK_ORDER_ID, objCompleteActivity.getRankOrderId());
        contentValues.put(CREATED_DATE, objCompleteActivity.getCreatedDate());
        contentValues.put(USER_COMMENT, objCompleteActivity.getUserComment());
        // This is the answer's local row id, not its local store activity id. insertRow and
        // updateRow overwrite it when a matching store market activity row is found.
        contentValues.put(LOCAL_STORE_ACTIVITY_ID, objCompleteActivity.getLocalRowId());
        contentValues.put(SYNC_FLAG, objCompleteActivity.getSyncFlag());
        contentValues.put(FROM_ACTIVITY_APPROVAL_MODULE, fromApprovalModule);
        return contentValues;
    }

    /**
     * Builds the column values of a complete activity row using its local store activity id.
     */
    private ContentValues getContentValue(CompleteActivity objCompleteActivity, int fromApprovalModule) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COMPLETE_ACTIVITY_ID, objCompleteActivity.getCompActivityId());
        contentValues.put(PROJECT_ID, objCompleteActivity.getProjectId());
        contentValues.put(STORE_ACTIVITY_ID, objCompleteActivity.getStoreActivityId());
        contentValues.put(QUESTION_ID, objCompleteActivity.getQuestionId());
        contentValues.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        contentValues.put(MATRIX_OPTION_ID, objCompleteActivity.getMatrixChoiceId());
        contentValues.put(REMARKS, objCompleteActivity.getRemarks());
        contentValues.put(RANK_ORDER_ID, objCompleteActivity.getRankOrderId());
        contentValues.put(CREATED_DATE, objCompleteActivity.getCreatedDate());
        contentValues.put(USER_COMMENT, objCompleteActivity.getUserComment());
        // Differs from getContentValues only here, where the answer's own local store activity id
        // is used.
        contentValues.put(LOCAL_STORE_ACTIVITY_ID, objCompleteActivity.getLocalStoreActivityId());
        contentValues.put(SYNC_FLAG, objCompleteActivity.getSyncFlag());
        contentValues.put(FROM_ACTIVITY_APPROVAL_MODULE, fromApprovalModule);
        return contentValues;
    }

    /**
     * Updated values for table complete activity based on store activity id of store market activity table.
     */
    private static void updateSyncFlag(long store_activity_id) {
        // Marks every row of that server store activity as synced, whatever its local store
        // activity id. The update goes straight to the writable database.
        ContentValues contentValues = new ContentValues();
        contentValues.put(SYNC_FLAG, 1);
        objDatabase.getWritableDB().update(TABLE_COMPLETE_ACTIVITY, contentValues, STORE_ACTIVITY_ID + " = " + store_activity_id, null);
    }

    /**
     * Updated values for table complete activity based on local store activity id of store market activity table.
     */
    private static void updateSyncFlagAndStoreActivityId(long local_store_activity_id, long store_activity_id) {
        // Rows are found by local store activity id and receive the server id, so later queries by
        // store_activity_id, such as fetchCompleteActivity, find them.
        ContentValues contentValues = new ContentValues();
        contentValues.put(SYNC_FLAG, 1);
        contentValues.put(STORE_ACTIVITY_ID, store_activity_id);
        objDatabase.getWritableDB().update(TABLE_COMPLETE_ACTIVITY, contentValues, LOCAL_STORE_ACTIVITY_ID + " = " + local_store_activity_id, null);
    }

    /**
     * Marks the answers of a store activity as synced.
     * If the store activity has no store activity id yet, the rows are matched by its local row id and
     * also receive the given store activity id.
     *
     * @param objStoreActivity,store_activitty_id
     * @return void
     */
    public static void updateSyncAndStoreActiivtyValues(StoreActivity objStoreActivity,long store_activitty_id) {
        // The branch depends on the object's own server id; the store_activitty_id argument is
        // only used when that id is 0.
        if (objStoreActivity.getStoreActivityId() == 0)
            updateSyncFlagAndStoreActivityId(objStoreActivity.getLocalRowId(), store_activitty_id);
        else updateSyncFlag(objStoreActivity.getStoreActivityId());
    }

    /**
     * Deletes answers of one store activity copy whose question is no longer in
     * orderedQuestionList. Top-level rows are checked by their own question id, and tabular child
     * rows by their parent id. For example, with parent 50 and children 51 and 52, a list holding
     * 50 keeps all three rows, while a list without 50 deletes them all. Membership uses
     * QuestionDetail.equals against a detail that carries only that id.
     */
    public static void deleteRedundantData(long local_store_activity_id, long store_activity_id, List<QuestionDetail> orderedQuestionList) {
        String whereClause = "SELECT "
                + QUESTION_ID + "," + PARENT_TABULAR
                + " from  "
                + TABLE_COMPLETE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + store_activity_id + " and " + LOCAL_STORE_ACTIVITY_ID + " = " + local_store_activity_id + " ;";
        Cursor mCursor = objDatabase.execRawQuery(whereClause);
        try {
            // The do-while reads before calling moveToNext, so the cursor must already sit on the
            // first row; an empty result skips the loop.
            if (mCursor.getCount() > 0) {
                do {
                    QuestionDetail objQuestion = new QuestionDetail();
                    if (mCursor.getInt(mCursor.getColumnIndexOrThrow(PARENT_TABULAR)) == 0) {
                        objQuestion.setQuestionId(mCursor.getLong(mCursor.getColumnIndexOrThrow(QUESTION_ID)));

                        if (!orderedQuestionList.contains(objQuestion)) {
                            // Removes every row of that question in this store activity copy,
                            // duplicates included.
                            String delete = "DELETE from " + TABLE_COMPLETE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + store_activity_id + " AND " + LOCAL_STORE_ACTIVITY_ID + " = " + local_store_activity_id + " AND " + QUESTION_ID + " = " + objQuestion.getQuestionId() + " ;";
                            objDatabase.executeUpdate(delete);
                        }
                    } else {
                        objQuestion.setQuestionId(mCursor.getLong(mCursor.getColumnIndexOrThrow(PARENT_TABULAR)));
                        if (!orderedQuestionList.contains(objQuestion)) {
                            // Deletes by the child's own question id, so every child row of that
                            // question in this store activity goes, not just the current one.
                            String delete = "DELETE from " + TABLE_COMPLETE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + store_activity_id + " AND " + LOCAL_STORE_ACTIVITY_ID + " = " + local_store_activity_id + " AND " + QUESTION_ID + " = " + mCursor.getInt(mCursor.getColumnIndexOrThrow(QUESTION_ID)) + " ;";
                            objDatabase.executeUpdate(delete);
                        }
                    }
                } while (mCursor.moveToNext());
            }
        } finally {
            mCursor.close();
        }
    }

    /**
     * Get all coloumns values of complete activity table based on store activty id and local store activty id of store
     * market activty table.
     *
     * @param storeActivityId
     * @param localStoreActivityId
     * @return List<CompleteActivity>
     */
    public List<CompleteActivity> fetchActveCompleteActivity(long storeActivityId, long localStoreActivityId) {
        // Returns both synced and unsynced rows of one store activity copy, and unlike the plain
        // mapper it fills in the tabular parent id.
        String whereClause = "SELECT * from  " + TABLE_COMPLETE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + storeActivityId + " and " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId;
        Cursor curCursor = objDatabase.execRawQuery(whereClause);
        List<CompleteActivity> listSbc = new ArrayList<>();

        // An empty result gives an empty list. Otherwise the cursor is read before moveToNext, so
        // it must already be on the first row.
        if (curCursor.getCount() > 0) {
            do {
                CompleteActivity objTempComplete = cursorToObjectType(curCursor);
                objTempComplete.setTabularParentId(curCursor.getInt(curCursor.getColumnIndexOrThrow(PARENT_TABULAR)));
                listSbc.add(objTempComplete);
            } while (curCursor.moveToNext());
        }
        curCursor.close();
        return listSbc;
    }

    /**
     * Get all coloumns values of complete activity table based on store activty id  of store
     * market activty table.
     *
     * @param storeActivityId
     * @return List<CompleteActivity>
     */
    public List<CompleteActivity> fetchCompleteActivity(long storeActivityId) {
        // Only synced rows are returned, and the local store activity id is not filtered, so rows
        // from every local copy of that server store activity come back together.
        String whereClause = "SELECT * from  " + TABLE_COMPLETE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + storeActivityId + " and " + SYNC_FLAG + " = 1";
        Cursor curCursor = objDatabase.execRawQuery(whereClause);
        List<CompleteActivity> listSbc = new ArrayList<>();

        if (curCursor.getCount() > 0) {
            do {
                CompleteActivity objTempComplete = cursorToObjectType(curCursor);
                objTempComplete.setTabularParentId(curCursor.getInt(curCursor.getColumnIndexOrThrow(PARENT_TABULAR)));
                listSbc.add(objTempComplete);
            } while (curCursor.moveToNext());
        }
        curCursor.close();
        return listSbc;
    }

    @Override
    protected CompleteActivity cursorToObjectType(Cursor cursor) {
        // Delegates to the static mapper, which returns null for a row whose _id reads 0.
        return cursorToCompleteActivity(cursor);
    }

    /**
     * Replaces every synced row with the given list. It first deletes the local image files named
     * by synced answers whose joined question_type is 8 or 9, then deletes all synced rows and
     * inserts the list with approval flag 0. Unsynced rows and their files stay. If file cleanup
     * throws, the exception is printed and reported, and the row replacement still runs.
     */
    public void updateData(List<CompleteActivity> listMarketActivity) {
        String whereClause = "SELECT * from  " + TABLE_COMPLETE_ACTIVITY + " a left join (select question_id as temp_question_id, question_type from table_question) b on a." + QUESTION_ID + " =b.temp_question_id  where " + SYNC_FLAG + " = 1 AND b.question_type IN (8,9);";
        Cursor cursor = objDatabase.execRawQuery(whereClause);
        try {
            if (cursor.getCount() > 0) {
                do {
                    String imgAnswer = cursor.getString(cursor.getColumnIndexOrThrow(ANSWER_ID));
                    // An answer counts as image-bearing only when it holds both the jpeg data-URI
                    // prefix and .jpg. Several files are joined with %, and the split also drops
                    // whitespace around each %.
                    if (imgAnswer != null && imgAnswer.length() > 0 && imgAnswer.contains("data:image/jpeg;base64,") && imgAnswer.contains(".jpg")) {
                        if (imgAnswer.contains("%")) {

                            List<String> imageList = Arrays.asList(imgAnswer.split("\\s*%\\s*"));

                            for (String imageName : imageList) {
                                if (imageName.contains("data:image/jpeg;base64,")) {
                                    // 23 is the length of the prefix data:image/jpeg;base64, so
                                    // this keeps the file name after it, assuming the prefix
                                    // starts the token. For example, data:image/jpeg;base64,a.jpg
                                    // leaves a.jpg.
                                    imageName = imageName.substring(23, imageName.length());
                                    File directory = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE);
                                    File imagePath = new File(directory, imageName);
                                    // The file is deleted only if its resolved path stays inside
                                    // MWA_Images; names that resolve elsewhere, such as through
                                    // .., are skipped.
                                    if (isInsideDirectory(directory, imagePath))
                                        imagePath.delete();
                                }
                            }

                        } else {
                            imgAnswer = imgAnswer.substring(23, imgAnswer.length());
                            File directory = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE);
                            File imagePath = new File(directory, imgAnswer);
                            if (isInsideDirectory(directory, imagePath))
                                imagePath.delete();
                        }
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Gac.getInstance().getCrashlytics().recordException(e);
        } finally {
            cursor.close();
        }
        // Runs after the cursor is closed. Every synced row goes, whatever its question type,
        // while unsynced edits remain.
        whereClause = "DELETE from " + TABLE_COMPLETE_ACTIVITY + " where  " + SYNC_FLAG + " = 1;";
        objDatabase.executeUpdate(whereClause);

        // With a null or empty list, the table is left holding only unsynced rows.
        if (listMarketActivity != null && listMarketActivity.size() > 0) {
            insertList(listMarketActivity);
        }

    }

    /**
     * delete image of image type question from phone momory for synced rows of the approval module and
     * insert or update rows of table complete activity from the new list.
     *
     * @param listMarketActivity
     * @return void
     */
    public void updateDataFromApprovalScreen(List<CompleteActivity> listMarketActivity) {
        // Cleanup here covers only synced rows with approval flag 1. Rows are not deleted
        // afterwards but upserted by complete activity id, so approval rows missing from the new
        // list stay in the table.
        String whereClause = "SELECT * from  " + TABLE_COMPLETE_ACTIVITY + " a left join (select question_id as temp_question_id, question_type from table_question) b on a." + QUESTION_ID + " =b.temp_question_id  where " + SYNC_FLAG + " = 1 AND b.question_type IN (8,9) AND " + FROM_ACTIVITY_APPROVAL_MODULE + " = 1;";
        Cursor cursor = objDatabase.execRawQuery(whereClause);
        try {
            if (cursor.getCount() > 0) {
                do {
                    String imgAnswer = cursor.getString(cursor.getColumnIndexOrThrow(ANSWER_ID));
                    if (imgAnswer != null && imgAnswer.length() > 0 && imgAnswer.contains("data:image/jpeg;base64,") && imgAnswer.contains(".jpg")) {
                        if (imgAnswer.contains("%")) {

                            List<String> imageList = Arrays.asList(imgAnswer.split("\\s*%\\s*"));

                            for (String imageName : imageList) {
                                if (imageName.contains("data:image/jpeg;base64,")) {
                                    imageName = imageName.substring(23, imageName.length());
                                    File directory = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE);
                                    File imagePath = new File(directory, imageName);
                                    if (isInsideDirectory(directory, imagePath))
                                        imagePath.delete();
                                }
                            }

                        } else {
                            imgAnswer = imgAnswer.substring(23, imgAnswer.length());
                            File directory = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE);
                            File imagePath = new File(directory, imgAnswer);
                            if (isInsideDirectory(directory, imagePath))
                                imagePath.delete();
                        }
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Gac.getInstance().getCrashlytics().recordException(e);
        } finally {
            cursor.close();
        }

        if (listMarketActivity != null && listMarketActivity.size() > 0) {
            // Passes 1 so these rows can later be found and removed by
            // deleteApprovalActivityModuleData.
            insertUpdateDeleteList(listMarketActivity,1);
        }

    }

    /**
     * Builds the upload payload for one store activity copy in two passes. The first pass takes
     * top-level unsynced rows, shaped by the question type from the joined table_question. The
     * second takes unsynced tabular child rows, which all use the parent-id constructor. sync_flag
     * stays 0 here; updateSyncAndStoreActiivtyValues sets it after a send.
     */
    public List<ApiOutboundAnswer> fetchUnsyncedAnswerList(long storeActivityId, long localStoreActivityId) {
        List<ApiOutboundAnswer> listApiOutboundAnswer = new ArrayList<>();
        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        // Maps project id to the project's inactive date; the lookup below uses the row's
        // project_id as an Integer key.
        HashMap<Integer, String> inActiveValueMap = tblActiveInactiveDao.fetchProjectActiveStatus();
        String whereClause = "SELECT * from  " + TABLE_COMPLETE_ACTIVITY + " a left join (select question_id as temp_question_id, question_type from table_question) b on a." + QUESTION_ID + " =b.temp_question_id  where " + SYNC_FLAG + " = 0 and " + STORE_ACTIVITY_ID + " = " + storeActivityId + " and " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId + " and " + PARENT_TABULAR + " = 0" + ";";
        Cursor cursor = objDatabase.execRawQuery(whereClause);
        try {
            if (cursor.getCount() > 0) {
                do {
                    // A row is deleted instead of sent when its project has an inactive date and
                    // the row was created after it. With no map or no entry for the project, the
                    // row is always sent.
                    if (inActiveValueMap != null && inActiveValueMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))) != null && DateUtil.convertDateTimeToLongYear(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE))) > DateUtil.convertToLongDateMonthYear(inActiveValueMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID))))) {
                        // The row is removed from the table and left out of the returned list.
                        objDatabase.DeleteSingleRecord(ID, cursor.getLong(cursor.getColumnIndexOrThrow(ID)), TABLE_COMPLETE_ACTIVITY);
                    } else {
                        long questionId = cursor.getLong(cursor.getColumnIndexOrThrow(QUESTION_ID));
                        String answerId = cursor.getString(cursor.getColumnIndexOrThrow(ANSWER_ID));
                        ApiOutboundAnswer objApiOutboundAnswer;
                        // Attachment, multi-attachment and signature answers have their files
                        // inlined by getImageString and carry the row's location. Signatures also
                        // carry remarks, with null sent as an empty string.
                        if (cursor.getInt(cursor.getColumnIndexOrThrow("question_type")) == AnswerOptionType.ATTACHMENT.getValue() || cursor.getInt(cursor.getColumnIndexOrThrow("question_type")) == AnswerOptionType.MULTI_ATTACHMENT.getValue() || cursor.getInt(cursor.getColumnIndexOrThrow("question_type")) == AnswerOptionType.DIGITAL_SIGNATURE.getValue()) {
                            answerId = getImageString(answerId);
                            String gpsCoordinates = cursor.getString(cursor.getColumnIndexOrThrow(GPS_COORDINATES));
                            objApiOutboundAnswer = new ApiOutboundAnswerImageType(questionId, answerId, gpsCoordinates);
                            if(cursor.getInt(cursor.getColumnIndexOrThrow("question_type")) == AnswerOptionType.DIGITAL_SIGNATURE.getValue())
                                objApiOutboundAnswer.setRemarks(cursor.getString(cursor.getColumnIndexOrThrow(REMARKS)) == null ? "" : cursor.getString(cursor.getColumnIndexOrThrow(REMARKS)));
                        } else if (cursor.getInt(cursor.getColumnIndexOrThrow("question_type")) == AnswerOptionType.MATRIX.getValue()) {
                            // Matrix answers pass the stored matrix option string as the third
                            // argument.
                            objApiOutboundAnswer = new ApiOutboundAnswer(questionId, answerId, cursor.getString(cursor.getColumnIndexOrThrow(MATRIX_OPTION_ID)));
                        } else if (cursor.getInt(cursor.getColumnIndexOrThrow("question_type")) == AnswerOptionType.CHECKBOX.getValue() || cursor.getInt(cursor.getColumnIndexOrThrow("question_type")) == AnswerOptionType.DROP_DOWN.getValue() || cursor.getInt(cursor.getColumnIndexOrThrow("question_type")) == AnswerOptionType.RADIO.getValue()) {
                            String remarks = cursor.getString(cursor.getColumnIndexOrThrow(REMARKS));
                            if (remarks == null || remarks.length() <= 0) {
                                objApiOutboundAnswer = new ApiOutboundAnswer(questionId, answerId);
                            } else {
                                objApiOutboundAnswer = new ApiOutboundAnswer(questionId, answerId, "", remarks);
                            }
                        } else {
                            objApiOutboundAnswer = new ApiOutboundAnswer(questionId, answerId);
                        }
                        listApiOutboundAnswer.add(objApiOutboundAnswer);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        // This pass has no join, so tabular child rows skip the inactive-project check and
        // attachment inlining; their answer text is sent as stored.
        whereClause = "SELECT * from  " + TABLE_COMPLETE_ACTIVITY + " where " + SYNC_FLAG + " = 0 and " + STORE_ACTIVITY_ID + " = " + storeActivityId + " and " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId + " and " + PARENT_TABULAR + " > 0" + ";";
        cursor = objDatabase.execRawQuery(whereClause);
        try {
            if (cursor.getCount() > 0) {
                do {
                    long questionId = cursor.getLong(cursor.getColumnIndexOrThrow(QUESTION_ID));
                    String answerId = cursor.getString(cursor.getColumnIndexOrThrow(ANSWER_ID));
                    ApiOutboundAnswer objApiOutboundAnswer = new ApiOutboundAnswer(questionId, answerId, cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_TABULAR)));
                    listApiOutboundAnswer.add(objApiOutboundAnswer);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return listApiOutboundAnswer;
    }

    /**
     * Turns a stored answer into upload text. JPEG image names are reread from MWA_Images,
     * recompressed and sent as data URIs. Names marked data:document are read from MWA_Documents
     * and sent as base64 with a type chosen by extension. Any other non-null text comes back
     * unchanged, and null gives an empty string.
     */
    private String getImageString(String imgAnswer) {
        String images = "";

        if (imgAnswer != null && imgAnswer.contains("data:image/jpeg;base64,") && imgAnswer.contains(".jpg")) {
            // Multi-file answer: each token is converted, and the results are joined with %. For
            // example, data:image/jpeg;base64,a.jpg % b gives the encoded a.jpg, then % and b,
            // because a non-empty token without the prefix is copied as is.
            if (imgAnswer.contains("%")) {

                List<String> imageList = Arrays.asList(imgAnswer.split("\\s*%\\s*"));

                for (String imageName : imageList) {
                    if (imageName.contains("data:image/jpeg;base64,")) {

                        imageName = imageName.substring(23, imageName.length());

                        Bitmap bitmap = null;

                        File directory = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE);

                        String imagePathUrl = new File(directory, imageName).toString();

                        // A token whose path leaves the folder, or whose file BitmapFactory cannot
                        // decode (a missing file, for example), is skipped with no placeholder.
                        // The output can therefore hold fewer entries than the input.
                        if (!isInsideDirectory(directory, new File(imagePathUrl))) {
                            continue;
                        }

                        bitmap = BitmapFactory.decodeFile(imagePathUrl);
                        if (bitmap == null) {
                            continue;
                        }
                        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                        // The image is decoded and re-encoded as JPEG at quality 80, so the bytes
                        // sent differ from the stored file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayBitmapStream);
                        byte[] b = byteArrayBitmapStream.toByteArray();
                        String base64Image = Base64.encodeToString(b, Base64.DEFAULT);
                        images = images + "data:image/jpeg;base64," + base64Image + "%";

                    } else if (imageName.length() > 0) {
                        images = images + imageName + "%";
                    }

                }
                // Drops the trailing % after the last entry; if every token was skipped, the
                // result stays empty.
                if (images.length() > 0) {
                    images = images.substring(0, images.length() - 1);
                }

            } else {

                // Single image: the 23-character prefix is stripped to get the file name. A
                // rejected path or an undecodable file returns the empty string.
                imgAnswer = imgAnswer.substring(23, imgAnswer.length());

                Bitmap bitmap = null;
                File directory = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE);

                String imagePathUrl = new File(directory, imgAnswer).toString();

                if (!isInsideDirectory(directory, new File(imagePathUrl))) {
                    return images;
                }

                bitmap = BitmapFactory.decodeFile(imagePathUrl);
                if (bitmap == null) {
                    return images;
                }
                ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayBitmapStream);
                byte[] b = byteArrayBitmapStream.toByteArray();
                String base64Image = Base64.encodeToString(b, Base64.DEFAULT);
                images = "data:image/jpeg;base64," + base64Image;
            }
        } else if (imgAnswer != null && imgAnswer.contains("data:document")) {
            if (imgAnswer.contains("%")) {

                List<String> imageList = Arrays.asList(imgAnswer.split("\\s*%\\s*"));

                for (String imageName : imageList) {

                    imageName = imageName.replace("data:document", "");

                    File file;
                    File directory = Gac.getInstance().getApplicationContext().getDir("MWA_Documents", Context.MODE_PRIVATE);
                    file = new File(directory, imageName);

                    if (!isInsideDirectory(directory, file)) {
                        continue;
                    }

                    // Extensions are matched as substrings in this order. The .doc and .xls tests
                    // exclude their x forms, so a.docx falls through to the docx branch. A name
                    // matching none of the six contributes nothing, and no separator is added for
                    // it.
                    if (imageName.contains(".txt")) {
                        images = images + "data:doc/txt;base64," + getBase64FromPath(file) + "%";
                    } else if (imageName.contains(".doc") && !imageName.contains(".docx")) {
                        images = images + "data:doc/doc;base64," + getBase64FromPath(file) + "%";
                    } else if (imageName.contains(".docx")) {
                        images = images + "data:doc/docx;base64," + getBase64FromPath(file) + "%";
                    } else if (imageName.contains(".pdf")) {
                        images = images + "data:doc/pdf;base64," + getBase64FromPath(file) + "%";
                    } else if (imageName.contains(".xls") && !imageName.contains(".xlsx")) {
                        images = images + "data:doc/xls;base64," + getBase64FromPath(file) + "%";
                    } else if (imageName.contains(".xlsx")) {
                        images = images + "data:doc/xlsx;base64," + getBase64FromPath(file) + "%";
                    }

                }
                // Removes the final %, so two documents give two data entries joined by a single
                // %.
                if (images.length() > 0) {
                    images = images.substring(0, images.length() - 1);
                }
            } else {

                imgAnswer = imgAnswer.replace("data:document", "");

                File file;
                File directory = Gac.getInstance().getApplicationContext().getDir("MWA_Documents", Context.MODE_PRIVATE);
                file = new File(directory, imgAnswer);

                if (!isInsideDirectory(directory, file)) {
                    return images;
                }

                // Same extension order for a single document. A name that matches no extension, or
                // a path outside the folder, returns the empty string.
                if (imgAnswer.contains(".txt")) {
                    images = "data:doc/txt;base64," + getBase64FromPath(file);
                } else if (imgAnswer.contains(".doc") && !imgAnswer.contains(".docx")) {
                    images = "data:doc/doc;base64," + getBase64FromPath(file);
                } else if (imgAnswer.contains(".docx")) {
                    images = "data:doc/docx;base64," + getBase64FromPath(file);
                } else if (imgAnswer.contains(".pdf")) {
                    images = "data:doc/pdf;base64," + getBase64FromPath(file);
                } else if (imgAnswer.contains(".xls") && !imgAnswer.contains(".xlsx")) {
                    images = "data:doc/xls;base64," + getBase64FromPath(file);
                } else if (imgAnswer.contains(".xlsx")) {
                    images = "data:doc/xlsx;base64," + getBase64FromPath(file);
                }
            }
        } else if (imgAnswer != null) {
            // neither an image nor a document: send the answer unchanged
            return imgAnswer;
        }
        // Reached for null input, or after an image or document branch has built its result.
        return images;
    }

    /**
     * Returns true only when the file's canonical path lies below the folder. The separator suffix
     * rejects the folder itself and any sibling whose name merely starts with the folder's name.
     * Canonical resolution removes .. segments, and an IOException yields false.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            return file.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the base64 text of the whole file, or an empty string on any IOException, including
     * a missing file. For example, a 1000-byte file gets a 1100-byte buffer; read returns -1 after
     * 1000 bytes, and exactly those 1000 are encoded. If the file grows by more than 100 bytes
     * during the read, the excess is not read.
     */
    public static String getBase64FromPath(File file) {
        String base64;
        try {
            // The buffer is 100 bytes larger than the file. Only the bytes actually read are
            // encoded.
            byte[] buffer = new byte[(int) file.length() + 100];
            int length = 0;
            try (FileInputStream inputStream = new FileInputStream(file)) {
                int read;
                // The loop ends when the buffer is full or read reports end of file; a file of
                // zero bytes encodes to an empty string.
                while (length < buffer.length && (read = inputStream.read(buffer, length, buffer.length - length)) > 0) {
                    length += read;
                }
            }
            base64 = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            base64 = "";
        }
        return base64;
    }

    /**
     * Removes every answer of one store activity copy, matched on both server and local ids, and
     * leaves attachment files on disk.
     */
    public void deleteData(long storeActivityId, long localStoreActivityId) {

        String whereClause = "DELETE from " + TABLE_COMPLETE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + storeActivityId + " AND " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId + ";";
        objDatabase.executeUpdate(whereClause);
    }

    /**
     * Removes one row, matched by its local _id together with its local store activity id; if
     * either differs from the stored row, nothing is deleted.
     */
    public void deleteData(CompleteActivity completeActivity) {

        String whereClause = "DELETE from " + TABLE_COMPLETE_ACTIVITY + " where " + LOCAL_STORE_ACTIVITY_ID + " = " + completeActivity.getLocalStoreActivityId() + " AND " + ID + " = " + completeActivity.getLocalRowId() + ";";
        objDatabase.executeUpdate(whereClause);
    }

    /**
     * Keeps unsynced rows and synced rows created today, and deletes the other synced rows. Adding
     * 0 days leaves today's date. The US locale keeps the digits in the yyyy-MM-dd text ASCII, so
     * they can be compared with the leading date part of created_date.
     */
    public void deleteEditFetchedData() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 0);
        String result = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
        // A range from today to today is an equality test, so a synced row created on any other
        // day is deleted.
        String whereClause = "DELETE from " + TABLE_COMPLETE_ACTIVITY + " where substr(" + CREATED_DATE + " ,0,11) NOT BETWEEN '" + result + "' AND '" + result + "' AND " + SYNC_FLAG + " = 1;";
        objDatabase.executeUpdate(whereClause);
    }

    /**
     * Update answer_id for table_complete_activity after update videos
     *
     * @param listVideos             list of video which on update has store updated option/uri
     */
    public void updateVideos(List<UpdateVideosInfo> listVideos, int storeMarketActivityId) {
        // Groups the video updates by question id, then rewrites answer_id for the current project
        // and each entry's own local store activity id. For question id 8, only the first entry's
        // new name is written. For any other question, the answer is cleared once and each name is
        // appended with % between, so entries a and b end as a%b.
        HashMap<Long, List<UpdateVideosInfo>> listMap = new HashMap<>();

        for (UpdateVideosInfo updateVideosInfo : listVideos) {
            if (listMap.containsKey(updateVideosInfo.getQuestionId())) {
                listMap.get(updateVideosInfo.getQuestionId()).add(updateVideosInfo);
            } else {
                listMap.put(updateVideosInfo.getQuestionId(), new ArrayList<>());
                listMap.get(updateVideosInfo.getQuestionId()).add(updateVideosInfo);
            }
        }

        Set<Long> keySet = listMap.keySet();
        for (Long questionId : keySet) {
            // questionId is a Long, unboxed for this comparison with 8.
            if (questionId == 8) {
                // sqlEscapeString quotes the name, so quote characters in it are stored literally.
                String query = "UPDATE " + TABLE_COMPLETE_ACTIVITY + " SET " + ANSWER_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(listMap.get(questionId).get(0).getNewVideoName())) + " WHERE "
                        + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                        + LOCAL_STORE_ACTIVITY_ID + " = " + listMap.get(questionId).get(0).getLocatStoreActivityId() + " AND "
                        + QUESTION_ID + " = " + listMap.get(questionId).get(0).getQuestionId();
                objDatabase.executeUpdate(query);
            } else {
                // The flag makes the clearing update run only before the first entry of the group,
                // so earlier names are not wiped as later ones are appended.
                boolean updateFlag = true;
                for (UpdateVideosInfo info : listMap.get(questionId)) {
                    if (updateFlag) {
                        updateFlag = false;
                        String query = "UPDATE " + TABLE_COMPLETE_ACTIVITY + " SET " + ANSWER_ID + " = '" + "" + "' WHERE "
                                + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                                + LOCAL_STORE_ACTIVITY_ID + " = " + info.getLocatStoreActivityId() + " AND "
                                + QUESTION_ID + " = " + info.getQuestionId();
                        objDatabase.executeUpdate(query);
                    }

                    String selectQuery = "SELECT " + ANSWER_ID + " FROM " + TABLE_COMPLETE_ACTIVITY + " WHERE "
                            + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                            + LOCAL_STORE_ACTIVITY_ID + " = " + info.getLocatStoreActivityId() + " AND "
                            + QUESTION_ID + " = " + info.getQuestionId();

                    // Reads back the answer just written, so each new name is appended to the
                    // previous ones. The cursor is read without moving, as elsewhere in this
                    // class.
                    Cursor cursor = objDatabase.execRawQuery(selectQuery);
                    String answerID = cursor.getString(cursor.getColumnIndexOrThrow(ANSWER_ID));
                    cursor.close();
                    // A null or empty answer takes the name alone, so the result never starts with
                    // %.
                    if (answerID != null && !answerID.isEmpty()) {
                        answerID = answerID.concat("%").concat(info.getNewVideoName());
                    } else {
                        answerID = info.getNewVideoName();
                    }
                    String query = "UPDATE " + TABLE_COMPLETE_ACTIVITY + " SET " + ANSWER_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(answerID)) + " WHERE "
                            + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                            + LOCAL_STORE_ACTIVITY_ID + " = " + info.getLocatStoreActivityId() + " AND "
                            + QUESTION_ID + " = " + info.getQuestionId();
                    objDatabase.executeUpdate(query);
                }
            }
        }
    }

    /**
     * Removes every row written with approval flag 1, synced or not, and leaves their files on
     * disk.
     */
    public void deleteApprovalActivityModuleData() {
        objDatabase.executeUpdate("DELETE FROM " + TABLE_COMPLETE_ACTIVITY + " WHERE " + FROM_ACTIVITY_APPROVAL_MODULE + " = 1;");
    }

    public void updateDataB2b(List<CompleteActivity> listMarketActivity) {

        // The first element's store activity id scopes the cleanup query. For example, an id of 42
        // appends AND a.store_acivity_id = 42. A null or empty list adds no filter.
        String storeFilter = (listMarketActivity != null && listMarketActivity.size() > 0) ? " AND a." + STORE_ACTIVITY_ID + " = " + listMarketActivity.get(0).getStoreActivityId() : "";
        String whereClause = "SELECT * from  " + TABLE_COMPLETE_ACTIVITY + " a left join (select question_id as temp_question_id, question_type from table_question) b on a." + QUESTION_ID + " =b.temp_question_id  where " + SYNC_FLAG + " = 1 AND b.question_type IN (8,9)" + storeFilter + ";";
        Cursor cursor = objDatabase.execRawQuery(whereClause);
        try {
            if (cursor.getCount() > 0) {
                do {
                    String imgAnswer = cursor.getString(cursor.getColumnIndexOrThrow(ANSWER_ID));
                    if (imgAnswer != null && imgAnswer.length() > 0 && imgAnswer.contains("data:image/jpeg;base64,") && imgAnswer.contains(".jpg")) {
                        if (imgAnswer.contains("%")) {

                            List<String> imageList = Arrays.asList(imgAnswer.split("\\s*%\\s*"));

                            for (String imageName : imageList) {
                                if (imageName.contains("data:image/jpeg;base64,")) {
                                    imageName = imageName.substring(23, imageName.length());
                                    File directory = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE);
                                    File imagePath = new File(directory, imageName);
                                    if (isInsideDirectory(directory, imagePath))
                                        imagePath.delete();
                                }
                            }

                        } else {
                            imgAnswer = imgAnswer.substring(23, imgAnswer.length());
                            File directory = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE);
                            File imagePath = new File(directory, imgAnswer);
                            if (isInsideDirectory(directory, imagePath))
                                imagePath.delete();
                        }
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Gac.getInstance().getCrashlytics().recordException(e);
        } finally {
            cursor.close();
        }

        if (listMarketActivity != null && listMarketActivity.size() > 0) {
            long storeActivityId = listMarketActivity.get(0).getStoreActivityId();
            // The whole list is treated as one store activity. Only that activity's synced rows
            // are deleted, so its unsynced edits remain beside the inserted rows.
            whereClause = "DELETE from " + TABLE_COMPLETE_ACTIVITY + " where  " + SYNC_FLAG + " = 1 and " + STORE_ACTIVITY_ID + " = " + storeActivityId;
            objDatabase.executeUpdate(whereClause);
            insertList(listMarketActivity);
        }
    }
}
