/*
 * Binds a list of joint call mappings into rows, each with a name, a radio button and in and out
 * time fields, and keeps one selection across the list. The selection lives in the adapter's
 * selectedJointId, selectedRhName and time fields. onBindViewHolder fills these from the JointCall
 * given to the constructor, or from the object held by JointCallActivityNew. The radio and
 * time-picker listeners overwrite them, sometimes followed by a full rebind through
 * notifyDataSetChanged. Every bind ends by enabling the row whose joint id is selected and
 * disabling the rest. The owner reads the choice back through the getters.
 */
package com.syvivik.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.jointCall.JointCallMapping;
import com.syvivik.util.DateUtil;
import com.syvivik.widget.CustomTypefaceSpan;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class JointCallUserTypeRHAdapter extends RecyclerView.Adapter<JointCallUserTypeRHAdapter.ViewHolder> {

    private List<JointCallMapping> jointCallMappingList;

    /**
     * Joint id of the selected row; 0 until a row is restored or clicked, and compared with each
     * row's joint id on every bind to decide whether it is enabled.
     */
    private int selectedJointId;

    private Context mContext;

    /**
     * Null or empty shows names plain; otherwise the first case-insensitive match in each name is
     * bolded.
     */
    private String searchText;

    /**
     * Saved selection used for restoring on bind; set to null once the user picks a row or a time,
     * or when the activity's object holds another positive joint id.
     */
    private JointCall jointCall;

    private String selectedRhName;

    /**
     * Times of the selected row; the picker writes them as zero-padded HH:mm, and the out-time
     * check reads the in time's hour and minute by character position.
     */
    private String selectedInTime,selectedOutTime;

    /**
     * Starts as the constructor value and is replaced by the user id of the row whose radio is
     * clicked.
     */
    private int selectedUserId;

    public JointCallUserTypeRHAdapter(Context context, List<JointCallMapping> jointCallMappings, JointCall currentJointCall, int selectedUserId) {
        this.mContext = context;
        this.jointCallMappingList = jointCallMappings;
        this.jointCall = currentJointCall;
        this.selectedUserId = selectedUserId;
    }

    public int getSelectedJointId() {
        return selectedJointId;
    }

    /**
     * Does not refresh the list itself; the caller has to notify the adapter after swapping it.
     */
    public void setJointCallMappingList(List<JointCallMapping> jointCallMappingList) {
        this.jointCallMappingList = jointCallMappingList;
    }

    /**
     * Takes effect only on rows bound after the call, so the caller has to notify the adapter.
     */
    public void setSearchText(String text) {
        searchText = text;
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

    public int getSelectedUserId() {
        return selectedUserId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View listItem = inflater.inflate(R.layout.joint_call_rh_item, viewGroup, false);
        JointCallUserTypeRHAdapter.ViewHolder viewHolder = new JointCallUserTypeRHAdapter.ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int listPosition) {
        // May be null; when set, its joint id marks the row the activity already holds.
        JointCall dbJointCallObj = JointCallActivityNew.getInstance().getJointCallObj();
        JointCallMapping mapping = jointCallMappingList.get(listPosition);
        holder.itemView.setTag(mapping.getJointId());
        String rhName = mapping.getRhName();

        // First restore case: the constructor's saved call matches this row by name, ignoring
        // case, and by joint id.
        if (jointCall != null && jointCall.getRhName().equalsIgnoreCase(jointCallMappingList.get(listPosition).getRhName())
                && jointCall.getJointId() == jointCallMappingList.get(listPosition).getJointId()) {
            // The activity's object is for this same row, so its times are used and shown
            // formatted.
            if (dbJointCallObj != null && dbJointCallObj.getJointId() == jointCallMappingList.get(listPosition).getJointId()) {
                holder.selectRh.setChecked(true);

                holder.inTime.setText(DateUtil.getFormatedDate(dbJointCallObj.getInTime()));
                if(dbJointCallObj.getOutTime() != null && !dbJointCallObj.getOutTime().equals("")) {
                    holder.outTime.setText(DateUtil.getFormatedDate(dbJointCallObj.getOutTime()));
                }else {
                    holder.outTime.setText("");
                }
                selectedJointId = jointCallMappingList.get(listPosition).getJointId();
                selectedRhName = jointCallMappingList.get(listPosition).getRhName();
                selectedInTime = dbJointCallObj.getInTime();
                selectedOutTime = dbJointCallObj.getOutTime();
            }else if(dbJointCallObj != null && dbJointCallObj.getJointId()>0){
                jointCall = null;
            }else{
                holder.selectRh.setChecked(true);

                holder.inTime.setText(DateUtil.getFormatedDate(jointCall.getInTime()));
                if(jointCall.getOutTime() != null && !jointCall.getOutTime().equals("")) {
                    holder.outTime.setText(DateUtil.getFormatedDate(jointCall.getOutTime()));
                }else {
                    holder.outTime.setText("");
                }
                selectedJointId = jointCallMappingList.get(listPosition).getJointId();
                selectedRhName = jointCallMappingList.get(listPosition).getRhName();
                selectedInTime = jointCall.getInTime();
                selectedOutTime = jointCall.getOutTime();
            }
        } else if (selectedJointId != jointCallMappingList.get(listPosition).getJointId() && dbJointCallObj != null && dbJointCallObj.getJointId() == jointCallMappingList.get(listPosition).getJointId()) {
            if (jointCall != null) {
                jointCall = null;
            }
            holder.selectRh.setChecked(true);
            selectedJointId = jointCallMappingList.get(listPosition).getJointId();
            selectedRhName = jointCallMappingList.get(listPosition).getRhName();
            selectedInTime = JointCallActivityNew.getInstance().getJointCallObj().getInTime();
            selectedOutTime = JointCallActivityNew.getInstance().getJointCallObj().getOutTime();
            holder.inTime.setText(selectedInTime);
            holder.outTime.setText(selectedOutTime);
            enableView(holder.itemView);
        }

        // Example: name "Ravi Kumar" with search "kum" gives startPos 5, so characters 5 to 7 are
        // bolded; only the first match is marked.
        if(searchText != null && !searchText.equals("")) {
            int startPos = rhName.toLowerCase().indexOf(searchText.toLowerCase());


            Spannable spanText = new SpannableString(rhName);
            if(startPos != -1) {
                spanText.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), startPos,
                        startPos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            holder.rhName.setText(spanText);
        }else{
            holder.rhName.setText(rhName);
        }

        holder.itemView.setId(mapping.getJointId());
        // One shared listener serves both time fields and tells them apart by view id.
        holder.inTime.setOnClickListener(mShowTimeListener);
        holder.outTime.setOnClickListener(mShowTimeListener);

        // Clearing any checked-change listener means the setChecked calls in enableView and
        // disableView trigger no checked-change callback.
        holder.selectRh.setOnCheckedChangeListener(null);

        // Runs after the restore branches, so enableView replaces their time texts with
        // selectedInTime and selectedOutTime, while other rows are unchecked and cleared.
        if(selectedJointId == mapping.getJointId()) {
            enableView(holder.itemView);
        } else {
            disableView(holder.itemView);
        }

        holder.selectRh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row's position at click time to pick up its user id.
                selectedUserId = jointCallMappingList.get(holder.getAdapterPosition()).getUserId();
                // Drops every saved selection, so neither restore branch above matches
                // on the next bind and the newly picked row starts with empty times.
                if(jointCall != null){
                    jointCall = null;
                }
                if(JointCallActivityNew.getInstance().getJointCallObj() != null) {
                    JointCallActivityNew.getInstance().getJointCallObj().setJointId(0);
                }
                enableDisableView(listPosition);
            }
        });
    }

    private View.OnClickListener mShowTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The dialog opens at the current time and follows the device's 12 or 24 hour setting.
            final Calendar mcurrentTime = Calendar.getInstance();

            TimePickerDialog timePickerDialog = new TimePickerDialog(view.getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    // Zero-pads both parts, so 9 and 5 become "09:05", the form the out-time check
                    // parses by position.
                    String selectedTime = new DecimalFormat("00").format(hourOfDay) + ":" + new DecimalFormat("00").format(minute);
                    // A new in time clears the out time and drops the saved call; the full rebind
                    // then refreshes the selected row through enableView.
                    if(view.getId() == R.id.in_time){
                        ((TextView)view).setText(selectedTime);
                        selectedInTime = selectedTime;
                        selectedOutTime = "";
                        jointCall = null;
                        notifyDataSetChanged();
                    }else{
                        // An out time is accepted only after an in time has been set.
                        if(getSelectedRhInTime() != null && getSelectedRhInTime().length() != 0){
                            String stpTime = getSelectedRhInTime();
                            // Accepts a later hour, or the same hour with an equal or later
                            // minute: with in time 09:30, 09:15 is rejected while 09:30 and 10:00
                            // pass. The in time needs HH:mm layout for substrings 0-2 and 3-5.
                            if(hourOfDay >= Integer.valueOf(stpTime.substring(0, 2)) &&
                                    (hourOfDay != Integer.valueOf(stpTime.substring(0, 2)) ||
                                            minute >= Integer.valueOf(stpTime.substring(3, 5)))){
                                // Unlike the in-time branch, no rebind happens here; only the
                                // tapped field and selectedOutTime change.
                                jointCall = null;
                                ((TextView)view).setText(selectedTime);
                                selectedOutTime = selectedTime;
                            }else{
                                Toast.makeText(mContext,mContext.getString(R.string.please_select_out_time_greater_than_in_time), Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(mContext,mContext.getString(R.string.please_select_in_time_first), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), DateFormat.is24HourFormat(mContext));
            timePickerDialog.show();
        }
    };

    /**
     * Unchecks the radio, then empties, disables and tints both time fields with a translucent
     * grey.
     */
    private void disableView(View view) {
        ((RadioButton)view.findViewById(R.id.select_rh_radio)).setChecked(false);
        ((TextView) view.findViewById(R.id.in_time)).setEnabled(false);
        ((TextView) view.findViewById(R.id.in_time)).setText("");
        ((TextView) view.findViewById(R.id.in_time)).setBackgroundColor(Color.parseColor("#10000000"));
        ((TextView) view.findViewById(R.id.out_time)).setEnabled(false);
        ((TextView) view.findViewById(R.id.out_time)).setText("");
        ((TextView) view.findViewById(R.id.out_time)).setBackgroundColor(Color.parseColor("#10000000"));
    }

    /**
     * Fills the time fields from the adapter's selected times rather than from the row's mapping.
     */
    private void enableView(View view) {
        ((RadioButton)view.findViewById(R.id.select_rh_radio)).setChecked(true);
        ((TextView) view.findViewById(R.id.in_time)).setEnabled(true);
        ((TextView) view.findViewById(R.id.in_time)).setText(getSelectedRhInTime());
        ((TextView) view.findViewById(R.id.in_time)).setBackgroundResource(R.drawable.border_black);
        ((TextView) view.findViewById(R.id.out_time)).setEnabled(true);
        ((TextView) view.findViewById(R.id.out_time)).setText(getSelectedRhOutTime());
        ((TextView) view.findViewById(R.id.out_time)).setBackgroundResource(R.drawable.border_black);
    }

    /**
     * Makes the row at listPosition the selection with empty times and rebinds every row so the
     * previous one is disabled.
     */
    private void enableDisableView(int listPosition) {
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

    /**
     * Looks up the row's child views once so each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rhName;
        private RadioButton selectRh;
        private TextView inTime,outTime;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rhName = (TextView) itemView.findViewById(R.id.rh_name);
            this.selectRh = (RadioButton) itemView.findViewById(R.id.select_rh_radio);
            this.inTime = (TextView) itemView.findViewById(R.id.in_time);
            this.outTime = (TextView) itemView.findViewById(R.id.out_time);
        }
    }
}
