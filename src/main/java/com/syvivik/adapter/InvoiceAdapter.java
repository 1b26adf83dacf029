/*
 * Lists invoices, one row per InvoiceItem, copying each item's getter values straight into its
 * text fields. The row's View button calls back into the hosting InvoiceActivity to fetch the PDF
 * for that invoice number, so the context given to the adapter has to be an InvoiceActivity. A
 * host can replace the list with a filtered one and store a search string.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.InvoiceActivity;
import com.syvivik.webservice.SAP.invoiceDetails.InvoiceItem;

import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder> {

    private Context context;
    private List<InvoiceItem> invoiceItemList;
    private String searchText;

    public InvoiceAdapter(Context context, List<InvoiceItem> invoiceItemList) {
        this.context = context;
        this.invoiceItemList = invoiceItemList;
    }

    /**
     * Swaps the reference only; the caller has to notify the adapter for rows to change.
     */
    public void setFilteredItemList(List<InvoiceItem> list) {
        invoiceItemList = list;
    }

    public void setSearchText(String query) {
        searchText = query;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_invoice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InvoiceItem item = invoiceItemList.get(position);
        holder.tvShipToName.setText(item.getShipToPartyName());
        holder.tvInvoiceNo.setText(item.getInvoiceNo());
        holder.tvInvoiceDate.setText(item.getInvoiceDate());
        holder.tvCity.setText(item.getShToCityDesc());
        holder.tvValue.setText(item.getGrossValue());
        holder.tvMaterial.setText(item.getProductDesc());
        holder.tvQty.setText(item.getProductQty());

        // The cast throws ClassCastException if the context is not an InvoiceActivity; item is
        // captured at bind time, so the click sends the invoice number of the row as it was bound.
        holder.tvView.setOnClickListener(view -> ((InvoiceActivity) context).getInvoicePdf(item.getInvoiceNo()));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, as size is called without a check.
        return invoiceItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvInvoiceDate, tvInvoiceNo, tvShipToName, tvValue, tvCity, tvMaterial, tvQty;
        Button tvView;
        LinearLayout llRoot;

        ViewHolder(View itemView) {
            super(itemView);
            llRoot = itemView.findViewById(R.id.llRoot);
            tvInvoiceDate = itemView.findViewById(R.id.invoice_date);
            tvInvoiceNo = itemView.findViewById(R.id.invoice_no);
            tvShipToName = itemView.findViewById(R.id.ship_to_name);
            tvValue = itemView.findViewById(R.id.value);
            tvCity = itemView.findViewById(R.id.city);
            tvView = itemView.findViewById(R.id.view_invoice);
            tvMaterial = itemView.findViewById(R.id.tv_material_value);
            tvQty = itemView.findViewById(R.id.tv_product_qty_value);
        }
    }
}
