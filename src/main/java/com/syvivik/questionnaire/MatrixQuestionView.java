/*
 * Builds a matrix question: a header row of choice texts, then one row per answer option, each
 * holding a RadioGroup with one button per choice, all inside a horizontal scroll view. The map
 * matrixSelectedAnswers links each option text to its chosen choice text. It is filled from the
 * stored answer before rows are built, updated by the shared check listener, and read again to
 * serialize the answer on save. Saving writes two comma-joined strings: option and choice texts,
 * and option and choice ids.
 */
package com.syvivik.questionnaire;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.model.QuestionDetail;
import com.syvivik.webservice.apimodel.marketactivity.AnswerChoice;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible for building question view of question type Matrix.
 */
public class MatrixQuestionView extends AbstractQuestionView {
    private static final String TAG = "MatrixQuestionView";
    /**
     * Pixel margin for 26 dp, computed once per view and applied on both sides of every radio
     * button.
     */
    private int padding26Dp = Gac.getInstance().convertDptoPixles(26);
    /**
     * Keyed by option text, so each row holds at most one entry; a later pick for the same row
     * replaces the earlier one.
     */
    private Map<String, String> matrixSelectedAnswers = new HashMap<>();
    /**
     * One listener is shared by every row's group, so it identifies the row from the group's tag
     * rather than capturing it.
     */
    private RadioGroup.OnCheckedChangeListener mCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Edits are taken only when the store activity status and the question's read-only
            // flag are both 0. This test differs from questionIsNotEditable, which only disables
            // the widgets.
            if (storeActivity.getStoreActivityStatus() == 0 &&
                    questionDetail.getReadOnly() == 0) {
                // The group tag is the row's AnswerOption and the checked button's tag is its
                // AnswerChoice, both set in createMatrixChoicesRow. Storing texts rather than ids
                // keeps the map in the same form the saved answer uses.
                String group = ((AnswerOption) radioGroup.getTag()).getOptionText();
                String choice = ((AnswerChoice) radioGroup.findViewById(i).getTag()).getChoiceText();
                matrixSelectedAnswers.put(group, choice);
            } else {
                // Not editable: rebuild the view so the stored selection is shown again
                removeOldQuestionFromView();
                createAnswerUi();
            }
        }
    };
    /**
     * Combined with the question's editable flag in questionIsNotEditable to decide whether the
     * buttons are disabled.
     */
    private final boolean isEditClicked;

    MatrixQuestionView(Context context, LinearLayout dynamicContainer, QuestionDetail questionDetail, boolean isEditClicked) {
        super(context, dynamicContainer, questionDetail);
        this.isEditClicked = isEditClicked;
    }

    /**
     * This method creates matrix type Question's Ui
     */
    @Override
    void createAnswerUi() {
        // Must run before any row is built, because rows read the map to decide which button
        // starts checked.
        initializeOldAnswerIfPresent();
        List<AnswerOption> answerOptionList = questionDetail.getAnswerOptionList();
        // Each row is at least 80 dp plus one 80 dp-and-margins cell per choice, so many choices
        // can be wider than the screen; the scroll view lets the grid overflow sideways.
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalScrollView.setLayoutParams(lp);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        dynamicContainer.addView(horizontalScrollView);
        LinearLayout matrixContainer = getNewHorizontalLinearLayout();
        matrixContainer.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(matrixContainer);
        // Header goes in first so the choice titles sit above the button columns of every row
        // below.
        matrixContainer.addView(getMatrixHeaderRow());
        for (AnswerOption answerOption : answerOptionList) {
            createMatrixChoicesRow(answerOption, matrixContainer);
        }
    }

    /**
     * The top-left cell is an empty view with the same 80 dp width as the option labels, so the
     * choice headers start where the button columns start.
     */
    private View getMatrixHeaderRow() {
        LinearLayout row = getNewHorizontalLinearLayout();
        View emptyView = new View(mContext);
        emptyView.setLayoutParams(getOptionLayoutParams());
        emptyView.setBackgroundResource(R.drawable.dotted_black_stroke_background);
        row.addView(emptyView);
        List<AnswerChoice> answerChoiceList = questionDetail.getAnswerChoiceList();
        for (AnswerChoice choice : answerChoiceList) {
            row.addView(getTextView(choice.getChoiceText(), getChoiceLayoutParams()));
        }
        return row;
    }

    /**
     * Builds a centred, wrapping grey cell with 16 dp vertical padding and the dotted border, used
     * for both header titles and option labels.
     */
    private TextView getTextView(String text, LinearLayout.LayoutParams llp) {
        int textViewPadding = Gac.getInstance().convertDptoPixles(16);
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setLayoutParams(llp);
        textView.setPadding(0, textViewPadding, 0, textViewPadding);
        textView.setSingleLine(false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.DKGRAY);
        textView.setBackgroundResource(R.drawable.dotted_black_stroke_background);
        return textView;
    }

    /**
     * Adds one row: the option label, then a RadioGroup with one button per choice in the same
     * order as the header titles.
     */
    private void createMatrixChoicesRow(AnswerOption answerOption, ViewGroup parentContainer) {
        LinearLayout row = getNewHorizontalLinearLayout();
        TextView optionName = getTextView(answerOption.getOptionText(), getOptionLayoutParams());
        row.addView(optionName);
        List<AnswerChoice> answerChoiceList = questionDetail.getAnswerChoiceList();
        RadioGroup radioGroup = new RadioGroup(mContext);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        radioGroup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each button is followed by a divider, so the group's children alternate button, line,
        // button, line. Only the buttons carry an AnswerChoice tag.
        for (AnswerChoice choice : answerChoiceList) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setGravity(Gravity.CENTER);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            params.gravity = Gravity.CENTER;
            params.setMargins(padding26Dp, 0, padding26Dp, 0);
            radioButton.setLayoutParams(params);
            radioButton.setTag(choice);
            radioGroup.addView(radioButton);
            View verticalLine = getVerticalLine();
            radioGroup.addView(verticalLine);
            // Looked up again for every choice. Only the button whose choice text equals the
            // stored text is checked; an unknown text leaves the row unchecked.
            String selectedChoice = matrixSelectedAnswers.get(answerOption.getOptionText());
            if (null != selectedChoice && selectedChoice.equals(choice.getChoiceText())) {
                // Checking happens before the listener is attached further down, so restoring an
                // old answer does not run the listener.
                radioButton.setChecked(true);
            }
            // Both the buttons and the group are disabled when not editable, so taps cannot change
            // the selection.
            if (questionIsNotEditable()) {
                radioButton.setFocusable(false);
                radioButton.setEnabled(false);
            }
        }
        radioGroup.setBackgroundResource(R.drawable.dotted_black_stroke_background);
        // Lets the shared listener map a change back to this row's option text.
        radioGroup.setTag(answerOption);
        radioGroup.setOnCheckedChangeListener(mCheckChangeListener);
        if (questionIsNotEditable()) {
            radioGroup.setFocusable(false);
            radioGroup.setEnabled(false);
        }
        row.addView(radioGroup);
        parentContainer.addView(row);
    }

    /**
     * A 1 dp wide, full-height line in the divider colour, laid out as a RadioGroup child between
     * buttons.
     */
    private View getVerticalLine() {
        View vLine = new View(mContext);
        vLine.setBackgroundColor(mContext.getResources().getColor(R.color.divider_black));
        vLine.setLayoutParams(new RadioGroup.LayoutParams(Gac.getInstance().convertDptoPixles(1), RadioGroup.LayoutParams.MATCH_PARENT));
        return vLine;
    }

    /**
     * Fixed 80 dp width, used for the option label column and the empty header corner.
     */
    private LinearLayout.LayoutParams getOptionLayoutParams() {
        return new LinearLayout.LayoutParams(Gac.getInstance().convertDptoPixles(80), LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Same 80 dp base as the option column, plus weight 1, so choice titles share any spare width
     * in the header row.
     */
    private LinearLayout.LayoutParams getChoiceLayoutParams() {
        return new LinearLayout.LayoutParams(Gac.getInstance().convertDptoPixles(80), LinearLayout.LayoutParams.MATCH_PARENT, 1f);
    }

    /**
     * This method loads the old answer for the current question, if there was one, into the selected answers map.
     */
    @Override
    void initializeOldAnswerIfPresent() {
        // Parses "Option - Choice,Option - Choice". For example, "Taste - Good,Price - Low"
        // becomes {Taste=Good, Price=Low}. Option and choice texts must not contain "," or " - ".
        // A pair without " - " is skipped.
        if (questionDetail.getCompleteActivity() != null) {
            String answerValue = questionDetail.getCompleteActivity().getAnswerValue();
            if (null != answerValue && !answerValue.isEmpty()) {
                String[] optionValues = answerValue.split(",");
                for (String optionValue : optionValues) {
                    // A pair with extra separators, such as "A - B - C", gives three tokens; only
                    // the first two are kept.
                    String[] optionToken = optionValue.split(" - ");
                    if (optionToken.length < 2) {
                        continue;
                    }
                    // If an option text repeats in the stored string, the last pair wins.
                    matrixSelectedAnswers.put(optionToken[0], optionToken[1]);
                }
            }
        }
    }

    /**
     * This method is responsible for to validate the provided answer of the question. If answer is validate then save the current answer.
     */
    @Override
    public boolean validateAndSaveAnswer() {
        // The answer is validated in its serialized form, so an empty map reaches validate as "".
        String answerValue = getAnswerValue();
        if (super.validate(answerValue)) {
            // Saves the text form together with the id form built from the same map.
            saveAnswerForMatrixQuestion(answerValue, getSelectedChoiceIds());
            return true;
        }
        return false;
    }

    /**
     * Joins every map entry as "option - choice" with commas. For example, {Taste=Good, Price=Low}
     * gives "Taste - Good,Price - Low". The pair order follows HashMap iteration, not row order.
     */
    private String getAnswerValue() {
        StringBuilder choices = new StringBuilder();
        for (String option : matrixSelectedAnswers.keySet()) {
            choices.append(option).append(" - ").append(matrixSelectedAnswers.get(option)).append(",");
        }

        // Drops the one trailing comma; an empty map returns "".
        if (choices.toString().length() > 0) {
            return choices.toString().substring(0, choices.length() - 1);
        }

        return "";
    }

    /**
     * Builds "optionId-choiceId" pairs from the same map; option 3 with choice 7 and option 4 with
     * choice 9 give "3-7,4-9". A text with no match contributes an empty id, giving, for example,
     * "-7".
     */
    private String getSelectedChoiceIds() {
        StringBuilder choiceIds = new StringBuilder();
        for (String optionText : matrixSelectedAnswers.keySet()) {
            choiceIds.append(getOptionId(optionText)).append("-").append(getChoiceId(matrixSelectedAnswers.get(optionText))).append(",");
        }

        if (choiceIds.toString().length() > 0) {
            return choiceIds.toString().substring(0, choiceIds.length() - 1);
        }
        return "";
    }

    /**
     * Returns the id of the first choice whose text matches exactly, or "" when none does;
     * duplicate choice texts always resolve to the first.
     */
    private String getChoiceId(String choiceText) {
        for (AnswerChoice choice : questionDetail.getAnswerChoiceList()) {
            if (choice.getChoiceText().equals(choiceText)) {
                return String.valueOf(choice.getChoiceId());
            }
        }
        return "";
    }

    /**
     * Same lookup for options: first exact text match, or "" when there is no match.
     */
    private String getOptionId(String optionText) {
        for (AnswerOption option : questionDetail.getAnswerOptionList()) {
            if (option.getOptionText().equals(optionText)) {
                return String.valueOf(option.getOptionId());
            }
        }
        return "";
    }

    /**
     * Full-width, wrap-height horizontal layout, used for the grid container (switched to vertical
     * afterwards) and for each row.
     */
    private LinearLayout getNewHorizontalLinearLayout() {
        LinearLayout horizontalLl = new LinearLayout(mContext);
        horizontalLl.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return horizontalLl;
    }

    /**
     * True only in edit mode for a question whose editable flag is 0; outside edit mode the
     * buttons stay enabled.
     */
    private boolean questionIsNotEditable() {
        return isEditClicked && questionDetail.getIsEditableFlag() == 0;
    }
}
