package com.syvivik.questionnaire;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.model.QuestionDetail;

/**
 * This class is responsible for building unsupported question's view
 */
public class NotSupportedQuestionView extends AbstractQuestionView {

    NotSupportedQuestionView(Context context, LinearLayout dynamicContainer, QuestionDetail questionDetail) {
        super(context, dynamicContainer, questionDetail);
    }

    /**
     * This method create warning text message that indicate current question type is currently not supported
     */
    @Override
    void createAnswerUi() {
        // Shows a fixed message in place of any answer inputs.
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(mContext.getString(R.string.this_type_of_question_currently_not_supported_by_the_app_it_is_in_under_development_process));
        dynamicContainer.addView(textView);
    }

    /**
     * There is no stored answer to restore for this type.
     */
    @Override
    void initializeOldAnswerIfPresent() {

    }

    /**
     * Even though this method return true but It doesn't do anything
     */
    @Override
    public boolean validateAndSaveAnswer() {
        // Saves nothing, so an unsupported question never fails validation.
        return true;
    }
}
