// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): bars and lines in one chart, in a set draw order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

import java.util.Arrays;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder { BAR, LINE }

    private DrawOrder[] drawOrder = DrawOrder.values();

    public CombinedChart(Context context) { super(context); }

    public CombinedChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawOrder(DrawOrder[] order) { if (order != null && order.length > 0) drawOrder = order; }

    /** Bar shadows are not drawn (no chart of the app asks for them); the setting is taken. */
    public void setDrawBarShadow(boolean enabled) {}

    /** Touch highlighting is not drawn by this replacement; the setting is taken. */
    public void setHighlightFullBarEnabled(boolean enabled) {}

    @Override
    protected boolean barsFirst() {
        int bar = Arrays.asList(drawOrder).indexOf(DrawOrder.BAR), line = Arrays.asList(drawOrder).indexOf(DrawOrder.LINE);
        return line < 0 || bar >= 0 && bar < line;
    }

    @Override
    protected BarData barData() { return data == null ? null : data.getBarData(); }

    @Override
    protected LineData lineData() { return data == null ? null : data.getLineData(); }
}
