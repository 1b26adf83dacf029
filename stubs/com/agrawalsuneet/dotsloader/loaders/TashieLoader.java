// Replacement for agrawalsuneet DotsLoader's TashieLoader (not served): a row of dots that appear one after another, over and over, while the view is shown.
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class TashieLoader extends View {
    private static final int DOTS = 5;
    private static final long STEP_MS = 150;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, spacing;

    public TashieLoader(Context context) { this(context, null); }

    public TashieLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        radius = 8 * dp;
        spacing = 6 * dp;
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (DOTS * 2 * radius + (DOTS - 1) * spacing), widthMeasureSpec),
                resolveSize((int) (2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // step 0..DOTS: that many dots shown, each growing in over its step; then all start again
        long t = SystemClock.uptimeMillis() % (STEP_MS * (DOTS + 1));
        int shown = (int) (t / STEP_MS);
        float grow = (t % STEP_MS) / (float) STEP_MS;
        for (int i = 0; i < Math.min(shown + 1, DOTS); i++) {
            float r = i < shown ? radius : radius * grow;
            canvas.drawCircle(radius + i * (2 * radius + spacing), getHeight() / 2f, r, paint);
        }
        if (isShown()) postInvalidateOnAnimation();
    }
}
