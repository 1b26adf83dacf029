/*
 * Holds one questionnaire question as a mutable bean: its configuration, its answer options and
 * choices, its dependent, tabular and repeated sub-questions, and the answer currently attached to
 * it. Equality and hashing use questionId alone, so instances can be found in hash-based
 * collections by id. getDependentQuestionList, getImageStrings and getDependentQuestions create
 * and keep an empty container on first call, while the other collection getters return null until
 * their setter runs. setQuestionTypeForAnswer copies questionType into the attached answer, so
 * setAnswer must come first.
 */
package com.syvivik.model;

import com.syvivik.questionnaire.AnswerOptionType;
import com.syvivik.questionnaire.AnswerValidationType;
import com.syvivik.webservice.apimodel.marketactivity.AnswerChoice;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Question {

    /**
     * The only field read by equals and hashCode; changing it after the object is placed in a
     * HashSet or used as a HashMap key leaves it stored under its old hash.
     */
    private long questionId;
    private int parentQuestionId;
    private String questionName;
    private long questionnaireId;
    private int questionType;
    private long projectId;
    private int questionScore;
    /**
     * Like the other int flags here, any int is accepted by its setter; no range check is made
     * anywhere in this class.
     */
    private int mandatoryFlag;
    private AnswerValidationType answerValidationType;
    private int commentFlag;
    private boolean isRemark;
    private float questionSequence;
    private int outletInfoFlag;
    private int validation;
    private int numericFlag;
    private int allowBrowsing;
    private int inputMinValue;
    private int inputMaxValue;
    private int readOnly;
    private List<AnswerOption> answerOptionList;
    private List<AnswerChoice> answerChoiceList;
    /**
     * Keyed by String and holding lists of sub-questions; created lazily by its getter rather than
     * at construction.
     */
    private HashMap<String, List<Question>> dependentQuestionList;
    private String showQuestionSequence;
    /**
     * Stays null until setAnswer is called; setQuestionTypeForAnswer dereferences it without a
     * null check.
     */
    private CompleteActivity answer;
    private boolean exclude;
    private int depQuesFlag;
    private int depQuesCount;
    private int depChoiceId;
    private int depQuesId;
    private int depOptionId;
    private List<Question> tabularQuestions;
    private int visibleDependentCount;
    private List<String> imageStrings;
    private boolean isValidated;
    private boolean otpValidated;
    private int otpFlag;
    private int signatoryNamFlag;
    private int signatoryDesignationFlag;
    private int videoFlag;
    private String defaultAction;
    private long categoryId;
    private int docType;
    private List<Question> dependentQuestions;
    private int dbFlag;
    /**
     * Not created lazily, unlike dependentQuestionList, so its getter can return null.
     */
    private HashMap<Long, List<CompleteActivity>> repetitveActivity;
    private int isRepetitve;
    /**
     * Capitalised field name, reached only through getRepetitveQuestions and
     * setRepetitveQuestions.
     */
    private List<Question> RepetitveQuestions;
    private int isEditableFlag;

    /**
     * Sets only the id; every other field keeps its Java default of 0, false or null.
     */
    public Question(long questionId) {
        super();
        this.questionId = questionId;
    }

    /**
     * Leaves questionId at 0, so all instances built this way compare equal and share one hash
     * code until setQuestionId gives them distinct ids.
     */
    public Question() {
        super();
    }

    /**
     * Pushes the current questionType into the answer once; later calls to setQuestionType do not
     * reach the answer, so call this again after changing the type. Throws NullPointerException if
     * no answer has been set.
     */
    public void setQuestionTypeForAnswer() {
        answer.setQuestionType(questionType);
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

    /**
     * @return the parentQuestionId
     */
    public int getParentQuestionId() {
        return parentQuestionId;
    }

    /**
     * @param parentQuestionId
     *            the parentQuestionId to set
     */
    public void setParentQuestionId(int parentQuestionId) {
        this.parentQuestionId = parentQuestionId;
    }

    /**
     * @return the questionId
     */
    public long getQuestionId() {
        return questionId;
    }

    /**
     * @param questionId
     *            the questionId to set
     */
    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    /**
     * @return the questionName
     */
    public String getQuestionName() {
        return questionName;
    }

    /**
     * @param questionName
     *            the questionName to set
     */
    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    /**
     * @return the questionnaireId
     */
    public long getQuestionnaireId() {
        return questionnaireId;
    }

    /**
     * @param questionnaireId
     *            the questionnaireId to set
     */
    public void setQuestionnaireId(long questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    /**
     * @return the questionType
     */
    public int getQuestionType() {
        return questionType;
    }

    /**
     * @param questionType
     *            the questionType to set
     */
    public void setQuestionType(int questionType) {
        // Also changes what getAnswerType returns, since that value is derived on each call, but
        // does not update the type stored in the attached answer.
        this.questionType = questionType;
    }

    /**
     * @return the answerType
     */
    public AnswerOptionType getAnswerType() {
        // No answer-type field exists; the value is looked up from questionType every call, so it
        // always tracks the latest setQuestionType.
        return AnswerOptionType.getByValue(questionType);
    }

    /**
     * @return the projectId
     */
    public long getProjectId() {
        return projectId;
    }

    /**
     * @param projectId
     *            the projectId to set
     */
    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * @return the questionScore
     */
    public int getQuestionScore() {
        return questionScore;
    }

    /**
     * @param questionScore
     *            the questionScore to set
     */
    public void setQuestionScore(int questionScore) {
        this.questionScore = questionScore;
    }

    /**
     * Backed by the field isRemark; the matching setter is setRemark, not setIsRemark.
     */
    public boolean isRemark() {
        return isRemark;
    }

    public void setRemark(boolean remark) {
        this.isRemark = remark;
    }

    public int getMandatoryFlag() {
        return mandatoryFlag;
    }

    public void setMandatoryFlag(int mandatoryFlag) {
        this.mandatoryFlag = mandatoryFlag;
    }

    public AnswerValidationType getAnswerValidationType() {
        return answerValidationType;
    }

    public void setAnswerValidationType(AnswerValidationType answerValidationType) {
        this.answerValidationType = answerValidationType;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }
    
    
    public float getQuestionSequence() {
        return questionSequence;
    }

    public void setQuestionSequence(float questionSequence) {
        this.questionSequence = questionSequence;
    }

    public int getAllowBrowsing() {
        return allowBrowsing;
    }

    public void setAllowBrowsing(int allowBrowsing) {
        this.allowBrowsing = allowBrowsing;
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

    public int getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(int readOnly) {
        this.readOnly = readOnly;
    }

    public CompleteActivity getAnswer() {
        return answer;
    }

    /**
     * Stores the given reference; setQuestionTypeForAnswer later writes into this same object.
     */
    public void setAnswer(CompleteActivity answer) {
        this.answer = answer;
    }

    public boolean isExclude() {
        return exclude;
    }

    public void setExclude(boolean exclude) {
        this.exclude = exclude;
    }

    /**
     * Returns null until setAnswerOptionList is called.
     */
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

    /**
     * Creates and stores an empty HashMap on first call, so callers can put entries into the
     * result and they persist on the question. If null is passed to the setter, the next call here
     * replaces it with a fresh empty map.
     */
    public HashMap<String, List<Question>> getDependentQuestionList() {
        if (dependentQuestionList == null) {
            dependentQuestionList = new HashMap<String, List<Question>>();
        }
        return dependentQuestionList;
    }

    public void setDependentQuestionList(
                                         HashMap<String, List<Question>> dependentQuestionList) {
        this.dependentQuestionList = dependentQuestionList;
    }

    public String getShowQuestionSequence() {
        return showQuestionSequence;
    }

    public void setShowQuestionSequence(String showQuestionSequence) {
        this.showQuestionSequence = showQuestionSequence;
    }

    public boolean isOtpValidated() {
        return otpValidated;
    }

    public void setOtpValidated(boolean otpValidated) {
        this.otpValidated = otpValidated;
    }

    public int getDepQuesFlag() {
        return depQuesFlag;
    }

    public void setDepQuesFlag(int depQuesFlag) {
        this.depQuesFlag = depQuesFlag;
    }

    public int getDepQuesCount() {
        return depQuesCount;
    }

    public void setDepQuesCount(int depQuesCount) {
        this.depQuesCount = depQuesCount;
    }

    public int getDepQuesId() {
        return depQuesId;
    }

    public void setDepQuesId(int depQuesId) {
        this.depQuesId = depQuesId;
    }

    public int getDepOptionId() {
        return depOptionId;
    }

    public void setDepOptionId(int depOptionId) {
        this.depOptionId = depOptionId;
    }

    public int getDepChoiceId() {
        return depChoiceId;
    }

    public void setDepChoiceId(int depChoiceId) {
        this.depChoiceId = depChoiceId;
    }

    /**
     * Returns null until setTabularQuestions is called; there is no lazy creation here.
     */
    public List<Question> getTabularQuestions() {
        return tabularQuestions;
    }

    public void setTabularQuestions(List<Question> tabularQuestions) {
        this.tabularQuestions = tabularQuestions;
    }

    public int getVisibleDependentCount() {
        return visibleDependentCount;
    }

    public void setVisibleDependentCount(int visibleDependentCount) {
        this.visibleDependentCount = visibleDependentCount;
    }

    /**
     * Creates and keeps an empty ArrayList on first call, so adding to the returned list updates
     * the question directly.
     */
    public List<String> getImageStrings() {
        if (imageStrings == null) {
            imageStrings = new ArrayList<String>();
        }
        return imageStrings;
    }

    public void setImageStrings(List<String> imageStrings) {
        this.imageStrings = imageStrings;
    }

    public boolean isValidated() {
        return isValidated;
    }

    public void setValidated(boolean isValidated) {
        this.isValidated = isValidated;
    }

    /**
     * Two questions are equal when their questionId values match, whatever their other fields
     * hold. The getClass comparison means an instance of a subclass is never equal to a plain
     * Question, even with the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        Question question = (Question) obj;

        return questionId == question.questionId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example,
        // questionId 0x100000005 has high half 1 and low half 5, and the cast keeps 1 ^ 5 = 4.
        // Equal ids always give equal hashes, which keeps this consistent with equals.
        return (int) (questionId ^ (questionId >>> 32));
    }

    public int getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(int dbFlag) {
        this.dbFlag = dbFlag;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    /**
     * Same lazy pattern as getImageStrings: the first call stores an empty list that later calls
     * return and callers may add to.
     */
    public List<Question> getDependentQuestions() {
        if (dependentQuestions == null) {
            dependentQuestions = new ArrayList<Question>();
        }
        return dependentQuestions;
    }

    public void setDependentQuestions(List<Question> dependentQuestions) {
        this.dependentQuestions = dependentQuestions;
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

    public int getNumericFlag() {
        return numericFlag;
    }

    public void setNumericFlag(int numericFlag) {
        this.numericFlag = numericFlag;
    }

    public int getValidation() {
        return validation;
    }

    public void setValidation(int validation) {
        this.validation = validation;
    }
    /**
     * Returns null until setRepetitveActivity is called, unlike the lazily created collections
     * above.
     */
    public HashMap<Long, List<CompleteActivity>> getRepetitveActivity() {

        return repetitveActivity;
    }

    /**
     * Stores the given map itself, so later changes made through the caller's reference show up
     * here.
     */
    public void setRepetitveActivity(HashMap<Long, List<CompleteActivity>> hashMap) {
        this.repetitveActivity = hashMap;
    }

    public int getIsRepetitve() {
        return isRepetitve;
    }

    public void setIsRepetitve(int isRepetitve) {
        this.isRepetitve = isRepetitve;
    }

    /**
     * Returns null until setRepetitveQuestions is called.
     */
    public List<Question> getRepetitveQuestions() {
        return RepetitveQuestions;
    }

    public void setRepetitveQuestions(List<Question> repetitveQuestions) {
        this.RepetitveQuestions = repetitveQuestions;
    }

    public int getIsEditableFlag() {
        return isEditableFlag;
    }

    /**
     * Stores any int without validation, as with the other flag setters.
     */
    public void setIsEditableFlag(int isEditableFlag) {
        this.isEditableFlag = isEditableFlag;
    }
    
    
}
