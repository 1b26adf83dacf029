/*
 * Shows a coverage report as a table: a heading row, then one row per report with store name,
 * target and achieved. getCount adds one row for the heading when there is data, and getView
 * shifts every later position down by one to find its report. Heading and data rows use different
 * layouts and are told apart by whether the view carries a holder tag.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.reports.CoverageReport;

import java.util.List;

public class CoverageReportListAdapter extends ArrayAdapter<CoverageReport> {

    private final int reourceId;
    private Context mContext;


    public CoverageReportListAdapter(Context context, int resource, List<CoverageReport> objects) {
        super(context, resource, objects);
        this.reourceId = resource;
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater vi = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The heading is inflated fresh every time and never tagged, so the tag check below will
        // not reuse it as a data row.
        if (position == 0) {

            View rowView = vi.inflate(R.layout.new_report_list_heading, null);

            TextView column1 = (TextView) rowView.findViewById(R.id.column1);
            TextView column2 = (TextView) rowView.findViewById(R.id.column2);
            TextView column3 = (TextView) rowView.findViewById(R.id.column3);

            column1.setText(mContext.getResources().getString(R.string.store_name_));
            column2.setText(R.string.target);
            column3.setText(R.string.achieved);

            return rowView;
        }

        ViewHolder holder;

        // A view with no tag is either new or a former heading, so a data layout is inflated and
        // its three columns are cached in a holder.
        if (convertView == null || convertView.getTag() == null) {

            convertView = vi.inflate(reourceId, null);
            holder = new ViewHolder();

            holder.storeNameTextView = (TextView) convertView.findViewById(R.id.column1);
            holder.targetTextView = (TextView) convertView.findViewById(R.id.column2);
            holder.achievedTextView = (TextView) convertView.findViewById(R.id.column3);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindDataToView(position, holder);

        return convertView;
    }

    private void bindDataToView(int position, ViewHolder holder) {
        // Position 0 is the heading, so position 3 shows report 2.
        CoverageReport item = getItem(position - 1);
        holder.storeNameTextView.setText(item.getStoreName());
        holder.targetTextView.setText(String.valueOf(item.getTarget()));
        holder.achievedTextView.setText(String.valueOf(item.getAchieved()));
    }

    @Override
    public int getCount() {
        int count;
        // An empty list gives 0 rows with no heading; 5 reports give 6 rows.
        if (super.getCount() > 0)
            count = super.getCount() + 1;//+1 for heading
        else
            count = super.getCount();

        return count;
    }

    class ViewHolder {
        TextView storeNameTextView;
        TextView targetTextView;
        TextView achievedTextView;
    }
}
