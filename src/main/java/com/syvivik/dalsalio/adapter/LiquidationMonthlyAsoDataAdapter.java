/*
 * Shows one card per brand for monthly liquidation entry. It mixes read-only figures from the list
 * items with quantities read from and written to a local table through
 * TblLiquidationMonthlyAsoBrandDataDao, keyed by brand id. Each bind creates its own DAO, fills
 * the labels with month-year text from Util and loads the stored values. It then attaches text
 * watchers that save every keystroke back to the table. The liquidation and opening inventory
 * watchers also recompute closing inventory and recolor the card through updateLayoutBg, while the
 * plan watchers only store their value. The isEditable and isRejected flags given at construction
 * decide whether fields accept input and how cards are colored.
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
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationMonthlyAsoBrandDataDao;
import com.syvivik.dalsalio.Util;
import com.syvivik.util.DecimalDigitsInputFilter;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationMonthlyAsoBrandList;

import java.util.List;

public class LiquidationMonthlyAsoDataAdapter extends RecyclerView.Adapter<LiquidationMonthlyAsoDataAdapter.MyViewHolder> {
   /**
    * Kept by reference, not copied, so refreshList and updateList only swap which list the next
    * bind reads.
    */
   private List<LiquidationMonthlyAsoBrandList> liquidationAsoBrandLists;
    private Context mContext;
    /**
     * isEditable decides in onBindViewHolder whether the quantity fields can take focus;
     * isRejected makes updateLayoutBg paint a card red while its liquidation-added status is 0.
     */
    private boolean isEditable, isFirstHalf, isRejected;
    private ClickEvents clickEventsCallback;

    /**
     * Stores the list and flags as given; nothing is read from the table until RecyclerView binds
     * a row.
     */
    public LiquidationMonthlyAsoDataAdapter(Context context,
                                            List<LiquidationMonthlyAsoBrandList> brandLists, boolean isEditable, boolean isFirstHalf, boolean isRejected) {
        this.liquidationAsoBrandLists = brandLists;
        this.mContext = context;
        this.isEditable = isEditable;
        this.isFirstHalf = isFirstHalf;
        this.isRejected = isRejected;
    }

    public interface ClickEvents {
        void itemClick(int position);

    }

    /**
     * Looks up every label, value and input view of one row once, so binding never searches the
     * view tree again; lnr_container is the card whose background updateLayoutBg sets.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_brand_name, tv_annual_target_qty,
                tv_annual_target_qty_value, tv_ytm_liq_target, tv_ytm_liq_target_qty, tv_liquidation_till_mnth,
                tv_liquidation_till_mnth_value, tv_ytm_sales_qty, tv_ytm_sales_qty_value, tv_opening_inventory_qty,
                tv_opening_inventory_value, tv_sales_plan_prev_mnth, tv_sales_plan_prev_mnth_value,
                tv_mtd_sales_qty, tv_mtd_sales_qty_value, tv_liq_plan_prev_mnth, tv_liq_plan_prev_mnth_value,
                tv_liquidation_qty, tv_closing_inventory, tv_closing_inventory_qty, tv_sales_plan_current_mnth, tv_liq_plan_current_mnth;
        EditText et_sales_plan_prev_mnth_qty, et_liq_plan_prev_mnth_qty, et_liquidation_qty, et_opening_inventory_qty, et_sales_plan_current_mnth_qty,
                et_liq_plan_current_mnth_qty;
        LinearLayout lnr_container;

        public MyViewHolder(View view) {
            super(view);
            tv_brand_name = (TextView) view.findViewById(R.id.tv_brand_name);
            tv_annual_target_qty = (TextView) view.findViewById(R.id.tv_annual_target_qty);
            tv_annual_target_qty_value = (TextView) view.findViewById(R.id.tv_annual_target_qty_value);
            tv_ytm_liq_target = (TextView) view.findViewById(R.id.tv_ytm_liq_target);
            tv_ytm_liq_target_qty = (TextView) view.findViewById(R.id.tv_ytm_liq_target_qty);
            tv_liquidation_till_mnth = (TextView) view.findViewById(R.id.tv_liquidation_till_mnth);
            tv_liquidation_till_mnth_value = (TextView) view.findViewById(R.id.tv_liquidation_till_mnth_value);
            tv_ytm_sales_qty = (TextView) view.findViewById(R.id.tv_ytm_sales_qty);
            tv_ytm_sales_qty_value = (TextView) view.findViewById(R.id.tv_ytm_sales_qty_value);
            tv_opening_inventory_qty = (TextView) view.findViewById(R.id.tv_opening_inventory_qty);
            tv_opening_inventory_value = (TextView) view.findViewById(R.id.tv_opening_inventory_value);
            tv_sales_plan_prev_mnth = (TextView) view.findViewById(R.id.tv_sales_plan_prev_mnth);
            tv_sales_plan_prev_mnth_value = (TextView) view.findViewById(R.id.tv_sales_plan_prev_mnth_value);
            et_sales_plan_prev_mnth_qty = view.findViewById(R.id.et_sales_plan_prev_mnth_qty);
            tv_mtd_sales_qty = (TextView) view.findViewById(R.id.tv_mtd_sales_qty);
            tv_mtd_sales_qty_value = (TextView) view.findViewById(R.id.tv_mtd_sales_qty_value);
            tv_liq_plan_prev_mnth = (TextView) view.findViewById(R.id.tv_liq_plan_prev_mnth);
            tv_liq_plan_prev_mnth_value = (TextView) view.findViewById(R.id.tv_liq_plan_prev_mnth_value);
            et_liq_plan_prev_mnth_qty = view.findViewById(R.id.et_liq_plan_prev_mnth_qty);
            tv_liquidation_qty = (TextView) view.findViewById(R.id.tv_liquidation_qty);
            et_liquidation_qty = view.findViewById(R.id.et_liquidation_qty);
            et_opening_inventory_qty = (EditText) view.findViewById(R.id.et_opening_inventory_qty);
            tv_closing_inventory = (TextView) view.findViewById(R.id.tv_closing_inventory);
            tv_closing_inventory_qty = (TextView) view.findViewById(R.id.tv_closing_inventory_qty);
            tv_sales_plan_current_mnth = (TextView) view.findViewById(R.id.tv_sales_plan_current_mnth);
            et_sales_plan_current_mnth_qty = (EditText) view.findViewById(R.id.et_sales_plan_current_mnth_qty);
            tv_liq_plan_current_mnth = (TextView) view.findViewById(R.id.tv_liq_plan_current_mnth);
            et_liq_plan_current_mnth_qty = (EditText) view.findViewById(R.id.et_liq_plan_current_mnth_qty);
            lnr_container = (LinearLayout) view.findViewById(R.id.lnr_container);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // parent still lets the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_liquidation_monthly_aso_view, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Order matters: values are read and set first, focus rules next, watchers last, so text set
     * in this bind never reaches this bind's watchers, and watchers from an earlier bind skip it
     * because the fields are not focused.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // One DAO per bind; the watchers below capture it along with brandListData and
        // storedBrandDetails, so each later edit writes to this row's brand id.
        TblLiquidationMonthlyAsoBrandDataDao tblLiquidationAsoBrandDataDao = new TblLiquidationMonthlyAsoBrandDataDao();
        final LiquidationMonthlyAsoBrandList brandListData = liquidationAsoBrandLists.get(position);

        // Stored row for this brand; it supplies the plan and target figures and is the fallback
        // the plan watchers write back when a field is cleared.
        LiquidationMonthlyAsoBrandList storedBrandDetails = tblLiquidationAsoBrandDataDao.getDetails(brandListData.getBrandId());
        holder.tv_brand_name.setText(brandListData.getBrandName());
        holder.tv_annual_target_qty.setText(mContext.getResources().getString(R.string.annual_liq_target));
        // Labels for figures up to the previous month get that month-year, the liquidation-till
        // label gets the month before it, and the two current-month plan labels get the current
        // month, each after one space.
        holder.tv_ytm_liq_target.setText(mContext.getResources().getString(R.string.ytm_liq_target_till)
                + " " + Util.getOnlyPreviousMonthYear());
        holder.tv_liquidation_till_mnth.setText(mContext.getResources().getString(R.string.ytm_liquidationl_till)
                + " " + Util.getOnlyPrevToPrevMonthYear());
        holder.tv_ytm_sales_qty.setText(mContext.getResources().getString(R.string.ytm_sales_quantity_till)
                + " " + Util.getOnlyPreviousMonthYear());
        holder.tv_opening_inventory_qty.setText(mContext.getResources().getString(R.string.opening_inventory_of)
                + " " + Util.getOnlyPreviousMonthYear());
        holder.tv_sales_plan_prev_mnth.setText(mContext.getResources().getString(R.string.sales_plan_of)
                + " " + Util.getOnlyPreviousMonthYear());
        holder.tv_mtd_sales_qty.setText(mContext.getResources().getString(R.string.mtd_sales_of)
                + " " + Util.getOnlyPreviousMonthYear());
        holder.tv_liq_plan_prev_mnth.setText(mContext.getResources().getString(R.string.liq_plan_of)
                + " " + Util.getOnlyPreviousMonthYear());
        holder.tv_liquidation_qty.setText(mContext.getResources().getString(R.string.liquidation_quantity_of)
                + " " + Util.getOnlyPreviousMonthYear());
        holder.tv_closing_inventory.setText(mContext.getResources().getString(R.string.closing_inventory_of)
                + " " + Util.getOnlyPreviousMonthYear());
        holder.tv_sales_plan_current_mnth.setText(mContext.getResources().getString(R.string.sales_plan_for)
                + " " + Util.getOnlyCurrentMonthYear());
        holder.tv_liq_plan_current_mnth.setText(mContext.getResources().getString(R.string.liq_plan_for)
                + " " + Util.getOnlyCurrentMonthYear());
        // These four values come straight from the list item and never change with edits; the
        // quantities set further down come from the table, so a rebind shows what the watchers
        // saved.
        holder.tv_annual_target_qty_value.setText((String.valueOf(brandListData.getAsoTargetQty())));
        holder.tv_ytm_sales_qty_value.setText((String.valueOf(brandListData.getYtmSalesQty())));
        holder.tv_liquidation_till_mnth_value.setText((String.valueOf(brandListData.getLiqTillMonth())));
        holder.tv_mtd_sales_qty_value.setText((String.valueOf(brandListData.getMtdQty())));

        // -1000 serves as a marker value for the opening inventory checks
        if (brandListData.getIsOpenInvEditable() == -1000) {
            // The opening inventory is editable in this branch, and the stored table value decides
            // whether the field starts empty or prefilled.
            double openingInvQtyForTheBrand = tblLiquidationAsoBrandDataDao.getOpeningInvQtyForTheBrand(brandListData.getBrandId());

            // A stored value equal to the marker means no figure has been entered yet, so the
            // field is shown with no text and gets a DecimalDigitsInputFilter(6, 3).
            if (openingInvQtyForTheBrand == -1000) {
                holder.tv_opening_inventory_value.setVisibility(View.GONE);
                holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                holder.et_opening_inventory_qty.setFocusableInTouchMode(true);
                holder.et_opening_inventory_qty.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 3)});
            } else {

                holder.tv_opening_inventory_value.setVisibility(View.GONE);
                holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                holder.et_opening_inventory_qty.setFocusableInTouchMode(true);
                // A real stored figure is shown in the editable field, for example 12.5 appears as
                // "12.5" and can still be changed.
                holder.et_opening_inventory_qty.setText("" + openingInvQtyForTheBrand);
            }
        } else {
            // The opening inventory is not editable in this branch, so the stored figure goes into
            // the plain text view; the visibility of the views is not changed here.
            holder.tv_opening_inventory_value.setText(""
                    + tblLiquidationAsoBrandDataDao.getOpeningInvQtyForTheBrand(brandListData.getBrandId()));
        }
        // The three quantity fields that can be edited on every editable row share the same filter
        // setup, which replaces any filters the layout gave them.
        holder.et_liquidation_qty.setFilters
                (new InputFilter[]{new DecimalDigitsInputFilter(true, 6, 3)});
        holder.et_sales_plan_current_mnth_qty.setFilters
                (new InputFilter[]{new DecimalDigitsInputFilter(true, 6, 3)});
        holder.et_liq_plan_current_mnth_qty.setFilters
                (new InputFilter[]{new DecimalDigitsInputFilter(true, 6, 3)});
        holder.et_liquidation_qty.setText("" +
                tblLiquidationAsoBrandDataDao.getLiquidationQtyForTheBrand(liquidationAsoBrandLists.get(position).getBrandId()));

        // Concatenating a double gives text such as "0.0" for zero, which is what these fields
        // show before any edit.
        holder.et_sales_plan_current_mnth_qty.setText("" + storedBrandDetails.getSalesPlanCurrentMonthQty());
        holder.et_liq_plan_current_mnth_qty.setText("" + storedBrandDetails.getLiqPlanCurrentMonthQty());
        holder.tv_ytm_liq_target_qty.setText("" + storedBrandDetails.getYtmLiqTargetQty());
        holder.tv_sales_plan_prev_mnth_value.setText("" + storedBrandDetails.getSalesPlanPrevMonthQty());
        holder.tv_liq_plan_prev_mnth_value.setText("" + storedBrandDetails.getLiqPlanPrevMonthQty());
        holder.tv_closing_inventory_qty.setText(String.valueOf(tblLiquidationAsoBrandDataDao.getClosingInventoryQtyForTheBrand(brandListData.getBrandId())));

        // setFocusable(false) also turns off focus in touch mode, so none of these fields can gain
        // focus, and the isFocused checks in the watchers then keep the table unchanged.
        if (!isEditable) {
            holder.et_liquidation_qty.setClickable(false);
            holder.et_liquidation_qty.setFocusable(false);
            holder.et_liquidation_qty.setFocusableInTouchMode(false);

            holder.et_opening_inventory_qty.setClickable(false);
            holder.et_opening_inventory_qty.setFocusable(false);

            holder.et_liq_plan_current_mnth_qty.setClickable(false);
            holder.et_liq_plan_current_mnth_qty.setFocusable(false);

            holder.et_sales_plan_current_mnth_qty.setClickable(false);
            holder.et_sales_plan_current_mnth_qty.setFocusable(false);
        } else {
            // Editable rows let the three quantity fields take focus on touch; the opening
            // inventory field is made touch-focusable only in the marker branch above.
            holder.et_liquidation_qty.setFocusableInTouchMode(true);
            holder.et_liq_plan_current_mnth_qty.setFocusableInTouchMode(true);
            holder.et_sales_plan_current_mnth_qty.setFocusableInTouchMode(true);

            // The initial background uses the stored liquidation quantity and closing inventory.
            // After that, the watchers recompute it from the entered values.
            updateLayoutBg(tblLiquidationAsoBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId()),
                    tblLiquidationAsoBrandDataDao.getClosingInventoryQtyForTheBrand(brandListData.getBrandId()), holder,
                    tblLiquidationAsoBrandDataDao.getISLiqAddedStatus(brandListData.getBrandId()));
        }

        // Previous-month plan figures are always shown as text from the stored row.
        holder.tv_sales_plan_prev_mnth_value.setVisibility(View.VISIBLE);
        holder.tv_liq_plan_prev_mnth_value.setVisibility(View.VISIBLE);

        // Keeps this holder out of the recycle pool, so the watchers added below, which capture
        // this row's brand, are not carried over to another position.
        holder.setIsRecyclable(false);

        // EditText data change listener
        holder.et_liquidation_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only typing in the focused field is handled; text set during a bind, while the
                // field has no focus, neither writes to the table nor recolors the card.
                if (holder.et_liquidation_qty.isFocused()) {
                    double liquidatedQty = 0;
                    double updatedClosingInventory;
                    double liquidationQty = brandListData.getLiquidationQty();
                    double subsequentMonthOpeningInv = brandListData.getSubsequentMonthOpeningInventory();
                    // Read from the table on each keystroke, so a value just typed in the opening
                    // inventory field is used here.
                    double openingInventory = tblLiquidationAsoBrandDataDao.getOpeningInvQtyForTheBrand(brandListData.getBrandId());

                    // A blank, a lone minus or a lone point counts as zero liquidation, so partial
                    // input is never passed to parseDouble.
                    if (s.toString().isEmpty() || s.toString().equalsIgnoreCase("-")
                            || s.toString().equalsIgnoreCase(".")) {
                        holder.et_liquidation_qty.setHint("000");
                        updatedClosingInventory = Util.getClosingInventoryValueIniDecimal(openingInventory,
                                brandListData.getMtdQty(), 0);

                    } else {
                        // Typing "2.5" stores 2.5 as the liquidation quantity and passes the same
                        // number to the closing inventory calculation.
                        liquidatedQty = Double.parseDouble(s.toString());
                        updatedClosingInventory = Util.getClosingInventoryValueIniDecimal(openingInventory,
                                brandListData.getMtdQty(), Double.parseDouble(s.toString()));

                    }
                    holder.tv_closing_inventory_qty.setText(String.valueOf(updatedClosingInventory));
                    Log.e("ClosingInv: ", updatedClosingInventory + "");

                    // Both values are saved after each keystroke, so the table holds the closing
                    // inventory shown on screen next to the liquidation entered.
                    tblLiquidationAsoBrandDataDao.updateLiquidationQty(brandListData.getBrandId(), liquidatedQty);
                    tblLiquidationAsoBrandDataDao.updateClosingInvQty(brandListData.getBrandId(), updatedClosingInventory);

                    // update layout color
                    updateLayoutBg(liquidatedQty, updatedClosingInventory, holder,
                            tblLiquidationAsoBrandDataDao.getISLiqAddedStatus(brandListData.getBrandId()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        holder.et_opening_inventory_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (holder.et_opening_inventory_qty.isFocused()) {
                    double updatedClosingInventory;
                    // Taken from the table, so it reflects what the liquidation watcher last saved
                    // rather than the list item's value.
                    double liquidatedQty = tblLiquidationAsoBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId());
                    double subOpeningQty = brandListData.getSubsequentMonthOpeningInventory();
                    double openingQty = brandListData.getOpeningInventory();

                    double opening;

                    // Only a blank or a lone point maps to zero here; clearing the field stores
                    // opening 0 and computes closing inventory from 0, the MTD quantity and the
                    // saved liquidation.
                    if (s.toString().isEmpty() || s.toString().equalsIgnoreCase(".")) {
                        holder.et_opening_inventory_qty.setHint("000");
                        opening = 0;
                        updatedClosingInventory = Util.getClosingInventoryValueIniDecimal(opening,
                                brandListData.getMtdQty(), liquidatedQty);
                    } else {
                        opening = Double.parseDouble(s.toString());
                        updatedClosingInventory = Util.getClosingInventoryValueIniDecimal(opening,
                                brandListData.getMtdQty(), liquidatedQty);
                    }
                    holder.tv_closing_inventory_qty.setText(String.valueOf(updatedClosingInventory));
                    // Closing inventory is written first, then the opening figure it was derived
                    // from.
                    tblLiquidationAsoBrandDataDao.updateClosingInvQty(brandListData.getBrandId(), updatedClosingInventory);
                    tblLiquidationAsoBrandDataDao.updateOpeningInvQty(brandListData.getBrandId(), opening);

                    // update layout color
                    updateLayoutBg(liquidatedQty, updatedClosingInventory, holder,
                            tblLiquidationAsoBrandDataDao.getISLiqAddedStatus(brandListData.getBrandId()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        holder.et_sales_plan_current_mnth_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (holder.et_sales_plan_current_mnth_qty.isFocused()) {
                    // For the plan fields, an empty, "-" or "." entry does not store zero. It
                    // stores the value loaded at bind time, so clearing the field writes back the
                    // original plan figure.
                    double salesPlanQty = storedBrandDetails.getSalesPlanCurrentMonthQty();
                    if (s.toString().isEmpty() || s.toString().equalsIgnoreCase("-")
                            || s.toString().equalsIgnoreCase(".")) {
                        holder.et_sales_plan_current_mnth_qty.setHint("00.0");
                    } else {
                        salesPlanQty = Double.parseDouble(s.toString());
                    }
                    // Saved on every keystroke; a cleared field writes back the bound value as
                    // described above.
                    tblLiquidationAsoBrandDataDao.updateSalesPlanCurrentMonthQty(brandListData.getBrandId(), salesPlanQty);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.et_liq_plan_current_mnth_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the sales plan field: a blank, "-" or "." entry writes the plan
                // figure loaded at bind time rather than zero.
                if (holder.et_liq_plan_current_mnth_qty.isFocused()) {
                    double liquidationPlanQty = storedBrandDetails.getLiqPlanCurrentMonthQty();
                    if (s.toString().isEmpty() || s.toString().equalsIgnoreCase("-")
                            || s.toString().equalsIgnoreCase(".")) {
                        holder.et_liq_plan_current_mnth_qty.setHint("00.0");
                    } else {
                        liquidationPlanQty = Double.parseDouble(s.toString());
                    }
                    tblLiquidationAsoBrandDataDao.updateLiquidationPlanCurrentMonthQty(brandListData.getBrandId(), liquidationPlanQty);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.et_sales_plan_prev_mnth_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // These previous-month inputs receive no text during bind, since the stored
                // figures are shown in the text views; a blank or "." entry writes the bound value
                // back.
                if (holder.et_sales_plan_prev_mnth_qty.isFocused()) {
                    double salesPlanQty = storedBrandDetails.getSalesPlanPrevMonthQty();

                    if (s.toString().isEmpty() || s.toString().equalsIgnoreCase(".")) {
                        holder.et_sales_plan_prev_mnth_qty.setHint("00.0");
                    } else {
                        salesPlanQty = Double.parseDouble(s.toString());
                    }
                    tblLiquidationAsoBrandDataDao.updateSalesPlanPrevMonthQty(brandListData.getBrandId(), salesPlanQty);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.et_liq_plan_prev_mnth_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (holder.et_liq_plan_prev_mnth_qty.isFocused()) {
                    // Fallback is the previous-month liquidation plan loaded at bind time, written
                    // when the field holds a blank or ".".
                    double liquidationPlanQty = storedBrandDetails.getLiqPlanPrevMonthQty();
                    if (s.toString().isEmpty() || s.toString().equalsIgnoreCase(".")) {
                        holder.et_liq_plan_prev_mnth_qty.setHint("00.0");
                    } else {
                        liquidationPlanQty = Double.parseDouble(s.toString());
                    }
                    tblLiquidationAsoBrandDataDao.updateLiquidationPlanPrevMonthQty(brandListData.getBrandId(), liquidationPlanQty);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Picks the card background: red when the screen is rejected and this brand's
     * liquidation-added status is 0, otherwise red for negative closing inventory, green for
     * positive liquidation with closing at or above zero, and none otherwise. Example with
     * isRejected false: liquidation 4 and closing 0 give green, liquidation 0 and closing 10 clear
     * it, closing -2 is red whatever the liquidation.
     */
    public void updateLayoutBg(double liquidatedQty, double updatedClosingInventory, MyViewHolder holder,
                               int liqAddedStatus) {
        if (isRejected && liqAddedStatus == 0) {
            holder.lnr_container.setBackgroundResource(R.drawable.curve_box_red);
        } else {
            if (updatedClosingInventory < 0) {
                holder.lnr_container.setBackgroundResource(R.drawable.curve_box_red);
            } else {
                if (liquidatedQty > 0 && updatedClosingInventory >= 0) {
                    holder.lnr_container.setBackgroundResource(R.drawable.curve_box_green);
                } else {
                    // Resource id 0 removes the background drawable.
                    holder.lnr_container.setBackgroundResource(0);
                }
            }
        }
    }

    /**
     * Returns the list size, so an empty list yields 0 rows.
     */
    @Override
    public int getItemCount() {
        return liquidationAsoBrandLists.size() > 0 ?
                liquidationAsoBrandLists.size() : 0;
    }

    /**
     * Replaces the list with the caller's own reference and rebinds every row, which rereads the
     * stored values from the table.
     */
    public void refreshList(List<LiquidationMonthlyAsoBrandList> liquidationAsoBrandLists) {
        this.liquidationAsoBrandLists = liquidationAsoBrandLists;
        notifyDataSetChanged();
    }

    /**
     * Same effect as refreshList: stores the given list as is and rebinds all rows.
     */
    public void updateList(List<LiquidationMonthlyAsoBrandList> updatedList) {
        this.liquidationAsoBrandLists = updatedList;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller show up on the next bind.
     */
    public List<LiquidationMonthlyAsoBrandList> getList() {
        return liquidationAsoBrandLists;
    }

    // Shows a non-cancelable alert with an OK button
    private void showAlert(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // setCancelable(false) means a back press or a tap outside does not close the dialog; only
        // the OK button dismisses it.
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                });
        final AlertDialog alert = builder.create();
        if (!alert.isShowing()) {
            alert.show();
        }
    }
}
