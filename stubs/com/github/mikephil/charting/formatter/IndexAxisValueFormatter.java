// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): an axis label is the value at the x's index.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(Collection<String> values) { this.values = values.toArray(new String[0]); }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length && values[index] != null ? values[index] : "";
    }
}
