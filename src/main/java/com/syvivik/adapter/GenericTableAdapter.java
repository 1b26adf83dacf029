/*
 * Renders a two-column table in which adapter row 0 is a fixed header and each later row shows one
 * list item. getItemCount adds one row for the header, and onBindViewHolder shifts positions down
 * by one before reading the list. Type code 1 fills the cells with a material's description and
 * quantity.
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
import com.syvivik.webservice.SAP.pendingOrders.MaterialResponse;

import java.util.List;

public class GenericTableAdapter<T> extends RecyclerView.Adapter<GenericTableAdapter.ViewHolder> {

    private List<T> list;
    private Context mContext;
    private int type;

    public GenericTableAdapter(Context context, List<T> list, int type) {
        this.list = list;
        this.mContext = context;
        this.type = type;
    }

    @NonNull
    @Override
    public GenericTableAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_view, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GenericTableAdapter.ViewHolder holder, int position) {

        // The header gets the theme color and white text; because row views are recycled, the else
        // branch must reset the border background and black text for data rows.
        if(position == 0) {
            holder.column1.setBackgroundColor(mContext.getResources().getColor(R.color.one_channel_theme_color));
            holder.column2.setBackgroundColor(mContext.getResources().getColor(R.color.one_channel_theme_color));
            holder.column1.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.column2.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.column1.setText("SKU Name");
            holder.column2.setText("Order Quantity");
        } else {
            holder.column1.setBackground(mContext.getResources().getDrawable(R.drawable.report_table_cell_border));
            holder.column2.setBackground(mContext.getResources().getDrawable(R.drawable.report_table_cell_border));
            holder.column1.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.column2.setTextColor(mContext.getResources().getColor(R.color.black));

            // Subtracts the header row: adapter position 3 reads list index 2.
            setColumnData(holder, position-1, type);
        }

    }

    /**
     * Only type 1 writes cell text, and it requires list elements of class MaterialResponse.
     */
    private void setColumnData(@NonNull GenericTableAdapter.ViewHolder holder, int position, int type) {
        if (type == 1) {
            MaterialResponse materialResponse = ((MaterialResponse) list.get(position));
            holder.column1.setText(materialResponse.getMaterialDescription());
            holder.column2.setText(materialResponse.getQuantity());
        }
    }

    @Override
    public int getItemCount() {
        // Five items give six rows, the header included; a null list gives zero rows, with no
        // header either.
        return list != null ? list.size() + 1 : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView column1;
        private TextView column2;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            column1 = itemView.findViewById(R.id.column1);
            column2 = itemView.findViewById(R.id.column2);
        }
    }

    /**
     * Replaces the reference without notifying, so the caller must refresh the view.
     */
    public void setList(List<T> listOfSelectedFile) {
        list = listOfSelectedFile;

    }
}
