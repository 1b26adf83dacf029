/*
 * Shows a campaign report table with a header at position 0 labelled store name, visit date and
 * campaign score, followed by one row per CampaignReport. As in the other report lists, getCount
 * adds one for the header and data rows read item position - 1. Each data row's background is set
 * from its score string: "NA" gives light red, a value of 100 or more gives white, and anything
 * lower gives light yellow.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.reports.CampaignReport;

import java.util.List;

public class CampaignReportListAdapter extends ArrayAdapter<CampaignReport> {

    private final int reourceId;
    private Context mContext;

    public CampaignReportListAdapter(Context context, int resource, List<CampaignReport> objects) {
        super(context, resource, objects);
        reourceId = resource;
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is built fresh and left untagged, so it is never recycled as a data row; its
        // first label is read through resources, the others by resource id.
        if (position == 0) {
            View view = inflater.inflate(R.layout.new_report_list_heading, null);
            TextView column1TextView = view.findViewById(R.id.column1);
            TextView column2TextView = view.findViewById(R.id.column2);
            TextView column3TextView = view.findViewById(R.id.column3);
            column1TextView.setText(mContext.getResources().getString(R.string.store_name_));
            column2TextView.setText(R.string.visit_date);
            column3TextView.setText(R.string.campaign_score);
            return view;
        }
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {

            convertView = inflater.inflate(reourceId, null);

            viewHolder = new ViewHolder();
            viewHolder.storeNameTextView = convertView.findViewById(R.id.column1);
            viewHolder.visitDateTextView = convertView.findViewById(R.id.column2);
            viewHolder.campaignScoreTextView = convertView.findViewById(R.id.column3);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindDataToView(position, viewHolder);
        // Every branch sets a background, so a recycled row never keeps the colour of its last
        // report.
        CampaignReport beatComplianceReport = getItem(position - 1);
        if (beatComplianceReport.getCampaignScore().equals("NA")) {
            convertView.setBackgroundColor(Color.rgb(255, 102, 102));

        } else {
            // Score is formatted with a trailing percent sign
            float score = Float.valueOf(beatComplianceReport.getCampaignScore().substring(0, beatComplianceReport.getCampaignScore().length() - 1));
            // For example "85%" becomes 85.0 and gets yellow, while "100%" becomes 100.0 and gets
            // white. A string that is not "NA" and has no number before its last character throws
            // NumberFormatException.
            if (score >= 100) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(Color.rgb(255, 255, 153));
            }
        }
        return convertView;
    }

    private void bindDataToView(int position, ViewHolder viewHolder) {
        CampaignReport beatComplianceReport = getItem(position - 1);

        viewHolder.storeNameTextView.setText(beatComplianceReport.getStoreName());
        viewHolder.visitDateTextView.setText(beatComplianceReport.getVisitDate());
        viewHolder.campaignScoreTextView.setText(beatComplianceReport.getCampaignScore());
    }


    @Override
    public int getCount() {
        // The header is only counted when at least one report exists, so an empty list shows
        // nothing.
        return super.getCount() > 0 ? super.getCount() + 1 : super.getCount();
    }

    static class ViewHolder {
        TextView storeNameTextView;
        TextView visitDateTextView;
        TextView campaignScoreTextView;
    }
}
