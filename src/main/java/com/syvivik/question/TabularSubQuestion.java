/*
 * Renders one row of a tabular question and writes user input straight into that row's answer
 * object. The constructor ensures an answer exists. createNewRow then inflates the shared row
 * layout and chooses between a date text view (type 3) and an editable field whose input type and
 * hint depend on the question type. A text watcher or the date picker stores each change and asks
 * the owning TabularQuestion to hide its error view. Editing is gated twice: first by the activity
 * status and read-only flag, then by the parent's not-editable flag, which overrides the first.
 */
package com.syvivik.question;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

class TabularSubQuestion {
    private static final String TAG = "TabularSubQuestion";

    final Context mContext;
    LinearLayout dynamicContainer;
    private List<Question> questionList;
    private Question question;
    private StoreActivityUiModel storeActivity;
    private TabularQuestion tabularQuestion;
    private TextView rowLabel;
    private TextView rowText;
    private EditText rowEdit;
    /**
     * Set by the parent TabularQuestion; when true, it locks both views after all other setup is
     * done.
     */
    private final boolean questionIsNotEditable;

    TabularSubQuestion(Context context, LinearLayout parentContainer,
                       List<Question> allTabularQuestions, Question childQuestion,
                       StoreActivityUiModel storeActivity, TabularQuestion parentQuestion, boolean questionIsNotEditable) {
        this.mContext = context;
        dynamicContainer = parentContainer;
        this.questionList = allTabularQuestions;
        this.question = childQuestion;
        this.storeActivity = storeActivity;
        this.tabularQuestion = parentQuestion;
        // A missing answer is created before the UI is built, because the watcher and date
        // listener write into getAnswer() without checking for null.
        if (allTabularQuestions.get(allTabularQuestions.indexOf(childQuestion)).getAnswer() == null) {
            questionList.get(questionList.indexOf(question)).setAnswer(QuestionView.createCompleteActivityObjectToSaveAnswer(childQuestion, storeActivity));
        }
        // Must be assigned before createAnswerUi, since createNewRow reads it.
        this.questionIsNotEditable = questionIsNotEditable;
        createAnswerUi();
    }

    private void createAnswerUi() {
        createNewRow(dynamicContainer, question);
    }

    private void createNewRow(LinearLayout tabularQuestionContainer,
                              Question question) {
        LinearLayout rowView = (LinearLayout) View.inflate(mContext,
                R.layout.tabular_question_row, null);

        // Tag the label with the question id
        rowLabel = (TextView) rowView.findViewById(R.id.row_label);
        rowLabel.setTag(question.getQuestionId());
        rowText = (TextView) rowView.findViewById(R.id.row_textview);
        rowText.setHint(R.string.date);
        rowEdit = (EditText) rowView.findViewById(R.id.row_edittext);

        // Unlike numbered repetitive rows, the label is just the name, with " *" when mandatory; a
        // mandatory read-only question ends in " * (No Action Required)".
        String rowLabelString = question.getQuestionName();

        if (question.getMandatoryFlag() == 1) {
            rowLabelString = rowLabelString + " *";
        } else {
            rowLabelString = rowLabelString + "";
        }

        if (question.getReadOnly() == 1) {
            rowLabelString = rowLabelString + " (No Action Required)";
        }
        rowLabel.setText(rowLabelString);

        if (question.getQuestionType() == 3) {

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

                rowEdit.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                rowEdit.setHint("123");
                // The length filter caps characters, not the numeric value: a maximum of 3 accepts
                // "9.5" but not "12.5".
                if(question.getInputMaxValue()>0) {

                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(question.getInputMaxValue());
                    rowEdit.setFilters(FilterArray);
                }

            } else {

                rowEdit.setInputType(InputType.TYPE_CLASS_TEXT);

                if (question.getQuestionType() == 0) {

                    rowEdit.setHint(mContext.getString(R.string.text));

                } else {

                    rowEdit.setHint("@");
                }
            }

            // Only editable fields get the watcher; date rows store their answer through the date
            // picker.
            addTextChangeListener(rowEdit);
        }

        // Typing and the date picker are enabled only when the activity status is 0 and the
        // question is not read-only. Otherwise the field is greyed and the date view gets no click
        // listener.
        if (storeActivity.getStoreActivityStatus() == 0 &&
                question.getReadOnly() == 0) {

            rowEdit.setEnabled(true);
            rowEdit.setFocusable(true);

            rowText.setOnClickListener(mShowCalendarListener);

        } else {

            makeDisabledView(rowEdit);
            rowText.setTextColor(Color.DKGRAY);
        }

        rowEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // This runs after the click listener is attached, because setOnClickListener makes a view
        // clickable. Setting clickable and enabled to false afterwards is what stops the date view
        // from opening the picker.
        if(questionIsNotEditable) {
            rowEdit.setEnabled(false);
            rowEdit.setFocusable(false);
            rowEdit.setClickable(false);

            rowText.setEnabled(false);
            rowText.setFocusable(false);
            rowText.setClickable(false);

        }
        tabularQuestionContainer.addView(rowView);
    }

    private void addTextChangeListener(EditText editText) {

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
                // The parent hides its error view on every change, including when the field has
                // just been emptied.
                tabularQuestion.hideErrorTextView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The EditText check comes first because EditText is a TextView; both branches grey the text,
     * and views that are not text views are only disabled.
     */
    private void makeDisabledView(View view) {

        view.setEnabled(false);
        view.setFocusable(false);

        if (view instanceof EditText) {

            ((EditText) view).setTextColor(Color.DKGRAY);

        } else if (view instanceof TextView) {

            ((TextView) view).setTextColor(Color.DKGRAY);
        }
    }

    private OnClickListener mShowCalendarListener = new OnClickListener() {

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

                    // The chosen date replaces the answer value directly, and the owning
                    // TabularQuestion then hides its error view.
                    question.getAnswer().setAnswerValue(formattedDate);

                    tabularQuestion.hideErrorTextView();
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            mDatePicker.getDatePicker().setMinDate(minDateClender.getTime().getTime());
            mDatePicker.getDatePicker().setMaxDate(maxDateCalender.getTime().getTime());
            mDatePicker.show();
        }
    };
}
