// Replacement for emilsjolander StickyScrollViewItems (not served): a ScrollView in which a descendant tagged "sticky" stays drawn at the top once scrolled past, until the next sticky one takes its place.
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class StickyScrollView extends ScrollView {
    private final List<View> stickyViews = new ArrayList<>();

    public StickyScrollView(Context context) { super(context); }

    public StickyScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) collect(getChildAt(0));
    }

    private void collect(View view) {
        if (view.getTag() instanceof String && ((String) view.getTag()).contains("sticky")) stickyViews.add(view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i));
    }

    /** The view's left or top inside the scrolled content. */
    private int offset(View view, boolean left) {
        int offset = 0;
        for (View v = view; v != null && v != this; v = (View) v.getParent()) offset += left ? v.getLeft() : v.getTop();
        return offset;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View current = null;
        for (View v : stickyViews) if (v.getVisibility() == VISIBLE && offset(v, false) < getScrollY()) current = v;
        if (current == null) return;
        canvas.save();
        canvas.translate(offset(current, true), getScrollY());
        current.draw(canvas);
        canvas.restore();
    }
}
