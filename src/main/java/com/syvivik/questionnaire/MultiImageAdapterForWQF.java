/*
 * RecyclerView adapter that shows image thumbnails for WQF and quotation data. Each thumbnail is
 * decoded from the data object's image strings, while the item count comes from itemsList. Tapping
 * a thumbnail opens a zoomable preview. While the data is editable and the adapter is not
 * view-only, the preview offers Delete, which removes the file and the list entry and writes the
 * remaining strings back to the quotation table.
 */
package com.syvivik.questionnaire;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;
import com.syvivik.database.dao.geocycle.TblWQFQuotationDao;
import com.syvivik.question.QuestionViewForWQF;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;

import java.util.List;

public class MultiImageAdapterForWQF extends RecyclerView.Adapter<MultiImageAdapterForWQF.SingleItemRowHolder> {

    private List<String> itemsList;
    private Context mContext;
    private ProgressBar progressBar;
    /**
     * Defaults to false; only the four-argument constructor sets it. When true, the preview dialog
     * never offers Delete.
     */
    private boolean isViewWQFOnly = false;
    private WQFandQuotationData wqFandQuotationData;


    public MultiImageAdapterForWQF(Context context, List<String> itemsList, WQFandQuotationData wqFandQuotationData) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.wqFandQuotationData = wqFandQuotationData;
        // Created once for the adapter; the preview dialog uses its own spinner instead.
        progressBar = new ProgressBar(mContext);
    }

    public MultiImageAdapterForWQF(Context context, List<String> itemsList, WQFandQuotationData wqFandQuotationData,boolean isViewWQFOnly) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.wqFandQuotationData = wqFandQuotationData;
        progressBar = new ProgressBar(mContext);
        this.isViewWQFOnly  = isViewWQFOnly;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_horizontal_images, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        // Starts as "" so that, without data, the item falls through to the hidden branch below.
        String singleItem = "";
        if(wqFandQuotationData != null) {
            singleItem = wqFandQuotationData.getImageStrings().get(i);
        }

       // A thumbnail is decoded only when an answer exists and the string is neither null, the
       // literal text "null" nor empty; otherwise the image view is hidden.
       if(wqFandQuotationData.getAnswer() != null && singleItem != null &&!singleItem.equalsIgnoreCase("null")
               && !singleItem.isEmpty())
        {
            QuestionViewForWQF.setImageFromBitmapEncodedString(singleItem, holder.itemImage, null, mContext);
        }
       else
       {
           holder.itemImage.setVisibility(View.GONE);
       }

        holder.itemImage.setOnClickListener(v ->{
          // Uses the holder's current adapter position so the preview follows removals made after
          // binding.
          createImagePreviewDialogue(holder.getAdapterPosition()).show();

            });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != itemsList ? itemsList.size() : 0);
    }

    class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView itemImage;

        SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);

        }

    }

    /**
     * Creates image preview dialogue for the captured image.
     *
     * @return {@link AlertDialog}
     */
    private AlertDialog createImagePreviewDialogue(int position) {
        String singleItem;
            // Read from the data object's list, not itemsList, at the position passed in when the
            // dialog was built.
            singleItem = wqFandQuotationData.getImageStrings().get(position);

        final String imageString = singleItem;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setTitle(mContext.getString(R.string.image));
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.zoom_image_dialog, null);
        ZoomageView previewImageView = (ZoomageView) dialogView.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        QuestionViewForWQF.setImage(singleItem, previewImageView, progressBar, mContext);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(mContext.getString(R.string.alert_dialog_ok_label), null);

            // Delete appears only when the editable flag is exactly 1 and the adapter was not
            // created in view-only mode.
            if (wqFandQuotationData.getIsEditable() == 1 &&
                    !isViewWQFOnly) {
                dialogBuilder.setNegativeButton(mContext.getString(R.string.delete), (dialog, which) -> {
                        dialog.dismiss();
                        QuestionViewForWQF.deleteImageFile(imageString);
                        // The file is deleted before its string is dropped, and both use the index
                        // fixed when the dialog was built.
                        wqFandQuotationData.getImageStrings().remove(position);
                        TblWQFQuotationDao tblWQFQuotationDao = new TblWQFQuotationDao();
                        // Persists the remaining strings joined by "% ", so a list of "a" and "b"
                        // is stored as "a% b", and an empty list stores "".
                        tblWQFQuotationDao.updateAnswer(21,
                                TextUtils.join("% ", wqFandQuotationData.getImageStrings()));
                        notifyItemRemoved(position);
                });
            }
        return dialogBuilder.create();
    }

}
