/*
 * Binds one row per brand in a RecyclerView where the user enters opening inventory and
 * liquidation quantity, and keeps a DAO table in step as they type. Each bind reads the stored
 * opening inventory and liquidation quantity for the brand id. It asks Util for the next-month
 * opening inventory from those and the YTM sales quantity, shows that value and writes it back.
 * Two TextWatchers repeat the calculation on edits and persist the changed field with the new
 * next-month value. The add-crop button marks liquidation as added and hands the position to the
 * ClickEvents owner, while the editable flag fixed at construction decides input and row colours.
 */
package com.syvivik.dalsalio.adapter;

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

import com.syvivik.R;
import com.syvivik.database.dao.parijatLiquidationSection.TblIOneTimeLiquidationDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblOneTimeLiquidationBrandDataDao;
import com.syvivik.dalsalio.Util;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationBrandList;

import java.util.List;

public class OneTimeLiquidationDataAdapter extends RecyclerView.Adapter<OneTimeLiquidationDataAdapter.MyViewHolder> {
    private static final String TAG = "LiquidationAdapter";
    private List<LiquidationBrandList> liquidationBrandLists;
    private Context mContext;
    private ClickEvents clickEventsCallback;
    private boolean isEditable;
    /**
     * Shared by every row, its watchers and the add-crop button; refreshList replaces both with
     * new instances, while updateList keeps them.
     */
    TblOneTimeLiquidationBrandDataDao tblOneTimeLiquidationBrandDataDao;
    TblIOneTimeLiquidationDataDao tblIOneTimeLiquidationDataDao;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_brand_name, tv_opening_inventory, tv_opening_inventory_qty, tv_sales_qty, tv_sales_qty_value, tv_liquidation_qty;
        EditText et_liquidation_qty;
        TextView tv_opening_inventory_next_month, tv_opening_inventory_next_month_qty;
        TextView tv_add_crop;
        LinearLayout lnr_container;
        EditText et_opening_inventory_qty;

        TextView tv_ytm_sales_qty_value, tv_ytm_sales_qty;

