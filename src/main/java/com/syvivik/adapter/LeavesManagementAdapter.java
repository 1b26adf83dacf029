/*
 * Shows a history of leave requests, each with from and to dates, leave type and a status label
 * with icon. Tapping a row's layout reports the row's adapter position to OnItemClickListener. The
 * backing list is held by reference and changed in place by clear, addAll, removeItem and
 * restoreItem, and each of these notifies the RecyclerView afterwards.
 */
package com.syvivik.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.LeavesHistoryDataResponse;

import java.util.ArrayList;
import java.util.List;

public class LeavesManagementAdapter extends RecyclerView.Adapter<LeavesManagementAdapter.LeavesHistoryViewHolder> {
    private Context mContext;
    /**
     * The caller's list, changed in place by clear, addAll, removeItem and restoreItem, so it must
     * be mutable and the caller sees those changes.
     */
    private List<LeavesHistoryDataResponse> leavesHistoryList;
    private ProgressDialog progressDialog;
    private OnItemClickListener listener;


    /**
     * The listener is called without a null check on every tap, so it must not be null.
     */
    public LeavesManagementAdapter(Context mContext, List<LeavesHistoryDataResponse> leavesHistoryList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.leavesHistoryList = leavesHistoryList;
        this.listener = listener;
    }


    @Override
    public LeavesHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's; the parent is still passed so
        // the row's layout params are resolved against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_applied_leave, parent, false);
        return new LeavesHistoryViewHolder(view);
    }

    public class LeavesHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView fromdateTV, todateTV, typeOfLeaveTV, approvalStatusTV;
        private ImageView approvalStatusIcon, calendarIcon;
        private LinearLayout viewRequest;

        public LeavesHistoryViewHolder(View view) {
            super(view);
            viewRequest = (LinearLayout) view.findViewById(R.id.ViewLayout);
            fromdateTV = view.findViewById(R.id.from_date);
            todateTV = view.findViewById(R.id.to_date);
            typeOfLeaveTV = view.findViewById(R.id.type_of_leave);
            approvalStatusTV = view.findViewById(R.id.approval_status);
            approvalStatusIcon = view.findViewById(R.id.approval_status_icon);
            calendarIcon = view.findViewById(R.id.calendar_icon);

        }
    }

    /**
     * Receives only the adapter position; the implementer looks the item up in the same list it
     * passed in.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    @Override
    public void onBindViewHolder(final LeavesHistoryViewHolder holder, final int position) {

        // Status codes map to labels and icons: 0 pending, 1 approved, 2 rejected, 3 cancelled.
        int status = leavesHistoryList.get(position).getLeaveStatus();
        LeavesHistoryDataResponse leavesHistoryDataResponse = leavesHistoryList.get(position);

        holder.fromdateTV.setText(String.valueOf(leavesHistoryList.get(position).getFormDate()));
        holder.todateTV.setText(String.valueOf(leavesHistoryList.get(position).getToDate()));
        holder.typeOfLeaveTV.setText(String.valueOf(leavesHistoryList.get(position).getLeaveType()));
        // The calendar icon is set on every bind, so recycled holders always show it.
        holder.calendarIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_calendar_new));

        if (status == 0) {
            holder.approvalStatusTV.setText(mContext.getString(R.string._pending));
            holder.approvalStatusIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_activity_incomplete));
        } else if (status == 1) {
            holder.approvalStatusTV.setText(mContext.getString(R.string.approved));
            holder.approvalStatusIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_success));
        } else if (status == 2) {
            holder.approvalStatusTV.setText(mContext.getString(R.string.rejected));
            holder.approvalStatusIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_cancel));
        } else if (status == 3) {
            holder.approvalStatusTV.setText(mContext.getString(R.string.cancel));
            holder.approvalStatusIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_cancel));
        } else{
            holder.approvalStatusTV.setText(mContext.getString(R.string.cancel));
            holder.approvalStatusIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_cancel));
        }
        // The position is read from the holder when the row is tapped, not captured at this bind.
        holder.viewRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION is returned when the holder's row has been removed but layout has
                // not yet run; the tap is dropped instead of reporting an invalid index.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(currentPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return leavesHistoryList.size();

    }

    /**
     * Empties the caller's list too, since it is the same object, then redraws everything.
     */
    public void clear() {
        leavesHistoryList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; it does not replace them.
     */
    public void addAll(List<LeavesHistoryDataResponse> list) {
        leavesHistoryList.addAll(list);
        notifyDataSetChanged();
    }

    private boolean flag = false;
    private ArrayList<String> list;

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, and redraws all rows
     * rather than animating a single removal.
     */
    public void removeItem(int position) {
        leavesHistoryList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Reinserts an item at a position from 0 to the current size. Calling removeItem and then
     * restoreItem with the same item and index puts the row back where it was.
     */
    public void restoreItem(LeavesHistoryDataResponse items, int position) {
        leavesHistoryList.add(position, items);
        notifyItemInserted(position);
    }

    public ArrayList<String> getData() {
        return list;
    }
}
