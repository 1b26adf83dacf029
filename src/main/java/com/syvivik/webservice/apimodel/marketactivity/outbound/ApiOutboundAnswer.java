/*
 * Gson payload for one answered question in an outbound sync, with each JSON key matching its
 * field name. The constructors fill different optional subsets on top of the question and answer
 * ids. Gson skips null fields by default, so unset strings are left out of the JSON, while an
 * unset tabularParentId is still sent as 0.
 */
package com.syvivik.webservice.apimodel.marketactivity.outbound;

import com.google.gson.annotations.SerializedName;

public class ApiOutboundAnswer {
	
    @SerializedName("questionId")
	private long questionId;
    
    @SerializedName("answerId")
	private String answerId;
    
    @SerializedName("tabularParentId")
    private int tabularParentId;
    
    @SerializedName("matrixChoiceId")
	private String matrixChoiceId;
    
    @SerializedName("remarks")
    private String remarks;
	
	/**
	 * Plain answer: tabularParentId stays 0 and matrixChoiceId and remarks stay null.
	 */
	public ApiOutboundAnswer(long questionId, String answerId) {
		this.questionId = questionId;
		this.answerId = answerId;
	}

	/**
	 * For a matrix answer, the choice id is stored next to the question and answer.
	 */
	public ApiOutboundAnswer(long questionId, String answerId, String matrixChoiceId) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.matrixChoiceId = matrixChoiceId;
    }
	
	public ApiOutboundAnswer(long questionId, String answerId, String matrixChoiceId, String remarks) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.remarks = remarks;
    }

    /**
     * For an answer under a tabular parent, the parent id is set while matrixChoiceId and remarks
     * stay null.
     */
    public ApiOutboundAnswer(long questionId, String answerId, int tabularParentId) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.tabularParentId =tabularParentId;
    }

    public long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public String getAnswerId() {
		return answerId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

    public String getMatrixChoiceId() {
        return matrixChoiceId;
    }

    public void setMatrixChoiceId(String matrixChoiceId) {
        this.matrixChoiceId = matrixChoiceId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getTabularParentId() {
        return tabularParentId;
    }

    public void setTabularParentId(int tabularParentId) {
        this.tabularParentId = tabularParentId;
    }
}
