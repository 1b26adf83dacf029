/*
 * Feeds a ListView with report rows under a single heading row. getCount reports one extra
 * position when there is data, so position 0 is the heading and each later position p shows item p
 * - 1. Data rows reuse tagged views through ViewHolder and are filled by bindDataToView. Each data
 * row then gets one of three background colours, chosen from the numeric part of its index.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.reports.MgbReport;

import java.util.List;

public class MgbReportListAdapter extends ArrayAdapter<MgbReport> {
    private final int resourceId;
    private Context mContext;

    public MgbReportListAdapter(Context context, int resourceId, List<MgbReport> mgbReports) {

        super(context, resourceId, mgbReports);
        this.resourceId = resourceId;
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // The heading is inflated fresh and never tagged. If it is later offered back as
        // convertView, the tag check below inflates a new row instead of reusing it.
        if (position == 0) {
            convertView = inflater.inflate(R.layout.new_report_list_heading, null);

            TextView column1 = convertView.findViewById(R.id.column1);
            TextView column2 = convertView.findViewById(R.id.column2);
            TextView column3 = convertView.findViewById(R.id.column3);

            column1.setText(mContext.getResources().getString(R.string.store_name_));
            column2.setText(R.string.visit_date);
            column3.setText(R.string.index);

            return convertView;
        }

        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(resourceId, null);
            holder = new ViewHolder();

            holder.storeNameTextView = convertView.findViewById(R.id.column1);


            holder.visitDateTextView = convertView.findViewById(R.id.column2);

            holder.indexTextView = convertView.findViewById(R.id.column3);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        bindDataToView(position, holder);

        // The index string loses its last character before parsing, so "75.5" plus one trailing
        // character parses as 75.5 and lands in the 50-to-100 band. A remainder that Float.valueOf
        // cannot parse, including the empty string left by a one-character index, throws
        // NumberFormatException.
        MgbReport mgbReport = getItem(position - 1);
        float myValue = Float.valueOf(mgbReport.getIndex().substring(0, mgbReport.getIndex().length()-1));

        if (myValue >= 100) {
            convertView.setBackgroundColor(0xFFFFFFFF);
        } else if (myValue >= 50) {
            convertView.setBackgroundColor(0xFFFFFF99);
        } else if (myValue < 50) {
            convertView.setBackgroundColor(0xFFFF6666);
        }

        return convertView;
    }

    private void bindDataToView(int position, ViewHolder holder) {
        MgbReport mgbReport = getItem(position - 1);
        holder.storeNameTextView.setText(mgbReport.getStoreName());
        holder.visitDateTextView.setText(mgbReport.getVisitDate());
        holder.indexTextView.setText(mgbReport.getIndex());
    }

    /**
     * With no reports the count stays 0, so not even the heading is shown. Otherwise one is added
     * for the heading, so 4 reports give 5 rows.
     */
    @Override
    public int getCount() {
        if(super.getCount() > 0){
            return super.getCount() + 1;
        }
        else {
            return super.getCount();
        }

    }

    class ViewHolder {
        TextView storeNameTextView;
        TextView visitDateTextView;
        TextView indexTextView;
    }
}
