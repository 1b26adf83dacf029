/*
 * Presents the options as the steps of a SeekBar, with a caption below showing the option text
 * under the thumb. Step i maps to index i of the answer option list. createAnswerUi loads the
 * stored option id and, when there is none, places the thumb in the middle and records that
 * option. The listener then keeps the id and the caption in step with the bar.
 * validateAndSaveAnswer sends the id as a string.
 */
package com.syvivik.questionnaire;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvivik.edge.Gac;
import com.syvivik.model.QuestionDetail;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

/*Creates view for Rating question (Bars inside)*/
public class RatingQuestionView extends AbstractQuestionView {

    private static final String TAG = RatingQuestionView.class.getSimpleName();
    /**
     * Holds 0 when nothing is chosen; it is set from the stored answer, then by the bar.
     */
    private Long selectedAnswerOptionId;
    /**
     * Kept as a field so the bar's listener can update the caption.
     */
    private TextView ratingText;
    private final boolean isEditClicked;

    RatingQuestionView(Context context, LinearLayout dynamicContainer, QuestionDetail questionDetail, boolean isEditClicked) {
        super(context, dynamicContainer, questionDetail);
        this.isEditClicked = isEditClicked;
    }

    // region UI
    @Override
    void createAnswerUi() {

        initializeOldAnswerIfPresent();

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        SeekBar mSeekBar = new SeekBar(mContext);
        mSeekBar.setLayoutParams(params);

        int padding = Gac.getInstance().convertDptoPixles(12);

        mSeekBar.setPadding(padding, padding, padding, padding);

        // Steps run from 0 to size minus 1, so 5 options give 0 to 4.
        mSeekBar.setMax(questionDetail.getAnswerOptionList().size() - 1);

        // With no stored answer the middle option is chosen and its id recorded, so saving without
        // touching the bar saves it; 5 options give 4/2 = 2 (third), 4 options give 3/2 = 1
        // (second).
        if(selectedAnswerOptionId == 0){
            int progressToSet = mSeekBar.getMax()/2;
            mSeekBar.setProgress(progressToSet);
            selectedAnswerOptionId = questionDetail.getAnswerOptionList().get(mSeekBar.getProgress()).getOptionId();
        }else {
            mSeekBar.setProgress(getProgressForSelectedRating());
        }

        // Attached after the initial progress is set and before any later change, and ratingText
        // is created before the bar is shown.
        mSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        ratingText = new TextView(mContext);
        ratingText.setPadding(padding, 0, 0, 0);

        // params is the same object the SeekBar holds, so this gravity applies to both views.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        ratingText.setLayoutParams(params);
        ratingText.setSingleLine(false);
        ratingText.setGravity(Gravity.CENTER_HORIZONTAL);
        ratingText.setText(questionDetail.getAnswerOptionList().get(mSeekBar.getProgress()).getOptionText());

        // The bar is disabled when the activity status or the read-only flag is 1.
        if (storeActivity.getStoreActivityStatus() == 1 ||
                questionDetail.getReadOnly() == 1)
            mSeekBar.setEnabled(false);
        else
            mSeekBar.setEnabled(true);

        if (questionIsNotEditable()) mSeekBar.setEnabled(false);

        dynamicContainer.addView(mSeekBar);
        dynamicContainer.addView(ratingText);
    }


    /**
     * Linear search for the stored id's index; if no option matches, it returns 0, the first step.
     */
    private int getProgressForSelectedRating() {
        if (selectedAnswerOptionId != 0) {
            for (int i = 0; i < questionDetail.getAnswerOptionList().size(); i++) {
                if (selectedAnswerOptionId == questionDetail.getAnswerOptionList().get(i).getOptionId()) {
                    return i;
                }
            }
        }
        return 0;
    }

    //endregion

    // region Load old Answers & saving answer

    @Override
    void initializeOldAnswerIfPresent() {
        selectedAnswerOptionId = questionDetail.getUserSelectedAnswerOptionId();
    }
    @Override
    public boolean validateAndSaveAnswer() {
        // An id of 0 is passed as an empty string; otherwise the id's digits are passed.
        String selectedOptionId = "";
        if (selectedAnswerOptionId != 0)
            selectedOptionId = selectedAnswerOptionId + "";

        boolean validated = super.validate(selectedOptionId);
        if (validated) {
            saveAnswer(selectedOptionId);
            return true;
        }
        return false;
    }
    // endregion

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
            // The progress value is used directly as an index into the option list.
            selectedAnswerOptionId = questionDetail.getAnswerOptionList().get(progress).getOptionId();
            ratingText.setText(questionDetail.getAnswerOptionList().get(progress).getOptionText());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seek) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {

        }
    };

    private boolean questionIsNotEditable() {
        if (isEditClicked) {
            if (questionDetail.getIsEditableFlag() == 0)
                return true;
        }
        return false;
    }
}
