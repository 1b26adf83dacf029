package com.syvivik.util.helper;

/**
 * Both hooks are optional; the callback calls them only on holders that implement this interface.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when the {@link ItemTouchHelper} is first starting to move or swipe this item
     */
    void onItemSelected();

    /**
     * Called when the {@link ItemTouchHelper} completes the movement or swipe
     */
    void onItemClear();

}
