/*
 * Builds one free-text answer card for a WQF or quotation question, inserts it into the shared
 * container at the question's list position, and fills it with the stored answer. Every edit is
 * written to the data object and to the quotation table by sequence number. Edits to sequences 28,
 * 33, 35 or 36 also recompute a derived value from several stored answers. That value is shown in
 * the card at container position 13 and saved as the answer to sequence 38. The constructor does
 * all the work, and the table helper the text watcher uses is created just before any text is set.
 */
package com.syvivik.question;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

import java.util.List;

import org.apache.commons.lang3.StringUtils;

class InputQuestionForWQF {
    final Context mContext;
    LinearLayout dynamicContainer;
    private List<WQFandQuotationData> wqFandQuotationDataList;
    private WQFandQuotationData wqFandQuotationData;
    private TextView edittext;
    private String selectedOption;
    private ProgressDialog progressDialog;
    private TblWQFQuotationDao tblWQFQuotationDao;
    /**
     * Becomes true once this card belongs to sequence 28, 33, 35 or 36 and is never reset, so from
     * then on every edit of this card triggers the recalculation.
     */
    private boolean valueAdded = false;
    private String projectName;
    private boolean isViewWqfOnly;
    private String oldServiceCharge;
    private String tabType;

    /**
     * Plain editing mode leaves isViewWqfOnly false and tabType and oldServiceCharge null, which
     * is why the pending-tab check in setUpQuestion tests isViewWqfOnly first.
     */
    InputQuestionForWQF(Context mContext, LinearLayout dynamicContainer, List<WQFandQuotationData> wqFandQuotationDataList, WQFandQuotationData wqFandQuotationData) {
        this.mContext = mContext;
        this.dynamicContainer = dynamicContainer;
        this.wqFandQuotationDataList = wqFandQuotationDataList;
        this.wqFandQuotationData = wqFandQuotationData;
        projectName = new TblProjectsDao().fetchProjectNameByProjectId(CurrentUserDetails.getProjectId());
        createAnswerUi();
    }

    InputQuestionForWQF(Context mContext, LinearLayout dynamicContainer, List<WQFandQuotationData> wqFandQuotationDataList, WQFandQuotationData wqFandQuotationData, boolean isViewWqfOnly, String oldServiceCharge, String tabType) {
        this.mContext = mContext;
        this.dynamicContainer = dynamicContainer;
        this.wqFandQuotationDataList = wqFandQuotationDataList;
        this.wqFandQuotationData = wqFandQuotationData;
        this.isViewWqfOnly = isViewWqfOnly;
        this.oldServiceCharge = oldServiceCharge;
        this.tabType = tabType;
        projectName = new TblProjectsDao().fetchProjectNameByProjectId(CurrentUserDetails.getProjectId());
        createAnswerUi();
    }

    private void createAnswerUi() {
        setUpQuestion();
    }

