/*
 * Holds one questionnaire question as a flat data object. Its identifiers tie it to a
 * questionnaire, category, sub-category and project, and a set of int flags plus min/max bounds
 * describe how its answer is captured. Apart from plain getters and setters, the only logic is
 * getAnswerValidationType. That method reads the numeric, email, date, time, multiselect and otp
 * flags in a fixed order and collapses them into one AnswerValidationType. Primitive fields start
 * at 0 and String fields at null until a setter fills them, so a freshly built instance reports
 * NONE.
 */
package com.syvivik.webservice.apimodel.marketactivity;

import com.syvivik.questionnaire.AnswerValidationType;

public class QuestionApi {

    private long  questionId;
    private String itemCode;
    private String questionName;
    private long  questionnairId;
    private long  categoryId;
    private long  subCategoryId;
    private int   questionType;
    private int   questionScore;
    private int   mandatoryFlag;
    /**
     * getAnswerValidationType reads the numeric, email, multiselect, date and time flags only when
     * one equals exactly 1. Any other value, such as 2, is treated the same as 0 there.
     */
    private int   numericFlag;
    private int   emailFlag;
    private int   multiselectFlag;
    private int   dateFlag;
    private int   timeFlag;
    /**
     * Unlike the other flags, otpFlag takes several values: getAnswerValidationType maps 1 through
     * 4 to four distinct OTP validation types, and 0, a negative value or anything above 4 falls
     * through to NONE.
     */
    private int   otpFlag;
    /**
     * commentFlag and uploadTypeFlag take no part in getAnswerValidationType, so setting them
     * never changes the reported validation type.
     */
    private int   commentFlag;
    private int   uploadTypeFlag;
    /**
     * Kept as a String rather than a number, and nothing here parses it, so sorting it as text
     * would put "10" before "9".
     */
    private String questionSequence;
    private int   itemType;
    /**
     * depQuestionFlag, depQuestionCount and the three dep ids below are stored independently;
     * nothing in this class checks that they agree, for example that an id is set when the flag is
     * 1.
     */
    private int   depQuestionFlag;
    private int   depQuestionCount;
    private long  depQuestionId;
    private long  depOptionId;
    private long  depChoiceId;
    private int   isActive;
    private int   allowBrowsingFlag;
    private int   keyQuestionFlag;
    /**
     * inputMinValue and inputMaxValue are plain ints that both default to 0, with no check here
     * that the minimum does not exceed the maximum.
     */
    private int   inputMinValue;
    private int   inputMaxValue;
    /**
     * readableOnly and isEditableFlag are separate ints that are only stored and returned; no
     * method in this class relates one to the other.
     */
    private int   readableOnly;
    private int   isEditableFlag;

    private int outletInfoFlag;

    private long projectId;
    private int signatoryNamFlag;
    private int signatoryDesignationFlag;
    /**
     * Like outletInfoFlag and the signatory flags, these fields are only stored and returned; no
     * method in this class reads them.
     */
    private int dbCheckFlag;
    private int docType;
    private int videoFlag;
    private String defaultAction;

    public int getIsEditableFlag() {
        return isEditableFlag;
    }

    public void setIsEditableFlag(int isEditableFlag) {
        this.isEditableFlag = isEditableFlag;
    }

    public int getOutletInfoFlag() {
        return outletInfoFlag;
    }

