/*
 * Renders one row per brand for entering liquidation figures, reading and writing the stored
 * quantities through TblLiquidationAsoBrandDataDao on every bind and keystroke. Each row labels
 * its fields with a half-month period and shows target, YTM, till-month and MTD figures from the
 * brand model, while opening inventory, liquidation and closing inventory come from the DAO. When
 * the user types in either editable field, closing inventory is recomputed with Util, shown, saved
 * back to the DAO, and updateLayoutBg recolours the row. The editable, first-half and rejected
 * flags given to the constructor shape this behaviour for the adapter's life.
 */
package com.syvivik.dalsalio.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationAsoBrandDataDao;
import com.syvivik.dalsalio.Util;
import com.syvivik.util.DecimalDigitsInputFilter;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationAsoBrandList;

import java.util.List;

public class LiquidationAsoDataAdapter extends RecyclerView.Adapter<LiquidationAsoDataAdapter.MyViewHolder> {

    private static final String TAG = "LiquidationAdapter";
    private List<LiquidationAsoBrandList> liquidationAsoBrandLists;
    private ClickEvents clickEventsCallback;
    private boolean isEditable;
    private Context mContext;
    /**
     * isFirstHalf selects which period label the rows show; isRejected makes updateLayoutBg mark
     * rows red while their added status is 0.
     */
    private boolean isFirstHalf, isRejected;

