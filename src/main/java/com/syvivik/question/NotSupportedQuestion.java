/*
 * Shows a placeholder card for a question type the app cannot render: a padded, shadowed TextView
 * with a fixed message, inserted into the container at the question's position in the list.
 */
package com.syvivik.question;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;

import java.util.List;

class NotSupportedQuestion {
    final Context mContext;
    LinearLayout dynamicContainer;
    private List<Question> questionList;
    private Question question;
    private StoreActivityUiModel storeActivityUiModel;

    /*** Helper constructor accepting the question, container and context to present the UI items*/

    NotSupportedQuestion(Context context, LinearLayout dynamicContainer, List<Question> questionList,
                         Question question, StoreActivityUiModel storeActivityUiModel) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivityUiModel = storeActivityUiModel;
        // Called after the fields are set, because it reads the context, container, list and
        // question.
        createAnswerUi();
    }

    /*** This method is used to create the ui items for a question type that is not supported yet*/
    private void createAnswerUi() {
        TextView textMessageTextView = new TextView(mContext);

        // The width matches the parent and the height wraps the message; wrapping the params in
        // LinearLayout.LayoutParams allows margins to be set.
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // The 4dp margin sits outside the shadow background and the 16dp padding inside it.
        int margin = Gac.getInstance().convertDptoPixles(4);
        childParams.setMargins(margin, margin, margin, margin);
        textMessageTextView.setLayoutParams(childParams);

        textMessageTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_background_with_shadow));
        int padding = Gac.getInstance().convertDptoPixles(16);
        textMessageTextView.setPadding(padding, padding, padding, padding);
        textMessageTextView.setText(mContext.getString(R.string.this_type_of_question_currently_not_supported_by_the_app_it_is_in_under_development_process));
        // If the question is not in the list, indexOf returns -1 and addView appends the
        // placeholder at the end.
        dynamicContainer.addView(textMessageTextView, questionList.indexOf(question));
    }
}
