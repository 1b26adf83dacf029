package com.syvivik.customCamera.custom.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarCompat extends AppCompatSeekBar {
    public SeekBarCompat(Context context) { super(context); }
    public SeekBarCompat(Context context, AttributeSet attrs) { super(context, attrs); }
}
