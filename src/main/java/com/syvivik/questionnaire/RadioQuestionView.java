/*
 * Builds a single-choice answer as a RadioGroup of the question's options, filtered by a shared
 * search field, followed by a multi-line comment field that is shown only while the checked
 * option's text is "Others". createAnswerUi loads any stored answer once and hooks the search
 * field. It then renders through setChildViewsInLayout, which reads the fields
 * selectedAnswerOptionId, searchText and textInputData. Every keystroke in the search field
 * redraws the options, and every radio selection calls createAnswerUi again, so the UI is always
 * rebuilt from those fields. validateAndSaveAnswer reads the same fields, requires a comment for
 * "Others", and passes the chosen id to the base class's validate and save.
 */
package com.syvivik.questionnaire;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvivik.R;
import com.syvivik.model.QuestionDetail;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.widget.CustomTypefaceSpan;

/*Create radioBox+edit view*/
class RadioQuestionView extends AbstractQuestionView{

    private static final String TAG = RadioQuestionView.class.getSimpleName();
    /**
     * Null only before the first createAnswerUi; afterwards it holds the stored, default or tapped
     * option id, with 0 meaning no option chosen.
     */
    private Long selectedAnswerOptionId;
    /**
     * Supplied by the caller and cleared in the constructor; its text drives searchText through
     * the watcher set up in createAnswerUi.
     */
    private final EditText searchEditText;

    /**
     * Recomputed only while rendering a checked button, so if the checked option is filtered out
     * by the search, the previous value is kept.
     */
    private boolean isRemarks = false;
    /**
     * Both hold trimmed text: textInputData is the comment typed so far and searchText the current
     * filter, where an empty value shows every option.
     */
    private String textInputData = "",searchText="";
    private final boolean isEditClicked;

    RadioQuestionView(Context context, LinearLayout dynamicContainer, QuestionDetail questionDetail, EditText _searchEditText, boolean isEditClicked) {
        super(context, dynamicContainer, questionDetail);

        searchText = "";
        searchEditText = _searchEditText;

        // Starts this question with an empty search field, matching the empty searchText set just
        // above.
        searchEditText.setText("");

        this.isEditClicked = isEditClicked;
    }

