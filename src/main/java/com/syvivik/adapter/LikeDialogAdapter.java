package com.syvivik.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvivik.R;
import com.syvivik.activity.PostActivity;
import com.syvivik.edge.Gac;
import com.syvivik.util.RoundedImageView;
import com.syvivik.webservice.apimodel.post.Like;

import java.io.File;
import java.util.List;

/**
 * Lists the users who liked a post, with each name and a 32dp avatar loaded through Glide.
 */
public class LikeDialogAdapter extends RecyclerView.Adapter<LikeDialogAdapter.ViewHolder> {

    private List<Like> mDataset;
    private PostActivity mActivity;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mUserName;
        RoundedImageView mUserImage;

        public ViewHolder(View view) {
            super(view);
            mUserName = (TextView) view.findViewById(R.id.name);
            mUserImage = (RoundedImageView) view.findViewById(R.id.iv_profile);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public LikeDialogAdapter(List<Like> items, PostActivity activity) {
        mDataset = items;
        mActivity = activity;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public LikeDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.like_item_dialog, parent, false);

        LikeDialogAdapter.ViewHolder vh = new LikeDialogAdapter.ViewHolder(view);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        Like item = mDataset.get(position);
        holder.mUserName.setText(item.getUserName());

        // A null or empty image string matches neither of the first two branches below, so the
        // row is reset to the profile icon.
        String image = item.getUserImage();

        // An image string containing the base64 JPEG marker refers to a cached file, and any other
        // non-empty string is handed to Glide unchanged.
        if(image != null && image.length() > 0 && image.contains("data:image/jpeg;base64,")) {
            // strip the 23-character "data:image/jpeg;base64," prefix; the rest names the cached file
            image = image.substring(23, image.length());
            // The file is looked up in the app-private User_Image directory. If it is missing,
            // Glide shows the error drawable.
            Uri imageUri = Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("User_Image", Context.MODE_PRIVATE), image));

            // The image is decoded at 32dp square in pixels and centre-cropped. The profile icon
            // shows while loading and on failure.
            Glide.with(mActivity)
                    .load(imageUri)
                    .override(Gac.getInstance().convertDptoPixles(32), Gac.getInstance().convertDptoPixles(32))
                    .centerCrop()
                    .placeholder(mActivity.getResources().getDrawable(R.drawable.ic_profile))
                    .error(mActivity.getResources().getDrawable(R.drawable.ic_profile))
                    .into(holder.mUserImage);
        }else if(image != null && image.length() > 0) {

            // Loads the original string unchanged, so anything Glide accepts as a model, such as a
            // URL, works here.
            Glide.with(mActivity)
                    .load(item.getUserImage())
                    .override(Gac.getInstance().convertDptoPixles(32), Gac.getInstance().convertDptoPixles(32))
                    .centerCrop()
                    .placeholder(mActivity.getResources().getDrawable(R.drawable.ic_profile))
                    .error(mActivity.getResources().getDrawable(R.drawable.ic_profile))
                    .into(holder.mUserImage);
        }else {
            Glide.with(mActivity)
                    .load((String) null)
                    .placeholder(mActivity.getResources().getDrawable(R.drawable.ic_profile))
                    .error(mActivity.getResources().getDrawable(R.drawable.ic_profile))
                    .into(holder.mUserImage);
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
