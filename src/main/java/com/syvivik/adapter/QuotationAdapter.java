/*
 * Binds quotation records into RecyclerView rows showing the number, recipient, company and date.
 * Tapping "view" passes the base URL followed by the file path to the callback. Binding the last
 * row while online asks the callback for more results, so the callback supplies paging, and the
 * list passed in is read on each bind and count.
 */
package com.syvivik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.model.QuotationDetails;

import java.util.List;

public class QuotationAdapter extends RecyclerView.Adapter<QuotationAdapter.MyViewHolder> {
    private List<QuotationDetails> quotationDetailsList;
    private ClickEvents clickEventsCallback;
    /**
     * Set only at construction. When it is false, reaching the end never asks for the next
     * results.
     */
    private boolean isOnline;

    public QuotationAdapter(List<QuotationDetails> quotationDetailsList, ClickEvents clickEventsCallback, boolean isOnline){
        this.quotationDetailsList = quotationDetailsList;
        this.clickEventsCallback = clickEventsCallback;
        this.isOnline = isOnline;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_items_quotation_mgmt, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int i) {
        final QuotationDetails quotationDetails = quotationDetailsList.get(i);

        holder.qNoTV.setText(quotationDetails.getQuotationNumber());
        holder.toTv.setText(quotationDetails.getSentTo());
        holder.companyTv.setText(quotationDetails.getCompanyName());
        holder.dateTv.setText(quotationDetails.getDate());

        holder.viewTv.setOnClickListener(v->{
            // The file path is appended directly to the base URL, so any separator between them
            // must already be part of one of the two values.
            clickEventsCallback.itemClick(Gac.getInstance().getBaseURL() + quotationDetails.getFilePath());
        });

        // This fires each time the last position is bound, including when it is bound again after
        // scrolling. The callback has to handle repeated requests for the same page.
        if(i == quotationDetailsList.size() - 1 && isOnline){
            clickEventsCallback.loadNextResults();
        }
    }

    @Override
    public int getItemCount() {
        return quotationDetailsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView qNoTV, toTv, companyTv, dateTv, viewTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            qNoTV = itemView.findViewById(R.id.rv_items_quotation_mgmt_qtn_no_tv);
            toTv = itemView.findViewById(R.id.rv_items_quotation_mgmt_to_tv);
            companyTv = itemView.findViewById(R.id.rv_items_quotation_mgmt_company_tv);
            dateTv = itemView.findViewById(R.id.rv_items_quotation_mgmt_date_tv);
            viewTv = itemView.findViewById(R.id.rv_items_quotation_mgmt_view_tv);

        }
    }

    /**
     * Implemented by the host to open a quotation file and to load further results into the list.
     */
    public interface ClickEvents{
        void itemClick(String filePath);
        void loadNextResults();
    }
}
