/*
 * Shows a list of dispatch records in a RecyclerView, one card per DispatchItem.
 * onCreateViewHolder inflates a row, and StatusViewHolder looks up its views once.
 * onBindViewHolder then copies the item's fields into those views and wires the View button. The
 * list is held by reference, and getItemCount reads its size on each call. The context must be a
 * DispatchActivity, because the button hands the tapped item to its moveToDetailsScreen.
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
import com.syvivik.activity.DispatchActivity;
import com.syvivik.webservice.SAP.dispatchStatus.DispatchItem;

import java.util.List;

public class DispatchStatusCustomersAdapter extends RecyclerView.Adapter<DispatchStatusCustomersAdapter.StatusViewHolder> {

    private Context context;
    private List<DispatchItem> dispatchItemList;

    public DispatchStatusCustomersAdapter(List<DispatchItem> dispatchItemList, Context context){
        this.context = context;
        this.dispatchItemList = dispatchItemList;
    }

    /**
     * Looks up each row view once at creation, so binding a recycled row needs no findViewById
     * calls.
     */
    class StatusViewHolder extends RecyclerView.ViewHolder{
        private TextView txtCustomerName;
        private TextView dispatchDate;
        private TextView txtDeliveryNumber;
        private TextView txtQuantity;
        private TextView txtCity;
        private TextView txtTruckNumber;
        private TextView materialDesc;
        private Button btnView;

        StatusViewHolder(View itemView) {
            super(itemView);
            txtCustomerName = itemView.findViewById(R.id.txt_customer_name);
            dispatchDate =  itemView.findViewById(R.id.dispatch_date);
            txtDeliveryNumber =  itemView.findViewById(R.id.txt_delivery_number);
            txtQuantity =  itemView.findViewById(R.id.txt_quantity);
            txtCity =  itemView.findViewById(R.id.txt_city);
            txtTruckNumber =  itemView.findViewById(R.id.txt_truck_number);
            materialDesc =  itemView.findViewById(R.id.material_desc);
            btnView = itemView.findViewById(R.id.btn_view);
        }
    }

    @NonNull
    @Override
    public DispatchStatusCustomersAdapter.StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        View view = inflater.inflate(R.layout.dispatch_status_single_row_layout,parent,false);
        return new DispatchStatusCustomersAdapter.StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DispatchStatusCustomersAdapter.StatusViewHolder holder, final int position) {
        // The customer-name view is filled from the transporter name, and each setter reads the
        // item at the bound position.
        holder.txtCustomerName.setText(dispatchItemList.get(position).getTransporterName());
        holder.dispatchDate.setText(dispatchItemList.get(position).getGdsIssueDate());
        holder.txtDeliveryNumber.setText(dispatchItemList.get(position).getDeliveryNumber());
        // Wrapped in String.valueOf because TextView.setText with a bare int treats the number as
        // a string resource id.
        holder.txtQuantity.setText(String.valueOf(dispatchItemList.get(position).getDeliveredQty()));
        holder.txtCity.setText(dispatchItemList.get(position).getShToPrtCityDesc());
        holder.txtTruckNumber.setText(dispatchItemList.get(position).getVehicleNo());
        holder.materialDesc.setText(dispatchItemList.get(position).getProductDesc());
        // The listener captures the bind-time position. Each bind of a recycled row replaces the
        // old listener, so a tap opens the item the row currently shows.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DispatchActivity) context).moveToDetailsScreen(dispatchItemList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return dispatchItemList.size();
    }

}
