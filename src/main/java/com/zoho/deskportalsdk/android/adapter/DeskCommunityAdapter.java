/*
 * Shows community categories as cards with name, optional description, post and forum counts, and
 * either a photo or a letter avatar. When the load-more base class reports hasFab(), one extra
 * slot is added after the list, and getItemViewType gives it its own type. Taps reach a
 * caller-supplied listener, which reads the category's details from view tags. onActivityResult
 * increments the post count of the row that a result Intent names.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.HashMap;
import java.util.List;

public class DeskCommunityAdapter extends DeskCommunityBaseAdapter {

    Context context;
    /**
     * Kept by reference; onActivityResult changes its elements in place.
     */
    List<DeskCommunityResponse> communities;
    /**
     * Maps a lowercase first letter to a color string for the avatar circle.
     */
    HashMap<String, String> colorMap;
    private View.OnClickListener mOnCategoryClickListener;
    private View.OnClickListener mFollowClickListener;
    private int bgColor;
    private int accentColor;
    private int textColorPrimary;

    public DeskCommunityAdapter(List<DeskCommunityResponse> communities, Context context, HashMap<String, String> colorMap, RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        super(context, recyclerView, onLoadMoreListener);
        this.context = context;
        this.communities = communities;
        this.colorMap = colorMap;
        bgColor = DeskUtil.getThemedColor(context, R.attr.deskLayoutColor);
        accentColor = DeskUtil.getThemedColor(context, R.attr.colorAccent);
        textColorPrimary = DeskUtil.getThemedColor(context, android.R.attr.textColorPrimary);
    }


    @Override
    public CommunityHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View cardView = layoutInflater.inflate(R.layout.desk_community_category_holder, parent, false);
        return new CommunityHolder(cardView);
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder viewholder, int position) {

        CommunityHolder holder = (CommunityHolder) viewholder;
        DeskCommunityResponse communityOd = communities.get(position);
        TypedValue typedValue1 = new TypedValue();

        holder.name.setText(communityOd.getName());
        holder.description.setText(communityOd.getDescription());
        holder.description.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(communityOd.getDescription())) {
            holder.description.setVisibility(View.GONE);
        }

        // Post count is always shown. Forum count and the separator dot appear only for a positive
        // forum count.
        int posts = communityOd.getPostCount();
        int forums = communityOd.getForumCount();

        holder.posts.setText(context.getString(R.string.desk_library_community_category_posts, posts));

        // Reset to hidden first because recycled holders may still show the previous row's forum
        // line.
        holder.forums.setVisibility(View.GONE);
        holder.circle.setVisibility(View.GONE);
        holder.folowingIndicator.setVisibility(View.GONE);

        if (forums > 0) {
            holder.forums.setText(context.getString(R.string.desk_library_community_category_forums, forums));
            holder.forums.setVisibility(View.VISIBLE);
            holder.circle.setVisibility(View.VISIBLE);
        }

            String photoUrl = communityOd.getPhotoUrl();
            String name = communityOd.getName();

            if (photoUrl != null && !photoUrl.equals("")) {
                // The photo URL gets the portal key appended as a portalId query parameter before
                // Picasso loads it with a circular crop.
                Picasso.with(holder.image.getContext().getApplicationContext()).load(photoUrl + "?portalId=" + DeskFileHandler.getDeskKey()).transform(new CircleTransform()).into(holder.image);
                holder.image.setVisibility(View.VISIBLE);
                holder.logo.setVisibility(View.GONE);
            } else if (name != null && !name.equals("")) {
                // no photo: show the first letter of the name on a colored circle
                TypedArray a = holder.logo.getContext().obtainStyledAttributes(typedValue1.data, new int[]{R.attr.colorAccent, android.R.attr.textColorPrimary});
                holder.logo.setTextColor(ContextCompat.getColor(holder.logo.getContext(), R.color.desk_white));
                GradientDrawable drawable = (GradientDrawable) holder.logo.getBackground();
                if (colorMap.containsKey("" + name.toLowerCase().charAt(0))) {
                    drawable.setColor(Color.parseColor(colorMap.get("" + name.toLowerCase().charAt(0))));
                } else {
                    int textColor = a.getColor(0, 0);
                    drawable.setColor(textColor);
                }
                a.recycle();
                holder.logo.setText("" + name.toUpperCase().charAt(0));
                holder.logo.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
            }
        // Tags carry id, name, post count, forum count and locked flag, so one shared listener can
        // tell which category was tapped.
        if(mOnCategoryClickListener!=null){

            holder.itemView.setTag(R.id.community_category_id,communityOd.getId());
            holder.itemView.setTag(R.id.community_category_name,communityOd.getName());
            holder.itemView.setTag(R.id.community_post_count,communityOd.getPostCount());
            holder.itemView.setTag(R.id.community_category_child_count,communityOd.getForumCount());
            holder.itemView.setTag(R.id.community_is_locked,communityOd.isLocked());
            holder.itemView.setOnClickListener(mOnCategoryClickListener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only request code 1 with RESULT_OK. A "position" extra of -1 or an absent one
        // leaves the list unchanged; any other value must be a valid index into communities.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
              communities.get(position).setPostCount(communities.get(position).getPostCount() + 1);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The slot right after the last community is the footer, but only while hasFab() is true;
        // getItemCount adds that slot under the same condition.
        if(communities!=null && position==communities.size() && hasFab())
        {
            // fab footer
            return 103;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return communities.size()+(hasFab()?1:0);
    }

    public void setOnCategoryClickListener(View.OnClickListener onCategoryClickListener) {
        this.mOnCategoryClickListener = onCategoryClickListener;
    }

    public void setFollowClickListener(View.OnClickListener followClickListener) {
        this.mFollowClickListener = followClickListener;
    }

    /**
     * Views for one community card; circle is the dot placed between the post and forum counts.
     */
    class CommunityHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView description;
        private TextView posts;
        private TextView forums;
        private TextView logo;
        public ImageView image;
        private View circle;
        private TextView folowingIndicator;

        public CommunityHolder(View view) {
            super(view);
            name = view.findViewById(R.id.desk_community_category_holder_name);
            description = view.findViewById(R.id.desk_community_category_holder_description);
            posts = view.findViewById(R.id.desk_community_category_holder_Posts);
            forums = view.findViewById(R.id.desk_community_category_holder_forums);
            image = view.findViewById(R.id.desk_community_category_holder_image);
            logo = view.findViewById(R.id.desk_community_category_holder_logo);
            circle = view.findViewById(R.id.imageView3);
            folowingIndicator = view.findViewById(R.id.following_indicator);


        }

    }


}
