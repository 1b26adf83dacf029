/*
 * Shows badge groups, each as a title row with a nested four-column grid of that group's user
 * badges. For every bound row the nested grid gets a new GridLayoutManager and a new
 * RecyclerGridItemAdapter built from the group's badges and image storage directory. Groups with
 * no badges hide the grid completely.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.util.ExpandableHeightGridView;
import com.syvivik.webservice.apimodel.BadgesResponse;

import java.util.List;

public class BadgesAdapter extends RecyclerView.Adapter<BadgesAdapter.ViewHolder> {
    private static final String TAG = "BadgesAdapter";

    private Context mContext;
    private List<BadgesResponse> badgesList;

    public BadgesAdapter(Context mContext, List<BadgesResponse> badgesList) {
        this.mContext = mContext;
        this.badgesList = badgesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.row_badges_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvBadges.setText(badgesList.get(holder.getAdapterPosition()).getGroupName());
        // Groups with an empty badge list skip building the nested adapter and get their grid set
        // to GONE instead.
        if (badgesList.get(holder.getAdapterPosition()).getUserBadges().size() >= 1) {
            holder.gvItem.setLayoutManager(new GridLayoutManager(mContext, 4));
            RecyclerGridItemAdapter adapter = new RecyclerGridItemAdapter(mContext, badgesList.get(holder.getAdapterPosition()).getUserBadges(), badgesList.get(holder.getAdapterPosition()).getImageStorageDir());
            holder.gvItem.setAdapter(adapter);
            // Returning true only for ACTION_MOVE consumes drag events on the nested grid, so only
            // taps and other actions reach it.
            holder.gvItem.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return (event.getAction() == MotionEvent.ACTION_MOVE);
                }
            });
            holder.gvItem.setVisibility(View.VISIBLE);
        } else {
            // This branch also hides a grid that a recycled row may have shown for an earlier
            // group.
            holder.gvItem.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return badgesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBadges;
        /**
         * Public so code outside the holder can reach the nested grid; setExpanded(true) is
         * applied once here, when the holder is created.
         */
        public ExpandableHeightGridView gvItem;

        public ViewHolder(View view) {
            super(view);
            tvBadges = view.findViewById(R.id.tv_badge_group);
            gvItem = view.findViewById(R.id.gvItem);
            gvItem.setExpanded(true);
        }
    }
}
