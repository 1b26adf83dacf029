/*
 * Backs a RecyclerView list of stores for a joint call: rows with store id -1 show only a label,
 * and other rows show a radio button with in-time and out-time fields. The chosen store id and
 * times live in adapter fields. They are seeded from the constructor's joint call, from the
 * activity's shared joint call, or from setTempData. Times picked in a TimePickerDialog are
 * written back into the activity's joint call. Each bind enables a row only when its store id
 * matches a selected id, and a radio click resets the times and rebinds every row.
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
import com.syvivik.database.TblStores;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.fragment.JointCallStoreTypeStoreFragment;
import com.syvivik.util.DateUtil;
import com.syvivik.widget.CustomTypefaceSpan;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class JointCallStoreTypeStoreAdapter extends RecyclerView.Adapter<JointCallStoreTypeStoreAdapter.ViewHolder> {

    /**
     * Holds label rows (store id -1) as well as store rows, and getItemCount counts both kinds.
     */
    private List<TblStores> jointCallStoresList;
    private Context mContext;
    private String selectedOutTime;
    private String selectedInTime;
    private String searchText;
    /**
     * Joint call passed in at construction; binding and picking a time set it to null once the
     * activity's joint call or the user overrides it.
     */
    private JointCall jointCall;
    private int selectedStoreId;
    /**
     * Store id remembered across binds and pushed to the fragment on a radio click; a row stays
     * enabled when it matches either this or selectedStoreId.
     */
    private int selectedStoreIdNew;
    /**
     * Store id and times given by setTempData; they are restored into the matching row on each
     * bind until a radio click sets prevTempId to 0.
     */
    private int prevTempId;
    private String prevTempTimeIn;
    private String preTempTimeOut;

    public JointCallStoreTypeStoreAdapter(Context context, List<TblStores> jointCallStoresList, JointCall jointCall, int selectedStoreId) {
        this.mContext = context;
        this.jointCallStoresList = jointCallStoresList;
        this.jointCall = jointCall;
        this.selectedStoreId = selectedStoreId;
    }

    /**
     * Returns null, an empty string, or the time as held by the picker ("HH:mm") or by the joint
     * call it was copied from.
     */
    public String getSelectedStoreInTime() {
        return selectedInTime;
    }

    public String getSelectedStoreOutTime() {
        return selectedOutTime;
    }

    public int getSelectedStoreId() {
        return selectedStoreId;
    }

    /**
     * Sets the restore values and the current selection together, so the next bind both enables
     * the matching row and reapplies these times to it.
     */
    public void setTempData(int tempId, String tempTInTime, String tempTOutTime) {
        this.prevTempId = tempId;
        this.prevTempTimeIn = tempTInTime;
        this.preTempTimeOut = tempTOutTime;
        this.selectedStoreId = tempId;
        this.selectedInTime = tempTInTime;
        this.selectedOutTime = tempTOutTime;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton selectStoreRadio;

        private TextView txtStore;
        private TextView inTime;
        private TextView outTime;

        public ViewHolder(View itemView) {
            super(itemView);
            selectStoreRadio = (RadioButton) itemView.findViewById(R.id.select_store_radio);
            txtStore = (TextView) itemView.findViewById(R.id.text_store);
            inTime = (TextView) itemView.findViewById(R.id.in_time);
            outTime = (TextView) itemView.findViewById(R.id.out_time);
        }
    }

    @Override
    public JointCallStoreTypeStoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.joint_call_store_type_store_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Shared by the in-time and out-time views of every row; the clicked view's id decides which
     * time is being set.
     */
    private View.OnClickListener mShowTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);

            TimePickerDialog mTimePicker = new TimePickerDialog(v.getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // Pads both parts to two digits, e.g. hour 7 and minute 5 give "07:05", which
                    // the out-time check below relies on when it reads fixed character positions.
                    String time = new DecimalFormat("00").format(selectedHour) + ":" + new DecimalFormat("00").format(selectedMinute);
                    if (v.getId() == R.id.in_time) {
                        ((TextView) v).setText(time);
                        // A new in-time invalidates any out-time, so the out-time, the restore
                        // times and the constructor's joint call are all cleared, and the
                        // activity's joint call gets the same values.
                        selectedInTime = time;
                        prevTempTimeIn = "";
                        preTempTimeOut = "";
                        selectedOutTime = "";
                        jointCall = null;
                        if (JointCallActivityNew.getInstance().getJointCallObj() != null){
                            JointCallActivityNew.getInstance().getJointCallObj().setInTime(selectedInTime);
                            JointCallActivityNew.getInstance().getJointCallObj().setOutTime(selectedOutTime);
                        }

                        // Rebinds every row so enableView shows the new in-time and the cleared
                        // out-time.
                        notifyDataSetChanged();

                    } else {
                        // An out-time can only be chosen after an in-time exists.
                        if (getSelectedStoreInTime() != null && getSelectedStoreInTime().length() != 0) {
                            String inTime = getSelectedStoreInTime();
                            // Parses the in-time as "HH:mm" (hours at 0-2, minutes at 3-5) and
                            // rejects an earlier out-time; with in-time "09:30", 09:15 is rejected
                            // while 09:30 is accepted because equal minutes are not less.
                            if (selectedHour < Integer.valueOf(inTime.substring(0, 2)) || (selectedHour == Integer.valueOf(inTime.substring(0, 2)) && selectedMinute < Integer.valueOf(inTime.substring(3, 5)))) {
                                Toast.makeText(mContext, mContext.getString(R.string.please_select_out_time_greater_than_in_time), Toast.LENGTH_LONG).show();
                            } else {
                                // Unlike the in-time branch this does not rebind; the clicked
                                // view's text is set directly.
                                jointCall = null;
                                ((TextView) v).setText(time);
                                selectedOutTime = time;
                                preTempTimeOut = "";
                                if (JointCallActivityNew.getInstance().getJointCallObj() != null){
                                    JointCallActivityNew.getInstance().getJointCallObj().setOutTime(selectedOutTime);
                                }
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.please_select_in_time_first), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }, hour, minute, DateFormat.is24HourFormat(mContext));
            mTimePicker.show();
        }
    };

    @Override
    public void onBindViewHolder(JointCallStoreTypeStoreAdapter.ViewHolder holder, final int listPosition) {
        // Read on every bind, so changes made to the activity's joint call elsewhere show up at
        // the next rebind.
        final JointCall mJointCall =JointCallActivityNew.getInstance().getJointCallObj();
        // Holders are recycled, so every view is hidden first and only the ones this row needs are
        // shown again.
        holder.selectStoreRadio.setVisibility(View.GONE);
        holder.txtStore.setVisibility(View.GONE);
        holder.inTime.setVisibility(View.GONE);
        holder.outTime.setVisibility(View.GONE);
        final JointCallStoreTypeStoreFragment jointCallStoreTypeStoreFragment = new JointCallStoreTypeStoreFragment();
        // Only filled from a fresh fragment instance while no radio click has set it yet.
        if (selectedStoreIdNew == 0) {
            selectedStoreIdNew = jointCallStoreTypeStoreFragment.getSelectedStoreId();
        }

        if (jointCallStoresList.get(listPosition).getStoreId() == -1) {
            holder.txtStore.setVisibility(View.VISIBLE);
            holder.txtStore.setText(jointCallStoresList.get(listPosition).getStoreName());
        } else {
            holder.selectStoreRadio.setVisibility(View.VISIBLE);
            holder.txtStore.setVisibility(View.VISIBLE);
            holder.inTime.setVisibility(View.VISIBLE);
            holder.outTime.setVisibility(View.VISIBLE);
            // The constructor's joint call matches this row: the activity's joint call wins when
            // it names the same store, the constructor's one is dropped when the activity's names
            // another store, and otherwise the constructor's times are shown.
            if (jointCall != null && jointCall.getStoreId() == jointCallStoresList.get(listPosition).getStoreId()) {
                if (mJointCall != null && mJointCall.getStoreId() == jointCallStoresList.get(listPosition).getStoreId()) {
                    holder.selectStoreRadio.setChecked(true);
                    holder.inTime.setText(DateUtil.getFormatedDate(mJointCall.getInTime()));

                    if (mJointCall.getOutTime() == null || mJointCall.getOutTime().equals("")) {
                        holder.outTime.setText("");
                    } else {
                        holder.outTime.setText(DateUtil.getFormatedDate(mJointCall.getOutTime()));
                    }
                    selectedStoreId = jointCallStoresList.get(listPosition).getStoreId();
                    selectedInTime = mJointCall.getInTime();
                    selectedOutTime = mJointCall.getOutTime();
                } else if (mJointCall != null && mJointCall.getStoreId() > 0) {
                    // The activity's joint call points at another store
                    jointCall = null;
                } else {
                    holder.selectStoreRadio.setChecked(true);
                    holder.inTime.setText(DateUtil.getFormatedDate(jointCall.getInTime()));
                    if (jointCall.getOutTime() == null || jointCall.getOutTime().equals("")) {
                        holder.outTime.setText("");
                    } else {
                        holder.outTime.setText(DateUtil.getFormatedDate(jointCall.getOutTime()));
                    }
                    selectedStoreId = jointCallStoresList.get(listPosition).getStoreId();
                    selectedInTime = jointCall.getInTime();
                    selectedOutTime = jointCall.getOutTime();
                }
            } else if (mJointCall != null && mJointCall.getStoreId() == jointCallStoresList.get(listPosition).getStoreId()) {
                if (jointCall != null) {
                    jointCall = null;
                }
                holder.selectStoreRadio.setChecked(true);
                holder.inTime.setText(DateUtil.getFormatedDate(mJointCall.getInTime()));
                if (mJointCall.getOutTime() == null || mJointCall.getOutTime().equals("")) {
                    holder.outTime.setText("");
                } else {
                    holder.outTime.setText(DateUtil.getFormatedDate(mJointCall.getOutTime()));

                }
                selectedStoreId = jointCallStoresList.get(listPosition).getStoreId();
                selectedInTime = mJointCall.getInTime();
                selectedOutTime = mJointCall.getOutTime();
            }

            TblStores stores = jointCallStoresList.get(listPosition);
            // Show the part of the store name matching the search text in bold
            String storeName = stores.getStoreName()  + "(" + stores.getStoreCode() + ")";
            if (searchText != null && !searchText.equals("")) {
                // Case-insensitive match on name plus code; for "Alpha Mart(AM01)" and search
                // "mart" the index is 6 and characters 6 to 10 are bolded.
                int searchTextIndex = storeName.toLowerCase().indexOf(searchText.toLowerCase());
                SpannableString ss = new SpannableString(storeName);
                if (searchTextIndex != -1)
                    ss.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), searchTextIndex, searchTextIndex + (searchText.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.txtStore.setText(ss);
            }
            else {
                holder.txtStore.setText(storeName);
            }

            // Both fields share one listener, which tells them apart by view id.
            holder.inTime.setOnClickListener(mShowTimeListener);
            holder.outTime.setOnClickListener(mShowTimeListener);

            // Clears any checked-change listener so that the setChecked calls in enableView and
            // disableView below run without one attached.
            holder.selectStoreRadio.setOnCheckedChangeListener(null);

            // Selection is tested against the storeId field for both selectedStoreId and
            // selectedStoreIdNew. A row matching either stays enabled. This runs after
            // the texts above, so enableView replaces the shown times with the adapter's selected
            // times.
            if (selectedStoreId != stores.getStoreId() && selectedStoreIdNew != stores.getStoreId()) {
                disableView(holder.itemView);
            } else {
                enableView(holder.itemView);
            }

        }

        // Attached to label rows too, but their radio is hidden, so it only fires for store rows.
        holder.selectStoreRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the clicked store the selection and stops the setTempData restore from
                // reapplying on later binds.
                if (((RadioButton) view).isChecked()) {
                    selectedStoreId = jointCallStoresList.get(listPosition).getStoreId();
                    prevTempId = 0;
                }

                if (selectedStoreId != 0) {
                    selectedStoreIdNew = selectedStoreId;
                }

                // Hands the selection to a fragment instance created during this bind.
                jointCallStoreTypeStoreFragment.setSelectedStoreId(selectedStoreIdNew);


                // Both saved joint calls are detached from the store (one nulled, the other given
                // store id 0), so the bind branches that show saved times no longer match any row
                // after the rebind.
                if (jointCall != null) {
                    jointCall = null;
                }

                if (mJointCall != null && mJointCall.getStoreId() > 0) {
                    mJointCall.setStoreId(0);
                }

                // Resets the selected times and rebinds so the clicked row is enabled with empty
                // times and rows matching neither selected id are disabled.
                enableDisableView(listPosition);
            }
        });

        // Runs after enableView, so the restored temp times overwrite the texts set above; a hint
        // is set only when a restored time is empty.
        if (prevTempId != 0) {
            if (jointCallStoresList.get(listPosition).getStoreId() == prevTempId) {
                holder.selectStoreRadio.setChecked(true);
                if (prevTempTimeIn != null && !prevTempTimeIn.isEmpty()) {
                    holder.inTime.setText(prevTempTimeIn);
                } else {
                    holder.inTime.setHint("In-Time");
                }

                if (preTempTimeOut != null && !preTempTimeOut.isEmpty()) {
                    holder.outTime.setText(preTempTimeOut);
                } else {
                    holder.outTime.setHint("Out-Time");
                }

            }
        }


    }

    /**
     * Unchecks the radio, empties and disables both time fields, and gives them a flat background
     * color so they look inactive.
     */
    private void disableView(View item) {
        ((RadioButton) item.findViewById(R.id.select_store_radio)).setChecked(false);

        ((TextView) item.findViewById(R.id.in_time)).setEnabled(false);
        ((TextView) item.findViewById(R.id.in_time)).setText("");
        ((TextView) item.findViewById(R.id.in_time)).setBackgroundColor(Color.parseColor("#10000000"));

        ((TextView) item.findViewById(R.id.out_time)).setEnabled(false);
        ((TextView) item.findViewById(R.id.out_time)).setText("");
        ((TextView) item.findViewById(R.id.out_time)).setBackgroundColor(Color.parseColor("#10000000"));
    }

    /**
     * Shows the adapter's currently selected times, not the row's own values, so it must only be
     * used on the selected row.
     */
    private void enableView(View item) {
        ((RadioButton) item.findViewById(R.id.select_store_radio)).setChecked(true);

        ((TextView) item.findViewById(R.id.in_time)).setEnabled(true);
        ((TextView) item.findViewById(R.id.in_time)).setText(getSelectedStoreInTime());
        ((TextView) item.findViewById(R.id.in_time)).setBackgroundResource(R.drawable.border_black);

        ((TextView) item.findViewById(R.id.out_time)).setEnabled(true);
        ((TextView) item.findViewById(R.id.out_time)).setText(getSelectedStoreOutTime());
        ((TextView) item.findViewById(R.id.out_time)).setBackgroundResource(R.drawable.border_black);
    }

    /**
     * Selects the store at the given list position and clears both times before rebinding, so a
     * newly chosen store always starts without times.
     */
    private void enableDisableView(int id) {
        selectedStoreId = jointCallStoresList.get(id).getStoreId();
        selectedOutTime = "";
        selectedInTime = "";
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return jointCallStoresList.size();
    }

    /**
     * Does not rebind; the highlight appears on the next bind, so callers must notify the adapter
     * themselves.
     */
    public void setSearchText(String text) {
        searchText = text;
    }

    /**
     * Replaces the list without notifying, so the caller must trigger the rebind.
     */
    public void setStoresList(List<TblStores> storesList) {
        this.jointCallStoresList = storesList;
    }

}
