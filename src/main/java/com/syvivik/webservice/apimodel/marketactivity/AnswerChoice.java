package com.syvivik.webservice.apimodel.marketactivity;

import com.google.gson.annotations.SerializedName;

public class AnswerChoice {
    @SerializedName("choiceId")
    private long choiceId;
    @SerializedName("questionId")
    private long questionId;
    @SerializedName("choiceText")
    private String choiceText;
    @SerializedName("choiceScore")
    private int choiceScore;
    @SerializedName("depQuesId")
    private int depQuesId;
    @SerializedName("isActive")
    private int isActive;

    public long getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(long choiceId) {
        this.choiceId = choiceId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getChoiceText() {
        return choiceText;
    }

    public void setChoiceText(String choiceText) {
        this.choiceText = choiceText;
    }

    public int getChoiceScore() {
        return choiceScore;
    }

    public void setChoiceScore(int choiceScore) {
        this.choiceScore = choiceScore;
    }

    public int getDepQuesId() {
        return depQuesId;
    }

    public void setDepQuesId(int depQuesId) {
        this.depQuesId = depQuesId;
    }

    public int getIsActive() {
        return isActive;
    }
}
