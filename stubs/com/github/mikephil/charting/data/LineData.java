// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): line data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData() { super(null); }

    public LineData(List<ILineDataSet> dataSets) { super(dataSets); }
}
