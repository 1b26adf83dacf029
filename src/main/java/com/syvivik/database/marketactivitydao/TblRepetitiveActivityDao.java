/*
 * Keeps question answers for store activities in one local SQLite table, one row per answer, keyed
 * by the server and local store activity ids, a parent tabular question id and an answer set
 * number. Server data enters through updateData, which first drops rows already marked synced, and
 * approval-screen data through updateDataFromApprovalScreen, which inserts or updates rows by
 * repetitive_activity_id. Local edits go through insertAnswer and the update methods, which set
 * sync_flag to 0. fetchUnsyncedAnswerList collects those pending rows for upload, and
 * updateSyncAndStoreActiivtyValues then marks them synced and fills in the server store activity
 * id. Read methods build CompleteActivity objects with cursorToCompleteActivity and copy
 * parent_tabular_id onto them separately.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.syvivik.database.BaseDao;
import com.syvivik.database.dao.TblActiveInactiveDao;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.QuestionDetail;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.StoreActivity;
import com.syvivik.webservice.apimodel.marketactivity.outbound.ApiRepetitveOutboundAnswer;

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

/**
 * Static methods here reach the database through objDatabase inherited from BaseDao, which Java
 * allows only if that field is static, so they share the instance methods' database.
 */
public class TblRepetitiveActivityDao extends BaseDao<CompleteActivity> {

    private static final String ID = "_id";
    private static final String TABLE_REPETITIVE_ACTIVITY = "table_repetitive_actvity";
    private static final String REPETITIVE_ACTIVITY_ID = "repetitive_activity_id";
    private static final String PROJECT_ID = "project_id";
    private static final String STORE_ACTIVITY_ID = "store_acivity_id";
    private static final String LOCAL_STORE_ACTIVITY_ID = "local_store_acivity_id";
    private static final String PARENT_TABULAR = "parent_tabular_id";
    private static final String QUESTION_ID = "question_id";
    private static final String QUESTION_TYPE = "question_type";
    public static final String ANSWER_ID = "answer_id";
    /**
     * Groups the answers of one filled-in repetition; getSetId hands out new numbers as the
     * table-wide maximum plus one.
     */
    private static final String ANSWER_SET = "answer_set";
    private static final String CREATED_DATE = "created_date";
    private static final String USER_COMMENT = "user_comment";
    private static final String REMARKS = "remarks";
    /**
     * 1 marks a row that came from or has been sent to the server, 0 a local edit still pending
     * upload; the column defaults to 1.
     */
    private static final String SYNC_FLAG = "sync_flag";
    /**
     * Holds the flag passed to getContentValues: 0 for server and local inserts, 1 for rows from
     * updateDataFromApprovalScreen, which deleteApprovalActivityModuleData later removes.
     */
    private static final String FROM_ACTIVITY_APPROVAL_MODULE = "from_activity_approval_module";


    /**
     * getContentValues supplies every column but _id, so the defaults (-1, 0, '' and 1) take
     * effect only for inserts that omit those columns.
     */
    public static final String CREATE_TABLE_REPETITIVE_ACTIVITY_QUERY = "create table " + TABLE_REPETITIVE_ACTIVITY + "("
            + ID + " integer primary key autoincrement , "
            + REPETITIVE_ACTIVITY_ID + " integer not null default -1 , "
            + PROJECT_ID + " integer not null, "
            + STORE_ACTIVITY_ID + " integer not null, "
            + LOCAL_STORE_ACTIVITY_ID + " integer default 0, "
            + PARENT_TABULAR + " integer default 0, "
            + QUESTION_ID + " integer not null, "
            + QUESTION_TYPE + " integer not null, "
            + ANSWER_ID + " text , "
            + ANSWER_SET + " integer not null, "
            + REMARKS + " text default '' , "
            + CREATED_DATE + " text , "
            + USER_COMMENT + " text , "
            + FROM_ACTIVITY_APPROVAL_MODULE + " integer , "
            + SYNC_FLAG + " integer not null default 1); ";

    public TblRepetitiveActivityDao() {
        super();
    }

    public TblRepetitiveActivityDao(Context data) {
        super(data);
    }

