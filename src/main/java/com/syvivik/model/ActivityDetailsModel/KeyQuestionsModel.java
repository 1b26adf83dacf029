/*
 * Pairs one question's text with its answer text and an integer question type, all mutable through
 * plain getters and setters.
 */
package com.syvivik.model.ActivityDetailsModel;

public class KeyQuestionsModel {

    String activityKeyQuestion;
    String activityKeyQuesAnswer;
    /**
     * Defaults to 0 when never set, and the answer stays a string whatever the type.
     */
    int questionType;

    public String getActivityKeyQuestion() {
        return activityKeyQuestion;
    }

    public void setActivityKeyQuestion(String activityKeyQuestion) {
        this.activityKeyQuestion = activityKeyQuestion;
    }

    public String getActivityKeyQuesAnswer() {
        return activityKeyQuesAnswer;
    }

    public void setActivityKeyQuesAnswer(String activityKeyQuesAnswer) {
        this.activityKeyQuesAnswer = activityKeyQuesAnswer;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }
}
