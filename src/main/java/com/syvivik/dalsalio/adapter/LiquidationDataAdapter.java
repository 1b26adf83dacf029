/*
 * Shows one card per brand with monthly liquidation figures in a RecyclerView and keeps a local
 * table in step with what the user types. onBindViewHolder fills each card from a
 * LiquidationBrandList item and from values read through TblLiquidationBrandDataDao. It then
 * attaches text watchers that write the opening inventory, liquidation quantity and plan quantity
 * back to that table and recompute the next-month opening inventory through Util. The add button
 * stores the final values and passes the row position to the ClickEvents callback, or shows an
 * alert when no quantity is entered. The caller's list is held by reference and swapped through
 * refreshList or updateList.
 */
package com.syvivik.dalsalio.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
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
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.dalsalio.Util;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationBrandList;

import java.util.List;

public class LiquidationDataAdapter extends RecyclerView.Adapter<LiquidationDataAdapter.MyViewHolder> {

    private static final String TAG = "LiquidationAdapter";
    /**
     * Held by reference, not copied, so the caller and getList see the same list object that
     * binding reads by position.
     */
    private List<LiquidationBrandList> liquidationBrandLists;
    private Context mContext;
    private ClickEvents clickEventsCallback;
    /**
     * Fixed at construction; it decides once for all rows whether the inputs accept focus and
     * which backgrounds are applied.
     */
    private boolean isEditable;

