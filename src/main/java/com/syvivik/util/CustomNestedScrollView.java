package com.syvivik.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose touch scrolling can be switched off with setScrolling.
 */
public class CustomNestedScrollView extends NestedScrollView {

  private boolean enableScrolling = true;

  public CustomNestedScrollView(Context context) {
    super(context);
  }

  public CustomNestedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * When disabled, the view never takes over a gesture, so the touch stays with its children.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (scrollingEnabled()) {
      return super.onInterceptTouchEvent(ev);
    }
    return false;
  }

  /**
   * When disabled, the touch is not handled here, so the view does not scroll.
   */
  @Override public boolean onTouchEvent(MotionEvent ev) {
    if (scrollingEnabled()) {
      return super.onTouchEvent(ev);
    }
    return false;
  }

  /*tells us whether or not scrolling is enabled*/
  private boolean scrollingEnabled() {
    return enableScrolling;
  }

  /*call this method to enable or disable scrolling*/
  public void setScrolling(boolean enableScrolling) {
    this.enableScrolling = enableScrolling;
  }
}
