/*
 * Shows the question's entries as a list the user reorders by dragging, and saves the final order
 * as one comma-joined string. createAnswerUi first refills two parallel lists, from the stored
 * answer or else from the option texts. It then hands both lists to RankOrderQuestionAdapter and
 * attaches an ItemTouchHelper, and drags are started through onStartDrag. validateAndSaveAnswer
 * takes the order from the adapter, so createAnswerUi must have run first.
 */
package com.syvivik.questionnaire;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.RankOrderQuestionAdapter;
import com.syvivik.model.QuestionDetail;
import com.syvivik.util.helper.OnStartDragListener;
import com.syvivik.util.helper.SimpleItemTouchHelperCallback;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankOrderQuestionView extends AbstractQuestionView implements OnStartDragListener {

    private static final String TAG = RankOrderQuestionView.class.getSimpleName();
    /**
     * Null until createAnswerUi runs; getAnswerValue reads the current ranking from it.
     */
    private RankOrderQuestionAdapter adapter;
    /**
     * Created in createAnswerUi; onStartDrag depends on it.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Holds the parts of the stored answer or, by default, the option texts, in display order, and
     * is handed to the adapter as the same list object.
     */
    private List<String> selectedAnswerOptionIdsOrder = new ArrayList<>();
    /**
     * Each map has the single key "value" holding the row's text, in the same order as the list
     * above.
     */
    private List<Map<String, String>> listoFValues = new ArrayList<>();
    private final boolean isEditClicked;

    public RankOrderQuestionView(Context context, LinearLayout dynamicContainer, QuestionDetail questionDetail, boolean isEditClicked) {
        super(context, dynamicContainer, questionDetail);
        this.isEditClicked = isEditClicked;
    }

    // region UI

    @Override
    void createAnswerUi() {
        // Both lists are refilled before the adapter is built, because the adapter receives these
        // same list objects.
        initializeOldAnswerIfPresent();

        View view = View.inflate(mContext, R.layout.ranking_order_view, null);
        // The adapter also receives the activity status, the read-only flag and the edit-mode
        // lock.
        adapter = new RankOrderQuestionAdapter(mContext, this, listoFValues, selectedAnswerOptionIdsOrder, storeActivity.getStoreActivityStatus(),
                questionDetail.getReadOnly(), questionIsNotEditable(), null);

        RecyclerView recyclerView = view.findViewById(R.id.rl_ranks);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        // Attaching the helper makes rows draggable; the callback wraps the adapter so moves are
        // applied to its data.
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        dynamicContainer.addView(view);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }


    // endregion

    // region Load old answers & validation

    @Override
    void initializeOldAnswerIfPresent() {
        // A stored answer is split on commas in order; for "Price,Quality,Brand" the list shows
        // three rows in that order.
        if (questionDetail.getCompleteActivity()!=null) {
            selectedAnswerOptionIdsOrder.clear();
            listoFValues.clear();

            String oldAnswer = questionDetail.getCompleteActivity().getAnswerValue();

            if(oldAnswer!=null && !oldAnswer.isEmpty()) {

                // The parts are not trimmed, so "Price, Quality" gives a second row of " Quality".
                String[] ans = oldAnswer.split(",");
                for(String id : ans){
                    selectedAnswerOptionIdsOrder.add(String.valueOf(id));

                    Map<String, String> datum = new HashMap<>();
                    datum.put("value", id);

                    listoFValues.add(datum);
                }
            } else setUpDefaultListForAdapter();

        } else setUpDefaultListForAdapter();
    }

    /**
     * Used when there is no stored answer, or it is empty; the rows follow the order of the option
     * list.
     */
    private void setUpDefaultListForAdapter() {
        //Set afresh data
        selectedAnswerOptionIdsOrder.clear();
        listoFValues.clear();
        for(AnswerOption option : questionDetail.getAnswerOptionList()){

            Map<String, String> datum = new HashMap<>();
            datum.put("value", option.getOptionText());

            listoFValues.add(datum);
            selectedAnswerOptionIdsOrder.add(option.getOptionText());
        }
    }

    @Override
    public boolean validateAndSaveAnswer() {
        String answerValue = getAnswerValue();

        boolean validated = super.validate(answerValue);
        if (validated) {
            saveAnswer(answerValue);
            return true;
        }
        return false;
    }

    private String getAnswerValue() {
        List<String> selectedRankList = adapter.getSelectedRankList();

        // Joins the adapter's current order with commas, for example ["B","A","C"] gives "B,A,C".
        return TextUtils.join(",", selectedRankList);
    }

    // endregion

    private boolean questionIsNotEditable() {
        // Returns true only in edit mode for a question whose editable flag is 0.
        if (isEditClicked) {
            if (questionDetail.getIsEditableFlag() == 0)
                return true;
        }
        return false;
    }
}
