// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency side;

    public YAxis(AxisDependency side) { this.side = side; }

    public AxisDependency getAxisDependency() { return side; }

    /** The minimum follows the data again. */
    public void resetAxisMinimum() { axisMinimum = null; }
}
