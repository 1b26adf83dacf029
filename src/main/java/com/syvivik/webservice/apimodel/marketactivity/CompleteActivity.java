/*
 * Holds one record made of user, project, store activity and question ids, an answer string,
 * dates, comments, remarks, parent ids and local row bookkeeping. Gson maps annotated fields to
 * their given JSON keys and the rest to their own field names. A no-argument constructor only sets
 * the sync flag, and three other constructors fill overlapping subsets of fields. Every field can
 * then be changed through a plain getter and setter pair that stores the value as given.
 */
package com.syvivik.webservice.apimodel.marketactivity;

import com.google.gson.annotations.SerializedName;

public class CompleteActivity {
    @SerializedName("compActivityId")
    private long compActivityId;
    @SerializedName("userId")
    private long userId;
    @SerializedName("projectId")
    private long projectId;
    @SerializedName("storeActivityId")
    private long storeActivityId;
    @SerializedName("questionId")
    private long questionId;
    /**
     * Gson reads and writes this String under the key answerId, not answerValue, so the key and
     * the field name must be edited separately.
     */
    @SerializedName("answerId")
    private String answerValue;
    /**
     * Fields without an annotation, such as this one, use their own names as JSON keys under
     * Gson's default naming.
     */
    private  String gpsCoordinates;
    /**
     * Stays 0 unless the 10-argument constructor, the 13-argument constructor or
     * setTabularParentId sets it.
     */
    private int tabularParentId=0;
    /**
     * Only setRepetitiveParentId writes this field; the 13-argument constructor's
     * repetitiveParentId argument goes into tabularParentId instead, which leaves this field at 0.
     */
    private int repetitiveParentId=0;
    @SerializedName("matrixChoiceId")
    private String matrixChoiceId;
    private int questionType;
    @SerializedName("rankOrderId")
    private long rankOrderId;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("userComment")
    private String userComment;
    private long localRowId;
    /**
     * Set to 1 by the no-argument constructor, so Gson-built instances start at 1 when the JSON
     * lacks a syncFlag key; the other constructors take the value as an argument.
     */
    private byte syncFlag;
    @SerializedName("remarks")
    private String remarks;
    private long localStoreActivityId;
    /**
     * Mapped to the JSON key answerSetValueId and defaults to 0 when the key is absent.
     */
    @SerializedName("answerSetValueId")
    private int answerSet;

    public CompleteActivity() {
        syncFlag=1;
    }

    /**
     * Fills the ids, answer, date, comment, remarks, matrix choice and both local ids;
     * compActivityId, rankOrderId, questionType, gpsCoordinates, answerSet and repetitiveParentId
     * keep their defaults.
     */
    public CompleteActivity(long userId, long projectId, long storeActivityId, long questionId, String answerValue, String createdDate, long localStoreActivityId, long localRowId, String userComment, byte syncFlag, long repetitiveParentId, String matrixChoiceId, String remarks) {
        this.userId = userId;
        this.projectId = projectId;
        this.storeActivityId = storeActivityId;
        this.questionId = questionId;
        this.answerValue = answerValue;
        this.createdDate = createdDate;
        this.localRowId = localRowId;
        this.userComment = userComment;
        this.syncFlag = syncFlag;
        // Converts the long to int through its decimal text: 42L becomes "42" and then 42, while a
        // value beyond int range, such as 3000000000L, makes parseInt throw NumberFormatException.
        this.tabularParentId = Integer.parseInt(String.valueOf(repetitiveParentId));
        this.matrixChoiceId = matrixChoiceId;
        this.remarks = remarks;
        this.localStoreActivityId=localStoreActivityId;
    }

    /**
     * Sets neither tabularParentId nor localStoreActivityId, so both stay 0, and remarks and
     * matrixChoiceId stay null.
     */
    public CompleteActivity(long userId, long projectId, long storeActivityId, long questionId, String answerValue, String createdDate, long localRowId, String userComment, byte syncFlag) {
        this.userId = userId;
        this.projectId = projectId;
        this.storeActivityId = storeActivityId;
        this.questionId = questionId;
        this.answerValue = answerValue;
        this.createdDate = createdDate;
        this.localRowId = localRowId;
        this.userComment = userComment;
        this.syncFlag = syncFlag;
    }

    public CompleteActivity( long userId, long projectId, long storeActivityId, long questionId, String answerValue, String createdDate, long localRowId, String userComment, byte syncFlag,long tabularParentId) {
        this.userId = userId;
        this.projectId = projectId;
        this.storeActivityId = storeActivityId;
        this.questionId = questionId;
        this.answerValue = answerValue;
        this.createdDate = createdDate;
        this.localRowId = localRowId;
        this.userComment = userComment;
        this.syncFlag = syncFlag;
        // Uses the same long-to-int path as the 13-argument constructor, through Integer.valueOf
        // and then unboxing; -5L gives -5, and out-of-range values throw NumberFormatException.
        this.tabularParentId=Integer.valueOf(String.valueOf(tabularParentId));
    }

    public int getTabularParentId() {
        return tabularParentId;
    }

    public void setTabularParentId(int tabularParentId) {
        this.tabularParentId = tabularParentId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getCompActivityId() {
        return compActivityId;
    }

    public void setCompActivityId(long compActivityId) {
        this.compActivityId = compActivityId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getStoreActivityId() {
        return storeActivityId;
    }

    public void setStoreActivityId(long storeActivityId) {
        this.storeActivityId = storeActivityId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getAnswerValue() {
        return answerValue;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }

    public String getMatrixChoiceId() {
        return matrixChoiceId;
    }

    public void setMatrixChoiceId(String matrixChoiceId) {
        this.matrixChoiceId = matrixChoiceId;
    }

    public long getRankOrderId() {
        return rankOrderId;
    }

    public void setRankOrderId(long rankOrderId) {
        this.rankOrderId = rankOrderId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public long getLocalRowId() {
        return localRowId;
    }

    public void setLocalRowId(long localRowId) {
        this.localRowId = localRowId;
    }

    public byte getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(byte syncFlag) {
        this.syncFlag = syncFlag;
    }

    public long getLocalStoreActivityId() {
        return localStoreActivityId;
    }

    public void setLocalStoreActivityId(long localStoreActivityId) {
        this.localStoreActivityId = localStoreActivityId;
    }

    public int getAnswerSet() {
        return answerSet;
    }

    public void setAnswerSet(int answerSet) {
        this.answerSet = answerSet;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType=questionType;
    }

    public int getRepetitiveParentId() {
        return repetitiveParentId;
    }
    public void setRepetitiveParentId(int repetitiveParentId) {
        this.repetitiveParentId=repetitiveParentId;

    }

    public String getGpsCoordinates() {
        return gpsCoordinates;
    }

    public void setGpsCoordinates(String gpsCoordinates) {
        this.gpsCoordinates = gpsCoordinates;
    }
}
