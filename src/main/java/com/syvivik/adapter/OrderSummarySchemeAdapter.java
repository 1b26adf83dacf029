/*
 * Shows an editable order summary in a RecyclerView whose first row is a header. The constructor
 * inserts a null at index 0 of the caller's list, so every aggregate loops from index 1 and every
 * bind treats adapter position 0 as labels. Binding a data row reads the price back from its
 * EditText and writes the price and quantity × price into the model. It then refreshes the shared
 * total TextView and copies the price into the matching SecondarySaleTransaction held by the
 * helper. A per-holder TextWatcher repeats that work as the user types, and also enables or greys
 * out the two save TextViews supplied by the caller.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.domain.service.SecondarySaleTransaction;
import com.syvivik.domain.service.SecondarySaleTransactionHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.OrderSummaryModel;

import java.util.List;
import java.util.Locale;

public class OrderSummarySchemeAdapter extends RecyclerView.Adapter<OrderSummarySchemeAdapter.ViewHolder> {
    /**
     * Caller's list, changed by the constructor: once constructed it holds the null header
     * placeholder at index 0, so SKU rows are indices 1..size-1 and adapter positions map to list
     * indices one-to-one.
     */
    public List<OrderSummaryModel> arrOrderSummary;
    private Context context;
    /**
     * Read only in the ViewHolder constructor, where it decides whether the price field, the value
     * column and its divider are shown.
     */
    private boolean checkPrice;
    private TextView tvTotalValue;
    /**
     * Only chooses the wording of the total label: a fixed "Net Invoice Value:" prefix when true,
     * the total_value string resource otherwise; the number is totalValue() either way.
     */
    private boolean checkTaxPercent;
    /**
     * When false, price fields are made unfocusable and afterTextChanged returns without touching
     * the model.
     */
    private boolean priceEditEnabled; // Flag to control whether price editing is enabled

    private String skuLabel;

    /**
     * Enabled and coloured green or grey only by onTextChanged; binding a row does not reset them.
     */
    private TextView tvSave,tvSaveAndView;

    /**
     * Holds SecondarySaleTransaction objects keyed by SKU id; bind and edit fetch the entry,
     * change its price and store it back with add, and SKUs with no entry are skipped.
     */
    private SecondarySaleTransactionHelper secondarySaleTransactionHelper;

    private static final String TAG = OrderSummarySchemeAdapter.class.getSimpleName();


    /**
     * Inserts the header placeholder directly into orderSummaryList, so the caller's own list
     * grows by one and its index 0 is no longer a SKU.
     */
    public OrderSummarySchemeAdapter(Context context1, List<OrderSummaryModel> orderSummaryList, boolean checkPrice, boolean checkTaxPercent, boolean priceEditEnabled, TextView tvTotalValue, SecondarySaleTransactionHelper secondarySaleTransactionHelper, String skuLabel, TextView tvSave, TextView tvSaveAndView) {
        context = context1;
        arrOrderSummary = orderSummaryList;
        arrOrderSummary.add(0, null);
        this.checkPrice = checkPrice;
        this.checkTaxPercent = checkTaxPercent;
        this.priceEditEnabled = priceEditEnabled ;
        this.tvTotalValue = tvTotalValue;
        this.secondarySaleTransactionHelper = secondarySaleTransactionHelper;
        this.skuLabel = skuLabel;
        this.tvSave = tvSave;
        this.tvSaveAndView = tvSaveAndView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        private TextView tvProduct, tvQuantity, tvValue;

        private EditText etPriceEdit;
        private View view_order, view_;
        /**
         * Kept so onBindViewHolder can detach this watcher from a recycled holder before rewriting
         * its text; without that, watchers would stack up and react to the new row's setText
         * calls.
         */
        private TextWatcher priceWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            etPriceEdit = itemView.findViewById(R.id.et_priceEdit);
            tvProduct = itemView.findViewById(R.id.tvProduct);
            tvQuantity = itemView.findViewById(R.id.etOrderedQuantity);
            tvValue = itemView.findViewById(R.id.etFulfilledQuantity);
            view_order = itemView.findViewById(R.id.view_order);
            view_ = itemView.findViewById(R.id.view_);
            // Visibility is set once per holder here, not on each bind.
            if (checkPrice) {
                etPriceEdit.setVisibility(View.VISIBLE);
                tvValue.setVisibility(View.VISIBLE);
                view_order.setVisibility(View.VISIBLE);
            } else {
                etPriceEdit.setVisibility(View.GONE);
                tvValue.setVisibility(View.GONE);
                view_order.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override

    public OrderSummarySchemeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_order_sku_scheme, parent, false);
        return new OrderSummarySchemeAdapter.ViewHolder(view);
    }

    /**
     * Sums getTotalPrice of every SKU row, skipping the null header; with only the header it
     * returns 0.0. The values summed are the ones written by bind and afterTextChanged.
     */
    public double totalValue() {
        double totalValue = 0.0;
        for (int i = 1; i < arrOrderSummary.size(); i++) {
            totalValue = totalValue + arrOrderSummary.get(i).getTotalPrice();
        }
        return totalValue;
    }

    /**
     * Each iteration overwrites price, so the result is the SKU price of the last row, or 0 when
     * only the header exists; the log line prints every row's price on the way.
     */
    public double price() {
        double price = 0;
        for (int i = 1; i < arrOrderSummary.size(); i++) {
            price = arrOrderSummary.get(i).getSkuPrice();
            Log.d("TAG58", "Current Price : " + price);
        }
        return price;
    }

    /**
     * Adds up the quantities of rows 1..size-1 in int arithmetic, so a sum past Integer.MAX_VALUE
     * wraps around.
     */
    public int totalQuantity() {
        int totalQuantity = 0;
        for (int i = 1; i < arrOrderSummary.size(); i++) {
            totalQuantity = totalQuantity + arrOrderSummary.get(i).getQuantity();
        }

        return totalQuantity;
    }

    @Override
    public int getItemCount() {
        return arrOrderSummary.size();
    }

    /**
     * Gross value per row is price × quantity × (1 + tax/100); for example price 50, quantity 2
     * and tax "18" give 100 × 1.18 = 118. Tax is parsed with Double.parseDouble, so a null or
     * non-numeric tax string throws rather than counting as zero.
     */
    public double totalGrossValue() {
        double value = 0.0;
        for (int i = 1; i < arrOrderSummary.size(); i++) {
            double taxAmount = Double.parseDouble(arrOrderSummary.get(i).getTaxPercent());
            value = value + ((arrOrderSummary.get(i).getSkuPrice() * arrOrderSummary.get(i).getQuantity()) * ((taxAmount / 100) + 1));
        }
        return value;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
         Log.d("TAG58", "OrderSummarySchemeAdapter");
        // Detach the watcher left by a previous bind before any setText below, so reusing this
        // holder for another row cannot feed the new row's text into the old watcher.
        if (holder.priceWatcher != null) {
            holder.etPriceEdit.removeTextChangedListener(holder.priceWatcher);
        }
        // Position 0 is the null header placeholder: it gets bold blue labels and an unfocusable
        // price field instead of model data.
        if (holder.getAdapterPosition() == 0) {
            holder.tvProduct.setText(skuLabel);
            holder.tvProduct.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.tvProduct.setTextSize(16);
            holder.tvProduct.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvQuantity.setText(R.string.qty_text);
            holder.tvQuantity.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.tvQuantity.setTextSize(16);
            holder.tvQuantity.setTypeface(Typeface.DEFAULT_BOLD);
            holder.etPriceEdit.setText(R.string._price);
            holder.etPriceEdit.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.etPriceEdit.setTextSize(16);
            holder.etPriceEdit.setTypeface(Typeface.DEFAULT_BOLD);
            holder.etPriceEdit.setBackground(ContextCompat.getDrawable(context, R.drawable.border_white));
            holder.etPriceEdit.setFocusable(false);
            holder.tvValue.setText(R.string.value);
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.tvValue.setTextSize(16);
            holder.tvValue.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // Size, colour and typeface are set again for data rows because a holder that last
            // showed the header would otherwise keep the bold blue styling.
            holder.tvProduct.setText(arrOrderSummary.get(holder.getAdapterPosition()).getSkuName());
            holder.tvProduct.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.tvProduct.setTextSize(14);
            holder.tvProduct.setTypeface(Typeface.DEFAULT);
            holder.tvQuantity.setText(String.valueOf(arrOrderSummary.get(holder.getAdapterPosition()).getQuantity()));
            holder.tvQuantity.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.tvQuantity.setTextSize(14);
            holder.tvQuantity.setTypeface(Typeface.DEFAULT);
            // String.valueOf(double) is used, so a price of 12 appears as "12.0".
            holder.etPriceEdit.setText(String.valueOf(arrOrderSummary.get(holder.getAdapterPosition()).getSkuPrice()));
            holder.etPriceEdit.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.etPriceEdit.setTextSize(14);
            holder.etPriceEdit.setTypeface(Typeface.DEFAULT);
            if (priceEditEnabled) {
                holder.etPriceEdit.setBackgroundResource(R.drawable.edit_text_border_round);
                holder.etPriceEdit.setFocusable(true);
                holder.etPriceEdit.setFocusableInTouchMode(true);
            } else {
                holder.etPriceEdit.setBackground(ContextCompat.getDrawable(context, R.drawable.border_white));
                holder.etPriceEdit.setFocusable(false);
            }

            // The price is read back from the field just filled, then normalised: a trailing '.'
            // is dropped and empty becomes "0", so "12." is parsed as 12.0.
            String PriceText = holder.etPriceEdit.getText().toString();
            if( ( PriceText.length() > 0) && ( PriceText.charAt(PriceText.length() - 1) == '.')) {
                // Remove the last character
                PriceText = PriceText.substring(0, PriceText.length() - 1);
            }

            if(PriceText.equals("")){
                PriceText = "0";
            }
            // Row value is quantity × price formatted to two decimals, e.g. 3 × 12.5 gives
            // "37.50"; the decimal separator follows the default locale.
            holder.tvValue.setText(String.format(Locale.getDefault(), "%.2f", arrOrderSummary.get(holder.getAdapterPosition()).getQuantity() * Double.parseDouble(PriceText)));
            // Writing price and total back into the model keeps totalValue(), shown just below,
            // consistent with what the row displays.
            arrOrderSummary.get(holder.getAdapterPosition()).setSkuPrice(Double.parseDouble(PriceText));
            arrOrderSummary.get(holder.getAdapterPosition()).setTotalPrice(arrOrderSummary.get(holder.getAdapterPosition()).getQuantity() * Double.parseDouble(PriceText));

            // afterTextChanged makes the same label choice.
            if (checkTaxPercent) {
                tvTotalValue.setText(String.format(Locale.getDefault(), "Net Invoice Value: %.2f", totalValue()));
            } else {
                tvTotalValue.setText(String.format(Locale.getDefault(), context.getResources().getString(R.string.total_value) + " %.2f", totalValue()));
            }


            // Copies the bound price into the helper's transaction for this SKU; unlike
            // afterTextChanged, bind leaves the transaction status untouched.
            SecondarySaleTransaction data = secondarySaleTransactionHelper.get(arrOrderSummary.get(holder.getAdapterPosition()).getSkuId());

            if (data != null) {
                data.setPrice(arrOrderSummary.get(holder.getAdapterPosition()).getSkuPrice());
                secondarySaleTransactionHelper.add(arrOrderSummary.get(holder.getAdapterPosition()).getSkuId(), data);
            }

            // Caps the value text at 20 characters; the text is then set again from the stored
            // total.
            holder.tvValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            holder.tvValue.setText(String.format(Locale.getDefault(), "%.2f", arrOrderSummary.get(holder.getAdapterPosition()).getTotalPrice()));
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.tvValue.setTextSize(14);
            holder.tvValue.setTypeface(Typeface.DEFAULT);
        }

        // A new watcher is created on each bind and captures holder, reading getAdapterPosition at
        // each event, so it updates whichever row the holder currently shows.
        holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
             }

            // && binds tighter than ||, so save is enabled when the text is none of the seven
            // listed values or the current project id differs from the one checked. For example,
            // "1." in that project disables both buttons and shows the toast, while "2" enables
            // them.
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // In project 1169, saving is blocked while the price is empty, zero or one
                if (!text.toString().equals("") && !text.toString().equals("0") && !text.toString().equals("0.0") &&
                        !text.toString().equals("0.")  && !text.toString().equals("1") && !text.toString().equals("1.0") &&
                        !text.toString().equals("1.")  || CurrentUserDetails.getProjectId() != 1169 ) {
                    tvSave.setEnabled(true);
                    tvSaveAndView.setEnabled(true);
                    tvSaveAndView.setTextColor(ContextCompat.getColor(context,R.color.green));
                    tvSave.setTextColor(ContextCompat.getColor(context,R.color.green));

                } else {
                    // Runs on every change that leaves a blocked value, so each such keystroke
                    // shows another toast.
                    tvSave.setEnabled(false);
                    tvSaveAndView.setEnabled(false);
                    tvSaveAndView.setTextColor(ContextCompat.getColor(context,R.color.grey));
                    tvSave.setTextColor(ContextCompat.getColor(context,R.color.grey));
                    Toast.makeText(context, "SKU price cannot be zero. Please update the price to a non-zero value before saving.", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Edits reach the model only when price editing is on and the holder is not
                // showing the header row.
                if (priceEditEnabled) {
                    if (holder.getAdapterPosition() != 0) {

                        String PriceText = editable.toString();
                        // Same normalisation as on bind: "12." becomes "12" and empty becomes "0";
                        // value, price, total and the summary label are then refreshed from it.
                        if( ( PriceText.length() > 0) && ( PriceText.charAt(PriceText.length() - 1) == '.')) {
                            // Remove the last character
                            PriceText = PriceText.substring(0, PriceText.length() - 1);
                        }
                        if(PriceText.equals("") || PriceText.equals("0")){
                            PriceText = "0";
                        }

                        holder.tvValue.setText(String.format(Locale.getDefault(), "%.2f", arrOrderSummary.get(holder.getAdapterPosition()).getQuantity() * Double.parseDouble(PriceText)));
                        arrOrderSummary.get(holder.getAdapterPosition()).setSkuPrice(Double.parseDouble(PriceText));
                        arrOrderSummary.get(holder.getAdapterPosition()).setTotalPrice(arrOrderSummary.get(holder.getAdapterPosition()).getQuantity() * Double.parseDouble(PriceText));
                        // The label follows checkTaxPercent, as on bind.
                        if (checkTaxPercent) {
                            tvTotalValue.setText(String.format(Locale.getDefault(), "Net Invoice Value: %.2f", totalValue()));
                        } else {
                            tvTotalValue.setText(String.format(Locale.getDefault(), context.getResources().getString(R.string.total_value) + " %.2f", totalValue()));
                        }

                        SecondarySaleTransaction data = secondarySaleTransactionHelper.get(arrOrderSummary.get(holder.getAdapterPosition()).getSkuId());

                        if (data != null) {
                            data.setPrice(arrOrderSummary.get(holder.getAdapterPosition()).getSkuPrice());
                            // A local id of 0L marks the transaction INSERT and any other id
                            // UPDATE, before it is stored back under the SKU id.
                            if(data.getLocalDbTxId() == 0L){
                                data.setTransactionStatus(SecondarySaleTransaction.TransactionStatus.INSERT);
                            }
                            else{
                                data.setTransactionStatus(SecondarySaleTransaction.TransactionStatus.UPDATE);
                            }
                            secondarySaleTransactionHelper.add(arrOrderSummary.get(holder.getAdapterPosition()).getSkuId(), data);
                        }
                    }
                }
            }
        };
        // Attached only after all the setText calls above, so binding itself never triggers this
        // watcher.
        holder.etPriceEdit.addTextChangedListener(holder.priceWatcher);

    }

}
