/*
 * Shows a repeating question as a scrollable table with a header row of sub-question names and one
 * row per saved answer set, and lets the user add, edit and delete sets through a dialog.
 * createAnswerUi loads the sub-questions and their stored answers, installs a search watcher that
 * rebuilds the view on every change, and calls setChildViewsInLayout to draw the table and, for an
 * open store activity, a NEW button. Tapping a row or NEW opens createSalesDetailDialogue, whose
 * input views come from RepetitveSubQuestion. Save runs validateTabularQuestion and then saveData,
 * which writes through repetitiveActivityDao and patches the map and table in place. The answer
 * map, questoinList, table and rowSize are shared state that the dialog handlers must keep in
 * step.
 */
package com.syvivik.questionnaire;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.syvivik.R;
import com.syvivik.database.marketactivitydao.TblAnswerOptionDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.database.marketactivitydao.TblTabularQuestionDao;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.TabularQuestionsDetail;
import com.syvivik.question.RepetitveSubQuestion;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RepetitveQuestionView extends AbstractQuestionView {
    private LinearLayout linearLayout;
    /**
     * Tabular question details for the parent question, read by validate, validateAndSaveAnswer
     * and createNewRow's keyboard action choice.
     */
    private List<TabularQuestionsDetail> repetitiveQuestionsDetailList;
    /**
     * Id of the date text view last tapped; onDateSet uses it to find that view again inside the
     * dialog container.
     */
    private int dateClickedId;
    private static final String TAG = "RepetitveQuestionView";
    /**
     * Stored answers keyed by sub-question id; element i of every list belongs to data row i of
     * the table, so list positions and table rows must move together.
     */
    private HashMap<Long, List<CompleteActivity>> repetitveActivity;
    private TblRepetitiveActivityDao repetitiveActivityDao;
    /**
     * Compared with getValidation(): value 2 checks the numeric value against the input min and
     * max.
     */
    private int VALIDATION_ON_VALUE = 2;
    /**
     * Compared with getValidation(): value 1 checks the answer length against the input min and
     * max.
     */
    private int VALIDATION_ON_CHARACTER = 1;
    /**
     * Sub-questions in column order; each Question also carries the answer being edited in the
     * dialog, and that answer is cleared after save, cancel or delete.
     */
    private List<Question> questoinList;
    /**
     * Set by validateOpenEndedQuestion so isNumericValidated can read the current question's
     * minimum value.
     */
    private Question numericQuestion;
    /**
     * Table on screen; child 0 is the header, so data row i is child i + 1.
     */
    private TableLayout table;
    /**
     * Number of data rows; saveData uses it as the index of the next appended row.
     */
    private int rowSize;
    private String searchText = "";
    private EditText searchEditText;
    private QuestionDetail currentQuestion;
    /**
     * Row layout params from createTableLayout, reused when saveData adds or rebuilds rows.
     */
    private TableLayout.LayoutParams trParams;
    /**
     * Only when this is true can questionIsNotEditable lock the inputs.
     */
    private final boolean isEditClicked;

    public RepetitveQuestionView(Context mContext, LinearLayout dynamicContainer, QuestionDetail questiondetail, EditText searchEditText,boolean isEditClicked) {
        super(mContext, dynamicContainer, questiondetail);
        this.searchEditText = searchEditText;
        // The view starts with an empty search box.
        this.searchEditText.setText("");
        this.currentQuestion = questiondetail;
        this.isEditClicked = isEditClicked;
    }

    @Override
    void createAnswerUi() {
         // Kept in a field because saveData and the delete handler use it after the dialog opens.
         repetitiveActivityDao = new TblRepetitiveActivityDao();
        linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Both layouts are emptied so a rebuild does not stack a second table under the first.
        dynamicContainer.removeAllViews();
        linearLayout.removeAllViews();
        repetitiveQuestionsDetailList =  new TblTabularQuestionDao().
                fetchListOfTabularQuestionWithDetails(storeActivity.getLocalRowId(),questionDetail.getQuestionId());
        // These sub-questions define the table columns and the dialog inputs.
        questoinList = new TblTabularQuestionDao().fetchListOfTabularQuestions(storeActivity.getLocalRowId(),questionDetail.getQuestionId(), (int) questionDetail.getProjectId());
        // createTableHeader calls size() on each entry without a null check, so this map is
        // expected to hold a list for every sub-question in questoinList.
        repetitveActivity = new TblRepetitiveActivityDao().getHashMapRepetitiveAnswer(storeActivity.getLocalRowId(),
                questionDetail.getQuestionId(), questoinList);
        // Each search change throws away the whole table and builds it again from the answer map.
        replaceSearchWatcher(searchEditText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString().trim();
                // linearLayout must leave dynamicContainer before setChildViewsInLayout adds it
                // again, because Android rejects adding a view that already has a parent.
                dynamicContainer.removeAllViews();
                linearLayout.removeAllViews();
                setChildViewsInLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setChildViewsInLayout();
    }

    /**
     * Wraps the table in a horizontal scroll view so many columns can be scrolled sideways; the
     * result is added to dynamicContainer.
     */
    private void setChildViewsInLayout() {
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(mContext);
        horizontalScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // createTableLayout also stores this table in the field, so row handlers and saveData work
        // on the table that is on screen.
        TableLayout table = createTableLayout();

        horizontalScrollView.addView(table);
        linearLayout.addView(horizontalScrollView);

       // A store activity status of 0 is the same check that enables row taps; otherwise the table
       // is read-only.
       if(storeActivity.getStoreActivityStatus() == 0)
            linearLayout.addView(createAddNewButton());
        dynamicContainer.addView(linearLayout);
    }

    /**
     * Builds the header and then one row for each index below rowSize, replacing the table and
     * trParams fields.
     */
    public TableLayout createTableLayout() {
        table = new TableLayout(mContext);
        table.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        table.setStretchAllColumns(true);
        trParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        trParams.setMargins(2, 2, 2, 2);
        TableRow tr = new TableRow(mContext);
        tr.setPadding(0, 0, 0, 0);
        tr.setLayoutParams(trParams);
        // rowSize becomes the longest answer list; shorter columns show empty cells through the
        // catch in addAnswerRow.
        rowSize = createTableHeader(tr);

        table.addView(tr, trParams);
        for (int index = 0; index < rowSize; index++) {
            table.addView(addAnswerRow(trParams, index), trParams);
        }
        return table;
    }

    /**
     * Turns a comma-separated list of option ids into option texts. Both sides are wrapped in
     * commas so id 2 does not match inside 12: for "3, 12" the test string is ",3,12," and it
     * matches ",3," and ",12," but not ",2,". A value without a comma returns the first matching
     * text; a list returns the matched texts joined by ", ".
     */
    private String getOptionName(List<AnswerOption> answerOptionList, String answerValue) {
        String optionName = "";
        for (AnswerOption answerOption : answerOptionList) {
            if (("," + answerValue.replace(" ", "") + ",").contains("," + String.valueOf(answerOption.getOptionId()) + ",")) {
                if (answerValue.contains(",")) {
                    optionName += answerOption.getOptionText() + ", ";
                } else
                    return answerOption.getOptionText();
            }
        }
        // Drops the trailing ", ". When no option matches, lastIndexOf gives -1 and substring
        // throws; addAnswerRow's catch then shows an empty cell.
        return optionName.substring(0, optionName.lastIndexOf(", "));
    }

    /**
     * Builds data row index with one cell per sub-question, each taken from element index of that
     * sub-question's answer list.
     */
    public TableRow addAnswerRow(TableLayout.LayoutParams trParams, int index) {
        TableRow tr = new TableRow(mContext);

        tr.setPadding(0, 0, 0, 0);
        tr.setLayoutParams(trParams);
        for (Question questionDetail : questoinList) {
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.LEFT);
            textView.setPadding(2, 5, 14, 5);
            // A missing list, or an index past the end of a shorter list, throws here and leaves
            // the cell empty.
            try {
                // Type 4 answers hold option ids, so they are shown through getOptionName as
                // option texts.
                if (questionDetail.getQuestionType() == 4)
                    textView.setText(getOptionName(new TblAnswerOptionDao().fetchOptionList(questionDetail.getQuestionId(), 1), repetitveActivity.get(questionDetail.getQuestionId()).get(index).getAnswerValue()));
                else
                    textView.setText(repetitveActivity.get(questionDetail.getQuestionId()).get(index).getAnswerValue());
            } catch (Exception ex) {
                Log.e("Error ", questionDetail.getQuestionId() + "");
                textView.setText("");
            }
            // Text size is in raw pixels, not scaled units.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 27);
            textView.setTextColor(Color.parseColor("#277fd5"));
            tr.addView(textView);
        }
        tr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index is worked out at click time from the row's position, minus the
                // header, instead of using the index captured when the row was built, so it stays
                // right after other rows are deleted.
                if(storeActivity.getStoreActivityStatus() == 0) {
                    int setId = 0;
                    for (Question questionDetail : questoinList) {
                        try {
                            // Hands the map's own answer objects to the questions so the dialog
                            // opens filled in; setId ends up as the answer set of the last
                            // sub-question that had an answer for this row.
                            CompleteActivity completeActivity = repetitveActivity.get(questionDetail.getQuestionId()).get(table.indexOfChild(v) - 1);
                            setId = completeActivity.getAnswerSet();
                            questionDetail.setAnswer(completeActivity);
                        } catch (Exception ex) {
                            Log.e("Error", ex.getLocalizedMessage());
                        }
                    }
                    createSalesDetailDialogue(false, table.indexOfChild(v) - 1, setId);
                }
            }
        });
        return tr;
    }

    /**
     * Adds one header cell per sub-question and returns the longest answer list, for example 5 for
     * lists of sizes 3, 5 and 2.
     */
    public int createTableHeader(TableRow tr) {
        int maxSize = 0;

        for (Question questionDetail : questoinList) {
            int size = repetitveActivity.get(questionDetail.getQuestionId()).size();
            if (size > maxSize)
                maxSize = size;
            //header columns
            TextView headerColumn = new TextView(mContext);
            headerColumn.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            headerColumn.setGravity(Gravity.LEFT);
            headerColumn.setPadding(2, 5, 14, 5);
            headerColumn.setText(questionDetail.getQuestionName());
            headerColumn.setBackgroundColor(Color.parseColor("#f0f0f0"));
            headerColumn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 29);
            tr.addView(headerColumn);
        }
        return maxSize;
    }

    public Button createAddNewButton() {
        Button button = new Button(mContext);
        button.setText("NEW");
        button.setTextColor(mContext.getResources().getColor(R.color.white));
        button.setBackgroundResource(R.drawable.blue_background_round_thick);
        int margin = Gac.getInstance().convertDptoPixles(6);
        // The height is a fixed 60 pixels, while the margins are converted from 6 dp.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60);
        buttonParams.setMargins(margin, margin, margin, margin);
        buttonParams.gravity = Gravity.END;
        button.setLayoutParams(buttonParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In add mode the index and set id are not used: delete is hidden and saveData
                // appends at rowSize.
                createSalesDetailDialogue(true, 0, 0);
            }
        });
        return button;
    }

    /**
     * Returns the question's options minus those already chosen in other answer sets, keeping the
     * one in the current answer. For stored answers "2" and "5", current answer "5" and options 1
     * to 5, only 2 is removed. Validation 3 or 5 skips the filter. Only whole-value matches count,
     * so a stored value like "2,3" removes nothing.
     */
    private List<AnswerOption> getUnselectedOptions(int validation, long questionId, String answer) {
        List<AnswerOption> optionList = new TblAnswerOptionDao().fetchOptionList(questionId, 1);
        if (validation == 3 || validation == 5)
            return optionList;

        List<AnswerOption> removeOptions = new ArrayList<>();
        for (AnswerOption answerOption : optionList) {
            List<CompleteActivity> completeActivityList = repetitveActivity.get(questionId);
            // No more options can be removed than there are stored answers, so the scan stops once
            // that count is reached.
            if (completeActivityList.size() == removeOptions.size())
                break;

            for (CompleteActivity completeActivity : completeActivityList) {
                if (String.valueOf(answerOption.getOptionId()).equals(completeActivity.getAnswerValue()) && !String.valueOf(answerOption.getOptionId()).equals(answer)) {
                    removeOptions.add(answerOption);
                    break;
                }
            }
        }

        // Options are removed after the scan because removing while iterating optionList would
        // throw ConcurrentModificationException.
        for (AnswerOption answerOption : removeOptions) {
            optionList.remove(answerOption);
        }
        return optionList;
    }

    /**
     * Linear search for the answer with this question id; returns null when none matches, which
     * the cancel handler checks.
     */
    private CompleteActivity getAnswerByQuestionId(List<CompleteActivity> activities, long questionId) {
        for (CompleteActivity completeActivity : activities) {
            if (completeActivity.getQuestionId() == questionId)
                return completeActivity;
        }
        return null;
    }

    /**
     * True when the question's answer holds any id of its current options, using the same comma
     * wrapping as getOptionName; the caller must make sure the answer is not null.
     */
    public boolean isOptionExist(Question question) {
        List<AnswerOption> options = question.getAnswerOptionList();
        for (AnswerOption answerOption : options) {
            if (("," + question.getAnswer().getAnswerValue().replace(" ", "") + ",").contains("," + String.valueOf(answerOption.getOptionId()) + ","))
                return true;
        }
        return false;
    }

    /**
     * Position of the sub-question named RepetitveSubQuestion.TABQUESTIONDEF_NAME, or -1 when none
     * has that name; every RepetitveSubQuestion receives it.
     */
    public int getAccSumQuestionIndex() {
        for (Question question : questoinList) {
            if (question.getQuestionName().equals(RepetitveSubQuestion.TABQUESTIONDEF_NAME))
                return questoinList.indexOf(question);
        }
        return -1;
    }

    /**
     * Opens the add or edit dialog. It cannot be dismissed from outside, so it only closes through
     * delete, cancel or save, and each of these resets the answers held by the sub-questions.
     */
    private void createSalesDetailDialogue(final boolean isAdd, final int index, int setId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.repetitive_question_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        final LinearLayout container = dialogView.findViewById(R.id.ll_container);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_delete = dialogView.findViewById(R.id.tv_delete);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_save = dialogView.findViewById(R.id.tv_save);
        TextView tv_save_more = dialogView.findViewById(R.id.tv_save_more);

        if (!isAdd && questoinList.get(0).getAnswer() != null)
            Log.e("Answer Set", questoinList.get(0).getAnswer().getAnswerSet() + "");

        int accSumQuestionIndex = getAccSumQuestionIndex();
        for (Question questionDetail : questoinList) {
            questionDetail.setQuestionnaireId(this.questionDetail.getQuestionnairId());
            // For option questions the full option list is reloaded first, so isOptionExist can
            // clear an answer whose option no longer exists (unless validation is 4); the list is
            // then narrowed to options not used in other sets.
            if (questionDetail.getQuestionType() == 4) {
                questionDetail.setAnswerOptionList(new TblAnswerOptionDao().fetchOptionList(questionDetail.getQuestionId(), 1));
                if (questionDetail.getValidation() != 4 && questionDetail.getAnswer() != null && !isOptionExist(questionDetail))
                    questionDetail.getAnswer().setAnswerValue("");

                questionDetail.setAnswerOptionList(getUnselectedOptions(questionDetail.getValidation(), questionDetail.getQuestionId(),
                        questionDetail.getAnswer() == null ? "" : questionDetail.getAnswer().getAnswerValue()));
            }

            // The RepetitveSubQuestion object is not kept; what counts is the input view it builds
            // in container, numbered from 1 in column order.
            RepetitveSubQuestion subQuestion = new RepetitveSubQuestion(mContext, container, questoinList, questionDetail, storeActivity, null, 0, questoinList.indexOf(questionDetail) + 1,accSumQuestionIndex);
        }

        tv_title.setText(currentQuestion.getQuestionName());
        tv_title.setTextColor(mContext.getResources().getColor(R.color.sky_blue));
        tv_cancel.setTextColor(mContext.getResources().getColor(R.color.red));
        tv_save.setTextColor(mContext.getResources().getColor(R.color.save));
        tv_save_more.setTextColor(mContext.getResources().getColor(R.color.save));
        // Delete appears only when editing and Save More only when adding.
        if (isAdd)
            tv_delete.setVisibility(View.GONE);
        else
            tv_save_more.setVisibility(View.GONE);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the answer set of the first sub-question's answer, which the row
                // click filled in before the dialog opened.
                repetitiveActivityDao.deleteRepetitiveData(questoinList.get(0).getAnswer().getAnswerSet());
                for (Question questionDetail : questoinList) {
                    try {
                        // Shorter columns may have no element at index; the exception is logged
                        // and the other columns are still updated.
                        repetitveActivity.get(questionDetail.getQuestionId()).remove(index);

                    } catch (Exception ex) {
                        Log.e("Error", ex.getLocalizedMessage());

                    }
                    questionDetail.setAnswer(null);
                }
                // Removing the row shifts later rows up by one, matching the shifted lists, and
                // their click handlers still find the right index through indexOfChild.
                table.removeViewAt(index + 1);
                rowSize--;
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //clearing old data
                List<CompleteActivity> activities = new ArrayList<>();
                // Inside this handler questionDetail is still the parent question field, because
                // the loop variable of the same name is declared below; setId 0 skips the reload.
                if (!isAdd && setId > 0)
                    activities = new TblRepetitiveActivityDao().fetchRepetitiveActivity(storeActivity.getLocalRowId(), questionDetail.getQuestionId(), setId);

                for (Question questionDetail : questoinList) {
                    questionDetail.setAnswer(null);
                    // The map can hold the same objects the dialog edited, so cancel reloads the
                    // stored set and puts those answers back at index. The table row keeps the
                    // text it was built with.
                    if (!isAdd && activities.size() > 0) {
                        CompleteActivity completeActivity = getAnswerByQuestionId(activities, questionDetail.getQuestionId());
                        if (completeActivity != null)
                            repetitveActivity.get(questionDetail.getQuestionId()).set(index, completeActivity);  //if cancel then old data is coming as it is.
                    }
                }
                dialog.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check leaves the dialog open and shows a toast from
                // validateTabularQuestion.
                if (validateTabularQuestion(container)) {
                    saveData(isAdd, index);
                    dialog.dismiss();
                }

            }
        });
        tv_save_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After saving, the inputs are rebuilt empty, because saveData cleared every
                // answer, so another set can be entered. The option lists are narrowed again so
                // they leave out the values just saved.
                if (validateTabularQuestion(container)) {
                    saveData(isAdd, index);
                    container.removeAllViews();
                    int accSumQuestionIndex = getAccSumQuestionIndex();

                    for (Question questionDetail : questoinList) {
                        if (questionDetail.getQuestionType() == 4) {
                            questionDetail.setAnswerOptionList(getUnselectedOptions(questionDetail.getValidation(), questionDetail.getQuestionId(),
                                    questionDetail.getAnswer() == null ? "" : questionDetail.getAnswer().getAnswerValue()));
                        }

                        RepetitveSubQuestion subQuestion = new RepetitveSubQuestion(mContext, container, questoinList, questionDetail, storeActivity, null, 0, questoinList.indexOf(questionDetail) + 1,accSumQuestionIndex);
                    }

                }
            }
        });
        dialog.show();
    }

    /**
     * Writes one answer set. Every sub-question must hold an answer here, since getAnswer() is
     * used without a null check. One set number is fetched up front so all answers of a new set
     * share it.
     */
    private void saveData(boolean isAdd, int index) {
        int setNo = repetitiveActivityDao.getSetId();
        for (Question questionDetail : questoinList) {
            List<CompleteActivity> completeActivities = repetitveActivity.get(questionDetail.getQuestionId());     //old data
            // Updates when editing and this column already has an element at index; otherwise,
            // when adding or when the column is shorter, the answer is inserted and appended.
            if (!isAdd && completeActivities.size() > index) {
                //need to update activity
                repetitiveActivityDao.updateAnswerId(questionDetail.getAnswer());
                completeActivities.set(index, questionDetail.getAnswer());

            } else {
                //need to insert answer
                questionDetail.getAnswer().setAnswerSet(setNo);
                questionDetail.setQuestionTypeForAnswer();
                // The database row id is stored on the answer so later updates can target it.
                long rowId = repetitiveActivityDao.insertAnswer(questionDetail.getAnswer());
                questionDetail.getAnswer().setLocalRowId(rowId);
                completeActivities.add(questionDetail.getAnswer());
            }
            repetitveActivity.put(questionDetail.getQuestionId(),completeActivities);
            // Clearing the answer lets the next dialog, or Save More, start empty.
            questionDetail.setAnswer(null);
        }

        // An added set becomes data row rowSize and is appended before rowSize grows; an edited
        // row is rebuilt in place at child index + 1.
        if (isAdd) {
            table.addView(addAnswerRow(trParams, rowSize), trParams);
            rowSize++;
        }
        else {
            table.removeViewAt(index + 1);
            table.addView(addAnswerRow(trParams, index), index + 1, trParams);
        }
    }

    /**
     * Stops at the first sub-question that fails validateOpenEndedQuestion and reports it as
     * blank, whichever rule failed.
     */
    private boolean validateTabularQuestion(LinearLayout container) {
        for (Question questionDetail : questoinList) {
            TextView tv_err_msg = container.findViewWithTag(questionDetail.getQuestionId());
            if (!validateOpenEndedQuestion(questionDetail)) {
                Toast.makeText(mContext, questionDetail.getQuestionName() + " can't be blank", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false when a mandatory answer is empty or a non-empty answer breaks its rule; a
     * non-mandatory empty answer passes.
     */
    private boolean validateOpenEndedQuestion(Question currentQuestionDetail) {
        numericQuestion = currentQuestionDetail;
        if (currentQuestionDetail.getMandatoryFlag() == 1) {
            if (currentQuestionDetail.getAnswer() == null ||
                    currentQuestionDetail.getAnswer().getAnswerValue().isEmpty()) {
                return false;
            }
        }

        if (currentQuestionDetail.getAnswer() != null && !currentQuestionDetail.getAnswer().getAnswerValue().isEmpty()) {
            String value = currentQuestionDetail.getAnswer().getAnswerValue();
            // Email shape: word characters, dots or hyphens, then @, one or more dotted labels,
            // and a 2 to 4 letter ending, without regard to case.
            String PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
            Pattern emailPattern = Pattern.compile(PATTERN, Pattern.CASE_INSENSITIVE);
            Matcher matcher = emailPattern.matcher(value);

            // Any OTP validation type rejects the answer until the question reports the OTP as
            // validated.
            if (currentQuestionDetail.getAnswerValidationType() != null && (currentQuestionDetail.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG) ||
                    currentQuestionDetail.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG_STORE) ||
                    currentQuestionDetail.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_USER) ||
                    currentQuestionDetail.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_STORE)) &&
                    !currentQuestionDetail.isOtpValidated()) {
                return false;
            } else if (currentQuestionDetail.getReadOnly() == 0 && currentQuestionDetail.getAnswerValidationType() != null && currentQuestionDetail.getAnswerValidationType().equals(AnswerValidationType.EMAIL) &&
                    !(matcher.matches())) {
                return false;
            } else if (currentQuestionDetail.getNumericFlag() == 0) {
                String answerValue = currentQuestionDetail.getAnswer().getAnswerValue();

                if (currentQuestionDetail.getValidation() == VALIDATION_ON_CHARACTER) {
                    if (answerValue.length() < currentQuestionDetail.getInputMinValue() ||
                            answerValue.length() > currentQuestionDetail.getInputMaxValue()) {
                        return false;
                    }
                }

            } else if (currentQuestionDetail.getNumericFlag() == 1) {
                String answerValue = currentQuestionDetail.getAnswer().getAnswerValue();

                // Length mode for numbers: the value must be digits without a leading zero, and
                // its length must lie between the input min and max.
                if (currentQuestionDetail.getValidation() == VALIDATION_ON_CHARACTER) {
                    if (isNumericValidated(answerValue, VALIDATION_ON_CHARACTER)) {
                        if (answerValue.length() < currentQuestionDetail.getInputMinValue() ||
                                answerValue.length() > currentQuestionDetail.getInputMaxValue()) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else if (currentQuestionDetail.getValidation() == VALIDATION_ON_VALUE) {
                    // Value mode: the format check runs first and short-circuits, so parseFloat
                    // only sees valid numbers; for min 10 and max 100, "50" passes while "5" and
                    // "050" fail.
                    if (!(isNumericValidated(answerValue, VALIDATION_ON_VALUE) && Float.parseFloat(answerValue) >= currentQuestionDetail.getInputMinValue() &&
                            Float.parseFloat(answerValue) <= currentQuestionDetail.getInputMaxValue())) {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    @Override
    public boolean validateAndSaveAnswer() {
        TabularQuestionsDetail questionsDetail;

        if (validate()) {
            for (int index = 0; index < repetitiveQuestionsDetailList.size(); index++) {
                questionsDetail = repetitiveQuestionsDetailList.get(index);
                TextView editText = null;
                if (questionsDetail.getTabQuesInputFlag() == 3) {
                    editText = linearLayout.findViewById(questionsDetail.getTabQuesId() + 100000);
                } else {

                    editText = linearLayout.findViewById(questionsDetail.getTabQuesId() + 200000);
                }
                if (editText != null) {
                    saveAnswerForTabular(editText.getText().toString(), questionsDetail);
                }
            }
            return true;

        }


        return false;
    }

    /**
     * Fails with an alert when a mandatory tabular question has no stored answer set at all.
     */
    private boolean validate() {
        for (int index = 0; index < repetitiveQuestionsDetailList.size(); index++) {
            TabularQuestionsDetail questionsDetail = repetitiveQuestionsDetailList.get(index);
            TextView editText = null;
            if (questionsDetail.getTabQuesInputFlag() == 3) {
                editText = linearLayout.findViewById(questionsDetail.getTabQuesId() + 100000);
            } else {

                editText = linearLayout.findViewById(questionsDetail.getTabQuesId() + 200000);
            }
            // The id is cast to long because the map keys are Long; an int would box to Integer
            // and never match.
            List<CompleteActivity> completeActivities = repetitveActivity.get((long) questionsDetail.getTabQuesId());
            if ((questionsDetail.getTabQuesMandFlag() == 1) && repetitveActivity.get((long) questionsDetail.getTabQuesId()).size() == 0) //mandatory
            {
                UiUtil.showAlert(mContext, ERROR_HEADER, mContext.getString(R.string.please_submit_answers_to_the_mandatory_questions));
                return false;
            }

        }
        return true;
    }

    /**
     * Checks the answer's number format and relies on numericQuestion having been set by
     * validateOpenEndedQuestion.
     */
    private boolean isNumericValidated(String answerValue, int validationType) {
        String PATTERN;
        if (validationType == VALIDATION_ON_CHARACTER) {
            // Positive integer without a leading zero, so "0" and "07" fail.
            PATTERN = "[1-9][0-9]*";
        } else {
            // Decimals need a leading digit and no extra zero: "0.5" and "12.25" pass, while ".5"
            // and "01.5" fail; negatives never pass.
            if (answerValue.contains("."))
                PATTERN = "([0][.][0-9]+)|([1-9][0-9]*[.][0-9]+)";
            else if (numericQuestion.getInputMinValue() == 0) {
                // A lone "0" is accepted only when the minimum is 0.
                PATTERN = "[0]|([1-9][0-9]*)";
            } else
                PATTERN = "[1-9][0-9]*";
        }

        Pattern numberPattern = Pattern.compile(PATTERN);
        Matcher matcher = numberPattern.matcher(answerValue.toString());
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Builds one label-plus-input row in container: a tappable date text view for input flag 3,
     * otherwise an edit text. A temporary answer takes priority over the stored answer.
     */
    private void createNewRow(LinearLayout container,final TabularQuestionsDetail questionsDetail,SpannableString label) {

        LinearLayout ll_tabular_question_row =(LinearLayout) View.inflate(mContext, R.layout.tabular_question_row, null);
        TextView tv_row_label = ll_tabular_question_row.findViewById(R.id.row_label);
        TextView tv_textview = ll_tabular_question_row.findViewById(R.id.row_textview);


        EditText et_edittext = ll_tabular_question_row.findViewById(R.id.row_edittext);
        int padding = Gac.getInstance().convertDptoPixles(8);
        et_edittext.setPadding(padding, padding, padding, padding);

        // These id offsets are the ones validate and validateAndSaveAnswer use to find the input
        // again.
        tv_textview.setId(questionsDetail.getTabQuesId() + 100000);
        et_edittext.setId(questionsDetail.getTabQuesId() + 200000);
        tv_row_label.setText(label);
        if(questionsDetail.getTabQuesInputFlag() == 3)
        {
            tv_textview.setVisibility(View.VISIBLE);
            et_edittext.setVisibility(View.GONE);
            if(questionsDetail.getTabTempAnswer()!=null && !questionsDetail.getTabTempAnswer().equals(""))
                tv_textview.setText(questionsDetail.getTabTempAnswer());
            else if(questionsDetail.getCompleteActivity()!=null)
                tv_textview.setText(questionsDetail.getCompleteActivity().getAnswerValue());


        }
        else {
            et_edittext.setVisibility(View.VISIBLE);
            tv_textview.setVisibility(View.GONE);
            if(questionsDetail.getTabTempAnswer()!=null && !questionsDetail.getTabTempAnswer().equals(""))
                et_edittext.setText(questionsDetail.getTabTempAnswer());
            else if(questionsDetail.getCompleteActivity()!=null)
                et_edittext.setText(questionsDetail.getCompleteActivity().getAnswerValue());

            if (questionsDetail.getTabQuesInputFlag() == 1)  //Numerical
            {
                et_edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                if(questionsDetail.getTabInputMaxVal() > 0){
                    // A positive max value limits the number of characters typed, not the numeric
                    // value.
                    et_edittext.setFilters(new InputFilter[] {new InputFilter.LengthFilter(questionsDetail.getTabInputMaxVal())});
                }
            }
            else
                et_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if(storeActivity.getStoreActivityStatus() == 0 && questionsDetail.getTabReadOnly() == 0)
        {
            et_edittext.setEnabled(true);
            et_edittext.setFocusable(true);
            // The date picker allows dates from 100 years ago up to one year ahead.
            tv_textview.setOnClickListener((v)->{
                dateClickedId = v.getId();
                Calendar mcurrentDate=Calendar.getInstance();
                Calendar minCal = Calendar.getInstance ();
                minCal.add (Calendar.YEAR, -100);
                Calendar maxCal = Calendar.getInstance ();
                maxCal.add (Calendar.YEAR, 1);
                DatePickerDialog mDatePicker=new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                        // Calendar months start at 0, so 1 is added; day 5 with month index 2
                        // becomes "05-03-" followed by the four-digit year.
                        String month = (new DecimalFormat("00")).format(selectedmonth + 1);
                        String date = (new DecimalFormat("00")).format(selectedday) + "-" + month + "-" + (new DecimalFormat("0000")).format(selectedyear);
                        TextView textView = container.findViewById(dateClickedId);
                        textView.setTextColor(Color.BLACK);
                        textView.setText(date);
                        questionsDetail.setTabTempAnswer(textView.getText().toString());

                    }
                },mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));
                mDatePicker.getDatePicker().setMinDate(minCal.getTime().getTime());
                mDatePicker.getDatePicker().setMaxDate(maxCal.getTime().getTime());
                mDatePicker.show();
            });


        }
        else {
            et_edittext.setEnabled(false);
            et_edittext.setFocusable(false);
            et_edittext.setTextColor(Color.DKGRAY);
            tv_textview.setTextColor(Color.DKGRAY);


        }


        // Keeps the trimmed text as the temporary answer so a rebuilt row shows what was typed.
        et_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                questionsDetail.setTabTempAnswer(s.toString().trim());
            }
        });
        // The last tabular question gets a Done key and the others get Next.
        if(questionsDetail.getTabQuesId() == repetitiveQuestionsDetailList.get(repetitiveQuestionsDetailList.size()-1).getTabQuesId())
        {
            et_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        else {
            et_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

        // Runs after the status check, so an edit-mode lock applies even when the status would
        // allow editing.
        if (questionIsNotEditable()) {
            et_edittext.setEnabled(false);
            et_edittext.setFocusable(false);
            et_edittext.setTextColor(Color.DKGRAY);
            tv_textview.setTextColor(Color.DKGRAY);
        }


        container.addView(ll_tabular_question_row);

    }

    @Override
    void initializeOldAnswerIfPresent() {
    }

    /**
     * In edit mode the inputs lock only when the parent question's editable flag is 0; outside
     * edit mode they never lock.
     */
    private boolean questionIsNotEditable(){
        if (!isEditClicked){
            return false;
        }
        return questionDetail.getIsEditableFlag() == 0;
    }


}
