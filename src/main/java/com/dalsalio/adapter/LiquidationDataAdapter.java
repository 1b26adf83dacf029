/*
 * Binds one card per LiquidationBrandList item, showing the previous month's opening inventory,
 * sales and liquidation quantities, YTM sales, and a computed opening inventory for the current
 * month. Each bind creates a TblLiquidationBrandDataDao, and all reads and writes go through it
 * keyed by the item's brand id. Two TextWatchers keep the computed next-month figure and the
 * stored quantities in step as the user types a liquidation or opening-inventory value. The
 * add-crop button validates the liquidation quantity, stores it and reports the row position
 * through ClickEvents.itemClick. With isEditable false, both inputs stop taking focus.
 */
package com.dalsalio.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationBrandList;
import com.dalsalio.R;
import com.dalsalio.Util;

import java.util.List;

public class LiquidationDataAdapter extends RecyclerView.Adapter<LiquidationDataAdapter.MyViewHolder> {

    private List<LiquidationBrandList> liquidationBrandLists;
    private static final String TAG = "LiquidationAdapter";
    private Context mContext;
    private ClickEvents clickEventsCallback;
    /**
     * The constructor overwrites this default; false makes both quantity inputs read-only and
     * skips the row status colouring.
     */
    private boolean isEditable = true;

    public interface ClickEvents{
        /**
         * Called with the bound row position, but only after the add-crop button passes validation
         * and the liquidation values have been stored.
         */
        void itemClick(int postion);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_brand_name,tv_opening_inventory,tv_opening_inventory_next_month_qty
                ,tv_sales_qty,tv_sales_qty_value,tv_add_crop,tv_liquidation_qty,tv_opening_inventory_qty, tv_ytm_sales_qty_value
                ,tv_opening_inventory_next_month;
        EditText et_liquidation_qty, et_opening_inventory_qty;
        /**
         * Receives the row status background colour chosen in onBindViewHolder.
         */
        LinearLayout lnr_container;

        public MyViewHolder(View view) {
            super(view);
            tv_brand_name = (TextView) view.findViewById(R.id.tv_brand_name);
            tv_opening_inventory = (TextView) view.findViewById(R.id.tv_opening_inventory);
            tv_opening_inventory_qty = (TextView) view.findViewById(R.id.tv_opening_inventory_qty);
            tv_sales_qty = (TextView) view.findViewById(R.id.tv_sales_qty);
            tv_sales_qty_value = (TextView) view.findViewById(R.id.tv_sales_qty_value);
            tv_liquidation_qty = (TextView) view.findViewById(R.id.tv_liquidation_qty);
            et_liquidation_qty = (EditText) view.findViewById(R.id.et_liquidation_qty);
            tv_opening_inventory_next_month = (TextView) view.findViewById(R.id.tv_opening_inventory_next_month);
            tv_opening_inventory_next_month_qty = (TextView) view.findViewById(R.id.tv_opening_inventory_next_month_qty);
            tv_add_crop = (TextView) view.findViewById(R.id.tv_add_crop);
            lnr_container = (LinearLayout) view.findViewById(R.id.lnr_container);
            et_opening_inventory_qty = (EditText) view.findViewById(R.id.et_opening_inventory_qty);
            tv_ytm_sales_qty_value = (TextView) view.findViewById(R.id.tv_ytm_sales_qty_value);

        }
    }

