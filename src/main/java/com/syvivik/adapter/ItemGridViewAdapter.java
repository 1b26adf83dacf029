/*
 * Backs a GridView of badges, each cell showing an icon loaded from the server, the badge name,
 * and an oval background in the badge's achieved color. The constructor sorts the given list in
 * place by Badges' natural order, so the caller's list is reordered too. getView reuses cells
 * through a tag-held ViewHolder and resets the icon, background and name on every call, so
 * recycled cells carry nothing over from an earlier badge.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.Badges;

import java.util.Collections;
import java.util.List;

public class ItemGridViewAdapter extends BaseAdapter {

    private static final String TAG = "ItemGridViewAdapter";
    private Context mContext;
    private List<Badges> arlGridItems;
    private LayoutInflater inflater;
    private String imageDir;

    public ItemGridViewAdapter(Context context, List<Badges> items, String imageDir) {
        mContext = context;
        // Sorts the caller's list itself, which requires Badges to be Comparable; a null list
        // throws here.
        Collections.sort(items);
        arlGridItems = items;
        this.imageDir = imageDir;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arlGridItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the Badges object, matching getItemId.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder holder;
        // A new cell is inflated and its holder stored as the tag only when there is no view to
        // reuse; otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_grid_view, null);
            holder.tvIconName = (TextView) rowView.findViewById(R.id.tvIconName);
            holder.ivIcon = (ImageView) rowView.findViewById(R.id.ivIcon);
            holder.llBackground = (LinearLayout) rowView.findViewById(R.id.ll_background);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // Loads only when both imageDir and the icon name are non-empty; URL is base URL + "/" +
        // imageDir + "/" + icon, so imageDir "badges" with icon "gold.png" gives
        // base/badges/gold.png.
        if ((this.imageDir != null && this.imageDir.length() > 0) && (arlGridItems.get(position).getBadgeIcon() != null && arlGridItems.get(position).getBadgeIcon().length() > 0)) {
            String urlOld = Gac.getInstance().getBaseURL() + "/" + this.imageDir + "/" + arlGridItems.get(position).getBadgeIcon();
            Glide.with(mContext)
                    .load(urlOld)
                    .into(holder.ivIcon);
        } else {
            // Loading null clears the target, so a reused cell does not keep the previous badge's
            // icon.
            Glide.with(mContext)
                    .load((String) null)
                    .into(holder.ivIcon);
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // Only a valid color code can be parsed; the shape is used only in that case
        if (arlGridItems.get(position).getAchievedColorCode() != null &&
                !arlGridItems.get(position).getAchievedColorCode().equalsIgnoreCase("null") &&
                arlGridItems.get(position).getAchievedColorCode().length() >= 1) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for text it cannot parse.
            shape.setColor(Color.parseColor(arlGridItems.get(position).getAchievedColorCode()));
        }

        // A 12-pixel stroke with alpha 0, so it is fully transparent.
        shape.setStroke(12, 0x00000000);
        shape.setCornerRadius(15);
        // The length > 0 test is the same as the >= 1 test above, so the shape is set exactly when
        // its color was applied; otherwise the background is cleared for recycled cells.
        if (arlGridItems.get(position).getAchievedColorCode() != null &&
                !arlGridItems.get(position).getAchievedColorCode().equalsIgnoreCase("null") &&
                arlGridItems.get(position).getAchievedColorCode().length() > 0) {
            holder.llBackground.setBackground(shape);
        } else {
            holder.llBackground.setBackground(null);
        }
        // A null name shows empty text rather than leaving a recycled cell's old name.
        holder.tvIconName.setText(arlGridItems.get(position).getBadgeName() != null ? arlGridItems.get(position).getBadgeName() : "");
        return rowView;
    }

    /**
     * Holds one cell's views, looked up once at inflation and reused through the row's tag.
     */
    class ViewHolder {
        TextView tvIconName;
        ImageView ivIcon;
        LinearLayout llBackground;
    }
}
