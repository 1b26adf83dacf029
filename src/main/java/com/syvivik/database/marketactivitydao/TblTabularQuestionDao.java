/*
 * Keeps a local SQLite table of tabular child questions, each tied to a parent question through
 * question_id, and reads them back joined with their saved answers. There are three write routes.
 * updateData either rebuilds the table or rewrites only the parents present in the list,
 * updateRepetitiveData writes repetitive rows, and updateDataFromApprovalScreen adds only missing
 * rows, tagged with a flag that deleteApprovalActivityModuleData later deletes on. For
 * TabularQuestion rows flagged repetitive, their answer options are stamped with the row's ids and
 * passed to TblAnswerOptionDao, and they are fetched back from it when read. The three fetch
 * methods left join each child row with its completed-activity row, so unanswered questions still
 * appear.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.Question;
import com.syvivik.model.TabularQuestionsDetail;
import com.syvivik.questionnaire.AnswerValidationType;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.RepetitiveQuestionModel;
import com.syvivik.webservice.apimodel.marketactivity.TabularQuestion;

import java.util.ArrayList;
import java.util.List;

public class TblTabularQuestionDao extends BaseDao<TabularQuestion> {

    /**
     * tab_question_id is the row key and question_id links to the parent question.
     * from_activity_approval_module is the only column that may be null, and rows written by
     * insertRepetitiveRow leave it null, so the approval cleanup never removes them.
     */
    public static final String CREATE_TABLE_TABULAR_QUESTIONS = "create table table_tabular_questions(" +
            "tab_question_id integer primary key , question_id integer not null, tab_ques_text " +
            "text not null, tab_ques_score integer not null, tab_ques_mandatory integer not null," +
            " tab_ques_input integer not null, tab_key_ques integer not null, " +
            "tab_ques_active integer not null, tab_question_input_min_val integer not null, " +
            "tab_question_input_max_val integer not null, tab_read_only integer not null, " +
            "is_repetitive integer not null, from_activity_approval_module integer, " +
            "validation integer not null); ";

    private static final String TABLE_TABULAR_QUESTION = "table_tabular_questions";
    private static final String TAB_QUESTION_ID = "tab_question_id";
    private static final String QUESTION_ID = "question_id";
    private static final String TAB_QUESTION_TEXT = "tab_ques_text";
    private static final String TAB_QUESTION_SCORE = "tab_ques_score";
    private static final String TAB_QUESTION_MAND = "tab_ques_mandatory";
    private static final String TAB_QUESTION_INPUT = "tab_ques_input";
    private static final String TAB_KEY_QUESTION = "tab_key_ques";
    private static final String TAB_QUESTION_ACTIVE = "tab_ques_active";
    private static final String TAB_QUESTION_INPUT_MIN_VAL = "tab_question_input_min_val";
    private static final String TAB_QUESTION_INPUT_MAX_VAL = "tab_question_input_max_val";
    private static final String TAB_READ_ONLY = "tab_read_only";
    private static final String VALIDATION = "validation";
    private static final String IS_REPETITVE = "is_repetitive";
    private static final String FROM_ACTIVITY_APPROVAL_MODULE = "from_activity_approval_module";

    public TblTabularQuestionDao(Context context) {
        super(context);
    }

    public TblTabularQuestionDao() {
    }

    /**
     * A null or empty list is ignored and leaves the table as it is. With storeActivityId 0,
     * deleteMasterData is called on this table and then every question is inserted, inactive ones
     * included. Any other id keeps the rows of parents not in the list and rewrites only the
     * parents that are.
     */
    public void updateData(List<TabularQuestion> tabularQuestions, long storeActivityId) {
        if (tabularQuestions != null && tabularQuestions.size() > 0) {
            if (storeActivityId == 0) {
                deleteMasterData(TABLE_TABULAR_QUESTION);
                insertList(tabularQuestions, storeActivityId);
            } else {
                insertUpdateDeleteList(tabularQuestions, storeActivityId);
            }
        }
    }

    /**
     * Only adds rows. A null or empty list does nothing, and rows already present are never
     * changed here.
     */
    public void updateDataFromApprovalScreen(List<TabularQuestion> tabularQuestions) {
        if (tabularQuestions != null && tabularQuestions.size() > 0) {
            insertUpdateDeleteListFromApprovalScreen(tabularQuestions);
        }
    }

    /**
     * Update repetitive data
     * @param repetitiveQuestionModelList data to insert
     */
    public void updateRepetitiveData(List<RepetitiveQuestionModel> repetitiveQuestionModelList, long storeActivityId) {
        if (repetitiveQuestionModelList != null && repetitiveQuestionModelList.size() > 0) {
            // Id 0 inserts every row, active or not, with no delete first. Any other id replaces
            // rows one by one on tab_question_id and drops inactive ones.
            if (storeActivityId == 0) {
                insertRepetitiveList(repetitiveQuestionModelList, storeActivityId);
            } else {
                insertUpdateDeleteRepetitiveList(repetitiveQuestionModelList, storeActivityId);
            }
        }
    }

    /**
     * Insert Repetitive list row
     * @param repetitiveQuestionModel data to insert
     */
    private void insertRepetitiveRow(RepetitiveQuestionModel repetitiveQuestionModel, long storeActivityId) {
        // Same column mapping as getContentValues but without from_activity_approval_module, so
        // the stored flag is null rather than 0 or 1. storeActivityId is not written to the row.
        ContentValues values = new ContentValues();
        values.put(TAB_QUESTION_ID, repetitiveQuestionModel.getTabQuesId());
        values.put(QUESTION_ID, repetitiveQuestionModel.getFkQuestionId());
        values.put(TAB_QUESTION_TEXT, repetitiveQuestionModel.getTabQuesText());
        values.put(TAB_QUESTION_INPUT, repetitiveQuestionModel.getTabQuesInputFlag());
        values.put(TAB_QUESTION_MAND, repetitiveQuestionModel.getTabQuesMandFlag());
        values.put(TAB_QUESTION_SCORE, repetitiveQuestionModel.getTabQuesScore());
        values.put(TAB_QUESTION_ACTIVE, repetitiveQuestionModel.getTabQuesIsActive());
        values.put(TAB_KEY_QUESTION, repetitiveQuestionModel.getTabKeyQuesFlag());
        values.put(TAB_QUESTION_INPUT_MIN_VAL, repetitiveQuestionModel.getTabInputMinVal());
        values.put(TAB_QUESTION_INPUT_MAX_VAL, repetitiveQuestionModel.getTabInputMaxVal());
        values.put(TAB_READ_ONLY, repetitiveQuestionModel.getTabReadOnly());
        values.put(VALIDATION, repetitiveQuestionModel.getValidation());
        values.put(IS_REPETITVE, repetitiveQuestionModel.getIsRepetitive());
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_TABULAR_QUESTION);
    }

    /**
     * Insert the list of repetitive question
     * @param repetitiveQuestionModelList rows to insert in table
     */
    private void insertRepetitiveList(List<RepetitiveQuestionModel> repetitiveQuestionModelList, long storeActivityId) {
        for (int i = 0; i < repetitiveQuestionModelList.size(); i++) {
            insertRepetitiveRow(repetitiveQuestionModelList.get(i), storeActivityId);
        }
    }

    /**
     * Update repetitive list into local database
     * @param repetitiveQuestionModelList rows in repetitive list
     * @param storeActivityId local store activity id
     */
    private void insertUpdateDeleteRepetitiveList(List<RepetitiveQuestionModel> repetitiveQuestionModelList, long storeActivityId) {
        RepetitiveQuestionModel repetitiveQuestionModel;
        for (int i = 0; i < repetitiveQuestionModelList.size(); i++) {
            repetitiveQuestionModel = repetitiveQuestionModelList.get(i);
            // Deleting by tab_question_id before the insert lets a changed row replace its old
            // copy. An inactive row is only deleted, which is how a deactivation reaches the
            // table.
            objDatabase.DeleteSingleRecord(TAB_QUESTION_ID,
                    repetitiveQuestionModel.getTabQuesId(), TABLE_TABULAR_QUESTION);
            if (repetitiveQuestionModel.getTabQuesIsActive() == 1)
                insertRepetitiveRow(repetitiveQuestionModel, storeActivityId);
        }
    }

    /**
     * Rows are written with approval flag 0 and the active flag is not checked, so inactive
     * questions are stored too.
     */
    private void insertList(List<TabularQuestion> tabularQuestions, long storeActivityId) {
        for (int i = 0; i < tabularQuestions.size(); i++) {
            insertRow(tabularQuestions.get(i),0);
            // Options are written only after their question row, passing the same storeActivityId
            // and 1 as the last argument to the option DAO.
            if (tabularQuestions.get(i).getIsRepetitive() == 1) {
                TblAnswerOptionDao tblAnswerOptionDao = new TblAnswerOptionDao();
                tblAnswerOptionDao.updateRepetitiveOptionData(updateQuestionIdInOptions(tabularQuestions.get(i)), storeActivityId, 1);
            }
        }
    }

    /**
     * Update repetitive answer option with questionId and parent questionId
     *
     * @param tabularQuestion tabular question
     * @return modified answer option list
     */
    private List<AnswerOption> updateQuestionIdInOptions(TabularQuestion tabularQuestion) {
        // Changes the option objects in place and also collects them into a new list, so the
        // caller's TabularQuestion holds the stamped options afterwards. The question's repetitive
        // option list must not be null, or the loop throws. For a row with tab id 12 under parent
        // 5, each option gets question id 12, dependent id 5 and active 1.
        List<AnswerOption> options = new ArrayList<>();
        for (AnswerOption answerOption : tabularQuestion.getRepetitiveOptionList()) {
            answerOption.setQuestionId(tabularQuestion.getTabQuesId());
            answerOption.setDepQuesId(tabularQuestion.getFkQuestionId());
            answerOption.setIsActive(1);
            options.add(answerOption);
        }
        return options;
    }

    /**
     * Deletes by parent question_id rather than by row id, so child rows missing from the new list
     * are removed too. Example: rows [10 under 5, 11 under 5 inactive, 12 under 6] delete parent
     * 5's rows, insert 10, skip 11, then delete parent 6's rows and insert 12.
     */
    private void insertUpdateDeleteList(List<TabularQuestion> tabularQuestions, long storeActivityId) {
        TabularQuestion tabularQuestion;
        // Records the parents already cleared. Without it, the second child of a parent would
        // delete the first child that was just inserted.
        ArrayList<Integer> parentQuestIdList = new ArrayList<>();
        for (int i = 0; i < tabularQuestions.size(); i++) {
            tabularQuestion = tabularQuestions.get(i);
            if (!parentQuestIdList.contains(tabularQuestion.getFkQuestionId())) {
                parentQuestIdList.add(tabularQuestion.getFkQuestionId());
                objDatabase.DeleteSingleRecord(QUESTION_ID,
                        tabularQuestion.getFkQuestionId(), TABLE_TABULAR_QUESTION);
            }
            // Inactive rows stay deleted after the parent clear, and their options are not
            // written.
            if (tabularQuestion.getTabQuesIsActive() == 1) {
                insertRow(tabularQuestion, 0);
                if (tabularQuestions.get(i).getIsRepetitive() == 1) {
                    TblAnswerOptionDao tblAnswerOptionDao = new TblAnswerOptionDao();
                    tblAnswerOptionDao.updateRepetitiveOptionData(updateQuestionIdInOptions(tabularQuestions.get(i)), storeActivityId, 1);
                }
            }
        }
    }

    /**
     * Checks each row by tab_question_id and inserts only active rows not already stored, flagging
     * them 1 so that deleteApprovalActivityModuleData can remove exactly these later. An inactive
     * row or one already present is skipped, together with its options.
     */
    private void insertUpdateDeleteListFromApprovalScreen(List<TabularQuestion> tabularQuestions) {
        for (int i = 0; i < tabularQuestions.size(); i++) {
            TabularQuestion tabularQuestion = tabularQuestions.get(i);
            if (!isRowExist(TABLE_TABULAR_QUESTION, TAB_QUESTION_ID, tabularQuestion.getTabQuesId())) {
                if (tabularQuestion.getTabQuesIsActive() == 1) {
                    insertRow(tabularQuestion, 1);
                    if (tabularQuestions.get(i).getIsRepetitive() == 1) {
                        TblAnswerOptionDao tblAnswerOptionDao = new TblAnswerOptionDao();
                        // Options go through the approval-screen variant of the option DAO, which
                        // takes no store activity id.
                        tblAnswerOptionDao.updateRepetitiveOptionDataFromApprovalScreen(updateQuestionIdInOptions(tabularQuestions.get(i)), 1);
                    }
                }
            }
        }
    }

    private void insertRow(TabularQuestion tabularQuestion, int fromApprovalModule) {
        ContentValues values = getContentValues(tabularQuestion, fromApprovalModule);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_TABULAR_QUESTION);
    }

    /**
     * fromApprovalModule is 0 for sync writes and 1 for approval-screen writes. It is stored in
     * from_activity_approval_module, the column the approval cleanup deletes on.
     */
    private ContentValues getContentValues(TabularQuestion tabularQuestion, int fromApprovalModule) {
        ContentValues values = new ContentValues();
        values.put(TAB_QUESTION_ID, tabularQuestion.getTabQuesId());
        values.put(QUESTION_ID, tabularQuestion.getFkQuestionId());
        values.put(TAB_QUESTION_TEXT, tabularQuestion.getTabQuesText());
        values.put(TAB_QUESTION_INPUT, tabularQuestion.getTabQuesInputFlag());
        values.put(TAB_QUESTION_MAND, tabularQuestion.getTabQuesMandFlag());
        values.put(TAB_QUESTION_SCORE, tabularQuestion.getTabQuesScore());
        values.put(TAB_QUESTION_ACTIVE, tabularQuestion.getTabQuesIsActive());
        values.put(TAB_KEY_QUESTION, tabularQuestion.getTabKeyQuesFlag());
        values.put(TAB_QUESTION_INPUT_MIN_VAL, tabularQuestion.getTabInputMinVal());
        values.put(TAB_QUESTION_INPUT_MAX_VAL, tabularQuestion.getTabInputMaxVal());
        values.put(TAB_READ_ONLY, tabularQuestion.getTabReadOnly());
        values.put(VALIDATION, tabularQuestion.getValidation());
        values.put(IS_REPETITVE, tabularQuestion.getIsRepetitive());
        values.put(FROM_ACTIVITY_APPROVAL_MODULE, fromApprovalModule);
        return values;
    }

    public List<TabularQuestionsDetail> fetchListOfTabularQuestionWithDetails(long storeActivityId, int questionId) {
        // Selects the children of questionId in tab_question_id order and left joins the
        // completed-activity rows for this local store activity under the same parent. Each
        // answer's question_id is matched to the child's tab_question_id, and a child with no
        // answer keeps null answer columns. Both ids are numbers concatenated directly into the
        // SQL text.
        String QUERY = "SELECT * from  table_tabular_questions a left join (select * from table_complete_actvity " +
                "where local_store_acivity_id = " + storeActivityId + " and parent_tabular_id = " + questionId + ")c" +
                " on a.tab_question_id= c.question_id where a.question_id = " + questionId +
                " order by  a.tab_question_id ;";
        Cursor cursor = objDatabase.execRawQuery(QUERY);
        List<TabularQuestionsDetail> list = new ArrayList<>();
        // Moving before the count check does nothing harmful on an empty cursor, and an empty
        // result returns an empty list. The do-while reads the first row before advancing, and the
        // finally block closes the cursor even if mapping a row throws.
        cursor.moveToFirst();
        try {
            if (cursor.getCount() > 0) {
                do {
                    TabularQuestionsDetail tabularQuestionsList = cursorToQuestionDetailList(cursor);
                    list.add(tabularQuestionsList);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Same query as fetchListOfTabularQuestionWithDetails, but each row is mapped to a Question
     * object.
     */
    public List<Question> fetchListOfTabularQuestions(long storeActivityId, int questionId, int paraQuesnrId) {
        String QUERY = "SELECT * from  table_tabular_questions a left join (select * from table_complete_actvity " +
                "where local_store_acivity_id = " + storeActivityId + " and parent_tabular_id = " + questionId + ")c" +
                " on a.tab_question_id= c.question_id where a.question_id = " + questionId +
                " order by  a.tab_question_id ;";
        Cursor cursor = objDatabase.execRawQuery(QUERY);
        List<Question> list = new ArrayList<>();
        cursor.moveToFirst();
        try {
            if (cursor.getCount() > 0) {
                do {
                    Question question = cursorToQuestionDetail(cursor);
                    // Overwrites the parent id read from the row with the requested questionId,
                    // and tags each question with paraQuesnrId as its project id.
                    question.setParentQuestionId(questionId);
                    question.setProjectId(paraQuesnrId);
                    list.add(question);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<Question> fetchListOfTabularQuestionsForApprovalScreen(long storeActivityId, int questionId, int paraQuesnrId) {
        // Differs from the other fetches only in filtering answers by store_acivity_id instead of
        // local_store_acivity_id.
        String QUERY = "SELECT * from  table_tabular_questions a left join (select * from table_complete_actvity " +
                "where store_acivity_id = " + storeActivityId + " and parent_tabular_id = " + questionId + ")c" +
                " on a.tab_question_id= c.question_id where a.question_id = " + questionId +
                " order by  a.tab_question_id ;";
        Cursor cursor = objDatabase.execRawQuery(QUERY);
        List<Question> list = new ArrayList<>();
        cursor.moveToFirst();
        try {
            if (cursor.getCount() > 0) {
                do {
                    Question question = cursorToQuestionDetail(cursor);
                    question.setParentQuestionId(questionId);
                    question.setProjectId(paraQuesnrId);
                    list.add(question);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Reads the current row without moving the cursor, so the caller's loop keeps control of the
     * position.
     */
    private Question cursorToQuestionDetail(Cursor cursor) {
        Question question = new Question();
        question.setQuestionId(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_ID)));
        question.setParentQuestionId(cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_ID)));
        // tab_ques_input feeds three fields: the question type, the numeric flag and the
        // validation type looked up through AnswerValidationType.getByValue.
        question.setQuestionType(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_INPUT)));
        question.setMandatoryFlag(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_MAND)));
        question.setQuestionName(cursor.getString(cursor.getColumnIndexOrThrow(TAB_QUESTION_TEXT)));
        question.setQuestionScore(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_SCORE)));
        question.setInputMinValue(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_INPUT_MIN_VAL)));
        question.setInputMaxValue(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_INPUT_MAX_VAL)));
        question.setReadOnly(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_READ_ONLY)));
        question.setNumericFlag(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_INPUT)));
        question.setValidation(cursor.getInt(cursor.getColumnIndexOrThrow(VALIDATION)));
        question.setIsRepetitve(cursor.getInt(cursor.getColumnIndexOrThrow(IS_REPETITVE)));
        question.setAnswerValidationType(AnswerValidationType.getByValue(cursor.getInt(
                cursor.getColumnIndexOrThrow(TAB_QUESTION_INPUT))));

        // The answer is read from the joined columns of the same row. When it is not null, it is
        // tied to the parent id read just above, before any override by the caller.
        question.setAnswer(TblCompleteActivityDao.cursorToCompleteActivity(cursor));
        if (question.getAnswer() != null)
            question.getAnswer().setTabularParentId(question.getParentQuestionId());

        // Each repetitive question triggers one extra option query, keyed by the child's
        // tab_question_id.
        if (question.getIsRepetitve() == 1) {
            TblAnswerOptionDao tblAnswerOptionDao = new TblAnswerOptionDao();
            question.setAnswerOptionList(tblAnswerOptionDao.fetchOptionList(question.getQuestionId(), 1));
        }
        return question;
    }

    /**
     * Unlike cursorToQuestionDetail, this keeps the active flag and loads options only when the
     * row is repetitive and its input flag is 4. The answer is read last, from the joined columns.
     */
    private TabularQuestionsDetail cursorToQuestionDetailList(Cursor cursor) {
        TabularQuestionsDetail tabularQuestionsDetail = new TabularQuestionsDetail();
        tabularQuestionsDetail.setTabQuesId(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_ID)));
        tabularQuestionsDetail.setFkQuestionId(cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_ID)));
        tabularQuestionsDetail.setTabQuesInputFlag(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_INPUT)));
        tabularQuestionsDetail.setTabQuesMandFlag(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_MAND)));
        tabularQuestionsDetail.setTabQuesText(cursor.getString(cursor.getColumnIndexOrThrow(TAB_QUESTION_TEXT)));
        tabularQuestionsDetail.setTabQuesScore(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_SCORE)));
        tabularQuestionsDetail.setTabQuesIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_ACTIVE)));
        tabularQuestionsDetail.setTabInputMinVal(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_INPUT_MIN_VAL)));
        tabularQuestionsDetail.setTabInputMaxVal(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_QUESTION_INPUT_MAX_VAL)));
        tabularQuestionsDetail.setTabReadOnly(cursor.getInt(cursor.getColumnIndexOrThrow(TAB_READ_ONLY)));
        tabularQuestionsDetail.setValidation(cursor.getInt(cursor.getColumnIndexOrThrow(VALIDATION)));
        tabularQuestionsDetail.setIsRepetitve(cursor.getInt(cursor.getColumnIndexOrThrow(IS_REPETITVE)));

        if (tabularQuestionsDetail.getIsRepetitve() == 1 && tabularQuestionsDetail.getTabQuesInputFlag() == 4) {
            TblAnswerOptionDao tblAnswerOptionDao = new TblAnswerOptionDao();
            tabularQuestionsDetail.setAnswerOptionList(tblAnswerOptionDao.fetchOptionList(tabularQuestionsDetail.getTabQuesId(), 1));
        }

        tabularQuestionsDetail.setCompleteActivity(TblCompleteActivityDao.cursorToCompleteActivity(cursor));
        return tabularQuestionsDetail;
    }

    /**
     * Delete table_tabular_questions data added from activity approval screen
     */
    public void deleteApprovalActivityModuleData() {
        // Removes only the rows written with flag 1 by the approval screen. Sync rows carry 0 and
        // repetitive rows carry null, so both stay. execRawQuery returns a cursor, which is closed
        // at once.
        String SQL_QUERY = "DELETE FROM " + TABLE_TABULAR_QUESTION + " WHERE " +
                FROM_ACTIVITY_APPROVAL_MODULE + " = 1;";
        objDatabase.execRawQuery(SQL_QUERY).close();
    }
}
