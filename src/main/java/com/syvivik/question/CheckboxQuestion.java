/*
 * Builds one multi-select checkbox question card inside a shared container and keeps the
 * question's answer in sync with the user's ticks. The constructor runs createAnswerUi, which
 * loads the saved comma-separated option ids into selectedAnswerOptionIds, pre-selects options by
 * their config values, inflates a CheckBox for each option it shows, and adds a remarks EditText
 * below them. For four listed question ids with a non-blank state, only options named "Others" or
 * matching a brand name for that state are shown; otherwise every option is shown. Each tick goes
 * through mCheckBoxListener, which rewrites the answer value, toggles the remarks box for "Others"
 * and refreshes dependent questions in the container.
 */
package com.syvivik.question;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.activity.QuestionActivity;
import com.syvivik.database.dao.BrandStateDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CheckboxQuestion {
    private static final String TAG = "CheckboxQuestion";
    final Context mContext;
    LinearLayout dynamicContainer;
    private List<Question> questionList;
    private Question question;
    /**
     * Ids of ticked options. It is null until createAnswerUi loads the saved answer; after that
     * each tick adds or removes an id and the whole set is joined back into the answer value.
     */
    private Set<Long> selectedAnswerOptionIds;
    /**
     * Maps brand id to brand name for the current state. Only the names are compared with option
     * texts, case-insensitively.
     */
    private HashMap<Integer, String> brandList = new HashMap<>();
    private StoreActivityUiModel storeActivity;
    /**
     * state and selectedOption are copied from the hosting QuestionActivity, so mContext must be
     * that activity or the casts in createAnswerUi throw ClassCastException.
     */
    private String selectedOption, projectName, state;
    private EditText remarks;
    private final String ACC_PROJECT = "acc", AMBUJA_PROJECT = "ambuja";
    private boolean optionChange = false;
    /**
     * When true, questionIsNotEditable can disable options of a question whose editable flag is 0.
     * The five-argument constructor leaves it false.
     */
    private boolean isEditedClicked = false;
    /**
     * Builds the UI at once, so the question, its answer, the list and the store activity must
     * already be set up. isEditedClicked stays false.
     */
    CheckboxQuestion(Context context, LinearLayout container, List<Question> questionList, Question question, StoreActivityUiModel storeActivity) {
        this.mContext = context;
        this.dynamicContainer = container;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        createAnswerUi();
    }

    /**
     * Sets isEditedClicked before createAnswerUi because questionIsNotEditable reads it while the
     * checkboxes are built.
     */
    CheckboxQuestion(Context context, LinearLayout container, List<Question> questionList, Question question, StoreActivityUiModel storeActivity, boolean isEditedClicked) {
        this.mContext = context;
        this.dynamicContainer = container;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        this.isEditedClicked = isEditedClicked;
        createAnswerUi();
    }


    /**
     * Builds the card in a fixed order: question text, option checkboxes, remarks box, then
     * insertion into dynamicContainer. The remarks box comes after the options because the option
     * loops decide, through question.setRemark, whether it starts visible.
     */
    private void createAnswerUi() {
        LinearLayout questionLayout = new LinearLayout(mContext);
        questionLayout.setOrientation(LinearLayout.VERTICAL);
        questionLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_background_with_shadow));

        int btnPaddingAllSide = Gac.getInstance().convertDptoPixles(16);
        questionLayout.setPadding(btnPaddingAllSide, btnPaddingAllSide, btnPaddingAllSide, btnPaddingAllSide);

        int btnMargin = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(btnMargin, btnMargin, btnMargin, btnMargin);
        questionLayout.setLayoutParams(btnParams);

        LinearLayout answerView = new LinearLayout(mContext);
        answerView.setOrientation(LinearLayout.VERTICAL);

        QuestionView.createQuestionText(mContext, questionLayout, question);
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        // The project checks below call toLowerCase on this name, so they need a non-null value.
        projectName =tblProjectsDao.fetchProjectNameByProjectId((int) question.getProjectId());
        state =((QuestionActivity)mContext).stateName;
        selectedOption =((QuestionActivity)mContext).selectedOption;
        // On a build started from a constructor the set is still null, so the saved answer is
        // loaded here before any pre-selection adds to it.
        if (selectedAnswerOptionIds == null)
            initializeOldAnswerIfPresent();
        // The remark box starts hidden when nothing is selected. A checked "Others" option then
        // shows it.
        if(selectedAnswerOptionIds ==null || selectedAnswerOptionIds.size()==0){
            question.setRemark(false);
        }
        // Selling-brand questions with a known state: only "Others" and the state's brands are shown
        if ((question.getQuestionId() == 9536 || question.getQuestionId() == 9609 || question.getQuestionId() == 9733 || question.getQuestionId() == 9762)
                && state != null && state.trim().length() != 0) {
            if (((state != null) || (state.trim().length() != 0))) {
                // Replaces the empty map the field starts with by the brands for this state.
                brandList = new BrandStateDao().fetchBrands(state);
            }
            // For the two listed project, questionnaire and activity combinations, brand
            // pre-selection is skipped when selectedOption equals either of the two listed values.
            // In every other case, brand options are pre-selected.
            if (((question.getProjectId() == 2L) && (projectName.toLowerCase().contains(ACC_PROJECT)) && (question.getQuestionnaireId() == 139) && (storeActivity.getActivityId() == 138)) ||
                    ((question.getProjectId() == 4L) && (projectName.toLowerCase().contains(AMBUJA_PROJECT)) && (question.getQuestionnaireId() == 145) && (storeActivity.getActivityId() == 144))) {
                if (!(selectedOption.equals("42887")) && !(selectedOption.equals("43845")))
                    initialCheckForSellingBrands(brandList);
            } else
                initialCheckForSellingBrands(brandList);
            // Walks the options in list order, so the checkboxes appear in option order and not in
            // brand-map order.
            for (final AnswerOption option : question.getAnswerOptionList()){
                if (option.getOptionText().equalsIgnoreCase("Others")) {
                    CheckBox answerOptionCb = (CheckBox) View.inflate(mContext, R.layout.checkbox_question_layout, null);
                    answerOptionCb.setTag(option);

                    int optionMargin = Gac.getInstance().convertDptoPixles(4);
                    LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    optionParams.setMargins(optionMargin, optionMargin, optionMargin, optionMargin);
                    answerOptionCb.setLayoutParams(optionParams);

                    answerOptionCb.setBackground(ContextCompat.getDrawable(mContext, R.drawable.checkbox_drawable));
                    answerOptionCb.setText(option.getOptionText());

                    int optionPadding = Gac.getInstance().convertDptoPixles(12);
                    answerOptionCb.setPadding(optionPadding, optionPadding, optionPadding, optionPadding);

                    if (selectedAnswerOptionIds.contains(option.getOptionId())) {
                        answerOptionCb.setChecked(true);
                        question.setRemark(option.getOptionText().equals("Others"));
                    }

                    // Enabling rules in order: store activity status 1 or a read-only flag of 1
                    // disables the box. Otherwise either of the two selectedOption values enables
                    // it with the listener, config 2 disables it without a listener, and any other
                    // config enables it. questionIsNotEditable can still disable it afterwards.
                    if(storeActivity.getStoreActivityStatus() == 1 || question.getReadOnly()==1) {
                        makeDisabledView(answerOptionCb);
                    } else {
                        if (selectedOption.equals("42887")|| selectedOption.equals("43845")) {
                            answerOptionCb.setEnabled(true);
                            answerOptionCb.setOnCheckedChangeListener(mCheckBoxListener);
                        } else if (option.getOptionConfig() == 2) {
                            if (((question.getProjectId() == 2L) && (projectName.toLowerCase().contains(ACC_PROJECT)) && (question.getQuestionnaireId() == 139) && (storeActivity.getActivityId() == 138)) ||
                                    ((question.getProjectId() == 4L) && (projectName.toLowerCase().contains(AMBUJA_PROJECT)) && (question.getQuestionnaireId() == 145) && (storeActivity.getActivityId() == 144))) {
                                answerOptionCb.setEnabled(false);

                            } else
                                answerOptionCb.setEnabled(false);

                        } else {
                            answerOptionCb.setEnabled(true);
                            answerOptionCb.setOnCheckedChangeListener(mCheckBoxListener);
                        }
                    }
                    if(questionIsNotEditable()) {
                        makeDisabledView(answerOptionCb);
                    }

                    answerView.addView(answerOptionCb);
                }

                if (brandList != null && brandList.size() > 0){
                    for (Integer key : brandList.keySet()) {
                        int optId = key;

                        // The break after the first matching name means this loop adds at most one
                        // checkbox for each option.
                        if (option.getOptionText().equalsIgnoreCase(brandList.get(key))) {
                            CheckBox answerOptionCb = (CheckBox) View.inflate(mContext, R.layout.checkbox_question_layout, null);
                            answerOptionCb.setTag(option);

                            int optionMargin = Gac.getInstance().convertDptoPixles(4);
                            LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            optionParams.setMargins(optionMargin, optionMargin, optionMargin, optionMargin);
                            answerOptionCb.setLayoutParams(optionParams);

                            answerOptionCb.setBackground(ContextCompat.getDrawable(mContext, R.drawable.checkbox_drawable));
                            answerOptionCb.setText(option.getOptionText());

                            int optionPadding = Gac.getInstance().convertDptoPixles(12);
                            answerOptionCb.setPadding(optionPadding, optionPadding, optionPadding, optionPadding);

                            if (selectedAnswerOptionIds.contains(option.getOptionId())) {
                                answerOptionCb.setChecked(true);

                                if (option.getOptionText().equals("Others"))
                                    question.setRemark(true);
                            }

                            if (storeActivity.getStoreActivityStatus() == 1 || question.getReadOnly() == 1) {
                                makeDisabledView(answerOptionCb);
                            } else {
                                if (selectedOption.equals("42887") || selectedOption.equals("43845")) {
                                    answerOptionCb.setEnabled(true);
                                    answerOptionCb.setOnCheckedChangeListener(mCheckBoxListener);
                                } else if (option.getOptionConfig() == 2) {

                                    if (((question.getProjectId() == 2L) && (projectName.toLowerCase().contains(ACC_PROJECT)) && (question.getQuestionnaireId() == 139) && (storeActivity.getActivityId() == 138)) ||
                                            ((question.getProjectId() == 4L) && (projectName.toLowerCase().contains(AMBUJA_PROJECT)) && (question.getQuestionnaireId() == 145) && (storeActivity.getActivityId() == 144))) {
                                        answerOptionCb.setEnabled(false);

                                    } else
                                        answerOptionCb.setEnabled(false);


                                } else {
                                    answerOptionCb.setEnabled(true);
                                    answerOptionCb.setOnCheckedChangeListener(mCheckBoxListener);
                                }
                            }
                            if (questionIsNotEditable()) {
                                makeDisabledView(answerOptionCb);
                            }

                            answerView.addView(answerOptionCb);
                            break;
                        }
                    }
                }
            }

        }else {
            // This branch is reached when the question is not one of the four ids or the state is
            // blank. Options are rendered in both cases.
            {
                // Default path. initialCheck pre-selects options only when no saved answer exists.
                // The remark flag is cleared before the loop, which sets it again if a checked
                // "Others" option is found.
                initialCheck();
                question.setRemark(false);
                for (final AnswerOption option : question.getAnswerOptionList()) {

                    CheckBox answerOptionCb = (CheckBox) View.inflate(mContext, R.layout.checkbox_question_layout, null);
                    answerOptionCb.setTag(option);

                    int optionMargin = Gac.getInstance().convertDptoPixles(4);
                    LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    optionParams.setMargins(optionMargin, optionMargin, optionMargin, optionMargin);
                    answerOptionCb.setLayoutParams(optionParams);

                    answerOptionCb.setBackground(ContextCompat.getDrawable(mContext, R.drawable.checkbox_drawable));
                    answerOptionCb.setText(option.getOptionText());

                    int optionPadding = Gac.getInstance().convertDptoPixles(12);
                    answerOptionCb.setPadding(optionPadding, optionPadding, optionPadding, optionPadding);

                    if (selectedAnswerOptionIds.contains(option.getOptionId())){
                        answerOptionCb.setChecked(true);
                        if (option.getOptionText().equals("Others"))
                            question.setRemark(true);
                    }
                    if (storeActivity.getStoreActivityStatus() == 1 || question.getReadOnly() == 1) {
                        makeDisabledView(answerOptionCb);
                    } else {
                        // Config 2 options get no listener, so a pre-selection made by
                        // initialCheck can't be undone by tapping.
                        if (option.getOptionConfig() == 2) {
                            answerOptionCb.setEnabled(false);

                        } else {
                            answerOptionCb.setEnabled(true);
                            answerOptionCb.setOnCheckedChangeListener(mCheckBoxListener);
                        }
                    }
                    if (questionIsNotEditable()) {
                        makeDisabledView(answerOptionCb);
                    }

                    answerView.addView(answerOptionCb);

                }
            }
        }


        int questionPadding = Gac.getInstance().convertDptoPixles(12);
        answerView.setPadding(questionPadding, questionPadding, questionPadding, questionPadding);
        questionLayout.addView(answerView);

        // The listener is attached before setText, so loading the saved remark below also writes
        // it back, trimmed, into the answer through onTextChanged.
        remarks = new EditText(mContext);
        addTextChangeListener(remarks);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        remarks.setLayoutParams(editParams);
        remarks.setSingleLine(false);
        // Remarks are editable only when the store activity status and the read-only flag are both
        // 0. Any other value disables the field and greys it.
        if(storeActivity.getStoreActivityStatus() == 0 && question.getReadOnly() == 0) {
            remarks.setFocusable(true);
        }else {
            remarks.setFocusable(false);
            remarks.setEnabled(false);
            remarks.setTextColor(Color.DKGRAY);
        }
        remarks.requestFocus();
        remarks.setHint(mContext.getString(R.string.comment));
        // Visibility follows question.isRemark, which the option loops above set when they find a
        // checked "Others" option.
        toggleRemarkView();
        remarks.setText(question.getAnswer().getRemarks());
        questionLayout.addView(remarks);

        // Inserts the card at the question's position in questionList. That index must not exceed
        // the container's current child count; -1, for an absent question, makes addView append.
        dynamicContainer.addView(questionLayout, questionList.indexOf(question));
    }
    /**
     * GONE removes the remarks box from the layout instead of leaving an empty gap.
     */
    private void toggleRemarkView() {
        if (question.isRemark()) {
            remarks.setVisibility(View.VISIBLE);
        } else {
            remarks.setVisibility(View.GONE);
        }
    }
    /**
     * Listeners are attached only after setChecked, so building the UI does not fire this. Each
     * change joins the whole set back into the answer. For example, ticking 12 and then 15 gives
     * "12,15" or "15,12", because HashSet order is unspecified.
     */
    private CompoundButton.OnCheckedChangeListener mCheckBoxListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                selectedAnswerOptionIds.add(((AnswerOption) buttonView.getTag()).getOptionId());
            } else {
                selectedAnswerOptionIds.remove(((AnswerOption) buttonView.getTag()).getOptionId());
            }
            question.getAnswer().setAnswerValue(TextUtils.join(",", selectedAnswerOptionIds));
            if (((AnswerOption) buttonView.getTag()).getOptionText().equals("Others")){
                question.setRemark(isChecked);
            }
            toggleRemarkView();
            // Runs after the answer value is rewritten and the remarks box toggled, on every tick
            // in either direction.
            QuestionView.showSelectedDependentViews(question, questionList, dynamicContainer);
            QuestionView.showSelectedDependentSeq(mContext, questionList, dynamicContainer);
        }
    };

    private void initializeOldAnswerIfPresent() {
        selectedAnswerOptionIds = getUserSelectedAnswerOptionIds();
    }
    /**
     * Parses the saved answer. For example, "12,15" gives {12, 15}. "12,x", or "12, 15" because
     * Long.valueOf rejects the space, falls into the catch and yields an empty set, which drops
     * every saved id. A null answer or an empty value also gives an empty set; a non-null answer
     * must have a non-null value.
     */
    private Set<Long> getUserSelectedAnswerOptionIds() {
        if (question.getAnswer() == null || question.getAnswer().getAnswerValue().isEmpty()) return new HashSet<>();
        try {
            String[] array = question.getAnswer().getAnswerValue().split(",");
            Set<Long> hashSet = new HashSet<>();
            for (String anArray : array) {
                hashSet.add(Long.valueOf(anArray));
            }

            return hashSet;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Each text change overwrites the answer's remarks with the trimmed text, so the model holds
     * the latest content without a separate save step.
     */
    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                question.getAnswer().setRemarks(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Only when nothing was saved does this pre-select every option whose config is 1 or 2. The
     * answer value is then rewritten from the set in every case, so a saved answer is written back
     * in HashSet order.
     */
    private void initialCheck() {
        if (selectedAnswerOptionIds.isEmpty()) {
            for (AnswerOption option : question.getAnswerOptionList()) {
                if (option.getOptionConfig() == 1) {
                    selectedAnswerOptionIds.add(option.getOptionId());
                }
                if (option.getOptionConfig() == 2) {
                    selectedAnswerOptionIds.add(option.getOptionId());
                }
            }
        }
        question.getAnswer().setAnswerValue(TextUtils.join(",", selectedAnswerOptionIds));
    }

    /**
     * Adds each option whose text matches a brand name in mapData and whose config is 1 or 2, and
     * never removes any. Unlike initialCheck it runs even when a saved answer exists. For example,
     * saved {12} and a matching config-1 option 15 give {12, 15}.
     */
    private void initialCheckForSellingBrands(HashMap<Integer, String> mapData) {
        for (AnswerOption option : question.getAnswerOptionList()) {
                for (Integer key : mapData.keySet()) {
                    int optId = key;

                    if (option.getOptionText().equalsIgnoreCase(mapData.get(key))) {
                        if (option.getOptionConfig() == 1) {
                            if (!selectedAnswerOptionIds.contains(option.getOptionId()))
                                selectedAnswerOptionIds.add(option.getOptionId());
                        }
                        if (option.getOptionConfig() == 2) {
                            if (!selectedAnswerOptionIds.contains(option.getOptionId()))
                                selectedAnswerOptionIds.add(option.getOptionId());
                        }
                        break;
                    }
                }
        }

        question.getAnswer().setAnswerValue(TextUtils.join(",", selectedAnswerOptionIds));
    }

    /**
     * Blocks input and focus and greys the text. It is used for status 1 or read-only questions,
     * for questionIsNotEditable, and for the "Others" box in the brand branch.
     */
    private void makeDisabledView(View view) {
        view.setEnabled(false);
        view.setFocusable(false);
        view.setClickable(false);
        if (view instanceof CheckBox)
            ((CheckBox)view).setTextColor(Color.DKGRAY);
    }

    /**
     * True only when the build was made with isEditedClicked set and the question's editable flag
     * is 0.
     */
    private boolean questionIsNotEditable() {
        return isEditedClicked && question.getIsEditableFlag()==0;
    }

}
