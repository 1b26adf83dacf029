package com.syvivik.database;

import com.google.gson.Gson;

public class TblParentStoreCustomAttribute {
    private int answerId;
    private String answerValue;
    private String attributeName;
    private int id;
    private int projectId;
    private int valueType;

    public TblParentStoreCustomAttribute() {
    }

    public TblParentStoreCustomAttribute(int id, int projectId, int valueType, String attributeName, int answerId, String answerValue) {
        this.id = id;
        this.projectId = projectId;
        this.valueType = valueType;
        this.attributeName = attributeName;
        this.answerId = answerId;
        this.answerValue = answerValue;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getAnswerValue() {
        return answerValue;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    /** ParentOutlet.toString embeds these as JSON. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
