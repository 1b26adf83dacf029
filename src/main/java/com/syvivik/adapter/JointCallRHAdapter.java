/*
 * Lists mappings as rows with a radio button and in-time and out-time fields, keeping at most one
 * mapping selected along with the times chosen for it. The selection lives in adapter fields, not
 * in the rows: ticking a radio records that mapping's id and name, clears both times and redraws
 * every row. Binding then enables the selected row and fills it from those fields, while it clears
 * and disables the rest. One shared click listener opens a time picker for either field and writes
 * the result back as HH:mm text, and callers read the outcome through the getters.
 */
package com.syvivik.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.jointCall.JointCallMapping;
import com.syvivik.widget.CustomTypefaceSpan;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class JointCallRHAdapter extends RecyclerView.Adapter<JointCallRHAdapter.ViewHolder> {

    private Context mContext;
    private List<JointCallMapping> jointCallMappingList;
    /**
     * Joint id of the selected row; each bound row compares its mapping's joint id against it to
     * decide whether it is the enabled one.
     */
    private int selectedJointId;

    /**
     * Both times are HH:mm strings or empty; picking an in-time empties the out-time, and picking
     * a new row empties both.
     */
    private String selectedInTime;
    private String selectedOutTime;
    private String selectedRhName;
    private String searchText;

    public JointCallRHAdapter(Context context, List<JointCallMapping> jointCallMappingList) {
        this.mContext = context;
        this.jointCallMappingList = jointCallMappingList;
    }

    public int getSelectedJointId() {
        return selectedJointId;
    }

    /**
     * Neither setter redraws the list; the caller must notify the adapter after changing the data
     * or the search text.
     */
    public void setJointCallMappingList(List<JointCallMapping> jointCallMappingList) {
        this.jointCallMappingList = jointCallMappingList;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSelectedRhName() {
        return selectedRhName;
    }

    public String getSelectedRhInTime() {
        return selectedInTime;
    }

    public String getSelectedRhOutTime() {
        return selectedOutTime;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.joint_call_rh_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int listPosition) {
        final JointCallMapping jointCallMapping = this.jointCallMappingList.get(listPosition);

        viewHolder.itemView.setTag(jointCallMapping.getJointId());

        String rhNameString = jointCallMapping.getRhName();
        // Bolds only the first case-insensitive match of the search text in the name; a name
        // without a match is still shown, unstyled.
        if (searchText != null && !searchText.equals("")) {
            int startPos = rhNameString.toLowerCase().indexOf(searchText.toLowerCase());
            SpannableString spanText = new SpannableString(rhNameString);
            if (startPos != -1) {
                CharacterStyle span = new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD);
                spanText.setSpan(span, startPos, startPos + searchText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            viewHolder.rhName.setText(spanText);
        } else {
            viewHolder.rhName.setText(rhNameString);
        }
        viewHolder.itemView.setId(jointCallMapping.getJointId());
        viewHolder.inTime.setOnClickListener(mShowTimeListener);
        viewHolder.outTime.setOnClickListener(mShowTimeListener);

        // Detach the old listener before enableView or disableView call setChecked, so restoring a
        // recycled row's radio state does not fire a listener bound to a different position.
        viewHolder.selectRh.setOnCheckedChangeListener(null);

        // Only the selected row gets enabled time fields filled from the adapter's stored times;
        // every other row is unchecked, disabled and blanked.
        if (selectedJointId == jointCallMapping.getJointId()) {
            enableView(viewHolder.itemView);
        } else {
            disableView(viewHolder.itemView);
        }

        viewHolder.selectRh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Unchecking is ignored; the previous row is cleared only by the redraw that
                // selecting another row triggers.
                if (checked) {
                    enableDisableView(listPosition);
                }
            }
        });
    }


    /**
     * Shared by the in-time and out-time fields of every row; the clicked view's id tells which
     * one was tapped, and any id other than in_time is handled as out-time.
     */
    private View.OnClickListener mShowTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final Calendar calendar = Calendar.getInstance();
            // Opens at the current time, in 24-hour mode only when the device is set to it.
            TimePickerDialog dialog = new TimePickerDialog(
                    v.getContext(),
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Zero-padded so the string is always five characters, which the
                            // out-time check relies on when it slices hours at 0-2 and minutes at
                            // 3-5.
                            final String selectedTime = new DecimalFormat("00").format(hourOfDay) + ":" +
                                    new DecimalFormat("00").format(minute);
                            if (v.getId() == R.id.in_time) {
                                ((TextView) v).setText(selectedTime);
                                selectedInTime = selectedTime;
                                selectedOutTime = "";
                                // Redraws so the selected row shows the new in-time and the
                                // emptied out-time.
                                notifyDataSetChanged();
                            } else {
                                if (getSelectedRhInTime() != null && getSelectedRhInTime().length() != 0) {
                                    String startingTime = getSelectedRhInTime();
                                    // No out-time is taken before an in-time exists, and it must
                                    // not be earlier: with in-time 09:30, 09:15 fails the minute
                                    // test and is rejected, 10:05 passes on the hour alone, and
                                    // 09:30 itself is accepted.
                                    if (hourOfDay >= Integer.valueOf(startingTime.substring(0, 2))) {
                                        if (hourOfDay != Integer.valueOf(startingTime.substring(0, 2)) || minute >= Integer.valueOf(startingTime.substring(3, 5))) {
                                            ((TextView) v).setText(selectedTime);
                                            // Unlike the in-time branch, this does not redraw; the
                                            // tapped field already shows the accepted value.
                                            selectedOutTime = selectedTime;
                                        } else {
                                            Toast.makeText(mContext, mContext.getString(R.string.please_select_out_time_greater_than_in_time), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, mContext.getString(R.string.please_select_out_time_greater_than_in_time), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.please_select_in_time_first), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(mContext)
            );
            dialog.show();
        }
    };

    private void disableView(View itemView) {
        ((RadioButton) itemView.findViewById(R.id.select_rh_radio)).setChecked(false);
        ((TextView) itemView.findViewById(R.id.in_time)).setEnabled(false);
        ((TextView) itemView.findViewById(R.id.in_time)).setText("");
        ((TextView) itemView.findViewById(R.id.out_time)).setEnabled(false);
        ((TextView) itemView.findViewById(R.id.out_time)).setText("");
    }

    private void enableView(View itemView) {
        ((RadioButton) itemView.findViewById(R.id.select_rh_radio)).setChecked(true);
        ((TextView) itemView.findViewById(R.id.in_time)).setEnabled(true);
        ((TextView) itemView.findViewById(R.id.in_time)).setText(getSelectedRhInTime());
        ((TextView) itemView.findViewById(R.id.out_time)).setEnabled(true);
        ((TextView) itemView.findViewById(R.id.out_time)).setText(getSelectedRhOutTime());
    }

    private void enableDisableView(int listPosition) {
        //Enabling selected radio button
        selectedJointId = jointCallMappingList.get(listPosition).getJointId();
        selectedRhName = jointCallMappingList.get(listPosition).getRhName();
        selectedInTime = "";
        selectedOutTime = "";
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return jointCallMappingList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rhName;
        private RadioButton selectRh;
        private TextView inTime;
        private TextView outTime;

        public ViewHolder(View view) {
            super(view);
            this.rhName = (TextView) view.findViewById(R.id.rh_name);
            this.selectRh = (RadioButton) view.findViewById(R.id.select_rh_radio);
            this.inTime = (TextView) view.findViewById(R.id.in_time);
            this.outTime = (TextView) view.findViewById(R.id.out_time);
        }
    }
}
