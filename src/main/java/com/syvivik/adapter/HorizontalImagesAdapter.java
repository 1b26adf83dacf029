/*
 * Shows a horizontal strip of image thumbnails loaded through Glide, each center-cropped to a
 * square of the pixel size Gac.convertDptoPixles returns for 64. Tapping a thumbnail opens a
 * preview dialog for the same image source. The date passed in is kept in lastDate.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.util.DialogUtil;
import com.syvivik.webservice.apimodel.reports.ImagesList;

import java.util.List;

public class HorizontalImagesAdapter extends RecyclerView.Adapter<HorizontalImagesAdapter.SingleItemRowHolder> {


    private static final String TAG = "HorizontalImagesAdapter";

    private List<ImagesList> itemsList;
    private Context mContext;
    String lastDate;
    public HorizontalImagesAdapter(Context context, List<ImagesList> itemsList, String lastDate) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.lastDate = lastDate;

    }

    @Override
    public HorizontalImagesAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout_ attributes are not turned into
        // layout params by inflate; RecyclerView supplies its own.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_horizontal_images, null);
        HorizontalImagesAdapter.SingleItemRowHolder mh = new HorizontalImagesAdapter.SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(HorizontalImagesAdapter.SingleItemRowHolder holder, int i) {
        ImagesList singleItem = itemsList.get(i);
        // Both override dimensions come from the same converted value, so thumbnails are square
        // and decoded at that size.
        Glide.with(mContext)
                .load(singleItem.getImagesName())
                .apply(new RequestOptions()
                        .centerCrop()
                        .override(Gac.getInstance().convertDptoPixles(64), Gac.getInstance().convertDptoPixles(64)))
                .into(holder.itemImage);
        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog gets the same source string given to Glide, with empty strings for
                // the two remaining arguments.
                DialogUtil.createImagePreviewDialogue(singleItem.getImagesName(), mContext, "", "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of an exception.
        return (null != itemsList ? itemsList.size() : 0);
    }


    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView itemImage;

        SingleItemRowHolder(View view) {
            super(view);

            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);

            // Taps on the thumbnail itself are handled by the listener set in onBindViewHolder;
            // this one is on the row root.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });


        }

    }
}
