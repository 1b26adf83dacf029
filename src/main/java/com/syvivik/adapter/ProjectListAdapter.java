/*
 * Builds one row per project, showing its name and the count of new notifications for the current
 * user. It also has an expandable details box. Each call inflates a fresh row and queries the
 * notification count for that project. Both the details link and the "got it" action toggle the
 * same box and its divider together.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.edge.CurrentUserDetails;

import java.util.List;

public class ProjectListAdapter extends ArrayAdapter<TblProjects> {

    /**
     * Layout resource id that every row is inflated from.
     */
    private final int reourceId;


    public ProjectListAdapter(Context context, int resource, List<TblProjects> objects) {
        super(context, resource, objects);
        reourceId=resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View newView = inflater.inflate(reourceId, null);

        TextView sampleTextView = (TextView)newView.findViewById(R.id.project_name);

        sampleTextView.setText(getItem(position).getProjectName());

        final View programDetailsBox = newView.findViewById(R.id.program_details_box);
        final View divider = newView.findViewById(R.id.divider);

        // Notifications fetch
        TblNotifyDao tblNotifyDao = new TblNotifyDao();
        // Runs a DAO query each time a row is built, so the badge reflects the count at bind time.
        int notifyCount = tblNotifyDao.fetchNewNotifyCount(CurrentUserDetails.getUserId(), getItem(position).getProjectId());

        if (getItem(position) != null) {
            TextView notificationCount = (TextView) newView.findViewById(R.id.notification_count);

            // A positive count is shown as text. Zero or a negative value hides the badge with
            // GONE, so it takes no space.
            if(notifyCount>0){
                notificationCount.setText(Integer.toString(notifyCount));
            }else {
                notificationCount.setVisibility(View.GONE);
            }
        }

        newView.findViewById(R.id.program_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toogleProgramDetailsBoxVisibility(programDetailsBox, divider);
            }
        });

        newView.findViewById(R.id.got_it_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toogleProgramDetailsBoxVisibility(programDetailsBox, divider);
            }
        });

        return newView;
    }

    /**
     * Flips the box and divider together, based only on the box's current visibility. If the box
     * is visible, both become GONE. Otherwise both become VISIBLE.
     */
    private void toogleProgramDetailsBoxVisibility(View programDetailsBox, View divider){
        if(programDetailsBox.getVisibility() == View.VISIBLE){
            programDetailsBox.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        else {
            programDetailsBox.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }
}
