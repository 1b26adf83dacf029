/*
 * Builds one card for a tabular question. A padded, shadowed outer layout holds the question text,
 * followed by an inner layout with one TabularSubQuestion row per entry in getTabularQuestions().
 * The card is inserted into the parent container at the question's position in questionList, and
 * sub-rows call back into hideErrorTextView when their answers change.
 */
package com.syvivik.question;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;

import java.util.List;

class TabularQuestion {
    private static final String TAG = "TabularQuestion";

    final Context mContext;
    LinearLayout dynamicContainer;
    private List<Question> questionList;
    private Question question;
    private StoreActivityUiModel storeActivity;
    /**
     * True when the screen was opened for editing; it is combined with the question's editable
     * flag to decide whether sub-rows are locked.
     */
    private final boolean isEditClicked;

    TabularQuestion(Context context, LinearLayout parentContainer,
                    List<Question> allQuestions, Question question,
                    StoreActivityUiModel storeActivity, boolean isEditClicked) {
        mContext = context;
        dynamicContainer = parentContainer;
        this.questionList = allQuestions;
        this.question = question;
        this.storeActivity = storeActivity;
        this.isEditClicked = isEditClicked;
        createAnswerUi();
    }

    private void createAnswerUi() {
        LinearLayout childLayout;

            childLayout = new LinearLayout(mContext);
            childLayout.setOrientation(LinearLayout.VERTICAL);

            // light shadow background
            childLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_shadow));

            // extra padding
            int dptToPixel = Gac.getInstance().convertDptoPixles(16);
            childLayout.setPadding(dptToPixel, dptToPixel, dptToPixel, dptToPixel);

            // extra margin
            dptToPixel = Gac.getInstance().convertDptoPixles(4);

            LayoutParams createCustomLayout = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            createCustomLayout.setMargins(dptToPixel, dptToPixel, dptToPixel, dptToPixel);

            childLayout.setLayoutParams(createCustomLayout);

        // The inner layout reuses the 4dp margin value, because dptToPixel was reassigned after
        // the 16dp outer padding was applied.
        LinearLayout innerLayout = new LinearLayout(mContext);
        innerLayout.setOrientation(LinearLayout.VERTICAL);

        int dptToPixelPadding = Gac.getInstance().convertDptoPixles(5);
        innerLayout.setPadding(dptToPixelPadding, dptToPixelPadding, dptToPixelPadding, dptToPixelPadding);

        LayoutParams createCustomLayoutInnerContainer = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        createCustomLayoutInnerContainer.setMargins(dptToPixel, dptToPixel, dptToPixel, dptToPixel);
        innerLayout.setLayoutParams(createCustomLayoutInnerContainer);

        // The question text is added to childLayout before innerLayout, so it sits above the rows.
        QuestionView.createQuestionText(mContext, childLayout, question);

            for (final Question tabularQuestionDetail : question
                    .getTabularQuestions()) {

                // Each sub-row receives the full tabular list, which it uses to find and fill in
                // its own answer, plus this object for error callbacks.
                new TabularSubQuestion(mContext, innerLayout,
                        question.getTabularQuestions(), tabularQuestionDetail,
                        storeActivity, this, questionIsNotEditable());
            }

            childLayout.addView(innerLayout);
            if(questionIsNotEditable()) {
                innerLayout.setEnabled(false);
            }
            // Inserting at the question's index keeps the on-screen order matching questionList;
            // an index of -1 (question not found) appends at the end.
            dynamicContainer.addView(childLayout, questionList.indexOf(question));
    }

    public void hideErrorTextView(){
        QuestionView.hideErrorTextView(question,questionList,dynamicContainer);
    }

    private boolean questionIsNotEditable() {
        // Rows are locked only when editing was requested and the question's editable flag is 0;
        // otherwise they follow their own status and read-only checks.
        return isEditClicked && question.getIsEditableFlag() == 0;
    }

}
