/*
 * Lists BackBarReport entries with a header row at position 0 labelled store name, visit date and
 * index, and colours each data row by its index value. As in the attendance report list, getCount
 * adds one header row for a non-empty list, and item access uses position minus one.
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
import com.syvivik.webservice.apimodel.reports.BackBarReport;

import java.util.List;

public class BackBarReportListAdapter extends ArrayAdapter<BackBarReport> {

    private final int reourceId;
    private Context mContext;

    public BackBarReportListAdapter(Context context,
                                    int resourceId, List<BackBarReport> backBarReports) {
        super(context, resourceId, backBarReports);
        this.reourceId = resourceId;
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (position == 0) {
            // Built fresh with no tag, so a recycled header fails the tag check below and is
            // replaced by a data-row layout.
            convertView = inflater.inflate(R.layout.new_report_list_heading, null);
            TextView col1Tv = (TextView)convertView.findViewById(R.id.column1);
            TextView col2Tv = (TextView)convertView.findViewById(R.id.column2);
            TextView col3Tv = (TextView)convertView.findViewById(R.id.column3);
            col1Tv.setText(mContext.getResources().getString(R.string.store_name_));
            col2Tv.setText(R.string.visit_date);
            col3Tv.setText(R.string.index);
            return convertView;
        }


        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(reourceId, null);
            holder = new ViewHolder();
            holder.storeNameTextView = (TextView) convertView.findViewById(R.id.column1);
            holder.visitDateTextView = (TextView) convertView.findViewById(R.id.column2);
            holder.indexTextView = (TextView) convertView.findViewById(R.id.column3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindDataToView(position, holder);
        BackBarReport backBarReport = getItem(position-1);
        // Drops the last character of the index string, so "75%" becomes 75.0. The rest must parse
        // as a float, or Float.valueOf throws NumberFormatException.
        float index = Float.valueOf(backBarReport.getIndex().substring(0, backBarReport.getIndex().length()-1));
        // Values of 100 or more get white, 50 up to below 100 get 0xFFFFFF99, and below 50 get
        // 0xFFff6666; for example, 75 gets 0xFFFFFF99. The colour is set on every bind, so a
        // recycled row takes the colour of its new item.
        if(index >=100){
            convertView.setBackgroundColor(Color.WHITE);
        }else if(index >= 50){
            convertView.setBackgroundColor(0xFFFFFF99);
        }else if(index < 50){
            convertView.setBackgroundColor(0xFFff6666);
        }


        return convertView;
    }


    private void bindDataToView(int position, ViewHolder holder) {
        // position-1 skips the header; the index text is shown exactly as received.
        BackBarReport ex = getItem(position-1);
        holder.storeNameTextView.setText(ex.getStoreName());
        holder.visitDateTextView.setText(ex.getVisitDate());
        holder.indexTextView.setText(ex.getIndex());
    }

    /**
     * Adds one row for the header when the list is non-empty; an empty list stays at 0 rows.
     */
    @Override
    public int getCount() {
        int superCount = super.getCount();
        if (superCount > 0) {
            return superCount + 1;
        }
        return superCount;
    }

    class ViewHolder {
        TextView storeNameTextView;
        TextView visitDateTextView;
        TextView indexTextView;
    }
}
