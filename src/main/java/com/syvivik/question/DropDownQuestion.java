/*
 * Builds the answer card for one drop-down question and inserts it into dynamicContainer at the
 * question's position in questionList. The card has a tappable text line plus a remarks box.
 * Stored answer ids are parsed into selectedAnswerOptionIds, and that same set object is handed to
 * the search adapter whenever the dialog opens. On OK the set is shown as option texts and saved
 * as comma-joined ids, and the dependent views are refreshed. The remarks box is visible only when
 * the shown text contains "Others", and its trimmed text is copied into the answer's remarks as it
 * is typed.
 */
package com.syvivik.question;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.adapter.DropDownSearchAdapter;
import com.syvivik.edge.Gac;
import com.syvivik.model.DropDownSearch;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.questionnaire.AnswerValidationType;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DropDownQuestion {
    public static final String TAG = "DropDownQuestion";

    private StoreActivityUiModel storeActivity;
    LinearLayout dynamicContainer;
    final Context mContext;
    private List<Question> questionList;
    private Question question;
    private int padding;
    /**
     * Edit mode. Combined with the question's editable flag in questionIsNotEditable to lock the
     * answer.
     */
    private boolean isEditedClicked = false;
    private DropDownSearchAdapter dropDownSearchAdapter;
    /**
     * Self-reference handed to the adapter from inside the anonymous listener. It is set after
     * createAnswerUi, which is fine because it is only read when the dialog opens.
     */
    private DropDownQuestion dropDownQuestion;
    private TextView textView;
    private EditText remarks;
    /**
     * Null until createAnswerUi loads the stored answer. After that it is the single set read by
     * the display code and passed to the dialog adapter.
     */
    private Set<Long> selectedAnswerOptionIds;

    DropDownQuestion(Context context, LinearLayout dynamicContainer, List<Question> questionList, Question question, StoreActivityUiModel storeActivity, int padding) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        this.padding = padding;
        createAnswerUi();
        dropDownQuestion = this;
    }

    /**
     * Same as the first constructor, but with a fixed 16 dp padding and an edit-mode flag that can
     * lock the answer.
     */
    DropDownQuestion(Context context, LinearLayout dynamicContainer, List<Question> questionList, Question question, StoreActivityUiModel storeActivity, boolean isEditedClicked) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        this.isEditedClicked = isEditedClicked;
        this.padding = 16;
        createAnswerUi();
        dropDownQuestion = this;
    }

    /* Opens a searchable dialog for picking the answer options (multi or single select) */
    private View.OnClickListener mShowDropDownSelectDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Dialog mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.custom_dialog_drop_down_ques_search);

            EditText searchEditText = mDialog.findViewById(R.id.custom_dialog_drop_down_ques_search_et);
            searchEditText.addTextChangedListener(searchEtTextWatcher());

            ListView mListView = mDialog.findViewById(R.id.custom_dialog_drop_down_ques_search_lv);

            // Multi-select uses adapter mode 0, where every stored id is pre-checked. Any other
            // validation type uses mode 1, where only one row is pre-checked.
            if (question.getAnswerValidationType().equals(AnswerValidationType.MULTI_SELECT)) {
                dropDownSearchAdapter = new DropDownSearchAdapter(mContext, getOptionModelList(0), 0, selectedAnswerOptionIds, dropDownQuestion);
                mListView.setAdapter(dropDownSearchAdapter);
            } else {
                dropDownSearchAdapter = new DropDownSearchAdapter(mContext, getOptionModelList(1), 1, selectedAnswerOptionIds, dropDownQuestion);
                mListView.setAdapter(dropDownSearchAdapter);
            }

            Button okBtn = mDialog.findViewById(R.id.custom_dialog_drop_down_ques_search_ok_btn);
            okBtn.setOnClickListener(v12 -> {
                displaySelectedOptionIdsText();
                // Joins the set's current ids, e.g. {7, 9} becomes "7,9". HashSet iteration order
                // is not defined, so the order of ids in the string may vary.
                question.getAnswer().setAnswerValue(TextUtils.join(",", selectedAnswerOptionIds));
                // The answer value is stored before these two calls refresh the dependent question
                // views and sequence.
                QuestionView.showSelectedDependentViews(question, questionList, dynamicContainer);
                QuestionView.showSelectedDependentSeq(mContext, questionList, dynamicContainer);
                mDialog.dismiss();
            });

            Button cancelBtn = mDialog.findViewById(R.id.custom_dialog_drop_down_ques_search_cancel_btn);
            cancelBtn.setOnClickListener(v1 -> mDialog.dismiss());

            mDialog.show();
            // The window is resized after show() so the dialog spans the full width.
            Window window = mDialog.getWindow();
            if (window != null)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    };

    /**
     * Builds one row per answer option, in list order. Example: options with ids [5, 7, 9] and
     * selection {7, 9} give checks [false, true, true] in mode 0. In mode 1 only index 1 is
     * checked, because it is the first match.
     */
    private List<DropDownSearch> getOptionModelList(int choiceMode) {
        List<DropDownSearch> modelList = new LinkedList<>();
        for (int i = 0; i < question.getAnswerOptionList().size(); i++) {
            DropDownSearch model = new DropDownSearch();
            model.setOptionText(String.valueOf(getAnswerOptionItems()[i]));
            model.setOptionId(question.getAnswerOptionList().get(i).getOptionId());
            if (choiceMode == 0)
                model.setChecked(getCheckedItemsArray()[i]);
            else if (choiceMode == 1) {
                if (i == getIndexForCheckedItem())
                    model.setChecked(true);
                else
                    model.setChecked(false);
            }
            modelList.add(model);
        }
        return modelList;
    }

    private TextWatcher searchEtTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change passes the current search text to the adapter's filter, as long as
                // an adapter has been created.
                if (dropDownSearchAdapter != null)
                    dropDownSearchAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    /**
     * Returns the index of the first option whose id is selected. It returns -1 when nothing is
     * selected or no selected id matches any option, and in mode 1 that leaves every row
     * unchecked.
     */
    private int getIndexForCheckedItem() {
        if (selectedAnswerOptionIds.size() > 0) {
            for (int i = 0; i < question.getAnswerOptionList().size(); i++) {
                if (selectedAnswerOptionIds.contains(question.getAnswerOptionList().get(i).getOptionId()))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Parallel to the answer option list: entry i is true when option i's id is in the selection.
     */
    private boolean[] getCheckedItemsArray() {
        boolean[] checkedItemList = new boolean[question.getAnswerOptionList().size()];
        for (int i = 0; i < question.getAnswerOptionList().size(); i++) {
            checkedItemList[i] = selectedAnswerOptionIds.contains(question.getAnswerOptionList().get(i).getOptionId());
        }
        return checkedItemList;
    }

    private CharSequence[] getAnswerOptionItems() {
        CharSequence[] answerOptions = new CharSequence[question.getAnswerOptionList().size()];
        for (int i = 0; i < question.getAnswerOptionList().size(); i++) {
            answerOptions[i] = question.getAnswerOptionList().get(i).getOptionText();
        }
        return answerOptions;
    }

    /**
     * Builds the card: question text, then the selection text, then the remarks box. It inserts
     * the card into the container last.
     */
    private void createAnswerUi() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_background_with_shadow));

        //Padding
        int paddingForAllFVal = Gac.getInstance().convertDptoPixles(padding);
        layout.setPadding(paddingForAllFVal, paddingForAllFVal, paddingForAllFVal, paddingForAllFVal);
        //Margin
        int margin = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        layout.setLayoutParams(layoutParams);

        QuestionView.createQuestionText(mContext, layout, question);

        // Loads the stored selection once. This must happen before displaySelectedOptionIdsText
        // below, which reads the set's size.
        if (selectedAnswerOptionIds == null)
            initializeOldAnswerIfPresent();

        textView = new TextView(mContext);

        int textPadding = Gac.getInstance().convertDptoPixles(12);
        textView.setPadding(textPadding, textPadding, textPadding, textPadding);

        LinearLayout.LayoutParams margineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textView.setLayoutParams(margineLayoutParams);
        textView.setSingleLine(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // A status of 1 or a read-only value of 1 greys the text out and attaches no click
        // listener, so the dialog can never open.
        if (storeActivity.getStoreActivityStatus() == 1 ||
                question.getReadOnly() == 1) {
            makeDisabledView(textView);
        } else {
            textView.setOnClickListener(mShowDropDownSelectDialog);
        }


        // When the question is locked in edit mode, a different arrow icon is shown and the text
        // view is disabled as well.
        if (questionIsNotEditable()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_down_arrow), null);
            textView.setFocusable(false);
            textView.setEnabled(false);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_arrow_down), null);
        }

        layout.addView(textView);

        remarks = new EditText(mContext);
        addTextChangeListener(remarks);
        remarks.setLayoutParams(margineLayoutParams);
        remarks.setSingleLine(false);

        // This test uses any non-zero value, while the text-view test uses exactly 1. For example,
        // status 2 disables remarks but leaves the drop-down clickable.
        if (storeActivity.getStoreActivityStatus() != 0 ||
                question.getReadOnly() != 0) {
            remarks.setFocusable(false);
            remarks.setEnabled(false);
            remarks.setTextColor(Color.DKGRAY);
        } else {
            remarks.setFocusable(true);
        }

        remarks.requestFocus();
        remarks.setHint(mContext.getString(R.string.comment));
        // With no answer, the remarks box is set to null and so starts empty.
        String storedAnswer = question.getAnswer() != null ? question.getAnswer().getRemarks() : null;
        remarks.setText(storedAnswer);
        // Runs after both views exist, because it sets the text view and also toggles the remarks
        // box's visibility.
        displaySelectedOptionIdsText();

        if (questionIsNotEditable()) {
            remarks.setFocusable(false);
            remarks.setEnabled(false);
        }

        layout.addView(remarks);

        // Places the card at the question's index in questionList. An index of -1, meaning the
        // question is absent, appends the card at the end.
        dynamicContainer.addView(layout, questionList.indexOf(question));
    }

    /**
     * Remarks show or hide according to the question's remark flag, which
     * displaySelectedOptionIdsText sets.
     */
    private void toggleRemarkView() {
        if (question.isRemark())
            remarks.setVisibility(View.VISIBLE);
        else
            remarks.setVisibility(View.GONE);
    }

    private void displaySelectedOptionIdsText() {
        // An empty selection shows the placeholder prompt and clears the remark flag, so the
        // remarks box is hidden.
        if (selectedAnswerOptionIds.size() == 0) {
            textView.setText(mContext.getString(R.string.select_option_from_drop_down));
            question.setRemark(false);
        } else {
            textView.setText(getDisplayText());
            // The remark flag follows a case-sensitive substring match on the joined option texts.
            // Any selected option whose text contains "Others" turns it on.
            question.setRemark(textView.getText().toString().contains("Others"));
        }
        toggleRemarkView();
    }

    /**
     * Joins the texts of the selected options with ", " and drops ids that are not in the option
     * list. Example: texts "Red" and "Blue" build "Red, Blue, ", and the final two characters are
     * cut to give "Red, Blue". If no ids match, the result is "".
     */
    private String getDisplayText() {
        StringBuilder stringBuilder = new StringBuilder();
        for (long optionId : selectedAnswerOptionIds) {
            AnswerOption answerOption = getAnswerOption(optionId);
            if (answerOption != null)
                stringBuilder.append(answerOption.getOptionText()).append(", ");
        }
        return stringBuilder.length() > 0 ? stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2) : "";
    }

    private AnswerOption getAnswerOption(long optionId) {
        for (AnswerOption answerOption : question.getAnswerOptionList()) {
            if (answerOption.getOptionId() == optionId)
                return answerOption;
        }
        return null;
    }

    private void initializeOldAnswerIfPresent() {
        selectedAnswerOptionIds = getUserSelectedAnswerOptionIds();
    }

    /**
     * Parses the stored answer value into option ids. A missing answer or an empty value gives an
     * empty set. "5,7,5" gives {5, 7}, since duplicates collapse. Any segment that is not a
     * number, such as "5,x", throws inside the loop and yields an empty set rather than a partial
     * one.
     */
    private Set<Long> getUserSelectedAnswerOptionIds() {
        if (question.getAnswer() == null || question.getAnswer().getAnswerValue().isEmpty())
            return new HashSet<>();
        try {
            String[] optionIds = question.getAnswer().getAnswerValue().split(",");
            Set<Long> optionIdSet = new HashSet<>();
            for (String optionId : optionIds) {
                optionIdSet.add(Long.valueOf(optionId));
            }
            return optionIdSet;
        } catch (Exception exception) {
            return new HashSet<>();
        }
    }

    private void addTextChangeListener(EditText answerEditText) {
        answerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The remarks text is trimmed before it is stored, and it is only stored when the
                // question already has an answer object.
                if (question.getAnswer() != null)
                    question.getAnswer().setRemarks(charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Locked only when edit mode is on and the question's editable flag is 0. Outside edit mode
     * this always returns false.
     */
    private boolean questionIsNotEditable() {
        return (isEditedClicked && question.getIsEditableFlag() == 0);
    }

    /**
     * Function to make view disabled
     **/

    private void makeDisabledView(View view) {
        // Turns off focus and clicks, and also greys the text for TextView instances.
        view.setFocusable(false);
        view.setEnabled(false);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.DKGRAY);
        }
    }
}
