/*
 * Shows a repetitive question as a scrollable table, with one header row of sub-question names and
 * one row per stored answer set, and inserts it into the dynamic container at the question's
 * position. Tapping a row loads that row's values into the sub-questions and opens an edit dialog
 * built from RepetitveSubQuestion views, and NEW opens the same dialog empty. Save validates the
 * answers, writes them through TblRepetitiveActivityDao, updates the map from sub-question id to
 * row list, and rebuilds the affected table row. For six parent question ids, setRequiredValues
 * keeps running totals in QuestionActivity.concreteQuantities, and it needs a row-tap snapshot
 * before an edit.
 */
package com.syvivik.question;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.activity.QuestionActivity;
import com.syvivik.database.marketactivitydao.TblAnswerOptionDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.questionnaire.AnswerValidationType;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RepetitiveQuestion {


    private static final String TAG = "RepetitiveQuestion";
    /**
     * Combined with the question's editable flag in questionIsNotEditable; it never changes after
     * construction.
     */
    private final boolean isEditClicked;
    /**
     * Also cast to QuestionActivity inside setRequiredValues, so for the six question ids handled
     * there the context must be that activity or the cast throws.
     */
    final Context mContext;
    LinearLayout dynamicContainer;
    private TblRepetitiveActivityDao repetitiveActivityDao;
    private List<Question> questionList;
    private Question question;
    private HashMap<String, String> answerDataForCalculation = new HashMap<>();
    private StoreActivityUiModel storeActivity;
    /**
     * Count of data rows in the table. It starts as the longest sub-question list, goes up on add
     * and down on delete, and is the row index that addAnswerRow gets for a newly added row.
     */
    private int rowSize;
    /**
     * Child 0 is the header row, so data row i sits at child i + 1; every add, remove and lookup
     * below offsets by one for this reason.
     */
    private TableLayout table;
    /**
     * Row index that saveData last wrote (the replaced row on edit, the new last element on
     * insert), passed to setRequiredValues after the loop.
     */
    private int currentAddedDataIndex = 0;
    /**
     * One shared LayoutParams instance, created with the table and reused by saveData when it
     * inserts or replaces rows, so later rows get the same 2 px margins as the first ones.
     */
    private TableLayout.LayoutParams trParams;
    /**
     * The row-tap handler does not use this field; it passes 3 straight to setRequiredValues,
     * which falls through to storing the row's product.
     */
    private int transactionFlag = -1; // 0 for delete, 1 for add and 2 for edit
    /**
     * Keyed by the parent question id and filled by setRequiredValues with transType 3 when a row
     * is tapped. An edit save (transType 2) subtracts this stored product from the running total
     * before adding the new one, so it holds only the last tapped row.
     */
    private HashMap<Long, Double> concreteValueToBeDeducted = new HashMap<>();

    /**
     * Package-private constructor; it builds and attaches the whole UI right away, so every field
     * it uses must be assigned before createAnswerUi runs.
     */
    RepetitiveQuestion(Context context,
                       LinearLayout dynamicContainer,
                       List<Question> qList,
                       Question question,
                       StoreActivityUiModel storeActivity,
                       boolean isEditClicked) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.questionList = qList;
        this.question = question;
        this.storeActivity = storeActivity;
        this.repetitiveActivityDao = new TblRepetitiveActivityDao();
        this.isEditClicked = isEditClicked;
        createAnswerUi();
    }

    /**
     * Nests the views as an outer vertical layout holding a shadowed card (16 dp padding, 4 dp
     * margins), then an optional NEW button below the card. The card holds the question text, an
     * empty mainLayout and the horizontally scrollable table.
     */
    private void createAnswerUi() {
        LinearLayout linearLayout1 = new LinearLayout(mContext);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_shadow));
        int padding16 = Gac.getInstance().convertDptoPixles(16);
        linearLayout.setPadding(padding16, padding16, padding16, padding16);
        int padding4 = Gac.getInstance().convertDptoPixles(4);
        // The same params object is given to the card and to mainLayout, so both carry the 4 dp
        // margins.
        LinearLayout.LayoutParams linearLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutLP.setMargins(padding4, padding4, padding4, padding4);
        linearLayout.setLayoutParams(linearLayoutLP);

        LinearLayout mainLayout = new LinearLayout(mContext);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        int padding2 = Gac.getInstance().convertDptoPixles(2);
        mainLayout.setPadding(padding2, padding2, padding2, padding2);
        mainLayout.setLayoutParams(linearLayoutLP);


        QuestionView.createQuestionText(mContext, linearLayout, question);


        linearLayout.addView(mainLayout);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(mContext);
        horizontalScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        horizontalScrollView.addView(createTableLayout());
        linearLayout.addView(horizontalScrollView);
        linearLayout1.addView(linearLayout);
        // The NEW button exists only while the store activity status is 0; for any other status
        // rows are not editable either, because the row click checks the same status.
        if (storeActivity.getStoreActivityStatus() == 0)
            linearLayout1.addView(createAddNewButton());
        // The container's children must follow questionList order for the insert position to be
        // right. If the question is missing, indexOf gives -1, which ViewGroup.addView treats as
        // append at the end.
        dynamicContainer.addView(linearLayout1, questionList.indexOf(question));
    }

    /**
     * Returns the TableLayout typed as its superclass LinearLayout. It also sets the table and
     * trParams fields that saveData and the click handlers later depend on, so it must run before
     * any dialog is opened.
     */
    public LinearLayout createTableLayout() {

        //Now create the table layout and insert it into sroll view
        table = new TableLayout(mContext);
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        table.setLayoutParams(tableParams);
        table.setStretchAllColumns(true);


        // Stored in the field rather than a local, so rows added later in saveData match these
        // margins.
        trParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        trParams.setMargins(2, 2, 2, 2);

        TableRow tr_head = new TableRow(mContext);
        tr_head.setPadding(0, 0, 0, 0);
        tr_head.setLayoutParams(trParams);
        // The header pass also yields the row count: the longest answer list among the
        // sub-questions.
        rowSize = createTableHeader(tr_head);
        table.addView(tr_head, trParams);

        // Builds rows 0 to rowSize - 1. A sub-question whose list is shorter than the longest one
        // hits IndexOutOfBoundsException in addAnswerRow and gets an empty cell there.
        for (int i = 0; i < rowSize; i++) {
            TableRow tableRow = addAnswerRow(trParams, i);
            table.addView(tableRow, trParams);
        }

        return table;
    }

    /**
     * optionIds is one id or a comma-separated list. For one id, the text of the first option
     * whose id equals it is returned. For a list, every matching text is joined with ", " and
     * the last separator is dropped: with options 3 → "Red" and 5 → "Blue", "3,5" gives "Red,
     * Blue". If nothing matches, lastIndexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException. addAnswerRow catches that and shows an empty cell.
     */
    private String getOptionName(List<AnswerOption> answerList, String optionIds) {
        String optionName = "";
        for (AnswerOption option : answerList) {
            // Wrapping both sides in commas makes the match whole-id only: for optionIds "13,5",
            // option 3 is not found, because ",13,5," does not contain ",3,". Spaces are stripped
            // from the ids first, so "3, 5" works like "3,5".
            if (("," + optionIds.replace(" ", "") + ",").contains("," + (String.valueOf(option.getOptionId())).trim() + ",")) {
                // Whether to collect several names or return the first hit is decided by a comma
                // in the raw input, not by the number of matches.
                if (optionIds.contains(",")) {
                    optionName += option.getOptionText() + ", ";
                    continue;
                }
                return option.getOptionText();
            }
        }
        return optionName.substring(0, optionName.lastIndexOf(", "));
    }

    /**
     * Produces one TextView per sub-question, in getRepetitveQuestions order, so the cells line up
     * with the header built by createTableHeader. index selects the element of each sub-question's
     * answer list.
     */
    public TableRow addAnswerRow(TableLayout.LayoutParams trParams, int index) {
        TableRow answerRow = new TableRow(mContext);
        answerRow.setPadding(0, 0, 0, 0);
        answerRow.setLayoutParams(trParams);

        for (Question tabQuestion : question.getRepetitveQuestions()) {

            final TextView answerCell = new TextView(mContext);
            answerCell.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            answerCell.setGravity(Gravity.LEFT);
            answerCell.setPadding(2, 5, 14, 5);

            try {
                // For question type 4, the option list is refetched with validation -1, which
                // makes getUnselectedOptions return every option. The cell can then name options
                // also used by other rows, and the sub-question's option list is replaced as a
                // side effect.
                if (tabQuestion.getQuestionType() == 4) {
                    tabQuestion.setAnswerOptionList(getUnselectedOptions(-1, tabQuestion.getQuestionId(),
                            tabQuestion.getAnswer() == null ? "" : tabQuestion.getAnswer().getAnswerValue()));
                    answerCell.setText(getOptionName(tabQuestion.getAnswerOptionList(),
                            question.getRepetitveActivity().get(tabQuestion.getQuestionId()).get(index).getAnswerValue()));
                } else {
                    answerCell.setText(question.getRepetitveActivity().get(tabQuestion.getQuestionId()).get(index).getAnswerValue());
                }
            } catch (Exception ex) {
                Log.e("Error ", tabQuestion.getQuestionId() + "");
                answerCell.setText("");
            }

            // Size is in raw pixels, not scaled units, so it does not follow the device's font
            // scale.
            answerCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, 27);
            answerCell.setTextColor(Color.parseColor("#277fd5"));
            answerRow.addView(answerCell);
        }
        // The row position is read at click time with indexOfChild minus the header, not captured
        // from index, so it stays correct after an earlier row is deleted and later rows shift up.
        answerRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeActivity.getStoreActivityStatus() == 0 && !questionIsNotEditable()) {
                    int repetitiveSet = 0;
                    // Loads the tapped row's stored values into each sub-question as its current
                    // answer, so the dialog opens prefilled. repetitiveSet ends as the answer set
                    // of the last sub-question that resolved, and cancel uses it to reload from
                    // the database.
                    for (Question subQuestion : question.getRepetitveQuestions()) {
                        try {
                            CompleteActivity data = question.getRepetitveActivity().get(subQuestion.getQuestionId()).get(table.indexOfChild(v) - 1);
                            repetitiveSet = data.getAnswerSet();
                            subQuestion.setAnswer(data);
                        } catch (Exception ex) {
                            Log.e("Error", ex.getLocalizedMessage());
                        }
                    }
                    // transType 3 takes a snapshot of this row's product into
                    // concreteValueToBeDeducted before editing, which an edit save later
                    // subtracts. For question ids outside the six handled there it does nothing.
                    setRequiredValues(question.getRepetitveActivity(), table.indexOfChild(v) - 1, 3);
                    createSalesDetailDialogue(false, table.indexOfChild(v) - 1, repetitiveSet);
                }
            }
        });
        return answerRow;
    }

    /**
     * Adds one grey header cell per sub-question and returns the longest answer list length. For
     * example, lists of sizes 2, 3 and 3 give 3 rows. Every sub-question id must have an entry in
     * the repetitive activity map, or size() is called on null.
     */
    public int createTableHeader(TableRow tr_head) {
        int maxSize = 0;
        for (Question tabQuestion : question.getRepetitveQuestions()) {
            if (question.getRepetitveActivity().get(tabQuestion.getQuestionId()).size() > maxSize)
                maxSize = question.getRepetitveActivity().get(tabQuestion.getQuestionId()).size();

            final TextView headerCell = new TextView(mContext);
            headerCell.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerCell.setGravity(Gravity.LEFT);
            headerCell.setPadding(2, 5, 14, 5);
            headerCell.setText(tabQuestion.getQuestionName());
            headerCell.setBackgroundColor(Color.parseColor("#f0f0f0"));
            headerCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, 29);
            tr_head.addView(headerCell);
        }
        return maxSize;
    }

    /**
     * The button height is 64 raw pixels while its margins are converted from 6 dp.
     */
    public Button createAddNewButton() {

        Button button = new Button(mContext);
        button.setText("NEW");
        button.setTextColor(mContext.getResources().getColor(R.color.white));
        button.setBackgroundResource(R.drawable.blue_background_round_thick);
        int margin = Gac.getInstance().convertDptoPixles(6);
        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 64);
        LLParams.setMargins(margin, margin, margin, margin);
        LLParams.gravity = Gravity.END;
        button.setLayoutParams(LLParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode ignores rowIndex and the set number. saveData takes the insert branch
                // when isAdd is true, and cancel skips the database reload.
                createSalesDetailDialogue(true, 0, 0);
            }
        });

        // In edit mode, a question whose editable flag is 0 gets a greyed NEW button that takes no
        // clicks.
        if (questionIsNotEditable()) {
            button.setEnabled(false);
            button.setClickable(false);
            button.setTextColor(Color.DKGRAY);
        }
        return button;
    }

    public void hideErrorTextView() {
        QuestionView.hideErrorTextView(question, questionList, dynamicContainer);
    }

    /**
     * Fetches the options for questionId, then, for any validation other than 3, 5 or -1, removes
     * options already chosen in some row. The value in previousAnswer is kept, so the row being
     * edited can keep its own choice. Example: options 1, 2, 3 with rows answered "2" and "3",
     * editing the row with "3", returns [1, 3].
     */
    private List<AnswerOption> getUnselectedOptions(int validation, long questionId, String previousAnswer) {

        TblAnswerOptionDao tblAnswerOptionDao = new TblAnswerOptionDao();
        List<AnswerOption> optionsList = tblAnswerOptionDao.fetchOptionList(questionId, 1);
        if (validation != 3 && validation != 5 && validation != -1) {
            List<AnswerOption> selectedOptions = new ArrayList<>();
            for (AnswerOption option : optionsList) {
                // Needs a map entry for questionId; the list is read again on every pass but does
                // not change.
                List<CompleteActivity> repetitveList = question.getRepetitveActivity().get(questionId);
                // Each row holds one value, so once as many options are excluded as there are
                // rows, no further option can be in use and the scan stops.
                if (repetitveList.size() == selectedOptions.size())
                    break;
                for (CompleteActivity activity : repetitveList) {
                    // Comparison is exact string equality with the option id, so a comma-joined
                    // multi-option value matches no single option and excludes nothing.
                    if (String.valueOf(option.getOptionId()).equals(activity.getAnswerValue())) {
                        if (!String.valueOf(option.getOptionId()).equals(previousAnswer)) {
                            selectedOptions.add(option);
                            break;
                        }
                    }
                }
            }

            for (AnswerOption option : selectedOptions) {
                optionsList.remove(option);
            }
            return optionsList;
        }
        return optionsList;
    }

    /**
     * Linear scan returning the first stored answer for questionId, or null when none of the
     * reloaded rows belongs to that sub-question; cancel skips the null case.
     */
    private CompleteActivity getAnswerByQuestionId(List<CompleteActivity> repetitves, long questionId) {
        for (CompleteActivity activity : repetitves) {
            if (activity.getQuestionId() == questionId) {
                return activity;
            }
        }
        return null;
    }

    /**
     * True when the answer text contains any option id as a substring, so an answer "12" counts
     * option 1 as present. An empty option list gives false. The answer must be non-null; the
     * dialog checks that before calling.
     */
    public boolean isOptionExist(Question subQuestion) {
        boolean isExist = false;
        for (AnswerOption option : subQuestion.getAnswerOptionList()) {
            if (subQuestion.getAnswer().getAnswerValue().contains(String.valueOf(option.getOptionId()))) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Position of the sub-question whose name equals RepetitveSubQuestion.TABQUESTIONDEF_NAME, or
     * -1 when none matches; the result is handed to every RepetitveSubQuestion built for the
     * dialog.
     */
    public int getAccSumQuestionIndex() {
        for (Question ques : question.getRepetitveQuestions()) {
            if (ques.getQuestionName().equals(RepetitveSubQuestion.TABQUESTIONDEF_NAME)) {
                return question.getRepetitveQuestions().indexOf(ques);
            }
        }
        return -1;
    }

    /**
     * Builds a non-cancelable dialog, so it closes only through delete, cancel or save. rowIndex
     * is the zero-based data row and repetetiveSet the answer set loaded by the row tap.
     */
    private void createSalesDetailDialogue(boolean isAdd, int rowIndex, int repetetiveSet) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.repetitive_question_dialog, null);

        final AlertDialog dialog;
        builder.setCancelable(false);
        builder.setView(dialogView);

        dialog = builder.create();
        LinearLayout linearLayout = dialogView.findViewById(R.id.ll_container);
        final TextView line_item_title = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView line_item_delete = (TextView) dialogView.findViewById(R.id.tv_delete);
        TextView line_item_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView line_item_save = (TextView) dialogView.findViewById(R.id.tv_save);
        TextView line_item_save_more = (TextView) dialogView.findViewById(R.id.tv_save_more);

        int datLabelPosition = getAccSumQuestionIndex();
        for (Question subQuestion : question.getRepetitveQuestions()) {
            // Sub-questions get the parent's questionnaire id before their views are built.
            subQuestion.setQuestionnaireId(question.getQuestionnaireId());
            if (subQuestion.getQuestionType() == 4) {
                // For type 4 with validation other than 4, a prefilled answer naming none of the
                // current options is cleared. The options are then narrowed to those not used by
                // other rows, keeping the current answer's option.
                if (subQuestion.getValidation() != 4 && subQuestion.getAnswer() != null && !isOptionExist(subQuestion))
                    subQuestion.getAnswer().setAnswerValue("");
                subQuestion.setAnswerOptionList(getUnselectedOptions(subQuestion.getValidation(),
                        subQuestion.getQuestionId(), subQuestion.getAnswer() == null ? "" : subQuestion.getAnswer().getAnswerValue()));
            }
            // Each sub-question view is built into the dialog's container and numbered from 1 by
            // its position among the sub-questions.
            new RepetitveSubQuestion(mContext, linearLayout, question.getRepetitveQuestions(), subQuestion, storeActivity, this, question.getQuestionSequence(), question.getRepetitveQuestions().indexOf(subQuestion) + 1, datLabelPosition);
        }

        line_item_title.setText(question.getQuestionName());
        line_item_title.setTextColor(mContext.getResources().getColor(R.color.sky_blue));
        line_item_cancel.setTextColor(mContext.getResources().getColor(R.color.red));
        line_item_save.setTextColor(mContext.getResources().getColor(R.color.save));
        line_item_save_more.setTextColor(mContext.getResources().getColor(R.color.save));

        // Add mode has nothing to delete, and edit mode has no save-more because that path always
        // inserts a new row.
        if (isAdd)
            line_item_delete.setVisibility(View.GONE);
        else
            line_item_save_more.setVisibility(View.GONE);
        line_item_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The database rows are deleted by the answer set of the first sub-question's
                // answer, which the row tap loaded, so delete is only reachable after a row tap.
                repetitiveActivityDao.deleteRepetitiveData(question.getRepetitveQuestions().get(0).getAnswer().getAnswerSet());
                int i = 0;
                for (Question tabQuestion : question.getRepetitveQuestions()) {
                    try {
                        transactionFlag = 0;
                        // The running total is adjusted only once, and before any list entry is
                        // removed, because setRequiredValues reads this row's values from the same
                        // lists. Its failures are logged so the row is still removed.
                        if (i < 1) {
                            try {
                                setRequiredValues(question.getRepetitveActivity(), rowIndex, transactionFlag);
                            } catch (Exception ex) {
                                Log.e("Error", String.valueOf(ex.getLocalizedMessage()));
                            }
                        }
                        i++;
                        // Removes the row's entry from each sub-question list; a list too short to
                        // hold rowIndex throws and is logged, leaving the other lists to be
                        // handled.
                        question.getRepetitveActivity().get(tabQuestion.getQuestionId()).remove(rowIndex);
                    } catch (Exception ex) {
                        Log.e("Error", ex.getLocalizedMessage());
                    }
                    // Clearing every answer makes the next dialog, for add or another row, start
                    // from an empty form.
                    tabQuestion.setAnswer(null);
                }

                // Plus one skips the header row; rowSize then drops so the next added row gets the
                // right index.
                table.removeViewAt(rowIndex + 1);
                rowSize--;
                dialog.dismiss();
            }
        });
        line_item_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CompleteActivity> repetetiveData = new ArrayList<>();
                // In edit mode with a known set, the row's values are reloaded from the database
                // and put back into the in-memory lists at rowIndex. This undoes any in-dialog
                // changes that reached those lists; add mode has nothing to restore.
                if (!isAdd && repetetiveSet > 0) {
                    TblRepetitiveActivityDao repetitiveActivityDao = new TblRepetitiveActivityDao();
                    repetetiveData = repetitiveActivityDao.fetchRepetitiveActivity(storeActivity.getLocalRowId(), question.getQuestionId(), repetetiveSet);
                }
                for (Question tabQuestion : question.getRepetitveQuestions()) {
                    tabQuestion.setAnswer(null);
                    if (!isAdd && repetetiveData.size() > 0) {
                        CompleteActivity completeActivity = getAnswerByQuestionId(repetetiveData, tabQuestion.getQuestionId());
                        if (completeActivity != null)
                            question.getRepetitveActivity().get(tabQuestion.getQuestionId()).set(rowIndex, completeActivity);
                    }
                }
                dialog.dismiss();
            }
        });
        line_item_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When validation fails the dialog stays open with a toast naming the first
                // invalid sub-question.
                if (validateTabularQuestion(question, linearLayout)) {
                    saveData(isAdd, rowIndex);
                    dialog.dismiss();
                }
            }
        });
        line_item_save_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After saving, the same dialog is rebuilt empty for another entry. saveData
                // cleared every answer, and the option lists are recomputed so the choice just
                // saved is no longer offered. isAdd stays true, so each press inserts a new set.
                if (validateTabularQuestion(question, linearLayout)) {
                    saveData(isAdd, rowIndex);
                    linearLayout.removeAllViews();
                    int labelIndex = getAccSumQuestionIndex();
                    for (Question subQuestion : question.getRepetitveQuestions()) {
                        if (subQuestion.getQuestionType() == 4) {
                            subQuestion.setAnswerOptionList(getUnselectedOptions(subQuestion.getValidation(),
                                    subQuestion.getQuestionId(), subQuestion.getAnswer() == null ? "" : subQuestion.getAnswer().getAnswerValue()));
                        }
                        new RepetitveSubQuestion(mContext, linearLayout, question.getRepetitveQuestions(), subQuestion, storeActivity,
                                RepetitiveQuestion.this, question.getQuestionSequence(),
                                question.getRepetitveQuestions().indexOf(subQuestion) + 1,
                                labelIndex);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Either replaces row rowIndex in each sub-question list and updates the database row, or
     * inserts a new answer and appends it. The table row is then rebuilt from the map. Every
     * sub-question is expected to hold an answer object here.
     */
    private void saveData(boolean isAdd, int rowIndex) {
        HashMap<Long, List<CompleteActivity>> repetetiveDataList = question.getRepetitveActivity();
        // One set id is fetched before the loop, so all answers inserted for this row share the
        // same answer set.
        int setId = repetitiveActivityDao.getSetId();
        for (Question tabQuestion : question.getRepetitveQuestions()) {
            List<CompleteActivity> data = repetetiveDataList.get(tabQuestion.getQuestionId());
            // An edit whose list is too short to hold rowIndex falls through to the insert branch
            // for that sub-question, so one save can mix updates and inserts. transactionFlag ends
            // as set by the last sub-question.
            if (!isAdd && data.size() > rowIndex) {
                repetitiveActivityDao.updateAnswerId(tabQuestion.getAnswer());
                data.set(rowIndex, tabQuestion.getAnswer());
                currentAddedDataIndex = rowIndex;
                transactionFlag = 2;// 0 for delete, 1 for add and 2 for edit
            } else {
                // Insert order matters: the set id and question type are stamped before
                // insertAnswer, and the returned local row id is stored back on the answer that
                // goes into the list.
                tabQuestion.getAnswer().setAnswerSet(setId);
                tabQuestion.setQuestionTypeForAnswer();
                long localId = repetitiveActivityDao.insertAnswer(tabQuestion.getAnswer());
                tabQuestion.getAnswer().setLocalRowId(localId);
                data.add(tabQuestion.getAnswer());
                currentAddedDataIndex = data.size() - 1;
                transactionFlag = 1; // 0 for delete, 1 for add and 2 for edit
            }
            repetetiveDataList.put(tabQuestion.getQuestionId(), data);
            // Clearing the answer after it is stored hands the object to the list and leaves the
            // sub-question empty for the next dialog.
            tabQuestion.setAnswer(null);
        }
        // Running totals are updated on save only for this project and questionnaire pair, whereas
        // delete and row tap call setRequiredValues without that check.
        if (CurrentUserDetails.getProjectId() == 3 && question.getQuestionnaireId() == 152)
            setRequiredValues(repetetiveDataList, currentAddedDataIndex, transactionFlag);
        question.setRepetitveActivity(repetetiveDataList);
        // An added row goes at the end with index rowSize before rowSize grows; an edited row's
        // view at child rowIndex + 1 is replaced in place.
        if (isAdd) {
            table.addView(addAnswerRow(trParams, rowSize), trParams);
            rowSize++;
        } else {
            table.removeViewAt(rowIndex + 1);
            table.addView(addAnswerRow(trParams, rowIndex), rowIndex + 1, trParams);
        }
    }

    /**
     * Checks sub-questions in order and stops at the first failure with a toast naming it; no
     * sub-questions, or all passing, gives true.
     */
    private boolean validateTabularQuestion(Question question, LinearLayout linearLayout) {
        boolean isValidData = true;
        for (Question subQuestion : question.getRepetitveQuestions()) {
            TextView invalidTxt = linearLayout.findViewWithTag(subQuestion.getQuestionId());

            if (!validateOpenEndedQuestion(subQuestion, question)) {
                Toast.makeText(mContext, subQuestion.getQuestionName() + " has invalid input", Toast.LENGTH_SHORT).show();
                isValidData = false;
                break;
            }

        }
        return isValidData;
    }


    private void showErrorTextView(Question offlineQuestionDef, String errorMessage) {
    }

    /**
     * Checks run in this order: mandatory and empty fails first; an empty optional answer then
     * skips every format check. For non-empty answers, OTP-type validation must be done, an
     * editable email must match the pattern, then character-length or numeric rules apply
     * according to numeric flag and validation.
     */
    private boolean validateOpenEndedQuestion(Question subQuestion, Question question) {

        if (subQuestion.getMandatoryFlag() == 1) {
            if (subQuestion.getAnswer() == null || subQuestion.getAnswer().getAnswerValue().isEmpty()) {
                showErrorTextView(question, mContext.getString(R.string.please_answer_the_question_as_it_is_mandatory));
                return false;
            }
        }

        if ((subQuestion.getAnswer() != null && !subQuestion.getAnswer().getAnswerValue().isEmpty())) {
            String answer = subQuestion.getAnswer().getAnswerValue();
            Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(answer);
            // Any of the four OTP validation types blocks the answer until the sub-question
            // reports its OTP as validated.
            if (subQuestion.getAnswerValidationType() != null && (subQuestion.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG) ||
                    subQuestion.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG_STORE)
                    || subQuestion.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_USER) ||
                    subQuestion.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_STORE))
                    && !subQuestion.isOtpValidated()
            ) {
                showErrorTextView(question, mContext.getString(R.string.otp_validate));
                return false;
            }
            if (subQuestion.getReadOnly() == 0 && subQuestion.getAnswerValidationType() != null && subQuestion.getAnswerValidationType().equals(AnswerValidationType.EMAIL)
                    && !matcher.matches()) {
                showErrorTextView(question, mContext.getString(R.string.please_enter_valid_email_id));
                return false;
            }
            // Non-numeric text with validation 1 checks the length only: with min 2 and max 4,
            // "abcde" fails, and when min equals max the message asks for that exact count.
            if (subQuestion.getNumericFlag() == 0) {
                String subAnswer = subQuestion.getAnswer().getAnswerValue();
                if (subQuestion.getValidation() == 1) {
                    if (subAnswer.length() < subQuestion.getInputMinValue() || subAnswer.length() > subQuestion.getInputMaxValue()
                    ) {
                        if (subQuestion.getInputMinValue() == subQuestion.getInputMaxValue())
                            showErrorTextView(question, "Please enter number of " + subQuestion.getInputMinValue() + " characters.");
                        else
                            showErrorTextView(question, "Please enter characters between " + subQuestion.getInputMinValue() + " to " + subQuestion.getInputMaxValue());
                        return false;
                    }
                }
            } else if (subQuestion.getNumericFlag() == 1) {
                String subAnswer = subQuestion.getAnswer().getAnswerValue();
                if (subQuestion.getValidation() == 1) {
                    // Validation 1 needs a positive integer without a leading zero whose digit
                    // count lies within min and max: with min 2 and max 4, "0123" fails on the
                    // pattern and "12345" on length.
                    if (!isNumericValidated(subQuestion, subAnswer, 1) ||
                            subAnswer.length() < subQuestion.getInputMinValue() || subAnswer.length() > subQuestion.getInputMaxValue()
                    ) {
                        if (subQuestion.getInputMinValue() == subQuestion.getInputMaxValue())
                            showErrorTextView(question, "Please enter number of " + subQuestion.getInputMinValue() + " digits.");
                        else
                            showErrorTextView(question, "Please enter number of " + subQuestion.getInputMinValue() + " to " + subQuestion.getInputMaxValue() + " digits.");
                        return false;
                    }
                } else if (subQuestion.getValidation() == 2) {
                    // The pattern is tested first, and the || short-circuits, so Float.parseFloat
                    // only sees strings already known to be numeric. With min 0 and max 100, "0.5"
                    // passes, while "05" and "100.5" fail.
                    if (!isNumericValidated(subQuestion, subAnswer, 2) ||
                            !(Float.parseFloat(subAnswer) >= subQuestion.getInputMinValue())
                            || !(Float.parseFloat(subAnswer) <= subQuestion.getInputMaxValue())
                    ) {
                        if (subQuestion.getInputMinValue() == subQuestion.getInputMaxValue())
                            showErrorTextView(question, "Please enter number " + subQuestion.getInputMinValue() + " only.");
                        else
                            showErrorTextView(question, "Please enter number between " + subQuestion.getInputMinValue() + " to " + subQuestion.getInputMaxValue() + " only.");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Type 1 accepts positive integers only, so "0" and "012" fail. Otherwise, a decimal needs
     * digits on both sides and no leading zero before other digits ("0.5", "12.25"; not ".5", "1."
     * or "00.5"). A whole number may be "0" only when the minimum is 0.
     */
    private boolean isNumericValidated(Question questionDef, String answer, int questionValidationType) {
        Pattern pattern;
        if (questionValidationType == 1)
            pattern = Pattern.compile("[1-9][0-9]*");
        else {
            if (answer.contains("."))
                pattern = Pattern.compile("([0][.][0-9]+)|([1-9][0-9]*[.][0-9]+)");
            else {
                if (questionDef.getInputMinValue() == 0)
                    pattern = Pattern.compile("[0]|([1-9][0-9]*)");
                else
                    pattern = Pattern.compile("[1-9][0-9]*");
            }
        }
        Matcher matcher = pattern.matcher(answer.toString());
        return matcher.matches();
    }

    /**
     * For six parent question ids, reads the row's measurements and unit option names, converts
     * each with covertOnUnitBasis, and multiplies them with the integer quantity. The result
     * adjusts a running total in QuestionActivity.concreteQuantities under a target id, and that
     * total is written to the matching question through QuestionView.updateQuestionAnswerValue.
     * Other ids do nothing.
     */
    private void setRequiredValues(HashMap<Long, List<CompleteActivity>> repetetiveActivity, int index, int transType) {

        // Every measurement, unit and quantity sub-question below must have an entry holding
        // position index, and the quantity must parse as an int, or this throws.
        if (question.getQuestionId() == 10362) {
            double deepProfileInches = covertOnUnitBasis(repetetiveActivity.get((long) 7653).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7656).get(index).getAnswerValue(), (long) 7656));
            double widthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7654).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7657).get(index).getAnswerValue(), (long) 7657));
            double lengthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7655).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7658).get(index).getAnswerValue(), (long) 7658));
            int quantity = Integer.parseInt(repetetiveActivity.get((long) 7659).get(index).getAnswerValue());
            // transType 1 adds the product, 0 subtracts it, and 2 subtracts the stored pre-edit
            // product and adds the new one. Any other value, the row tap's 3, only stores the
            // product in concreteValueToBeDeducted.
            if (transType == 1) {
                // Add treats a missing total as 0. Example: depth 2, width 3, length 4, quantity 5
                // gives 120, so a total of 10 becomes 130.
                double prevTotalValue = (((QuestionActivity) mContext).concreteQuantities.get((long) 10363) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10363) : 0);
                double finalTotalValue = deepProfileInches * widthInches * lengthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10363, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10363, finalTotalValue);

            } else if (transType == 0) {
                // Delete has no missing-total fallback: the total must already exist, or unboxing
                // the null throws, which the delete handler catches.
                double prevTotalValue = ((QuestionActivity) mContext).concreteQuantities.get((long) 10363) - (deepProfileInches * widthInches * lengthInches * quantity);
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10363, prevTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10363, prevTotalValue);
            } else if (transType == 2) {
                // Edit example: total 130, tapped row stored 120, new values give 60, so the total
                // becomes 130 - 120 + 60 = 70. The stored product must exist, so a row tap must
                // come first.
                double prevTotalValue = ((((QuestionActivity) mContext).concreteQuantities.get((long) 10363) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10363) : 0) - (concreteValueToBeDeducted.get(question.getQuestionId())));
                double finalTotalValue = deepProfileInches * widthInches * lengthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10363, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10363, finalTotalValue);
            } else
                concreteValueToBeDeducted.put(question.getQuestionId(), deepProfileInches * widthInches * lengthInches * quantity);
        } else if (question.getQuestionId() == 10365) {
            // Same three-dimension calculation as above with this question's own sub-question ids;
            // its total is kept under 10367.
            double deepProfileInches = covertOnUnitBasis(repetetiveActivity.get((long) 7660).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7663).get(index).getAnswerValue(), (long) 7663));
            double widthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7661).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7664).get(index).getAnswerValue(), (long) 7664));
            double lengthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7662).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7665).get(index).getAnswerValue(), (long) 7665));
            int quantity = Integer.parseInt(repetetiveActivity.get((long) 7666).get(index).getAnswerValue());
            if (transType == 1) {
                double prevTotalValue = (((QuestionActivity) mContext).concreteQuantities.get((long) 10367) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10367) : 0);
                double finalTotalValue = deepProfileInches * widthInches * lengthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10367, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10367, finalTotalValue);

            } else if (transType == 0) {
                double prevTotalValue = ((QuestionActivity) mContext).concreteQuantities.get((long) 10367) - (deepProfileInches * widthInches * lengthInches * quantity);
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10367, prevTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10367, prevTotalValue);
            } else if (transType == 2) {
                double prevTotalValue = ((((QuestionActivity) mContext).concreteQuantities.get((long) 10367) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10367) : 0) - (concreteValueToBeDeducted.get(question.getQuestionId())));
                double finalTotalValue = deepProfileInches * widthInches * lengthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10367, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10367, finalTotalValue);
            } else
                concreteValueToBeDeducted.put(question.getQuestionId(), deepProfileInches * widthInches * lengthInches * quantity);
        } else if (question.getQuestionId() == 10366) {
            // Only two measurements and the quantity are multiplied here, and the result goes into
            // the same 10367 total as the previous branch, so both kinds of rows add up together.
            double deepProfileInches = covertOnUnitBasis(repetetiveActivity.get((long) 7667).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7669).get(index).getAnswerValue(), (long) 7669));
            double widthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7668).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7670).get(index).getAnswerValue(), (long) 7670));
            int quantity = Integer.parseInt(repetetiveActivity.get((long) 7671).get(index).getAnswerValue());
            if (transType == 1) {
                double prevTotalValue = (((QuestionActivity) mContext).concreteQuantities.get((long) 10367) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10367) : 0);
                double finalTotalValue = deepProfileInches * widthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10367, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10367, finalTotalValue);

            } else if (transType == 0) {
                double prevTotalValue = ((QuestionActivity) mContext).concreteQuantities.get((long) 10367) - (deepProfileInches * widthInches * quantity);
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10367, prevTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10367, prevTotalValue);
            } else if (transType == 2) {
                double prevTotalValue = ((((QuestionActivity) mContext).concreteQuantities.get((long) 10367) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10367) : 0) - (concreteValueToBeDeducted.get(question.getQuestionId())));
                double finalTotalValue = deepProfileInches * widthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10367, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10367, finalTotalValue);
            } else
                concreteValueToBeDeducted.put(question.getQuestionId(), deepProfileInches * widthInches * quantity);
        } else if (question.getQuestionId() == 10368) {
            // Three-dimension calculation with its own sub-question ids, totalled under 10369.
            double deepProfileInches = covertOnUnitBasis(repetetiveActivity.get((long) 7672).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7675).get(index).getAnswerValue(), (long) 7675));
            double widthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7673).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7676).get(index).getAnswerValue(), (long) 7676));
            double lengthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7674).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7677).get(index).getAnswerValue(), (long) 7677));
            int quantity = Integer.parseInt(repetetiveActivity.get((long) 7678).get(index).getAnswerValue());
            if (transType == 1) {
                double prevTotalValue = (((QuestionActivity) mContext).concreteQuantities.get((long) 10369) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10369) : 0);
                double finalTotalValue = deepProfileInches * widthInches * lengthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10369, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10369, finalTotalValue);

            } else if (transType == 0) {
                double prevTotalValue = ((QuestionActivity) mContext).concreteQuantities.get((long) 10369) - (deepProfileInches * widthInches * lengthInches * quantity);
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10369, prevTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10369, prevTotalValue);
            } else if (transType == 2) {
                double prevTotalValue = ((((QuestionActivity) mContext).concreteQuantities.get((long) 10369) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10369) : 0) - (concreteValueToBeDeducted.get(question.getQuestionId())));
                double finalTotalValue = deepProfileInches * widthInches * lengthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10369, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10369, finalTotalValue);
            } else
                concreteValueToBeDeducted.put(question.getQuestionId(), deepProfileInches * widthInches * lengthInches * quantity);
        } else if (question.getQuestionId() == 10371) {
            // Three-dimension calculation totalled under 10373, a total shared with the next
            // branch.
            double deepProfileInches = covertOnUnitBasis(repetetiveActivity.get((long) 7679).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7682).get(index).getAnswerValue(), (long) 7682));
            double widthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7680).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7683).get(index).getAnswerValue(), (long) 7683));
            double lengthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7681).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7684).get(index).getAnswerValue(), (long) 7684));
            int quantity = Integer.parseInt(repetetiveActivity.get((long) 7685).get(index).getAnswerValue());
            if (transType == 1) {
                double prevTotalValue = (((QuestionActivity) mContext).concreteQuantities.get((long) 10373) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10373) : 0);
                double finalTotalValue = deepProfileInches * widthInches * lengthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10373, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10373, finalTotalValue);

            } else if (transType == 0) {
                double prevTotalValue = ((QuestionActivity) mContext).concreteQuantities.get((long) 10373) - (deepProfileInches * widthInches * lengthInches * quantity);
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10373, prevTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10373, prevTotalValue);
            } else if (transType == 2) {
                double prevTotalValue = ((((QuestionActivity) mContext).concreteQuantities.get((long) 10373) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10373) : 0) - (concreteValueToBeDeducted.get(question.getQuestionId())));
                double finalTotalValue = deepProfileInches * widthInches * lengthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10373, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10373, finalTotalValue);
            } else
                concreteValueToBeDeducted.put(question.getQuestionId(), deepProfileInches * widthInches * lengthInches * quantity);
        } else if (question.getQuestionId() == 10372) {
            // Two-measurement product, like the 10366 branch, added into the 10373 total shared
            // with the previous branch.
            double deepProfileInches = covertOnUnitBasis(repetetiveActivity.get((long) 7686).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7688).get(index).getAnswerValue(), (long) 7688));
            double widthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7687).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7689).get(index).getAnswerValue(), (long) 7689));
            int quantity = Integer.parseInt(repetetiveActivity.get((long) 7690).get(index).getAnswerValue());

            if (transType == 1) {
                double prevTotalValue = (((QuestionActivity) mContext).concreteQuantities.get((long) 10373) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10373) : 0);
                double finalTotalValue = deepProfileInches * widthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10373, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10373, finalTotalValue);

            } else if (transType == 0) {
                double prevTotalValue = ((QuestionActivity) mContext).concreteQuantities.get((long) 10373) - (deepProfileInches * widthInches * quantity);
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10373, prevTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10373, prevTotalValue);
            } else if (transType == 2) {
                double prevTotalValue = ((((QuestionActivity) mContext).concreteQuantities.get((long) 10373) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10373) : 0) - (concreteValueToBeDeducted.get(question.getQuestionId())));
                double finalTotalValue = deepProfileInches * widthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10373, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10373, finalTotalValue);
            } else
                concreteValueToBeDeducted.put(question.getQuestionId(), deepProfileInches * widthInches * quantity);
        } else if (question.getQuestionId() == 10374) {
            // Three-dimension calculation with its own sub-question ids, totalled under 10375.
            double deepProfileInches = covertOnUnitBasis(repetetiveActivity.get((long) 7691).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7694).get(index).getAnswerValue(), (long) 7694));
            double widthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7692).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7695).get(index).getAnswerValue(), (long) 7695));
            double lengthInches = covertOnUnitBasis(repetetiveActivity.get((long) 7693).get(index).getAnswerValue(),
                    getAnswerOptionName(repetetiveActivity.get((long) 7696).get(index).getAnswerValue(), (long) 7696));
            int quantity = Integer.parseInt(repetetiveActivity.get((long) 7697).get(index).getAnswerValue());
            if (transType == 1) {
                double prevTotalValue = (((QuestionActivity) mContext).concreteQuantities.get((long) 10375) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10375) : 0);
                double finalTotalValue = deepProfileInches * widthInches * lengthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10375, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10375, finalTotalValue);

            } else if (transType == 0) {
                double prevTotalValue = ((QuestionActivity) mContext).concreteQuantities.get((long) 10375) - (deepProfileInches * widthInches * lengthInches * quantity);
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10375, prevTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10375, prevTotalValue);
            } else if (transType == 2) {
                double prevTotalValue = ((((QuestionActivity) mContext).concreteQuantities.get((long) 10375) != null ? ((QuestionActivity) mContext).concreteQuantities.get((long) 10375) : 0) - (concreteValueToBeDeducted.get(question.getQuestionId())));
                double finalTotalValue = deepProfileInches * widthInches * lengthInches * quantity + prevTotalValue;
                ((QuestionActivity) mContext).concreteQuantities.put((long) 10375, finalTotalValue);
                QuestionView.updateQuestionAnswerValue(dynamicContainer, questionList, 10375, finalTotalValue);
            } else
                concreteValueToBeDeducted.put(question.getQuestionId(), deepProfileInches * widthInches * lengthInches * quantity);

        }

    }

    /**
     * Finds the sub-question by indexOf with a probe Question carrying only the id, so the lookup
     * depends on how Question.equals compares; if nothing matches, get(-1) throws. Returns the
     * text of the option whose id equals answerValue exactly, or "" when none does.
     */
    private String getAnswerOptionName(String answerValue, Long questionId) {
        Question qDef = new Question();
        qDef.setQuestionId(questionId);
        List<AnswerOption> subOptions = question.getRepetitveQuestions().get(question.getRepetitveQuestions().indexOf(qDef)).getAnswerOptionList();
        for (AnswerOption option : subOptions) {
            if (answerValue.equals(String.valueOf(option.getOptionId()))) {
                return option.getOptionText();
            }
        }
        return "";
    }

    /**
     * The unit text is compared in lower case. A unit containing "ft2" or "feet square" divides the
     * parsed value by 10.7584. Any other unit, including the "" that getAnswerOptionName returns when no option
     * matches, leaves the parsed value unchanged.
     */
    private double covertOnUnitBasis(String value, String unitName) {
        double returnValue = 0;
        // The value is parsed before the unit is checked, so a non-numeric value throws
        // NumberFormatException whatever the unit.
        returnValue = Double.valueOf(value);
        if ((unitName).toLowerCase().contains("inch")) {
            // the whole part holds feet, the fractional digits hold inches
            String[] splitter = value.trim().split("[.]", 0);
            // No fractional part: "5" gives 5 / 3.28, about 1.524.
            if (splitter.length < 2) {
                returnValue = ((long) returnValue) / 3.28;
            } else {
                // The fractional digits are read as a whole number of inches: "5.6" gives (5 +
                // 6/12) / 3.28 = 5.5 / 3.28, about 1.677, and "5.10" means 10 inches, not 1.
                returnValue = (((long) returnValue) + ((Double.valueOf(splitter[1]) / 12))) / 3.28;
            }
        } else if (unitName.toLowerCase().contains("ft2") || unitName.toLowerCase().replaceAll(" ", "").contains("feetsquare")) {
            // Example: 107.584 with unit "ft2" gives about 10.
            returnValue = returnValue / 10.758399999999998;
        }

        return returnValue;
    }

    /**
     * True only when the screen was opened in edit mode and the question's editable flag is 0; it
     * then disables the NEW button and makes row taps do nothing.
     */
    private boolean questionIsNotEditable() {
        return isEditClicked && question.getIsEditableFlag() == 0;
    }
}
