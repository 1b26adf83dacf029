/*
 * Builds a grid question with a header row of choice texts. Below it, each answer option gets a
 * row holding the option text and a radio group with one button per choice. Chosen cells are kept
 * in a map from option text to choice text, filled from the saved answer before the rows are built
 * so matching buttons start checked. Each new selection updates the map, rewrites both the
 * readable answer string and the ID string on the question's answer, then asks QuestionView to
 * refresh dependent questions. The constructor builds the whole card and inserts it into the
 * shared container.
 */
package com.syvivik.question;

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

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.webservice.apimodel.marketactivity.AnswerChoice;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MatrixQuestion {

    private static final String TAG = MatrixQuestion.class.getSimpleName();
    final Context mContext;
    LinearLayout dynamicContainer;
    private List<Question> questionList;
    private Question question;
    private StoreActivityUiModel storeActivity;
    /**
     * Evaluated when the object is created, before the constructor body runs.
     */
    private int margin20Dp = Gac.getInstance().convertDptoPixles(20);

    private final boolean isEditClicked;

    /**
     * Keyed by option text, so it holds one choice per row and repeated option texts share one
     * entry. It is a HashMap, so the saved strings list rows in hash order, not screen order.
     */
    private Map<String,String> matrixSelectedAnswers = new HashMap<>();

    MatrixQuestion(Context mContext, LinearLayout dynamicContainer, List<Question> questionList, Question question, StoreActivityUiModel storeActivity, boolean isEditClicked) {
        this.mContext = mContext;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        this.isEditClicked = isEditClicked;
        createAnswerUi();
    }

    private void createAnswerUi() {
        // Must come before the rows are built, because createMatrixChoicesRow reads the map to
        // pre-check buttons.
        initializeOldAnswerIfPresent();

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_background_with_shadow));
        int padding16Dp = Gac.getInstance().convertDptoPixles(16);
        linearLayout.setPadding(padding16Dp, padding16Dp, padding16Dp, padding16Dp);

        QuestionView.createQuestionText(mContext, linearLayout, question);

        int margin4Dp = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams margins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        margins.setMargins(margin4Dp, margin4Dp, margin4Dp, margin4Dp);
        linearLayout.setLayoutParams(margins);

        List<AnswerOption> answerOptions = question.getAnswerOptionList();

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(mContext);
        LinearLayout.LayoutParams hSvlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        horizontalScrollView.setLayoutParams(hSvlayoutParams);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        // The inner layout is switched to vertical so that rows stack. Each row from
        // getNewHorizontalLinearLayout stays horizontal, and the scroll view lets wide rows scroll
        // sideways.
        LinearLayout linearLayoutHorizontal = getNewHorizontalLinearLayout();
        linearLayoutHorizontal.setOrientation(LinearLayout.VERTICAL);
        int padding12Dp = Gac.getInstance().convertDptoPixles(12);

        horizontalScrollView.setPadding(padding12Dp,padding12Dp,padding12Dp,padding12Dp);
        horizontalScrollView.addView(linearLayoutHorizontal);
        // The header's first cell is an empty box with the same 80dp width as the option-text
        // column, so choice titles line up above their buttons.
        linearLayoutHorizontal.addView(getMatrixHeaderRow());
        for (AnswerOption row : answerOptions){
            createMatrixChoicesRow(row,linearLayoutHorizontal);
        }


        linearLayout.addView(horizontalScrollView);
        // If the question is not in the list, indexOf gives -1 and addView appends the card at the
        // end.
        dynamicContainer.addView(linearLayout,questionList.indexOf(question));
    }

    private View getMatrixHeaderRow() {
        LinearLayout linearLayout = getNewHorizontalLinearLayout();

        View view = new View(mContext);
        view.setLayoutParams(getOptionLayoutParams());
        view.setBackgroundResource(R.drawable.dotted_black_stroke_background);
        linearLayout.addView(view);

        for (AnswerChoice choice : question.getAnswerChoiceList()){
            linearLayout.addView(getTextView(choice.getChoiceText(),getChoiceLayoutParams()));
        }

        return linearLayout;
    }

    private TextView getTextView(String text, LinearLayout.LayoutParams layoutParams){
        int padding16Dp = Gac.getInstance().convertDptoPixles(16);

        final TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(0, padding16Dp, 0, padding16Dp);
        textView.setSingleLine(false);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.dotted_black_stroke_background);

        return textView;
    }

    private void createMatrixChoicesRow(AnswerOption row, ViewGroup viewGroup){
        LinearLayout linearLayout = getNewHorizontalLinearLayout();

        TextView textView = getTextView(row.getOptionText(),getOptionLayoutParams());
        linearLayout.addView(textView);

        RadioGroup radioGroup = new RadioGroup(mContext);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams radioGroupLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        radioGroup.setLayoutParams(radioGroupLayoutParams);
        radioGroup.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_shadow));

        // Each button is tagged with its AnswerChoice and followed by a 1dp divider view; the
        // listener later reads that tag together with the group's AnswerOption tag.
        for (AnswerChoice choice : question.getAnswerChoiceList()){

            RadioButton radioButton = new RadioButton(mContext);

            radioButton.setGravity(Gravity.CENTER);

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    1
            );
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(margin20Dp,0,margin20Dp,0);

            radioButton.setLayoutParams(layoutParams);
            radioButton.setTag(choice);
            radioGroup.addView(radioButton);
            radioGroup.addView(getVerticalLine());

            // Pre-checks the button whose choice text matches this row's saved answer. The group's
            // change listener is attached only after this loop, so these checks do not rewrite the
            // answer.
            String answerValue = matrixSelectedAnswers.get(row.getOptionText());
            if (answerValue != null && answerValue.equals(choice.getChoiceText())){
                radioButton.setChecked(true);
            }

            // Buttons take input only while the store activity status is 0 and the question is not
            // read-only; onCheckedChanged checks the same condition before saving.
            if (this.storeActivity.getStoreActivityStatus() == 0 && question.getReadOnly() == 0) {
                radioButton.setFocusable(true);
            } else {
                radioButton.setFocusable(false);
                radioButton.setEnabled(false);
                radioButton.setTextColor(Color.DKGRAY);
            }

            // In edit mode, a question whose edit flag is 0 is locked on top of the check above,
            // even when that check allowed input.
            if (questionIsNotEditable()) {
                radioButton.setFocusable(false);
                radioButton.setEnabled(false);
                radioButton.setTextColor(Color.DKGRAY);
                radioGroup.setEnabled(false);
            }
        }
        radioGroup.setBackgroundResource(R.drawable.dotted_black_stroke_background);
        radioGroup.setTag(row);
        radioGroup.setOnCheckedChangeListener(mCheckChangeListener);

        linearLayout.addView(radioGroup);
        viewGroup.addView(linearLayout);
    }

    private View getVerticalLine() {
        View view = new View(mContext);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.divider_black));
        view.setLayoutParams(new RadioGroup.LayoutParams(Gac.getInstance().convertDptoPixles(1),RadioGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * The option column and the header corner share this fixed 80dp width; choice cells start at
     * 80dp and get weight 1 to share any extra space.
     */
    private LinearLayout.LayoutParams getOptionLayoutParams(){
        return new LinearLayout.LayoutParams(
                Gac.getInstance().convertDptoPixles(80),
                LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private LinearLayout.LayoutParams getChoiceLayoutParams(){
        return new LinearLayout.LayoutParams(
                Gac.getInstance().convertDptoPixles(80),
                LinearLayout.LayoutParams.MATCH_PARENT,1);
    }

    /**
     * Reads the "option - choice,option - choice" format written by getAnswerValue. An entry
     * without " - " is skipped. Texts containing ',' or " - " are split in the wrong places.
     */
    private void initializeOldAnswerIfPresent() {
        if (question.getAnswer()!=null){
            String answerString = question.getAnswer().getAnswerValue();
            if (answerString!=null && !answerString.isEmpty()){
                String[] answers = answerString.split(",");
                for (String s : answers){
                    String[] values = s.split(" - ");
                    // Only the first two parts are used, so "a - b - c" maps "a" to "b".
                    if (values.length < 2) {
                        continue;
                    }
                    matrixSelectedAnswers.put(values[0],values[1]);
                }
            }
        }

    }

    private RadioGroup.OnCheckedChangeListener mCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (storeActivity.getStoreActivityStatus() == 0 && question.getReadOnly() == 0) {

                //Save this selected answer in Map
                AnswerOption answerOption = (AnswerOption) radioGroup.getTag();
                // i is the id of the newly checked button, and RadioGroup gives generated ids to
                // buttons that have none, so findViewById reaches that button and its AnswerChoice
                // tag.
                AnswerChoice answerChoice = (AnswerChoice) radioGroup.findViewById(i).getTag();
                matrixSelectedAnswers.put(answerOption.getOptionText(),answerChoice.getChoiceText());

                // Both strings are rebuilt from the whole map, so a change in one row rewrites the
                // stored value for every row.
                question.getAnswer().setAnswerValue(getAnswerValue());
                question.getAnswer().setMatrixChoiceId(getSelectedChoiceIds());
                // The answer is updated first, then dependent views are recomputed from the
                // question list.
                QuestionView.showSelectedDependentViews(question, questionList, dynamicContainer);
                QuestionView.showSelectedDependentSeq(mContext, questionList, dynamicContainer);
            }
        }
    };

    /**
     * Joins entries as "option - choice" separated by commas, then drops the trailing comma.
     * Example: {Size=Large, Color=Red} gives "Size - Large,Color - Red" or the reverse, depending
     * on hash order; an empty map gives "". initializeOldAnswerIfPresent parses this format back.
     */
    private String getAnswerValue() {
        StringBuilder sb = new StringBuilder();

        for (String s : matrixSelectedAnswers.keySet()) {
            sb.append(s);
            sb.append(" - ");
            sb.append(matrixSelectedAnswers.get(s));
            sb.append(",");
        }

        if (sb.toString().length() > 0){
            return sb.toString().substring(0,sb.length() - 1);
        }
        else {
            return "";
        }
    }

    /**
     * Same loop as getAnswerValue, but writes IDs joined by a bare "-", so option 4 with choice 9
     * gives "4-9". A text with no matching ID contributes "", giving for example "-9".
     */
    private String getSelectedChoiceIds() {
        StringBuilder sb = new StringBuilder();
        for (String s : matrixSelectedAnswers.keySet()) {
            sb.append(getOptionId(s));
            sb.append("-");
            sb.append(getChoiceId(matrixSelectedAnswers.get(s)));
            sb.append(",");
        }
        if (sb.toString().length() > 0){
            return sb.toString().substring(0,sb.length() - 1);
        }
        else {
            return "";
        }
    }

    /**
     * Matches by exact text and returns the first hit, so with duplicate choice texts the earlier
     * choice's ID wins.
     */
    private String getChoiceId(String choiceText){
        for (AnswerChoice choice : question.getAnswerChoiceList()){
            if (choice.getChoiceText().equals(choiceText)){
                return String.valueOf(choice.getChoiceId());
            }
        }
        return "";
    }

    /**
     * Same first-match lookup over the options; returns "" when no option has this text.
     */
    private String getOptionId(String optionText){
        for (AnswerOption option : question.getAnswerOptionList()){
            if (option.getOptionText().equals(optionText)){
                return String.valueOf(option.getOptionId());
            }
        }
        return "";
    }

    private LinearLayout getNewHorizontalLinearLayout(){
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }

    /**
     * True only in edit mode for questions whose edit flag is 0; outside edit mode it never locks
     * anything.
     */
    private boolean questionIsNotEditable() {
        return isEditClicked && question.getIsEditableFlag() == 0;
    }

}
