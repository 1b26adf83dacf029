/*
 * Shows one row per team task group in a RecyclerView, each with a name, total and overdue counts
 * and a last update date, each count or date prefixed by a label from string resources. The list
 * reference given to the constructor, refreshList or searchList is held as is and read at bind
 * time, and both replacement methods redraw every row. Tapping a row hands that group's nested
 * TeamTaskData list to the ClickEvents callback, so the screen that owns the adapter decides what
 * to open.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.TeamTaskGroupViewModel;
import com.syvivik.webservice.apimodel.callCenterModule.TeamTaskData;

import java.util.List;

/**
 * To list the team Task.
 */
public class TeamTaskAdapter extends RecyclerView.Adapter<TeamTaskAdapter.MyViewHolder> {
    private static final String TAG = TeamTaskAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied, so changes made to it outside the adapter show only after
     * refreshList, searchList or another notify call.
     */
    private List<TeamTaskGroupViewModel> teamTaskDataList;
    private ClickEvents clickEventsCallback;
    private Context mContext;

    /**
     * Constructor.
     *
     * @param context           {@link Context}
     * @param clickEventsCb     {@link ClickEvents}
     * @param teamTaskDataList   of {@link List<TeamTaskGroupViewModel>}
     */
    public TeamTaskAdapter(Context context, ClickEvents clickEventsCb, List<TeamTaskGroupViewModel> teamTaskDataList) {
        this.teamTaskDataList = teamTaskDataList;
        this.clickEventsCallback = clickEventsCb;
        this.mContext = context;
    }

    @NonNull
    @Override
    public TeamTaskAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params are resolved.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_team_task, viewGroup, false);
        return new TeamTaskAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TeamTaskAdapter.MyViewHolder holder, final int pos) {
        // Binding is skipped for a null or empty list, leaving the row with whatever the layout or
        // an earlier bind put there.
        if (teamTaskDataList != null && teamTaskDataList.size() > 0) {
            holder.tv_name.setText(teamTaskDataList.get(pos).getName());
            // Labels are joined to values with one space, e.g. a total of 5 shows the total string
            // followed by " 5".
            holder.tv_total.setText(mContext.getResources().getString(R.string.total) + " " + teamTaskDataList.get(pos).getTotalTask());
            holder.tv_overdue.setText(mContext.getResources().getString(R.string.overdue) + " " + teamTaskDataList.get(pos).getOverdueTask());
            holder.tv_last_task_update_date.setText(mContext.getResources().getString(R.string.last_task_updated_on) + " " + teamTaskDataList.get(pos).getCreatedDate());

            // Replaced on each bind so a recycled row never fires the callback for the group it
            // showed before.
            holder.itemView.setOnClickListener(v -> {
                clickEventsCallback.itemClick(teamTaskDataList.get(pos).getTeamTaskDataList());
            });
        }
    }

    /**
     * Get the size of the list.
     *
     * @return size of {@link List<TeamTaskGroupViewModel>}
     */
    @Override
    public int getItemCount() {
        return teamTaskDataList.size();
    }

    /**
     * To handle events triggered from recycler view list.
     */
    public interface ClickEvents {
        void itemClick(List<TeamTaskData> teamTaskDataList);
    }

    /**
     * Declares the views for the dynamic recycler view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_total, tv_overdue, tv_last_task_update_date;
        ImageView iv_next;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_total = view.findViewById(R.id.tv_total);
            tv_overdue = view.findViewById(R.id.tv_overdue);
            tv_last_task_update_date = view.findViewById(R.id.tv_last_task_update_date);
            iv_next = view.findViewById(R.id.iv_next);
        }
    }

    /**
     * Function to refresh the list items in the recycler view.
     *
     * @param teamTaskDataList of {@link List<TeamTaskGroupViewModel>}
     */
    public void refreshList(List<TeamTaskGroupViewModel> teamTaskDataList) {
        this.teamTaskDataList = teamTaskDataList;
        notifyDataSetChanged();
    }

    /**
     * Search the list items from the recycler view.
     *
     * @param filteredList of {@link List<TeamTaskGroupViewModel>}
     */
    public void searchList(List<TeamTaskGroupViewModel> filteredList) {
        teamTaskDataList = filteredList;

        notifyDataSetChanged();
    }


}
