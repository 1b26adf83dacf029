// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): an axis' range, label step, labels and grid lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    Float axisMinimum;
    Float axisMaximum;
    float granularity;
    boolean granularityEnabled;
    boolean drawGridLines = true;
    boolean centerAxisLabels;
    IndexAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    /** The set minimum, or the data's when none was set. */
    public float getAxisMinimum(float dataMin) { return axisMinimum != null ? axisMinimum : dataMin; }

    public float getAxisMaximum(float dataMax) { return axisMaximum != null ? axisMaximum : dataMax; }

    public void setGranularity(float granularity) { this.granularity = granularity; granularityEnabled = true; }

    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }

    public float getGranularity() { return granularityEnabled ? granularity : 1f; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }

    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }

    public void setValueFormatter(IndexAxisValueFormatter formatter) { valueFormatter = formatter; }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value);
        return value == (long) value ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
    }
}
