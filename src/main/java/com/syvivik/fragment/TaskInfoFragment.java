/*
 * Shows the details of one call-center task on a read-only screen. A caller hands it either a
 * MyTaskData or a TeamTaskData through one of the two update methods, and onCreateView inflates
 * the layout and copies that object's fields into the text views in one pass. The fields are read
 * only when the view is created, so an update made after the view exists changes nothing on screen
 * until the view is built again. Nothing is written to the fragment's saved state, so the task
 * object lives only in the two fields.
 */
package com.syvivik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvivik.R;
import com.syvivik.database.TblFreshDeskStatusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.callCenterModule.MyTaskData;
import com.syvivik.webservice.apimodel.callCenterModule.TeamTaskData;

public class TaskInfoFragment extends Fragment {

    private static final String TAG = "TaskInfoFragment";
    /**
     * Set by updateMyTaskData and read only in initViews; it takes precedence over teamTaskData
     * when both are set.
     */
    private MyTaskData myTaskData;
    /**
     * Set by updateTeamTaskData and used only when myTaskData is null.
     */
    private TeamTaskData teamTaskData;

    /**
     * Must be called before the view is created for the data to appear; it only stores the
     * reference and does not refresh views already on screen.
     */
    public void updateMyTaskData(MyTaskData myTaskData) {
        this.myTaskData = myTaskData;
    }

    /**
     * Same contract as updateMyTaskData, for a task from the team list; setting this while
     * myTaskData is also set has no visible effect.
     */
    public void updateTeamTaskData(TeamTaskData teamTaskData) {
        this.teamTaskData = teamTaskData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; initViews runs right after, so it sees whichever task object was
        // stored up to this point.
        View view = inflater.inflate(R.layout.frag_task_info, container, false);
        initViews(view);
        return view;
    }

