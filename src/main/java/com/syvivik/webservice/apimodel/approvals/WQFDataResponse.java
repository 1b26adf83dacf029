/*
 * Models an approvals response in which Gson fills userApprovalLevelName and a list of question
 * items from the JSON keys named in the SerializedName annotations, reading each list element into
 * the nested item class. Keys that are absent leave the Java defaults: null for the string and the
 * list, and 0 for the item ints.
 */
package com.syvivik.webservice.apimodel.approvals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WQFDataResponse {

	@SerializedName("userApprovalLevelName")
	private String userApprovalLevelName;

	/**
	 * The setter keeps the list reference it is given rather than a copy, so later changes to that
	 * list are visible through the getter.
	 */
	@SerializedName("wqfQuoteQuestionData")
	private List<WqfQuoteQuestionDataItem> wqfQuoteQuestionData;

	public void setUserApprovalLevelName(String userApprovalLevelName){
		this.userApprovalLevelName = userApprovalLevelName;
	}

	public String getUserApprovalLevelName(){
		return userApprovalLevelName;
	}

	public void setWqfQuoteQuestionData(List<WqfQuoteQuestionDataItem> wqfQuoteQuestionData){
		this.wqfQuoteQuestionData = wqfQuoteQuestionData;
	}

	public List<WqfQuoteQuestionDataItem> getWqfQuoteQuestionData(){
		return wqfQuoteQuestionData;
	}

	@Override
 	public String toString(){
		// Prints under the tag Response; the list part comes from List.toString, which calls each
		// item's own toString.
		return 
			"Response{" + 
			"userApprovalLevelName = '" + userApprovalLevelName + '\'' + 
			",wqfQuoteQuestionData = '" + wqfQuoteQuestionData + '\'' + 
			"}";
		}

	/**
	 * This is a non-static inner class, so Java code that builds one needs an enclosing response
	 * instance, as in response.new WqfQuoteQuestionDataItem().
	 */
	public class WqfQuoteQuestionDataItem{

		@SerializedName("sequence")
		private int sequence;

		@SerializedName("tabType")
		private String tabType;

		@SerializedName("id")
		private int id;

		@SerializedName("label")
		private String label;

		@SerializedName("mandatoryFlag")
		private int mandatoryFlag;

		@SerializedName("quesType")
		private int quesType;

		public void setSequence(int sequence){
			this.sequence = sequence;
		}

		public int getSequence(){
			return sequence;
		}

		public void setTabType(String tabType){
			this.tabType = tabType;
		}

		public String getTabType(){
			return tabType;
		}

		public void setId(int id){
			this.id = id;
		}

		public int getId(){
			return id;
		}

		public void setLabel(String label){
			this.label = label;
		}

		public String getLabel(){
			return label;
		}

		public void setMandatoryFlag(int mandatoryFlag){
			this.mandatoryFlag = mandatoryFlag;
		}

		public int getMandatoryFlag(){
			return mandatoryFlag;
		}

		public void setQuesType(int quesType){
			this.quesType = quesType;
		}

		public int getQuesType(){
			return quesType;
		}

		@Override
	 	public String toString(){
			return 
				"WqfQuoteQuestionDataItem{" + 
				"sequence = '" + sequence + '\'' + 
				",tabType = '" + tabType + '\'' + 
				",id = '" + id + '\'' + 
				",label = '" + label + '\'' + 
				",mandatoryFlag = '" + mandatoryFlag + '\'' + 
				",quesType = '" + quesType + '\'' + 
				"}";
			}
	}

}
