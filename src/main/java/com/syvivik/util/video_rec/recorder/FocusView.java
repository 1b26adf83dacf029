package com.syvivik.util.video_rec.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FocusView extends View {
    public FocusView(Context context) { super(context); }
    public FocusView(Context context, AttributeSet attrs) { super(context, attrs); }
}
