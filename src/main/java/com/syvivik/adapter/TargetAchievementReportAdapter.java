/*
 * Builds a four-column table of product, target, achievement and percentage for a target report,
 * with position 0 drawn as a header. The list is read by position and its size is the row count.
 * The header therefore takes the slot of element 0, and that element's data is never shown. Both
 * branches set typeface, color and size for all four columns, so a recycled row carries no styling
 * from the other kind of row.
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

public class TargetAchievementReportAdapter extends RecyclerView.Adapter<TargetAchievementReportAdapter.ViewHolder> {

    private static final String TAG = TargetAchievementReportAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Row source. Its size is the row count, including the header slot at index 0.
     */
    private List<TargetAchievementList> arlTargetAchievement;

    public TargetAchievementReportAdapter(Context mContext, List<TargetAchievementList> arlTargetAchievement) {
        this.arlTargetAchievement = arlTargetAchievement;
        this.mContext = mContext;
    }

    @Override
    public TargetAchievementReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_target_achievement_report, parent, false);
        return new TargetAchievementReportAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TargetAchievementReportAdapter.ViewHolder holder, int position) {
        // The header branch never reads the list, so element 0 can be a placeholder.
        if (position == 0) {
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
            holder.tvTarget.setVisibility(View.VISIBLE);

            holder.tvProduct.setText("Product");
            holder.tvTarget.setText("Target");
            holder.tvAchievement.setText(mContext.getString(R.string.achievement));
            // The header labels are literals, except the achievement title, which comes from
            // string resources.
            holder.tvPercentage.setText("%tage");
        } else {
            // Each value is converted with String.valueOf and shown in its default text form, with
            // no rounding or unit added.
            holder.tvProduct.setText(arlTargetAchievement.get(position).getProductName());
            holder.tvTarget.setText(String.valueOf(arlTargetAchievement.get(position).getTarget()));
            holder.tvAchievement.setText(String.valueOf(arlTargetAchievement.get(position).getAchievement()));
            holder.tvPercentage.setText(String.valueOf(arlTargetAchievement.get(position).getPercentage()));

            // Row styling is reapplied here because a holder last used for the header still has
            // bold, blue, 16-size text.
            holder.tvProduct.setTypeface(Typeface.DEFAULT);
            holder.tvProduct.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            holder.tvProduct.setTextSize(14);
            holder.tvTarget.setTypeface(Typeface.DEFAULT);
            holder.tvTarget.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            holder.tvTarget.setTextSize(14);
            holder.tvAchievement.setTypeface(Typeface.DEFAULT);
            holder.tvAchievement.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            holder.tvAchievement.setTextSize(14);
            holder.tvPercentage.setTypeface(Typeface.DEFAULT);
            holder.tvPercentage.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            holder.tvPercentage.setTextSize(14);
        }
    }

    @Override
    public int getItemCount() {
        // No header entry is added here. A list of n elements gives n rows, one header and n - 1
        // data rows; for example, 4 elements show 3 products.
        return arlTargetAchievement.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProduct, tvTarget, tvAchievement, tvPercentage;

        public ViewHolder(View view) {
            super(view);
            tvProduct = view.findViewById(R.id.tv_product);
            tvTarget = view.findViewById(R.id.tv_target);
            tvAchievement = view.findViewById(R.id.tv_achievement);
            tvPercentage = view.findViewById(R.id.tv_percentage);
        }
    }
}
