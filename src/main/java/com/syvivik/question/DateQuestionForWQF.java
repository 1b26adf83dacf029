/*
 * Renders one date-type item from a form data list as a card holding a tappable text field, and
 * stores the picked date both on the item and in the table handled by TblWQFQuotationDao. The
 * constructor looks up the current project name. setUpQuestion then builds the card, adds it to
 * the container at the item's list position and fills in any saved answer. A tap opens a date
 * picker only for editable items. onDateSet formats the choice as dd-MM-yyyy and saves it by the
 * item's sequence number.
 */
package com.syvivik.question;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.geocycle.TblWQFQuotationDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

class DateQuestionForWQF {

    final Context mContext;
    LinearLayout dynamicContainer;
    private List<WQFandQuotationData> wqFandQuotationDataList;
    private WQFandQuotationData wqFandQuotationData;
    private TextView edittext;
    private boolean valueAdded = false;
    private String oldServiceCharge, selectedOption, tabType, projectName;
    private boolean isViewWqfOnly;
    private ProgressDialog progressDialog;
    /**
     * Assigned in initializeOldAnswerIfPresent, which setUpQuestion calls last, so it exists
     * before any tap can lead to onDateSet.
     */
    private TblWQFQuotationDao tblWQFQuotationDao;

    DateQuestionForWQF(Context context, LinearLayout container, List<WQFandQuotationData> wqFandQuotationDataList
            , WQFandQuotationData wqFandQuotationData) {
        this.mContext = context;
        this.dynamicContainer = container;
        this.wqFandQuotationDataList = wqFandQuotationDataList;
        this.wqFandQuotationData = wqFandQuotationData;
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        int projectId = CurrentUserDetails.getProjectId();
        projectName = tblProjectsDao.fetchProjectNameByProjectId(projectId);
        createAnswerUi();
    }

    private void createAnswerUi() {
        setUpQuestion();
    }

    private void setUpQuestion() {
        LinearLayout questionLayout = new LinearLayout(mContext);
        questionLayout.setOrientation(LinearLayout.VERTICAL);
        questionLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_shadow));

        int questionPadding = Gac.getInstance().convertDptoPixles(16);
        questionLayout.setPadding(questionPadding, questionPadding, questionPadding, questionPadding);

        int questionMargin = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams questionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        questionParams.setMargins(questionMargin, questionMargin, questionMargin, questionMargin);
        questionLayout.setLayoutParams(questionParams);

        QuestionViewForWQF.createQuestionText(mContext, questionLayout, wqFandQuotationData);

        edittext = new TextView(mContext);
        int answerPadding = Gac.getInstance().convertDptoPixles(12);
        edittext.setPadding(answerPadding, answerPadding, answerPadding, answerPadding);
        edittext.setHint(R.string.please_enter);

        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        edittext.setLayoutParams(editParams);
        edittext.setSingleLine(false);

        // Only items whose editable flag is 1 get the calendar listener. Any other value leaves
        // the field untappable with grey text.
        if (wqFandQuotationData.getIsEditable() == 1)
            edittext.setOnClickListener(mShowCalendarListener);
        else
            edittext.setTextColor(Color.LTGRAY);

        questionLayout.addView(edittext);

        // Inserted at the item's index in the list, which must not exceed the container's current
        // child count.
        dynamicContainer.addView(questionLayout, wqFandQuotationDataList.indexOf(wqFandQuotationData));

        initializeOldAnswerIfPresent();
    }


    private TextView createOldResponseTv() {
        TextView oldApprPrice = new TextView(mContext);
        LinearLayout.LayoutParams old_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        oldApprPrice.setLayoutParams(old_lp);
        oldApprPrice.setBackgroundResource(android.R.color.transparent);
        oldApprPrice.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        oldApprPrice.setTextSize(14);
        oldApprPrice.setText("Last Approved Price: " + oldServiceCharge);

        return oldApprPrice;
    }

    /**
     * Shows the saved answer. Items with sequence 20 or 39 are passed through
     * CommonUtil.unicodeToString first when an answer exists; a null answer leaves the field empty
     * so its hint shows.
     */
    public void initializeOldAnswerIfPresent() {
        tblWQFQuotationDao = new TblWQFQuotationDao();

        if (edittext != null) {
            if (wqFandQuotationData.getAnswer() != null && (wqFandQuotationData.getSequence() == 20 || wqFandQuotationData.getSequence() == 39)) {
                edittext.setText(CommonUtil.unicodeToString(wqFandQuotationData.getAnswer()));
            } else {
                edittext.setText(wqFandQuotationData.getAnswer());
            }
        }
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            // DatePicker months are zero-based, so 1 is added. For example, month 0 and day 5
            // become "01" and "05", giving "05-01-" followed by the four-digit year.
            month = month + 1;
            DecimalFormat formatter = new DecimalFormat("00");
            String monthDigit = formatter.format((month));
            formatter = new DecimalFormat("00");
            String dateDigit = formatter.format(dayOfMonth);
            formatter = new DecimalFormat("0000");
            String yearDigit = formatter.format(year);
            String date = dateDigit + "-" + monthDigit + "-" + yearDigit;
            edittext.setText(date);
            wqFandQuotationData.setAnswer(date);
            // The row is updated by sequence number, so the item's sequence must identify its row
            // in the table.
            tblWQFQuotationDao.updateAnswer(wqFandQuotationData.getSequence(), wqFandQuotationData.getAnswer());
        }
    };

    private View.OnClickListener mShowCalendarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker opens on the current day and limits choices to one year before and one
            // year after the moment of the tap.
            Calendar cal = Calendar.getInstance();

            Calendar minEndDate = Calendar.getInstance();
            minEndDate.add(Calendar.YEAR, -1);
            Calendar maxEndDate = Calendar.getInstance();
            maxEndDate.add(Calendar.YEAR, 1);

            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, mDateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMinDate(minEndDate.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(maxEndDate.getTimeInMillis());
            datePickerDialog.show();
        }
    };

}
