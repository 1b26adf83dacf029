package com.syvivik.util.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a view ask for a drag of the given holder directly.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag using the given
     * ViewHolder.
     *
     * @param viewHolder The holder whose view has been requested to start dragging.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
