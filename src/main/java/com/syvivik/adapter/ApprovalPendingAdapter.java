/*
 * Lists pending ApprovalData records in a RecyclerView with the same row layout and labels as the
 * approved list, but the status line is hidden. One list reference is shared by binding, counting
 * and the click handler. refreshList and searchList replace that reference and request a full
 * rebind, and getUpdatedList returns the current reference. A tap on a row's container reports
 * that row's record through the ClickEvents callback passed to the constructor.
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

public class ApprovalPendingAdapter extends RecyclerView.Adapter<ApprovalPendingAdapter.MyViewHolder> {
    private static final String TAG = "ApprovalPendingAdapter";
    private Context mContext;
    private ClickEvents clickEventsCallback;
    private List<ApprovalData> approvalPendingList;

    /**
     * Implemented by the host to receive the record behind a tapped row.
     */
    public interface ClickEvents {
        void itemClick(ApprovalData approvalData);
    }

    public ApprovalPendingAdapter(Context context, ClickEvents clickEvents, List<ApprovalData> approvalPendingList) {
        this.clickEventsCallback = clickEvents;
        mContext = context;
        this.approvalPendingList = approvalPendingList;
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
        ApprovalData approvalData = approvalPendingList.get(position);
        holder.parentOutletNameTv.setText(approvalData.getParentStoreName());
        holder.quoteNoTv.setText("Quote No.: " + approvalData.getWqfQuoteId());
        holder.projectNameTv.setText("Project Name: " + approvalData.getStoreName());
        holder.accountTypeTv.setText("Account Type: " + approvalData.getAccountType());
        holder.volumeTv.setText("Volume(Tons): " + approvalData.getVolume());
        holder.serviceChargeTv.setText("Service Charge(INR/T): " + approvalData.getServiceCharge());
        holder.transCostTv.setText("Transportation Cost: " + approvalData.getTransportationCost());
        // statusTv is deliberately not bound here; it was hidden when the holder was created.
        holder.gavPotentialTv.setText("GAV Potential(INR/T): " + approvalData.getGavPotential());

    }

    @Override
    public int getItemCount() {
        return approvalPendingList.size();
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
            // Hidden once when the holder is created. Binding never touches it, so it stays hidden
            // on every row, including recycled ones.
            statusTv.setVisibility(View.GONE);
            parentLl = itemView.findViewById(R.id.rv_items_approval_data_parent_ll);
            // The position is read when the click happens, so a recycled holder reports the row it
            // currently shows.
            parentLl.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // NO_POSITION (-1) appears during removals or before layout after a full rebind;
                // returning early avoids an out-of-range get.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                clickEventsCallback.itemClick(approvalPendingList.get(position));
            });
        }
    }

    /**
     * Replaces the list reference without copying and redraws all rows.
     */
    public void refreshList(List<ApprovalData> approvalPendingList) {
        this.approvalPendingList = approvalPendingList;
        notifyDataSetChanged();
    }

    public void searchList(List<ApprovalData> approvalPendingList) {
        this.approvalPendingList = approvalPendingList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list reference the adapter is currently binding from.
     */
    public List<ApprovalData> getUpdatedList() {
        return this.approvalPendingList;
    }
}
