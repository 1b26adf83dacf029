/*
 * Gson payload for one answer inside a repeated answer set, sent separately from plain answers.
 * The full constructor ties the answer to a set id and a repetitive parent id. Fields that are not
 * set keep their defaults, which are 0 for ints and null for strings.
 */
package com.syvivik.webservice.apimodel.marketactivity.outbound;

import com.google.gson.annotations.SerializedName;

public class ApiRepetitveOutboundAnswer {
	
    @SerializedName("questionId")
	private long questionId;
    
    @SerializedName("answerId")
	private String answerId;
    
    /**
     * The Java field is setId, but it is written to JSON under the key answerSetId.
     */
    @SerializedName("answerSetId")
    private int setId;

    /**
     * Because the field is transient, Gson skips it despite the annotation, so questionType is
     * never sent and is only readable in memory.
     */
    @SerializedName("questionType")
    private transient int questionType;

    /**
     * The capitalised field name is harmless, because the annotation fixes the JSON key as
     * repetitiveParentId.
     */
    @SerializedName("repetitiveParentId")
    private int RepetitiveParentId;
    
    @SerializedName("remarks")
    private String remarks;

    public ApiRepetitveOutboundAnswer(long questionId, String answerId) {
		this.questionId = questionId;
		this.answerId = answerId;
	}

	public ApiRepetitveOutboundAnswer(long questionId, String answerId, String matrixChoiceId, String remarks) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.remarks = remarks;
    }

    /**
     * The only constructor that sets the set id, type and parent. For example, (12, "5", 2, 3, 40)
     * gives answerSetId 2 and repetitiveParentId 40 in the JSON.
     */
    public ApiRepetitveOutboundAnswer(long questionId, String answerId, int answerSetId, int questionType, int repetitiveParentId) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.setId = answerSetId;
        this.questionType = questionType;
        this.RepetitiveParentId = repetitiveParentId;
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

    public int getSetId() {
        return setId;
    }

    public void setSetId(int setId) {
        this.setId = setId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getRepetitiveParentId() {
        return RepetitiveParentId;
    }

    public void setRepetitiveParentId(int repetitiveParentId) {
        RepetitiveParentId = repetitiveParentId;
    }
}
