/*
 * Binds call-centre task records to RecyclerView rows and passes taps back to the host through the
 * ClickEvents callback. Each row shows customer, phone, district, bucket, status, overdue days and
 * creation time, plus a new tag and a description that expands and collapses on tap. The host
 * swaps the whole data list through refreshList or searchList, and getUpdatedList hands back the
 * same list reference the adapter renders.
 */
package com.syvivik.adapter.CallCentreModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.callCenterModule.MyTaskData;

import java.util.List;

public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.MyViewHolder> {

    private final static String TAG = MyTaskAdapter.class.getSimpleName();
    private List<MyTaskData> myTaskDataLists;
    private ClickEvents clickEventsCallback;
    private Context mContext;


    public MyTaskAdapter(Context context, ClickEvents myClickEvents, List<MyTaskData> list) {
        clickEventsCallback = myClickEvents;
        mContext = context;
        myTaskDataLists = list;
    }

    /**
     * Implemented by the host: onCallClick receives the trimmed phone text shown in the row, and
     * itemClick receives the task object at the tapped row's position.
     */
    public interface ClickEvents {
        void onCallClick(String toString);
        void itemClick(MyTaskData myTaskData);
    }

    @Override
    public MyTaskAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_task_details, parent, false);
        return new MyViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (myTaskDataLists != null && myTaskDataLists.size() > 0) {
            MyTaskData myTaskData_obj = myTaskDataLists.get(position);
            holder.tv_assignee_name.setText(myTaskData_obj.getCustomerName());
            holder.tv_mobile.setText(myTaskData_obj.getCustomerPhoneNumber());
            holder.tv_district.setText(myTaskData_obj.getDistrict());
            holder.tv_bucket_type.setText(myTaskData_obj.getBucketType());
            holder.tv_status.setText(myTaskData_obj.getTicketStatus());
            // The overdue count gets a fixed suffix, so a value of 3 reads as "3 days".
            holder.tv_overdue_by.setText(myTaskData_obj.getOverDueDays() + " days");
            holder.tv_date_time.setText(myTaskData_obj.getCreatedTime());
            // Visibility is set in both branches because holders are recycled; a row reused after
            // a new task would otherwise keep showing the tag. GONE also frees the tag's space in
            // the layout.
            if (myTaskData_obj.getIsNew() == 1) {
                holder.tv_newTag.setVisibility(View.VISIBLE);
            } else {
                holder.tv_newTag.setVisibility(View.GONE);
            }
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
            holder.tv_mobile.setOnClickListener(view -> clickEventsCallback.onCallClick(holder.tv_mobile.getText().toString().trim()));

            // The task is looked up in the adapter's current list when the tap happens, using the
            // position this row was bound at.
            holder.itemView.setOnClickListener(view -> clickEventsCallback.itemClick(myTaskDataLists.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return myTaskDataLists.size();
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
    public void refreshList(List<MyTaskData> list) {
        myTaskDataLists = list;
        notifyDataSetChanged();
    }


    /**
     * Works exactly like refreshList, so a filtered list passed here becomes the rendered list.
     */
    public void searchList(List<MyTaskData> list) {
        myTaskDataLists = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the list now bound, which after searchList is the filtered list rather than the full
     * one.
     */
    public List<MyTaskData> getUpdatedList() {
        return this.myTaskDataLists;
    }

}
