/*
 * Shows a beat compliance table: a fixed header row at position 0, then one row per report with
 * date, planned visit count and actual visit count. getCount adds one row for the header, and data
 * rows read item position - 1 to make up for it. With an empty list the count stays 0, so no
 * header is shown either.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.reports.BeatComplianceReport;

import java.util.List;

public class BeatComplianceReportListAdapter extends ArrayAdapter<BeatComplianceReport> {

    private final int reourceId;

    public BeatComplianceReportListAdapter(Context context, int resource, List<BeatComplianceReport> objects) {
        super(context, resource, objects);
        reourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated fresh every time and never tagged, so the getTag() check below
        // keeps it from being reused as a data row.
        if (position == 0) {
            View view = inflater.inflate(R.layout.report_beat_compliance_list_item_header, null);
            return view;
        }

        // If convertView is null or cannot be reused, initialize view and viewHolder
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {

            convertView = inflater.inflate(reourceId, null);

            viewHolder = new ViewHolder();
            viewHolder.dateTextView = convertView.findViewById(R.id.beat_compliance_date);
            viewHolder.plannedTextView = convertView.findViewById(R.id.beat_compliance_planned);
            viewHolder.visitedTextView = convertView.findViewById(R.id.beat_compliance_visited);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindDataToView(position, viewHolder);
        return convertView;
    }

    private void bindDataToView(int position, ViewHolder viewHolder) {
        // The header takes position 0, so position 1 maps to item 0, and with 3 reports positions
        // 1 to 3 cover items 0 to 2.
        BeatComplianceReport beatComplianceReport = getItem(position - 1);

        viewHolder.dateTextView.setText(beatComplianceReport.getBeatComplianceDate());
        viewHolder.plannedTextView.setText(String.valueOf(beatComplianceReport.getNoOfPlannedVisits()));
        viewHolder.visitedTextView.setText(String.valueOf(beatComplianceReport.getNoOfActualVisits()));
    }


    @Override
    public int getCount() {
        // For example 3 reports give a count of 4; 0 reports give 0 rather than 1.
        return super.getCount() > 0 ? super.getCount() + 1 : super.getCount();
    }

    static class ViewHolder {
        TextView dateTextView;
        TextView plannedTextView;
        TextView visitedTextView;
    }
}
