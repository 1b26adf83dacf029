/*
 * Lists pop image and video entries as labelled thumbnails and passes the tapped position to a
 * PreviewImage callback. Entries marked for deletion get view type 2 from getItemViewType, and
 * onCreateViewHolder gives those rows zero size, so they stay in the list but take no space.
 * onBindViewHolder labels each row and then loads its thumbnail. The thumbnail comes either from a
 * file in the app's private MA_Images directory or, when the network is available, from a remote
 * address through Glide.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvivik.Interface.MerchandisingActivityInterface;
import com.syvivik.R;
import com.syvivik.database.MultiplePopImageModel;
import com.syvivik.edge.Gac;

import java.io.File;
import java.util.List;

public class MultiplePopImageAdapter extends RecyclerView.Adapter<MultiplePopImageAdapter.ViewHolder> {
    private Context mContext;
    private List<MultiplePopImageModel> popImages;
    private MerchandisingActivityInterface.PreviewImage merchandisingActivityInterface;
    /**
     * A value of 1 switches labels to numbered file names. Any other value uses the generic image
     * string.
     */
    private int multiplePopImage;

    public MultiplePopImageAdapter(Context context, List<MultiplePopImageModel> popImageList, int multiplePopImage, MerchandisingActivityInterface.PreviewImage merchandisingActivityInterface) {
        this.merchandisingActivityInterface = merchandisingActivityInterface;
        this.popImages = popImageList;
        this.mContext = context;
        this.multiplePopImage = multiplePopImage;
    }

    /**
     * Swaps the backing list without notifying, so the caller must trigger a refresh for the
     * change to show.
     */
    public void setPopImagesList(List<MultiplePopImageModel> popImageList) {
        this.popImages = popImageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumb_image_layout, parent, false);
        // Zero width and height hide deleted entries while keeping adapter positions equal to list
        // indexes, so callbacks can index popImages directly.
        if (viewType == 2)
            v.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // getImageFile is dereferenced here before the null checks further down, so every entry
        // must carry a non-null string. Anything without .jpg or .jpeg is labelled as a video.
        if (popImages.get(position).getImageFile().contains(".jpg") || popImages.get(position).getImageFile().contains(".jpeg")) {
            // Labels count from one, so the entry at position 2 becomes Image_3.jpg or
            // Video_3.mp4.
            if (multiplePopImage == 1)
                holder.viewImageTextView.setText("Image_" + String.valueOf(position + 1) + ".jpg");
            else
                holder.viewImageTextView.setText(mContext.getResources().getString(R.string.image));
        } else {
            if (multiplePopImage == 1)
                holder.viewImageTextView.setText("Video_" + String.valueOf(position + 1) + ".mp4");
            else
                holder.viewImageTextView.setText(mContext.getResources().getString(R.string.image));
        }

        // The position is stored as a tag and read back on click, so the callback receives the
        // position from the most recent bind of this view.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                merchandisingActivityInterface.createImagePreview((int) view.getTag());
            }
        });

        String imageString = popImages.get(position).getImageFile();
        // The prefix data:image/jpeg;base64, is 23 characters long, so substring(23) strips it and
        // keeps the file name. For example, "data:image/jpeg;base64,a1.jpg" loads
        // MA_Images/a1.jpg. Loading errors are only logged.
        if (imageString != null && imageString.contains("data:image/jpeg;base64,") && imageString.contains(".jpg")) {
            if (imageString.contains(".jpg")) {
                String filename = imageString.substring(23, imageString.length());
                try {
                    ContextWrapper cw = new ContextWrapper(Gac.getInstance().getApplicationContext());
                    File directory = cw.getDir("MA_Images", Context.MODE_PRIVATE);
                    File mypath = new File(directory, filename);
                    holder.popImageView.setImageURI(Uri.fromFile(mypath));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                String base64Image = imageString.substring(22, imageString.length() - 1);
                try {
                    byte[] imageBuffer = android.util.Base64.decode(base64Image, Base64.DEFAULT);
                    holder.popImageView.setImageBitmap(BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (imageString != null && imageString.contains("data:image/jpeg;base64,") && imageString.contains(".mp4")) {
            if (imageString.contains(".mp4")) {
                // Videos stored locally are shown through the file in the same directory with the
                // same name, but with .jpg in place of .mp4.
                String filename = imageString.substring(23, imageString.length());
                try {
                    ContextWrapper cw = new ContextWrapper(Gac.getInstance().getApplicationContext());
                    File directory = cw.getDir("MA_Images", Context.MODE_PRIVATE);
                    File mypath = new File(directory, filename.replace(".mp4", ".jpg"));
                    holder.popImageView.setImageURI(Uri.fromFile(mypath));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                String base64Image = imageString.substring(22, imageString.length() - 1);
                try {
                    byte[] imageBuffer = android.util.Base64.decode(base64Image.replace(".mp4", ".jpg"), Base64.DEFAULT);
                    holder.popImageView.setImageBitmap(BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (imageString != null && imageString.contains(".jpg")) {
            // Remote images load only when the network is available. Offline, the view is cleared.
            if (Gac.getInstance().isNetworkAvailable())
                Glide.with(mContext)
                        .load(imageString)
                        .fitCenter()
                        .centerInside()
                        .into(holder.popImageView);
            else
                clearImage(holder);
        } else if (imageString != null && imageString.contains(".mp4")) {
            // Remote videos are loaded from the file URL provided by Gac, plus a fixed
            // merchandising image path and the stored string. Remote .jpg strings above are loaded
            // exactly as given.
            if (Gac.getInstance().isNetworkAvailable()) {
                Glide.with(mContext)
                        .load(Gac.getInstance().getFileURL() + "/images/merchandising_image/" + imageString)
                        .into(holder.popImageView);
            } else {
                clearImage(holder);
            }
        }

    }

    /**
     * Cancels any Glide request for the view and removes its drawable, so a recycled holder shows
     * no image from an earlier entry.
     */
    private void clearImage(ViewHolder holder) {
        Glide.with(mContext).clear(holder.popImageView);
        holder.popImageView.setImageDrawable(null);
    }


    /**
     * Any markForDelete value other than 1 counts as a normal row.
     */
    @Override
    public int getItemViewType(int position) {
        if (popImages.get(position).getMarkForDelete() == 1)
            return 2;
        return 1;
    }

    @Override
    public int getItemCount() {
        return popImages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView viewImageTextView;
        private ImageView popImageView;

        public ViewHolder(View view) {
            super(view);
            viewImageTextView = view.findViewById(R.id.pop_image_text_view);
            popImageView = view.findViewById(R.id.pop_image);
        }
    }
}
