package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.QuestionDetail;
import com.syvivik.questionnaire.AnswerValidationType;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.webservice.apimodel.marketactivity.QuestionApi;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table_question (created in RMSManager and DatabaseHelper), keyed by question_id. Rows
 * from the sync carry from_activity_approval_module 0, rows from the approval screen 1. Fetches
 * return QuestionDetail with its options, choices and the answer stored in table_complete_actvity
 * for the given store activity.
 */
public class QuestionDao extends BaseDao<QuestionDetail> {

    private static final String TABLE_QUESTION = "table_question";
    private static final String QUESTION_ID = "question_id";
    private static final String ITEM_CODE = "item_code";
    private static final String QUESTION_NAME = "question_name";
    private static final String QUESTIONAIRE_ID = "questionaire_id";
    private static final String CATEGORY_ID = "category_id";
    private static final String SUBCATEGORY_ID = "subcategory_id";
    private static final String QUESTION_TYPE = "question_type";
    private static final String PROJECT_ID = "project_id";
    private static final String QUESTION_SCORE = "question_score";
    private static final String MANDATORY_FLAG = "mandatory_flag";
    private static final String ANSWER_VALIDATION_TYPE = "answer_validation_type";
    private static final String COMMENT_FLAG = "comment_flag";
    private static final String UPLOAD_TYPE_FLAG = "upload_type_flag";
    private static final String QUESTION_SEQUENCE = "question_sequence";
    private static final String ITEM_TYPE = "item_type";
    private static final String DEP_QUES_FLAG = "dep_ques_flag";
    private static final String DEP_QUES_COUNT = "dep_ques_count";
    private static final String DEP_QUES_ID = "dep_ques_id";
    private static final String DEP_OPTION_ID = "dep_option_id";
    private static final String DEP_CHOICE_ID = "dep_choice_id";
    private static final String KEY_QUESTION = "key_question";
    private static final String ALLOW_BROWSING = "allow_browsing";
    private static final String INPUT_MIN_VALUE = "input_min_value";
    private static final String INPUT_MAX_VALUE = "input_max_value";
    private static final String READ_ONLY = "read_only";
    private static final String DB_FLAG = "db_flag";
    private static final String SIGNATORY_NAM_FLAG = "signatory_nam_flag";
    private static final String SIGNATORY_DESIGNATION_FLAG = "signatory_designation_flag";
    private static final String OUTLET_INFO_FLAG = "outlet_info_flag";
    private static final String DOCUMENT_TYPE = "document_type";
    private static final String OTP_FLAG = "otp_flag";
    private static final String VIDEO_FLAG = "video_flag";
    private static final String DEFAULT_ACTION = "default_action";
    private static final String NUMERIC_FLAG = "numeric_flag";
    private static final String FROM_ACTIVITY_APPROVAL_MODULE = "from_activity_approval_module";
    private static final String VALIDATION = "validation";
    private static final String IS_EDITABLE_FLAG = "isEditableFlag";

    public QuestionDao(Context context) {
        super(context);
    }

    public QuestionDao() {
    }

    /**
     * timestamp 0 replaces the whole table; any other value applies the list as a delta (each id
     * deleted, and stored again when active). A null or empty list changes nothing.
     */
    public void updateData(List<QuestionApi> questionList, long timestamp) {
        if (questionList != null && questionList.size() > 0) {
            if (timestamp == 0) {
                deleteMasterData(TABLE_QUESTION);
            }
            insertUpdateDeleteList(questionList, 0);
        }
    }

    /** Adds the active questions not stored yet, marked as approval-screen rows. */
    public void updateDataFromApprovalScreen(List<QuestionApi> questionList) {
        if (questionList != null && questionList.size() > 0) {
            insertUpdateDeleteList(questionList, 1);
        }
    }

    private void insertUpdateDeleteList(List<QuestionApi> questionList, int fromActivityApprovalModule) {
        for (QuestionApi question : questionList) {
            if (fromActivityApprovalModule == 0) {
                objDatabase.DeleteSingleRecord(QUESTION_ID, question.getQuestionId(), TABLE_QUESTION);
                if (question.getIsActive() == 1) {
                    objDatabase.WriteOrThrowSingleRecord(getContentValues(question, 0), TABLE_QUESTION);
                }
            } else if (question.getIsActive() == 1 && !isRowExist(TABLE_QUESTION, QUESTION_ID, question.getQuestionId())) {
                objDatabase.WriteOrThrowSingleRecord(getContentValues(question, 1), TABLE_QUESTION);
            }
        }
    }

