/*
 * Shows percentage and incentive earned for each product as a table whose first row is a header.
 * It reuses the target-achievement row layout with the target column hidden. The constructor
 * inserts a null at the front of the caller's list so that list positions match adapter positions:
 * index 0 is the header, and index i (from 1) is the (i-1)th original element. The header takes
 * its product label from the layout's initial text, which the holder captures.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.TargetAchievementList;

import java.util.List;

public class TargetIncentiveReportAdapter extends RecyclerView.Adapter<TargetIncentiveReportAdapter.ViewHolder> {

    private static final String TAG = TargetIncentiveReportAdapter.class.getSimpleName();
    private Context mContext;
    private List<TargetAchievementList> arlTargetAchievement;

    public TargetIncentiveReportAdapter(Context mContext, List<TargetAchievementList> arlTargetAchievement) {
        this.mContext = mContext;
        this.arlTargetAchievement = arlTargetAchievement;
        // Placeholder entry for the header row at position 0
        arlTargetAchievement.add(0, null);
    }

    @Override
    public TargetIncentiveReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_target_achievement_report, parent, false);
        return new TargetIncentiveReportAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TargetIncentiveReportAdapter.ViewHolder holder, int position) {
        if (position == 0) {
            // productHeader holds the text tv_product had at inflation, captured before any bind
            // overwrote it. This lets the header restore that text on a recycled holder.
            holder.tvProduct.setText(holder.productHeader);
            holder.tvProduct.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvProduct.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            holder.tvProduct.setTextSize(16);

            holder.tvTarget.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvTarget.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            holder.tvTarget.setTextSize(16);

            holder.tvAchievement.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvAchievement.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            holder.tvAchievement.setTextSize(16);

            holder.tvPercentage.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvPercentage.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            holder.tvPercentage.setTextSize(16);

            // The target column and its companion view are hidden in both branches. The percentage
            // therefore sits in the achievement column and the incentive in the percentage column.
            holder.tvTarget.setVisibility(View.GONE);
            holder.viewTarget.setVisibility(View.GONE);
            // The header labels follow that shift: the achievement slot is titled "%tage" and the
            // percentage slot gets the incentive title.
            holder.tvAchievement.setText("%tage");
            holder.tvPercentage.setText(mContext.getString(R.string.incentive_earned));

        } else {
            // Position here is at least 1, so the null placeholder at index 0 is never read.
            holder.tvProduct.setText(arlTargetAchievement.get(position).getProductName());
            holder.tvAchievement.setText(String.valueOf(arlTargetAchievement.get(position).getPercentage()));
            holder.tvPercentage.setText(String.valueOf(arlTargetAchievement.get(position).getIncentive()));

            holder.tvProduct.setTypeface(Typeface.DEFAULT);
            holder.tvProduct.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            holder.tvProduct.setTextSize(14);

            holder.tvAchievement.setTypeface(Typeface.DEFAULT);
            holder.tvAchievement.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            holder.tvAchievement.setTextSize(14);

            holder.tvPercentage.setTypeface(Typeface.DEFAULT);
            holder.tvPercentage.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            holder.tvPercentage.setTextSize(14);

            holder.tvTarget.setVisibility(View.GONE);
            holder.viewTarget.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the inserted null, so an original list of 3 products yields 4 rows.
        return arlTargetAchievement.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProduct, tvTarget, tvAchievement, tvPercentage;
        private View viewTarget;
        /**
         * Captured in the constructor, while the freshly inflated view still holds the layout's
         * text.
         */
        private CharSequence productHeader;

        public ViewHolder(View view) {
            super(view);
            tvProduct = view.findViewById(R.id.tv_product);
            productHeader = tvProduct.getText();
            tvTarget = view.findViewById(R.id.tv_target);
            tvAchievement = view.findViewById(R.id.tv_achievement);
            tvPercentage = view.findViewById(R.id.tv_percentage);
            viewTarget = view.findViewById(R.id.view_target);
        }
    }
}
