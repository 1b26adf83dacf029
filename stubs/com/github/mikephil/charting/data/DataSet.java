// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): entries with a label and the look shared by bar and line sets.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> entries;
    private final String label;
    private int color;
    private boolean drawValues = true;
    private int valueTextColor = Color.DKGRAY;
    private float valueTextSize = 10f;

    public DataSet(List<T> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
    }

    public String getLabel() { return label; }

    public int getEntryCount() { return entries.size(); }

    public T getEntryForIndex(int index) { return entries.get(index); }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public float getValueTextSize() { return valueTextSize; }

    /** Size in dp, as in MPAndroidChart. */
    public void setValueTextSize(float size) { valueTextSize = size; }

    /** Every set is drawn against the left axis (the app's charts show no other); the setting is taken. */
    public void setAxisDependency(YAxis.AxisDependency dependency) {}
}
