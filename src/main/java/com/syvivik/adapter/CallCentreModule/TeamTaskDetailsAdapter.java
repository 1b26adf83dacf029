/*
 * Binds team task records to RecyclerView rows using the same row layout as the personal task
 * list, and passes taps back to the host through the ClickEvents callback. Each row shows
 * customer, phone, district, bucket, status, overdue days, creation time and a description that
 * expands and collapses on tap. The host swaps the whole data list through refreshList or
 * searchList, and getUpdatedList returns the same list reference the adapter renders.
 */
package com.syvivik.adapter.CallCentreModule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.callCenterModule.TeamTaskData;

import java.util.List;

public class TeamTaskDetailsAdapter extends RecyclerView.Adapter<TeamTaskDetailsAdapter.MyViewHolder> {

    private final static String TAG = TeamTaskDetailsAdapter.class.getSimpleName();
    private List<TeamTaskData> taskDataLists;
    private ClickEvents clickEventsCallback;
    private Context mContext;


    /**
     * The context and callback are kept for the adapter's lifetime; the list is stored by
     * reference, not copied.
     */
    public TeamTaskDetailsAdapter(Context context, ClickEvents myClickEvents, List<TeamTaskData> list) {
        clickEventsCallback = myClickEvents;
        mContext = context;
        taskDataLists = list;
    }

    /**
     * Implemented by the host: onCallCLick receives the trimmed phone text shown in the row, and
     * itemClick receives the task object at the tapped row's position.
     */
    public interface ClickEvents {
        void onCallCLick(String toString);
        void itemClick(TeamTaskData teamTaskData);
    }

    @Override
    public TeamTaskDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_task_details, parent, false);
        return new MyViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows are bound only when the list is non-null and has entries.
        if (taskDataLists != null && taskDataLists.size() > 0) {
            TeamTaskData myTaskData_obj = taskDataLists.get(position);
            holder.tv_assignee_name.setText(myTaskData_obj.getCustomerName());
            holder.tv_mobile.setText(myTaskData_obj.getCustomerPhoneNumber());
            holder.tv_district.setText(myTaskData_obj.getDistrict());
            holder.tv_bucket_type.setText(myTaskData_obj.getBucketType());
            holder.tv_status.setText(myTaskData_obj.getTicketStatus());
            // The overdue count gets a fixed suffix, so a value of 5 reads as "5 days".
            holder.tv_overdue_by.setText(myTaskData_obj.getOverDueDays() + " days");
            holder.tv_date_time.setText(myTaskData_obj.getCreatedTime());
            // The description must be non-null here; leading and trailing whitespace is trimmed
            // before display.
            holder.expandableTv_comment.setText(myTaskData_obj.getDescription().trim());
            // Each tap flips the description between its collapsed and expanded state.
            holder.expandableTv_comment.setOnClickListener(view -> {
                if (holder.expandableTv_comment.isExpanded()) {
                    holder.expandableTv_comment.collapse();
                } else {
                    holder.expandableTv_comment.expand();
                }
            });

            // Call Number Click
            holder.tv_mobile.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + holder.tv_mobile.getText().toString().trim()));
                mContext.startActivity(intent);
            });

            // Call Number Click
            holder.tv_mobile.setOnClickListener(view -> clickEventsCallback.onCallCLick(holder.tv_mobile.getText().toString().trim()));

            // Item Click
            holder.itemView.setOnClickListener(view -> clickEventsCallback.itemClick(taskDataLists.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the current list, so the list must be non-null whenever RecyclerView
        // queries the count.
        return taskDataLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_assignee_name, tv_mobile, tv_district, tv_bucket_type, tv_status, tv_overdue_by, tv_date_time,tv_newTag;
        LinearLayout lnr_new_and_next;
        ExpandableTextView expandableTv_comment;

        public MyViewHolder(View view) {
            super(view);

            tv_assignee_name = view.findViewById(R.id.tv_assignee_name);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            tv_district = view.findViewById(R.id.tv_district);
            tv_bucket_type = view.findViewById(R.id.tv_bucket_type);
            lnr_new_and_next = view.findViewById(R.id.lnr_new_and_next);
            tv_status = view.findViewById(R.id.tv_status);
            tv_overdue_by = view.findViewById(R.id.tv_overdue_by);
            tv_date_time = view.findViewById(R.id.tv_date_time);
            tv_newTag= view.findViewById(R.id.tv_newTag);
            expandableTv_comment = view.findViewById(R.id.expandableTv_comment);
            // Animation settings are applied once per holder, since the same view is reused for
            // many rows: 750 ms with an overshoot that runs slightly past the end size.
            expandableTv_comment.setAnimationDuration(750L);
            expandableTv_comment.setInterpolator(new OvershootInterpolator());
        }
    }

    /**
     * Replaces the list reference and rebinds every visible row; no diff is computed.
     */
    public void refreshList(List<TeamTaskData> list) {
        taskDataLists = list;
        notifyDataSetChanged();
    }


    /**
     * Works exactly like refreshList, so a filtered list passed here becomes the rendered list.
     */
    public void searchList(List<TeamTaskData> list) {
        taskDataLists = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the list now bound, which after searchList is the filtered list rather than the full
     * one.
     */
    public List<TeamTaskData> getUpdatedList() {
        return this.taskDataLists;
    }

}
