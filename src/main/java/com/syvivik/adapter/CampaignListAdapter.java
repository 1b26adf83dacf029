/*
 * Lists campaigns by name in a simple list, one text row per CampaignResponse with the row's info
 * icon hidden. It keeps its own reference to the list it was given and uses it for getView,
 * getCount and getItem.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.reports.CampaignResponse;

import java.util.List;

public class CampaignListAdapter extends ArrayAdapter<CampaignResponse> {

    private List<CampaignResponse> campaignList;
    private Context mContext;

    public CampaignListAdapter(Context context, int resource, List<CampaignResponse> objects) {
        super(context, resource, objects);
        this.campaignList = objects;
        this.mContext = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no view to recycle; recycled rows are overwritten
        // by createCampaignListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.campaign_list_item, null);
        }

        convertView.findViewById(R.id.mainLayout);

        CampaignResponse campaignResponse = campaignList.get(position);
        // Null entries are counted in getCount but nothing is bound to their row.
        if (campaignResponse != null) {
            createCampaignListView(convertView, campaignResponse);
        }

        return convertView;
    }

    private void createCampaignListView(View rowView, CampaignResponse model) {

        // Every bind sets the title size to 20 and hides the icon.
        TextView campaignTilte = (TextView) rowView.findViewById(R.id.listitemtext);
        campaignTilte.setTextSize(20.0f);
        ImageView arrowIcon = (ImageView) rowView.findViewById(R.id.info_icon);
        arrowIcon.setVisibility(View.GONE);
        campaignTilte.setText(model.getCampaignName());
    }

    @Override
    public int getCount() {
        return campaignList.size();
    }

    @Override
    public CampaignResponse getItem(int position) {
        return campaignList.get(position);
    }
}
