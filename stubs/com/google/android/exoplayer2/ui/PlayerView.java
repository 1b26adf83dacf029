// Stand-in for ExoPlayer's PlayerView (exoplayer-ui; the app binds the view but drives no player): the frame a player would draw in.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context) { super(context); }

    public PlayerView(Context context, AttributeSet attrs) { super(context, attrs); }
}
