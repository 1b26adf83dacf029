/*
 * Shows the items of a last order as a table whose first row holds column titles and whose other
 * rows give each item's name, quantity and price. The value column and its view_order view are
 * shown only when price checking is on. The constructor puts a null entry at the front of the
 * caller's list to occupy the header position, so binding and summing both read data from index 1.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblSecondarySale;

import java.util.List;

public class LastOrderSummaryAdapter extends RecyclerView.Adapter<LastOrderSummaryAdapter.ViewHolder> {
    private static final String TAG = "LastOrderSummaryAdapter";
    private Context context;
    private boolean checkPrice;
    private List<TblSecondarySale> arrLastOrderSummary;

    /**
     * The list must allow insertion at index 0 and is changed in place, so the caller's list gains
     * the null entry too.
     */
    public LastOrderSummaryAdapter(Context context, List<TblSecondarySale> arrLastOrderSummary, boolean checkPrice) {
        this.context = context;
        this.checkPrice = checkPrice;
        this.arrLastOrderSummary = arrLastOrderSummary;
        // Placeholder for the header row
        this.arrLastOrderSummary.add(0, null);
    }

    @Override
    public LastOrderSummaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_last_order_summary, parent, false);
        LastOrderSummaryAdapter.ViewHolder viewHolder = new LastOrderSummaryAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LastOrderSummaryAdapter.ViewHolder holder, int position) {
        // Row 0 holds null, so only fixed titles are shown and its entry is never read.
        if (position == 0) {
            holder.tvProduct.setText(R.string.item);
            holder.tvProduct.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.tvProduct.setTextSize(16);
            holder.tvProduct.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvQuantity.setText(R.string.qty_text);
            holder.tvQuantity.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.tvQuantity.setTextSize(16);
            holder.tvQuantity.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvValue.setText(R.string.value);
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.tvValue.setTextSize(16);
            holder.tvValue.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // Every style attribute is reset in data rows because a recycled holder may last have
            // shown the header.
            holder.tvProduct.setText(arrLastOrderSummary.get(position).getSkuName());
            holder.tvQuantity.setText(String.valueOf(arrLastOrderSummary.get(position).getQuantity()));
            holder.tvValue.setText(String.valueOf(arrLastOrderSummary.get(position).getPrice()));
            holder.tvProduct.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.tvProduct.setTextSize(14);
            holder.tvProduct.setTypeface(Typeface.DEFAULT);
            holder.tvQuantity.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.tvQuantity.setTextSize(14);
            holder.tvQuantity.setTypeface(Typeface.DEFAULT);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(20); // 20 is the max length
            holder.tvValue.setFilters(FilterArray);
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.tvValue.setTextSize(14);
            holder.tvValue.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Sums price over the data rows, starting at 1 to skip the null entry; for prices 10.5 and 4.5
     * the total is 15.0, and with no items it returns 0.
     */
    public double totalValue() {
        double value = 0;
        for (int i = 1; i<arrLastOrderSummary.size(); i++){
            value = value + arrLastOrderSummary.get(i).getPrice();
        }
        return value;

    }

    @Override
    public int getItemCount() {
        // Counts the header row too, so one item gives two rows.
        return arrLastOrderSummary.size();
    }

    /**
     * Being an inner class lets it read checkPrice from the enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View rowView;
        private TextView tvProduct, tvQuantity, tvValue;
        private View view_order;

        public ViewHolder(View v) {
            super(v);
            tvProduct = v.findViewById(R.id.tv_sku);
            tvQuantity = v.findViewById(R.id.tv_quantity);
            tvValue = v.findViewById(R.id.tv_value);
            view_order = v.findViewById(R.id.view_order);

            // Visibility is fixed once per holder, which holds because checkPrice is set only in
            // the constructor.
            if (checkPrice) {
                tvValue.setVisibility(View.VISIBLE);
                view_order.setVisibility(View.VISIBLE);
            } else {
                tvValue.setVisibility(View.GONE);
                view_order.setVisibility(View.GONE);
            }
        }
    }
}
