package com.syvivik.Interface;

import com.syvivik.model.ToggleableView;

/** Told when a LabeledSwitch changes state. */
public interface OnToggledListener {
    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
