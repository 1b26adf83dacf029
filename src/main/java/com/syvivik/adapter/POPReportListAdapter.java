/*
 * Shows POP report rows as a two-column list with a header row at position 0, so every data row
 * sits one position after its item. getCount adds one for the header only when there is data, and
 * getView turns each list position into an item index.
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
import com.syvivik.webservice.apimodel.reports.POPReport;

import java.util.List;

public class POPReportListAdapter extends ArrayAdapter<POPReport> {
    private final int reourceId;
    public POPReportListAdapter(Context context, int resourceId, List<POPReport> popReportList) {
        super(context, resourceId, popReportList);
        reourceId = resourceId;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated fresh and left untagged, so if it comes back as convertView, the
        // null-tag check forces a new data row rather than a bad ViewHolder cast.
        if (position == 0) {
            view = inflater.inflate(R.layout.pop_report_list_item_header, null);
        } else{
            ViewHolder viewHolder;

            if (convertView == null || convertView.getTag() == null) {


                LayoutInflater layoutInflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(reourceId, null);

                viewHolder = new ViewHolder();
                viewHolder.POPTextView = (TextView) convertView.findViewById(R.id.column1);
                viewHolder.QtyTextView = (TextView) convertView.findViewById(R.id.column2);

                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }
            bindDataToView(position, viewHolder);
            view = convertView;
        }
        return view;

    }
    /**
     * Shifts past the header: list position 3 binds item 2.
     */
    private void bindDataToView(int position, ViewHolder viewHolder) {
        // Position 0 is the header row
        POPReport popReport = getItem(position - 1);

        viewHolder.POPTextView.setText(popReport.getPOP());
        viewHolder.QtyTextView.setText(String.valueOf(popReport.getQty()));


    }

    @Override
    public int getCount() {
        // An empty report returns 0, so the header is never shown by itself.
        if(super.getCount()>0)
            return super.getCount()+1;
        else
            return super.getCount();

    }

    class ViewHolder {
        TextView POPTextView;
        TextView QtyTextView;
    }
}
