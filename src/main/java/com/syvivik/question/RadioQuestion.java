/*
 * Builds a single-choice question card for a store activity and keeps the question's answer in
 * step with the user's choices. The constructor stores its inputs, looks up the current project's
 * name, then builds the card straight away. Building first resolves the saved answer or default
 * option, then renders the options as radio buttons tagged with their AnswerOption. Last comes a
 * remarks field, shown only when the selected option is labelled Others. The change listener
 * writes the chosen option id into the answer and asks QuestionView to refresh dependent
 * questions. A text watcher copies the remarks into the same answer object.
 */
package com.syvivik.question;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.database.dao.OutletSkuMappingDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.ArrayList;
import java.util.List;

class RadioQuestion {

    final Context mContext;
    private static final String TAG = "RadioQuestion";
    private List<Question> questionList;
    private Question question;

    private StoreActivityUiModel storeActivity;
    private String projectName;
    LinearLayout dynamicContainer;

    private boolean isEditClicked;
    /**
     * Id of the chosen option. A value of 0 means nothing has been resolved yet and triggers the
     * saved-answer lookup in createAnswerUi.
     */
    private long selectedAnswerOptionId;

    private EditText remarks;

    /**
     * Every field must be assigned before createAnswerUi runs, because building the card reads
     * them. That includes projectName, which the change listener uses later.
     */
    RadioQuestion(Context mContext, LinearLayout dynamicContainer, List<Question> questionList, Question question,
                  StoreActivityUiModel storeActivity, boolean isEditClicked) {
        this.mContext = mContext;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        projectName = new TblProjectsDao().fetchProjectNameByProjectId(CurrentUserDetails.getProjectId());
        this.isEditClicked = isEditClicked;
        createAnswerUi();
    }


