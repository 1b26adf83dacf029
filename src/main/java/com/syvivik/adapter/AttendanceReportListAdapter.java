/*
 * Shows AttendanceReport rows in a ListView with a header row at position 0; each data row holds a
 * status and a day count. getCount adds one to the item count when the list is not empty, and the
 * item lookups subtract one from the position, so adapter position 1 is item 0. Tapping a row's
 * status opens a dialog that lists each date recorded for that status. The dialog reuses a generic
 * report detail layout with its brand and product fields hidden.
 */
package com.syvivik.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.reports.AttendanceReport;

import java.util.List;

public class AttendanceReportListAdapter extends ArrayAdapter<AttendanceReport> {

    /**
     * Layout resource used for data rows only; the header has its own layout.
     */
    private final int reourceId;
    private Context mContext;

    public AttendanceReportListAdapter(Context context,
                                       int resourceId, List<AttendanceReport> users) {
        super(context, resourceId, users);
        this.reourceId = resourceId;
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated fresh each time and has no tag. When it comes back as
        // convertView, the null-tag check below sends it to the inflate branch.
        if (position == 0) {
            return inflater.inflate(R.layout.att_report_list_item_header, null);
        }
        ViewHolder holder;
        // A null tag marks a recycled header view, which has no ViewHolder and cannot be reused as
        // a data row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(reourceId, null);
            holder = new ViewHolder();
            holder.statusTextView = (TextView) convertView.findViewById(R.id.column1);
            holder.countTextView = (TextView) convertView.findViewById(R.id.column2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindDataToView(position, holder);
        ViewHolder viewHolder = holder;
        // Reset on each getView call so the click uses this row's current position.
        holder.statusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDetailDialog(position, viewHolder);
            }
        });
        return convertView;
    }

    private void createDetailDialog(int position, ViewHolder holder) {
        // position-1 turns the adapter position into a list index, skipping the header.
        AttendanceReport report = getItem(position-1);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setTitle(report.getAttendanceStatus());

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.report_detail_view1, null);
        layout.findViewById(R.id.brandLabel).setVisibility(View.GONE);
        layout.findViewById(R.id.productCategoryLabel).setVisibility(View.GONE);
        layout.findViewById(R.id.productLabel).setVisibility(View.GONE);
        layout.findViewById(R.id.brand).setVisibility(View.GONE);
        layout.findViewById(R.id.productCategory).setVisibility(View.GONE);
        layout.findViewById(R.id.product).setVisibility(View.GONE);

        TextView column2Label = (TextView) layout.findViewById(R.id.column22);
        column2Label.setText(mContext.getResources().getString(R.string.status_wqf));

        // Date rows are added only when dates exist; otherwise the dialog shows just its labels.
        if(report.getDateList() != null && report.getDateList().size() > 0) {
            LinearLayout dynamicLayout = (LinearLayout) layout.findViewById(R.id.detail_layout);
            for(String date: report.getDateList()) {
                LinearLayout detailItemLayout = (LinearLayout) View.inflate(this.mContext, R.layout.norms_list_item, null);
                dynamicLayout.addView(detailItemLayout);
                ((TextView) detailItemLayout.findViewById(R.id.column1)).setText(date);
                ((TextView) detailItemLayout.findViewById(R.id.column2)).setText(String.valueOf(report.getAttendanceStatus()));
                // Only the date and status columns are used, so the third column of the reused row
                // layout is hidden.
                detailItemLayout.findViewById(R.id.column3).setVisibility(View.GONE);
            }
        }

        builder.setView(layout);
        // A null listener means the button only dismisses the dialog.
        builder.setPositiveButton(this.mContext.getString(R.string.alert_dialog_ok_label), null);
        builder.show();
    }

    private void bindDataToView(int position, ViewHolder holder) {
        AttendanceReport att = getItem(position-1);
        holder.statusTextView.setText(att.getAttendanceStatus());
        holder.countTextView.setText(String.valueOf(att.getNoOfDays()));
    }

    /**
     * For example, 3 reports give 4 rows. An empty list gives 0, so a header is never shown on its
     * own.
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
        TextView statusTextView;
        TextView countTextView;
    }
}
