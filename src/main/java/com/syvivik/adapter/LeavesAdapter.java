/*
 * Shows leave balances per leave type (total, remaining, approved, applied), with row 0 styled as
 * a header. Tapping the remaining count of a non-header row with a positive balance passes that
 * row's MyLeavesModel to ClickEventsLeaveAdapter.onClickLeaves. The click listener is attached
 * once per holder and looks up the item when the tap happens. onBindViewHolder decides through
 * setEnabled whether that tap can fire, and a disabled view does not deliver clicks.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.MyLeavesModel;

import java.util.List;

public class LeavesAdapter extends RecyclerView.Adapter<LeavesAdapter.MyViewHolder> {

    private static final String TAG = "LeavesAdapter";
    /**
     * Used only to resolve colour resources while binding.
     */
    private Context mContext;


    /**
     * Non-static so the click lambda can reach the adapter's listener and list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView typeTv, totalTv, remainingTv, approvedTv, appliedTv;

        public MyViewHolder(View view) {
            super(view);

            typeTv = view.findViewById(R.id.rv_items_my_leaves_type_tv);
            totalTv = view.findViewById(R.id.rv_items_my_leaves_total_tv);
            remainingTv = view.findViewById(R.id.rv_items_my_leaves_remaining_tv);
            // Attached once per holder rather than per bind; the model is read with
            // getAdapterPosition at tap time, so it follows the row the holder currently shows.
            remainingTv.setOnClickListener(v -> clickEventsLeaveAdapter.onClickLeaves(myLeavesModelList.get(getAdapterPosition())));
            approvedTv = view.findViewById(R.id.rv_items_my_leaves_approved_tv);
            appliedTv = view.findViewById(R.id.rv_items_my_leaves_applied_tv);
        }
    }


    private ClickEventsLeaveAdapter clickEventsLeaveAdapter;
    private List<MyLeavesModel> myLeavesModelList;

    public LeavesAdapter(Context mContext,ClickEventsLeaveAdapter clickEventsLeaveAdapter, List<MyLeavesModel> myLeavesModelList) {
        this.clickEventsLeaveAdapter = clickEventsLeaveAdapter;
        this.mContext = mContext;
        this.myLeavesModelList = myLeavesModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_items_my_leaves, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        MyLeavesModel myLeavesModel = myLeavesModelList.get(position);

        holder.typeTv.setText(myLeavesModel.getLeaveType());
        holder.totalTv.setText(myLeavesModel.getLeaveTotal());
        holder.remainingTv.setText(myLeavesModel.getLeaveRemaining());
        holder.approvedTv.setText(myLeavesModel.getLeaveApproved());
        holder.appliedTv.setText(myLeavesModel.getLeaveApplied());

        // Row 0 is treated as the header: its remaining value is not parsed as a number, and it is
        // disabled so it cannot be tapped.
        if(position == 0){
            holder.remainingTv.setEnabled(false);
            // The header row uses the primary colour on every column.
            holder.typeTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.totalTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.remainingTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.approvedTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.appliedTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            // Every column colour is reset here because holders are recycled; a holder that last
            // showed row 0 would otherwise keep the header colour.
            holder.typeTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
            holder.totalTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
            holder.remainingTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
            // The remaining value must be a numeric string, or parseDouble throws
            // NumberFormatException. For example, "2.5" parses to 2.5, which is greater than 0, so
            // the count becomes tappable; "0" takes the else branch.
            if(Double.parseDouble(myLeavesModel.getLeaveRemaining()) > 0){
                holder.remainingTv.setEnabled(true);
                holder.remainingTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                // The underline, together with the primary colour, marks the count as tappable;
                // the text is rebuilt from the model because it replaces the plain text set above.
                holder.remainingTv.setText(Html.fromHtml("<u>" + myLeavesModel.getLeaveRemaining() + "</u>"));
            }else {
                // Disabling stops onClickLeaves from firing for a zero or negative balance,
                // including on a recycled holder that was enabled for an earlier row.
                holder.remainingTv.setEnabled(false);
                holder.remainingTv.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.remainingTv.setText(myLeavesModel.getLeaveRemaining());
            }
            holder.approvedTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
            holder.appliedTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }

    }

    @Override
    public int getItemCount() {
        return myLeavesModelList.size();
    }

    /**
     * Implemented by the host to receive the leave type whose remaining count was tapped.
     */
    public interface ClickEventsLeaveAdapter{
        void onClickLeaves(MyLeavesModel myLeavesModel);
    }
}
