/*
 * Lists secondary-sale summary records in a RecyclerView, one row per SecSaleSummaryItems, and
 * reports row taps back to the hosting context. The constructor casts the given Context to
 * ItemClick, so that context must implement the interface or construction throws
 * ClassCastException. distributorName is fixed for the adapter and shown as the same label prefix
 * on every row, while the other columns come from each item.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.SecSaleSummaryItems;

import java.util.List;

public class SecSaleSumAdapter extends RecyclerView.Adapter<SecSaleSumAdapter.MyViewHolder> {
    private static final String TAG = "SecSaleSumAdapter";
    private List<SecSaleSummaryItems> secSaleSummaryItemsList;
    private ItemClick itemClick;
    private String distributorName;

    public SecSaleSumAdapter(List<SecSaleSummaryItems> secSaleSummaryItemsList, Context context, String distributorName) {
        this.secSaleSummaryItemsList = secSaleSummaryItemsList;
        // The cast happens here, so a Context that is not an ItemClick fails at construction
        // rather than on the first tap.
        this.itemClick = (ItemClick) context;
        this.distributorName = distributorName;
    }

    public interface ItemClick {
        void onItemClick(SecSaleSummaryItems items);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_items_sec_sale_summary, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        SecSaleSummaryItems items = secSaleSummaryItemsList.get(position);
        // An order code of 0 means no number yet and shows "Order # Pending"; a code such as 1042
        // shows "Order # 1042".
        if (items.getOrderCode() == 0) {
            holder.orderCodeTv.setText("Order # Pending");
        } else {
            holder.orderCodeTv.setText("Order # " + items.getOrderCode());
        }
        holder.distributorTv.setText(items.getDistName());
        holder.totalLinesSoldTv.setText(String.valueOf(items.getTotalLineSold()));
        holder.totalQtyTv.setText(String.valueOf(items.getTotalQty()));
        holder.totalValTv.setText(String.valueOf(items.getTotalValue()));
        holder.createdOnTv.setText(String.valueOf(items.getCreatedDate()));

       // The same text appears on every row; a name "North" becomes "North : ".
       holder.distributorNameTv.setText(String.valueOf(distributorName + " : "));

        // The listener is set again on each bind and captures that bind's item, so a recycled row
        // always reports the item it now shows.
        holder.itemView.setOnClickListener((v)->{
            itemClick.onItemClick(items);
        });
    }

    @Override
    public int getItemCount() {
        return secSaleSummaryItemsList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderCodeTv, distributorTv, distributorNameTv, totalLinesSoldTv, totalQtyTv, totalValTv, createdOnTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            orderCodeTv = itemView.findViewById(R.id.rv_items_sec_sale_sum_order_code_tv);
            distributorTv = itemView.findViewById(R.id.rv_items_sec_sale_sum_distributor_tv);
            distributorNameTv = itemView.findViewById(R.id.rv_distributor_name);
            totalLinesSoldTv = itemView.findViewById(R.id.rv_items_sec_sale_sum_total_lines_sold_tv);
            totalQtyTv = itemView.findViewById(R.id.rv_items_sec_sale_sum_total_qty_tv);
            totalValTv = itemView.findViewById(R.id.rv_items_sec_sale_sum_total_value_tv);
            createdOnTv = itemView.findViewById(R.id.rv_items_sec_sale_sum_created_on_tv);
        }

    }
}