    private void createAnswerUi(){
        // selectedAnswerOptionId is 0 on construction, so the saved answer or default is always
        // resolved on the first build. This happens before the outlet SKU options may replace the
        // list, so a default is matched against the original options.
        if(selectedAnswerOptionId == 0){
            initializeOldAnswerIfPresent();
        }

        /*
         * create question layout which contains 1)create Name of the question
         *                                       2)create options for that question
         */
        LinearLayout questionLayout = new LinearLayout(mContext);

        questionLayout.setOrientation(LinearLayout.VERTICAL);
        questionLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_background_with_shadow));

        int padding = Gac.getInstance().convertDptoPixles(16);
        questionLayout.setPadding(padding, padding, padding, padding);

        int margin = Gac.getInstance().convertDptoPixles(4);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(margin, margin, margin, margin);

        questionLayout.setLayoutParams(param);

        /*
         * here we crete name of the question 1)It is showed as the textView
         */
        QuestionView.createQuestionText(mContext, questionLayout, question);

        /*
         * here we crete options for the question 1)here the options are created as RadioButtons
         */
        RadioGroup radioGroup = new RadioGroup(mContext);

        radioGroup.setOrientation(LinearLayout.VERTICAL);
        int groupPadding = Gac.getInstance().convertDptoPixles(12);

        radioGroup.setPadding(groupPadding, groupPadding, groupPadding, groupPadding);

        // Adding OutlSKUMapping dynamic menu for options
        if(showOutletSKUMappingMenus()) {
            OutletSkuMappingDao outletSkuMappingDao = new OutletSkuMappingDao();
            ArrayList<AnswerOption> arrayList = outletSkuMappingDao.fetchOutletSKUs(storeActivity.getStoreId());
            question.setAnswerOptionList(arrayList);
        }
        for (AnswerOption answerOption :
                question.getAnswerOptionList()) {
            RadioButton radioButton = (RadioButton) View.inflate(mContext, R.layout.radiobutton_question_layout,null);
            // The change listener reads this AnswerOption tag back to get the option id and text.
            radioButton.setTag(answerOption);
            radioButton.setText(answerOption.getOptionText());

            int optionMargin = Gac.getInstance().convertDptoPixles(4);
            LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            optionParams.setMargins(optionMargin, optionMargin, optionMargin, optionMargin);

            radioButton.setLayoutParams(optionParams);

            int optionPadding = Gac.getInstance().convertDptoPixles(12);

            radioButton.setPadding(optionPadding , optionPadding , optionPadding, optionPadding);
            radioButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.checkbox_drawable));


            radioGroup.addView(radioButton);

            // This initial check happens before mCheckChangedListener is attached below, so
            // restoring a saved answer does not write the answer or refresh dependents again.
            if (answerOption.getOptionId() == selectedAnswerOptionId){
                radioButton.setChecked(true);
                // Restoring an Others option also sets the remark flag, so toggleRemarkView shows
                // the comment field.
                question.setRemark(answerOption.getOptionText().equals("Others"));
            }

            //radioButton enability condition
            if(!(storeActivity.getStoreActivityStatus() == 0 && question.getReadOnly() ==0)){
                makeDisabledView(radioButton);
            }else {
                radioButton.setFocusable(true);
            }
            // In edit mode, a question flagged as not editable is disabled even if the rule above
            // enabled it.
            if(questionIsNotEditable()){
                makeDisabledView(radioButton);
                radioGroup.setEnabled(false);
            }
        }
        radioGroup.setOnCheckedChangeListener(mCheckChangedListener);

        questionLayout.addView(radioGroup);
        remarks = new EditText(mContext);
        // The remarks field takes the question id as its view id, cut down to int by the cast.
        remarks.setId((int) question.getQuestionId());
        addTextChangeListener(remarks);
        LinearLayout.LayoutParams remarksParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        remarks.setLayoutParams(remarksParams);

        remarks.setSingleLine(false);
        //enable/diable
        if(!(storeActivity.getStoreActivityStatus() == 0 && question.getReadOnly() ==0)){
            remarks.setFocusable(false);
            remarks.setEnabled(false);
            remarks.setTextColor(Color.DKGRAY);
        }else {
            remarks.setFocusable(true);
        }
        remarks.requestFocus();
        remarks.setHint(mContext.getString(R.string.comment));

        toggleRemarkView();

        // The watcher is already attached, so this setText fires onTextChanged and writes the
        // stored remark back trimmed.
        remarks.setText(question.getAnswer().getRemarks());
        questionLayout.addView(remarks);

        // The card is inserted at the question's index in questionList so cards keep list order. A
        // question missing from the list gives index -1, which appends the card at the end.
        dynamicContainer.addView(questionLayout, questionList.indexOf(question));

        // This editing lock is applied after the status rule above, so it overrides an enabled
        // remarks field.
        if(questionIsNotEditable()){
            remarks.setEnabled(false);
            remarks.setFocusable(false);
        }
    }

    /**
     * True only while editing an existing entry and the question's editable flag is 0.
     */
    private boolean questionIsNotEditable(){
        return isEditClicked && question.getIsEditableFlag() == 0;
    }


    /**
     * Checks three cases in order. For the listed project and question pairs in a project whose
     * name contains Parijat, a cleared group (checkedId -1) empties the answer, refreshes
     * dependents and returns before the remark lookup, which needs a checked button. For the same
     * pairs, a read-only question still records the choice while the activity status is 0.
     * Otherwise a choice is recorded only when the status is 0 and the question is not read-only.
     * Any case that does not return then refreshes the remark flag from the checked option.
     */
    private RadioGroup.OnCheckedChangeListener mCheckChangedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if(
                    (
                            CurrentUserDetails.getProjectId() == 433
                            && projectName.contains("Parijat")
                            && checkedId == -1
                            && question.getQuestionId() == 11L
                    ) || (
                            CurrentUserDetails.getProjectId() == 1011
                            && projectName.contains("Parijat")
                            && checkedId == -1
                            && question.getQuestionId() == 117L
                    )
            ){
                question.getAnswer().setAnswerValue(""); //this set empty ""
                QuestionView.showSelectedDependentViews(question, questionList, dynamicContainer);
                QuestionView.showSelectedDependentSeq(mContext, questionList, dynamicContainer);
                return;
            }else if(
                    (
                            CurrentUserDetails.getProjectId() == 433
                            && projectName.contains("Parijat")
                            && storeActivity.getStoreActivityStatus() == 0
                            && question.getReadOnly() == 1
                            && question.getQuestionId() == 11L
                    ) || (
                            CurrentUserDetails.getProjectId() == 1011
                            && projectName.contains("Parijat")
                            && storeActivity.getStoreActivityStatus() == 0
                            && question.getReadOnly() == 1
                            && question.getQuestionId() == 117L
                    )

            ){
                // The tag set on each button maps the checked view back to its option; the id is
                // stored as a decimal string.
                AnswerOption answerOption = (AnswerOption) group.findViewById(checkedId).getTag();
                selectedAnswerOptionId = answerOption.getOptionId();
                question.getAnswer().setAnswerValue(selectedAnswerOptionId+"");
                // The refresh calls come after the new value is set, so they see the current
                // choice.
                QuestionView.showSelectedDependentViews(question, questionList, dynamicContainer);
                QuestionView.showSelectedDependentSeq(mContext, questionList, dynamicContainer);
            }
            else if(storeActivity.getStoreActivityStatus() == 0 && question.getReadOnly() == 0) {
                AnswerOption answerOption = (AnswerOption) group.findViewById(checkedId).getTag();
                selectedAnswerOptionId = answerOption.getOptionId();
                question.getAnswer().setAnswerValue(selectedAnswerOptionId+"");
                QuestionView.showSelectedDependentViews(question, questionList, dynamicContainer);
                QuestionView.showSelectedDependentSeq(mContext, questionList, dynamicContainer);
            }
            // This runs even when no branch above recorded the choice, so the comment field can
            // still appear for Others on a locked question.
            question.setRemark(((AnswerOption) group.findViewById(checkedId).getTag()).getOptionText().equals("Others"));
            toggleRemarkView();
        }
    };

    private void toggleRemarkView() {
        if(question.isRemark()){
            remarks.setVisibility(View.VISIBLE);
        }else {
            remarks.setVisibility(View.GONE);
        }
    }


    /**
     * A non-empty saved value must be a numeric option id, because Long.valueOf parses it. With no
     * saved value, the first option whose text equals the default action is chosen. It is also
     * written into the answer, so an untouched question is saved with its default. If no option
     * matches, nothing is selected.
     */
    private void initializeOldAnswerIfPresent() {
        if(!question.getAnswer().getAnswerValue().isEmpty()){
            selectedAnswerOptionId = Long.valueOf(question.getAnswer().getAnswerValue());
        }else if(question.getDefaultAction() != null && !question.getDefaultAction().isEmpty()){
            for (AnswerOption answerOption :
                    question.getAnswerOptionList()) {
                if(answerOption.getOptionText().equals(question.getDefaultAction())){
                    selectedAnswerOptionId = answerOption.getOptionId();
                    question.getAnswer().setAnswerValue(selectedAnswerOptionId+"");
                    break;
                }
            }
        }

    }

    private void addTextChangeListener(EditText textView){
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change overwrites the remark with the trimmed text, so leading or
                // trailing spaces are never stored.
                question.getAnswer().setRemarks(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * Reads the market activity for the current project and this activity on every call. Returns
     * true only for question 34019 in questionnaire 7566 when the activity name contains menu,
     * ignoring case.
     */
    private boolean showOutletSKUMappingMenus(){
        MarketActivityModel marketActivityModel = new TblMarketActivityDao().fetchMarketActivity(CurrentUserDetails.getProjectId(), (int) storeActivity.getActivityId());
        return (question.getQuestionId() == 34019L && marketActivityModel.getQuestionnairId() == 7566L && marketActivityModel.getActivityName().toLowerCase().contains("menu"));
    }

    //method for change ui when views the disable
    private void makeDisabledView(View view){
        // Turns off focus and input, then greys the text for EditText, CheckBox and RadioButton;
        // any other view is only disabled.
        view.setFocusable(false);
        view.setEnabled(false);
        if(view instanceof EditText){
            ((EditText) view).setTextColor(Color.DKGRAY);
        }else if(view instanceof CheckBox){
            ((CheckBox) view).setTextColor(Color.DKGRAY);
        }else if(view instanceof RadioButton){
            ((RadioButton) view).setTextColor(Color.DKGRAY);
        }
    }
}
