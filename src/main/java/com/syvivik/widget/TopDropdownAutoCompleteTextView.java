package com.syvivik.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.lang.reflect.Field;

/**
 * Autocomplete field that places its dropdown above itself by default. It reaches the popup by
 * reflection and tracks keyboard visibility from root-view layout passes.
 */
public class TopDropdownAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    private ListPopupWindow mPopup;
    private int mDropDownHeight = -1;
    private boolean mKeyboardVisible = false;
    private boolean mForceAbovePositioning = true; // Show dropdown above by default

    public TopDropdownAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public TopDropdownAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopDropdownAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setupKeyboardDetection();
    }

    /**
     * The listener is created once so onDetachedFromWindow removes the same instance that
     * onAttachedToWindow added.
     */
    private void setupKeyboardDetection() {
        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                detectKeyboardVisibility();
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getRootView() != null) {
            getRootView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getRootView() != null && mGlobalLayoutListener != null) {
            getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    private void detectKeyboardVisibility() {
        if (getRootView() == null) return;

        Rect rect = new Rect();
        getRootView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = getRootView().getHeight();
        // Example: a root height of 2000 with a visible frame bottom of 1200 gives 800. That is
        // above 15% (300), so the keyboard counts as visible.
        int keypadHeight = screenHeight - rect.bottom;

        boolean wasVisible = mKeyboardVisible;
        mKeyboardVisible = keypadHeight > screenHeight * 0.15; // At least 15% of screen

        // If keyboard state changed and dropdown is showing, reposition it
        if (wasVisible != mKeyboardVisible && isPopupShowing()) {
            // Repositions only when visibility flips, not on every layout pass.
            calculateAndSetDropdownOffset();
        }
    }

    @Override
    public void showDropDown() {
        // super must run first so the popup exists. The post defers sizing until after it has been
        // laid out.
        super.showDropDown();

        // Detect keyboard and position dropdown after it appears
        detectKeyboardVisibility();

        // Post to ensure dropdown is fully created, then reposition
        post(new Runnable() {
            @Override
            public void run() {
                calculateAndSetDropdownOffset();
            }
        });
    }

    private void calculateAndSetDropdownOffset() {
        if (!isPopupShowing()) return;

        try {
            // Access the internal ListPopupWindow
            Field popupField = android.widget.AutoCompleteTextView.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            mPopup = (ListPopupWindow) popupField.get(this);

            if (mPopup == null) return;

            // Get view position on screen
            int[] location = new int[2];
            getLocationOnScreen(location);
            int viewTop = location[1];
            int viewBottom = viewTop + getHeight();

            // Get screen dimensions
            Rect screenRect = new Rect();
            getRootView().getWindowVisibleDisplayFrame(screenRect);
            int availableHeightBelow = screenRect.bottom - viewBottom;
            int availableHeightAbove = viewTop - screenRect.top;

            // Calculate desired dropdown height
            int desiredHeight = mDropDownHeight > 0 ? mDropDownHeight : 300; // fallback height

            // Position above when forced, when the keyboard is visible, or when there is room above
            if (mForceAbovePositioning || mKeyboardVisible || availableHeightAbove >= 150) {
                // Position above if possible (preferred)
                int dropdownHeightActual = Math.min(desiredHeight, availableHeightAbove - 20);

                if (dropdownHeightActual >= 150) { // Only if we have reasonable space
                    // The negative offset moves the popup up by the field height plus its own
                    // height, so its bottom meets the field's top.
                    int verticalOffset = -(getHeight() + dropdownHeightActual);
                    mPopup.setVerticalOffset(verticalOffset);
                    mPopup.setHeight(dropdownHeightActual);
                } else {
                    // Extremely limited space - position below as fallback (rare case)
                    mPopup.setVerticalOffset(0);
                    int dropdownHeightBelow = Math.min(desiredHeight, availableHeightBelow - 20);
                    // Never shorter than 150, even when less space is left below.
                    mPopup.setHeight(Math.max(150, dropdownHeightBelow));
                }
            } else {
                // Position Below (when forced above is disabled and no keyboard)
                mPopup.setVerticalOffset(0);
                int dropdownHeightBelow = Math.min(desiredHeight, availableHeightBelow - 20);
                mPopup.setHeight(Math.max(150, dropdownHeightBelow));
            }

        } catch (Exception e) {
            // Fallback: Just show dropdown above with fixed offset
            e.printStackTrace();
            fallbackDropdownPositioning();
        }
    }

    private void fallbackDropdownPositioning() {
        // Simple fallback: show dropdown above with fixed negative offset
        post(new Runnable() {
            @Override
            public void run() {
                if (isPopupShowing()) {
                    // A 250 px popup at -(height + 250) sits directly above the field. Because
                    // this goes through the override, later calculations also use 250 as the
                    // desired height.
                    setDropDownVerticalOffset(-getHeight() - 250); // Fixed offset
                    setDropDownHeight(250); // Safe height
                }
            }
        });
    }

    @Override
    public void setDropDownHeight(int height) {
        // Recorded so calculateAndSetDropdownOffset uses it as the desired height.
        super.setDropDownHeight(height);
        mDropDownHeight = height;
    }

    // Helper method for external use
    public boolean isKeyboardVisible() {
        return mKeyboardVisible;
    }

    // Method to manually trigger repositioning (useful for parent activities)
    public void recalculateDropdownPosition() {
        if (isPopupShowing()) {
            calculateAndSetDropdownOffset();
        }
    }

    // Helper method to toggle positioning behavior
    public void setForceAbovePositioning(boolean forceAbove) {
        mForceAbovePositioning = forceAbove;
    }

    // Helper method to programmatically show keyboard and dropdown above
    public void showKeyboardAndDropdownAbove() {
        // Focus the field and show keyboard
        requestFocus();
        android.view.inputmethod.InputMethodManager imm = 
            (android.view.inputmethod.InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
        
        // Give keyboard time to appear, then show dropdown above with adjusted height
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isPopupShowing()) {
                    recalculateDropdownPosition();
                }
            }
        }, 200);
    }

    // Helper method for parent to hide keyboard and dismiss dropdown
    public void hideKeyboardAndDismiss() {
        android.view.inputmethod.InputMethodManager imm = 
            (android.view.inputmethod.InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        dismissDropDown();
    }
}
