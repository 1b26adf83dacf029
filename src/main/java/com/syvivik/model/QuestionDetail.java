/*
 * Holds one questionnaire question as loaded for a store activity, with the user's recorded answer
 * in a CompleteActivity, and derives from it the answer ids and the dependent questions that
 * answer unlocks. Dependent questions are fetched through QuestionDao using the static store
 * activity and local row ids, so setStoreActivityId and setLocalRowId must be called before any
 * dependent lookup. A DependentQuestionIndex cursor walks the fetched dependents forward and back,
 * and position 0 or no cursor at all means the parent question itself. Equality and hashing use
 * only the question id.
 */
package com.syvivik.model;

import com.syvivik.database.marketactivitydao.QuestionDao;
import com.syvivik.questionnaire.AnswerOptionType;
import com.syvivik.questionnaire.AnswerValidationType;
import com.syvivik.webservice.apimodel.marketactivity.AnswerChoice;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionDetail {
    private static final String TAG = "QuestionDetail";
    /**
     * Shared by every instance and passed to each dependent-question query, so it must hold the
     * current row before any dependent navigation.
     */
    private static long localRowId;
    /**
     * Also shared across all instances and sent with every dependent lookup, like the local row
     * id.
     */
    private static long storeActivityId;
    private int allowBrowsing;

    private long projectId;
    private String itemCode;
    private long questionId;
    private float questionSequence;
    private String questionName;
    private long questionnairId;
    private long categoryId;
    private long subCategoryId;
    private int questionScore;
    private byte mandatoryFlag;
    private byte questionType;
    private byte uploadTypeFlag;
    private byte itemType;
    private byte depQuesFlag;
    /**
     * Zero makes getDependentQuestions return null without querying; any other value triggers a
     * fetch.
     */
    private byte depQuesCount;
    private long depQuesId;
    private long depOptionId;
    private long depChoiceId;
    private List<AnswerOption> answerOptionList;
    private List<AnswerChoice> answerChoiceList;
    private List<QuestionDetail> dependentQuestionDetailList;
    /**
     * Cursor over the dependent list. It is null before the first step; otherwise it holds a
     * 1-based position, where 0 means back at this question.
     */
    private DependentQuestionIndex dependentQuestionIndex;
    private AnswerValidationType answerValidationType;
    /**
     * The stored answer; its answerValue and matrixChoiceId strings feed every answer-id helper
     * below.
     */
    private CompleteActivity completeActivity;
    private byte commentFlag;
    private int readOnly;
    private int inputMinValue;
    private int inputMaxValue;
    private int signatoryNamFlag;
    private int signatoryDesignationFlag;
    private int outletInfoFlag;
    private int dbFlag;
    private int videoFlag;
    private String defaultAction;
    private int validation;
    private int docType;
    private int numericFlag;
    private int isEditableFlag;
    private int otpFlag;

    public static void setStoreActivityId(long storeActivityId) {
        QuestionDetail.storeActivityId = storeActivityId;
    }

    public static void setLocalRowId(long localRowId) {
        QuestionDetail.localRowId = localRowId;
    }

    public int getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(int otpFlag) {
        this.otpFlag = otpFlag;
    }

    public int getSignatoryNamFlag() {
        return signatoryNamFlag;
    }

    public void setSignatoryNamFlag(int signatoryNamFlag) {
        this.signatoryNamFlag = signatoryNamFlag;
    }

    public int getSignatoryDesignationFlag() {
        return signatoryDesignationFlag;
    }

    public void setSignatoryDesignationFlag(int signatoryDesignationFlag) {
        this.signatoryDesignationFlag = signatoryDesignationFlag;
    }

    public int getOutletInfoFlag() {
        return outletInfoFlag;
    }

    public void setOutletInfoFlag(int outletInfoFlag) {
        this.outletInfoFlag = outletInfoFlag;
    }

    public int getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(int readOnly) {
        this.readOnly = readOnly;
    }

    public int getInputMinValue() {
        return inputMinValue;
    }

    public void setInputMinValue(int inputMinValue) {
        this.inputMinValue = inputMinValue;
    }

    public int getInputMaxValue() {
        return inputMaxValue;
    }

    public void setInputMaxValue(int inputMaxValue) {
        this.inputMaxValue = inputMaxValue;
    }

    public int getAllowBrowsing() {
        return allowBrowsing;
    }

    public void setAllowBrowsing(int allowBrowsing) {
        this.allowBrowsing = allowBrowsing;
    }

    /**
     * Narrows the long id to int, while equals and hashCode still compare the full long field.
     */
    public int getQuestionId() {
        return (int) questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public long getQuestionnairId() {
        return questionnairId;
    }

    public void setQuestionnairId(long questionnairId) {
        this.questionnairId = questionnairId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(long subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public byte getQuestionType() {
        return questionType;
    }

    public void setQuestionType(byte questionType) {
        this.questionType = questionType;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(int questionScore) {
        this.questionScore = questionScore;
    }

    public byte getMandatoryFlag() {
        return mandatoryFlag;
    }

    public void setMandatoryFlag(byte mandatoryFlag) {
        this.mandatoryFlag = mandatoryFlag;
    }

    public AnswerValidationType getAnswerValidationType() {
        return answerValidationType;
    }

    public void setAnswerValidationType(AnswerValidationType answerValidationType) {
        this.answerValidationType = answerValidationType;
    }

    public byte getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(byte commentFlag) {
        this.commentFlag = commentFlag;
    }

    public byte getUploadTypeFlag() {
        return uploadTypeFlag;
    }

    public void setUploadTypeFlag(byte uploadTypeFlag) {
        this.uploadTypeFlag = uploadTypeFlag;
    }

    public float getQuestionSequence() {
        return questionSequence;
    }

    public void setQuestionSequence(float questionSequence) {
        this.questionSequence = questionSequence;
    }

    public byte getItemType() {
        return itemType;
    }

    public void setItemType(byte itemType) {
        this.itemType = itemType;
    }

    public byte getDepQuesFlag() {
        return depQuesFlag;
    }

    public void setDepQuesFlag(byte depQuesFlag) {
        this.depQuesFlag = depQuesFlag;
    }

    public byte getDepQuesCount() {
        return depQuesCount;
    }

    public void setDepQuesCount(byte depQuesCount) {
        this.depQuesCount = depQuesCount;
    }

    public long getDepQuesId() {
        return depQuesId;
    }

    public void setDepQuesId(long depQuesId) {
        this.depQuesId = depQuesId;
    }

    public long getDepOptionId() {
        return depOptionId;
    }

    public void setDepOptionId(long depOptionId) {
        this.depOptionId = depOptionId;
    }

    public long getDepChoiceId() {
        return depChoiceId;
    }

    public void setDepChoiceId(long depChoiceId) {
        this.depChoiceId = depChoiceId;
    }

    public List<AnswerOption> getAnswerOptionList() {
        return answerOptionList;
    }

    public void setAnswerOptionList(List<AnswerOption> answerOptionList) {
        this.answerOptionList = answerOptionList;
    }

    public List<AnswerChoice> getAnswerChoiceList() {
        return answerChoiceList;
    }

    public void setAnswerChoiceList(List<AnswerChoice> answerChoiceList) {
        this.answerChoiceList = answerChoiceList;
    }

    public CompleteActivity getCompleteActivity() {
        return completeActivity;
    }

    public void setCompleteActivity(CompleteActivity completeActivity) {
        this.completeActivity = completeActivity;
    }

    /**
     * Decodes the stored questionType byte through AnswerOptionType.getByValue; the dependent
     * helpers branch on the result.
     */
    public AnswerOptionType getAnswerType() {
        return AnswerOptionType.getByValue(questionType);
    }

    /**
     * Only the exact value 1 counts as mandatory, so both 0 and 2 read as optional.
     */
    public boolean isMandatory() {
        return mandatoryFlag == 1;
    }

    public AnswerValidationType getAnswerValidation() {
        return answerValidationType;
    }

    /**
     * Splits the comma-separated answer value into ids, e.g. "5,8,5" gives {5, 8} because
     * duplicates collapse. A single unparsable part, such as " 8" with a space, discards the whole
     * result and yields an empty set.
     */
    public Set<Long> getUserSelectedAnswerOptionIds() {
        if (completeActivity == null || completeActivity.getAnswerValue() == null ||
                completeActivity.getAnswerValue().isEmpty())
            return new HashSet<>();
        try {
            String[] answerOptionIds = completeActivity.getAnswerValue().split(",");
            Set<Long> answerIds = new HashSet<>();
            for (String id : answerOptionIds) {
                answerIds.add(Long.valueOf(id));
            }
            return answerIds;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Parses the whole answer value as one id. A multi-select value like "5,8" fails to parse and
     * returns 0, as do null or empty answers.
     */
    public Long getUserSelectedAnswerOptionId() {
        if (completeActivity == null || completeActivity.getAnswerValue() == null ||
                completeActivity.getAnswerValue().isEmpty())
            return 0l;
        try {
            return Long.valueOf(completeActivity.getAnswerValue());
        } catch (Exception e) {
            return 0l;
        }
    }

    /**
     * Returns the stored remarks, or "" when there is no answer or no remarks text.
     */
    public String getRemarks() {
        if (completeActivity == null || completeActivity.getRemarks() == null ||
                completeActivity.getRemarks().length() <= 0 ||
                completeActivity.getRemarks().isEmpty())
            return "";
        try {
            return completeActivity.getRemarks();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each call builds a new QuestionDao and queries again, passing the static store activity and
     * row ids. Matrix questions pass the raw matrixChoiceId string; other types pass the option
     * and choice id lists built by the two helpers below.
     */
    public List<QuestionDetail> getDependentQuestions() {
        if (getDepQuesCount() == 0)
            return null;

        return getAnswerType().equals(AnswerOptionType.MATRIX) ?
                new QuestionDao().fetchListOfDependentQuestionForMatrix(getQuestionId(),
                        getCompleteActivity().getMatrixChoiceId(), getQuestionnairId(),
                        storeActivityId, localRowId) :
                new QuestionDao().fetchListOfDependentQuestionWithDetails(getQuestionId(),
                        getSelectedOptionIds(), getSelectedChoiceId(),
                        getQuestionnairId(), storeActivityId, localRowId);
    }

    /**
     * Takes the part after the hyphen of each pair, e.g. "3-7,4-9" becomes "7,9,0". The trailing 0
     * keeps the list non-empty, and with no recorded matrix answer the result is just "0".
     */
    private String getSelectedChoiceId() {
        if (getCompleteActivity() == null || getCompleteActivity().getMatrixChoiceId() == null ||
                getCompleteActivity().getMatrixChoiceId().isEmpty())
            return "0";

        // matrix entries are "optionId-choiceId" pairs
        String[] ids = getCompleteActivity().getMatrixChoiceId().split(",");
        String result = "";
        for (String id : ids) {
            String choiceId = id.split("-")[1];
            result = result + choiceId + ",";
        }

        return result + "0";
    }

    /**
     * Builds a comma list of selected option ids that always ends in 0. Radio, checkbox, drop-down
     * and rating answers are used as stored, so "5,8" becomes "5,8,0". Rank order always gives
     * "0". Matrix answers take the part before each hyphen, so "3-7,4-9" becomes "3,4,0".
     */
    private String getSelectedOptionIds() {
        if (getAnswerType().equals(AnswerOptionType.RADIO) ||
                getAnswerType().equals(AnswerOptionType.CHECKBOX) ||
                getAnswerType().equals(AnswerOptionType.DROP_DOWN) ||
                getAnswerType().equals(AnswerOptionType.RATING)) {
            return (getCompleteActivity() != null && getCompleteActivity().getAnswerValue() != null &&
                    !getCompleteActivity().getAnswerValue().isEmpty()) ?
                    getCompleteActivity().getAnswerValue() + "," + "0" : "0";
        } else if (getAnswerType().equals(AnswerOptionType.RANK_ORDER)) {
            return "0";
        } else if (getAnswerType().equals(AnswerOptionType.MATRIX)) {
            if (getCompleteActivity() == null || getCompleteActivity().getMatrixChoiceId() == null ||
                    getCompleteActivity().getMatrixChoiceId().isEmpty())
                return "0";

            String[] ids = getCompleteActivity().getMatrixChoiceId().split(",");
            String result = "";
            for (String id : ids) {
                String choiceId = id.split("-")[0];
                result = result + choiceId + ",";
            }
            return result + "0";
        }
        return "0";
    }

    /**
     * Gives a suffix such as ".2" for numbering the current dependent. It returns "" only while no
     * cursor exists, so a cursor stepped back to 0 yields ".0".
     */
    public String getCurrentDependentQuestionIndexStringToAppend() {
        if (dependentQuestionIndex == null)
            return "";
        else
            return "." + dependentQuestionIndex.getIndex();
    }

    /**
     * Treats a missing cursor as position 0, the parent question.
     */
    private int getCurrentDependentIndex() {
        return dependentQuestionIndex == null ? 0 : dependentQuestionIndex.getIndex();
    }

    /**
     * Refetches the dependents, then advances the cursor and returns the item at the cursor minus
     * one. With three dependents, successive calls return items 0, 1 and 2 and leave the cursor at
     * 3. A fourth call sees 3 - 3 = 0 remaining and returns null without moving.
     */
    public QuestionDetail getNextDependentQuestion() {
        List<QuestionDetail> list = getDependentQuestions();
        if (list == null || list.size() - getCurrentDependentIndex() <= 0)
            return null;

        // The first step creates the cursor at 1, since there is no cursor yet to increment.
        if (dependentQuestionIndex == null) {
            dependentQuestionIndex = new DependentQuestionIndex(1);
            return list.get(0);
        } else {
            dependentQuestionIndex.index = dependentQuestionIndex.index + 1;
            return list.get(dependentQuestionIndex.getIndex() - 1);
        }
    }

    /**
     * Returns the full fetched list, not just the remainder, as long as at least one dependent
     * lies beyond the cursor; otherwise it returns null.
     */
    public List<QuestionDetail> getDependentQuestionList() {
        List<QuestionDetail> list = getDependentQuestions();
        if (list == null || list.size() - getCurrentDependentIndex() <= 0)
            return null;
        else
            return list;
    }

    /**
     * Moves the cursor back one step. From 2 it returns item 0; from 1 it drops to 0 and returns
     * this parent question. At 0, or with no cursor, it returns null and changes nothing.
     */
    public QuestionDetail getPreviousDependentQuestion() {
        if (getCurrentDependentIndex() > 0) {
            List<QuestionDetail> list = getDependentQuestions();
            dependentQuestionIndex.index = dependentQuestionIndex.index - 1;
            if (dependentQuestionIndex.index == 0)
                return this;
            else
                return list.get(dependentQuestionIndex.getIndex() - 1);
        } else
            return null;
    }

    public DependentQuestionIndex getDependentQuestionIndex() {
        return dependentQuestionIndex;
    }

    public void setDependentQuestionIndex(DependentQuestionIndex dependentQuestionIndex) {
        this.dependentQuestionIndex = dependentQuestionIndex;
    }

    /**
     * Two instances are equal whenever their question ids match, regardless of questionnaire,
     * answer or cursor.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        QuestionDetail that = (QuestionDetail) o;
        return questionId == that.questionId;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the id together, which keeps hashing consistent with
        // the id-only equality.
        return (int) (questionId ^ (questionId >>> 32));
    }

    public int getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(int dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(int videoFlag) {
        this.videoFlag = videoFlag;
    }

    public String getDefaultAction() {
        return defaultAction;
    }

    public void setDefaultAction(String defaultAction) {
        this.defaultAction = defaultAction;
    }

    public int getValidation() {
        return validation;
    }

    public void setValidation(int validation) {
        this.validation = validation;
    }

    public int getNumericFlag() {
        return numericFlag;
    }

    public void setNumericFlag(int numericFlag) {
        this.numericFlag = numericFlag;
    }

    public int getIsEditableFlag() {
        return isEditableFlag;
    }

    public void setIsEditableFlag(int isEditableFlag) {
        this.isEditableFlag = isEditableFlag;
    }

    /**
     * Mutable position holder; the outer class updates index directly through the field rather
     * than through setIndex.
     */
    static class DependentQuestionIndex {
        private DependentQuestionIndex dependentQuestionIndex;
        private int index;

        public DependentQuestionIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public DependentQuestionIndex getDependentQuestionIndex() {
            return dependentQuestionIndex;
        }

        public void setDependentQuestionIndex(DependentQuestionIndex dependentQuestionIndex) {
            this.dependentQuestionIndex = dependentQuestionIndex;
        }
    }
}
