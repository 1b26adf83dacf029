/*
 * Renders a single summary card for one store visit and, when there are order lines, opens a modal
 * dialog that lists them. The constructor takes the order lines, the precomputed totals (TLS
 * count, quantity and value) and the no-sale reason. onBindViewHolder chooses between the totals
 * layout and a one-line message depending on whether the list is empty. The click handler opens
 * the dialog only when there are order lines. The dialog draws its rows with OrderSummaryAdapter
 * and closes through its save button.
 */
package com.syvivik.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.OrderSummaryModel;

import java.util.List;
import java.util.Locale;

public class StoreVisitDetailAdapter extends RecyclerView.Adapter<StoreVisitDetailAdapter.ViewHolder> {

    private static final String TAG = StoreVisitDetailAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Order lines for the visit. Null and empty are treated the same way: both select the no-sale
     * layout and block the dialog.
     */
    private List<OrderSummaryModel> arlOrderSummary;
    private String storeName, reasonDesc;
    /**
     * Totals come from the caller and are shown as given. tls feeds only the card; the dialog
     * counts lines from the list size instead.
     */
    private int totalUnit, tls;
    private double totalVol;

    public StoreVisitDetailAdapter(
            Context mContext,
            List<OrderSummaryModel> arlOrderSummary,
            int tls, int totalUnit, double totalVol, String reasonDesc, String storeName) {
        this.mContext = mContext;
        this.arlOrderSummary = arlOrderSummary;
        this.tls = tls;
        this.totalUnit = totalUnit;
        this.totalVol = totalVol;
        this.reasonDesc = reasonDesc;
        this.storeName = storeName;
    }

    @Override
    public StoreVisitDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_store_visit_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StoreVisitDetailAdapter.ViewHolder holder, int position) {
        // Every visual property set in this branch is reset in the else branch. A rebound holder
        // therefore never keeps the bold, 16-size, underlined styling of the other state.
        if (arlOrderSummary != null && arlOrderSummary.size() > 0) {
            holder.tvTotalSold.setVisibility(View.VISIBLE);
            holder.tvOrderQuantity.setVisibility(View.VISIBLE);
            holder.tvOrderValue.setVisibility(View.VISIBLE);
            holder.tvTotalSold.setText("TLS : " +tls);
            holder.tvOrderQuantity.setText("Order Qty : " +totalUnit);
            // Uses two decimals in the device locale. For example, 1234.5 becomes "Order Value :
            // 1234.50", or "1234,50" in locales that use a decimal comma.
            holder.tvOrderValue.setText(String.format(Locale.getDefault(),"Order Value : %.2f", totalVol));
            holder.tvClickForDetail.setText(mContext.getString(R.string.click_here_for_details));
            holder.tvClickForDetail.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvClickForDetail.setTextSize(16);
            holder.tvClickForDetail.setTextColor(mContext.getResources().getColor(R.color.dark_sky_blue));
            // OR-ing in the underline flag keeps the other paint flags. The else branch clears
            // only this bit with AND-NOT.
            holder.tvClickForDetail.setPaintFlags(holder.tvClickForDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            holder.tvTotalSold.setVisibility(View.GONE);
            holder.tvOrderQuantity.setVisibility(View.GONE);
            holder.tvOrderValue.setVisibility(View.GONE);
            holder.tvClickForDetail.setPaintFlags(holder.tvClickForDetail.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            // Any non-null reason, even an empty one, takes priority over the generic not-done
            // string.
            if (reasonDesc != null ){
                holder.tvClickForDetail.setTypeface(Typeface.DEFAULT);
                holder.tvClickForDetail.setTextSize(13);
                holder.tvClickForDetail.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tvClickForDetail.setText("No : "+reasonDesc);
            } else {
                holder.tvClickForDetail.setTypeface(Typeface.DEFAULT);
                holder.tvClickForDetail.setTextSize(13);
                holder.tvClickForDetail.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tvClickForDetail.setText(mContext.getString(R.string.secondary_sale_not_done_on_this_store));
            }
        }

        // The empty check is repeated at click time, so tapping the message text in the no-sale
        // state does nothing.
        holder.tvClickForDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arlOrderSummary != null && arlOrderSummary.size() > 0) {
                    openDialog();
                }
            }
        });
    }

    private void openDialog() {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.dialog_order_fulfilment, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(alertLayout);
        // The back press and outside touches cannot close the dialog; the save button's listener
        // dismisses it.
        dialog.setCancelable(false);


        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvTotalLinesSold = dialog.findViewById(R.id.tv_total_lines_sold);
        TextView tvTotalValue = dialog.findViewById(R.id.tv_total_value);
        TextView ivSave = dialog.findViewById(R.id.iv_save);
        TextView ivCancel = dialog.findViewById(R.id.iv_cancel);
        TextView textSaveAndView = dialog.findViewById(R.id.text_save_and_view);
        RecyclerView rlOrderedQuantity = dialog.findViewById(R.id.rl_ordered_quantity);


        rlOrderedQuantity.setLayoutManager(new LinearLayoutManager(mContext));

        tvTitle.setText("Order Summary: " + storeName);
        tvTitle.setVisibility(View.VISIBLE);
        // Only the save button stays visible; the cancel and save-and-view controls from the
        // shared layout are hidden.
        ivCancel.setVisibility(View.GONE);
        textSaveAndView.setVisibility(View.GONE);

        // The third argument, true, is passed straight to OrderSummaryAdapter and is interpreted
        // there.
        OrderSummaryAdapter adapter = new OrderSummaryAdapter(mContext, arlOrderSummary, true);
        rlOrderedQuantity.setAdapter(adapter);
        tvTotalLinesSold.setVisibility(View.VISIBLE);
        tvTotalValue.setVisibility(View.VISIBLE);
        // Counts rows in the list rather than reading the tls field. For example, three order
        // lines show "Total Lines Sold (TLS):  3".
        tvTotalLinesSold.setText("Total Lines Sold (TLS):  " + arlOrderSummary.size());
        tvTotalValue.setText(String.format(Locale.getDefault(), "Total value: %.2f", totalVol));

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The guard avoids calling show on a dialog that is already visible.
        if (!dialog.isShowing())
            dialog.show();
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, the card itself, whatever the size of the list.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvHeader, tvTotalSold, tvOrderQuantity, tvOrderValue, tvClickForDetail;

        public ViewHolder(View view) {
            super(view);

            tvHeader = view.findViewById(R.id.tv_header);
            tvTotalSold = view.findViewById(R.id.tv_total_sold);
            tvOrderQuantity = view.findViewById(R.id.tv_order_quantity);
            tvOrderValue = view.findViewById(R.id.tv_order_value);
            tvClickForDetail = view.findViewById(R.id.tv_click_here);
        }
    }
}
