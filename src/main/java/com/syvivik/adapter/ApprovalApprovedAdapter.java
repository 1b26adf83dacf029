/*
 * Shows approved or rejected ApprovalData records in a RecyclerView, one row per record, using the
 * rv_items_approval_data layout. Each row has labelled text for the quote, project, account type,
 * volume, charges and an approval status line. The adapter holds one list reference that
 * onBindViewHolder, getItemCount and the row click handler all read. refreshList and searchList
 * swap that reference and trigger a full rebind, and getUpdatedList returns whatever list is
 * current. A tap on a row is passed to the ClickEvents callback given at construction, along with
 * the record at the tapped position.
 */
package com.syvivik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.ApprovalData;

import java.util.List;

public class ApprovalApprovedAdapter extends RecyclerView.Adapter<ApprovalApprovedAdapter.MyViewHolder> {
    private static final String TAG = "ApprovalApprovedAdapter";
    private Context mContext;
    private ClickEvents clickEventsCallback;
    private List<ApprovalData> approvalApprovedList;

    /**
     * Implemented by the host to receive the record behind a tapped row.
     */
    public interface ClickEvents {
        void itemClick(ApprovalData approvalData);
    }

    public ApprovalApprovedAdapter(Context context, ClickEvents clickEvents, List<ApprovalData> approvalApprovedList) {
        this.clickEventsCallback = clickEvents;
        mContext = context;
        this.approvalApprovedList = approvalApprovedList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_items_approval_data, parent, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ApprovalData approvalData = approvalApprovedList.get(position);
        holder.parentOutletNameTv.setText(approvalData.getParentStoreName());
        holder.quoteNoTv.setText("Quote No.: " + approvalData.getWqfQuoteId());
        holder.projectNameTv.setText("Project Name: " + approvalData.getStoreName());
        holder.accountTypeTv.setText("Account Type: " + approvalData.getAccountType());
        holder.volumeTv.setText("Volume(Tons): " + approvalData.getVolume());
        holder.serviceChargeTv.setText("Service Charge(INR/T): " + approvalData.getServiceCharge());
        holder.transCostTv.setText("Transportation Cost: " + approvalData.getTransportationCost());
        holder.gavPotentialTv.setText("GAV Potential(INR/T): " + approvalData.getGavPotential());
        // The status text comes from getApprovalStatus, so for status codes other than 1 or 2 the
        // "Status: " label is followed by nothing.
        holder.statusTv.setText("Status: " + getApprovalStatus(approvalData));

    }

    /**
     * Builds the status text from the numeric approval status and the approver level. For example,
     * with level 2, status 1 gives "2 Approved" and status 2 gives "2 Rejected". Any other status
     * gives an empty string.
     */
    private String getApprovalStatus(ApprovalData approvalData) {
        if(approvalData.getApprovalStatus() == 1){
            return approvalData.getApproverLevel() + " Approved";
        }
        else if(approvalData.getApprovalStatus() == 2){
            return approvalData.getApproverLevel() + " Rejected";
        }
        else {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return approvalApprovedList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView parentOutletNameTv, quoteNoTv, projectNameTv, volumeTv, serviceChargeTv, transCostTv, gavPotentialTv, accountTypeTv, statusTv;
        LinearLayout parentLl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            parentOutletNameTv = itemView.findViewById(R.id.rv_items_parent_outlet_name_tv);
            quoteNoTv = itemView.findViewById(R.id.rv_items_approval_data_quote_no_tv);
            projectNameTv = itemView.findViewById(R.id.rv_items_approval_data_project_name_tv);
            volumeTv = itemView.findViewById(R.id.rv_items_approval_data_volume_tv);
            serviceChargeTv = itemView.findViewById(R.id.rv_items_approval_data_service_charge_tv);
            transCostTv = itemView.findViewById(R.id.rv_items_approval_data_trans_cost_tv);
            gavPotentialTv = itemView.findViewById(R.id.rv_items_approval_data_gav_potential_tv);
            accountTypeTv = itemView.findViewById(R.id.rv_items_approval_data_account_type_tv);
            statusTv = itemView.findViewById(R.id.rv_items_approval_status_tv);
            parentLl = itemView.findViewById(R.id.rv_items_approval_data_parent_ll);
            // The listener is set once per holder, so it reads the holder's adapter position at
            // click time rather than a position captured at bind time. This keeps taps pointing at
            // the right record after the holder is recycled for another row.
            parentLl.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // NO_POSITION is returned while the item is being removed or a full rebind is
                // still pending layout. Skipping it avoids calling get(-1) on the list.
                if (position != RecyclerView.NO_POSITION) {
                    clickEventsCallback.itemClick(approvalApprovedList.get(position));
                }
            });
        }
    }


    /**
     * Stores the caller's list reference rather than a copy, then rebinds every row. Later changes
     * to that list appear on the next bind.
     */
    public void refreshList(List<ApprovalData> approvalApprovedList) {
        this.approvalApprovedList = approvalApprovedList;
        notifyDataSetChanged();
    }

    /**
     * Same effect as refreshList: the list passed in becomes the adapter's list and all rows are
     * rebound.
     */
    public void searchList(List<ApprovalData> approvalApprovedList) {
        this.approvalApprovedList = approvalApprovedList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live reference last passed in, so edits through it change what the adapter
     * binds.
     */
    public List<ApprovalData> getUpdatedList() {
        return this.approvalApprovedList;
    }
}
