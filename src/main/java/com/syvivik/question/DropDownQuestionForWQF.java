/*
 * Builds one dropdown question card for a quotation form, adds it to a shared container, and keeps
 * its answer, the stored database answer and some other cards in step. The constructor runs
 * createAnswerUi, which draws the card, loads the earlier answer as a set of option ids, and sets
 * the visibility and mandatory flags of questions 31 to 33 from the stored answer of question 30.
 * Tapping the answer opens a searchable dialog whose adapter is handed selectedAnswerOptionIds. On
 * OK, displaySelectedOptionIdsText shows and stores the chosen text, and for questions 29 and 30 a
 * rounded value from calculateGavValue goes into card 13 and question 38. Other cards are read by
 * fixed container index, which assumes the container holds cards in list order.
 */
package com.syvivik.question;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.adapter.DropDownSearchAdapter;
import com.syvivik.database.dao.geocycle.TblWQFQuotationDao;
import com.syvivik.edge.Gac;
import com.syvivik.model.DropDownSearch;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class DropDownQuestionForWQF {

    final Context mContext;
    private TextView textView;
    private EditText remarks;
    /**
     * The question this card edits; its sequence number selects every special case below, and its
     * answer is parsed as comma-separated option ids on load and written back that way on OK.
     */
    private WQFandQuotationData wqFandQuotationData;
    /**
     * The position of wqFandQuotationData in this list is the index at which the card is inserted
     * into dynamicContainer.
     */
    private List<WQFandQuotationData> wqFandQuotationDataList;
    /**
     * Parent that holds one card per question; other cards are reached by fixed child index, such
     * as 6 to 8 for the dependent questions and 13 for the card showing the GAV.
     */
    LinearLayout dynamicContainer;
    /**
     * Inside the anonymous click listener `this` is the listener, so this field hands the outer
     * instance to the adapter; it is set after createAnswerUi, and it is only read when the dialog
     * opens.
     */
    private DropDownQuestionForWQF dropDownQuestion;

    /**
     * Created at the start of createAnswerUi; every read or write of another question's answer or
     * mandatory flag goes through it by sequence number.
     */
    private TblWQFQuotationDao tblWQFQuotationDao;
    /**
     * Chosen option ids, each an index into the comma-split possible values; null until
     * createAnswerUi loads the old answer, then the same set is passed to every dialog adapter.
     */
    private Set<Long> selectedAnswerOptionIds;

    /**
     * When true the dialog never opens and the stored answer is shown as disabled text; the
     * package-private constructor leaves it false.
     */
    private boolean isViewWQFOnly;

    DropDownQuestionForWQF(Context mContext, LinearLayout dynamicContainer, List<WQFandQuotationData> wqFandQuotationDataList, WQFandQuotationData wqFandQuotationData) {
        this.mContext = mContext;
        this.dynamicContainer = dynamicContainer;
        this.wqFandQuotationDataList = wqFandQuotationDataList;
        this.wqFandQuotationData = wqFandQuotationData;
        createAnswerUi();
        this.dropDownQuestion = this;
    }

    public DropDownQuestionForWQF(Context mContext, LinearLayout dynamicContainer, List<WQFandQuotationData> wqFandQuotationDataList, WQFandQuotationData wqFandQuotationData, boolean isViewWQFOnly) {
        this.mContext = mContext;
        this.dynamicContainer = dynamicContainer;
        this.wqFandQuotationDataList = wqFandQuotationDataList;
        this.wqFandQuotationData = wqFandQuotationData;
        this.isViewWQFOnly = isViewWQFOnly;
        createAnswerUi();
        this.dropDownQuestion = this;
    }

    /**
     * Replaced on every dialog open; the search watcher filters whichever adapter is current.
     */
    private DropDownSearchAdapter dropDownSearchAdapter;
    /**
     * Option texts from the last getOptionModelList call; index i is option id i, which
     * getDisplayText uses to turn ids back into text.
     */
    List<String> items = null;

    private View.OnClickListener mShowDropDownSelectDialog = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // In view-only mode a tap does nothing, so the selection cannot change.
            if(isViewWQFOnly)
            {
                return;
            }
            final Dialog dialogBox = new Dialog(mContext);
            dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogBox.setContentView(R.layout.custom_dialog_drop_down_ques_search);

            EditText searchEditTxt = dialogBox.findViewById(R.id.custom_dialog_drop_down_ques_search_et);
            searchEditTxt.addTextChangedListener(searchEtTextWatcher());

            ListView listView = dialogBox.findViewById(R.id.custom_dialog_drop_down_ques_search_lv);

            // Question 26 is the only multi-select: type 0 marks every saved id, and type 1 marks
            // only the lowest saved index.
            if(wqFandQuotationData.getSequence()==26){

                dropDownSearchAdapter=new DropDownSearchAdapter(mContext, getOptionModelList(0),0, selectedAnswerOptionIds, dropDownQuestion);
                listView.setAdapter(dropDownSearchAdapter);
            }
            else
            {
                dropDownSearchAdapter=new DropDownSearchAdapter(mContext, getOptionModelList(1),1, selectedAnswerOptionIds, dropDownQuestion);
                listView.setAdapter(dropDownSearchAdapter);
            }

            //ok button click
            Button searchDialogOkBtn = dialogBox.findViewById(R.id.custom_dialog_drop_down_ques_search_ok_btn);
            searchDialogOkBtn.setOnClickListener(dialogView -> {
                // Runs before the answer is replaced, so the text and its database copy come from
                // the selection as it stands when OK is pressed.
                displaySelectedOptionIdsText();
                // For questions 29 and 30 the GAV (question 38) is recalculated here.
                if (!selectedAnswerOptionIds.isEmpty()) {
                    // Only a non-empty selection replaces the answer, so OK with nothing chosen
                    // keeps the earlier answer; ids are joined with no spaces, e.g. "0,2", which
                    // getUserSelectedAnswerOptionIds can parse back.
                    wqFandQuotationData.setAnswer(TextUtils.join(",", selectedAnswerOptionIds));
                }
                if((wqFandQuotationData.getSequence()==29 || wqFandQuotationData.getSequence()==30) && dynamicContainer.getChildAt(13) != null){

                    LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(13);
                    double GAVAnswer = calculateGavValue();
                    // Any zero result, including missing inputs, "No Data Available" or a failed
                    // parse, is shown and stored as "-" rather than 0.
                    if (GAVAnswer == 0) {

                        EditText textView1 = (EditText) linearLayout.getChildAt(2);
                        textView1.setText("-");
                        tblWQFQuotationDao.updateAnswer(38, "-");

                    }
                    else{
                        EditText textView1 = (EditText) linearLayout.getChildAt(2);
                        // Rounded to the nearest whole number before display and storage, e.g.
                        // 44.6 becomes 45.
                        String gavValue = ""+ Math.round(GAVAnswer);
                        textView1.setText(gavValue);
                        tblWQFQuotationDao.updateAnswer(38, String.valueOf(Math.round(GAVAnswer)));
                    }
                }

                dialogBox.dismiss();
            });

            //cancel button click
            Button searchDialogCancelBtn = dialogBox.findViewById(R.id.custom_dialog_drop_down_ques_search_cancel_btn);
            searchDialogCancelBtn.setOnClickListener(dialogView -> dialogBox.dismiss());
            dialogBox.show();
            // The window size is set after show(): full width, height fitting the content.
            Window window = dialogBox.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    };

    /**
     * Splits the possible values on commas and trims spaces around each, so "Yes , No" gives id 0
     * "Yes" and id 1 "No"; the split list is also kept in items.
     */
    private List<DropDownSearch> getOptionModelList(int type) {

        List<DropDownSearch> optionModelList = new LinkedList<>();

        items = Arrays.asList(wqFandQuotationData.getPossibleValues().split("\\s*,\\s*"));

        for (int i = 0; i < items.size(); i++) {
            DropDownSearch optionModel = new DropDownSearch();
            optionModel.setOptionText(items.get(i));
            optionModel.setOptionId(i);
            if (type == 0) {
                // The array is rebuilt for each option; entry i is true when id i is in the
                // selection.
                optionModel.setChecked(getCheckedItemsArray(items)[i]);
            } else if (type == 1) {
                // Returns -1 when nothing is saved, so in that case no option is checked.
                int index = getIndexForCheckedItem(items);

                if (i == index) {
                    optionModel.setChecked(true);
                } else {
                    optionModel.setChecked(false);
                }
            }
            optionModelList.add(optionModel);
        }
        return optionModelList;
    }

    /**
     * Returns the smallest selected id that is a valid option index, e.g. {3, 1} with four options
     * gives 1; ids past the end are ignored.
     */
    private int getIndexForCheckedItem(List<String> items) {
        int index = -1;
        if (selectedAnswerOptionIds.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (selectedAnswerOptionIds.contains((long) i)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    private boolean[] getCheckedItemsArray(List<String> items) {
        boolean[] checkedItemsArray = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            checkedItemsArray[i] = selectedAnswerOptionIds.contains((long) i);
        }
        return checkedItemsArray;
    }

    /**
     * Each keystroke passes the full current search text to the adapter's filter; the null check
     * covers text changes before any adapter exists.
     */
    private TextWatcher searchEtTextWatcher() {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                if (dropDownSearchAdapter != null) {
                    dropDownSearchAdapter.filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    /**
     * Builds the card, inserts it in the container, then copies answers into fixed cards and
     * applies the rules that depend on question 30.
     */
    private void createAnswerUi() {

        // Created here because the constructor calls this method before anything else uses the
        // DAO.
        tblWQFQuotationDao = new TblWQFQuotationDao();

        LinearLayout dynamicLayout = new LinearLayout(mContext);
        dynamicLayout.setOrientation(LinearLayout.VERTICAL);

        Drawable background = ContextCompat.getDrawable(mContext, R.drawable.button_background_with_shadow);
        dynamicLayout.setBackground(background);

        // Padding and margins are given in dp and converted to pixels through Gac.
        int padding = Gac.getInstance().convertDptoPixles(16);
        dynamicLayout.setPadding(padding, padding, padding, padding);

        int margin = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams linearLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutLp.setMargins(margin, margin, margin, margin);
        dynamicLayout.setLayoutParams(linearLayoutLp);

        // The question text is added before the answer view, so the answer sits below it in the
        // card.
        QuestionViewForWQF.createQuestionText(mContext, dynamicLayout, wqFandQuotationData);

        textView = new TextView(mContext);
        int answerTextViewPadding = Gac.getInstance().convertDptoPixles(12);
        textView.setPadding(answerTextViewPadding, answerTextViewPadding, answerTextViewPadding, answerTextViewPadding);

        LinearLayout.LayoutParams answerTextViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);

        textView.setLayoutParams(answerTextViewLp);
        textView.setSingleLine(false);

        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_arrow_down), null);

        // Non-editable questions get no click listener, so the dialog can never open for them.
        if (wqFandQuotationData.getIsEditable() == 0) {
            textView.setFocusable(false);
            textView.setEnabled(false);
            textView.setTextColor(Color.LTGRAY);

        } else {
            textView.setOnClickListener(mShowDropDownSelectDialog);

        }
        dynamicLayout.addView(textView);


        // The field starts null, so on construction the old answer is always loaded here, before
        // the placeholder text is chosen.
        if (selectedAnswerOptionIds == null) {
            initializeOldAnswerIfPresent();
        }

        // Hidden, disabled remarks box; text entered into it would replace the question's answer,
        // trimmed, through addTextChangeListener.
        remarks = new EditText(mContext);
        addTextChangeListener(remarks);
        remarks.setLayoutParams(answerTextViewLp);
        remarks.setSingleLine(false);

        remarks.setVisibility(View.GONE);

        remarks.setFocusable(false);
        remarks.setEnabled(false);
        remarks.setTextColor(Color.DKGRAY);
        remarks.requestFocus();

        // Needs selectedAnswerOptionIds set above; with no ids and no stored answer it shows the
        // placeholder.
        displaySelectedOptionIdsText();

        dynamicLayout.addView(remarks);
        // Insertion index equals the question's position in the list, which keeps the fixed
        // indexes used below and in the dialog aligned with the questions.
        dynamicContainer.addView(dynamicLayout, wqFandQuotationDataList.indexOf(wqFandQuotationData));


        // Questions 26, 29 and 30 each copy their answer into the third view of a fixed card (1, 5
        // and 4); an empty answer shows "Select From Dropdown" and a null one leaves the text
        // unchanged.
        if (wqFandQuotationData.getSequence() == 26 && dynamicContainer.getChildAt(1) != null) {
            LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(1);
            TextView textView1 = (TextView) linearLayout.getChildAt(2);
            if(wqFandQuotationData.getAnswer() != null){
                textView1.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
            }
        }

        if (wqFandQuotationData.getSequence() == 30 && dynamicContainer.getChildAt(5) != null) {

            LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(5);
            TextView textView1 = (TextView) linearLayout.getChildAt(2);
            if(wqFandQuotationData.getAnswer() != null){
                textView1.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
            }

        }
        if (wqFandQuotationData.getSequence() == 29 && dynamicContainer.getChildAt(4) != null) {

            LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(4);
            TextView textView1 = (TextView) linearLayout.getChildAt(2);
            if(wqFandQuotationData.getAnswer() != null){
                textView1.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
            }


        }

        // If question 30 is answered "No" or not answered, the dependent questions are hidden and not mandatory
        if (StringUtils.equalsIgnoreCase(tblWQFQuotationDao.getAnswerFromAnotherQs(30), "No") || tblWQFQuotationDao.getAnswerFromAnotherQs(30).equalsIgnoreCase("") ) {
            if (wqFandQuotationData.getSequence() == 31) {
                dynamicLayout.setVisibility(View.GONE);
            }
            if (wqFandQuotationData.getSequence() == 32) {
                dynamicLayout.setVisibility(View.GONE);
            }
            if (wqFandQuotationData.getSequence() == 34 && dynamicContainer.getChildAt(6) != null) {

                LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(6);
                if(wqFandQuotationData.getAnswer() != null){
                    textView.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
                    TextView textView1 = (TextView) linearLayout.getChildAt(1);
                    textView1.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
                }

            }

            updateMandateFieldForDependenetQs(31, 0);
            updateMandateFieldForDependenetQs(32, 0);
            updateMandateFieldForDependenetQs(33, 0);
        }
        // A "Yes" for question 30, in any case, shows cards 31 and 32 and copies their answers
        // into cards 6 and 7.
        if (StringUtils.equalsIgnoreCase(tblWQFQuotationDao.getAnswerFromAnotherQs(30), "Yes")) {
            if (wqFandQuotationData.getSequence() == 31) {
                dynamicLayout.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(6);
                if(linearLayout != null){
                    TextView textView1 = (TextView) linearLayout.getChildAt(2);
                    if(wqFandQuotationData.getAnswer() != null){
                        textView1.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
                    }
                }

            }
            if (wqFandQuotationData.getSequence() == 32) {
                dynamicLayout.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(7);
                if(linearLayout != null){
                    TextView textView1 = (TextView) linearLayout.getChildAt(2);
                    if(wqFandQuotationData.getAnswer() != null){
                        textView1.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
                    }

                }

            }
            // With 30 at "Yes", question 34's answer goes into card 9 instead of card 6.
            if (wqFandQuotationData.getSequence() == 34 && dynamicContainer.getChildAt(9) != null ) {

                LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(9);
                if(wqFandQuotationData.getAnswer() != null){
                    TextView textView1 = (TextView) linearLayout.getChildAt(2);
                    textView1.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
                }

            }

        }


    }

    /**
     * Refreshes the answer view from the selection; with no ids but a stored answer, the existing
     * text is left as it is.
     */
    private void displaySelectedOptionIdsText() {
        if (selectedAnswerOptionIds.size() == 0) {
            if(wqFandQuotationData.getAnswer() == null || wqFandQuotationData.getAnswer().isEmpty()){
                textView.setText(mContext.getString(R.string.select_option_from_drop_down));
            }

        } else {
            textView.setText(getDisplayText());

            // The display text, not the id string, is what goes to the database under this
            // question's sequence.
            tblWQFQuotationDao.updateAnswer(wqFandQuotationData.getSequence(), textView.getText().toString());

            // Any dropdown whose answer reads "Yes" shows rows 6 to 8 and sets the mandatory flags
            // of 31 to 33. Only question 30 answered "No" hides them and clears those flags.
            if (StringUtils.equalsIgnoreCase(textView.getText().toString(), "Yes")) {
                dynamicContainer.getChildAt(6).setVisibility(View.VISIBLE);
                dynamicContainer.getChildAt(7).setVisibility(View.VISIBLE);
                dynamicContainer.getChildAt(8).setVisibility(View.VISIBLE);

                if (wqFandQuotationData.getSequence() == 31 && dynamicContainer.getChildAt(6) != null) {
                    LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(6);
                    textView.setText(mContext.getString(R.string.select_option_from_drop_down));
                    if(wqFandQuotationData.getAnswer() != null){
                        TextView textView1 = (TextView) linearLayout.getChildAt(2);
                        textView1.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
                    }

                }
                if (wqFandQuotationData.getSequence() == 32 && dynamicContainer.getChildAt(7) != null) {
                    LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(7);
                    textView.setText(mContext.getString(R.string.select_option_from_drop_down));

                    if(wqFandQuotationData.getAnswer() != null){
                        TextView textView1 = (TextView) linearLayout.getChildAt(2);
                        textView1.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
                    }

                }
                updateMandateFieldForDependenetQs(31, 1);
                updateMandateFieldForDependenetQs(32, 1);
                updateMandateFieldForDependenetQs(33, 1);
            }
            // Only question 30 can clear what a "Yes" set; this reads the text as it stands after
            // the "Yes" block.
            if (wqFandQuotationData.getSequence() == 30 && StringUtils.equalsIgnoreCase(textView.getText().toString(), "No")) {
                dynamicContainer.getChildAt(6).setVisibility(View.GONE);
                dynamicContainer.getChildAt(7).setVisibility(View.GONE);
                dynamicContainer.getChildAt(8).setVisibility(View.GONE);

                updateMandateFieldForDependenetQs(31, 0);
                updateMandateFieldForDependenetQs(32, 0);
                updateMandateFieldForDependenetQs(33, 0);
                if (wqFandQuotationData.getSequence() == 34 && dynamicContainer.getChildAt(6) != null) {

                    LinearLayout linearLayout = (LinearLayout) dynamicContainer.getChildAt(6);
                    if(wqFandQuotationData.getAnswer() != null){
                        TextView textView1 = (TextView) linearLayout.getChildAt(2);
                        textView1.setText(wqFandQuotationData.getAnswer().isEmpty()?"Select From Dropdown":wqFandQuotationData.getAnswer());
                    }

                }

            }


        }
        // View-only mode overrides everything above with the stored answer and disables the view,
        // when there is an answer to show.
        if (isViewWQFOnly) {

            if(wqFandQuotationData != null){
                if(wqFandQuotationData.getAnswer() != null && !wqFandQuotationData.getAnswer().isEmpty() ){
                    textView.setText(wqFandQuotationData.getAnswer());
                    textView.setEnabled(false);
                }

            }
        }


    }

    /**
     * Callers pass 1 to make a question mandatory and 0 to clear that.
     */
    private void updateMandateFieldForDependenetQs(int questionSequence, int isMandatory) {
        tblWQFQuotationDao.updateMandatoryField(questionSequence, isMandatory);
    }

    /**
     * For 26 the chosen texts are joined with ", " and the trailing separator is cut, e.g. ids 0
     * and 2 over [A, B, C] give "A, C" in the set's iteration order; otherwise the loop keeps the
     * text of the last id it visits.
     */
    private String getDisplayText() {
        String displayedText = "";
        if (wqFandQuotationData.getSequence() == 26) {
            StringBuilder displayedTextSb = new StringBuilder();
            for (Long t : selectedAnswerOptionIds) {
                displayedTextSb.append(items.get(t.intValue())).append(", ");
            }
            displayedText = displayedTextSb.toString();

            return displayedText.substring(0, displayedText.length() - 2);
        } else {
            for (Long t : selectedAnswerOptionIds) {
                displayedText = items.get(t.intValue());
            }
        }
        return displayedText;
    }

    private void initializeOldAnswerIfPresent() {
        selectedAnswerOptionIds = getUserSelectedAnswerOptionIds();
    }

    /**
     * Turns the stored answer into a set of option ids; a null or empty answer gives an empty set.
     */
    private Set<Long> getUserSelectedAnswerOptionIds() {

        if (wqFandQuotationData.getAnswer() != null && !wqFandQuotationData.getAnswer().isEmpty()) {
            try {
                String[] optionIds = wqFandQuotationData.getAnswer().split(",");
                Set<Long> optionIdSet = new HashSet<Long>();
                for (String s : optionIds) {
                    // A space or non-number in any part throws, and the catch drops the whole
                    // answer: "0,2" gives {0, 2}, but "Yes" or "0, 2" gives an empty set.
                    optionIdSet.add(Long.valueOf(s));
                }
                return optionIdSet;
            } catch (Exception e) {
                return new HashSet<Long>();
            }
        } else {
            return new HashSet<Long>();
        }
    }

    /**
     * Every change to the box replaces the question's in-memory answer with the trimmed text.
     */
    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                wqFandQuotationData.setAnswer(charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Computes the GAV from the stored answers of questions 28, 29, 30, 33, 35, 36 and 37; the
     * result is 0 when question 37 reads "No Data Available", in any case.
     */
    public double calculateGavValue()
    {
        double gavValue = 0;

        String availableForBuy = tblWQFQuotationDao.getAnswerFromAnotherQs(37);

        if( availableForBuy.equalsIgnoreCase("No Data Available"))
        {
            return  gavValue;
        }

        String qltyDiscount = tblWQFQuotationDao.getAnswerFromAnotherQs(35);
        String qltyPremium = tblWQFQuotationDao.getAnswerFromAnotherQs(36);
        String sellOffer = tblWQFQuotationDao.getAnswerFromAnotherQs(28);
        double transpCost = 0;

        // The transport cost from question 33 counts only when question 30 is "Yes"; a parse
        // failure is logged and the cost stays 0.
        if(StringUtils.equalsIgnoreCase(tblWQFQuotationDao.getAnswerFromAnotherQs(30),"Yes")){

            try{
                transpCost = Double.parseDouble(tblWQFQuotationDao.getAnswerFromAnotherQs(33));

            }
            catch (Exception transpCostCatch){
                Log.e("WqfTranspCostError", transpCostCatch.getMessage());
            }
        }
        else
        {
            transpCost = 0;
        }

        // If any of 35, 36, 28 or 37 is an empty string, the result stays 0. A non-numeric value
        // past this check also gives 0.
        if(!(StringUtils.equalsIgnoreCase(qltyDiscount,"") || StringUtils.equalsIgnoreCase(qltyPremium,"") || StringUtils.equalsIgnoreCase(sellOffer,"") || StringUtils.equalsIgnoreCase(availableForBuy,"") ))
        {
            try {
            // gsp is the product of the answers to 35 and 36, e.g. 2 × 50 = 100.
            double gsp = Double.parseDouble(qltyDiscount) * Double.parseDouble(qltyPremium);

            if(StringUtils.equalsIgnoreCase(tblWQFQuotationDao.getAnswerFromAnotherQs(29),"Procured"))
            {
                // With sellOffer 30, availableForBuy 20 and transport 5, "Procured" gives 100 − 30
                // − 20 − 5 = 45.
                gavValue = gsp +(-Double.parseDouble(sellOffer)-Double.parseDouble(availableForBuy) - transpCost);
            }

            else if(StringUtils.equalsIgnoreCase(tblWQFQuotationDao.getAnswerFromAnotherQs(29),"Invoiced"))
            {
                // With the same inputs "Invoiced" gives 100 + 30 − 20 − 5 = 105, since the sell
                // offer is added here.
                gavValue = gsp + (Double.parseDouble(sellOffer)-Double.parseDouble(availableForBuy)) - transpCost;
            }
            else
            {
                // Any other answer for question 29, empty included, returns gsp alone, with no
                // transport cost subtracted.
                return gsp;
            }
            } catch (NumberFormatException e) {
                return 0.0;
            }
        }

        return gavValue;
    }

}