    public LiquidationDataAdapter(Context context,ClickEvents clickEventsCallback,List<LiquidationBrandList> liquidationBrandList,boolean isEditable) {
        this.liquidationBrandLists = liquidationBrandList;
        this.clickEventsCallback = clickEventsCallback;
        this.mContext = context;
        this.isEditable = isEditable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_liquidation_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A new DAO per bind. The listeners below capture it together with this row's item, so
        // each of their reads and writes targets this brand id.
        final TblLiquidationBrandDataDao tblLiquidationBrandData = new TblLiquidationBrandDataDao();
        final LiquidationBrandList liquidationBrandDataObj = liquidationBrandLists.get(position);

        // The labels pair the previous month from Util.getPrevMonth with opening inventory, sales
        // and liquidation, and the current month with the next opening inventory.
        holder.tv_brand_name.setText(mContext.getResources().getString(R.string.brand_name) + " " + liquidationBrandDataObj.getBrandName());
        holder.tv_opening_inventory.setText(mContext.getResources().getString(R.string.opening_inventory_for) + " " + Util.getPrevMonth());
        holder.tv_sales_qty.setText(mContext.getResources().getString(R.string.sales_quantity_for) + " " + Util.getPrevMonth());
        holder.tv_liquidation_qty.setText(mContext.getResources().getString(R.string.liquidation_quantity_for) + " " + Util.getPrevMonth());
        holder.tv_opening_inventory_next_month.setText(mContext.getResources().getString(R.string.opening_inventory_for) + " " +Util.getCurrentMonth());



        // -1000 flags an opening inventory that the user enters by hand
        if (liquidationBrandDataObj.getIsOpenInvEditable() == -1000){

            // A stored opening quantity that reads "-1000" leaves the editable field empty so its
            // hint shows. Any other stored value is prefilled into the field.
            if (String.valueOf(tblLiquidationBrandData.getPrevOpeningInvQtyForTheBrand(liquidationBrandDataObj.getBrandId())).equalsIgnoreCase("-1000")) {
                holder.tv_opening_inventory_qty.setVisibility(View.GONE);
                holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                holder.et_opening_inventory_qty.setFocusableInTouchMode(true);
            }else {
                holder.tv_opening_inventory_qty.setVisibility(View.GONE);
                holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                holder.et_opening_inventory_qty.setFocusableInTouchMode(true);
                holder.et_opening_inventory_qty.setText(""+tblLiquidationBrandData.getPrevOpeningInvQtyForTheBrand(liquidationBrandDataObj.getBrandId()));
            }

        }else {
            // Otherwise the opening inventory is read-only text taken from the stored previous
            // opening quantity.
            holder.tv_opening_inventory_qty.setText(""+tblLiquidationBrandData.getPrevOpeningInvQtyForTheBrand(liquidationBrandDataObj.getBrandId()));
        }


        holder.tv_sales_qty_value.setText(""+liquidationBrandDataObj.getSalesQty());
        holder.tv_ytm_sales_qty_value.setText(""+liquidationBrandDataObj.getYtmSalesQty());
        // The next-month opening figure is computed from the stored opening quantity, the item's
        // sales quantity and the stored liquidation quantity. The next line parses the displayed
        // text back and stores it, so every bind writes the figure it shows.
        holder.tv_opening_inventory_next_month_qty.setText(""+Util.getOpeningInventoryValueForNextMonthInitially(tblLiquidationBrandData.getPrevOpeningInvQtyForTheBrand(liquidationBrandDataObj.getBrandId()),liquidationBrandDataObj.getSalesQty(),tblLiquidationBrandData.getLiquidationQtyForTheBrand(liquidationBrandDataObj.getBrandId())));
        tblLiquidationBrandData.updateNextMonthOpeningInvQty(liquidationBrandDataObj.getBrandId(),Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));
        // Prefills the liquidation field from the stored quantity for the same brand id.
        holder.et_liquidation_qty.setText(""+tblLiquidationBrandData.getLiquidationQtyForTheBrand(liquidationBrandLists.get(position).getBrandId()));


        // In read-only mode the add-crop button gets the #009C8A background, and the inputs no
        // longer take clicks or focus.
        if (!isEditable){
            holder.tv_add_crop.setBackgroundColor(Color.parseColor("#009C8A"));
            holder.et_liquidation_qty.setClickable(false);
            holder.et_liquidation_qty.setFocusable(false);
            holder.et_liquidation_qty.setFocusableInTouchMode(false);
            holder.et_opening_inventory_qty.setClickable(false);
            holder.et_opening_inventory_qty.setFocusable(false);
        }else {
            holder.et_liquidation_qty.setFocusableInTouchMode(true);
            // With IsCropAdded 0, #FA7D7D marks IsLiqAdded 1 or a negative subsequent-month
            // opening inventory, and the row is white otherwise. Any other IsCropAdded value uses
            // #FA7D7D only for a negative value, and light grey otherwise. For example,
            // IsCropAdded 0 with IsLiqAdded 1 and a subsequent value of 5 gives #FA7D7D, while
            // IsCropAdded 1 with a subsequent value of 0 gives LTGRAY.
            if (liquidationBrandDataObj.getIsCropAdded() == 0){
                if (liquidationBrandDataObj.getIsLiqAdded() == 1 || liquidationBrandDataObj.getSubsequentMonthOpeningInventory() < 0){
                    holder.lnr_container.setBackgroundColor(Color.parseColor("#FA7D7D"));
                }else {
                    holder.lnr_container.setBackgroundColor(Color.WHITE);
                }
            }else {
                if (liquidationBrandDataObj.getSubsequentMonthOpeningInventory() < 0){
                    holder.lnr_container.setBackgroundColor(Color.parseColor("#FA7D7D"));
                }else {
                    holder.lnr_container.setBackgroundColor(Color.LTGRAY);
                }

            }

            // Only an IsCropAdded of exactly 1 gives #009C8A; every other value gives #2B91E1.
            if(liquidationBrandDataObj.getIsCropAdded() == 1){
                holder.tv_add_crop.setBackgroundColor(Color.parseColor("#009C8A"));
            }else {
                holder.tv_add_crop.setBackgroundColor(Color.parseColor("#2B91E1"));
            }
        }

