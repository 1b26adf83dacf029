// Replacement for douglasjunior Android Simple Tooltip (io.github.douglasjunior.androidSimpleTooltip, not served): a PopupWindow with the text in a coloured box and an arrow pointing at the anchor view, on its top, bottom, start or end; without a transparent overlay the screen behind is dimmed.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final Builder b;
    private PopupWindow popup;

    private SimpleTooltip(Builder builder) { b = builder; }

    public void show() {
        b.anchorView.post(() -> {
            if (b.anchorView.getWindowToken() == null) return;
            Context c = b.context;
            float dp = c.getResources().getDisplayMetrics().density;
            boolean vertical = b.gravity == Gravity.TOP || b.gravity == Gravity.BOTTOM;
            LinearLayout box = new LinearLayout(c);
            box.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            box.setGravity(Gravity.CENTER);
            TextView text = new TextView(c);
            text.setText(b.text);
            text.setTextColor(b.textColor);
            int pad = (int) (8 * dp);
            text.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(b.backgroundColor);
            bg.setCornerRadius(4 * dp);
            text.setBackground(bg);
            View arrow = new Arrow(c, b.arrowColor, b.gravity);
            int arrowSize = (int) (10 * dp);
            boolean arrowFirst = b.gravity == Gravity.BOTTOM || b.gravity == Gravity.END || b.gravity == Gravity.RIGHT;
            if (b.showArrow && arrowFirst) box.addView(arrow, arrowSize, arrowSize);
            box.addView(text);
            if (b.showArrow && !arrowFirst) box.addView(arrow, arrowSize, arrowSize);
            popup = new PopupWindow(box, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, b.focusable);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            if (b.animated) popup.setAnimationStyle(android.R.style.Animation_Dialog);
            box.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int[] at = new int[2];
            b.anchorView.getLocationOnScreen(at);
            int w = box.getMeasuredWidth(), h = box.getMeasuredHeight(), aw = b.anchorView.getWidth(), ah = b.anchorView.getHeight();
            int x = vertical ? at[0] + (aw - w) / 2 : b.gravity == Gravity.START || b.gravity == Gravity.LEFT ? at[0] - w : at[0] + aw;
            int y = !vertical ? at[1] + (ah - h) / 2 : b.gravity == Gravity.TOP ? at[1] - h : at[1] + ah;
            popup.showAtLocation(b.anchorView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            if (!b.transparentOverlay) dimBehind(box.getRootView());
        });
    }

    private void dimBehind(View root) {
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) return;
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.5f;
        ((WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, p);
    }

    public boolean isShowing() { return popup != null && popup.isShowing(); }

    public void dismiss() { if (popup != null) popup.dismiss(); }

    /** A triangle pointing from the box to the anchor. */
    private static class Arrow extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int gravity;

        Arrow(Context context, int color, int gravity) {
            super(context);
            paint.setColor(color);
            this.gravity = gravity;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            Path p = new Path();
            if (gravity == Gravity.TOP) { p.moveTo(0, 0); p.lineTo(w, 0); p.lineTo(w / 2, h); }
            else if (gravity == Gravity.BOTTOM) { p.moveTo(0, h); p.lineTo(w, h); p.lineTo(w / 2, 0); }
            else if (gravity == Gravity.START || gravity == Gravity.LEFT) { p.moveTo(0, 0); p.lineTo(0, h); p.lineTo(w, h / 2); }
            else { p.moveTo(w, 0); p.lineTo(w, h); p.lineTo(0, h / 2); }
            p.close();
            canvas.drawPath(p, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM, backgroundColor = Color.DKGRAY, textColor = Color.WHITE, arrowColor = Color.DKGRAY;
        private boolean animated, focusable, showArrow = true, transparentOverlay = true;

        public Builder(Context context) { this.context = context; }

        public Builder anchorView(View anchorView) { this.anchorView = anchorView; return this; }

        public Builder text(CharSequence text) { this.text = text; return this; }

        public Builder gravity(int gravity) { this.gravity = gravity; return this; }

        public Builder animated(boolean animated) { this.animated = animated; return this; }

        public Builder focusable(boolean focusable) { this.focusable = focusable; return this; }

        public Builder backgroundColor(int color) { backgroundColor = color; return this; }

        public Builder textColor(int color) { textColor = color; return this; }

        public Builder arrowColor(int color) { arrowColor = color; return this; }

        /** The dimmed screen is not cut out around the anchor here; the shape is taken. */
        public Builder highlightShape(int highlightShape) { return this; }

        public Builder showArrow(boolean showArrow) { this.showArrow = showArrow; return this; }

        public Builder transparentOverlay(boolean transparentOverlay) { this.transparentOverlay = transparentOverlay; return this; }

        public SimpleTooltip build() {
            if (anchorView == null) throw new IllegalArgumentException("Anchor view not specified.");
            return new SimpleTooltip(this);
        }
    }
}