    private ContentValues getContentValues(QuestionApi question, int fromActivityApprovalModule) {
        ContentValues values = new ContentValues();
        values.put(QUESTION_ID, question.getQuestionId());
        values.put(ITEM_CODE, question.getItemCode() != null ? question.getItemCode() : "");
        values.put(QUESTION_NAME, question.getQuestionName() != null ? question.getQuestionName() : "");
        values.put(QUESTIONAIRE_ID, question.getQuestionnairId());
        values.put(CATEGORY_ID, question.getCategoryId());
        values.put(SUBCATEGORY_ID, question.getSubCategoryId());
        values.put(QUESTION_TYPE, question.getQuestionType());
        values.put(PROJECT_ID, question.getProjectId());
        values.put(QUESTION_SCORE, question.getQuestionScore());
        values.put(MANDATORY_FLAG, question.getMandatoryFlag());
        values.put(ANSWER_VALIDATION_TYPE, question.getAnswerValidationType().getValue());
        values.put(COMMENT_FLAG, question.getCommentFlag());
        values.put(UPLOAD_TYPE_FLAG, question.getUploadTypeFlag());
        values.put(QUESTION_SEQUENCE, parseSequence(question.getQuestionSequence()));
        values.put(ITEM_TYPE, question.getItemType());
        values.put(DEP_QUES_FLAG, question.getDepQuestionFlag());
        values.put(DEP_QUES_COUNT, question.getDepQuestionCount());
        values.put(DEP_QUES_ID, question.getDepQuestionId());
        values.put(DEP_OPTION_ID, question.getDepOptionId());
        values.put(DEP_CHOICE_ID, question.getDepChoiceId());
        values.put(KEY_QUESTION, question.getKeyQuestionFlag());
        values.put(ALLOW_BROWSING, question.getAllowBrowsingFlag());
        values.put(INPUT_MIN_VALUE, question.getInputMinValue());
        values.put(INPUT_MAX_VALUE, question.getInputMaxValue());
        values.put(READ_ONLY, question.getReadableOnly());
        values.put(DB_FLAG, question.getDbCheckFlag());
        values.put(SIGNATORY_NAM_FLAG, question.getSignatoryNamFlag());
        values.put(SIGNATORY_DESIGNATION_FLAG, question.getSignatoryDesignationFlag());
        values.put(OUTLET_INFO_FLAG, question.getOutletInfoFlag());
        values.put(DOCUMENT_TYPE, question.getDocType());
        values.put(OTP_FLAG, question.getOtpFlag());
        values.put(VIDEO_FLAG, question.getVideoFlag());
        values.put(DEFAULT_ACTION, question.getDefaultAction() != null ? question.getDefaultAction() : "");
        values.put(NUMERIC_FLAG, question.getNumericFlag());
        values.put(FROM_ACTIVITY_APPROVAL_MODULE, fromActivityApprovalModule);
        values.put(VALIDATION, question.getValidation());
        values.put(IS_EDITABLE_FLAG, question.getIsEditableFlag());
        return values;
    }