    /**
     * Fills every field once from whichever task object is set. Each field shows "-" when the
     * value is missing, so no row is left blank while a task object is set.
     */
    private void initViews(View view) {

        // All nineteen views are looked up before the branch, so the same set of rows is filled
        // whichever task type is chosen.
        TextView ticketIdTv = view.findViewById(R.id.frag_task_info_ticket_id_tv);
        TextView statusTv = view.findViewById(R.id.frag_task_info_status_tv);
        TextView descriptionTv = view.findViewById(R.id.frag_task_info_description_tv);
        TextView sourceTv = view.findViewById(R.id.frag_task_info_source_tv);
        TextView agentTv = view.findViewById(R.id.frag_task_info_agent_tv);
        TextView createdTimeTv = view.findViewById(R.id.frag_task_info_created_time_tv);
        TextView tagsTv = view.findViewById(R.id.frag_task_info_tags_tv);
        TextView customerNameTv = view.findViewById(R.id.frag_task_info_customer_name_tv);
        TextView contactNoTv = view.findViewById(R.id.frag_task_info_contact_no_tv);
        TextView bucketTypeTv = view.findViewById(R.id.frag_task_info_bucket_type_tv);
        TextView typeQueryTv = view.findViewById(R.id.frag_task_info_type_query_tv);
        TextView stateTv = view.findViewById(R.id.frag_task_info_state_tv);
        TextView cityTv = view.findViewById(R.id.frag_task_info_city_tv);
        TextView districtTv = view.findViewById(R.id.frag_task_info_district_tv);
        TextView utmSourceTv = view.findViewById(R.id.frag_task_info_utm_source_tv);
        TextView utmTermTv = view.findViewById(R.id.frag_task_info_utm_term_tv);
        TextView utmMediumTv = view.findViewById(R.id.frag_task_info_utm_medium_tv);
        TextView utmCampaignTv = view.findViewById(R.id.frag_task_info_utm_campaign_tv);
        TextView conversationStatusTv = view.findViewById(R.id.frag_task_info_conversation_status_tv);

        // If both objects are set, myTaskData wins. If neither is set, for example after the
        // fragment is recreated by the system, no field is filled.
        if (myTaskData != null) {
            ticketIdTv.setText(myTaskData.getTaskId() == 0 ? "-" : String.valueOf(myTaskData.getTicketId()));
            // Status id 0 shows "-". Otherwise the name is looked up in TblFreshDeskStatusDao by
            // this status id and the current user's id. The lookup runs once to test for null and
            // again to get the text, and a null result also shows "-".
            statusTv.setText(myTaskData.getStatusId() == 0 ?
                    "-" :
                    new TblFreshDeskStatusDao().getStatusName(myTaskData.getStatusId(), CurrentUserDetails.getUserId()) != null ?
                            new TblFreshDeskStatusDao().getStatusName(myTaskData.getStatusId(), CurrentUserDetails.getUserId()) : "-");
            // Each text row below follows one rule: null and empty both become "-", otherwise the
            // value is shown as is. For example, a description of "" shows "-", and "Leak at site"
            // shows as written. A value of only spaces is not empty and is shown unchanged.
            descriptionTv.setText(myTaskData.getDescription() == null ?
                    "-" : myTaskData.getDescription().isEmpty() ?
                    "-" : myTaskData.getDescription());
            sourceTv.setText(myTaskData.getSource() == null ?
                    "-" : myTaskData.getSource().isEmpty() ?
                    "-" : myTaskData.getSource());
            agentTv.setText(myTaskData.getAgentName() == null ?
                    "-" : myTaskData.getAgentName().isEmpty() ?
                    "-" : myTaskData.getAgentName());
            createdTimeTv.setText(myTaskData.getCreatedTime() == null ?
                    "-" : myTaskData.getCreatedTime().isEmpty() ?
                    "-" : myTaskData.getCreatedTime());
            tagsTv.setText(myTaskData.getTags() == null ?
                    "-" : myTaskData.getTags().isEmpty() ?
                    "-" : myTaskData.getTags());
            customerNameTv.setText(myTaskData.getCustomerName() == null ?
                    "-" : myTaskData.getCustomerName().isEmpty() ?
                    "-" : myTaskData.getCustomerName());
            contactNoTv.setText(myTaskData.getCustomerPhoneNumber() == null ?
                    "-" : myTaskData.getCustomerPhoneNumber().isEmpty() ?
                    "-" : myTaskData.getCustomerPhoneNumber());
            bucketTypeTv.setText(myTaskData.getBucketType() == null ?
                    "-" : myTaskData.getBucketType().isEmpty() ?
                    "-" : myTaskData.getBucketType());
            typeQueryTv.setText(myTaskData.getTypeOfQuery() == null ?
                    "-" : myTaskData.getTypeOfQuery().isEmpty() ?
                    "-" : myTaskData.getTypeOfQuery());
            stateTv.setText(myTaskData.getState() == null ?
                    "-" : myTaskData.getState().isEmpty() ?
                    "-" : myTaskData.getState());
            cityTv.setText(myTaskData.getCity() == null ?
                    "-" : myTaskData.getCity().isEmpty() ?
                    "-" : myTaskData.getCity());
            districtTv.setText(myTaskData.getDistrict() == null ?
                    "-" : myTaskData.getDistrict().isEmpty() ?
                    "-" : myTaskData.getDistrict());
            utmSourceTv.setText(myTaskData.getUtmSource() == null ?
                    "-" : myTaskData.getUtmSource().isEmpty() ?
                    "-" : myTaskData.getUtmSource());
            utmTermTv.setText(myTaskData.getUtmTerm() == null ?
                    "-" : myTaskData.getUtmTerm().isEmpty() ?
                    "-" : myTaskData.getUtmTerm());
            utmMediumTv.setText(myTaskData.getUtmMedium() == null ?
                    "-" : myTaskData.getUtmMedium().isEmpty() ?
                    "-" : myTaskData.getUtmMedium());
            utmCampaignTv.setText(myTaskData.getUtmCampaign() == null ?
                    "-" : myTaskData.getUtmCampaign().isEmpty() ?
                    "-" : myTaskData.getUtmCampaign());
            // This row is filled from getConversionStatus with the same null-or-empty rule as the
            // rows above.
            conversationStatusTv.setText(myTaskData.getConversionStatus() == null ?
                    "-" : myTaskData.getConversionStatus().isEmpty() ?
                    "-" : myTaskData.getConversionStatus());
        } else if (teamTaskData != null) {
            ticketIdTv.setText(teamTaskData.getTaskId() == 0 ? "-" : String.valueOf(teamTaskData.getTicketId()));
            // The team branch repeats the my-task branch field for field, including the double
            // status lookup, so any change to how a row is shown must be made in both branches.
            statusTv.setText(teamTaskData.getStatusId() == 0 ?
                    "-" :
                    new TblFreshDeskStatusDao().getStatusName(teamTaskData.getStatusId(), CurrentUserDetails.getUserId()) != null ?
                            new TblFreshDeskStatusDao().getStatusName(teamTaskData.getStatusId(), CurrentUserDetails.getUserId()) : "-");
            // Free-text rows here use the same null-or-empty to "-" rule as in the my-task branch.
            descriptionTv.setText(teamTaskData.getDescription() == null ?
                    "-" : teamTaskData.getDescription().isEmpty() ?
                    "-" : teamTaskData.getDescription());
            sourceTv.setText(teamTaskData.getSource() == null ?
                    "-" : teamTaskData.getSource().isEmpty() ?
                    "-" : teamTaskData.getSource());
            agentTv.setText(teamTaskData.getAgentName() == null ?
                    "-" : teamTaskData.getAgentName().isEmpty() ?
                    "-" : teamTaskData.getAgentName());
            createdTimeTv.setText(teamTaskData.getCreatedTime() == null ?
                    "-" : teamTaskData.getCreatedTime().isEmpty() ?
                    "-" : teamTaskData.getCreatedTime());
            tagsTv.setText(teamTaskData.getTags() == null ?
                    "-" : teamTaskData.getTags().isEmpty() ?
                    "-" : teamTaskData.getTags());
            customerNameTv.setText(teamTaskData.getCustomerName() == null ?
                    "-" : teamTaskData.getCustomerName().isEmpty() ?
                    "-" : teamTaskData.getCustomerName());
            contactNoTv.setText(teamTaskData.getCustomerPhoneNumber() == null ?
                    "-" : teamTaskData.getCustomerPhoneNumber().isEmpty() ?
                    "-" : teamTaskData.getCustomerPhoneNumber());
            bucketTypeTv.setText(teamTaskData.getBucketType() == null ?
                    "-" : teamTaskData.getBucketType().isEmpty() ?
                    "-" : teamTaskData.getBucketType());
            typeQueryTv.setText(teamTaskData.getTypeOfQuery() == null ?
                    "-" : teamTaskData.getTypeOfQuery().isEmpty() ?
                    "-" : teamTaskData.getTypeOfQuery());
            stateTv.setText(teamTaskData.getState() == null ?
                    "-" : teamTaskData.getState().isEmpty() ?
                    "-" : teamTaskData.getState());
            cityTv.setText(teamTaskData.getCity() == null ?
                    "-" : teamTaskData.getCity().isEmpty() ?
                    "-" : teamTaskData.getCity());
            districtTv.setText(teamTaskData.getDistrict() == null ?
                    "-" : teamTaskData.getDistrict().isEmpty() ?
                    "-" : teamTaskData.getDistrict());
            utmSourceTv.setText(teamTaskData.getUtmSource() == null ?
                    "-" : teamTaskData.getUtmSource().isEmpty() ?
                    "-" : teamTaskData.getUtmSource());
            utmTermTv.setText(teamTaskData.getUtmTerm() == null ?
                    "-" : teamTaskData.getUtmTerm().isEmpty() ?
                    "-" : teamTaskData.getUtmTerm());
            utmMediumTv.setText(teamTaskData.getUtmMedium() == null ?
                    "-" : teamTaskData.getUtmMedium().isEmpty() ?
                    "-" : teamTaskData.getUtmMedium());
            utmCampaignTv.setText(teamTaskData.getUtmCampaign() == null ?
                    "-" : teamTaskData.getUtmCampaign().isEmpty() ?
                    "-" : teamTaskData.getUtmCampaign());
            // Last row of the team branch; if neither object is set, the views keep whatever text
            // the layout gives them.
            conversationStatusTv.setText(teamTaskData.getConversionStatus() == null ?
                    "-" : teamTaskData.getConversionStatus().isEmpty() ?
                    "-" : teamTaskData.getConversionStatus());
        }
    }
}
