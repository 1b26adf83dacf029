/*
 * Lists quotation product rows in a RecyclerView, showing each ProductDetails entry's destination,
 * product, packing, price and quantity. A tap on a row is passed to the ClickEvents callback given
 * at construction. The adapter reads the caller's list directly, so changes to that list show only
 * after the caller notifies the adapter.
 */
package com.syvivik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.ProductDetails;

import java.util.List;

public class NewQuotationProductAdapter extends RecyclerView.Adapter<NewQuotationProductAdapter.MyViewHolder> {

    private List<ProductDetails> productDetailsList;
    private ClickEvents clickEventsCallback;

    public NewQuotationProductAdapter(List<ProductDetails> productDetailsList, ClickEvents clickEventsCallback) {
        this.productDetailsList = productDetailsList;
        this.clickEventsCallback = clickEventsCallback;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_items_new_quotation_product, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductDetails details = productDetailsList.get(position);
        holder.destinationTv.setText(details.getDestination());
        holder.productTv.setText(details.getProduct());
        holder.packingTv.setText(details.getPacking());
        holder.priceTv.setText(details.getPrice());
        holder.quantityTv.setText(details.getQuantity());

        // The listener captures the details object and the position from this bind and passes them
        // to the callback.
        holder.itemView.setOnClickListener(view -> {
            clickEventsCallback.itemClick(details,position);

        });
    }


    @Override
    public int getItemCount() {
        return productDetailsList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView destinationTv;
        TextView productTv;
        TextView packingTv;
        TextView priceTv;
        TextView quantityTv;
        public MyViewHolder(View itemView) {
            super(itemView);
            destinationTv = itemView.findViewById(R.id.rv_items_new_quotation_dest_tv);
            productTv = itemView.findViewById(R.id.rv_items_new_quotation_product_tv);
            packingTv = itemView.findViewById(R.id.rv_items_new_quotation_packing_tv);
            priceTv = itemView.findViewById(R.id.rv_items_new_quotation_price_tv);
            quantityTv = itemView.findViewById(R.id.rv_items_new_quotation_qty_tv);

        }
    }


    /**
     * Implemented by the screen that owns the list to react to a row tap; it gets the tapped item
     * and its adapter position.
     */
    public interface ClickEvents {

        void itemClick(ProductDetails object,int position);
    }
}
