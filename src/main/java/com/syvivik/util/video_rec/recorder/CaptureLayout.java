package com.syvivik.util.video_rec.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CaptureLayout extends FrameLayout {
    public CaptureLayout(Context context) { super(context); }
    public CaptureLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
