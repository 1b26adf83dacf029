package com.syvivik.util;

import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scroll view's switch for touch scrolling. */
@RunWith(RobolectricTestRunner.class)
public class CustomNestedScrollViewTest {

    @Test
    public void touchDoesNotTurnSwitchedOffScrollingOn() {
        CustomNestedScrollView view = new CustomNestedScrollView(RuntimeEnvironment.getApplication());
        view.addView(new TextView(RuntimeEnvironment.getApplication()));
        view.setScrolling(false);
        long now = SystemClock.uptimeMillis();
        assertFalse(view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
