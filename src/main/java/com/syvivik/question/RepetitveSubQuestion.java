/*
 * Renders one sub-question row inside a repetitive question group and keeps its answer in sync
 * with the shared question list. The constructor makes sure the question has an answer object.
 * createNewRow then inflates a row and, based on the question type, shows a date text view or an
 * editable field, or hands the question to a checkbox or dropdown widget. Typed text and picked
 * dates are written straight into the question's answer and clear the parent's error display. For
 * two fixed project, questionnaire and activity combinations, edits to the rows named
 * TABQUESTION_NAME_1 and TABQUESTION_NAME_2 write their difference into the row at
 * accSumQuestIndex.
 */
package com.syvivik.question;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.questionnaire.RepetitveQuestionView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepetitveSubQuestion {
    final Context mContext;
    LinearLayout dynamicContainer;
    private List<Question> questionList;
    private Question question;
    private StoreActivityUiModel storeActivity;
    private RepetitiveQuestion repetitiveQuestion;
    private RepetitveQuestionView repetitiveQuestionView;
    private TextView rowLabel;
    private TextView rowText;
    private EditText rowEdit;
    private float questionSequence=0;
    private int subQuestionSequence=0;
    private String projectName;
    /**
     * Position of the row that receives the computed difference. It is used as an index into both
     * questionList and dynamicContainer's children, and -1 turns the difference update off.
     */
    private int accSumQuestIndex = -1;
    private final String ACC_PROJECT = "acc";
    private final String AMBUJA_PROJECT = "ambuja";
    public static String TABQUESTIONDEF_NAME = "Retail Sale";
    private String TABQUESTION_NAME_1 = "Total Sale";
    private String TABQUESTION_NAME_2 = "Wholesale";

    /**
     * Static lookup from a parent question id to a fixed list of child question ids, filled once
     * by an anonymous HashMap subclass initializer.
     */
    public static Map<Integer, List<Integer>> PARENTQUESTIONID_MAP =
            new HashMap<Integer, List<Integer>>() {{
                put(1087, Arrays.asList(1279,1280,1281));
                put(1089, Arrays.asList(1283,1284, 1285));
                put(1093, Arrays.asList(1287,1288,1289));
                put(1097, Arrays.asList(1291,1292,1293));
            }};

    public RepetitveSubQuestion(Context context, LinearLayout parentContainer, List<Question> allQuestions, Question question, StoreActivityUiModel storeActivity, RepetitiveQuestion repetitiveQuestion, float questionSequence, int subQuestionSequence, int accSumQuestIndex) {
        this.mContext = context;
        dynamicContainer = parentContainer;
        this.questionList = allQuestions;
        this.question = question;
        this.storeActivity = storeActivity;
        this.repetitiveQuestion = repetitiveQuestion;
        this.questionSequence = questionSequence;
        this.subQuestionSequence =subQuestionSequence;
        this.accSumQuestIndex = accSumQuestIndex;
        // A missing answer is created before the UI is built, because the text watcher and date
        // listener below write into getAnswer() without checking for null.
        if (allQuestions.get(allQuestions.indexOf(question)).getAnswer() == null) {
            questionList.get(questionList.indexOf(this.question)).setAnswer(QuestionView.createCompleteActivityObjectToSaveAnswer(question, storeActivity));
        }
        createAnswerUi();
    }

    private void createAnswerUi() {
        createNewRow(dynamicContainer, question);
    }

    private void createNewRow(LinearLayout tabularQuestionContainer, Question question) {
        LinearLayout rowView = (LinearLayout) View.inflate(mContext,
                R.layout.tabular_question_row, null);

        // light shadow background
        rowView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_shadow));

        // extra margin
        int dptToPixel = Gac.getInstance().convertDptoPixles(4);

        LinearLayout.LayoutParams createCustomLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        createCustomLayout.setMargins(dptToPixel, dptToPixel, dptToPixel, dptToPixel);

        rowView.setLayoutParams(createCustomLayout);

        // Tag the label with the question id
        rowLabel = (TextView) rowView.findViewById(R.id.row_label);
        rowLabel.setTag(question.getQuestionId());
        rowText = (TextView) rowView.findViewById(R.id.row_textview);
        rowText.setHint(R.string.date);
        rowEdit = (EditText) rowView.findViewById(R.id.row_edittext);
        // The project name is looked up once per row and later matched by case-insensitive
        // substring in the locking and difference checks.
        TblProjectsDao projectsDao = new TblProjectsDao();
        projectName = projectsDao.fetchProjectNameByProjectId((int)this.question.getProjectId());

        // The label is the sequence, then an asterisk when mandatory, then the name; for example,
        // sequence 3 on a mandatory question gives "3*: " plus the name, with " (No Action
        // Required)" appended when read-only.
        String rowLabelString = subQuestionSequence+"";

        if (question.getMandatoryFlag() == 1) {

            rowLabelString = rowLabelString + "*: ";

        } else {

            rowLabelString = rowLabelString + ": ";
        }

        rowLabelString = rowLabelString + question.getQuestionName();

        if (question.getReadOnly() == 1) {

            rowLabelString = rowLabelString + " (No Action Required)";
        }
        rowLabel.setText(rowLabelString);

        Log.e("QuestionType-Name", question.getQuestionType() + " - " + question.getQuestionName());

               // Type 4 goes to CheckboxQuestion when validation is 5 and to DropDownQuestion
               // otherwise. The early return means the inflated row is never added, and none of
               // the listeners or locks below apply.
               if (question.getQuestionType() == 4) {
            this.question.setShowQuestionSequence(String.valueOf(subQuestionSequence));
            if (question.getValidation() == 5)
                new CheckboxQuestion(mContext, tabularQuestionContainer, questionList, this.question, storeActivity);
            else
                new DropDownQuestion(mContext, tabularQuestionContainer, questionList, this.question, storeActivity, 4);
            return;

        } else if (question.getQuestionType() == 3) {

            // Type 3 shows the non-editable text view, which acts as a date field opened by
            // mShowCalendarListener; any saved answer is shown as-is.
            rowText.setVisibility(View.VISIBLE);
            rowEdit.setVisibility(View.GONE);

            if (question.getAnswer() != null) {

                rowText.setText(question.getAnswer().getAnswerValue());
            }
        } else {

            rowEdit.setVisibility(View.VISIBLE);
            rowText.setVisibility(View.GONE);

            if (question.getAnswer() != null) {

                rowEdit.setText(question.getAnswer().getAnswerValue());
            }

            if (question.getQuestionType() == 1) {

                // The length filter limits characters, not the numeric value: with a maximum of 5,
                // "12.34" fits but "123.45" is cut off.
                rowEdit.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                rowEdit.setHint("123");
                if(question.getInputMaxValue()>0) {

                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(question.getInputMaxValue());
                    rowEdit.setFilters(FilterArray);
                }

            } else {

                rowEdit.setInputType(InputType.TYPE_CLASS_TEXT);

                // Type 0 gets the text hint; any other non-number type gets "@" as its hint.
                if (question.getQuestionType() == 0) {

                    rowEdit.setHint(mContext.getString(R.string.text));

                } else {

                    rowEdit.setHint("@");
                }
            }

            // Only editable fields get the watcher; date rows update their answer through the date
            // picker instead.
            addTextChangeListener(rowEdit, question);
        }

        // Typing and the date picker are enabled only when the activity status is 0 and the
        // question is not read-only. Otherwise both views are greyed, and the date view gets no
        // click listener at all.
        if (storeActivity.getStoreActivityStatus() == 0 &&
                question.getReadOnly() == 0) {

            rowEdit.setEnabled(true);
            rowEdit.setFocusable(true);

            rowText.setOnClickListener(mShowCalendarListener);

        } else {

            rowEdit.setEnabled(false);
            rowEdit.setFocusable(false);

            rowEdit.setTextColor(Color.DKGRAY);
            rowText.setTextColor(Color.DKGRAY);
        }

        rowEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // For the same two project, questionnaire and activity combinations, the row named
        // TABQUESTIONDEF_NAME is locked even when the activity is open, so users cannot type into
        // it.
        if(((this.question.getProjectId() == 2 && projectName.toLowerCase().contains(ACC_PROJECT) && this.question.getQuestionnaireId() == 139 && this.storeActivity.getActivityId() == 138)
                || (this.question.getProjectId() == 4 && projectName.toLowerCase().contains(AMBUJA_PROJECT) && this.question.getQuestionnaireId() == 145 && this.storeActivity.getActivityId() == 144)) &&
                question.getQuestionName().equals(TABQUESTIONDEF_NAME)){
            rowEdit.setEnabled(false);
            rowEdit.setFocusable(false);

            rowEdit.setTextColor(Color.DKGRAY);
            rowText.setTextColor(Color.DKGRAY);
        }

        // The row is appended at the end of the container, so its child index equals the number of
        // children present before this call.
        tabularQuestionContainer.addView(rowView);
    }

    private void addTextChangeListener(EditText editText,
                                       final Question tabularQuestionsDetail) {

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // An emptied field gets a please-enter hint. On every change the label colour is
                // reset and the trimmed text becomes the answer, so whitespace-only input is
                // stored as an empty string.
                if (s.toString().trim().length() == 0) {

                    rowEdit.setHint(mContext.getString(R.string.please_enter));
                }

                rowLabel.setTextColor(mContext.getResources().getColor(
                        R.color.grey_dark));

                question.getAnswer().setAnswerValue(s.toString().trim());

                if(repetitiveQuestion != null) {

                    repetitiveQuestion.hideErrorTextView();
                }

                // The difference logic runs only for the two fixed project combinations. Text
                // questions (type 0), an empty field, a lone "." or any unparsable text all count
                // as 0.
                if((question.getProjectId() == 2 && projectName.toLowerCase().contains(ACC_PROJECT) && question.getQuestionnaireId() == 139 && storeActivity.getActivityId() == 138) ||
                        (question.getProjectId() == 4 && projectName.toLowerCase().contains(AMBUJA_PROJECT) && question.getQuestionnaireId() == 145 && storeActivity.getActivityId() == 144)){
                    double accQuestValue = 0;
                    if(tabularQuestionsDetail.getQuestionType() != 0 && s.toString().trim().length() > 0 && !s.toString().equals(".")){
                        try {
                            accQuestValue = Double.parseDouble(s.toString().trim());
                        } catch (NumberFormatException e) {
                            accQuestValue = 0;
                        }
                    }
                    // Editing the first total row stores first minus second; for example, 500
                    // typed with 120 saved in the other row gives 380.0.
                    if (question.getQuestionName().equals(TABQUESTION_NAME_1) && accSumQuestIndex != -1) {
                            updateDiffValue(accQuestValue - getAccQuestionValue(TABQUESTION_NAME_2));
                    } else if (question.getQuestionName().equals(TABQUESTION_NAME_2) && accSumQuestIndex != -1) {
                        // Editing the second row subtracts it from the first when the first is
                        // nonzero. When the first is 0, empty or unparsable, the second value is
                        // used unsigned, so 40 gives 40 rather than -40.
                        if(getAccQuestionValue(TABQUESTION_NAME_1) != 0) {
                            updateDiffValue(getAccQuestionValue(TABQUESTION_NAME_1) - accQuestValue);
                        } else {
                            updateDiffValue(accQuestValue);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The answer keeps the full double string, while the field shows it rounded half-up to two
     * decimals (380.0 stored shows as 380.00, and 0.125 shows as 0.13). The container child at
     * accSumQuestIndex must contain a row_edittext view.
     */
    private void updateDiffValue(double diff){
        questionList.get(accSumQuestIndex).getAnswer().setAnswerValue(String.valueOf(diff));
        View rowView = dynamicContainer.getChildAt(accSumQuestIndex);
        EditText rowEditText = (EditText) rowView.findViewById(R.id.row_edittext);
        rowEditText.setText(String.valueOf(new BigDecimal(diff).setScale(2, RoundingMode.HALF_UP)));
    }

    /**
     * Scans the whole list and returns the value of the last question with this exact name and a
     * non-empty answer. It returns 0 when none match, and also 0 if any matching answer throws
     * while parsing, even after an earlier match succeeded.
     */
    private double getAccQuestionValue(String questionName) {
        double questAnswerValue = 0;
        try {

            for (Question question : questionList) {
                if (question.getQuestionName().equals(questionName) && question.getAnswer() != null && !question.getAnswer().getAnswerValue().isEmpty())
                    questAnswerValue = Double.parseDouble(question.getAnswer().getAnswerValue());
            }
        } catch (Exception ee) {
            return 0;
        }
        return questAnswerValue;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * createNewRow attaches it.
     */
    private View.OnClickListener mShowCalendarListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // The picker opens on today and allows dates from 100 years back to one year ahead,
            // measured from the moment of the click.
            Calendar c = Calendar.getInstance();
            Calendar minDateClender = Calendar.getInstance();
            minDateClender.add(Calendar.YEAR, -100);
            Calendar maxDateCalender = Calendar.getInstance();
            maxDateCalender.add(Calendar.YEAR, 1);

            DatePickerDialog mDatePicker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker datepicker, int selectedYear,
                                      int selectedMonth, int selectedDay) {

                    // The picker's month is zero-based, hence the +1, and the answer is stored as
                    // dd-MM-yyyy; for example, day 5 and month index 2 give "05-03-" followed by
                    // the four-digit year.
                    String month = new DecimalFormat("00").format(selectedMonth + 1);

                    String day = new DecimalFormat("00").format(selectedDay);

                    String formattedDate = day + "-" + month + "-" + new DecimalFormat("0000").format(selectedYear);
                    //Display the selected date to textview
                    rowText.setTextColor(Color.BLACK);
                    rowText.setText(formattedDate);

                    // The chosen date replaces the answer value directly, and the parent's error
                    // view is hidden only when a parent was supplied.
                    question.getAnswer().setAnswerValue(formattedDate);

                    if (repetitiveQuestion != null) {

                        repetitiveQuestion.hideErrorTextView();
                    }
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            mDatePicker.getDatePicker().setMinDate(minDateClender.getTime().getTime());
            mDatePicker.getDatePicker().setMaxDate(maxDateCalender.getTime().getTime());
            mDatePicker.show();
        }
    };

}
