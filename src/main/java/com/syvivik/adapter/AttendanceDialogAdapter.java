/*
 * Fills a RadioGroup with one radio button per option and records the user's choice for later
 * reading. The options are either attendance types or attendance remarks, depending on which
 * public constructor is used. Each button carries its option object as its tag, so the
 * check-change listener gets the chosen object straight back. getSelectedAttendanceType and
 * getSelectedRemark return that choice, which starts as any preselection passed in. The remarks
 * variant also limits an "others" free-text field to 255 characters and shows or hides it as the
 * selection changes.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvivik.database.TblAttendanceType;
import com.syvivik.database.model.TblAttendanceRemarks;
import com.syvivik.edge.Gac;

import java.lang.ref.WeakReference;
import java.util.List;

public class AttendanceDialogAdapter {

    /**
     * Held weakly so this adapter does not by itself keep the Context alive.
     */
    private WeakReference<Context> context;
    private RadioGroup radioGroup;
    private List<TblAttendanceType> attendanceTypeList;
    private TblAttendanceType selectedAttendanceType;
    /**
     * Stays 0 when no preselected type is given, so in that case a type whose id is 0 starts
     * checked.
     */
    private int selectedAttendanceOptionId;
    private List<TblAttendanceRemarks> remarksList;
    private TblAttendanceRemarks selectedRemark;
    private EditText othersRemarkEditText;

    /**
     * Shared base setup for the public constructors; it does not build any buttons.
     */
    private AttendanceDialogAdapter(Context context, RadioGroup radioGroup) {
        this.context = new WeakReference<>(context);
        this.radioGroup = radioGroup;
    }

    public AttendanceDialogAdapter(Context context, RadioGroup radioGroup, List<TblAttendanceType> attendanceTypeList) {
        this(context, radioGroup);
        this.attendanceTypeList = attendanceTypeList;
        setUpSelectAttendanceStatus();
    }
    public AttendanceDialogAdapter(Context context, RadioGroup radioGroup, List<TblAttendanceType> attendanceTypeList, TblAttendanceType selectedAttendanceType) {
        this(context, radioGroup);
        this.attendanceTypeList = attendanceTypeList;
        this.selectedAttendanceType = selectedAttendanceType;
        // selectedAttendanceType must be non-null here. Its id decides which button starts checked
        // in setUpSelectAttendanceStatus.
        this.selectedAttendanceOptionId = this.selectedAttendanceType.getAttendanceId();
        setUpSelectAttendanceStatus();
    }

    public AttendanceDialogAdapter(Context context, RadioGroup radioGroup, List<TblAttendanceRemarks> remarksList, TblAttendanceRemarks selectedRemark, EditText othersRemarkEditText) {
        this(context, radioGroup);
        this.remarksList = remarksList;
        this.selectedRemark = selectedRemark;
        this.othersRemarkEditText = othersRemarkEditText;
        // LengthFilter(255) stops text longer than 255 characters from being entered or set.
        // setFilters replaces any filters already on the field.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(255);
        this.othersRemarkEditText.setFilters(FilterArray);
        setUpSelectAttendanceRemarks();
    }

    /**
     * Adds one button per remark, checks the one matching the saved remark, then installs a
     * listener that tracks new choices.
     */
    private void setUpSelectAttendanceRemarks() {
        for (TblAttendanceRemarks remarks : this.remarksList) {
            RadioButton rb = new RadioButton(this.context.get());
            // 4dp converted to pixels, applied as the same margin on all four sides.
            int margin = Gac.getInstance().convertDptoPixles(4);
            LinearLayout.LayoutParams rprms = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rprms.setMargins(margin, margin, margin, margin);
            rb.setLayoutParams(rprms);
            rb.setText(remarks.getAttendanceRemarks());
            rb.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // A right-to-left layout direction places the radio circle after the label instead of
            // before it.
            rb.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rb.setTag(remarks);
            this.radioGroup.addView(rb);

            // An exact text match checks the button. Otherwise, if both this remark and the saved
            // one contain "other" in any case, the "other" button is checked and its free text is
            // restored into the field.
            if(this.selectedRemark != null && this.selectedRemark.getAttendanceRemarks().equals(remarks.getAttendanceRemarks())) {
                rb.setChecked(true);
            } else if(this.selectedRemark != null && remarks.getAttendanceRemarks().toLowerCase().contains("other") &&
                    this.selectedRemark.getAttendanceRemarks().toLowerCase().contains("other")) {
                if(othersRemarkEditText != null) {
                    rb.setChecked(true);
                    // Takes the text after the first "-". For example, "Others-On leave" gives "On
                    // leave"; with no "-", indexOf returns -1 and the whole text is used.
                    String otherRemark = this.selectedRemark.getAttendanceRemarks().substring(this.selectedRemark.getAttendanceRemarks().indexOf("-") + 1);
                    this.othersRemarkEditText.setText(otherRemark);
                    this.othersRemarkEditText.setVisibility(View.VISIBLE);
                    this.othersRemarkEditText.requestFocus();
                }
            }
        }
        // Registered after the loop, so the setChecked calls above do not fire it; the preselected
        // remark stays as passed in.
        this.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            this.selectedRemark = (TblAttendanceRemarks) radioButton.getTag();
            // Compares the remark's toString text, ignoring case, with "Others" to decide whether
            // the free-text field is shown.
            if(this.selectedRemark.toString().toLowerCase().equalsIgnoreCase("Others")) {
                if(this.othersRemarkEditText != null) {
                    this.othersRemarkEditText.setVisibility(View.VISIBLE);
                    this.othersRemarkEditText.requestFocus();
                } else {
                    this.othersRemarkEditText.setVisibility(View.GONE);
                }
            } else {
                this.othersRemarkEditText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds one button per attendance type and checks the one whose id matches the preselected id.
     */
    private void setUpSelectAttendanceStatus() {
        for (TblAttendanceType attendanceType : attendanceTypeList) {
            RadioButton rb = new RadioButton(context.get());
            int margin = Gac.getInstance().convertDptoPixles(4);
            LinearLayout.LayoutParams rprms = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rprms.setMargins(margin, margin, margin, margin);
            rb.setLayoutParams(rprms);
            rb.setText(attendanceType.getAttendanceName());
            rb.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            rb.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rb.setTag(attendanceType);
            radioGroup.addView(rb);
            if(this.selectedAttendanceOptionId == attendanceType.getAttendanceId()) {
                rb.setChecked(true);
            }
        }
        // Only selectedAttendanceType changes on a new choice; selectedAttendanceOptionId keeps
        // its initial value.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            selectedAttendanceType = (TblAttendanceType) radioButton.getTag();
        });
    }

    /**
     * Returns the last checked type, or the preselected one, or null if neither exists.
     */
    public TblAttendanceType getSelectedAttendanceType() {
        return selectedAttendanceType;
    }

    public TblAttendanceRemarks getSelectedRemark() {
        return selectedRemark;
    }
}
