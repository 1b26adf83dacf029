/*
 * Describes one row of a repeatable question: its own id and text, a foreign-key link to a parent
 * question id, scoring, and mandatory, input, active and read-only flags. It also holds numeric
 * bounds and the list of AnswerOption choices the row offers. It is a plain holder with getters
 * and setters and no logic, so every rule about these values lives in the code that fills and
 * reads it.
 */
package com.syvivik.webservice.apimodel.marketactivity;

import java.util.List;

public class RepetitiveQuestionModel
{
    private int tabQuesId;
    /**
     * An int, so ids past Integer.MAX_VALUE don't fit here, whereas QuestionApi keeps questionId
     * as a long.
     */
    private int fkQuestionId;
    private String tabQuesText;
    private int tabQuesScore;
    private int tabQuesMandFlag;
    private int tabQuesInputFlag;
    private  int tabQuesIsActive;
    private  int validation;
    private  int isRepetitive;

    private int tabKeyQuesFlag;
    /**
     * Same shape as the min and max values in QuestionApi: plain ints that default to 0, with no
     * check on their order.
     */
    private int tabInputMinVal;
    private int tabInputMaxVal;
    private int tabReadOnly;

    /**
     * Starts as null, not an empty list. The getter returns the stored reference itself, so
     * callers must handle null, and any change they make to the returned list is seen through this
     * object.
     */
    private List<AnswerOption> repetitiveOptionList;

    public int getTabReadOnly() {
        return tabReadOnly;
    }

    public void setTabReadOnly(int tabReadOnly) {
        this.tabReadOnly = tabReadOnly;
    }

    public int getTabInputMinVal() {
        return tabInputMinVal;
    }

    public void setTabInputMinVal(int tabInputMinVal) {
        this.tabInputMinVal = tabInputMinVal;
    }

    public int getTabInputMaxVal() {
        return tabInputMaxVal;
    }

    public void setTabInputMaxVal(int tabInputMaxVal) {
        this.tabInputMaxVal = tabInputMaxVal;
    }

    public int getTabKeyQuesFlag() {
        return tabKeyQuesFlag;
    }

    public void setTabKeyQuesFlag(int tabKeyQuesFlag) {
        this.tabKeyQuesFlag = tabKeyQuesFlag;
    }

    public int getTabQuesId() {
        return tabQuesId;
    }

    public void setTabQuesId(int tabQuesId) {
        this.tabQuesId = tabQuesId;
    }

    public int getFkQuestionId() {
        return fkQuestionId;
    }

    public void setFkQuestionId(int fkQuestionId) {
        this.fkQuestionId = fkQuestionId;
    }

    public String getTabQuesText() {
        return tabQuesText;
    }

    public void setTabQuesText(String tabQuesText) {
        this.tabQuesText = tabQuesText;
    }

    public int getTabQuesScore() {
        return tabQuesScore;
    }

    public void setTabQuesScore(int tabQuesScore) {
        this.tabQuesScore = tabQuesScore;
    }

    public int getTabQuesMandFlag() {
        return tabQuesMandFlag;
    }

    public void setTabQuesMandFlag(int tabQuesMandFlag) {
        this.tabQuesMandFlag = tabQuesMandFlag;
    }

    public int getTabQuesInputFlag() {
        return tabQuesInputFlag;
    }

    public void setTabQuesInputFlag(int tabQuesInputFlag) {
        this.tabQuesInputFlag = tabQuesInputFlag;
    }

    public int getTabQuesIsActive() {
        return tabQuesIsActive;
    }

    public void setTabQuesIsActive(int tabQuesIsActive) {
        this.tabQuesIsActive = tabQuesIsActive;
    }

    public int getValidation() {
        return validation;
    }

    public void setValidation(int validation) {
        this.validation = validation;
    }

    public int getIsRepetitive() {
        return isRepetitive;
    }

    public void setIsRepetitive(int isRepetitive) {
        this.isRepetitive = isRepetitive;
    }

    public List<AnswerOption> getRepetitiveOptionList() {
        return repetitiveOptionList;
    }

    public void setRepetitiveOptionList(List<AnswerOption> repetitiveOptionList) {
        this.repetitiveOptionList = repetitiveOptionList;
    }

}
