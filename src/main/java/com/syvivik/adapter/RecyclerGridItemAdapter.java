/*
 * Displays badges in a grid. Each cell has an icon fetched from the server, the badge name and an
 * oval background in the badge's achieved colour. The constructor sorts the given list in place by
 * the badges' natural ordering before any row is bound. A badge with no usable colour falls back
 * to the layout's original background, which each holder captures when it is created.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.Badges;

import java.util.Collections;
import java.util.List;

/**
 * @purpose - Display achievement data
 */
public class RecyclerGridItemAdapter extends RecyclerView.Adapter<RecyclerGridItemAdapter.ViewHolder> {

    private static final String TAG = RecyclerGridItemAdapter.class.getSimpleName();

    private Context mContext;

    private LayoutInflater inflater;

    private List<Badges> arlGridItems;
    private String imageDir;

    public RecyclerGridItemAdapter(Context context, List<Badges> badgesList, String imageDir) {
        this.mContext = context;
        // Sorting mutates the caller's list, so the caller sees the grid order. Badges must be
        // Comparable for this call to compile.
        Collections.sort(badgesList);
        this.arlGridItems = badgesList;
        this.imageDir = imageDir;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerGridItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An icon is loaded only when both the directory and icon name are non-empty, e.g. dir
        // "badges" and icon "a.png" give base URL + "/badges/a.png"; otherwise ivIcon is
        // cleared.
        if (imageDir!=null && (imageDir.length())!=0 && (arlGridItems.get(position).getBadgeIcon())!=null && arlGridItems.get(position).getBadgeIcon().length()!=0) {
            String imageURL = (Gac.getInstance().getBaseURL() + "/" + imageDir + "/" + arlGridItems.get(position).getBadgeIcon());
            Glide.with(mContext).load(imageURL).into(holder.ivIcon);
        } else {
            // Clearing stops a recycled cell from keeping the previous badge's icon or a pending
            // load for it.
            Glide.with(mContext).clear(holder.ivIcon);
        }

        // A new drawable is built on every bind, so no two cells share one mutable background.
        GradientDrawable gdEnabled = new GradientDrawable();
        gdEnabled.setShape(GradientDrawable.OVAL);
        // The text "null" is treated like a missing code. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse: "#FF8800" parses, but "orange2" does
        // not.
        if (arlGridItems.get(position).getAchievedColorCode() != null && !arlGridItems.get(position).getAchievedColorCode().equalsIgnoreCase("null") && arlGridItems.get(position).getAchievedColorCode().length() >=1 ) {
            gdEnabled.setColor(Color.parseColor(arlGridItems.get(position).getAchievedColorCode()));
        }
        // Stroke colour 0 is fully transparent, so the 12-pixel stroke draws no visible ring.
        gdEnabled.setStroke(12, 0000000);
        gdEnabled.setCornerRadius(15);
        // This repeats the check above. The oval is used only when a colour was set; otherwise the
        // captured default is restored, so a recycled cell does not keep another badge's colour.
        if (arlGridItems.get(position).getAchievedColorCode() != null && !arlGridItems.get(position).getAchievedColorCode().equalsIgnoreCase("null") && arlGridItems.get(position).getAchievedColorCode().length() > 0) {
            holder.llBackground.setBackground(gdEnabled);
        } else {
            holder.llBackground.setBackground(holder.defaultBackground);
        }
        // A null name shows as empty text.
        holder.tvIconName.setText(arlGridItems.get(position).getBadgeName() != null ? arlGridItems.get(position).getBadgeName() : "");
    }

    @Override
    public int getItemCount() {
        return arlGridItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  tvIconName;
        ImageView ivIcon;
        LinearLayout llBackground;
        Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            tvIconName = (TextView) itemView.findViewById(R.id.tvIconName);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            llBackground = (LinearLayout) itemView.findViewById(R.id.ll_background);
            // Captured once per holder, before any bind replaces it, so it always holds the
            // layout's own background.
            defaultBackground = llBackground.getBackground();
        }
    }
}