    /**
     * The callback is invoked only from the add button, after that row's values have been written
     * to the table.
     */
    public LiquidationDataAdapter(Context mContext, ClickEvents clickEventsCallback,
                                  List<LiquidationBrandList> liquidationBrandLists, boolean isEditable) {
        this.liquidationBrandLists = liquidationBrandLists;
        this.clickEventsCallback = clickEventsCallback;
        this.mContext = mContext;
        this.isEditable = isEditable;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_liquidation_view, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Fills labels and numbers for one brand, sets input and colour state from isEditable and the
     * item's flags, then attaches three watchers and a click listener. These capture
     * brandListData, holder and a DAO created for this bind, so every later edit writes straight
     * to the table row for this brand id.
     */
    @Override
    public void onBindViewHolder(LiquidationDataAdapter.MyViewHolder holder, int position) {
        TblLiquidationBrandDataDao tblLiquidationBrandDataDao = new TblLiquidationBrandDataDao();
        LiquidationBrandList brandListData = liquidationBrandLists.get(position);
        holder.tv_brand_name.setText((brandListData.getBrandName()));

        // The year-to-month sales label uses the previous month, while the year-to-month
        // liquidation label at the next line uses the month before that.
        holder.tv_ytm_sales_qty.setText(String.format("%s %s", mContext.getResources().getString(R.string.ytm_sales_quantity_till), Util.getOnlyPreviousMonthYear()));
        holder.tv_ytm_liquidation.setText(String.format("%s %s", mContext.getResources().getString(R.string.ytm_liquidationl_till), Util.getOnlyPrevToPrevMonthYear()));

        holder.tv_opening_inventory.setText(String.format("%s %s", mContext.getResources().getString(R.string.opening_inventory_of), Util.getOnlyPreviousMonthYear()));
        holder.tv_sales_qty.setText(String.format("%s %s", mContext.getResources().getString(R.string.sales_quantity_of), Util.getOnlyPreviousMonthYear()));
        holder.tv_liquidation_plan.setText(String.format("%s %s", mContext.getResources().getString(R.string.liq_plan_of), Util.getOnlyPreviousMonthYear()));
        holder.tv_liquidation_qty.setText(String.format("%s %s", mContext.getResources().getString(R.string.liquidation_quantity_of), Util.getOnlyPreviousMonthYear()));
        // The closing inventory label is shown in the next-month opening inventory slot, with the
        // previous month's name.
        holder.tv_opening_inventory_next_month.setText(String.format("%s %s", mContext.getResources().getString(R.string.closing_inventory_of), Util.getOnlyPreviousMonthYear()));
        // Only the plan-for label uses the current month, which matches the plan quantity edited
        // in et_liquidation_plan_for.
        holder.tv_liquidation_plan_for.setText(String.format("%s %s", mContext.getResources().getString(R.string.liquidation_plan_for), Util.getOnlyCurrentMonthYear()));


        // -1000 marks an opening inventory the user may still enter
        if (brandListData.getIsOpenInvEditable() == -1000) {

            // The stored opening quantity is read back from the table here. If it is still -1000
            // the edit field stays empty; otherwise the stored number is prefilled so the user can
            // correct it.
            if (String.valueOf(tblLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId())).equalsIgnoreCase("-1000")) {

                holder.tv_opening_inventory_qty.setVisibility(View.GONE);
                holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                holder.et_opening_inventory_qty.setFocusableInTouchMode(true);

            } else {

                holder.tv_opening_inventory_qty.setVisibility(View.GONE);
                holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                holder.et_opening_inventory_qty.setFocusableInTouchMode(true);
                holder.et_opening_inventory_qty.setText(String.valueOf(tblLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId())));

            }
        } else {
            // When the item is not marked for entry, the stored opening inventory is shown as
            // read-only text.
            holder.tv_opening_inventory_qty.setText("" + tblLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId()));
        }
        holder.tv_sales_qty_value.setText("" + brandListData.getSalesQty());
        holder.tv_ytm_sales_qty_value.setText("" + brandListData.getYtmSalesQty());
        holder.tv_ytm_liquidation_qty.setText("" + brandListData.getYtmLiquidationTillQty());

        holder.tv_liquidation_plan_qty.setText("" + brandListData.getLiquidationPlanQty());
        // Read once here and reused both for the next-month calculation and for the text placed in
        // et_liquidation_qty below.
        int liquidationQty = tblLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId());
        holder.tv_opening_inventory_next_month_qty.setText("" +
                Util.getOpeningInventoryValueForNextMonthInitially(
                        tblLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId()),
                        brandListData.getSalesQty(), liquidationQty
                ));
        // Runs on every bind with the liquidation quantity stored in the table (the typed one, as
        // the field below shows), so the stored next-month opening inventory matches the display.
        tblLiquidationBrandDataDao.updateNextMonthOpeningInvQty(
                brandListData.getBrandId(),
                Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));
        // The watchers are added after these setText calls, so filling the fields during bind does
        // not trigger them or write to the table.
        holder.et_liquidation_qty.setText("" + liquidationQty);

        holder.et_liquidation_plan_for.setText(String.valueOf(tblLiquidationBrandDataDao
                .getLiquidationPlanQty(liquidationBrandLists.get(position).getBrandId())));
        // In read-only mode the inputs lose focus and clicks; the add button still gets its click
        // listener further down.
        if (!isEditable) {
            holder.tv_add_crop.setBackgroundColor(Color.parseColor("#009C8A"));

            holder.et_liquidation_qty.setClickable(false);
            holder.et_liquidation_qty.setFocusable(false);
            holder.et_liquidation_qty.setFocusableInTouchMode(false);
            holder.et_opening_inventory_qty.setClickable(false);
            holder.et_opening_inventory_qty.setFocusable(false);

            holder.et_liquidation_plan_for.setFocusable(false);

        } else {

            holder.et_liquidation_qty.setFocusableInTouchMode(true);
            // Border choice in editable mode: with no crop added, white only when liquidation is
            // not yet added and the next-month inventory is zero or more, else red. For example,
            // isCropAdded 0 and isLiqAdded 1 gives red. With a crop added, red only when that
            // inventory is negative, else grey.
            if (brandListData.getIsCropAdded() == 0) {

                if (brandListData.getIsLiqAdded() != 1
                        && brandListData.getSubsequentMonthOpeningInventory() >= 0) {
                    holder.lnr_container.setBackgroundResource(R.drawable.curve_box_white);
                } else {
                    holder.lnr_container.setBackgroundResource(R.drawable.curve_box_red);
                }

            } else {
                if (brandListData.getSubsequentMonthOpeningInventory() < 0) {
                    holder.lnr_container.setBackgroundResource(R.drawable.curve_box_red);
                } else {
                    holder.lnr_container.setBackgroundResource(R.drawable.curve_box_grey);
                }
            }


            if (brandListData.getIsCropAdded() == 1) {
                holder.tv_add_crop.setBackgroundColor(Color.parseColor("#009C8A"));
            } else {
                holder.tv_add_crop.setBackgroundColor(Color.parseColor("#2B91E1"));
            }
        }


        // Every bind attaches new watchers and a click listener bound to this brand, so the holder
        // is kept out of reuse and those listeners never act on another brand's row.
        holder.setIsRecyclable(false);

        holder.et_liquidation_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus check limits table writes to edits made while this field has focus;
                // text changes made without focus update nothing.
                if (holder.et_liquidation_qty.isFocused()) {
                    if (!s.toString().isEmpty() && !(s.toString().equalsIgnoreCase("-"))) {
                        // The typed quantity is written first, so the opening inventory watcher,
                        // which reads the liquidation quantity back from the table, uses this
                        // value on its next change.
                        tblLiquidationBrandDataDao.updateLiquidationQty(
                                brandListData.getBrandId(),
                                Integer.parseInt(holder.et_liquidation_qty.getText().toString())
                        );

                        holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonthInitially(
                                tblLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId()),
                                brandListData.getSalesQty(),
                                Integer.parseInt(s.toString()))
                        );

                        tblLiquidationBrandDataDao.updateNextMonthOpeningInvQty(
                                brandListData.getBrandId(),
                                Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));

                        // Any typed change clears the added flag to 0; only the add button sets it
                        // back to 1.
                        tblLiquidationBrandDataDao.updateIsLiqAddedStatus(brandListData.getBrandId(), 0);
                    } else {

                        // An empty field or a lone "-" counts as 0: it shows the "000" hint,
                        // recomputes with 0 and stores 0 as the liquidation quantity.
                        holder.et_liquidation_qty.setHint("000");

                        holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonthInitially(
                                tblLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId()),
                                brandListData.getSalesQty(),
                                0)
                        );
                        tblLiquidationBrandDataDao.updateNextMonthOpeningInvQty(
                                brandListData.getBrandId(),
                                Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));

                        tblLiquidationBrandDataDao.updateLiquidationQty(
                                brandListData.getBrandId(), 0);
                    }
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

                // This watcher has no focus check, so any change after bind writes to the table.
                // Empty text stores 0 as the opening inventory.
                if (s.toString().isEmpty()) {
                    holder.et_opening_inventory_qty.setHint("000");

                    // The shown value comes from getOpeningInventoryValueForNextMonth. The stored
                    // value is then written twice, the second time recomputed with
                    // getOpeningInventoryValueForNextMonthInitially from the same inputs.
                    holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonth(
                            0,
                            brandListData.getSalesQty(),
                            tblLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId()))
                    );
                    tblLiquidationBrandDataDao.updatePrevOpeningInvQty(brandListData.getBrandId(), 0);

                    tblLiquidationBrandDataDao.updateNextMonthOpeningInvQty(
                            brandListData.getBrandId(),
                            Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString())
                    );
                    tblLiquidationBrandDataDao.updateNextMonthOpeningInvQty(
                            brandListData.getBrandId(),
                            Integer.parseInt(Util.getOpeningInventoryValueForNextMonthInitially(
                                    0,
                                    brandListData.getSalesQty(),
                                    tblLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId()))
                            )
                    );
                } else {
                    // The typed opening quantity is combined with the sales quantity and the
                    // liquidation quantity currently in the table, which the liquidation watcher
                    // keeps up to date.
                    holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonth(
                            Integer.parseInt(holder.et_opening_inventory_qty.getText().toString()),
                            brandListData.getSalesQty(),
                            tblLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId()))
                    );
                    tblLiquidationBrandDataDao.updatePrevOpeningInvQty(
                            brandListData.getBrandId(),
                            Integer.parseInt(holder.et_opening_inventory_qty.getText().toString()));

                    tblLiquidationBrandDataDao.updateNextMonthOpeningInvQty(
                            brandListData.getBrandId(),
                            Integer.parseInt(Util.getOpeningInventoryValueForNextMonthInitially(
                                    Integer.parseInt(holder.et_opening_inventory_qty.getText().toString()),
                                    brandListData.getSalesQty(),
                                    tblLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId()))
                            )
                    );
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.et_liquidation_plan_for.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "", "." and "-" cannot be parsed as numbers, so they are stored as a plan
                // quantity of 0. A decimal quantity is stored as its whole part.
                if (!s.toString().isEmpty() && !s.toString().equalsIgnoreCase(".")
                        && !s.toString().equalsIgnoreCase("-")) {
                    // The cast to int truncates toward zero: "12.5" is stored as 12 and "-3.7" as
                    // -3.
                    tblLiquidationBrandDataDao
                            .updateLiquidationPlanQty(brandListData.getBrandId(),
                                    (int) Double.parseDouble(holder.et_liquidation_plan_for.getText().toString()));
                } else {
                    Log.d("Tag14", "pattern match");
                    holder.et_liquidation_plan_for.setHint("000");
                    tblLiquidationBrandDataDao
                            .updateLiquidationPlanQty(brandListData.getBrandId(), 0);
                }

                // Compares the plan quantity loaded in the list item with the one now read from
                // the table for the current month. If they are equal the current-month flag is 0,
                // otherwise 1. For example, loaded 50 and typed 60 gives 1, and typing 50 again
                // gives 0.
                if (brandListData.getLiquidationPlanForMnthQty() == tblLiquidationBrandDataDao.getLiquidationPlanQtyForCurrentMonth(brandListData.getBrandId())) {
                    tblLiquidationBrandDataDao.updateIsLiquidationForCurrentMonthAdded(brandListData.getBrandId(), 0);
                } else {
                    tblLiquidationBrandDataDao.updateIsLiquidationForCurrentMonthAdded(brandListData.getBrandId(), 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The position captured is the one passed to this bind. The holder is not reused, so it
        // stays tied to this brand's row.
        holder.tv_add_crop.setOnClickListener(v -> {
            // The button accepts only non-empty text other than exactly "0" or "-". It then stores
            // the flag, the quantity and the next-month inventory before handing off to the callback.
            if (!holder.et_liquidation_qty.getText().toString().isEmpty()
                    && !holder.et_liquidation_qty.getText().toString().equalsIgnoreCase("0")
                    && !holder.et_liquidation_qty.getText().toString().equalsIgnoreCase("-")) {
                // The flag, quantity and next-month value are written before the callback, so the
                // callback sees them in the table. Only exact "0" is refused: "00" passes the
                // check and is stored as 0, and "-5" is stored as -5.
                tblLiquidationBrandDataDao.updateIsLiqAddedStatus(brandListData.getBrandId(), 1);
                tblLiquidationBrandDataDao.updateLiquidationQty(
                        brandListData.getBrandId(),
                        Integer.parseInt(holder.et_liquidation_qty.getText().toString()));
                tblLiquidationBrandDataDao.updateNextMonthOpeningInvQty(
                        brandListData.getBrandId(),
                        Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));
                clickEventsCallback.itemClick(position);

            } else {
                // An empty, "0" or "-" liquidation quantity blocks the action and shows a message
                // instead.
                showAlert(mContext, mContext.getString(R.string.add_liqqty_for_brand));
            }
        });

    }

    /**
     * Returns the list size, so an empty list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        return liquidationBrandLists.size() > 0 ? liquidationBrandLists.size() : 0;
    }

    /**
     * Looks up every child view once per inflated row. Bind then sets text, visibility and
     * listeners on these fields without searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The plain TextViews hold labels or read-only numbers; tv_add_crop is the add button
         * whose colour and click listener bind sets.
         */
        TextView tv_brand_name, tv_opening_inventory, tv_opening_inventory_qty, tv_sales_qty,
                tv_sales_qty_value, tv_liquidation_qty, tv_opening_inventory_next_month,
                tv_opening_inventory_next_month_qty, tv_add_crop, tv_ytm_sales_qty_value,
                tv_ytm_liquidation, tv_ytm_liquidation_qty, tv_liquidation_plan,
                tv_liquidation_plan_qty, tv_liquidation_plan_for, tv_ytm_sales_qty;
        LinearLayout lnr_container;
        /**
         * These three inputs are the only fields whose watchers write to the table.
         */
        EditText et_liquidation_qty, et_opening_inventory_qty, et_liquidation_plan_for;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
            tv_opening_inventory = (TextView) itemView.findViewById(R.id.tv_opening_inventory);
            tv_opening_inventory_qty = (TextView) itemView.findViewById(R.id.tv_opening_inventory_qty);
            tv_sales_qty = (TextView) itemView.findViewById(R.id.tv_sales_qty);
            tv_sales_qty_value = (TextView) itemView.findViewById(R.id.tv_sales_qty_value);
            tv_liquidation_qty = (TextView) itemView.findViewById(R.id.tv_liquidation_qty);
            et_liquidation_qty = (EditText) itemView.findViewById(R.id.et_liquidation_qty);
            tv_opening_inventory_next_month = (TextView) itemView.findViewById(R.id.tv_opening_inventory_next_month);
            tv_opening_inventory_next_month_qty = (TextView) itemView.findViewById(R.id.tv_opening_inventory_next_month_qty);
            tv_add_crop = (TextView) itemView.findViewById(R.id.tv_add_crop);
            lnr_container = (LinearLayout) itemView.findViewById(R.id.lnr_container);
            et_opening_inventory_qty = (EditText) itemView.findViewById(R.id.et_opening_inventory_qty);

            tv_ytm_sales_qty_value = (TextView) itemView.findViewById(R.id.tv_ytm_sales_qty_value);
            tv_ytm_liquidation = (TextView) itemView.findViewById(R.id.tv_ytm_liquidation);
            tv_ytm_liquidation_qty = (TextView) itemView.findViewById(R.id.tv_ytm_liquidation_qty);
            tv_liquidation_plan = (TextView) itemView.findViewById(R.id.tv_liquidation_plan);
            tv_liquidation_plan_qty = (TextView) itemView.findViewById(R.id.tv_liquidation_plan_qty);
            tv_liquidation_plan_for = (TextView) itemView.findViewById(R.id.tv_liquidation_plan_for);
            et_liquidation_plan_for = (EditText) itemView.findViewById(R.id.et_liquidation_plan_for);

            tv_ytm_sales_qty = (TextView) itemView.findViewById(R.id.tv_ytm_sales_qty);


        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside or pressing back, so the user must press
     * OK to dismiss it.
     */
    private void showAlert(Context mContext, String message) {
        AlertDialog.Builder builder = new
                AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        if (!alert.isShowing()) {
            alert.show();
        }
    }


    /**
     * Implemented by the host to act on a row after its liquidation values are stored; it receives
     * the bind-time position.
     */
    public interface ClickEvents {
        void itemClick(int position);
    }

    /**
     * Replaces the list reference and rebinds every row, which attaches new listeners to the fresh
     * holders. updateList below does the same.
     */
    public void refreshList(List<LiquidationBrandList> liquidationBrandLists) {
        this.liquidationBrandLists = liquidationBrandLists;
        notifyDataSetChanged();
    }

    public void updateList(List<LiquidationBrandList> liquidationBrandLists) {
        this.liquidationBrandLists = liquidationBrandLists;
        notifyDataSetChanged();
    }

    /**
     * Returns the same object the adapter binds from, so the caller's edits to it appear only
     * after a refresh call or notify.
     */
    public List<LiquidationBrandList> getList() {
        return liquidationBrandLists;
    }


}
