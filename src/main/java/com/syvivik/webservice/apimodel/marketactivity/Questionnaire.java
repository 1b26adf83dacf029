package com.syvivik.webservice.apimodel.marketactivity;

import com.google.gson.annotations.SerializedName;

public class Questionnaire {
    @SerializedName("questionnaireId")
    private long questionnaireId;
    @SerializedName("questionnaireName")
    private String questionnaireName;
    @SerializedName("questionnairType")
    private int questionnairType;
    @SerializedName("projectId")
    private long projectId;
    @SerializedName("isActive")
    private byte isActive;

    public long getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(long questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public String getQuestionnaireName() {
        return questionnaireName;
    }

    public void setQuestionnaireName(String questionnaireName) {
        this.questionnaireName = questionnaireName;
    }

    public int getQuestionnairType() {
        return questionnairType;
    }

    public void setQuestionnairType(int questionnairType) {
        this.questionnairType = questionnairType;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public byte getIsActive() {
        return isActive;
    }
}
