package com.syvivik.model;

public class UpdateVideosInfo {
    private long questionId;
    private int questionType;
    private long locatStoreActivityId;
    private String oldVideoName;
    private String newVideoName;

    public long getQuestionId() { return questionId; }
    public void setQuestionId(long questionId) { this.questionId = questionId; }
    public void setQuestionType(int questionType) { this.questionType = questionType; }
    public long getLocatStoreActivityId() { return locatStoreActivityId; }
    public void setLocatStoreActivityId(long locatStoreActivityId) { this.locatStoreActivityId = locatStoreActivityId; }
    public void setOldVideoName(String oldVideoName) { this.oldVideoName = oldVideoName; }
    public String getNewVideoName() { return newVideoName; }
    public void setNewVideoName(String newVideoName) { this.newVideoName = newVideoName; }
}