        // Keeps RecyclerView from handing this holder to another position, since the watchers
        // attached below are tied to this row's brand and DAO.
        holder.setIsRecyclable(false);

        // Attached after the prefills above, so the setText calls made during this bind do not
        // reach it.
        holder.et_liquidation_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        // Only text changes made while the field has focus are written back; a
                        // setText on an unfocused field leaves storage untouched.
                        if (holder.et_liquidation_qty.isFocused()){
                            if (!charSequence.toString().isEmpty()){
                                if (!charSequence.toString().equalsIgnoreCase("-")){
                                    // A typed number is stored as the liquidation quantity, and
                                    // the next-month figure is recomputed with it. That figure is
                                    // stored by parsing the TextView just set, so storage matches
                                    // the display, and IsLiqAdded is reset to 0. For example,
                                    // typing 25 stores 25 and recomputes the figure with
                                    // liquidation 25.
                                    tblLiquidationBrandData.updateLiquidationQty(liquidationBrandDataObj.getBrandId(),Integer.parseInt(holder.et_liquidation_qty.getText().toString()));
                                    holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonthInitially(tblLiquidationBrandData.getPrevOpeningInvQtyForTheBrand(liquidationBrandDataObj.getBrandId()),liquidationBrandDataObj.getSalesQty(),Integer.parseInt(charSequence.toString())));
                                    tblLiquidationBrandData.updateNextMonthOpeningInvQty(liquidationBrandDataObj.getBrandId(),Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));
                                    tblLiquidationBrandData.updateIsLiqAddedStatus(liquidationBrandDataObj.getBrandId(),0);
                                }else {
                                    // A lone "-" cannot be parsed, so both the display and the
                                    // stored liquidation quantity treat it as 0.
                                    holder.et_liquidation_qty.setHint("000");
                                    holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonthInitially(tblLiquidationBrandData.getPrevOpeningInvQtyForTheBrand(liquidationBrandDataObj.getBrandId()),liquidationBrandDataObj.getSalesQty(),0));
                                    tblLiquidationBrandData.updateNextMonthOpeningInvQty(liquidationBrandDataObj.getBrandId(),Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));
                                    tblLiquidationBrandData.updateLiquidationQty(liquidationBrandDataObj.getBrandId(),0);
                                }
                            }else {
                                // A cleared field is handled like 0, and the "000" hint shows.
                                holder.et_liquidation_qty.setHint("000");
                                holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonthInitially(tblLiquidationBrandData.getPrevOpeningInvQtyForTheBrand(liquidationBrandDataObj.getBrandId()),liquidationBrandDataObj.getSalesQty(),0));
                                tblLiquidationBrandData.updateNextMonthOpeningInvQty(liquidationBrandDataObj.getBrandId(),Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));
                                tblLiquidationBrandData.updateLiquidationQty(liquidationBrandDataObj.getBrandId(),0);
                            }
                        }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // This watcher has no focus check, so any change to the text after it is attached, typed
        // or set in code, recomputes and stores values.
        holder.et_opening_inventory_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        if (charSequence.toString().isEmpty()){
                            holder.et_opening_inventory_qty.setHint("000");
                            // An empty opening field counts as 0: the display is recomputed with
                            // opening 0, and the stored previous opening quantity is set to 0.
                            holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonth(0,liquidationBrandDataObj.getSalesQty(),tblLiquidationBrandData.getLiquidationQtyForTheBrand(liquidationBrandDataObj.getBrandId())));
                            tblLiquidationBrandData.updatePrevOpeningInvQty(liquidationBrandDataObj.getBrandId(),0);
                            // The next line overwrites this value. The stored next-month figure
                            // then uses opening 0 and the month's sales, like the displayed figure.
                            tblLiquidationBrandData.updateNextMonthOpeningInvQty(liquidationBrandDataObj.getBrandId(), Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));
                            tblLiquidationBrandData.updateNextMonthOpeningInvQty(liquidationBrandDataObj.getBrandId(),Integer.parseInt(Util.getOpeningInventoryValueForNextMonthInitially(0,liquidationBrandDataObj.getSalesQty(),tblLiquidationBrandData.getLiquidationQtyForTheBrand(liquidationBrandDataObj.getBrandId()))));

                        }else {
                            // The display uses getOpeningInventoryValueForNextMonth with the typed
                            // opening quantity. The next line stores that typed value as the
                            // brand's previous opening quantity.
                            holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonth(Integer.parseInt(holder.et_opening_inventory_qty.getText().toString()),liquidationBrandDataObj.getSalesQty(),tblLiquidationBrandData.getLiquidationQtyForTheBrand(liquidationBrandDataObj.getBrandId())));
                            tblLiquidationBrandData.updatePrevOpeningInvQty(liquidationBrandDataObj.getBrandId(),Integer.parseInt(holder.et_opening_inventory_qty.getText().toString()));
                            // Overwrites the value just shown. Both the stored and the displayed
                            // figure use the month's sales quantity.
                            tblLiquidationBrandData.updateNextMonthOpeningInvQty(liquidationBrandDataObj.getBrandId(),Integer.parseInt(Util.getOpeningInventoryValueForNextMonthInitially(Integer.parseInt(holder.et_opening_inventory_qty.getText().toString()),liquidationBrandDataObj.getSalesQty(),tblLiquidationBrandData.getLiquidationQtyForTheBrand(liquidationBrandDataObj.getBrandId()))));

                        }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Validation reads the liquidation field. On success, IsLiqAdded is set to 1, the parsed
        // quantity and the displayed next-month figure are stored, and itemClick then receives the
        // bound position.
        holder.tv_add_crop.setOnClickListener(view -> {

            // An empty field, the exact text "0" or a lone "-" shows the alert instead.
            if (!holder.et_liquidation_qty.getText().toString().isEmpty() && (!holder.et_liquidation_qty.getText().toString().equalsIgnoreCase("0")) && (!holder.et_liquidation_qty.getText().toString().equalsIgnoreCase("-"))){
                // Only exact text matches are rejected, so text such as "00" passes the check and
                // is parsed as 0.
                tblLiquidationBrandData.updateIsLiqAddedStatus(liquidationBrandDataObj.getBrandId(),1);
                tblLiquidationBrandData.updateLiquidationQty(liquidationBrandDataObj.getBrandId(),Integer.parseInt(holder.et_liquidation_qty.getText().toString()));
                tblLiquidationBrandData.updateNextMonthOpeningInvQty(liquidationBrandDataObj.getBrandId(),Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));
                clickEventsCallback.itemClick(position);
            }else {
                showAlert(mContext,mContext.getString(R.string.add_liqqty_for_brand));
            }

        });

    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list gives 0 rows.
        return liquidationBrandLists.size() > 0 ? liquidationBrandLists.size() : 0;
    }

    /**
     * Shows the message with a single OK button. Because setCancelable is false, back cannot
     * dismiss the dialog; only OK can.
     */
    private void showAlert(Context context, String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> dialog.dismiss());

        AlertDialog alert = alertDialogBuilder.create();

        if(!alert.isShowing())
            alert.show();
    }


    /**
     * Replaces the list reference and rebinds every row, which re-runs the stored next-month write
     * for each bound brand.
     */
    public void refreshList(List<LiquidationBrandList> liquidationBrandList){
        this.liquidationBrandLists = liquidationBrandList;
        notifyDataSetChanged();
    }

    /**
     * Does the same as refreshList: it swaps the reference and rebinds every row.
     */
    public void updateList(List<LiquidationBrandList> updatedList){
        this.liquidationBrandLists = updatedList;
        notifyDataSetChanged();
    }

    /**
     * Returns the list object the adapter holds, not a copy, so changes made to it appear after
     * the next notify.
     */
    public List<LiquidationBrandList> getList(){
        return this.liquidationBrandLists;
    }
}
