/*
 * Shows brand names as cards in a RecyclerView, alternating each card's background between two
 * colors by position. Each bind builds a new rounded GradientDrawable for the card and passes the
 * brand item to the holder, which keeps it and sets the name text.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.reports.BrandsList;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {


    private Context mContext;
    private List<BrandsList> mValues;


    public GridAdapter(Context context, List<BrandsList> listValues) {
        this.mValues = listValues;
        this.mContext = context;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_item_grid, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new drawable per bind means no two cards share one drawable instance or its color.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // GradientDrawable takes the radius in pixels, so 14 is not scaled by screen density.
        gradientDrawable.setCornerRadius(14);
        // Even positions (0, 2, 4) get dark_bulish, odd ones sky_bulish.
        if(position%2 == 0) {
            gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.dark_bulish));
        } else {
            gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.sky_bulish));
        }
        holder.cardView.setBackground(gradientDrawable);
        holder.setData(mValues.get(position));
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBrandName;
        private CardView cardView;
        /**
         * The brand last bound to this holder, set by setData.
         */
        BrandsList item;

        // create constructor to get widget reference
        public ViewHolder(View itemView) {
            super(itemView);
            tvBrandName = (TextView) itemView.findViewById(R.id.tv_brand_name);
            cardView = (CardView) itemView.findViewById(R.id.cardview);
        }

        public void setData(BrandsList item) {
            this.item = item;
            tvBrandName.setText(item.getBrandName());
        }
    }
}
