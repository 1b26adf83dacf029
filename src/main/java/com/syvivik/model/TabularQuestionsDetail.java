/*
 * Carries one row of a tabular question: its own id and the parent question's id, text, score,
 * several int flags, input min and max limits and a read-only flag. It also holds a temporary
 * answer string, a CompleteActivity and a list of AnswerOption. All state is plain fields behind
 * getters and setters, and nothing here checks ranges or ties fields together, so callers must
 * keep the min and max limits and the flags consistent. No constructor is declared, so ints start
 * at 0 and references at null until they are set.
 */
package com.syvivik.model;

import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;

import java.util.List;

public class TabularQuestionsDetail {

    private int tabQuesId;
    private int fkQuestionId;
    private String tabQuesText;
    private int tabQuesScore;
    private int tabQuesInputFlag;
    private int tabQuesMandFlag;
    private int tabQuesIsActive;
    private int isRepetitve;
    private int validation;

    /**
     * Starts null; getTabTempAnswer returns null until setTabTempAnswer runs.
     */
    private String tabTempAnswer;
    private CompleteActivity completeActivity;


    /**
     * Neither limit is compared with the other or with any answer in this class.
     */
    private int tabInputMaxVal;
    private int tabInputMinVal;
    private int tabReadOnly;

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

    /**
     * Declared with its fully qualified name but the same type as the imported AnswerOption. It
     * starts null, so getAnswerOptionList returns null until the setter runs.
     */
    private List<com.syvivik.webservice.apimodel.marketactivity.AnswerOption> answerOptionList;

    public CompleteActivity getCompleteActivity() {
        return completeActivity;
    }

    public void setCompleteActivity(CompleteActivity completeActivity) {
        this.completeActivity = completeActivity;
    }

    public String getTabTempAnswer() {
        return tabTempAnswer;
    }

    public void setTabTempAnswer(String tabTempAnswer) {
        this.tabTempAnswer = tabTempAnswer;
    }

    public int getValidation() {
        return validation;
    }

    public void setValidation(int validation) {
        this.validation = validation;
    }

    public int getIsRepetitve() {
        return isRepetitve;
    }

    public void setIsRepetitve(int isRepetitve) {
        this.isRepetitve = isRepetitve;
    }

    public List<AnswerOption> getAnswerOptionList() {
        return answerOptionList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setAnswerOptionList(List<AnswerOption> answerOptionList) {
        this.answerOptionList = answerOptionList;
    }


}
