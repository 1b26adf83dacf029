package com.syvivik.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch view (LabeledSwitch), as handed to OnToggledListener.onSwitched.
 */
public abstract class ToggleableView extends View {

    public ToggleableView(Context context) {
        super(context);
    }

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract boolean isOn();

    public abstract void setOn(boolean on);
}