    /**
     * Stores the list by reference; the three flags are read on each bind and are not changed
     * afterwards.
     */
    public LiquidationAsoDataAdapter(Context context, List<LiquidationAsoBrandList> brandLists,
                                     boolean isEditable, boolean isFirstHalf, boolean isRejected) {
        liquidationAsoBrandLists = brandLists;
        mContext = context;
        this.isEditable = isEditable;
        this.isFirstHalf = isFirstHalf;
        this.isRejected = isRejected;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_liquidation_aso_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A new DAO object is made per bind and captured by both text watchers, so every edit in
        // this row reads and writes through it.
        TblLiquidationAsoBrandDataDao tblLiquidationAsoBrandDataDao = new TblLiquidationAsoBrandDataDao();
        LiquidationAsoBrandList data = liquidationAsoBrandLists.get(position);
        String currMnth = "";
        // When isFirstHalf is true, the label pairs the previous month's short name with the
        // second-half string; otherwise it pairs the current month's short name with the
        // first-half string. The same label is appended to the three period headings below.
        if (isFirstHalf) {
            currMnth = Util.getPrevMonthWithFormat("MMM") + mContext.getResources().getString(R.string.second_half);
        } else {
            currMnth = Util.getCurrMonthWithFormat("MMM") + mContext.getResources().getString(R.string.first_half);
        }

        holder.tv_brand_name.setText(data.getBrandName());
        holder.tv_opening_inventory_qty.setText(mContext.getResources().getString(R.string.opening_inventory_for) + " " + currMnth);
        holder.tv_mtd_sales_qty.setText(mContext.getResources().getString(R.string.mtd_sales_qty) + " " + currMnth);
        holder.tv_liquidation_qty.setText(mContext.getResources().getString(R.string.liquidation_data_for) + " " + currMnth);

        holder.tv_annual_target_qty_value.setText(String.valueOf(data.getAsoTargetQty()));
        holder.tv_ytm_sales_qty_value.setText(String.valueOf(data.getYtmSalesQty()));

        holder.tv_liquidation_till_mnth_value.setText(String.valueOf(data.getLiqTillMonth()));
        holder.tv_mtd_sales_qty_value.setText(String.valueOf(data.getMtdQty()));

        // When the model's flag equals -1000.0, the opening inventory becomes an input field, and
        // the value the DAO holds for the brand decides whether it starts empty with a digit
        // filter or prefilled with that value. Any other flag value shows the DAO value as
        // read-only text.
        if (data.getIsOpenInvEditable() == -1000.0) {
            double openInvQty = tblLiquidationAsoBrandDataDao.getOpeningInvQtyForTheBrand(data.getBrandId());
            if (openInvQty == -1000.0) {
                holder.tv_opening_inventory_value.setVisibility(View.GONE);
                holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                holder.et_opening_inventory_qty.setFocusableInTouchMode(true);
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new DecimalDigitsInputFilter(6, 3);
                holder.et_opening_inventory_qty.setFilters(FilterArray);
            } else {
                holder.tv_opening_inventory_value.setVisibility(View.GONE);
                holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                holder.et_opening_inventory_qty.setFocusableInTouchMode(true);
                // Setting text here does not count as a user edit, because the watchers below act
                // only while the field has focus.
                holder.et_opening_inventory_qty.setText(openInvQty + "");
            }
        } else {
            holder.tv_opening_inventory_value.setText(tblLiquidationAsoBrandDataDao.getOpeningInvQtyForTheBrand(data.getBrandId()) + "");
        }

        // The liquidation field always gets a filter, built with an extra leading true argument
        // unlike the opening inventory filter.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new DecimalDigitsInputFilter(true, 6, 3);
        holder.et_liquidation_qty.setFilters(FilterArray);

        // Liquidation and closing inventory are read from the DAO rather than the model, so values
        // typed and saved earlier reappear when the row is bound again.
        String liquidationQ = String.valueOf(tblLiquidationAsoBrandDataDao.getLiquidationQtyForTheBrand(liquidationAsoBrandLists.get(position).getBrandId()));
        holder.et_liquidation_qty.setText(liquidationQ);
        holder.tv_closing_inventory_qty.setText(String.valueOf(tblLiquidationAsoBrandDataDao.getClosingInventoryQtyForTheBrand(data.getBrandId())));

        // Read-only mode blocks focus on both inputs, so neither watcher below acts and nothing is
        // written to the DAO.
        if (!isEditable) {
            holder.et_liquidation_qty.setClickable(false);
            holder.et_liquidation_qty.setFocusable(false);
            holder.et_liquidation_qty.setFocusableInTouchMode(false);
            holder.et_opening_inventory_qty.setClickable(false);
            holder.et_opening_inventory_qty.setFocusable(false);
        } else {
            holder.et_liquidation_qty.setFocusableInTouchMode(true);
            // On bind, the stored liquidation and closing inventory choose the background.
            updateLayoutBg(tblLiquidationAsoBrandDataDao.getLiquidationQtyForTheBrand(data.getBrandId()),
                    tblLiquidationAsoBrandDataDao.getClosingInventoryQtyForTheBrand(data.getBrandId()), holder,
                    tblLiquidationAsoBrandDataDao.getISLiqAddedStatus(data.getBrandId()));
        }

        // Keeps this holder out of the recycle pool, so the watchers added below stay tied to this
        // row's brand instead of firing for another one.
        holder.setIsRecyclable(false);

        holder.et_liquidation_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The focus check limits updates to user typing; programmatic setText calls, as
                // during binding, leave the DAO untouched.
                if (holder.et_liquidation_qty.isFocused()) {
                    double closingInventoryVal = 0.000;
                    double liquidQty = 0.000;
                    double invoiceQuantityQty = data.getMtdQty();
                    double openingInvQty = tblLiquidationAsoBrandDataDao.getOpeningInvQtyForTheBrand(data.getBrandId());

                    // An empty field, a lone minus sign or a lone point counts as 0 liquidation
                    // and shows hint 000. This keeps partial input of a negative or decimal number
                    // away from parseDouble.
                    if (!charSequence.toString().isEmpty() && !charSequence.toString().equalsIgnoreCase("-")
                            && !charSequence.toString().equalsIgnoreCase(".")) {
                        liquidQty = Double.parseDouble(charSequence.toString());
                        closingInventoryVal = Util.getClosingInventoryValueIniDecimal(openingInvQty, invoiceQuantityQty, liquidQty);
                    } else {
                        holder.et_liquidation_qty.setHint("000");
                        closingInventoryVal = Util.getClosingInventoryValueIniDecimal(openingInvQty, invoiceQuantityQty, liquidQty);
                    }
                    holder.tv_closing_inventory_qty.setText(String.valueOf(closingInventoryVal));
                    Log.e("ClosingInv: ", closingInventoryVal + "");
                    // Liquidation is written before updateLayoutBg reads the added status. The
                    // closing inventory written here is what the opening-inventory watcher's row
                    // and later binds display.
                    tblLiquidationAsoBrandDataDao.updateLiquidationQty(data.getBrandId(), liquidQty);
                    tblLiquidationAsoBrandDataDao.updateClosingInvQty(data.getBrandId(), closingInventoryVal);
                    updateLayoutBg(liquidQty, closingInventoryVal, holder, tblLiquidationAsoBrandDataDao.getISLiqAddedStatus(data.getBrandId()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        holder.et_opening_inventory_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (holder.et_opening_inventory_qty.isFocused()) {
                    double closingInventoryVal = 0.000;
                    double openingInvQty = 0.000;
                    // Liquidation comes from the DAO, which the other watcher keeps current, so
                    // the recomputed closing inventory uses the last liquidation typed.
                    double liquidQty = tblLiquidationAsoBrandDataDao.getLiquidationQtyForTheBrand(data.getBrandId());
                    double invoiceQuantityQty = data.getMtdQty();

                    // Only an empty field or a lone point falls back to 0; unlike the liquidation
                    // field, a minus sign is not treated specially here.
                    if (!charSequence.toString().isEmpty() && !charSequence.toString().equalsIgnoreCase(".")) {
                        openingInvQty = Double.parseDouble(charSequence.toString());
                        closingInventoryVal = Util.getClosingInventoryValueIniDecimal(openingInvQty, invoiceQuantityQty, liquidQty);
                    } else {
                        holder.et_opening_inventory_qty.setHint("000");
                        double newValJustChangeInit = 0.000;
                        closingInventoryVal = Util.getClosingInventoryValueIniDecimal(newValJustChangeInit, invoiceQuantityQty, liquidQty);
                    }
                    holder.tv_closing_inventory_qty.setText(String.valueOf(closingInventoryVal));
                    tblLiquidationAsoBrandDataDao.updateClosingInvQty(data.getBrandId(), closingInventoryVal);
                    tblLiquidationAsoBrandDataDao.updateOpeningInvQty(data.getBrandId(), openingInvQty);
                    updateLayoutBg(liquidQty, closingInventoryVal, holder, tblLiquidationAsoBrandDataDao.getISLiqAddedStatus(data.getBrandId()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Red comes first when the adapter is in rejected mode and the brand's added status is 0, and
     * next when closing inventory is negative. Green needs positive liquidation with non-negative
     * closing; otherwise resource 0 clears the background. For example, if the adapter is not
     * rejected, liquidation 2.0 with closing 5.0 gives green, liquidation 0 with closing 5.0 gives
     * no background, and closing -1.0 gives red whatever the liquidation.
     */
    public void updateLayoutBg(double liquidQty, double closingInventory, MyViewHolder holder, int isLSAdded) {
        if (isRejected && isLSAdded == 0) {
            holder.lnr_container.setBackgroundResource(R.drawable.curve_box_red);
        } else if (closingInventory < 0) {
            holder.lnr_container.setBackgroundResource(R.drawable.curve_box_red);
        } else {
            if (liquidQty > 0.00 && closingInventory >= 0.00) {
                holder.lnr_container.setBackgroundResource(R.drawable.curve_box_green);
            } else {
                holder.lnr_container.setBackgroundResource(0);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Yields the list size; the list must be non-null, as size() is called on it directly.
        return liquidationAsoBrandLists.size() > 0 ? liquidationAsoBrandLists.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_brand_name, tv_annual_target_qty, tv_annual_target_qty_value, tv_ytm_sales_qty,
                tv_ytm_sales_qty_value, tv_liquidation_till_mnth, tv_liquidation_till_mnth_value,
                tv_opening_inventory_qty, tv_opening_inventory_value, tv_mtd_sales_qty, tv_mtd_sales_qty_value,
                tv_liquidation_qty, tv_closing_inventory, tv_closing_inventory_qty;
        EditText et_liquidation_qty, et_opening_inventory_qty;
        LinearLayout lnr_container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_brand_name = itemView.findViewById(R.id.tv_brand_name);
            tv_annual_target_qty = itemView.findViewById(R.id.tv_annual_target_qty);
            tv_annual_target_qty_value = itemView.findViewById(R.id.tv_annual_target_qty_value);
            tv_ytm_sales_qty = itemView.findViewById(R.id.tv_ytm_sales_qty);
            tv_ytm_sales_qty_value = itemView.findViewById(R.id.tv_ytm_sales_qty_value);
            tv_liquidation_till_mnth = itemView.findViewById(R.id.tv_liquidation_till_mnth);
            tv_liquidation_till_mnth_value = itemView.findViewById(R.id.tv_liquidation_till_mnth_value);
            tv_opening_inventory_qty = itemView.findViewById(R.id.tv_opening_inventory_qty);
            tv_opening_inventory_value = itemView.findViewById(R.id.tv_opening_inventory_value);
            tv_mtd_sales_qty = itemView.findViewById(R.id.tv_mtd_sales_qty);
            tv_mtd_sales_qty_value = itemView.findViewById(R.id.tv_mtd_sales_qty_value);
            tv_liquidation_qty = itemView.findViewById(R.id.tv_liquidation_qty);
            et_liquidation_qty = itemView.findViewById(R.id.et_liquidation_qty);
            et_opening_inventory_qty = itemView.findViewById(R.id.et_opening_inventory_qty);
            tv_closing_inventory = itemView.findViewById(R.id.tv_closing_inventory);
            tv_closing_inventory_qty = itemView.findViewById(R.id.tv_closing_inventory_qty);
            lnr_container = itemView.findViewById(R.id.lnr_container);
        }
    }

    public interface ClickEvents {
        void itemClick(int position);
    }

    /**
     * The dialog cannot be cancelled by back press or an outside touch, so OK is the only way to
     * close it.
     */
    private void showAlert(Context context, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                        "OK",
                        (dialog, id) -> {
                            dialog.dismiss();
                        });

        final AlertDialog alertDialog = alertDialogBuilder.create();
        //show it
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Both refreshList and updateList replace the list reference and redraw every row; neither
     * copies the list.
     */
    public void refreshList(List<LiquidationAsoBrandList> brandLists) {
        liquidationAsoBrandLists = brandLists;
        notifyDataSetChanged();
    }

    public void updateList(List<LiquidationAsoBrandList> filter) {
        liquidationAsoBrandLists = filter;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list reference, so the caller sees the same objects the rows are
     * bound to.
     */
    public List<LiquidationAsoBrandList> getList() {
        return liquidationAsoBrandLists;
    }
}
