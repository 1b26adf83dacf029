package com.syvivik.question;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;

import java.util.List;

/**
 * This class is responsible to create the table ui for a repetitive tabular set of a question.
 */
class RepetitiveTabularSet {

    final Context mContext;
    LinearLayout dynamicContainer;
    private List<Question> questionList;
    private Question question;
    private StoreActivityUiModel storeActivity;
    private TabularQuestion tabularQuestion;
    private TableLayout table;

    /**
     * Parameterized Constructor
     *
     * @param dynamicContainer -- Container to which the table is added
     * @param questionList     -- List of Question object representing all questions in a particular activity
     * @param question         -- To be displayed question
     * @param storeActivity    -- Store activity the question belongs to
     */
    RepetitiveTabularSet(Context context, LinearLayout dynamicContainer, List<Question> questionList,
                         Question question, StoreActivityUiModel storeActivity, TabularQuestion tabularQuestion) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        this.tabularQuestion = tabularQuestion;
        // to avoid null pointer exception saving created object of answer
        if (questionList.get(questionList.indexOf(question)).getAnswer() == null) {
            questionList.get(questionList.indexOf(this.question)).setAnswer(QuestionView.createCompleteActivityObjectToSaveAnswer(question, storeActivity));
        }
        createNewRow(dynamicContainer, question);
    }

    /**
     * Adds a new empty TableLayout at the end of linearLayout, not at the question's index, and
     * keeps it in table.
     */
    private void createNewRow(LinearLayout linearLayout,
                              Question question) {

        table = new TableLayout(mContext);
        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        table.setLayoutParams(tableLayoutParams);
        // Stretching and shrinking all columns makes them share the full width without overflowing
        // it.
        table.setStretchAllColumns(true);
        table.setShrinkAllColumns(true);
        linearLayout.addView(table);

    }

}
