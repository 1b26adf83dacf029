/*
 * Lists LiquidationCropData entries in a RecyclerView using the row_crop_details layout, showing
 * each crop's name and quantity. Each bound row wires an edit icon that reports its position to
 * ClickEvents.onEditClick. It also wires a delete icon that opens a Yes/No dialog and reports
 * onDeleteClickConfirm only when Yes is pressed. Brand data is looked up through
 * TblOneTimeLiquidationBrandDataDao. With isEditable false, both icons are hidden. refreshList
 * replaces the list and triggers a full rebind.
 */
package com.dalsalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.database.dao.parijatLiquidationSection.TblOneTimeLiquidationBrandDataDao;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;
import com.dalsalio.R;

import java.util.List;

public class OneTimeCropDetailsAdapter extends RecyclerView.Adapter<OneTimeCropDetailsAdapter.MyViewHolder> {

    /**
     * Replaced only by refreshList; onBindViewHolder indexes into it with the adapter position.
     */
    private List<LiquidationCropData> liquidationCropDataList;
    private static final String TAG = "OneTimeCropDetailsAdapter";
    private Context mContext;
    private ClickEvents clickEventsCallback;
    /**
     * The constructor overwrites this default; false removes the edit and delete icons from every
     * bound row.
     */
    private boolean isEditable = true;

    /**
     * Implemented by the list's owner. Each method gets the position captured when the row was
     * bound.
     */
    public interface ClickEvents {
        void onEditClick(int selectedPosition);

        void onDeleteClickConfirm(int selectedPosition);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_crop_name, tv_crop_qty;
        ImageView iv_edit, iv_delete;

        public MyViewHolder(View view) {
            super(view);
            tv_crop_name = (TextView) view.findViewById(R.id.tv_crop_name);
            tv_crop_qty = (TextView) view.findViewById(R.id.tv_crop_qty);
            iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

    public OneTimeCropDetailsAdapter(Context context, List<LiquidationCropData> liquidationCropData, ClickEvents clickEventsCallback, boolean isEditable) {
        this.liquidationCropDataList = liquidationCropData;
        this.clickEventsCallback = clickEventsCallback;
        this.mContext = context;
        this.isEditable = isEditable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_crop_details, parent, false);
        return new OneTimeCropDetailsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final LiquidationCropData liquidationCropData = liquidationCropDataList.get(position);

        holder.tv_crop_name.setText(liquidationCropData.getCropName());
        // The "" prefix makes setText receive text, whatever type getCropQty returns.
        holder.tv_crop_qty.setText("" + liquidationCropData.getCropQty());

        if (!isEditable) {
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_edit.setVisibility(View.GONE);
        }

        // The edit handler passes the position captured at bind time, and a refreshList rebind
        // updates it.
        holder.iv_edit.setOnClickListener(view -> {
            TblOneTimeLiquidationBrandDataDao tblLiquidationBrandData = new TblOneTimeLiquidationBrandDataDao();
            tblLiquidationBrandData.getISCropAddedStatus(liquidationCropData.getLiquidationBrandId());
            clickEventsCallback.onEditClick(position);
        });

        // The delete callback is never called directly; it is reached only through the
        // confirmation dialog.
        holder.iv_delete.setOnClickListener(view -> {
            showOKCANCELAlert(mContext, mContext.getString(R.string.delete_crop_alert), liquidationCropData, position);
        });

    }


    @Override
    public int getItemCount() {
        // Equal to the list size, so an empty list produces 0 rows.
        return liquidationCropDataList.size() > 0 ? liquidationCropDataList.size() : 0;
    }


    /**
     * Swaps the list reference and rebinds all rows, so the displayed entries and captured
     * positions follow the new list.
     */
    public void refreshList(List<LiquidationCropData> liquidationCropData) {
        this.liquidationCropDataList = liquidationCropData;
        notifyDataSetChanged();
    }

    private void showOKCANCELAlert(Context context, String alertMsg, LiquidationCropData liquidationCropData, int position) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(alertMsg);
        alertDialog.setCancelable(true);
        // Yes reports the bound position to onDeleteClickConfirm. No, or cancelling the dialog,
        // closes it without reporting anything.
        alertDialog.setPositiveButton("Yes", (dialog, which) -> clickEventsCallback.onDeleteClickConfirm(position));
        alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }
}
