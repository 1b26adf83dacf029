package com.syvivik.util.helper;

/**
 * Receives drag and swipe results from SimpleItemTouchHelperCallback, which passes the adapter
 * positions of the affected holders.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when two items are moved to each other
     *
     * @param fromPosition - A position from which the item is moved
     * @param toPosition   - A new position of the moved item
     * @return - True if the item was moved, false otherwise
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item is dismissed
     *
     * @param position - A postion at which the item is removed from list
     */
    void onItemDismiss(int position);

}
