/*
 * Lists distributor names from a TblDistributor list; tapping a name closes the given dialog and
 * resets the stored search text. animateCategoryTo brings the shown list in line with a new list
 * in three passes: removals, then additions, then moves. Each pass edits the adapter's own list
 * and sends the matching notify call so that RecyclerView can animate the change. Every pass
 * matches items with List.contains or indexOf, so the result depends on how TblDistributor defines
 * equals.
 */
package com.syvivik.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblDistributor;

import java.util.List;

public class SalesReturnAdapter extends RecyclerView.Adapter<SalesReturnAdapter.ViewHolder> {
    private static final String TAG = "SalesReturnAdapter";

    private Context context;
    private List<TblDistributor> arlDistributor;
    private String searchText = "";
    private Dialog dialog;

    public SalesReturnAdapter(Context context, List<TblDistributor> arlDistributor, Dialog dialog) {
        this.context = context;
        this.arlDistributor = arlDistributor;
        this.dialog = dialog;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params but leaves
        // attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_sales_return, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvDesc.setText(arlDistributor.get(position).getName());
        holder.tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than taken from the bind, because
                // animateCategoryTo can shift rows after they are bound.
                TblDistributor distributor = arlDistributor.get(holder.getAdapterPosition());

                distributor.getDistributorId();

                // Cleared so the next search starts empty once the dialog closes.
                searchText = "";
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arlDistributor.size();
    }

    /**
     * The order matters: after removals and additions both lists hold the same items, so the move
     * pass only has to reorder them. For example, with current [A, B, C] and new [C, A], B is
     * removed giving [A, C], nothing is added, then A moves from 0 to 1, giving [C, A].
     */
    public void animateCategoryTo(List<TblDistributor> models) {
        animateCategoryRemovals(models);
        animateCategoryAdditions(models);
        animateMovedCategoryItems(models);
    }

    private void animateCategoryRemovals(List<TblDistributor> newModels) {
        // Walks backward so removing index i never shifts the indexes still to be visited.
        for (int i = arlDistributor.size() - 1; i >= 0; i--) {
            final TblDistributor model = arlDistributor.get(i);
            if (!newModels.contains(model)) {
                removeCategoryItem(i);
            }
        }
    }

    private void animateCategoryAdditions(List<TblDistributor> newModels) {
        // Each missing item is inserted at its index in the new list. Going forward means the
        // earlier indexes are already in place when a later item is inserted.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final TblDistributor model = newModels.get(i);
            if (!arlDistributor.contains(model)) {
                addCategoryItem(i, model);
            }
        }
    }

    private void removeCategoryItem(int position) {
        final TblDistributor model = arlDistributor.remove(position);
        notifyItemRemoved(position);
    }

    private void animateMovedCategoryItems(List<TblDistributor> newModels) {
        // Walking from the end puts each item at its final index. fromPosition is -1 only for an
        // item absent from the adapter's list, and such an item is skipped.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final TblDistributor model = newModels.get(toPosition);
            final int fromPosition = arlDistributor.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveCategoryItem(fromPosition, toPosition);
            }
        }
    }

    private void addCategoryItem(int position, TblDistributor model) {
        arlDistributor.add(position, model);
        notifyItemInserted(position);
    }

    private void moveCategoryItem(int fromPosition, int toPosition) {
        final TblDistributor model = arlDistributor.remove(fromPosition);
        arlDistributor.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
