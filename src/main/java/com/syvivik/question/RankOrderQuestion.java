package com.syvivik.question;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.RankOrderQuestionAdapter;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.util.helper.OnStartDragListener;
import com.syvivik.util.helper.SimpleItemTouchHelperCallback;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible to create ui for the question which has to be displayed to the user for
 * answering RankOrder type of question.
 */
class RankOrderQuestion implements OnStartDragListener {

    private static final String TAG = RankOrderQuestion.class.getSimpleName();

    final Context mContext;
    LinearLayout dynamicContainer;
    private List<Question> questionList;
    private Question question;
    private StoreActivityUiModel storeActivity;
    private List<String> selectedAnswerOptionIdsOrder = new ArrayList<>();
    private List<Map<String, String>> listoFValues = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Parameterized Constructor
     *
     * @param dynamicContainer -- Container to which the question view is added
     * @param questionList     -- List of Question object representing all questions in a particular activity
     * @param question         -- To be displayed question
     * @param storeActivity    -- Store activity the question belongs to
     */
    RankOrderQuestion(Context context, LinearLayout dynamicContainer, List<Question> questionList,
                      Question question, StoreActivityUiModel storeActivity,
                      boolean fromEditButtonClick) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        // Set before createAnswerUi runs, because questionIsNotEditable reads it while the view is
        // built.
        this.isEditClicked = fromEditButtonClick;
        createAnswerUi();
    }

    /**
     * This method is responsible to create view for the question which has to be displayed to the user
     **/
    private void createAnswerUi() {

        // Must run before the adapter is created. The adapter receives the same two list objects,
        // and this call fills them in place.
        initializeOldAnswerIfPresent();

        //initializing responsive view to be added in container
        View observationView = View.inflate(mContext, R.layout.ranking_order_view, null);

        TextView questionText = observationView.findViewById(R.id.question);
        // The layout's own question TextView stays hidden. The question text is added to
        // questionContainer below instead.
        questionText.setVisibility(View.GONE);
        // creating selectable layout
        LinearLayout selectableLayout = observationView.findViewById(R.id.parent_layout);

        // Giving Margin between two options
        int margin = Gac.getInstance().convertDptoPixles(4);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        selectableLayout.setLayoutParams(params);

        LinearLayout questionContainer = observationView.findViewById(R.id.question_container);
        questionContainer.setVisibility(View.VISIBLE);
        int padding = Gac.getInstance().convertDptoPixles(16);
        questionContainer.setPadding(padding, padding, padding, padding);
        // creating textView that represents "Question"
        QuestionView.createQuestionText(mContext, questionContainer, question);

        RankOrderQuestionAdapter rankingOrderQuestionAdapter = new RankOrderQuestionAdapter(mContext, this,
                listoFValues, selectedAnswerOptionIdsOrder, storeActivity.getStoreActivityStatus(), question.getReadOnly(), questionIsNotEditable(),
                question);
        RecyclerView recyclerView = observationView.findViewById(R.id.rl_ranks);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(rankingOrderQuestionAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(rankingOrderQuestionAdapter, questionIsNotEditable());
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // Inserts at the question's position in questionList so the views follow question order.
        // The index must not exceed the container's current child count. An index of -1, for a
        // question not in the list, appends at the end.
        dynamicContainer.addView(observationView, questionList.indexOf(question));
    }

    /**
     * Restores the saved order of answer options, or falls back to the default order
     * when no answer is saved yet.
     */
    private void initializeOldAnswerIfPresent() {
        // With no answer object the default order is shown but nothing is written back, because
        // setUpDefaultListForAdapter only writes when an answer exists.
        if (question.getAnswer() != null) {
            selectedAnswerOptionIdsOrder.clear();
            listoFValues.clear();
            String answerValue = question.getAnswer().getAnswerValue();
            if (answerValue != null && !answerValue.isEmpty()) {
                // The saved value is a comma-separated order: "B,A,C" gives three rows in that
                // order. Each entry fills both lists, so they keep the same length and order.
                // String.split drops trailing empty entries, so "A,B," yields two rows.
                String[] optionIds = answerValue.split(",");
                for (String optionId : optionIds) {
                    selectedAnswerOptionIdsOrder.add(optionId);
                    Map<String, String> map = new HashMap<>();
                    map.put("value", optionId);
                    listoFValues.add(map);
                }
            } else {
                setUpDefaultListForAdapter();
            }
        } else {
            setUpDefaultListForAdapter();
        }

    }

    /**
     * Method to create a dummy list using answer option list and pass it to adapter
     * so that adapter have proper data to be used in drag and drop list, it also update the answer
     * property of question model to maintain new order of answer option
     */
    private void setUpDefaultListForAdapter() {
        // Option texts, not option ids, are the entries of the default order, so a saved answer
        // holds texts. The join here and the split on reload both use a comma, so an entry keeps
        // its form only if it contains none.
        for (AnswerOption answerOption : question.getAnswerOptionList()) {
            Map<String, String> map = new HashMap<>();
            map.put("value", answerOption.getOptionText());
            listoFValues.add(map);
            selectedAnswerOptionIdsOrder.add(answerOption.getOptionText());
        }
        if (question.getAnswer() != null) {
            // Writes the default order back so an answer value exists even if the user never
            // drags. For example, options Red and Blue save "Red,Blue".
            question.getAnswer().setAnswerValue(TextUtils.join(",", selectedAnswerOptionIdsOrder));
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // mItemTouchHelper is assigned in createAnswerUi, which the constructor calls, so it is
        // set before this listener can be used.
        mItemTouchHelper.startDrag(viewHolder);
    }

    private boolean questionIsNotEditable() {
        // True only when the screen was opened through edit and the question's editable flag is 0.
        // Outside edit mode the flag has no effect.
        return isEditClicked && question.getIsEditableFlag() == 0;
    }

    private final boolean isEditClicked;
}