        public MyViewHolder(View view) {
            super(view);
            tv_brand_name = view.findViewById(R.id.tv_brand_name);
            tv_opening_inventory = view.findViewById(R.id.tv_opening_inventory);
            tv_opening_inventory_qty = view.findViewById(R.id.tv_opening_inventory_qty);
            tv_sales_qty = view.findViewById(R.id.tv_sales_qty);
            tv_sales_qty_value = view.findViewById(R.id.tv_sales_qty_value);
            tv_liquidation_qty = view.findViewById(R.id.tv_liquidation_qty);
            et_liquidation_qty = view.findViewById(R.id.et_liquidation_qty);
            tv_opening_inventory_next_month = view.findViewById(R.id.tv_opening_inventory_next_month);
            tv_opening_inventory_next_month_qty = view.findViewById(R.id.tv_opening_inventory_next_month_qty);
            tv_add_crop = view.findViewById(R.id.tv_add_crop);
            lnr_container = view.findViewById(R.id.lnr_container);
            et_opening_inventory_qty = view.findViewById(R.id.et_opening_inventory_qty);
            tv_ytm_sales_qty_value = view.findViewById(R.id.tv_ytm_sales_qty_value);
            tv_ytm_sales_qty = view.findViewById(R.id.tv_ytm_sales_qty);
        }
    }


    public interface ClickEvents {
        void itemClick(int position);
    }

    public OneTimeLiquidationDataAdapter(Context context, ClickEvents clickEvents, List<LiquidationBrandList> liquidationBrandLists, boolean _isEditable) {
        this.liquidationBrandLists = liquidationBrandLists;
        this.clickEventsCallback = clickEvents;
        this.mContext = context;
        this.isEditable = _isEditable;
        tblOneTimeLiquidationBrandDataDao = new TblOneTimeLiquidationBrandDataDao();
        tblIOneTimeLiquidationDataDao = new TblIOneTimeLiquidationDataDao();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_liquidation_view_onetime, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        {
            // Every listener below captures this item and uses its brand id, YTM sales quantity
            // and flags, so edits write to the brand shown in this row.
            final LiquidationBrandList brandListData = liquidationBrandLists.get(position);

            holder.tv_brand_name.setText(mContext.getResources().getString(R.string.brand_name) + " " + brandListData.getBrandName());


            holder.tv_opening_inventory.setText(mContext.getResources().getString(R.string.opening_inventory_for) + " " + "Apr-20");
            holder.tv_liquidation_qty.setText(mContext.getResources().getString(R.string.liquidation_quantity_for) + " " + "Apr 20-Mar 21");
            holder.tv_opening_inventory_next_month.setText(mContext.getResources().getString(R.string.opening_inventory_for) + " " + Util.getCurrentMonth());
            holder.tv_ytm_sales_qty.setText(mContext.getResources().getString(R.string.ytm_sales_quantity) + " " + "Apr 20-Mar 21");

            // A -1000 from getIsOpenInvEditable opens the editable opening-inventory field in both
            // branches. The stored quantity is prefilled unless it is itself -1000, which is
            // compared here through its string form.
            if (brandListData.getIsOpenInvEditable() == -1000) {
                if (String.valueOf(tblOneTimeLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId())).equalsIgnoreCase("-1000")) {
                    holder.tv_opening_inventory_qty.setVisibility(View.GONE);
                    holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                    holder.et_opening_inventory_qty.setFocusableInTouchMode(true);
                } else {
                    holder.tv_opening_inventory_qty.setVisibility(View.GONE);
                    holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                    holder.et_opening_inventory_qty.setFocusableInTouchMode(true);
                    holder.et_opening_inventory_qty.setText("" + tblOneTimeLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId()));
                }
            } else {
                // Otherwise the field is editable only when fetchDataFlag is 1 and
                // fetchLiquidationStatusFlag is 2. In any other case the stored quantity is just
                // shown in the read-only text view.
                if (tblIOneTimeLiquidationDataDao.fetchDataFlag() == 1 && tblIOneTimeLiquidationDataDao.fetchLiquidationStatusFlag() == 2) {
                    holder.tv_opening_inventory_qty.setVisibility(View.GONE);
                    holder.et_opening_inventory_qty.setVisibility(View.VISIBLE);
                    holder.et_opening_inventory_qty.setFocusableInTouchMode(true);
                    holder.et_opening_inventory_qty.setText("" + tblOneTimeLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId()));
                } else {
                    holder.tv_opening_inventory_qty.setText("" + tblOneTimeLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId()));
                }
            }

            holder.tv_ytm_sales_qty_value.setText("" + brandListData.getYtmSalesQty());

            // The next-month value comes from Util using the stored opening inventory, the YTM
            // sales quantity and the stored liquidation quantity. The next line parses it back
            // with Integer.parseInt, so it has to be a whole-number string.
            holder.tv_opening_inventory_next_month_qty.setText("" + Util.getOpeningInventoryValueForNextMonthInitially(tblOneTimeLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId()), brandListData.getYtmSalesQty(), tblOneTimeLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId())));

            // Writing the shown value back on every bind keeps the table's next-month quantity
            // equal to the screen even if the user never edits this row.
            tblOneTimeLiquidationBrandDataDao.updateNextMonthOpeningInvQty(brandListData.getBrandId(), Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));

            // liquidationBrandLists.get(position) is the same item as brandListData, so this
            // prefills the brand's stored liquidation quantity.
            holder.et_liquidation_qty.setText("" + tblOneTimeLiquidationBrandDataDao.getLiquidationQtyForTheBrand(liquidationBrandLists.get(position).getBrandId()));

            // In read-only mode the add-crop button takes the same colour as a brand with crops
            // added, and both quantity fields stop taking clicks and focus, so the user cannot
            // type into them.
            if (!isEditable) {
                holder.tv_add_crop.setBackgroundColor(Color.parseColor("#009C8A"));
                holder.et_liquidation_qty.setClickable(false);
                holder.et_liquidation_qty.setFocusable(false);
                holder.et_liquidation_qty.setFocusableInTouchMode(false);
                holder.et_opening_inventory_qty.setClickable(false);
                holder.et_opening_inventory_qty.setFocusable(false);
            } else {

                // Only the liquidation field is made touch-focusable here; the opening field got
                // that above only where it is shown.
                holder.et_liquidation_qty.setFocusableInTouchMode(true);

                // A brand without crops is highlighted with #FA7D7D when its liquidation is marked
                // added or its subsequent-month inventory is negative, and is white otherwise. A
                // brand with crops is light grey.
                if (brandListData.getIsCropAdded() == 0) {
                    if (brandListData.getIsLiqAdded() == 1 || brandListData.getSubsequentMonthOpeningInventory() < 0) {
                        holder.lnr_container.setBackgroundColor(Color.parseColor("#FA7D7D"));
                    } else {
                        holder.lnr_container.setBackgroundColor(Color.WHITE);
                    }
                } else {
                    holder.lnr_container.setBackgroundColor(Color.LTGRAY);
                }


                // A negative subsequent-month inventory wins over every colour set above,
                // including the grey of a brand with crops.
                if (brandListData.getSubsequentMonthOpeningInventory() < 0) {
                    holder.lnr_container.setBackgroundColor(Color.parseColor("#FA7D7D"));
                }

                // The add-crop button colour follows only the crop-added flag.
                if (brandListData.getIsCropAdded() == 1) {
                    holder.tv_add_crop.setBackgroundColor(Color.parseColor("#009C8A"));
                } else {
                    holder.tv_add_crop.setBackgroundColor(Color.parseColor("#2B91E1"));
                }

            }
            // Keeps the holder out of the recycled-view pool, so scrolling does not reuse it for
            // another brand while its listeners still reference this row's data and position.
            holder.setIsRecyclable(false);

            holder.et_liquidation_qty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    // Only text typed while the field has focus is persisted. setText calls made
                    // during binding reach any watcher already on the view, and this check keeps
                    // them from writing to the table.
                    if (holder.et_liquidation_qty.isFocused()) {

                        // An empty field or a lone minus sign counts as 0. Next-month inventory is
                        // recomputed with 0 liquidation and stored, and the liquidation quantity
                        // is saved as 0.
                        if (s.toString().isEmpty() || s.toString().equalsIgnoreCase("-")) {
                            holder.et_liquidation_qty.setHint("000");

                            holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonthInitially(tblOneTimeLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId()), brandListData.getYtmSalesQty(), 0));
                            tblOneTimeLiquidationBrandDataDao.updateNextMonthOpeningInvQty(brandListData.getBrandId(), Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));

                            tblOneTimeLiquidationBrandDataDao.updateLiquidationQty(brandListData.getBrandId(), 0);


                        } else {
                            // Typing 12 stores 12 as the liquidation quantity, recomputes
                            // next-month inventory from the stored opening quantity, the YTM sales
                            // and 12, and stores the result.
                            tblOneTimeLiquidationBrandDataDao.updateLiquidationQty(brandListData.getBrandId(), Integer.parseInt(holder.et_liquidation_qty.getText().toString()));
                            holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonthInitially(tblOneTimeLiquidationBrandDataDao.getPrevOpeningInvQtyForTheBrand(brandListData.getBrandId()), brandListData.getYtmSalesQty(), Integer.parseInt(s.toString())));
                            tblOneTimeLiquidationBrandDataDao.updateNextMonthOpeningInvQty(brandListData.getBrandId(), Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));

                            // Any change clears the liquidation-added flag, so a brand marked by
                            // the add-crop button counts as not added until the button sets the
                            // flag to 1 again.
                            tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandListData.getBrandId(), 0);

                        }

                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

            holder.et_opening_inventory_qty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    // This watcher has no focus check, so it runs for every text change on the
                    // opening-inventory field once it is attached.
                    if (s.toString().isEmpty()) {
                        holder.et_opening_inventory_qty.setHint("000");

                        // A cleared field is treated as 0 opening inventory. Next-month inventory
                        // is recomputed with the stored liquidation quantity, and both the opening
                        // and next-month values are saved.
                        holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonthInitially(0, brandListData.getYtmSalesQty(), tblOneTimeLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId())));


                        tblOneTimeLiquidationBrandDataDao.updatePrevOpeningInvQty(brandListData.getBrandId(), 0);
                        tblOneTimeLiquidationBrandDataDao.updateNextMonthOpeningInvQty(brandListData.getBrandId(), Integer.parseInt(Util.getOpeningInventoryValueForNextMonthInitially(0, brandListData.getYtmSalesQty(), tblOneTimeLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId()))));


                    } else {
                        // Otherwise the typed number replaces the stored opening inventory. For
                        // 50, next-month inventory is recomputed from 50, the YTM sales and the
                        // stored liquidation quantity, then shown and saved.
                        holder.tv_opening_inventory_next_month_qty.setText(Util.getOpeningInventoryValueForNextMonthInitially(Integer.parseInt(holder.et_opening_inventory_qty.getText().toString()), brandListData.getYtmSalesQty(), tblOneTimeLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId())));
                        tblOneTimeLiquidationBrandDataDao.updatePrevOpeningInvQty(brandListData.getBrandId(), Integer.parseInt(holder.et_opening_inventory_qty.getText().toString()));
                        tblOneTimeLiquidationBrandDataDao.updateNextMonthOpeningInvQty(brandListData.getBrandId(), Integer.parseInt(Util.getOpeningInventoryValueForNextMonthInitially(Integer.parseInt(holder.et_opening_inventory_qty.getText().toString()), brandListData.getYtmSalesQty(), tblOneTimeLiquidationBrandDataDao.getLiquidationQtyForTheBrand(brandListData.getBrandId()))));

                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The button accepts the brand only when a liquidation quantity is entered. It sets
            // the added flag to 1, saves the quantity and the shown next-month value, and then
            // passes the row position to itemClick.
            holder.tv_add_crop.setOnClickListener(view -> {

                // The check is on the text, so an empty field or exactly "0" shows the alert
                // instead.
                if (!holder.et_liquidation_qty.getText().toString().isEmpty() && !holder.et_liquidation_qty.getText().toString().equalsIgnoreCase("0")) {
                    tblOneTimeLiquidationBrandDataDao.updateIsLiqAddedStatus(brandListData.getBrandId(), 1);
                    tblOneTimeLiquidationBrandDataDao.updateLiquidationQty(brandListData.getBrandId(), Integer.parseInt(holder.et_liquidation_qty.getText().toString()));
                    tblOneTimeLiquidationBrandDataDao.updateNextMonthOpeningInvQty(brandListData.getBrandId(), Integer.parseInt(holder.tv_opening_inventory_next_month_qty.getText().toString()));
                    clickEventsCallback.itemClick(position);
                } else {
                    showAlert(mContext, mContext.getString(R.string.add_liqqty_for_brand));
                }

            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list since a size is never negative.
        return (this.liquidationBrandLists.size() > 0) ? this.liquidationBrandLists.size() : 0;
    }

    /**
     * The dialog is not cancelable and has a single OK button, so the user must tap OK to close
     * it.
     */
    private void showAlert(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                });

        AlertDialog alert = builder.create();
        if (!alert.isShowing()) {
            alert.show();
        }
    }


    /**
     * Replaces the list and creates new DAO instances before redrawing every row, so later binds
     * and watchers use the new DAOs.
     */
    public void refreshList(List<LiquidationBrandList> liquidationBrandLists) {
        tblOneTimeLiquidationBrandDataDao = new TblOneTimeLiquidationBrandDataDao();
        tblIOneTimeLiquidationDataDao = new TblIOneTimeLiquidationDataDao();
        this.liquidationBrandLists = liquidationBrandLists;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list and redraws every row but keeps the current DAO instances.
     */
    public void updateList(List<LiquidationBrandList> liquidationBrandLists) {
        this.liquidationBrandLists = liquidationBrandLists;
        notifyDataSetChanged();
    }

}
