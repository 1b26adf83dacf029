// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): the data sets a chart draws, and their x and y bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> dataSets;

    public ChartData(List<T> dataSets) { this.dataSets = dataSets != null ? dataSets : new ArrayList<>(); }

    public List<T> getDataSets() { return dataSets; }

    public void addDataSet(T set) { dataSets.add(set); }

    public float getXMin() { return bound(true, true); }

    public float getXMax() { return bound(true, false); }

    public float getYMin() { return bound(false, true); }

    public float getYMax() { return bound(false, false); }

    private float bound(boolean x, boolean min) {
        float b = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for (T set : getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float v = x ? e.getX() : e.getY();
                b = min ? Math.min(b, v) : Math.max(b, v);
            }
        return b;
    }
}
