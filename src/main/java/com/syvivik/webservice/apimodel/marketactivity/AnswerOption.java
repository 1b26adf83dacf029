package com.syvivik.webservice.apimodel.marketactivity;

import com.google.gson.annotations.SerializedName;

public class AnswerOption {
    @SerializedName("optionId")
    private long optionId;
    @SerializedName("questionId")
    private long questionId;
    @SerializedName("optionText")
    private String optionText;
    @SerializedName("optionScore")
    private int optionScore;
    @SerializedName("depQuesId")
    private int depQuesId;
    @SerializedName("optionConfig")
    private int optionConfig;
    @SerializedName("isActive")
    private int isActive;

    public long getOptionId() {
        return optionId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public int getOptionScore() {
        return optionScore;
    }

    public void setOptionScore(int optionScore) {
        this.optionScore = optionScore;
    }

    public int getDepQuesId() {
        return depQuesId;
    }

    public void setDepQuesId(int depQuesId) {
        this.depQuesId = depQuesId;
    }

    public int getOptionConfig() {
        return optionConfig;
    }

    public void setOptionConfig(int optionConfig) {
        this.optionConfig = optionConfig;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }
}
