package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.edge.CurrentUserDetails;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * RecyclerView adapter for projects with a notification badge per row. The context is held weakly,
 * so the adapter does not keep it alive.
 */
public class ProjectListRecyclerViewAdapter extends RecyclerView.Adapter<ProjectListRecyclerViewAdapter.ViewHolder> {


    private List<TblProjects> projectsList;
    private WeakReference<Context> context;

    public ProjectListRecyclerViewAdapter(Context context, List<TblProjects> list) {

        this.context = new WeakReference<>(context);
        this.projectsList = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.project_list_recycler_view_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The new-notification count is queried from the database on every bind.
        TblProjects data = projectsList.get(position);
        // Notifications fetch
        TblNotifyDao tblNotifyDao = new TblNotifyDao();
        int notifyCount = tblNotifyDao.fetchNewNotifyCount(CurrentUserDetails.getUserId(), data.getProjectId());
        holder.projectName.setText(data.getProjectName());
        // A badge and a green icon appear only for a positive count and a live context. Otherwise
        // the gray icon is used and the badge hidden.
        if(notifyCount>0 && context.get() !=null){
            holder.notificationIcon.setBackground(context.get().getResources().getDrawable(R.drawable.ic_notification_green));
            holder.notificationCountBg.setVisibility(View.VISIBLE);
            holder.notificationCount.setText(String.valueOf(notifyCount));
        }else {
            holder.notificationIcon.setBackground(context.get().getResources().getDrawable(R.drawable.ic_notification_gray));
            holder.notificationCountBg.setVisibility(View.GONE);
        }
        // The project id is stored as the row's tag so the click listener can tell which project
        // was tapped.
        holder.parentLayout.setTag(data.getProjectId());
        // The context must implement View.OnClickListener, or this cast throws.
        holder.parentLayout.setOnClickListener((View.OnClickListener) context.get());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        if(projectsList == null) return 0;
        return projectsList.size();
    }

    /**
     * Nothing is redrawn here. The caller must notify the adapter after swapping the list.
     */
    public void setProjectsList(List<TblProjects> list){
        this.projectsList = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView projectName;
        private RelativeLayout parentLayout;
        private TextView notificationCount;
        private RelativeLayout notificationIcon;
        private RelativeLayout notificationCountBg;

        public ViewHolder(View v) {
            super(v);
            parentLayout = v.findViewById(R.id.parent);
            projectName = v.findViewById(R.id.project_name);
            notificationCount = v.findViewById(R.id.notification_count);
            notificationIcon = v.findViewById(R.id.notification_icon);
            notificationCountBg = v.findViewById(R.id.notification_count_bg);
        }
    }

}
