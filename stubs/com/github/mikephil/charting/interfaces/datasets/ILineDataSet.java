// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    int getCircleColor();

    float getCircleRadius();

    float getLineWidth();

    LineDataSet.Mode getMode();
}
