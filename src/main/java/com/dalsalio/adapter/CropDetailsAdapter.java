/*
 * Shows a list of LiquidationCropData rows in a RecyclerView, each with its crop name and
 * quantity, using the row_crop_details layout. onBindViewHolder fills a row and wires its edit and
 * delete icons. Edit passes the row position to the ClickEvents callback. Delete first asks for
 * confirmation in a Yes/No dialog and calls onDeleteClickConfirm only on Yes. An adapter built
 * with isEditable false hides both icons, so neither callback can fire, and refreshList swaps in a
 * new list and rebinds every row.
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

import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;
import com.dalsalio.R;

import java.util.List;

public class CropDetailsAdapter extends RecyclerView.Adapter<CropDetailsAdapter.MyViewHolder> {

    /**
     * Held by reference and replaced only by refreshList; every index used in binding comes from
     * this list.
     */
    private List<LiquidationCropData> liquidationCropDataList;
    private static final String TAG = "CropDetailsAdapter";
    private Context mContext;
    private ClickEvents clickEventsCallback;
    /**
     * The constructor overwrites this default; false hides the edit and delete icons in every
     * bound row.
     */
    private boolean isEditable = true;

    /**
     * Implemented by the list's owner. Both methods receive the adapter position captured when the
     * row was last bound.
     */
    public interface ClickEvents{
        void onEditClick(int selectedPosition);
        void onDeleteClickConfirm(int selectedPosition);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_crop_name,tv_crop_qty;
        ImageView iv_edit,iv_delete;

        public MyViewHolder(View view) {
            super(view);
            tv_crop_name = (TextView) view.findViewById(R.id.tv_crop_name);
            tv_crop_qty = (TextView) view.findViewById(R.id.tv_crop_qty);
            iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

    public CropDetailsAdapter(Context context,List<LiquidationCropData> liquidationCropData, ClickEvents clickEventsCallback,boolean isEditable) {
        this.liquidationCropDataList = liquidationCropData;
        this.clickEventsCallback = clickEventsCallback;
        this.mContext = context;
        this.isEditable = isEditable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_crop_details, parent, false);
        return new CropDetailsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final LiquidationCropData liquidationCropData = liquidationCropDataList.get(position);

        holder.tv_crop_name.setText(liquidationCropData.getCropName());
        // Prefixing "" makes setText always receive text, whatever type getCropQty returns.
        holder.tv_crop_qty.setText(""+liquidationCropData.getCropQty());

        if (!isEditable){
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_edit.setVisibility(View.GONE);
        }

        // The position handed to onEditClick is the one captured at bind time; a refreshList
        // rebind updates it.
        holder.iv_edit.setOnClickListener(view -> {
            TblLiquidationBrandDataDao tblLiquidationBrandData = new TblLiquidationBrandDataDao();
            tblLiquidationBrandData.getISCropAddedStatus(liquidationCropData.getLiquidationBrandId());
            clickEventsCallback.onEditClick(position);
        });

        // Deletion always goes through the confirmation dialog, and the callback fires only from
        // its Yes button.
        holder.iv_delete.setOnClickListener(view -> {
            showOKCANCELAlert(mContext, mContext.getString(R.string.delete_crop_alert),liquidationCropData, position);
        });

    }


    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list gives 0 rows.
        return liquidationCropDataList.size() > 0 ? liquidationCropDataList.size() : 0;
    }



    /**
     * Replaces the list reference and asks for a full rebind, so the row text and captured
     * positions match the new list.
     */
    public void refreshList(List<LiquidationCropData> liquidationCropData){
        this.liquidationCropDataList = liquidationCropData;
        notifyDataSetChanged();
    }

    private void showOKCANCELAlert(Context context, String alertMsg, LiquidationCropData liquidationCropData, int position) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(alertMsg);
        alertDialog.setCancelable(true);
        // Yes hands the bound position to onDeleteClickConfirm. No, or cancelling the dialog,
        // closes it without any callback.
        alertDialog.setPositiveButton("Yes", (dialog, which) -> clickEventsCallback.onDeleteClickConfirm(position));
        alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }
}
