/*
 * Shows pending sales orders as rows with order number, date, status, city and ship-to address,
 * and each row has a view button. The button asks PendingOrdersActivity to load material details
 * for that row's web order number and sales document number, so the context must be that activity.
 * setFilteredItemList and setSearchText only store their values; the caller must notify the
 * adapter for rows to redraw.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.PendingOrdersActivity;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.SAP.pendingOrders.PendingOrderItem;

import java.util.List;

public class PendingOrdersAdapter extends RecyclerView.Adapter<PendingOrdersAdapter.ViewHolder> {

    private List<PendingOrderItem> pendingOrderItemList;
    private String searchText;
    private Context context;

    public PendingOrdersAdapter(List<PendingOrderItem> pendingOrderItemList, Context context) {
        this.context = context;
        this.pendingOrderItemList = pendingOrderItemList;
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh.
     */
    public void setFilteredItemList(List<PendingOrderItem> pendingOrderItemList) {
        this.pendingOrderItemList=pendingOrderItemList;
    }
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pending_order_single_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PendingOrderItem pendingOrder = pendingOrderItemList.get(position);
        // A null document number is shown as an empty string instead of "null".
        holder.txtSONo.setText(pendingOrder.getSalesDocumentNumber() != null ? pendingOrder.getSalesDocumentNumber() : "");
        // The date string is parsed as a long and formatted as day-month-year only when both the
        // document number and the date are non-null; otherwise a single space is shown.
        holder.soDate.setText(pendingOrder.getSalesDocumentNumber() != null && pendingOrder.getSalesOrderDate() != null ? DateUtil.getFormattedDate(Long.valueOf(pendingOrder.getSalesOrderDate()), "dd-MM-yyyy") : " ");
        holder.txtStatus.setText(pendingOrder.getStatusValue());
        holder.txtCity.setText(pendingOrder.getShipToCity());
        // A null ship-to address falls back to an empty string.
        holder.txtShipToParty.setText(pendingOrder.getShipToAddress() != null ? pendingOrder.getShipToAddress() : "");

        // The listener keeps the order from this bind, so a tap always refers to the row's
        // currently bound item.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PendingOrdersActivity)context).getMaterialDetails(pendingOrder.getWebOrderNumber(),pendingOrder.getSalesDocumentNumber());
            }
        });
    }

    @Override
    public int getItemCount() {
        return pendingOrderItemList.size();
    }


    /**
     * Non-static, so each holder keeps a reference to its adapter instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSONo;
        private TextView soDate;
        private TextView txtStatus;
        private TextView txtCity;
        private Button btnView;
        private TextView txtShipToParty;
        ViewHolder(View itemView) {
            super(itemView);
            txtSONo = itemView.findViewById(R.id.so_code);
            soDate = itemView.findViewById(R.id.so_date);
            txtStatus = itemView.findViewById(R.id.txt_status);
            txtCity = itemView.findViewById(R.id.txt_city);
            btnView = itemView.findViewById(R.id.btn_view);
            txtShipToParty = itemView.findViewById(R.id.txt_ship_to_party);
        }
    }
}
