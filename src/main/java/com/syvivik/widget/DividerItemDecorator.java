/*
 * RecyclerView decoration that draws a drawable divider under each attached child, spanning the
 * parent's width inside its horizontal padding. It reserves no item offsets, so dividers sit in
 * space the layout does not set aside.
 */
package com.syvivik.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecorator extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
   private int spaceHeight;

    public DividerItemDecorator(Drawable divider) {
        mDivider = divider;
    }

    public DividerItemDecorator(int spaceHeight) {
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            int dividerLeft = parent.getPaddingLeft();
            int dividerRight = parent.getWidth() - parent.getPaddingRight();

            // Only currently attached children are visited, so dividers are drawn just for rows
            // laid out on screen.
            int childCount = parent.getChildCount();
            for (int i = 0; i <= childCount - 1; i++) {
                View child = parent.getChildAt(i);

                // The cast holds because RecyclerView gives each child RecyclerView.LayoutParams.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Example: child bottom 200, bottom margin 8 and intrinsic height 2 give divider
                // bounds from 208 to 210.
                int dividerTop = child.getBottom() + params.bottomMargin;
                int dividerBottom = dividerTop + mDivider.getIntrinsicHeight();

                mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                mDivider.draw(c);
            }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default leaves all offsets at zero; since onDraw paints before the children, a
        // following child with an opaque background can cover the divider.
        super.getItemOffsets(outRect, view, parent, state);
    }
}
