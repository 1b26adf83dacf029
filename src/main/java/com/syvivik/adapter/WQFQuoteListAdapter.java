/*
 * Lists quotations in a RecyclerView with an underlined quote number, date, active status and a
 * colored approval status per row. Whether a row offers editing or copying depends on the whole
 * list: onBindViewHolder counts pending quotes each time and shows copy on every row when none is
 * pending, or edit only on active pending rows otherwise. Row and quote number taps are reported
 * to the ClickEvents callback by position, the row tap also carrying an edit flag taken from the
 * quote's actions value.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.WQFandQuotation.QuoteListData;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WQFQuoteListAdapter extends RecyclerView.Adapter<WQFQuoteListAdapter.MyViewHolder> {

    private static final String TAG = WQFQuoteListAdapter.class.getSimpleName();
    private List<QuoteListData> quoteListDataList;
    private ClickEvents clickEventsCallback;
    /**
     * Shared by all rows and overwritten on each row tap just before it is passed to onItemClick,
     * so its value matters only during that call.
     */
    private int isEdit = 0;
    private Context mContext;

    public WQFQuoteListAdapter(Context context, List<QuoteListData> quoteListData, ClickEvents clickEvents) {
        this.quoteListDataList = quoteListData;
        this.clickEventsCallback = clickEvents;
        this.mContext = context;
    }

    @NonNull
    @Override
    public WQFQuoteListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_wqf_quotelist, viewGroup, false);
        return new WQFQuoteListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final WQFQuoteListAdapter.MyViewHolder holder, final int pos) {

        final QuoteListData quote = quoteListDataList.get(pos);
        holder.tv_quoteNo.setTextColor(mContext.getResources().getColor(R.color.blue));
        holder.tv_quoteNo.setPaintFlags(holder.tv_quoteNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The id is prefixed with Q, e.g. id 42 shows as Q42.
        holder.tv_quoteNo.setText("Q" + quote.getWqfQuoteId());
        holder.tv_date.setText(quote.getDated());

        // Any isActive value other than 1, including 0, is shown as Inactive.
        if (quote.getIsActive() == 1) {
            holder.tv_status.setText("Active");
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            holder.tv_status.setText("Inactive");
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        holder.tv_approval.setText(quote.getApprovalStatus());
        holder.tv_approval.setTextColor(mContext.getResources().getColor(R.color.white));
        // Pending is blue, Rejected red, and any other status, null included, green; the white set
        // just above is always replaced.
        if (StringUtils.equalsIgnoreCase(quote.getApprovalStatus(), "Pending")) {
            holder.tv_approval.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else if (StringUtils.equalsIgnoreCase(quote.getApprovalStatus(), "Rejected")) {
            holder.tv_approval.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.tv_approval.setTextColor(mContext.getResources().getColor(R.color.green));
        }

        // The count is recomputed for every bound row, so binding scans the whole list once per
        // row. E.g. an active Pending quote and an Approved one give a count of 1: the first row
        // shows edit and the second neither icon; with no pending quote every row shows copy.
        if (noPendingQuote() == 0) {
            holder.iv_edit.setVisibility(View.GONE);
            holder.iv_copy.setVisibility(View.VISIBLE);
        } else {
            if (quote.getIsActive() == 1 && StringUtils.equalsIgnoreCase(quote.getApprovalStatus(), "Pending")) {
                holder.iv_edit.setVisibility(View.VISIBLE);
                holder.iv_copy.setVisibility(View.GONE);
            } else {
                holder.iv_edit.setVisibility(View.GONE);
                holder.iv_copy.setVisibility(View.GONE);
            }
        }

        // The row is clickable only when an icon is visible; otherwise the listener is cleared and
        // clickability turned off because a reused holder keeps the listener of its previous row.
        if (holder.iv_edit.getVisibility() == View.VISIBLE || holder.iv_copy.getVisibility() == View.VISIBLE) {
            holder.itemView.setOnClickListener(v -> {
                // An actions value of 0 sends isEdit 1, any other value sends 0.
                if (quoteListDataList.get(pos).getActions() == 0)
                    isEdit = 1;
                else
                    isEdit = 0;
                clickEventsCallback.onItemClick(pos, isEdit);
            });
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
        // Set on every row regardless of icons, so the quote number can be tapped even when the
        // row itself cannot.
        holder.tv_quoteNo.setOnClickListener(v -> {
            clickEventsCallback.onQuoteClick(pos);
        });

    }

    /**
     * Counts quotes whose status equals "Pending" ignoring case, e.g. Pending, Approved, pending
     * gives 2. A null status is not counted.
     */
    private int noPendingQuote() {
        int noPendingQuote = 0;
        for (int i = 0; i < quoteListDataList.size(); i++) {
            if (StringUtils.equalsIgnoreCase(quoteListDataList.get(i).getApprovalStatus(), "Pending")) {
                noPendingQuote = noPendingQuote + 1;
            }
        }
        return noPendingQuote;
    }


    @Override
    public int getItemCount() {
        return quoteListDataList.size() > 0 ? quoteListDataList.size() : 0;
    }

    /**
     * To handle events triggered from recycler view list.
     */
    public interface ClickEvents {
        void onItemClick(int position, int isEdit);
        void onQuoteClick(int position);
    }

    /**
     * Declares the views for the dynamic recycler view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_quoteNo, tv_date, tv_approval, tv_status;
        ImageView iv_edit, iv_copy;

        public MyViewHolder(View view) {
            super(view);
            tv_quoteNo = view.findViewById(R.id.tv_quoteNo);
            tv_date = view.findViewById(R.id.tv_date);
            tv_approval = view.findViewById(R.id.tv_approval);
            tv_status = view.findViewById(R.id.tv_status);
            iv_edit = view.findViewById(R.id.iv_edit);
            iv_copy = view.findViewById(R.id.iv_copy);
        }
    }

    /**
     * Function to refresh the list items in the recycler view.
     *
     * @param quoteListDataList of {@link List<QuoteListData>}
     */
    public void refreshList(List<QuoteListData> quoteListDataList) {
        // Replaces the list reference and redraws every row, which also recomputes the pending
        // count used for the icons.
        this.quoteListDataList = quoteListDataList;
        notifyDataSetChanged();
    }

}
