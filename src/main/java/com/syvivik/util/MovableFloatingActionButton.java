package com.syvivik.util;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FAB the user can drag inside its parent. A touch that moves less than CLICK_DRAG_TOLERANCE on
 * both axes between down and up counts as a click instead of a drag.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * In raw screen pixels: a release 9 px from the press still clicks, while 10 px on either axis
     * is treated as a drag.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10;

    private float dX;
    private float dY;
    private float downRawX;
    private float downRawY;

    /**
     * A simple constructor that calls init() and passes the context argument.
     * @param context the context
     */
    public MovableFloatingActionButton(Context context) {
        super(context);
        init();
    }

    /**
     * A constructor that is used if this MovableFab
     * is inflated from a layout.
     *
     * @param context on setting
     * @param attrs and attributes
     */
    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A constructor that is used if this MovableFab
     * is created with a default style attribute.
     *
     * @param context on setting
     * @param attrs and attributes
     * @param defStyleAttr and our default style attribute
     */
    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialize the floating action button
     */
    private void init(){

        // configure the OnTouchListener
        setOnTouchListener(this);
    }

    /**
     * OnTouch we want to record movement and update our position
     * as relevant for the user's touch
     *
     * @param view on settings
     * @param event and tocuhEvent
     * @return true for down, move and up events; otherwise the result of onTouchEvent
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Offset between the view position and the finger, kept so the button keeps its
                // grip point while dragging. Example: view x 200, finger raw x 250 gives dX -50;
                // moving the finger to 300 puts the view at 250.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;

                // Consuming DOWN is what makes MOVE and UP arrive here.
                return true;

            case MotionEvent.ACTION_MOVE:

                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                // The parent must be a View; the drag area is clamped to its size.
                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newX = event.getRawX() + dX;
                newX = max(0f, newX); // Don't allow the FAB past the left hand side of the parent
                // min is applied last, so if the parent is narrower than the view the result is
                // negative.
                newX = min(parentWidth - viewWidth, newX); // Don't allow the FAB past the right hand side of the parent

                float newY = event.getRawY() + dY;
                newY = max(0f, newY); // Don't allow the FAB past the top of the parent
                newY = min(parentHeight - viewHeight, newY); // Don't allow the FAB past the bottom of the parent

                // Zero duration moves the view immediately through its animator.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();

                return true;
            case MotionEvent.ACTION_UP:
                // 输出下降和上升触点的坐标位置
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                // 计算下降和上升的Delta
                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                if (abs(upDX) < CLICK_DRAG_TOLERANCE && abs(upDY) < CLICK_DRAG_TOLERANCE)
                {
                    // Click event has occurred
                    return performClick();
                }

                // A drag consumes UP without clicking.
                return true;

        }
        // Other actions, such as cancel, fall through to the FAB's own touch handling.
        return super.onTouchEvent(event);
    }
}
