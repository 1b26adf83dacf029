/*
 * A RecyclerView adapter that shows order lines: product name, quantity, line value and,
 * optionally, a unit price the user can edit. The caller's list is shared, and binding writes
 * derived price and total back into its items. When price editing is on, each bind and each price
 * edit also rewrites the external total label using totalValue(), and records the price in the
 * transaction helper under the item's SKU id. Which columns are visible is decided once, when each
 * holder is created, from the two flags. The first row also carries the column header.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.reports.DailyVisitSummaryReportActivity;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.domain.service.SecondarySaleTransaction;
import com.syvivik.domain.service.SecondarySaleTransaction.TransactionStatus;
import com.syvivik.domain.service.SecondarySaleTransactionHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.OrderSummaryModel;

import java.util.List;
import java.util.Locale;

public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.ViewHolder> {

    private static final String TAG = "OrderSummaryAdapter";
    /**
     * Owned by the caller and changed in place: price edits overwrite each item's SKU price and
     * total price.
     */
    private List<OrderSummaryModel> arrOrderSummary;
    private Context context;
    /**
     * checkPrice shows the value column; priceEditEnabled makes the price field editable and turns
     * on total and transaction updates.
     */
    private boolean checkPrice, priceEditEnabled;
    /**
     * Only set by the six-argument constructor and only written when priceEditEnabled is true, so
     * it may be null otherwise.
     */
    private TextView tvTotalValue;
    /**
     * Project labels fetched at construction; row 0 uses its SKU label as the product column
     * header.
     */
    private TblProjects projectsLabels;
    /**
     * Holds one transaction per SKU id; only read or written when priceEditEnabled is true.
     */
    private SecondarySaleTransactionHelper secondarySaleTransactionHelper;

    public OrderSummaryAdapter(Context context, List<OrderSummaryModel> arrDetail, boolean checkPrice) {
        this.context = context;
        this.arrOrderSummary = arrDetail;
        this.checkPrice = checkPrice;

        // The field is still null at this point, so the labels are always fetched for the current
        // user's project.
        if(projectsLabels == null)
            projectsLabels = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
    }

    /**
     * Use this constructor for editable prices: binding then uses tvTotalValue and the helper
     * without null checks.
     */
    public OrderSummaryAdapter(Context context, List<OrderSummaryModel> arrDetail, boolean checkPrice, boolean priceEditEnabled, TextView tvTotalValue, SecondarySaleTransactionHelper secondarySaleTransactionHelper) {
        this.context = context;
        this.arrOrderSummary = arrDetail;
        this.checkPrice = checkPrice;
        this.priceEditEnabled = priceEditEnabled;
        this.tvTotalValue = tvTotalValue;
        this.secondarySaleTransactionHelper = secondarySaleTransactionHelper;

        if(projectsLabels == null)
            projectsLabels = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
    }

    @Override
    public OrderSummaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_order_sku, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Detach the watcher of a previous binding so it does not write into another row's item
        if (holder.priceWatcher != null) {
            holder.etPrice.removeTextChangedListener(holder.priceWatcher);
            holder.priceWatcher = null;
        }

        // Holders are reused, so header views must be hidden again on every other row, not just
        // shown on row 0.
        if (position == 0) {
            holder.llHeader.setVisibility(View.VISIBLE);
            holder.viewH.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(R.string._price);
            holder.tvProductH.setText(projectsLabels.getSkusLabel());
            holder.tvQuantityH.setText(R.string.qty_text);
            holder.tvValueH.setText(R.string.value);
        } else {
            holder.llHeader.setVisibility(View.GONE);
            holder.viewH.setVisibility(View.GONE);
        }

        // Quantity is display-only, so every input path is turned off.
        holder.etQuantity.setEnabled(false);
        holder.etQuantity.setFocusable(false);
        holder.etQuantity.setCursorVisible(false);
        holder.etQuantity.setClickable(false);
        holder.etQuantity.setFocusableInTouchMode(false);
        holder.etQuantity.setTextColor(ContextCompat.getColor(context, R.color.color_black));

        holder.etValue.setEnabled(false);
        holder.etValue.setFocusable(false);
        holder.etValue.setCursorVisible(false);
        holder.etValue.setClickable(false);
        holder.etValue.setFocusableInTouchMode(false);
        holder.etValue.setTextColor(ContextCompat.getColor(context, R.color.color_black));

        holder.tvProduct.setText(arrOrderSummary.get(position).getSkuName());
        holder.etQuantity.setText(String.valueOf(arrOrderSummary.get(position).getQuantity()));

        // Caps the value field at 20 characters.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(20);
        holder.etValue.setFilters(FilterArray);

        // In the daily visit summary the value column shows getValue() and the price column is
        // hidden; elsewhere it shows the line's total price.
        if (context instanceof DailyVisitSummaryReportActivity) {
            holder.etValue.setText(String.format(Locale.getDefault(), "%.2f", arrOrderSummary.get(position).getValue()));
            holder.tvPrice.setVisibility(View.GONE);
            holder.etPrice.setVisibility(View.GONE);
            holder.view_et_price.setVisibility(View.GONE);
            holder.view_tv_price.setVisibility(View.GONE);
        } else {
            holder.etValue.setText(String.format(Locale.getDefault(), "%.2f", arrOrderSummary.get(position).getTotalPrice()));
        }

        if (priceEditEnabled) {
            holder.etPrice.setBackgroundResource(R.drawable.edit_text_border_round);
            holder.etPrice.setText(String.valueOf(arrOrderSummary.get(position).getSkuPrice()));

            holder.etPrice.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.etPrice.setTextSize(14);
            holder.etPrice.setTypeface(Typeface.DEFAULT);

            // Reads the price back from the field. A trailing '.' is dropped and empty text
            // becomes "0" so parseDouble does not throw. For example, quantity 4 and text "12.5"
            // give a value of "50.00". That value replaces the one set just above.
            String prc = holder.etPrice.getText().toString();
            if (prc.length() > 0 && prc.charAt(prc.length() - 1) == '.') {
                prc = prc.substring(0, prc.length() - 1);
            }
            if (prc.equals("")) {
                prc = "0";
            }

            holder.etValue.setText(String.format(Locale.getDefault(), "%.2f", arrOrderSummary.get(position).getQuantity() * Double.parseDouble(prc)));
            // Storing the price and total on the item lets totalValue() sum the new figures before
            // the label is refreshed.
            arrOrderSummary.get(position).setSkuPrice(Double.parseDouble(prc));
            arrOrderSummary.get(position).setTotalPrice(arrOrderSummary.get(position).getQuantity() * Double.parseDouble(prc));
            tvTotalValue.setText(String.format(Locale.getDefault(), "Total value : %.2f", totalValue()));

            // region Mark transaction as updated when its price differs
            SecondarySaleTransaction transaction = secondarySaleTransactionHelper.get(arrOrderSummary.get(position).getSkuId());
            // Only a NOT_MODIFIED transaction is promoted, to UPDATE, and only when its stored
            // price is not exactly equal (as a double) to the bound price. Other statuses stay as
            // they are.
            if (transaction.getTransactionStatus() == TransactionStatus.NOT_MODIFIED && transaction.getPrice() != arrOrderSummary.get(position).getSkuPrice()){
                transaction.setTransactionStatus(TransactionStatus.UPDATE);
            }
            // endregion

            holder.priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same normalisation as at bind time, so an in-progress entry like "7." is
                    // priced as 7 and a cleared field as 0.
                    String textPrice = s.toString();
                    if (textPrice.length() > 0 && textPrice.charAt(textPrice.length() - 1) == '.') {
                        textPrice = textPrice.substring(0, textPrice.length() - 1);
                    }
                    if (textPrice.equals("")) {
                        textPrice = "0";
                    }

                    // The position captured at bind is safe to use because this watcher is
                    // detached as soon as the holder is bound again.
                    holder.etValue.setText(String.format(Locale.getDefault(), "%.2f", arrOrderSummary.get(position).getQuantity() * Double.parseDouble(textPrice)));
                    arrOrderSummary.get(position).setSkuPrice(Double.parseDouble(textPrice));
                    arrOrderSummary.get(position).setTotalPrice(arrOrderSummary.get(position).getQuantity() * Double.parseDouble(textPrice));
                    tvTotalValue.setText(String.format(Locale.getDefault(), "Total value : %.2f", totalValue()));

                    // region Set updated price in secondary sale transaction helper
                    SecondarySaleTransaction transactionItem = secondarySaleTransactionHelper.get(arrOrderSummary.get(position).getSkuId());
                    if(transactionItem != null)
                    {
                        // Any edit sets the status to INSERT, whatever it was before, and stores
                        // the item again under its SKU id.
                        transactionItem.setPrice(arrOrderSummary.get(position).getSkuPrice());
                        transactionItem.setTransactionStatus(TransactionStatus.INSERT);
                        secondarySaleTransactionHelper.add(arrOrderSummary.get(position).getSkuId(), transactionItem);
                    }
                    // endregion
                }
            };
            // Added after the price text is set, so the bind's own setText does not trigger this
            // watcher.
            holder.etPrice.addTextChangedListener(holder.priceWatcher);

        } else {
            // Read-only price: the text is shown but the field cannot take focus.
            holder.etPrice.setText(String.valueOf(arrOrderSummary.get(position).getSkuPrice()));
            holder.etPrice.setBackground(ContextCompat.getDrawable(context, R.drawable.border_white));
            holder.etPrice.setFocusable(false);
            holder.etPrice.setTextSize(14);
            holder.etPrice.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Sums the stored total price of every item in the list, not just the visible rows; returns 0
     * for an empty list.
     */
    public double totalValue() {
        double tValue = 0;
        for (int i = 0; i < arrOrderSummary.size(); i++) {
            tValue += arrOrderSummary.get(i).getTotalPrice();
        }
        return tValue;
    }

    /**
     * Sums item quantities as an int; returns 0 for an empty list.
     */
    public int totalQuantity() {
        int tQuantity = 0;
        for (int i = 0; i < arrOrderSummary.size(); i++) {
            tQuantity += arrOrderSummary.get(i).getQuantity();
        }
        return tQuantity;
    }

    @Override
    public int getItemCount() {
        return arrOrderSummary.size();
    }

    /**
     * A non-static inner class, so the constructor can read the adapter's checkPrice and
     * priceEditEnabled when deciding column visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPrice, tvProductH, tvQuantityH, tvValueH, tvProduct;
        private EditText etQuantity, etValue, etPrice;
        private View view_et_price, view_tv_price, view_orderH, view_order, viewH;
        private LinearLayout llHeader, llRoot, llValues;
        /**
         * The watcher currently on etPrice, kept so the next bind can detach it.
         */
        private TextWatcher priceWatcher;

        public ViewHolder(View v) {
            super(v);

            tvProductH = (TextView) v.findViewById(R.id.tvProductH);
            tvQuantityH = (TextView) v.findViewById(R.id.tvOrderedQuantityH);
            tvValueH = (TextView) v.findViewById(R.id.tvFulfilledQuantityH);
            tvPrice = (TextView) v.findViewById(R.id.tv_priceEdit);

            tvProduct = (TextView) v.findViewById(R.id.tvProduct);
            etQuantity = (EditText) v.findViewById(R.id.etOrderedQuantity);
            etValue = (EditText) v.findViewById(R.id.etFulfilledQuantity);
            etPrice = (EditText) v.findViewById(R.id.et_priceEdit);

            llHeader = (LinearLayout) v.findViewById(R.id.llHeader);
            llRoot = (LinearLayout) v.findViewById(R.id.llRoot);
            llValues = (LinearLayout) v.findViewById(R.id.llValues);

            viewH = v.findViewById(R.id.view);
            view_orderH = v.findViewById(R.id.view_orderH);
            view_order = v.findViewById(R.id.view_order);
            view_tv_price = v.findViewById(R.id.view_tv_price_edit);
            view_et_price = v.findViewById(R.id.view_price_edit);

            // Runs once per holder, so the value column's visibility is fixed for the adapter's
            // lifetime. Binding never changes it.
            if (checkPrice) {
                tvValueH.setVisibility(View.VISIBLE);
                etValue.setVisibility(View.VISIBLE);
                view_orderH.setVisibility(View.VISIBLE);
                view_order.setVisibility(View.VISIBLE);
            } else {
                tvValueH.setVisibility(View.GONE);
                etValue.setVisibility(View.GONE);
                view_orderH.setVisibility(View.GONE);
                view_order.setVisibility(View.GONE);
            }

            // The price column is shown here only when both flags are true; otherwise it keeps its
            // layout visibility. The daily visit summary hides it again at bind time.
            if (priceEditEnabled && checkPrice) {
                tvPrice.setVisibility(View.VISIBLE);
                etPrice.setVisibility(View.VISIBLE);
                view_et_price.setVisibility(View.VISIBLE);
                view_tv_price.setVisibility(View.VISIBLE);

                etPrice.setBackgroundResource(R.drawable.edit_text_border_round);
                etPrice.setFocusable(true);
            }
        }
    }
}