    // region UI
    @Override
    void createAnswerUi() {

        // Loading the stored answer only while the id is still null keeps a choice tapped in this
        // session when the UI is rebuilt after a click.
        if (selectedAnswerOptionId == null) {
            initializeOldAnswerIfPresent();
        }

        dynamicContainer.removeAllViews();

        // On each change the trimmed query is stored and the container is cleared before
        // redrawing, so the new group and comment field do not stack under the old ones.
        replaceSearchWatcher(searchEditText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                searchText = charSequence.toString().trim();
                dynamicContainer.removeAllViews();
                setChildViewsInLayout();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        setChildViewsInLayout();


    }

    /**
     * Appends a fresh RadioGroup and comment field to dynamicContainer without clearing it, so
     * each caller clears the container first.
     */
    private void setChildViewsInLayout() {
        RadioGroup radioGroup = new RadioGroup(mContext);
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        for (AnswerOption option : questionDetail.getAnswerOptionList()) {

            // A non-empty query keeps only options whose text contains it, ignoring case.
            if (!searchText.equals("")) {

                if (option.getOptionText().toLowerCase().contains(searchText.toLowerCase())) {

                    RadioButton radioButton = new RadioButton(mContext);
                    radioButton.setTag(option);

                    // The match is bolded in place; for option "Green Tea" and query "tea",
                    // startPos is 6 and characters 6 to 9 ("Tea") are bold.
                    int startPos = option.getOptionText().toLowerCase().indexOf(searchText.toLowerCase());

                    SpannableString spannableString = new SpannableString(option.getOptionText());

                    if (startPos != -1) {
                        spannableString.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), startPos, startPos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    radioButton.setText(spannableString);
                    radioGroup.addView(radioButton);
                    // The checked option also decides whether the comment field is shown, by its
                    // exact text "Others".
                    if (option.getOptionId() == selectedAnswerOptionId) {
                        radioButton.setChecked(true);
                        isRemarks = option.getOptionText().equals("Others");
                    }

                    // Buttons stay interactive only when the store activity status and the
                    // read-only flag are both 0; otherwise they are disabled and grey.
                    if (storeActivity.getStoreActivityStatus() == 0 &&
                            questionDetail.getReadOnly() == 0) {
                        radioButton.setFocusable(true);
                    } else {
                        radioButton.setFocusable(false);
                        radioButton.setEnabled(false);
                        radioButton.setTextColor(Color.DKGRAY);
                    }
                    // In edit mode a question flagged as not editable is locked even if the status
                    // checks above allowed input.
                    if (questionIsNotEditable()) disableView(radioButton);
                }
            } else {
                // Same as the filtered branch, but with plain text and no highlight.
                RadioButton radioButton = new RadioButton(mContext);
                radioButton.setTag(option);
                radioButton.setText(option.getOptionText());
                radioGroup.addView(radioButton);
                if (option.getOptionId() == selectedAnswerOptionId) {
                    radioButton.setChecked(true);
                    isRemarks = option.getOptionText().equals("Others");
                }

                if (storeActivity.getStoreActivityStatus() == 0 &&
                        questionDetail.getReadOnly() == 0) {
                    radioButton.setFocusable(true);
                } else {
                    radioButton.setFocusable(false);
                    radioButton.setEnabled(false);
                    radioButton.setTextColor(Color.DKGRAY);
                }
                if (questionIsNotEditable()) disableView(radioButton);
            }
        }


        if (questionIsNotEditable())
            radioGroup.setEnabled(false);

        // The listener is attached only after the buttons have been checked, so restoring the
        // selection does not trigger another rebuild.
        radioGroup.setOnCheckedChangeListener(mCheckChangedListener);
        dynamicContainer.addView(radioGroup);

        // A new comment field is made on every render; the text typed so far survives through
        // textInputData, which is restored below.
        EditText commentEditText = new EditText(mContext);
        addTextChangeListener(commentEditText);

        commentEditText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        commentEditText.setSingleLine(false);

        if (storeActivity.getStoreActivityStatus() == 0 &&
                questionDetail.getReadOnly() == 0) {
            commentEditText.setFocusable(true);
        } else {
            commentEditText.setFocusable(false);
            commentEditText.setEnabled(false);
            commentEditText.setTextColor(Color.DKGRAY);
        }

        commentEditText.requestFocus();

        commentEditText.setHint(mContext.getString(R.string.comment));


        if (isRemarks)
            commentEditText.setVisibility(View.VISIBLE);
        else
            commentEditText.setVisibility(View.GONE);


        // This runs after the watcher is added, so restoring the text re-stores the same trimmed
        // value.
        commentEditText.setText(textInputData);

        if (questionIsNotEditable()) disableView(commentEditText);

        dynamicContainer.addView(commentEditText);
    }

    /**
     * Records the tapped option's tag only when the question is open for input; otherwise the id
     * is left unchanged and the rebuild redraws the earlier selection.
     */
    private final RadioGroup.OnCheckedChangeListener mCheckChangedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (storeActivity.getStoreActivityStatus() == 0 &&
                    questionDetail.getReadOnly() == 0) {
                RadioButton checkedRadioButton = group.findViewById(checkedId);
                final AnswerOption answerOption = (AnswerOption) checkedRadioButton.getTag();
                selectedAnswerOptionId = answerOption.getOptionId();

                removeOldQuestionFromView();
                // The rebuild is what shows or hides the comment field when "Others" is selected
                // or deselected.
                createAnswerUi();
            } else {
                removeOldQuestionFromView();
                createAnswerUi();
            }

        }
    };

    // endregion

    // region Load old answers & validation
    @Override
    void initializeOldAnswerIfPresent() {
        selectedAnswerOptionId = questionDetail.getUserSelectedAnswerOptionId();

        // With no stored choice (0), a non-empty default action picks the first option whose text
        // equals it; for default "No" and options "Yes"(11) and "No"(12), the id becomes 12.
        if (selectedAnswerOptionId == 0L && !questionDetail.getDefaultAction().isEmpty()) {
            for (AnswerOption option : questionDetail.getAnswerOptionList()) {
                if (option.getOptionText().equals(questionDetail.getDefaultAction())) {
                    selectedAnswerOptionId = option.getOptionId();
                    break;
                }
            }
        }

        textInputData = questionDetail.getRemarks();
    }

    @Override
    public boolean validateAndSaveAnswer() {
        // The comment is stored trimmed, so one made only of spaces counts as empty and blocks
        // saving.
        if (isRemarks) {
            if (textInputData == null || textInputData.length() <= 0) {
                UiUtil.showAlert(mContext, mContext.getString(R.string.alert), mContext.getString(R.string.please_enter_comment_for_option_other));
                return false;
            }
        }

        // An id of 0 is passed as an empty string, and any other id as its digits, for example 42
        // becomes "42".
        String selectedOptionId = "";
        if (selectedAnswerOptionId != 0)
            selectedOptionId = selectedAnswerOptionId + "";

        boolean validated = super.validate(selectedOptionId);
        if (validated) {
            // Only the "Others" choice saves the typed comment; every other choice passes an empty
            // remark, even if the hidden field holds text.
            if (isRemarks)
                saveAnswerForRemarks(selectedOptionId, textInputData);
            else
                saveAnswerForRemarks(selectedOptionId, "");

            return true;
        }
        return false;
    }

    // endregion

    private void addTextChangeListener(EditText commentEditText) {
        commentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the trimmed comment on every keystroke; validateAndSaveAnswer reads it
                // from here.
                textInputData = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true only in edit mode for a question whose editable flag is 0.
     */
    private boolean questionIsNotEditable() {
        if (isEditClicked) {
            if (questionDetail.getIsEditableFlag() == 0)
                return true;
        }
        return false;
    }

    /**
     * Disables the view, removes its focus and greys its text.
     */
    private void disableView(View view) {
        view.setEnabled(false);
        view.setFocusable(false);
        if (view instanceof EditText)
            ((EditText) view).setTextColor(Color.DKGRAY);
        else if (view instanceof RadioButton)
            ((RadioButton) view).setTextColor(Color.DKGRAY);
    }
}
