/*
 * Renders a question as a drop-down box: a TextView lists the chosen options' texts, or a prompt
 * when none are chosen, and an optional comment EditText sits below it. Tapping the box opens a
 * dialog with a searchable list from DropDownSearchAdapter, in multi-select or single-select mode.
 * The adapter gets the live selectedAnswerOptionIds set. OK rebuilds this view from that set, and
 * Cancel restores a copy taken when the dialog opened. createAnswerUi must run first, because it
 * loads the saved answer and creates textView, which the later calls use.
 */
package com.syvivik.questionnaire;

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

import com.syvivik.R;
import com.syvivik.adapter.DropDownSearchAdapter;
import com.syvivik.edge.Gac;
import com.syvivik.model.DropDownSearch;
import com.syvivik.model.QuestionDetail;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DropDownSelectQuestionView extends AbstractQuestionView {
    private static final String TAG = DropDownSelectQuestionView.class.getSimpleName();

    private TextView textView;
    /**
     * Null until the first createAnswerUi loads it; its iteration order sets the order of the
     * display text and of the saved id string.
     */
    private Set<Long> selectedAnswerOptionIds;
    /**
     * Set by displaySelectedOptionIdsText; it controls whether the comment field is shown and
     * whether a comment is required on save.
     */
    private boolean isRemarks = false;
    /**
     * Holds the trimmed comment text and is updated on every keystroke; it can be null when the
     * saved remarks are null, so validation checks for null.
     */
    private String textInputData = "";
    private DropDownSearchAdapter dropDownSearchAdapter;
    private final boolean isEditClicked;
    /**
     * Passed to the adapter from inside the anonymous listener, where this would mean the listener
     * rather than the view.
     */
    private DropDownSelectQuestionView dropDownSelectQuestionView;
    private View.OnClickListener mShowDropDownSelectDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            final Dialog searchDialog = new Dialog(mContext);
            searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            searchDialog.setContentView(R.layout.custom_dialog_drop_down_ques_search);
            EditText searchEt = searchDialog.findViewById(R.id.custom_dialog_drop_down_ques_search_et);
            searchEt.addTextChangedListener(searchEtTextWatcher());
            ListView listView = searchDialog.findViewById(R.id.custom_dialog_drop_down_ques_search_lv);
            // A copy, so the Cancel button can put the set back even after the adapter has been
            // given the live set.
            final Set<Long> previousSelection = new LinkedHashSet<>(selectedAnswerOptionIds);
            // MULTI_SELECT uses mode 0, where every selected option is checked; any other type
            // uses mode 1, where only the first selected option in list order is checked.
            if (questionDetail.getAnswerValidationType().equals(AnswerValidationType.MULTI_SELECT)) {
                dropDownSearchAdapter = new DropDownSearchAdapter(mContext, getOptionModelList(0), 0, selectedAnswerOptionIds, dropDownSelectQuestionView);
                listView.setAdapter(dropDownSearchAdapter);
            } else {
                dropDownSearchAdapter = new DropDownSearchAdapter(mContext, getOptionModelList(1), 1, selectedAnswerOptionIds, dropDownSelectQuestionView);
                listView.setAdapter(dropDownSearchAdapter);
            }
            Button okBtn = searchDialog.findViewById(R.id.custom_dialog_drop_down_ques_search_ok_btn);
            okBtn.setOnClickListener(v1 -> {
                // The whole question UI is rebuilt so the comment field appears or hides for the
                // new selection; removing first keeps the old views from being duplicated.
                removeOldQuestionFromView();
                createAnswerUi();
                searchDialog.dismiss();
            });
            Button cancelBtn = searchDialog.findViewById(R.id.custom_dialog_drop_down_ques_search_cancel_btn);
            cancelBtn.setOnClickListener(v12 -> {
                selectedAnswerOptionIds.clear();
                selectedAnswerOptionIds.addAll(previousSelection);
                // A radio pick already showed its option and set the comment flag; both follow the restored set.
                displaySelectedOptionIdsText();
                searchDialog.dismiss();
            });
            searchDialog.show();
            Window window = searchDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    };

    DropDownSelectQuestionView(Context mContext, LinearLayout dynamicContainer, QuestionDetail question, boolean isEditClicked) {
        super(mContext, dynamicContainer, question);
        this.isEditClicked = isEditClicked;
        this.dropDownSelectQuestionView = this;
    }

    /**
     * Builds one entry per answer option, in list order. Example: ids [5,7,9] with {7,9} selected
     * give checked false,true,true for flag 0, and false,true,false for flag 1. Any other flag
     * leaves checked unset.
     */
    private List<DropDownSearch> getOptionModelList(int flag) {
        List<DropDownSearch> optionModelList = new LinkedList<>();
        for (int i = 0; i < questionDetail.getAnswerOptionList().size(); i++) {
            DropDownSearch dropDownSearch = new DropDownSearch();
            dropDownSearch.setOptionText(String.valueOf(getAnswerOptionItems()[i]));
            dropDownSearch.setOptionId(questionDetail.getAnswerOptionList().get(i).getOptionId());
            if (flag == 0) {
                dropDownSearch.setChecked(getCheckedItemsArray()[i]);
            } else if (flag == 1) {
                if (i == getIndexForCheckedItem()) {
                    dropDownSearch.setChecked(true);
                } else {
                    dropDownSearch.setChecked(false);
                }
            }
            optionModelList.add(dropDownSearch);
        }
        return optionModelList;
    }

    private TextWatcher searchEtTextWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters whichever adapter the most recent dialog created.
                if (dropDownSearchAdapter != null) {
                    dropDownSearchAdapter.filter(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Returns the position of the first listed option whose id is selected, or -1 when none is; -1
     * matches no index, so nothing is checked.
     */
    private int getIndexForCheckedItem() {
        int index = -1;
        if (selectedAnswerOptionIds.size() > 0) {
            for (int i = 0; i < questionDetail.getAnswerOptionList().size(); i++) {
                if (selectedAnswerOptionIds.contains(questionDetail.getAnswerOptionList().get(i).getOptionId())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Returns an array that runs parallel to the answer option list.
     */
    private boolean[] getCheckedItemsArray() {
        boolean[] checkedItems = new boolean[questionDetail.getAnswerOptionList().size()];
        for (int i = 0; i < questionDetail.getAnswerOptionList().size(); i++) {
            checkedItems[i] = selectedAnswerOptionIds.contains(questionDetail.getAnswerOptionList().get(i).getOptionId());
        }
        return checkedItems;
    }

    private CharSequence[] getAnswerOptionItems() {
        CharSequence[] answerOptions = new CharSequence[questionDetail.getAnswerOptionList().size()];
        for (int i = 0; i < questionDetail.getAnswerOptionList().size(); i++) {
            answerOptions[i] = questionDetail.getAnswerOptionList().get(i).getOptionText();
        }
        return answerOptions;
    }

    @Override
    void createAnswerUi() {
        // Loads the saved answer only once; rebuilds after OK keep the in-memory selection and
        // comment instead of reloading them.
        if (selectedAnswerOptionIds == null) {
            initializeOldAnswerIfPresent();
        }

        textView = new TextView(mContext);

        int padding = Gac.getInstance().convertDptoPixles(12);
        textView.setPadding(padding, padding, padding, padding);

        LinearLayout.LayoutParams editTextLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
        );
        textView.setLayoutParams(editTextLayoutParams);

        textView.setSingleLine(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_cornered_blue_stroke_background));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_down_arrow), null);
        // Must come after textView exists and before the comment field is built, since it sets the
        // isRemarks flag that the code below reads.
        displaySelectedOptionIdsText();
        // A store activity status of 1 or a read-only question leaves the box with no click
        // listener.
        if (storeActivity.getStoreActivityStatus() == 1 || questionDetail.getReadOnly() == 1) {
            disableView(textView);
        } else {
            textView.setOnClickListener(mShowDropDownSelectDialog);
        }
        if (questionIsNotEditable()) {
            disableView(textView);
        }
        dynamicContainer.addView(textView);

        EditText remarksEt = new EditText(mContext);
        addTextChangeListener(remarksEt);
        remarksEt.setLayoutParams(editTextLayoutParams);
        remarksEt.setSingleLine(false);
        // The comment is editable only when the status is 0 and the question is not read-only; any
        // other status disables it.
        if (storeActivity.getStoreActivityStatus() == 0 && questionDetail.getReadOnly() == 0) {
            remarksEt.setFocusable(true);
        } else {
            disableView(remarksEt);
        }

        remarksEt.requestFocus();
        remarksEt.setHint(mContext.getString(R.string.comment));
        if (isRemarks) {
            remarksEt.setVisibility(View.VISIBLE);
        } else {
            remarksEt.setVisibility(View.GONE);
        }
        // This runs after the watcher is attached, so setText passes through it and textInputData
        // becomes the trimmed text; a null value becomes "".
        remarksEt.setText(textInputData);
        if (questionIsNotEditable()) {
            disableView(remarksEt);
        }
        dynamicContainer.addView(remarksEt);
    }

    public void displaySelectedOptionIdsText() {
        // An empty selection shows the prompt and turns the comment off.
        if (selectedAnswerOptionIds.size() == 0) {
            textView.setText(mContext.getString(R.string.select_option_from_drop_down));
            isRemarks = false;
        } else {
            textView.setText(getDisplayText());
            // This is a substring match on the joined text: "Red, Others" turns the comment on,
            // and so does any option text that contains "Others".
            isRemarks = textView.getText().toString().contains("Others");
        }
    }

    /**
     * Joins the option texts in set order and strips the final ", ". Example: {9,5} with texts
     * "Others","Red" gives "Others, Red". Ids with no matching option add nothing, and if no id
     * matches the result is "".
     */
    private String getDisplayText() {
        StringBuilder builder = new StringBuilder();
        for (Long id : selectedAnswerOptionIds) {
            AnswerOption option = getAnswerOption(id);
            if (option != null) {
                builder.append(option.getOptionText());
                builder.append(", ");
            } else {
                builder.append("");
            }
        }
        if (builder.length() > 0) {
            return builder.toString().substring(0, builder.toString().length() - 2);
        }
        return "";
    }

    /**
     * Linear search of the option list; returns null when the id is not listed.
     */
    private AnswerOption getAnswerOption(long optionId) {
        AnswerOption option = null;
        for (AnswerOption answerOption : questionDetail.getAnswerOptionList()) {
            if (answerOption.getOptionId() == optionId) {
                option = answerOption;
                break;
            }
        }
        return option;
    }

    @Override
    void initializeOldAnswerIfPresent() {
        // The methods below call size and contains on this set without a null check, so they need
        // a non-null set here.
        selectedAnswerOptionIds = questionDetail.getUserSelectedAnswerOptionIds();
        textInputData = questionDetail.getRemarks();
    }

    @Override
    public boolean validateAndSaveAnswer() {
        // The comment check runs before the base validation, so a missing comment raises its own
        // alert first.
        if (isRemarks && (textInputData == null || textInputData.length() <= 0)) {
            UiUtil.showAlert(mContext, mContext.getString(R.string.alert), mContext.getString(R.string.please_enter_comment_for_option_other));
            return false;

        }
        // For example {5,9} becomes "5,9", and an empty set becomes "".
        String selectedOptionIds = TextUtils.join(",", selectedAnswerOptionIds);
        if (super.validate(selectedOptionIds)) {
            // Any typed comment is dropped unless the Others text is part of the selection.
            if (isRemarks) {
                saveAnswerForRemarks(selectedOptionIds, textInputData);
            } else {
                saveAnswerForRemarks(selectedOptionIds, "");
            }
            return true;
        } else {
            return false;
        }
    }

    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes a comment of only spaces count as empty, so validation rejects
                // it.
                textInputData = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    private boolean questionIsNotEditable() {
        // Blocks editing only in edit mode and only for questions whose editable flag is 0.
        return isEditClicked && (questionDetail.getIsEditableFlag() == 0);
    }

    /**
     * EditText is a TextView, so a disabled comment field is greyed as well.
     */
    private void disableView(View view) {
        view.setEnabled(false);
        view.setFocusable(false);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(Color.DKGRAY);
        }
    }
}
