package com.syvivik.customCamera.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class PreviewSurfaceView extends SurfaceView {
    public PreviewSurfaceView(Context context) { super(context); }
    public PreviewSurfaceView(Context context, AttributeSet attrs) { super(context, attrs); }
}