    private void setUpQuestion() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_shadow));
        int padding16Dp = Gac.getInstance().convertDptoPixles(16);
        linearLayout.setPadding(padding16Dp, padding16Dp, padding16Dp, padding16Dp);

        int margin4Dp = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams margins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        margins.setMargins(margin4Dp, margin4Dp, margin4Dp, margin4Dp);
        linearLayout.setLayoutParams(margins);

        QuestionViewForWQF.createQuestionText(mContext, linearLayout, wqFandQuotationData);
        edittext = new EditText(mContext);
        int padding12Dp = Gac.getInstance().convertDptoPixles(12);
        edittext.setPadding(padding12Dp, padding12Dp, padding12Dp, padding12Dp);
        this.addTextChangeListener((EditText) edittext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1
        );
        edittext.setLayoutParams(params);

        edittext.setSingleLine(false);

        // On the Quote tab, every question except sequence 1001 accepts only digits and '.' and
        // shows a numeric keyboard; the 100-character limit is added only when the question is
        // editable.
        if (wqFandQuotationData.getTabType().equalsIgnoreCase("Quote") && wqFandQuotationData.getSequence() != 1001) {
            if (wqFandQuotationData.getIsEditable() == 1)
                edittext.setFilters(
                        new InputFilter[]{
                                new InputFilter.LengthFilter(100)
                        }
                );
            edittext.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            edittext.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // In view-only mode on the pending tab, sequence 28 shows the last approved price above a
        // disabled field; otherwise the isEditable flag alone decides whether the field takes
        // input.
        if (isViewWqfOnly && wqFandQuotationData.getSequence() == 28 && tabType.equalsIgnoreCase("pending")) {
            linearLayout.addView(createOldResponseTv());
            edittext.setFocusable(true);
            edittext.setTextColor(Color.LTGRAY);
            edittext.setEnabled(false);
        } else if (wqFandQuotationData.getIsEditable() == 1) {
            edittext.setFocusable(true);
        } else {
            edittext.setFocusable(false);
            edittext.setEnabled(false);
            edittext.setTextColor(Color.LTGRAY);
        }

        edittext.requestFocus();
        linearLayout.addView(edittext);
        // indexOf returns -1 when the item is not in the list, and addView treats -1 as append, so
        // such a card goes to the end.
        dynamicContainer.addView(linearLayout, wqFandQuotationDataList.indexOf(wqFandQuotationData));

        // The card is shown whenever sequence 30 has a non-empty answer other than "No"; otherwise
        // only the sequence 33 card is hidden, and cards for other sequences keep their
        // visibility.
        if (!StringUtils.equalsIgnoreCase(new TblWQFQuotationDao().getAnswerFromAnotherQs(30), "No")
                && !new TblWQFQuotationDao().getAnswerFromAnotherQs(30).equalsIgnoreCase("")) {
            linearLayout.setVisibility(View.VISIBLE);

        } else if (wqFandQuotationData.getSequence() == 33) {
            linearLayout.setVisibility(View.GONE);
        }
        // Runs after the watcher is attached, so setting the stored text fires onTextChanged,
        // which writes the same answer back through updateAnswer and, for the input sequences,
        // refreshes the derived value.
        initializeOldAnswerIfPresent();
    }

    private TextView createOldResponseTv() {
        TextView tv = new TextView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1
        );
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(android.R.color.transparent);
        tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        tv.setTextSize(14);
        tv.setText("Last Approved Price: " + oldServiceCharge);
        return tv;
    }

    public void initializeOldAnswerIfPresent() {
        // Assigned here, before setText below, because the text watcher calls this helper on the
        // first text change.
        tblWQFQuotationDao = new TblWQFQuotationDao();

        if (edittext != null) {
            // Sequences 20 and 39 are stored in the form produced by CommonUtil.stringToUnicode in
            // the watcher and are converted back for display; all other answers are shown as
            // stored.
            if (wqFandQuotationData.getAnswer() != null && (wqFandQuotationData.getSequence() == 20 || wqFandQuotationData.getSequence() == 39)) {
                edittext.setText(CommonUtil.unicodeToString(wqFandQuotationData.getAnswer()));
            } else
                edittext.setText(wqFandQuotationData.getAnswer());
        }
    }

    private void addTextChangeListener(final EditText inputEt) {
        inputEt.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty or whitespace-only entry shows the "please enter" hint, except on
                // sequence 38, whose text is filled by the recalculation below.
                if ((wqFandQuotationData.getSequence() != 38) && (s.toString().trim().length() == 0)) {
                    edittext.setHint(mContext.getString(R.string.please_enter));
                }

                if(wqFandQuotationData.getSequence() != 20 && wqFandQuotationData.getSequence() != 39)
                    wqFandQuotationData.setAnswer(s.toString().trim());
                else
                    wqFandQuotationData.setAnswer(CommonUtil.stringToUnicode(s.toString().trim()));

                // Every keystroke is saved at once by sequence number; the trimmed text is stored,
                // so "  12 " is saved as "12" while the field still shows the spaces.
                tblWQFQuotationDao.updateAnswer(wqFandQuotationData.getSequence(),wqFandQuotationData.getAnswer());

                if (wqFandQuotationData.getSequence() == 36) {
                    valueAdded = true;
                }

                if (wqFandQuotationData.getSequence() == 35) {
                    valueAdded = true;
                }

                if (wqFandQuotationData.getSequence() == 28) {
                    valueAdded = true;
                }

                if (wqFandQuotationData.getSequence() == 33) {
                    valueAdded = true;
                }

                // The casts assume the container's child 13 is a card built like this one, with
                // its EditText as child 2. A computed 0 is shown and stored as "-"; otherwise the
                // value is rounded, so 59.6 becomes "60".
                if (valueAdded && dynamicContainer.getChildAt(13) != null) {

                    LinearLayout inputLl = (LinearLayout) dynamicContainer.getChildAt(13);
                    double gavValue = calculateGavValue();
                    if (gavValue==0) {
                        ((EditText) inputLl.getChildAt(2)).setText("-");
                        tblWQFQuotationDao.updateAnswer(38, "-");
                    } else {
                        ((EditText) inputLl.getChildAt(2)).setText(Math.round(gavValue) + "");
                        tblWQFQuotationDao.updateAnswer(38, String.valueOf(Math.round(gavValue)));
                    }

                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * All inputs come from the stored table, not from the views. The result is sequence 35 times
     * sequence 36, adjusted by the answer to 29: "Procured" subtracts 28, 37 and the charge,
     * "Invoiced" adds 28 and subtracts 37 and the charge, and any other answer leaves the product.
     * Example: 35="10", 36="5", 28="20", 37="8", charge 2: Invoiced gives 50+20-8-2=60, Procured
     * gives 50-20-8-2=20.
     */
    public double calculateGavValue() {

        String rsp = tblWQFQuotationDao.getAnswerFromAnotherQs(37);

        if (rsp.equalsIgnoreCase("No Data Available")) {
            return 0.0;
        }

        String gatePassVal = tblWQFQuotationDao.getAnswerFromAnotherQs(35);
        String invoiceVal = tblWQFQuotationDao.getAnswerFromAnotherQs(36);
        String marketVal = tblWQFQuotationDao.getAnswerFromAnotherQs(28);
        // The sequence 33 charge counts only when sequence 30 is "Yes"; a non-numeric entry is
        // logged and the charge stays 0.
        Double tRChgVal = 0.0;
        if (StringUtils.equalsIgnoreCase(
                tblWQFQuotationDao.getAnswerFromAnotherQs(30), "Yes")) {
            try {
                tRChgVal = Double.parseDouble(tblWQFQuotationDao.getAnswerFromAnotherQs(33));
            } catch (Exception e) {
                Log.e("WqfTranspCostError",e.getMessage());
            }
        }

        // An empty answer for 35, 36, 28 or 37 gives 0, which the watcher shows as "-".
        if (
                StringUtils.equalsIgnoreCase(gatePassVal, "") ||
                        StringUtils.equalsIgnoreCase(invoiceVal, "") ||
                        StringUtils.equalsIgnoreCase(marketVal, "") ||
                        StringUtils.equalsIgnoreCase(rsp, "")) {
            return 0.0;
        }

        // Unlike sequence 33, a non-numeric answer here is not treated as 0. It makes the whole
        // result 0, which the caller shows as "-".
        try {
        double gavValue = Double.parseDouble(gatePassVal) * Double.parseDouble(invoiceVal);

        if (StringUtils.equalsIgnoreCase(
                tblWQFQuotationDao.getAnswerFromAnotherQs(29), "Procured")) {
            gavValue += -Double.parseDouble(marketVal) - Double.parseDouble(rsp) - tRChgVal;

        } else if (StringUtils.equalsIgnoreCase(
                tblWQFQuotationDao.getAnswerFromAnotherQs(29), "Invoiced")) {
            gavValue += Double.parseDouble(marketVal) - Double.parseDouble(rsp) - tRChgVal;

        }

        return gavValue;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }


}
