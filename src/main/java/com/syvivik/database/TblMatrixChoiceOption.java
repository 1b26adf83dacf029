package com.syvivik.database;

public class TblMatrixChoiceOption {
    private int choiceId;
    private int dependentQuestionId;
    private long id;
    private int questionId;
    private String title;

    public int getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(int choiceId) {
        this.choiceId = choiceId;
    }

    public int getDependentQuestionId() {
        return dependentQuestionId;
    }

    public void setDependentQuestionId(int dependentQuestionId) {
        this.dependentQuestionId = dependentQuestionId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
