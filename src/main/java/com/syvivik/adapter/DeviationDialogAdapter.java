/*
 * Builds a list of deviation reasons as radio buttons inside a given RadioGroup and tracks the one
 * picked. The constructor caps the remarks field at 255 characters, then adds one button per
 * TblReason, each tagged with its reason so the change listener can recover it. It pre-checks the
 * button matching the deviation passed in. Picking a reason described as "Others" shows the
 * remarks field; any other pick clears and hides it. getSelectedDeviation returns the passed-in
 * deviation until the user picks, and after that a fresh ParentDeviation holding only the reason
 * id.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvivik.database.ParentDeviation;
import com.syvivik.database.TblReason;
import com.syvivik.edge.Gac;

import java.lang.ref.WeakReference;
import java.util.List;

public class DeviationDialogAdapter {

    /**
     * Held weakly so the adapter does not keep the screen's context alive; it is dereferenced only
     * while buttons are built during construction.
     */
    private WeakReference<Context> context;
    private RadioGroup radioGroup;
    private ParentDeviation selectedDeviation;
    private List<TblReason> deviationReasonList;
    private EditText othersRemarkEditText;

    private DeviationDialogAdapter(Context context,RadioGroup radioGroup){
        this.context = new WeakReference<>(context);
        this.radioGroup = radioGroup;

    }

    /**
     * deviationReasonList and othersRemarkEditText must be non-null: the edit text gets its filter
     * immediately, and the list is iterated by setUpSelectDeviationRemarks.
     */
    public DeviationDialogAdapter(Context context,RadioGroup radioGroup,List<TblReason> deviationReasonList,ParentDeviation selectedDeviation,EditText othersRemarkEditText){
        this(context,radioGroup);
        this.deviationReasonList = deviationReasonList;
        this.selectedDeviation = selectedDeviation;
        this.othersRemarkEditText = othersRemarkEditText;
        // The single length filter replaces any filters already set on the field, limiting remarks
        // to 255 characters.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(255);
        this.othersRemarkEditText.setFilters(FilterArray);
        setUpSelectDeviationRemarks();
    }

    private void setUpSelectDeviationRemarks(){
        for(TblReason tblReason: deviationReasonList){
            RadioButton radioButton = new RadioButton(context.get());
            // A 4dp margin converted to pixels, applied on all four sides of each button.
            int margin = Gac.getInstance().convertDptoPixles(4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin,margin,margin,margin);
            radioButton.setLayoutParams(params);
            radioButton.setText(tblReason.getReasonDescription());
            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);


            // Reverses the layout direction so the radio indicator is placed on the opposite side
            // from the default; text alignment follows the TEXT_START setting above.
            radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            // The tag is how the listener maps a checked button id back to its TblReason.
            radioButton.setTag(tblReason);
            radioGroup.addView(radioButton);
            // Pre-checking happens before the listener is attached below, so restoring the old
            // choice does not replace selectedDeviation or clear its remarks.
            if(selectedDeviation!=null && selectedDeviation.getReasonId()==tblReason.getReasonId()){
                radioButton.setChecked(true);
                // When the restored reason is "Others" in any letter case, its saved remarks are
                // put back and the field is shown with focus.
                if(tblReason.getReasonDescription().toLowerCase().equalsIgnoreCase("Others")){
                    if(this.othersRemarkEditText!=null){
                        this.othersRemarkEditText.setText(selectedDeviation.getRemarks());
                        this.othersRemarkEditText.setVisibility(View.VISIBLE);
                        this.othersRemarkEditText.requestFocus();
                    }
                }
            }
        }

        // Each change replaces selectedDeviation with a new object carrying only the reason id, so
        // remarks typed earlier are not stored in it and must be read from the edit text.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = group.findViewById(checkedId);
            TblReason selectedReason =(TblReason) radioButton.getTag();
            selectedDeviation = createSelctedDeviationObj(selectedReason.getReasonId());
            // For "Others" the field is shown and focused, and the early return keeps any text
            // already typed.
            if(selectedReason.getReasonDescription().toLowerCase().equalsIgnoreCase("Others")){
                if(this.othersRemarkEditText!=null){
                    this.othersRemarkEditText.setVisibility(View.VISIBLE);
                    this.othersRemarkEditText.requestFocus();
                    return;
                }
            }

                // Any other reason empties and collapses the remarks field.
                this.othersRemarkEditText.setText("");
                this.othersRemarkEditText.setVisibility(View.GONE);


        });

    }

    /**
     * Only the reason id is set; the other ParentDeviation fields keep whatever defaults its
     * constructor gives.
     */
    private ParentDeviation createSelctedDeviationObj(int selectedReasonId){
        ParentDeviation parentDeviation = new ParentDeviation();
        parentDeviation.setReasonId(selectedReasonId);
        return parentDeviation;
    }

    public ParentDeviation getSelectedDeviation(){
        return selectedDeviation;
    }



}
