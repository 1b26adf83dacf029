/*
 * Shows category names as a row of buttons with exactly one marked selected, drawn with white
 * text. The id list and the name list are read by the same index, so they must match in length and
 * order. A tap first reports the tapped category's id to the listener. It then moves the selection
 * only if that button was not already selected, and rebinds every row so the old choice loses its
 * highlight.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final ArrayList<String> mCategoryList;
    private final ArrayList<Integer> mCategoryIds;
    private final Context context;
    /**
     * Index into the lists of the highlighted button; it changes only when a different button is
     * tapped.
     */
    private int selectedPosition;
    private OnItemClickListener listener;
    public CategoryAdapter(Context context, ArrayList<Integer> ids, ArrayList<String> list,int selectedPosition,OnItemClickListener listener) {
        this.context = context;
        this.mCategoryIds = ids;
        this.mCategoryList = list;
        this.selectedPosition = selectedPosition;

        this.listener=listener;
    }

    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.outlet_category_option_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.ViewHolder holder, int position) {
        holder.categoryGroupBtn.setText(String.valueOf(mCategoryList.get(position)));

        // Selection state and text colour are both set on every bind, so recycled buttons do not
        // keep an old highlight.
        holder.categoryGroupBtn.setSelected(selectedPosition == position);
        if(selectedPosition==position)
            holder.categoryGroupBtn.setTextColor(ContextCompat.getColor(context, R.color.white));

        else
            holder.categoryGroupBtn.setTextColor(ContextCompat.getColor(context, R.color.black_text_white_Background));

        holder.categoryGroupBtn.setOnClickListener(view -> {
            // The listener fires even when the tapped button is already selected, but the
            // selection is then left as it is.
            listener.OnItemClick(mCategoryIds.get(position));
            if (!holder.categoryGroupBtn.isSelected()) {
                holder.categoryGroupBtn.setTextColor(ContextCompat.getColor(context, R.color.black_text_white_Background));
                // The live position is used here, and notifyDataSetChanged rebinds all rows so the
                // old and new buttons are both redrawn.
                selectedPosition = holder.getAbsoluteAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Button categoryGroupBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryGroupBtn = itemView.findViewById(R.id.categoryGroupBtn);
        }
    }
    /**
     * Callback receiving the id from mCategoryIds, not the list position.
     */
    public interface OnItemClickListener
    {
        void OnItemClick(int categoryId);
    }

}
