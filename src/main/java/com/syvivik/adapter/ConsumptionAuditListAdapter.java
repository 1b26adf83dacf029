/*
 * Lists campaign consumption audits by name, tinting audited rows pale green and others white.
 * Tapping a name opens the audit dialog in CampaignConsumptionAuditActivity. Rows come from
 * campaignAuditList, which starts as the constructor's list and can be replaced; getItem and
 * getCount read this field rather than the base adapter's own storage.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvivik.R;
import com.syvivik.activity.CampaignConsumptionAuditActivity;
import com.syvivik.database.model.TblCampaignConsumptionAudit;

import java.util.List;

public class ConsumptionAuditListAdapter extends ArrayAdapter<TblCampaignConsumptionAudit> {

    private Context mContext;
    private List<TblCampaignConsumptionAudit> campaignAuditList;

    public ConsumptionAuditListAdapter(@NonNull Context context, int resource, @NonNull List<TblCampaignConsumptionAudit> objects) {
        super(context, resource, objects);
        campaignAuditList = objects;
        this.mContext = context;
    }

    /**
     * This only swaps the reference; it does not call notifyDataSetChanged.
     */
    public void setCampaignAuditList(List<TblCampaignConsumptionAudit> campaignAuditList) {
        this.campaignAuditList = campaignAuditList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.campaign_list_item, null);
        }
        View ll_campaign_audit = view.findViewById(R.id.mainLayout);

        final TblCampaignConsumptionAudit campaignAudit = campaignAuditList.get(position);

        // A null entry skips both the tint and the text binding.
        if(campaignAudit != null) {
            // Both colours are set explicitly because a recycled row may still hold the other
            // row's tint.
            if (campaignAudit.getIsAudited() == 1)
                ll_campaign_audit.setBackgroundColor(0xffe5ffe5);
            else
                ll_campaign_audit.setBackgroundColor(0xffffffff);

            createCampaignListView (view, campaignAudit);
        }

        return view;
    }

    @Override
    public TblCampaignConsumptionAudit getItem(int position) {
        return campaignAuditList.get(position);
    }

    @Override
    public int getCount() {
        return campaignAuditList.size();
    }

    private void createCampaignListView (View rowView, TblCampaignConsumptionAudit campaignAudit) {

        TextView tv = (TextView) rowView.findViewById(R.id.listitemtext);

        tv.setText(campaignAudit.getCampaignName());

        View itemQuestion = rowView.findViewById(R.id.listitemtext);
        // The listener casts mContext to CampaignConsumptionAuditActivity, so the adapter must be
        // built with that activity as its context.
        itemQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CampaignConsumptionAuditActivity)mContext).showAuditDialogBox (campaignAudit);
            }
        });
    }
}
