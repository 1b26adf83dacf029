/*
 * Shows a list of reference images, each with a status icon. An image stored as an inline JPEG
 * data string is decoded locally into a bitmap. Any other value is handed to Glide as a path or
 * URL and scaled to fit 200 by 250 dp, with a profile icon while loading and on error. Status 1
 * shows a sync-done icon, 2 a close icon, and any other value a pending icon.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvivik.R;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.edge.Gac;

import java.util.List;

public class ReferenceImageAdapter extends RecyclerView.Adapter<ReferenceImageAdapter.ViewHolder> {

    private List<UserImageValidation> userImageValidations;
    private Context context;
    private static int windowWidth;
    private static int windowHeight;

    public ReferenceImageAdapter(Context context, List<UserImageValidation> imageTypes) {
        this.userImageValidations = imageTypes;
        this.context = context;
    }

    @Override
    public ReferenceImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_horizontal_images_reference, null);

        // Return a new holder instance
        ReferenceImageAdapter.ViewHolder viewHolder = new ReferenceImageAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ReferenceImageAdapter.ViewHolder holder, int position) {


        String mImgPath = userImageValidations.get(position).getUserImage();

        // Only strings containing the JPEG data-URI marker take the local decoding path. Before
        // decoding, Glide is cleared for the view so that a load started for this recycled holder
        // cannot later replace the decoded bitmap.
        if (mImgPath != null && mImgPath.contains("data:image/jpeg;base64,")) {
            mImgPath = mImgPath.substring(22);

            // Base64.decode throws IllegalArgumentException on malformed input, which is
            // logged and shows ic_profile; bytes that are not an image give a null bitmap,
            // clearing the view.
            Glide.with(context).clear(holder.img);
            try {
                byte[] bytes = Base64.decode(mImgPath,
                        Base64.DEFAULT);

                holder.img.setImageBitmap(BitmapFactory
                        .decodeByteArray(bytes, 0, bytes.length));
            } catch (Exception e) {
                e.printStackTrace();
                holder.img.setImageResource(R.drawable.ic_profile);
            }

        }else {
            // The two dp sizes are converted to pixels as the target size, and centerInside scales
            // the image to fit within it without cropping.
            Glide.with(context)
                    .load(userImageValidations.get(position).getUserImage())
                    .override(Gac.getInstance().convertDptoPixles(200), Gac.getInstance().convertDptoPixles(250))
                    .centerInside()
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_profile))
                    .error(context.getResources().getDrawable(R.drawable.ic_profile))
                    .into(holder.img);
        }

        // Every status value sets an icon, so a recycled row never keeps the previous row's
        // status.
        if(userImageValidations.get(position).getStatus() == 1) {
            holder.imgStatus.setImageResource(R.drawable.ic_sync_done);
        }else if (userImageValidations.get(position).getStatus() == 2) {
            holder.imgStatus.setImageResource(R.mipmap.ic_close_btn);
        }else {
            holder.imgStatus.setImageResource(R.drawable.ic_pending);
        }

    }


    @Override
    public int getItemCount() {
        return userImageValidations.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgStatus;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.itemImage);
            imgStatus = (ImageView) itemView.findViewById(R.id.item_status);
        }
    }
}