    public void setOutletInfoFlag(int outletInfoFlag) {
        this.outletInfoFlag = outletInfoFlag;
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

    public long getQuestionId() {
        return questionId;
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

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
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

    public int getMandatoryFlag() {
        return mandatoryFlag;
    }

    public void setMandatoryFlag(int mandatoryFlag) {
        this.mandatoryFlag = mandatoryFlag;
    }

    public int getNumericFlag() {
        return numericFlag;
    }

    public void setNumericFlag(int numericFlag) {
        this.numericFlag = numericFlag;
    }

    public int getEmailFlag() {
        return emailFlag;
    }

    public void setEmailFlag(int emailFlag) {
        this.emailFlag = emailFlag;
    }

    public int getMultiselectFlag() {
        return multiselectFlag;
    }

    public void setMultiselectFlag(int multiselectFlag) {
        this.multiselectFlag = multiselectFlag;
    }

    public int getDateFlag() {
        return dateFlag;
    }

    public void setDateFlag(int dateFlag) {
        this.dateFlag = dateFlag;
    }

    public int getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }

    public int getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(int otpFlag) {
        this.otpFlag = otpFlag;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public int getUploadTypeFlag() {
        return uploadTypeFlag;
    }

    public void setUploadTypeFlag(int uploadTypeFlag) {
        this.uploadTypeFlag = uploadTypeFlag;
    }

    public String getQuestionSequence() {
        return questionSequence;
    }

    public void setQuestionSequence(String questionSequence) {
        this.questionSequence = questionSequence;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getDepQuestionFlag() {
        return depQuestionFlag;
    }

    public void setDepQuestionFlag(int depQuestionFlag) {
        this.depQuestionFlag = depQuestionFlag;
    }

    public int getDepQuestionCount() {
        return depQuestionCount;
    }

    public void setDepQuestionCount(int depQuestionCount) {
        this.depQuestionCount = depQuestionCount;
    }

    public long getDepQuestionId() {
        return depQuestionId;
    }

    public void setDepQuestionId(long depQuestionId) {
        this.depQuestionId = depQuestionId;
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

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getAllowBrowsingFlag() {
        return allowBrowsingFlag;
    }

    public void setAllowBrowsingFlag(int allowBrowsingFlag) {
        this.allowBrowsingFlag = allowBrowsingFlag;
    }

    public int getKeyQuestionFlag() {
        return keyQuestionFlag;
    }

    public void setKeyQuestionFlag(int keyQuestionFlag) {
        this.keyQuestionFlag = keyQuestionFlag;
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

    public int getReadableOnly() {
        return readableOnly;
    }

    public void setReadableOnly(int readableOnly) {
        this.readableOnly = readableOnly;
    }

    /**
     * Picks one validation type by testing flags in a fixed precedence: numeric, email, date,
     * time, multiselect, then otpFlag values 1 to 4, and otherwise NONE. The first match wins, so
     * numericFlag=1 with emailFlag=1 yields NUMBER, and otpFlag=3 with all five earlier flags at 0
     * yields EDITABLE_OTP_FLAG_USER. Reordering the branches changes the result for any question
     * that has more than one flag set.
     */
    public AnswerValidationType getAnswerValidationType()
    {

        if (numericFlag == 1)

        {
            return AnswerValidationType.NUMBER;
        }

     else if (emailFlag == 1)
        {

            return AnswerValidationType.EMAIL;
        }
       else if (dateFlag == 1)

        {

            return AnswerValidationType.DATE_FLAG;
        }
       else if (timeFlag == 1)

        {

            return AnswerValidationType.TIME_FLAG;
        }
       else if (multiselectFlag == 1)

        {

            return AnswerValidationType.MULTI_SELECT;
        }
      else if (otpFlag == 1)

        {

            // The otpFlag branches are reached only when none of the five earlier flags equals 1;
            // for example, multiselectFlag=1 with otpFlag=2 gives MULTI_SELECT, not
            // OTP_FLAG_STORE.
            return AnswerValidationType.OTP_FLAG;
        }
       else if (otpFlag == 2)

        {

            return AnswerValidationType.OTP_FLAG_STORE;
        }
       else if (otpFlag == 3)

        {

            return AnswerValidationType.EDITABLE_OTP_FLAG_USER;
        }
       else if (otpFlag == 4)

        {

            return AnswerValidationType.EDITABLE_OTP_FLAG_STORE;
        }

        else
        {
            // Reached when no flag equals 1 and otpFlag is outside 1..4, including the default
            // case where every field is 0.
            return AnswerValidationType.NONE;
        }
    }

    public int getDbCheckFlag() {
        return dbCheckFlag;
    }

    public void setDbCheckFlag(int dbCheckFlag) {
        this.dbCheckFlag = dbCheckFlag;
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

    /**
     * A separately stored int that is not derived from the flags above. getAnswerValidationType
     * never reads it, so the two stay consistent only if the code that sets them keeps them in
     * step.
     */
    private int validation;

    public int getValidation() {
        return validation;
    }

    public void setValidation(int validation) {
        this.validation = validation;
    }
}
