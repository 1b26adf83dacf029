/*
 * Displays a demo summary report as a list: a header row at position 0, then one SKU and quantity
 * row per DemoSummaryReport. getCount adds one for the header, so list position p shows item p-1.
 * Each row's visibility depends on three filter values read from DemoSummaryReportActivity's
 * static getters. Those values are compared with "All " plus label strings read from lCur at its
 * current row. In effect, a row is shown when each filter either equals the item's brand, category
 * or product or is its "All" label. Otherwise the row is cleared and collapsed.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.activity.reports.DemoSummaryReportActivity;
import com.syvivik.webservice.apimodel.reports.DemoSummaryReport;

import java.util.List;

public class DemoSummaryReportListAdapter extends ArrayAdapter<DemoSummaryReport> {
    private Context mContext;
    /**
     * Layout for data rows; the header row always uses its own fixed layout.
     */
    private final int reourceId;
    /**
     * Read at whatever row it is already on; the adapter never moves it, so it must sit on a row
     * that has the three label columns.
     */
    private Cursor lCur;

    public DemoSummaryReportListAdapter(Context context, int resourceId,List<DemoSummaryReport> data,Cursor lCur) {
        super(context,resourceId, data);
        this.mContext = context;
        this.reourceId = resourceId;
        this.lCur = lCur;
    }

    class ViewHolder{
        TextView SKUTextView;
        TextView QtyTextView;

    }

    @Override
    public int getCount() {
        // The header is added only when there is at least one item, so empty data shows nothing,
        // not even the header.
        if(super.getCount()>0){
            return super.getCount()+1;
        }else{
            return super.getCount();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated each time and has no tag. If it is later offered back as
        // convertView, the null-tag check below inflates a proper data row instead of reusing it.
        if(position==0){
            View view = inflater.inflate(R.layout.demo_summary_report_list_item_header,null);
            return view;
        }
        else if (convertView == null || convertView.getTag() == null) {
            // Data rows get a holder tag here, which is what lets the else branch reuse them.
            convertView = inflater.inflate(reourceId,null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.SKUTextView = (TextView) convertView.findViewById(R.id.column1);
            viewHolder.QtyTextView = (TextView) convertView.findViewById(R.id.column2);
            convertView.setTag(viewHolder);
            bindDataToView(position,viewHolder);
        }
        else{
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            bindDataToView(position,viewHolder);
        }
        return convertView;
    }

    private void bindDataToView(int position,ViewHolder viewHolder){
        // Shifts past the header row. Example: with 3 items getCount is 4, and positions 1 to 3
        // map to items 0 to 2.
        DemoSummaryReport item = getItem(position-1);

        // All three filters on their "All" labels: every row is shown without looking at the
        // item's own fields.
        if(DemoSummaryReportActivity.getBrandButton().equals("All " +lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))) &&
                DemoSummaryReportActivity.getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))) &&
                DemoSummaryReportActivity.getProductButton().equals("All "+lCur.getString(lCur.getColumnIndexOrThrow("products_label")))
        )
        {

            viewHolder.SKUTextView.setText(item.getSku());
            viewHolder.QtyTextView.setText(String.valueOf(item.getQty()));
            viewHolder.SKUTextView.setVisibility(View.VISIBLE);
            viewHolder.QtyTextView.setVisibility(View.VISIBLE);
        }else {
            // Clears and collapses first, so a recycled row that showed an earlier item stays
            // hidden unless a branch below matches.
            viewHolder.SKUTextView.setText("");
            viewHolder.QtyTextView.setText("");
            viewHolder.SKUTextView.setVisibility(View.GONE);
            viewHolder.QtyTextView.setVisibility(View.GONE);
            // Brand filter equals this item's brand; the category and product filters are checked
            // next.
            if (item.getBrand().equals(DemoSummaryReportActivity.getBrandButton())) {
                if (item.getProductC().equals(DemoSummaryReportActivity.getProductCButton())) {
                    if (item.getProduct().equals(DemoSummaryReportActivity.getProductButton())) {

                        viewHolder.SKUTextView.setText(item.getSku());
                        viewHolder.QtyTextView.setText(String.valueOf(item.getQty()));
                        viewHolder.SKUTextView.setVisibility(View.VISIBLE);
                        viewHolder.QtyTextView.setVisibility(View.VISIBLE);
                    } else if (DemoSummaryReportActivity.getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
                        viewHolder.SKUTextView.setText(item.getSku());
                        viewHolder.QtyTextView.setText(String.valueOf(item.getQty()));
                        viewHolder.SKUTextView.setVisibility(View.VISIBLE);
                        viewHolder.QtyTextView.setVisibility(View.VISIBLE);
                    }
                } else if (DemoSummaryReportActivity.getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) {
                    if (item.getProduct().equals(DemoSummaryReportActivity.getProductButton())) {

                        viewHolder.SKUTextView.setText(item.getSku());
                        viewHolder.QtyTextView.setText(String.valueOf(item.getQty()));
                        viewHolder.SKUTextView.setVisibility(View.VISIBLE);
                        viewHolder.QtyTextView.setVisibility(View.VISIBLE);
                    } else if (DemoSummaryReportActivity.getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
                        viewHolder.SKUTextView.setText(item.getSku());
                        viewHolder.QtyTextView.setText(String.valueOf(item.getQty()));
                        viewHolder.SKUTextView.setVisibility(View.VISIBLE);
                        viewHolder.QtyTextView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (DemoSummaryReportActivity.getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) {
                if (item.getProductC().equals(DemoSummaryReportActivity.getProductCButton())) {
                    if (item.getProduct().equals(DemoSummaryReportActivity.getProductButton())) {

                        viewHolder.SKUTextView.setText(item.getSku());
                        viewHolder.QtyTextView.setText(String.valueOf(item.getQty()));
                        viewHolder.SKUTextView.setVisibility(View.VISIBLE);
                        viewHolder.QtyTextView.setVisibility(View.VISIBLE);
                    } else if (DemoSummaryReportActivity.getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
                        viewHolder.SKUTextView.setText(item.getSku());
                        viewHolder.QtyTextView.setText(String.valueOf(item.getQty()));
                        viewHolder.SKUTextView.setVisibility(View.VISIBLE);
                        viewHolder.QtyTextView.setVisibility(View.VISIBLE);
                    }
                } else if (DemoSummaryReportActivity.getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) {
                    if (item.getProduct().equals(DemoSummaryReportActivity.getProductButton())) {

                        viewHolder.SKUTextView.setText(item.getSku());
                        viewHolder.QtyTextView.setText(String.valueOf(item.getQty()));
                        viewHolder.SKUTextView.setVisibility(View.VISIBLE);
                        viewHolder.QtyTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }
}
