/*
 * Shows a list of crop entries, one row per LiquidationCropData, with the crop name and quantity,
 * plus edit and delete icons when the adapter is editable. Edit taps go straight to the
 * ClickEvents callback with the row position. Delete taps first raise a Yes/No dialog, and only
 * Yes reaches the callback. The adapter never changes its list itself, so after an edit or delete
 * the caller passes the new list to refreshList to redraw the rows.
 */
package com.syvivik.dalsalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;

import java.util.List;

public class CropDetailsAdapter extends RecyclerView.Adapter<CropDetailsAdapter.MyViewHolder> {

    private static final String TAG = "CropDetailsAdapter";
    private List<LiquidationCropData> liquidationCropDataList;
    private ClickEvents clickEventsCallback;
    private boolean isEditable;
    private Context mContext;

    /**
     * Keeps the given list by reference; the context is used later to build the delete dialog and
     * to load its message string.
     */
    public CropDetailsAdapter(Context context, List<LiquidationCropData> cropDataList, ClickEvents callback, boolean isEditable) {
        liquidationCropDataList = cropDataList;
        clickEventsCallback = callback;
        mContext = context;
        this.isEditable = isEditable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_crop_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        LiquidationCropData data = liquidationCropDataList.get(position);

        holder.tv_crop_name.setText(data.getCropName());
        // Appending an empty string converts the quantity to its text form before it is shown.
        holder.tv_crop_qty.setText(data.getCropQty() + "");

        if (!isEditable) {
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_edit.setVisibility(View.GONE);
        }

        // The position passed to the callback is the one captured when this row was bound, and the
        // callback runs after the DAO call.
        holder.iv_edit.setOnClickListener(view -> {
            TblLiquidationBrandDataDao tblLiquidationBrandDataDao = new TblLiquidationBrandDataDao();
            tblLiquidationBrandDataDao.getISCropAddedStatus(data.getLiquidationBrandId());
            clickEventsCallback.onEditClick(position);
        });

        holder.iv_delete.setOnClickListener(view -> {
            showOKCANCELAlert(mContext, mContext.getString(R.string.delete_crop_alert), data, position);
        });
    }


    @Override
    public int getItemCount() {
        // Yields the list size; the list must be non-null, as size() is called on it directly.
        return liquidationCropDataList.size() > 0 ? liquidationCropDataList.size() : 0;
    }

    /**
     * Swaps in the new list reference and redraws every row, which is how changes made through the
     * callbacks become visible.
     */
    public void refreshList(List<LiquidationCropData> liquidationCropDataList) {
        this.liquidationCropDataList = liquidationCropDataList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_crop_name, tv_crop_qty;
        ImageView iv_edit, iv_delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_crop_name = itemView.findViewById(R.id.tv_crop_name);
            tv_crop_qty = itemView.findViewById(R.id.tv_crop_qty);
            iv_edit = itemView.findViewById(R.id.iv_edit);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface ClickEvents {
        void onEditClick(int position);

        void onDeleteClickConfirm(int position);
    }

    /**
     * Yes forwards the captured position to onDeleteClickConfirm. No, or a back press (the dialog
     * is cancelable), closes the dialog without calling back.
     */
    private void showOKCANCELAlert(Context context, String message,
                                   LiquidationCropData data, int positionVal) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(
                "Yes",
                (dialog, id) -> clickEventsCallback.onDeleteClickConfirm(positionVal));
        dialogBuilder.setNegativeButton(
                "No",
                (dialog, id) -> dialog.cancel());
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
}
