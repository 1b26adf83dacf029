package com.syvivik.util.video_rec.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    public CameraView(Context context) { super(context); }
    public CameraView(Context context, AttributeSet attrs) { super(context, attrs); }
}
