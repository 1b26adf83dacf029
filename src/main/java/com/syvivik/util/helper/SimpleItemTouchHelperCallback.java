/*
 * Configures RecyclerView drag and swipe gestures and passes their results to an
 * ItemTouchHelperAdapter. ItemTouchHelper asks getMovementFlags which directions apply. It then
 * calls onMove for each drag step and onSwiped once an item is swiped away, and both are forwarded
 * to the adapter by adapter position. Meanwhile, onSelectedChanged and clearView tell an
 * ItemTouchHelperViewHolder when its item becomes active and when it returns to idle, and
 * onChildDraw fades a row as it is swiped. The questionIsNotEditable flag is fixed at construction
 * and turns off long-press drag, swipe and dismissal together.
 */
package com.syvivik.util.helper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.adapter.RouteStoreAdapter;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapter mAdapter;
    /**
     * When true, long-press drag and swipe are disabled and onSwiped does not dismiss. The
     * one-argument constructor sets it to false.
     */
    private final boolean questionIsNotEditable;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
        questionIsNotEditable=false;
    }

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter,boolean questionIsNotEditable) {
        this.questionIsNotEditable=questionIsNotEditable;
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return !questionIsNotEditable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return !questionIsNotEditable;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Grids allow drag in all four directions and no swipe. Lists allow vertical drag, and
        // they allow swipe toward START or END unless the adapter is a RouteStoreAdapter, whose
        // swipe flags are zero.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            if (mAdapter instanceof RouteStoreAdapter) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items of different view types cannot trade places, so returning false keeps the dragged
        // item from moving onto the target. When the types match, the move is reported as done
        // whatever the adapter returns.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Notify the adapter of the move
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // With the flag set, the gesture is already off through isItemViewSwipeEnabled, and this
        // check also keeps the adapter from removing anything.
        if (!questionIsNotEditable) {
            // Notify the adapter of the dismissal
            mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Only the start of a drag or swipe notifies the holder; the matching reset comes from
            // clearView.
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                // Let the view holder know that this item is being moved or dragged
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Undoes the fade applied in onChildDraw, so a recycled view is not shown partly
        // transparent.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            // Tell the view holder it's time to restore the idle state
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

}
