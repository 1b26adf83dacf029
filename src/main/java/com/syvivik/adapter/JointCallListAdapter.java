/*
 * Binds each joint call to a row showing a name, formatted in and out times and a Draft or
 * Submitted badge, and sends row taps back to the hosting activity. A sent flag of -1 decides both
 * the badge and whether a tap reopens the call for editing; any other value is treated as
 * submitted. The name comes from the call itself, or from the store table when that name is empty.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.DateUtil;

import java.util.List;

/**
 * Adapter to manage the joint call list.
 */
public class JointCallListAdapter extends RecyclerView.Adapter<JointCallListAdapter.ViewHolder> {

	/**
	 * Must be a JointCallActivityNew, since the row click listener casts it to that type to record
	 * the chosen call id.
	 */
	private Context mContext;
    private List<JointCall> jointCallList;
	private TblStoresDao storesDao;

    public JointCallListAdapter(Context context, List<JointCall> jointCallList){
        this.mContext = context;
        this.jointCallList = jointCallList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.joint_call_list_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Reset to visible first because a recycled holder may still be hidden from an earlier row
        // that had no out-time.
        viewHolder.outTime.setVisibility(View.VISIBLE);
        //Setting position as tag of the item
        viewHolder.itemView.setTag(i);
        final JointCall jointCall = this.jointCallList.get(i);

    	// An empty name means the call is tied to a store, so the row shows the store name fetched
    	// by the call's store id instead.
    	if(jointCall.getRhName().equals("")) {
			storesDao = new TblStoresDao();	
			final StoreDetail store = storesDao.fetchStoreDetail(jointCall.getStoreId());
			viewHolder.rhName.setText(store.getStoreName());
		} else {
			viewHolder.rhName.setText(jointCall.getRhName());
		}
    
    	viewHolder.inTime.setText("In-Time :      " + DateUtil.getFormatedDate(jointCall.getInTime()));
    	// A null or empty out-time means the visit is still open; the line is blanked and removed
    	// from the layout.
    	if(jointCall.getOutTime() != null && !jointCall.getOutTime().equals("")) {
    		viewHolder.outTime.setText("Out-Time :   " + DateUtil.getFormatedDate(jointCall.getOutTime()));
    	} else {
    		viewHolder.outTime.setText("");
			viewHolder.outTime.setVisibility(View.GONE);
    	}

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				((JointCallActivityNew)mContext).setJointCallId(jointCall.getJointCallId());
                // -1 marks a joint call that is still a draft
                if (jointCall.getSentFlag() == -1) {
                    // A store id of 0 sends the draft to the user-type fragment and any other id
                    // to the store-type fragment, both keyed by the joint call id.
                    if (jointCall.getStoreId() == 0) {
                        JointCallActivityNew.getInstance().proceedToJointCallUserTypeRHFragment(jointCall.getJointCallId());
                    } else {
                        JointCallActivityNew.getInstance().proceedToJointCallStoreTypeStoreFragment(jointCall.getJointCallId());
                    }

				}
				else{
					Toast.makeText(mContext, "Joint Call Already Submitted", Toast.LENGTH_SHORT).show();
				}
            }
        });

        if (jointCall.getSentFlag() == -1) {
            viewHolder.txtJointCallStatus.setBackgroundColor(Color.parseColor("#ffcc00"));
            viewHolder.txtJointCallStatus.setText("Draft");
        }
        else {
            // Color.parseColor reads this eight-digit form as alpha followed by RGB.
            viewHolder.txtJointCallStatus.setBackgroundColor(Color.parseColor("#c673ba58"));
            viewHolder.txtJointCallStatus.setText("Submitted");
        }
    }


    @Override
    public int getItemCount() {
        return jointCallList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rhName;
        private TextView inTime;
        private TextView outTime;
        private TextView txtJointCallStatus;

        public ViewHolder(View view) {
            super(view);
            this.rhName = (TextView) view.findViewById(R.id.rh_name);
            this.inTime = (TextView) view.findViewById(R.id.in_time);
            this.outTime = (TextView) view.findViewById(R.id.out_time);
            this.txtJointCallStatus = (TextView) view.findViewById(R.id.txt_joint_call_status);
        }
    }
}