    private static float parseSequence(String sequence) {
        try {
            return sequence == null ? 0 : Float.parseFloat(sequence.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Removes only the rows added through updateDataFromApprovalScreen. */
    public void deleteApprovalActivityModuleData() {
        objDatabase.getWritableDB().delete(TABLE_QUESTION, FROM_ACTIVITY_APPROVAL_MODULE + " = ?", new String[]{"1"});
    }

    /** The question as stored, without options or answer; an empty QuestionDetail when absent. */
    public QuestionDetail fetchQuestionDetail(long questionId) {
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_QUESTION + " WHERE " + QUESTION_ID + " = ?",
                new String[]{String.valueOf(questionId)});
        QuestionDetail questionDetail = cursor.getCount() > 0 ? cursorToObjectType(cursor) : new QuestionDetail();
        cursor.close();
        return questionDetail;
    }

    /** The questionnaire's questions that depend on no other, in sequence order, with details. */
    public List<QuestionDetail> fetchListOfQuestionWithDetails(long questionnaireId, long storeActivityId, long localRowId) {
        return fetchWithDetails(QUESTIONAIRE_ID + " = ? AND " + DEP_QUES_FLAG + " = 0",
                new String[]{String.valueOf(questionnaireId)}, storeActivityId, localRowId);
    }

    /** The key questions of the activity's questionnaire that this store activity answered, with their answers. */
    public List<QuestionDetail> fetchKeyQuestions(long storeActivityId, MarketActivityModel marketActivity, long localRowId) {
        List<QuestionDetail> questions = fetchWithDetails(QUESTIONAIRE_ID + " = ? AND " + KEY_QUESTION + " = 1",
                new String[]{String.valueOf(marketActivity.getQuestionnairId())}, storeActivityId, localRowId);
        questions.removeIf(question -> question.getCompleteActivity() == null);
        return questions;
    }

    /**
     * Questions depending on questionId whose option is among optionIds and whose choice is among
     * choiceIds (comma lists as QuestionDetail builds them, padded with 0).
     */
    public List<QuestionDetail> fetchListOfDependentQuestionWithDetails(int questionId, String optionIds, String choiceIds,
                                                                        long questionnaireId, long storeActivityId, long localRowId) {
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(questionId));
        args.add(String.valueOf(questionnaireId));
        String where = DEP_QUES_ID + " = ? AND " + QUESTIONAIRE_ID + " = ? AND " + DEP_OPTION_ID + " IN (" + placeholders(optionIds, args)
                + ") AND " + DEP_CHOICE_ID + " IN (" + placeholders(choiceIds, args) + ")";
        return fetchWithDetails(where, args.toArray(new String[0]), storeActivityId, localRowId);
    }

    /** Questions depending on a matrix question through one of the selected "optionId-choiceId" pairs. */
    public List<QuestionDetail> fetchListOfDependentQuestionForMatrix(int questionId, String matrixChoiceIds, long questionnaireId,
                                                                      long storeActivityId, long localRowId) {
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(questionId));
        args.add(String.valueOf(questionnaireId));
        StringBuilder pairs = new StringBuilder();
        if (matrixChoiceIds != null) {
            for (String pair : matrixChoiceIds.split(",")) {
                String[] ids = pair.trim().split("-");
                if (ids.length == 2) {
                    pairs.append(pairs.length() > 0 ? " OR " : "").append("(" + DEP_OPTION_ID + " = ? AND " + DEP_CHOICE_ID + " = ?)");
                    args.add(ids[0].trim());
                    args.add(ids[1].trim());
                }
            }
        }
        if (pairs.length() == 0) {
            return new ArrayList<>();
        }
        return fetchWithDetails(DEP_QUES_ID + " = ? AND " + QUESTIONAIRE_ID + " = ? AND (" + pairs + ")",
                args.toArray(new String[0]), storeActivityId, localRowId);
    }

    /** One ? per id of the comma list, the ids added to args. */
    private static String placeholders(String commaIds, List<String> args) {
        StringBuilder marks = new StringBuilder();
        for (String id : String.valueOf(commaIds).split(",")) {
            if (!id.trim().isEmpty()) {
                marks.append(marks.length() > 0 ? "," : "").append("?");
                args.add(id.trim());
            }
        }
        if (marks.length() == 0) {
            marks.append("?");
            args.add("0");
        }
        return marks.toString();
    }

