package com.syvivik.question;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;

import java.util.List;

/**
 * This class is responsible to create ui for the question which has to be displayed to the user for
 * answering rating type of question.
 */
class RatingQuestion {

    private static final String TAG = RatingQuestion.class.getSimpleName();

    final Context mContext;
    LinearLayout dynamicContainer;
    private List<Question> questionList;
    private Question question;
    private StoreActivityUiModel storeActivity;
    private long selectedAnswerOptionId;
    private TextView ratingText;

    /**
     * Parameterized Constructor
     *
     * @param dynamicContainer -- Container to which the question view is added
     * @param questionList     -- List of Question object representing all questions in a particular activity
     * @param question         -- To be displayed question
     * @param storeActivity    -- Store activity the question belongs to
     */
    RatingQuestion(Context context, LinearLayout dynamicContainer, List<Question> questionList,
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
     * Saves the selected option id as the answer and refreshes the dependent questions.
     */
    private void updateAnswer() {
        // Requires a non-null answer. The option id is stored as its decimal string, so id 42
        // saves "42". Dependent views are refreshed only after the new value is set.
        question.getAnswer().setAnswerValue(selectedAnswerOptionId + "");
        QuestionView.showSelectedDependentViews(question, questionList, dynamicContainer);
        QuestionView.showSelectedDependentSeq(mContext, questionList, dynamicContainer);
    }

    /**
     * This method is responsible to create view for the question which has to be displayed to the user
     **/
    private void createAnswerUi() {

        // Runs first, because a non-zero id loaded here selects the saved option below instead of
        // the default.
        initializeOldAnswerIfPresent();

        // creating main container that holds Question text and rating UI
        LinearLayout holdingLayout = new LinearLayout(mContext);
        holdingLayout.setOrientation(LinearLayout.VERTICAL);
        holdingLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_shadow));

        // giving padding to main container
        int padding16 = Gac.getInstance().convertDptoPixles(16);
        holdingLayout.setPadding(padding16, padding16, padding16, padding16);

        // Giving Margin between two options
        int margin = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams marginAdd = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        marginAdd.setMargins(margin, margin, margin, margin);
        holdingLayout.setLayoutParams(marginAdd);

        // creating question text view at top and adding it to the main container
        QuestionView.createQuestionText(mContext, holdingLayout, question);

        LinearLayout.LayoutParams childParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1);


        //instantiate seekBar and provide its properties
        SeekBar seekBar = new SeekBar(mContext);
        seekBar.setLayoutParams(childParams);
        int padding12 = Gac.getInstance().convertDptoPixles(12);
        seekBar.setPadding(padding12, padding12, padding12, padding12);
        // Progress maps one-to-one onto option indexes, so 5 options give progress 0 to 4.
        seekBar.setMax(question.getAnswerOptionList().size() - 1);
        // An id of 0 means no saved answer, so the middle option is preselected and saved at once.
        // An option whose own id is 0 is treated the same way.
        if (selectedAnswerOptionId == 0) {
            // Integer division picks the middle, or the lower of two middles. Max 4 gives 2, and
            // max 3 gives 1.
            seekBar.setProgress(seekBar.getMax() / 2);
            if (question.getAnswerOptionList().size() > 0) {
                selectedAnswerOptionId = question.getAnswerOptionList().get(seekBar.getProgress()).getOptionId();
            }
            updateAnswer();
        } else {
            // A saved id that matches no option shows the first option but leaves the saved value
            // unchanged.
            seekBar.setProgress(getProgressForSelectedRating());
        }
        // Attached only after the initial progress is set, so neither setProgress call above
        // reaches onProgressChanged. That callback uses ratingText, which is only created at the
        // next step.
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);


        ratingText = new TextView(mContext);
        ratingText.setPadding(padding12, 0, 0, 0);
        // childParams is the same object the seek bar uses, so this gravity applies to both
        // views.
        childParams.gravity = Gravity.CENTER;
        ratingText.setLayoutParams(childParams);
        ratingText.setSingleLine(false);
        ratingText.setGravity(Gravity.CENTER_HORIZONTAL);
        if (question.getAnswerOptionList().size() > 0) {
            ratingText.setText(question.getAnswerOptionList().get(seekBar.getProgress()).getOptionText());
        }

        //making seekbar read only
        if (storeActivity.getStoreActivityStatus() == 1
                || question.getReadOnly() == 1) {
            // Activity status 1 or read-only 1 disables the bar.
            seekBar.setEnabled(false);
        } else {
            seekBar.setEnabled(true);
        }

        //change question and seekbar state to disabled if edit is clicked and question is not editable
        if (questionIsNotEditable()) {
            // Applied after the read-only check, so it can only disable further and never
            // re-enables.
            ratingText.setEnabled(false);
            seekBar.setEnabled(false);
        }
        holdingLayout.addView(seekBar);
        holdingLayout.addView(ratingText);
        dynamicContainer.addView(holdingLayout, questionList.indexOf(question));
    }

    /**
     * Returns the seek bar position of the saved option, or 0 if none matches.
     */
    private int getProgressForSelectedRating() {
        // Returns the index, which equals the seek bar progress, of the first option with the
        // saved id.
        if (selectedAnswerOptionId != 0) {
            for (int i = 0; i < question.getAnswerOptionList().size(); i++) {
                if (selectedAnswerOptionId == question.getAnswerOptionList().get(i).getOptionId()) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Reads the saved option id from the answer, if one is present.
     */
    private void initializeOldAnswerIfPresent() {
        // Requires a non-null answer with a non-null value. A non-empty value must parse as a
        // long, otherwise Long.valueOf throws NumberFormatException.
        if (!question.getAnswer().getAnswerValue().isEmpty()) {
            selectedAnswerOptionId = Long.valueOf(question.getAnswer().getAnswerValue());
        }
    }

    /**
     * Listener implemented to listen seek bar change event and update the field which stores
     * answer value.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // i is the progress, 0 to max, used directly as the option index. This also runs for
            // programmatic changes because fromUser is not checked, and every change saves the
            // answer.
            selectedAnswerOptionId = question.getAnswerOptionList().get(i).getOptionId();
            ratingText.setText(question.getAnswerOptionList().get(i).getOptionText());
            updateAnswer();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private boolean questionIsNotEditable() {
        return isEditClicked && question.getIsEditableFlag() == 0;
    }

    private final boolean isEditClicked;
}
