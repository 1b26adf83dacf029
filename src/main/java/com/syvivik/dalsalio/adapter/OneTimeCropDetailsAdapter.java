/*
 * Shows crop entries as rows of name and quantity in a RecyclerView, each with edit and delete
 * icons. The owner supplies the list, a ClickEvents callback and an editable flag fixed at
 * construction. When the flag is false the icons are hidden. Edit reports the row position to the
 * callback at once, while delete reports it only after Yes in a confirmation dialog.
 */
package com.syvivik.dalsalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.dao.parijatLiquidationSection.TblOneTimeLiquidationBrandDataDao;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;

import java.util.List;

public class OneTimeCropDetailsAdapter extends RecyclerView.Adapter<OneTimeCropDetailsAdapter.MyViewHolder> {
    private static final String TAG = OneTimeCropDetailsAdapter.class.getSimpleName();
    private List<LiquidationCropData> liquidationCropDataList;
    private Context mContext;
    private ClickEvents clickEventsCallback;
    /**
     * Set once, so every row gets the same icon visibility and no bind needs to make hidden icons
     * visible again.
     */
    private boolean isEditable;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_crop_name, tv_crop_qty;
        ImageView iv_edit, iv_delete;

        public MyViewHolder(View view) {
            super(view);
            tv_crop_name = view.findViewById(R.id.tv_crop_name);
            tv_crop_qty = view.findViewById(R.id.tv_crop_qty);
            iv_edit = view.findViewById(R.id.iv_edit);
            iv_delete = view.findViewById(R.id.iv_delete);
        }
    }

    /**
     * The owner receives row positions and does the edit or removal itself; the adapter never
     * changes the list.
     */
    public interface ClickEvents {
        void onEditClick(int position);

        void onDeleteClickConfirm(int position);
    }

    public OneTimeCropDetailsAdapter(Context context, List<LiquidationCropData> LiquidationCropDataList, ClickEvents clickEvents, boolean _isEditable) {
        this.liquidationCropDataList = LiquidationCropDataList;
        this.clickEventsCallback = clickEvents;
        this.mContext = context;
        this.isEditable = _isEditable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_crop_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LiquidationCropData liquidationCropData = liquidationCropDataList.get(position);

        holder.tv_crop_name.setText(liquidationCropData.getCropName());
        // Concatenating with an empty string gives a CharSequence, so a numeric quantity is shown
        // as text rather than used as a resource id.
        holder.tv_crop_qty.setText("" + liquidationCropData.getCropQty());

        if (!isEditable) {
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_edit.setVisibility(View.GONE);
        }

        // Both listeners capture this bind's position; refreshList rebinds every row, so positions
        // match a replaced list.
        holder.iv_edit.setOnClickListener(view -> {

            TblOneTimeLiquidationBrandDataDao tblOneTimeLiquidationBrandDataDao = new TblOneTimeLiquidationBrandDataDao();
            // Looks up the crop-added status for this row's brand id before the position is passed
            // on.
            tblOneTimeLiquidationBrandDataDao.getISCropAddedStatus(liquidationCropData.getLiquidationBrandId());


            clickEventsCallback.onEditClick(position);


        });

        holder.iv_delete.setOnClickListener(view -> {

            showOKCANCELAlert(mContext, mContext.getString(R.string.delete_crop_alert), liquidationCropData, position);


        });

    }


    @Override
    public int getItemCount() {
        // A size is never negative, so this returns the list size, which is 0 when the list is
        // empty.
        return (this.liquidationCropDataList.size() > 0) ? this.liquidationCropDataList.size() : 0;
    }

    public void refreshList(List<LiquidationCropData> liquidationCropDataList) {
        this.liquidationCropDataList = liquidationCropDataList;
        notifyDataSetChanged();
    }

    /**
     * Cancelable: Yes passes the position to onDeleteClickConfirm, while No, back or tapping
     * outside closes the dialog with no callback.
     */
    private void showOKCANCELAlert(Context context, String message, LiquidationCropData liquidationCropData, int position) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setMessage(message);
        adb.setCancelable(true);
        adb.setPositiveButton("Yes", (dialog, id) -> {
            clickEventsCallback.onDeleteClickConfirm(position);
        });

        adb.setNegativeButton("No", (dialog, id) -> dialog.cancel());

        AlertDialog alertDialog = adb.create();
        alertDialog.show();
    }


}