    private List<QuestionDetail> fetchWithDetails(String where, String[] args, long storeActivityId, long localRowId) {
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_QUESTION + " WHERE " + where
                + " ORDER BY " + QUESTION_SEQUENCE + ", " + QUESTION_ID, args);
        List<QuestionDetail> questions = cursorToObjectList(cursor);
        cursor.close();
        TblAnswerOptionDao optionDao = new TblAnswerOptionDao();
        TblAnswerChoiceDao choiceDao = new TblAnswerChoiceDao();
        for (QuestionDetail question : questions) {
            question.setAnswerOptionList(optionDao.fetchOptionList(question.getQuestionId(), 0));
            question.setAnswerChoiceList(choiceDao.fetchChoiceList(question.getQuestionId()));
            Cursor answer = objDatabase.execRawQuery("SELECT * FROM table_complete_actvity WHERE question_id = ?"
                            + " AND store_acivity_id = ? AND local_store_acivity_id = ? AND parent_tabular_id = 0 LIMIT 1",
                    new String[]{String.valueOf(question.getQuestionId()), String.valueOf(storeActivityId), String.valueOf(localRowId)});
            if (answer.getCount() > 0) {
                question.setCompleteActivity(TblCompleteActivityDao.cursorToCompleteActivity(answer));
            }
            answer.close();
        }
        return questions;
    }

    @Override
    protected QuestionDetail cursorToObjectType(Cursor cursor) {
        QuestionDetail question = new QuestionDetail();
        question.setQuestionId(cursor.getLong(cursor.getColumnIndexOrThrow(QUESTION_ID)));
        question.setItemCode(cursor.getString(cursor.getColumnIndexOrThrow(ITEM_CODE)));
        question.setQuestionName(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_NAME)));
        question.setQuestionnairId(cursor.getLong(cursor.getColumnIndexOrThrow(QUESTIONAIRE_ID)));
        question.setCategoryId(cursor.getLong(cursor.getColumnIndexOrThrow(CATEGORY_ID)));
        question.setSubCategoryId(cursor.getLong(cursor.getColumnIndexOrThrow(SUBCATEGORY_ID)));
        question.setQuestionType((byte) cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_TYPE)));
        question.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        question.setQuestionScore(cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_SCORE)));
        question.setMandatoryFlag((byte) cursor.getInt(cursor.getColumnIndexOrThrow(MANDATORY_FLAG)));
        question.setAnswerValidationType(AnswerValidationType.getByValue(cursor.getInt(cursor.getColumnIndexOrThrow(ANSWER_VALIDATION_TYPE))));
        question.setCommentFlag((byte) cursor.getInt(cursor.getColumnIndexOrThrow(COMMENT_FLAG)));
        question.setUploadTypeFlag((byte) cursor.getInt(cursor.getColumnIndexOrThrow(UPLOAD_TYPE_FLAG)));
        question.setQuestionSequence(cursor.getFloat(cursor.getColumnIndexOrThrow(QUESTION_SEQUENCE)));
        question.setItemType((byte) cursor.getInt(cursor.getColumnIndexOrThrow(ITEM_TYPE)));
        question.setDepQuesFlag((byte) cursor.getInt(cursor.getColumnIndexOrThrow(DEP_QUES_FLAG)));
        question.setDepQuesCount((byte) cursor.getInt(cursor.getColumnIndexOrThrow(DEP_QUES_COUNT)));
        question.setDepQuesId(cursor.getLong(cursor.getColumnIndexOrThrow(DEP_QUES_ID)));
        question.setDepOptionId(cursor.getLong(cursor.getColumnIndexOrThrow(DEP_OPTION_ID)));
        question.setDepChoiceId(cursor.getLong(cursor.getColumnIndexOrThrow(DEP_CHOICE_ID)));
        question.setAllowBrowsing(cursor.getInt(cursor.getColumnIndexOrThrow(ALLOW_BROWSING)));
        question.setInputMinValue(cursor.getInt(cursor.getColumnIndexOrThrow(INPUT_MIN_VALUE)));
        question.setInputMaxValue(cursor.getInt(cursor.getColumnIndexOrThrow(INPUT_MAX_VALUE)));
        question.setReadOnly(cursor.getInt(cursor.getColumnIndexOrThrow(READ_ONLY)));
        question.setDbFlag(cursor.getInt(cursor.getColumnIndexOrThrow(DB_FLAG)));
        question.setSignatoryNamFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SIGNATORY_NAM_FLAG)));
        question.setSignatoryDesignationFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SIGNATORY_DESIGNATION_FLAG)));
        question.setOutletInfoFlag(cursor.getInt(cursor.getColumnIndexOrThrow(OUTLET_INFO_FLAG)));
        question.setDocType(cursor.getInt(cursor.getColumnIndexOrThrow(DOCUMENT_TYPE)));
        question.setOtpFlag(cursor.getInt(cursor.getColumnIndexOrThrow(OTP_FLAG)));
        question.setVideoFlag(cursor.getInt(cursor.getColumnIndexOrThrow(VIDEO_FLAG)));
        question.setDefaultAction(cursor.getString(cursor.getColumnIndexOrThrow(DEFAULT_ACTION)));
        question.setNumericFlag(cursor.getInt(cursor.getColumnIndexOrThrow(NUMERIC_FLAG)));
        question.setValidation(cursor.getInt(cursor.getColumnIndexOrThrow(VALIDATION)));
        question.setIsEditableFlag(cursor.getInt(cursor.getColumnIndexOrThrow(IS_EDITABLE_FLAG)));
        return question;
    }
}
