/*
 * Mutable data holder for one row of a tabular question: int fields for limits, flags, score and
 * identifiers, a text, and a list of answer options tied to the repetitive setting. Each member is
 * a plain field with a getter and setter, so nothing is checked, defaulted or copied. The int
 * fields start at 0 and the text and option list start at null until a setter runs.
 */
package com.syvivik.webservice.apimodel.marketactivity;

import java.util.List;

public class TabularQuestion {

	private int tabReadOnly;
	/**
	 * The lower and upper input bounds are stored as given, and nothing here keeps the minimum at
	 * or below the maximum.
	 */
	private int tabInputMinVal;
	private int tabInputMaxVal;
	/**
	 * Flags are held as ints rather than booleans, so any int is accepted, and this class gives no
	 * meaning to particular values.
	 */
	private int tabKeyQuesFlag;
	private int tabQuesId;
	private int fkQuestionId;
	private String tabQuesText;
	private int tabQuesScore;
	private int tabQuesMandFlag;
	private int tabQuesInputFlag;
	private int tabQuesIsActive;
	private int validation;
	private int isRepetitive;
	/**
	 * The list is kept by reference, so a caller changing the list it passed in or got back
	 * changes this object's list too.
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
