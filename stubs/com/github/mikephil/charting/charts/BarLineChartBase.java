// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): a View that draws bar and line data sets on a Canvas, with axes, grid, legend and horizontal drag.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private String noDataText = "";
    private boolean dragEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewStart = Float.NaN;
    private float lastTouchX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    // set in onDraw: the data area and the x/y ranges shown in it
    private final RectF content = new RectF();
    private float xFrom, xRange, yMin, yMax;

    public BarLineChartBase(Context context) { this(context, null); }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) { this.data = data; viewStart = Float.NaN; invalidate(); }

    public T getData() { return data; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public void setNoDataText(String text) { noDataText = text; }

    /** No grid background is drawn (no chart of the app asks for one); the setting is taken. */
    public void setDrawGridBackground(boolean enabled) {}

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) { visibleXRangeMaximum = maxXRange; invalidate(); }

    /** The bar data drawn, if any. */
    protected abstract BarData barData();

    /** The line data drawn, if any. */
    protected abstract LineData lineData();

    /** Bars and lines in the order they are drawn. */
    protected boolean barsFirst() { return true; }

    private float x(float v) { return content.left + (v - xFrom) / xRange * content.width(); }

    private float y(float v) { return content.bottom - (v - yMin) / (yMax - yMin) * content.height(); }

    private static String format(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.1f", v);
    }

    private boolean empty() {
        if (data == null) return true;
        for (Object set : data.getDataSets()) if (((IDataSet<?>) set).getEntryCount() > 0) return false;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(10 * dp);
        if (empty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        BarData bars = barData();
        float half = bars != null ? bars.getBarWidth() / 2f : 0f;
        float xMin = xAxis.getAxisMinimum(data.getXMin() - half), xMax = xAxis.getAxisMaximum(data.getXMax() + half);
        if (xMax <= xMin) xMax = xMin + 1;
        yMin = axisLeft.getAxisMinimum(Math.min(0f, data.getYMin()));
        float dataYMax = data.getYMax();
        yMax = axisLeft.getAxisMaximum(dataYMax + Math.abs(dataYMax - yMin) * 0.1f);
        if (yMax <= yMin) yMax = yMin + 1;
        xRange = Math.min(xMax - xMin, visibleXRangeMaximum);
        if (Float.isNaN(viewStart)) viewStart = xMin;
        xFrom = viewStart = Math.max(xMin, Math.min(viewStart, xMax - xRange));

        float text = paint.getTextSize(), pad = 8 * dp;
        List<String[]> rows = legendRows(getWidth() - 2 * pad);
        float legendHeight = legend.isEnabled() && !legend.isDrawInsideEnabled() ? rows.size() * text * 1.6f : 0;
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP, xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float yLabelWidth = Math.max(paint.measureText(format(yMax)), paint.measureText(format(yMin))) + pad;
        content.set(pad + (axisLeft.isEnabled() ? yLabelWidth : 0),
                pad + (legendTop ? legendHeight : 0) + (xAxis.isEnabled() && (xTop || !xBottom) ? text * 1.5f : 0),
                getWidth() - pad - (axisRight.isEnabled() ? yLabelWidth : 0),
                getHeight() - pad - (legendTop ? 0 : legendHeight) - (xAxis.isEnabled() && (xBottom || !xTop) ? text * 1.5f : 0));
        if (content.width() <= 0 || content.height() <= 0) return;

        // y axes: five steps from yMin to yMax
        paint.setStrokeWidth(dp);
        for (int i = 0; i <= 5; i++) {
            float v = yMin + (yMax - yMin) * i / 5f, py = y(v);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format(v), content.left - pad / 2, py + text / 3, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(format(v), content.right + pad / 2, py + text / 3, paint);
            }
        }
        // x axis labels, one per granularity step; centred labels sit half a step to the right
        if (xAxis.isEnabled()) {
            float step = Math.max(xAxis.getGranularity(), xRange / 25f);
            float offset = xAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v = (float) Math.floor(xFrom / step) * step; v <= xFrom + xRange; v += step) {
                float px = x(v + offset);
                if (px < content.left - 1 || px > content.right + 1) continue;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                paint.setColor(Color.DKGRAY);
                float py = xBottom || !xTop ? content.bottom + text * 1.2f : content.top - text * 0.4f;
                canvas.drawText(xAxis.getFormattedLabel(v), px, py, paint);
            }
        }
        canvas.save();
        canvas.clipRect(content);
        if (barsFirst()) { drawBars(canvas, bars); drawLines(canvas, lineData()); }
        else { drawLines(canvas, lineData()); drawBars(canvas, bars); }
        canvas.restore();
        float rowsHeight = rows.size() * text * 1.6f;
        if (legend.isEnabled()) drawLegend(canvas, rows, legend.isDrawInsideEnabled()
                ? (legendTop ? content.top : content.bottom - rowsHeight) : (legendTop ? pad : getHeight() - pad - legendHeight));
    }

    private void drawBars(Canvas canvas, BarData bars) {
        if (bars == null) return;
        float half = bars.getBarWidth() / 2f;
        for (IBarDataSet set : bars.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float left = x(e.getX() - half), right = x(e.getX() + half);
                paint.setColor(set.getColor());
                canvas.drawRect(left, y(Math.max(e.getY(), 0f)), right, y(Math.min(e.getY(), 0f)), paint);
                drawValue(canvas, set, e, (left + right) / 2f);
            }
    }

    private void drawLines(Canvas canvas, LineData lines) {
        if (lines == null) return;
        for (ILineDataSet set : lines.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) continue;
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(x(e.getX()), y(e.getY()));
                else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // a curve that leaves the last point and reaches this one level, turning halfway between them
                    Entry p = set.getEntryForIndex(i - 1);
                    float mid = x((p.getX() + e.getX()) / 2f);
                    path.cubicTo(mid, y(p.getY()), mid, y(e.getY()), x(e.getX()), y(e.getY()));
                } else path.lineTo(x(e.getX()), y(e.getY()));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x(e.getX()), y(e.getY()), set.getCircleRadius() * dp, paint);
                drawValue(canvas, set, e, x(e.getX()));
            }
        }
    }

    private void drawValue(Canvas canvas, IDataSet<?> set, Entry e, float px) {
        if (!set.isDrawValuesEnabled()) return;
        float size = paint.getTextSize();
        paint.setTextSize(set.getValueTextSize() * dp);
        paint.setColor(set.getValueTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(format(e.getY()), px, y(e.getY()) - 4 * dp, paint);
        paint.setTextSize(size);
    }

    /** The legend entries (label per data set) split into rows that fit the width. */
    private List<String[]> legendRows(float width) {
        List<String[]> rows = new ArrayList<>();
        if (data == null) return rows;
        List<String> row = new ArrayList<>();
        float used = 0;
        for (Object o : data.getDataSets()) {
            String label = String.valueOf(((IDataSet<?>) o).getLabel());
            float w = legendItemWidth(label);
            boolean wrap = legend.getOrientation() == Legend.LegendOrientation.VERTICAL || legend.isWordWrapEnabled() && used + w > width;
            if (wrap && !row.isEmpty()) { rows.add(row.toArray(new String[0])); row.clear(); used = 0; }
            row.add(label);
            used += w;
        }
        if (!row.isEmpty()) rows.add(row.toArray(new String[0]));
        return rows;
    }

    private float legendItemWidth(String label) { return paint.measureText(label) + paint.getTextSize() * 2f; }

    private void drawLegend(Canvas canvas, List<String[]> rows, float top) {
        float text = paint.getTextSize();
        int index = 0;
        List<Object> sets = new ArrayList<>(data.getDataSets());
        for (String[] row : rows) {
            float w = 0;
            for (String l : row) w += legendItemWidth(l);
            float px = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? 8 * dp
                    : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - 8 * dp - w : (getWidth() - w) / 2f;
            float py = top + text * 1.2f;
            for (String l : row) {
                paint.setColor(((IDataSet<?>) sets.get(index++)).getColor());
                canvas.drawRect(px, py - text * 0.8f, px + text * 0.8f, py, paint);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(l, px + text * 1.2f, py, paint);
                px += legendItemWidth(l);
            }
            top += text * 1.6f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled || data == null || content.width() <= 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            viewStart -= (event.getX() - lastTouchX) / content.width() * xRange;
            lastTouchX = event.getX();
            invalidate();
        }
        return true;
    }
}