    /**
     * Maps the cursor's current row to a CompleteActivity; parent_tabular_id and
     * from_activity_approval_module are not read here, so the fetch methods set the tabular parent
     * themselves.
     */
    public static CompleteActivity cursorToCompleteActivity(Cursor cursor) {

        CompleteActivity objTblRepetitiveActivity = new CompleteActivity();
        long lngID = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
        // An _id of 0 yields null instead of an object.
        if (lngID == 0)
            return null;
        objTblRepetitiveActivity.setLocalRowId(lngID);
        objTblRepetitiveActivity.setCompActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(REPETITIVE_ACTIVITY_ID)));
        objTblRepetitiveActivity.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        objTblRepetitiveActivity.setStoreActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(STORE_ACTIVITY_ID)));
        objTblRepetitiveActivity.setLocalStoreActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(LOCAL_STORE_ACTIVITY_ID)));
        objTblRepetitiveActivity.setQuestionId(cursor.getLong(cursor.getColumnIndexOrThrow(QUESTION_ID)));
        objTblRepetitiveActivity.setQuestionType(cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_TYPE)));
        objTblRepetitiveActivity.setAnswerValue(cursor.getString(cursor.getColumnIndexOrThrow(ANSWER_ID)));
        objTblRepetitiveActivity.setAnswerSet(cursor.getInt(cursor.getColumnIndexOrThrow(ANSWER_SET)));
        objTblRepetitiveActivity.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        objTblRepetitiveActivity.setUserComment(cursor.getString(cursor.getColumnIndexOrThrow(USER_COMMENT)));
        objTblRepetitiveActivity.setRemarks(cursor.getString(cursor.getColumnIndexOrThrow(REMARKS)));
        objTblRepetitiveActivity.setSyncFlag((byte) cursor.getInt(cursor.getColumnIndexOrThrow(SYNC_FLAG)));

        return objTblRepetitiveActivity;
    }

    /**
     * Marks every row of one server store activity as synced.
     */
    private static void updateSyncFlag(long storeActivityId) {

        ContentValues values = new ContentValues();
        values.put(SYNC_FLAG, 1);
        objDatabase.getWritableDB().update(TABLE_REPETITIVE_ACTIVITY, values, STORE_ACTIVITY_ID + " = " + storeActivityId, null);

    }

    /**
     * Used when the store activity had no server id yet: rows matched by their local store
     * activity id get the new server id and are marked synced in one update.
     */
    private static void updateSyncFlagAndStoreActivityId(long local_store_activty_id, long storeActivityId) {

        ContentValues values = new ContentValues();
        values.put(SYNC_FLAG, 1);
        values.put(STORE_ACTIVITY_ID, storeActivityId);

        objDatabase.getWritableDB().update(TABLE_REPETITIVE_ACTIVITY, values, LOCAL_STORE_ACTIVITY_ID + " = " + local_store_activty_id, null);
    }

    /**
     * Chooses how to find the rows just uploaded. With a store activity id of 0 the rows are keyed
     * only locally, so its local row id selects them and insertAcivityId becomes their store
     * activity id; otherwise the existing server id selects them. Example: local row 7 with id 0
     * and insertAcivityId 42 sets store_acivity_id to 42 and sync_flag to 1 on rows with local id
     * 7.
     */
    public static void updateSyncAndStoreActiivtyValues(StoreActivity storeActivity, long insertAcivityId) {

        if (storeActivity.getStoreActivityId() == 0) {
            updateSyncFlagAndStoreActivityId(storeActivity.getLocalRowId(), insertAcivityId);
        } else {
            updateSyncFlag(storeActivity.getStoreActivityId());
        }
    }


    /**
     * Returns one more than the largest answer_set in the whole table, so set numbers do not
     * repeat across store activities. Example: a maximum of 4 returns 5.
     */
    public int getSetId() {

        Cursor cursor = objDatabase.execRawQuery("SELECT MAX(answer_set) as answer_set FROM " + TABLE_REPETITIVE_ACTIVITY + ";");

        try {
            // MAX returns one row even on an empty table, so the else branch is only reached if
            // the cursor has no rows.
            if (cursor.getCount() > 0)
                return (cursor.getInt(cursor.getColumnIndexOrThrow(ANSWER_SET)) + 1);
            else
                return 1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes this store activity's answers whose question is no longer in mQuestionList.
     * Membership is tested with List.contains on a QuestionDetail carrying only a question id, so
     * it depends on how QuestionDetail defines equals.
     */
    public static void deleteRedundantData(long localStoreActivityId, long storeActivityId, List<QuestionDetail> mQuestionList) {

        String Query = "SELECT question_id,parent_tabular_id from  " + TABLE_REPETITIVE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + storeActivityId + " and " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId + " ;";
        Cursor cursor = objDatabase.execRawQuery(Query);
        try {
            if (cursor.getCount() > 0) {
                do {
                    QuestionDetail objQuestionDetail = new QuestionDetail();

                    // A top-level answer (parent 0) is kept or removed according to its own
                    // question id.
                    if (cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_TABULAR)) == 0) {

                        objQuestionDetail.setQuestionId(cursor.getLong(cursor.getColumnIndexOrThrow(QUESTION_ID)));
                        if (!mQuestionList.contains(objQuestionDetail)) {

                            String deleteQuery = "DELETE from " + TABLE_REPETITIVE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + storeActivityId + " AND " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId + " AND " + QUESTION_ID + " = " + objQuestionDetail.getQuestionId() + " ;";
                            objDatabase.executeUpdate(deleteQuery);
                        }
                    } else {

                        // A child answer is kept or removed according to its parent's id, so
                        // removing a tabular question drops all its child answers.
                        objQuestionDetail.setQuestionId(cursor.getLong(cursor.getColumnIndexOrThrow(PARENT_TABULAR)));

                        if (!mQuestionList.contains(objQuestionDetail)) {

                            // The delete still targets the child's own question_id, read again
                            // from the cursor, not the parent id held in objQuestionDetail.
                            String deleteQuery = "DELETE from " + TABLE_REPETITIVE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + storeActivityId + " AND " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId + " AND " + QUESTION_ID + " = " + cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_ID)) + " ;";
                            objDatabase.executeUpdate(deleteQuery);
                        }
                    }
                } while (cursor.moveToNext());

            }
        } finally {
            cursor.close();
        }

    }

    /**
     * Inserts each entry as a new row with the approval flag 0, without checking for existing
     * rows.
     */
    public void insertList(List<CompleteActivity> activityList) {

        for (int intIndex = 0; intIndex < activityList.size(); intIndex++) {
            insertRow(activityList.get(intIndex), 0);
        }
    }

    /**
     * Inserts or updates each entry by repetitive_activity_id, storing
     * from_activity_approval_module on every row.
     */
    public void insertUpdateDeleteList(List<CompleteActivity> activityList, int from_activity_approval_module) {

        for (int intIndex = 0; intIndex < activityList.size(); intIndex++) {
            insertUpdateRow(activityList.get(intIndex), from_activity_approval_module);
        }
    }


    /**
     * A row is updated when one with the same repetitive_activity_id exists, otherwise inserted.
     */
    private void insertUpdateRow(CompleteActivity objTblActiveInActive, int from_activity_approval_module) {
        if (isRowExist(TABLE_REPETITIVE_ACTIVITY, REPETITIVE_ACTIVITY_ID, objTblActiveInActive.getCompActivityId())) {
            updateRow(objTblActiveInActive, from_activity_approval_module);
        } else {
            insertRow(objTblActiveInActive, from_activity_approval_module);
        }
    }

    /**
     * Unlike insertRow, this path writes parent_tabular_id from getRepetitiveParentId and the
     * local store activity id from the object, with no override or lookup.
     */
    private void updateRow(CompleteActivity objTblActiveInActive, int from_activity_approval_module) {
        ContentValues values = getContentValues(objTblActiveInActive, from_activity_approval_module);

        // repetitive_activity_id is the match key of this update, so it is removed from the values
        // written.
        values.remove(REPETITIVE_ACTIVITY_ID);

        objDatabase.UpdateSingleRecord(objTblActiveInActive.getCompActivityId(),
                REPETITIVE_ACTIVITY_ID, values, TABLE_REPETITIVE_ACTIVITY);
    }

    public void deleteAll() {

        objDatabase.DeleteAllRecord(TABLE_REPETITIVE_ACTIVITY);
    }

    /**
     * Inserts one answer and returns what WriteSingleRecord returns.
     */
    public long insertRow(CompleteActivity objTblRepetitiveActivity, int from_activity_approval_module) {

        ContentValues values = getContentValues(objTblRepetitiveActivity, from_activity_approval_module);

        // A non-zero tabular parent id replaces the repetitive parent id that getContentValues put
        // in parent_tabular_id.
        if (objTblRepetitiveActivity.getTabularParentId() != 0) {
            values.put(PARENT_TABULAR, objTblRepetitiveActivity.getTabularParentId());
        }
        // For rows that carry a server activity id, the local store activity id is looked up in
        // table_store_market_actvity by store_activity_id. Example: server store activity 42
        // stored locally with _id 7 gives local_store_acivity_id 7; with no match the object's own
        // value stays.
        if (objTblRepetitiveActivity.getCompActivityId() != 0) {
            String QueryFetchLocalStoreActivityId = "SELECT _id from table_store_market_actvity where store_activity_id = " + objTblRepetitiveActivity.getStoreActivityId() + ";";
            Cursor objCursorLocalStoreActivity = objDatabase.execRawQuery(QueryFetchLocalStoreActivityId);
            if (objCursorLocalStoreActivity.getCount() > 0) {
                values.put(LOCAL_STORE_ACTIVITY_ID, objCursorLocalStoreActivity.getInt(objCursorLocalStoreActivity.getColumnIndexOrThrow(ID)));
            }
            objCursorLocalStoreActivity.close();

        }
        return objDatabase.WriteSingleRecord(values, TABLE_REPETITIVE_ACTIVITY);
    }

    /**
     * Performs the same steps as insertRow with an approval flag of 0.
     */
    public long insertAnswer(CompleteActivity objCompleteActivity) {

        ContentValues values = getContentValues(objCompleteActivity, 0);

        if (objCompleteActivity.getTabularParentId() != 0) {
            values.put(PARENT_TABULAR, objCompleteActivity.getTabularParentId());
        }
        if (objCompleteActivity.getCompActivityId() != 0) {
            String QueryFetchLocalStoreActivityId = "SELECT _id from table_store_market_actvity where store_activity_id = " + objCompleteActivity.getStoreActivityId() + ";";
            Cursor objCursorLocalStoreActivity = objDatabase.execRawQuery(QueryFetchLocalStoreActivityId);
            if (objCursorLocalStoreActivity.getCount() > 0) {
                values.put(LOCAL_STORE_ACTIVITY_ID, objCursorLocalStoreActivity.getInt(objCursorLocalStoreActivity.getColumnIndexOrThrow(ID)));
            }
            objCursorLocalStoreActivity.close();

        }
        return objDatabase.WriteSingleRecord(values, TABLE_REPETITIVE_ACTIVITY);
    }

    /**
     * Writes answer and remarks to the row with this local _id; only those columns and the flag
     * change.
     */
    public void updateAnswer(CompleteActivity objCompleteActivity) {

        ContentValues values = new ContentValues();

        values.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        values.put(REMARKS, objCompleteActivity.getRemarks());
        // Setting 0 marks the row pending, so fetchUnsyncedAnswerList picks it up and the delete
        // in updateData spares it.
        values.put(SYNC_FLAG, 0);

        objDatabase.UpdateSingleRecord(objCompleteActivity.getLocalRowId(), ID, values, TABLE_REPETITIVE_ACTIVITY);
    }

    /**
     * Changes only the answer value and marks the row pending; updateAnswerAndMatrixChoiceId does
     * the same.
     */
    public void updateAnswerId(CompleteActivity objCompleteActivity) {

        ContentValues values = new ContentValues();

        values.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        values.put(SYNC_FLAG, 0);

        objDatabase.UpdateSingleRecord(objCompleteActivity.getLocalRowId(), ID, values, TABLE_REPETITIVE_ACTIVITY);
    }

    public void updateAnswerAndMatrixChoiceId(CompleteActivity objCompleteActivity) {

        ContentValues values = new ContentValues();

        values.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        values.put(SYNC_FLAG, 0);

        objDatabase.UpdateSingleRecord(objCompleteActivity.getLocalRowId(), ID, values, TABLE_REPETITIVE_ACTIVITY);
    }

    /**
     * Writes the same three columns as updateAnswer.
     */
    public void updateRemarks(CompleteActivity objCompleteActivity) {

        ContentValues values = new ContentValues();
        values.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        values.put(REMARKS, objCompleteActivity.getRemarks());
        values.put(SYNC_FLAG, 0);

        objDatabase.UpdateSingleRecord(objCompleteActivity.getLocalRowId(), ID, values, TABLE_REPETITIVE_ACTIVITY);
    }

    /**
     * Builds values for every column except _id, which the table's autoincrement assigns.
     */
    private ContentValues getContentValues(CompleteActivity objCompleteActivity, int from_activity_approval_module) {
        ContentValues values = new ContentValues();
        values.put(REPETITIVE_ACTIVITY_ID, objCompleteActivity.getCompActivityId());
        values.put(PROJECT_ID, objCompleteActivity.getProjectId());
        values.put(STORE_ACTIVITY_ID, objCompleteActivity.getStoreActivityId());
        values.put(QUESTION_ID, objCompleteActivity.getQuestionId());
        values.put(ANSWER_ID, objCompleteActivity.getAnswerValue());
        values.put(ANSWER_SET, objCompleteActivity.getAnswerSet());

        values.put(REMARKS, objCompleteActivity.getRemarks());

        values.put(QUESTION_TYPE, objCompleteActivity.getQuestionType());
        values.put(CREATED_DATE, objCompleteActivity.getCreatedDate());
        values.put(USER_COMMENT, objCompleteActivity.getUserComment());
        // parent_tabular_id starts from the repetitive parent id; insertRow may replace it with
        // the tabular parent id.
        values.put(PARENT_TABULAR, objCompleteActivity.getRepetitiveParentId());
        values.put(LOCAL_STORE_ACTIVITY_ID, objCompleteActivity.getLocalStoreActivityId());
        values.put(SYNC_FLAG, objCompleteActivity.getSyncFlag());
        values.put(FROM_ACTIVITY_APPROVAL_MODULE, from_activity_approval_module);

        return values;
    }

    /**
     * Returns the answers of one answer set under one parent for a local store activity, or an
     * empty list when none match.
     */
    public List<CompleteActivity> fetchRepetitiveActivity(long localStoreActivityId, long parentTabularId, int intSet) {

        String Query = "SELECT * from  " + TABLE_REPETITIVE_ACTIVITY + " where " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId
                + " and " + PARENT_TABULAR + " = " + parentTabularId + " and " + ANSWER_SET + " = " + intSet;

        Cursor cursor = objDatabase.execRawQuery(Query);
        List<CompleteActivity> mList = new ArrayList<CompleteActivity>();

        if (cursor.getCount() > 0) {
            do {
                CompleteActivity objTblRepetitiveActivity = cursorToObjectType(cursor);
                // cursorToObjectType does not read parent_tabular_id, so it is copied here from
                // the same row.
                objTblRepetitiveActivity.setTabularParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_TABULAR)));
                mList.add(objTblRepetitiveActivity);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;
    }

    /**
     * Same as the three-argument version but across all answer sets.
     */
    public List<CompleteActivity> fetchRepetitiveActivity(long localStoreActivityId, long parentTabularId) {

        String Query = "SELECT * from  " + TABLE_REPETITIVE_ACTIVITY + " where " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId
                + " and " + PARENT_TABULAR + " = " + parentTabularId;

        Cursor cursor = objDatabase.execRawQuery(Query);
        List<CompleteActivity> mList = new ArrayList<CompleteActivity>();

        if (cursor.getCount() > 0) {
            do {
                CompleteActivity objTblRepetitiveActivity = cursorToObjectType(cursor);
                objTblRepetitiveActivity.setTabularParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_TABULAR)));
                mList.add(objTblRepetitiveActivity);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;
    }

    /**
     * The value passed as localStoreActivityId is compared with the store_acivity_id column, so
     * rows are found by server store activity id.
     */
    public List<CompleteActivity> fetchRepetitiveActivityForApprovalScreen(long localStoreActivityId, long parentTabularId) {

        String Query = "SELECT * from  " + TABLE_REPETITIVE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + localStoreActivityId
                + " and " + PARENT_TABULAR + " = " + parentTabularId;

        Cursor cursor = objDatabase.execRawQuery(Query);
        List<CompleteActivity> mList = new ArrayList<CompleteActivity>();

        if (cursor.getCount() > 0) {
            do {
                CompleteActivity objTblRepetitiveActivity = cursorToObjectType(cursor);
                objTblRepetitiveActivity.setTabularParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_TABULAR)));
                mList.add(objTblRepetitiveActivity);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;
    }

    /**
     * Groups the answers under one parent by question id. Every question in questionList gets a
     * key, with an empty list when it has no answers, and answers to questions not in the list are
     * left out.
     */
    public HashMap<Long, List<CompleteActivity>> getHashMapRepetitiveAnswer(long localStoreActivityId, long parentTabularId, List<Question> questionList) {

        List<CompleteActivity> objListTblRepetitiveActivity = fetchRepetitiveActivity(localStoreActivityId, parentTabularId);

        HashMap<Long, List<CompleteActivity>> objListCompleteActivity = new HashMap<Long, List<CompleteActivity>>();
        for (Question objQuestion : questionList) {
            List<CompleteActivity> list = new ArrayList<CompleteActivity>();
            for (CompleteActivity objTblRepetitiveActivity : objListTblRepetitiveActivity) {
                if (objTblRepetitiveActivity.getQuestionId() == objQuestion.getQuestionId()) {
                    list.add(objTblRepetitiveActivity);
                }
            }
            // A question id repeated in questionList maps to an identical list, so the later put
            // changes nothing.
            objListCompleteActivity.put(objQuestion.getQuestionId(), list);
        }
        return objListCompleteActivity;
    }

    /**
     * Same grouping as getHashMapRepetitiveAnswer, over rows found by server store activity id.
     */
    public HashMap<Long, List<CompleteActivity>> getHashMapRepetitiveAnswerForApprovalScreen(long localStoreActivityId, long parentTabularId, List<Question> questionList) {

        List<CompleteActivity> objListTblRepetitiveActivity = fetchRepetitiveActivityForApprovalScreen(localStoreActivityId, parentTabularId);

        HashMap<Long, List<CompleteActivity>> objListCompleteActivity = new HashMap<Long, List<CompleteActivity>>();
        for (Question objQuestion : questionList) {
            List<CompleteActivity> list = new ArrayList<CompleteActivity>();
            for (CompleteActivity objTblRepetitiveActivity : objListTblRepetitiveActivity) {
                if (objTblRepetitiveActivity.getQuestionId() == objQuestion.getQuestionId()) {
                    list.add(objTblRepetitiveActivity);
                }
            }
            objListCompleteActivity.put(objQuestion.getQuestionId(), list);
        }
        return objListCompleteActivity;
    }

    /**
     * Supplies BaseDao with this table's row mapping, which can return null for an _id of 0.
     */
    @Override
    protected CompleteActivity cursorToObjectType(Cursor objCursor) {
        return cursorToCompleteActivity(objCursor);
    }

    /**
     * Refreshes from the server while keeping local edits: synced rows (flag 1) are deleted first
     * and pending rows (flag 0) stay. The delete must come first, or newly inserted rows with flag
     * 1 would be removed with it.
     */
    public void updateData(List<CompleteActivity> activityList) {
        String Query = "DELETE from " + TABLE_REPETITIVE_ACTIVITY + " where  " + SYNC_FLAG + " = 1;";
        objDatabase.executeUpdate(Query);

        if (activityList != null && activityList.size() > 0)
            insertList(activityList);

    }

    /**
     * Inserts or updates without deleting anything, and tags each row with approval flag 1; an
     * empty or null list does nothing.
     */
    public void updateDataFromApprovalScreen(List<CompleteActivity> activityList) {
        if (activityList != null && activityList.size() > 0)
            insertUpdateDeleteList(activityList, 1);

    }

    /**
     * Builds the upload payload for one store activity from rows that match both its server and
     * its local id.
     */
    public List<ApiRepetitveOutboundAnswer> fetchUnsyncedAnswerList(long storeActivityId, long localStoreActivityId) {

        List<ApiRepetitveOutboundAnswer> objListLocalAnswers = new ArrayList<ApiRepetitveOutboundAnswer>();

        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        tblActiveInactiveDao.fetchProjectActiveStatus();

        // Only pending rows (sync_flag 0) that belong to a tabular parent (parent_tabular_id > 0)
        // are returned.
        String Query = "SELECT * from  " + TABLE_REPETITIVE_ACTIVITY + " where " + SYNC_FLAG + " = 0" + " and "
                + STORE_ACTIVITY_ID + " = " + storeActivityId + " and " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId + " and " + PARENT_TABULAR + " > 0;";
        Cursor cursor = objDatabase.execRawQuery(Query);

        try {
            if (cursor.getCount() > 0) {
                do {
                    long QuestionId = cursor.getLong(cursor.getColumnIndexOrThrow(QUESTION_ID));

                    String strAnswerText = cursor.getString(cursor.getColumnIndexOrThrow(ANSWER_ID));
                    // Each pending row becomes one outbound answer of question id, answer text,
                    // answer set, question type and parent id.
                    objListLocalAnswers.add(new ApiRepetitveOutboundAnswer(QuestionId, strAnswerText, cursor.getInt(cursor.getColumnIndexOrThrow(ANSWER_SET)), cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_TYPE)), cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_TABULAR))));

                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return objListLocalAnswers;
    }

    // Replaces stored image and document file references with their base64-encoded content.
    private String getImageString(String ImageName) {
        // Values matching neither branch and not null come back unchanged.
        String ImageBase64String = ImageName;

        // The image path needs both the data-URI prefix and ".jpg" somewhere in the value.
        if (ImageName != null && ImageName.contains("data:image/jpeg;base64,") && ImageName.contains(".jpg")) {
            if(ImageName.contains("%")){
                // Several files are joined by %; the pattern also trims whitespace around each
                // separator.
                String imageNameArr[] = ImageName.split("\\s*%\\s*");
                String imagArr = "";
                for (String image : Arrays.asList(imageNameArr)) {
                    if(image.contains("data:image/jpeg;base64,")) {
                        // 23 is the length of "data:image/jpeg;base64,", so cutting it leaves the
                        // file name when the prefix begins the part.
                        String base64image = image.substring(23, image.length());
                        File filePath = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), base64image);
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath.toString());
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // The stored file is re-encoded as JPEG at quality 80 and Base64.DEFAULT
                        // inserts line breaks in the text.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        imagArr = imagArr + "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.DEFAULT) + "%";
                    }else if(image.length() > 0){
                        // Non-empty parts without the prefix are passed through as they are.
                        imagArr = imagArr + image + "%";
                    }
                }
                ImageBase64String = imagArr;
                // Removes the % appended after the last part. Example:
                // "data:image/jpeg;base64,a.jpg%b" becomes "data:image/jpeg;base64,<encoded
                // a.jpg>%b".
                if (ImageBase64String.length() > 0) {
                    ImageBase64String = ImageBase64String.substring(0, ImageBase64String.length() - 1);
                }
            }else {
                // Single-file case: the same 23-character cut gives the file name.
                ImageName = ImageName.substring(23, ImageName.length());

                File filePath = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), ImageName);

                Bitmap bitmap = BitmapFactory.decodeFile(filePath.toString());

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                ImageBase64String = "data:image/jpeg;base64,"+Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            }
        } else if (ImageName != null && ImageName.contains("data:document")) {
            // Starts empty so a single document with an unrecognised extension yields "".
            ImageBase64String = "";
            if(ImageName.contains("%")){
                String imageNameArr[] = ImageName.split("\\s*%\\s*");
                String imagArr = "";
                for (String image : Arrays.asList(imageNameArr)) {
                    // The marker is stripped to leave the file name, looked up in the app-private
                    // "MWA_Documents" directory.
                    image = image.replace("data:document", "");
                    File file = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Documents", Context.MODE_PRIVATE), image);
                    // Checks run in order; ".doc" and ".xls" exclude ".docx" and ".xlsx" because
                    // those names contain the shorter extensions. Parts with any other extension
                    // add nothing.
                    if(image.contains(".txt")) {
                        imagArr = imagArr + "data:doc/txt;base64,"+getBase64FromPath(file)+"%";
                    }
                    else if(image.contains(".doc") && !image.contains(".docx")) {
                        imagArr = imagArr + "data:doc/doc;base64,"+getBase64FromPath(file)+"%";
                    }
                    else if(image.contains(".docx")) {
                        imagArr = imagArr + "data:doc/docx;base64,"+getBase64FromPath(file)+"%";
                    }
                    else if(image.contains(".pdf")) {
                        imagArr = imagArr + "data:doc/pdf;base64,"+getBase64FromPath(file)+"%";
                    }
                    else if(image.contains(".xls") && !image.contains(".xlsx")) {
                        imagArr = imagArr + "data:doc/xls;base64,"+getBase64FromPath(file)+"%";
                    }
                    else if(image.contains(".xlsx")) {
                        imagArr = imagArr + "data:doc/xlsx;base64,"+getBase64FromPath(file)+"%";
                    }
                }
                // Each encoded part ends with %, including the last, as no trailing separator is
                // removed here.
                ImageBase64String = imagArr;
            }else {
                // Single-document case with the same extension rules.
                ImageName = ImageName.replace("data:document", "");
                File file = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Documents", Context.MODE_PRIVATE), ImageName);

                if(ImageName.contains(".txt")) {
                    ImageBase64String = "data:doc/txt;base64,"+getBase64FromPath(file);
                }
                else if(ImageName.contains(".doc") && !ImageName.contains(".docx")) {
                    ImageBase64String = "data:doc/doc;base64,"+getBase64FromPath(file);
                }
                else if(ImageName.contains(".docx")) {
                    ImageBase64String = "data:doc/docx;base64,"+getBase64FromPath(file);
                }
                else if(ImageName.contains(".pdf")) {
                    ImageBase64String = "data:doc/pdf;base64,"+getBase64FromPath(file);
                }
                else if(ImageName.contains(".xls") && !ImageName.contains(".xlsx")) {
                    ImageBase64String = "data:doc/xls;base64,"+getBase64FromPath(file);
                }
                else if(ImageName.contains(".xlsx")) {
                    ImageBase64String = "data:doc/xlsx;base64,"+getBase64FromPath(file);
                }

            }
        } else if (ImageName == null) {
            // A null value becomes an empty string.
            ImageBase64String = "";
        }
        return ImageBase64String;
    }

    /**
     * Encodes a file's bytes as Base64 text, returning "" when opening or reading throws an
     * IOException, such as for a missing file.
     */
    public static String getBase64FromPath(File path) {
        String base64 = "";
        try {
            // The buffer is 100 bytes larger than the file length, and one read call fills it.
            byte[] buffer = new byte[(int) path.length() + 100];
            FileInputStream fis = new FileInputStream(path);
            try {
                int length = fis.read(buffer);
                // Only the byte count returned by that single read is encoded.
                base64 = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return base64;
    }
    /**
     * Removes every answer of one store activity, matched on both server and local id.
     */
    public void deleteData(long storeActivityId, long localStoreActivityId) {

        String deleteQuery = "DELETE from " + TABLE_REPETITIVE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + storeActivityId

                + " AND " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId

                + ";";
        objDatabase.executeUpdate(deleteQuery);
    }

    /**
     * Removes only the answers under one parent of that store activity.
     */
    public void deleteData(long storeActivityId, long localStoreActivityId, long parentTabularID) {

        String deleteQuery = "DELETE from " + TABLE_REPETITIVE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + storeActivityId
                + " AND " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId
                + " AND " + PARENT_TABULAR + " = " + parentTabularID
                + ";";
        objDatabase.executeUpdate(deleteQuery);
    }

    /**
     * Removes a single row, matched on its local store activity id and its _id.
     */
    public void deleteData(CompleteActivity objCompleteActivity){

        String deleteQuery = "DELETE from " + TABLE_REPETITIVE_ACTIVITY + " where "
                + LOCAL_STORE_ACTIVITY_ID + " = " + objCompleteActivity.getLocalStoreActivityId()
                + " AND " + ID + " = " + objCompleteActivity.getLocalRowId()
                + ";";
        objDatabase.executeUpdate(deleteQuery);
    }

    /**
     * Deletes across all store activities; getSetId's table-wide numbering is what keeps one set
     * number to one repetition.
     */
    public void deleteRepetitiveData(int answerSet){
        String Query = "DELETE from " + TABLE_REPETITIVE_ACTIVITY + " where " + ANSWER_SET + " = " + answerSet + ";";
        objDatabase.executeUpdate(Query);
    }

    /**
     * Deletes synced rows not created today, keeping pending edits regardless of date.
     */
    public void deleteEditFetchedData(){
        Calendar c = Calendar.getInstance();
        // Adding 0 days leaves the calendar at now, so both range ends are today's date.
        c.add(Calendar.DAY_OF_YEAR, 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String finalStartDate = dateFormat.format(c.getTime());
        String finalEndDate = dateFormat.format(c.getTime());
        // SQLite's substr from position 0 with length 11 returns the first ten characters, the
        // yyyy-MM-dd part; a null created_date makes the test null, so such rows are kept.
        String Query = "DELETE from " + TABLE_REPETITIVE_ACTIVITY + " where substr(created_date ,0,11)" + " NOT BETWEEN '" + finalStartDate + "' AND '" + finalEndDate + "' AND " + SYNC_FLAG + " = 1" + " ;";
        objDatabase.executeUpdate(Query);
    }

    /**
     * Returns every answer of one store activity across all parents and sets.
     */
    public List<CompleteActivity> fetchRepetitiveActivityData(long storeActivityId, long localStoreActivityId) {

        String Query = "SELECT * from  " + TABLE_REPETITIVE_ACTIVITY + " where " + STORE_ACTIVITY_ID + " = " + storeActivityId
                + " and " + LOCAL_STORE_ACTIVITY_ID + " = " + localStoreActivityId;

        Cursor cursor = objDatabase.execRawQuery(Query);
        List<CompleteActivity> mList = new ArrayList<CompleteActivity>();

        if (cursor.getCount() > 0) {
            do {
                CompleteActivity objTblRepetitiveActivity = cursorToObjectType(cursor);
                objTblRepetitiveActivity.setTabularParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_TABULAR)));
                mList.add(objTblRepetitiveActivity);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;
    }

    /**
     * Clears rows written by updateDataFromApprovalScreen and leaves all others.
     */
    public void deleteApprovalActivityModuleData(){

        String deleteQuery = "DELETE FROM " + TABLE_REPETITIVE_ACTIVITY + " WHERE " + FROM_ACTIVITY_APPROVAL_MODULE + " = 1;";
        objDatabase.executeUpdate(deleteQuery);
    }

}
