// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): a set of points joined by a line, with a circle on each point.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private int circleColor;
    private float circleRadius = 3f;
    private float lineWidth = 1f;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> yVals, String label) { super(yVals, label); }

    public int getCircleColor() { return circleColor; }

    public void setCircleColor(int color) { circleColor = color; }

    public float getCircleRadius() { return circleRadius; }

    /** Radius in dp. */
    public void setCircleRadius(float radius) { circleRadius = radius; }

    public float getLineWidth() { return lineWidth; }

    /** Width in dp. */
    public void setLineWidth(float width) { lineWidth = width; }

    /** The area under the line is not filled (no chart of the app asks for it); the setting is taken. */
    public void setFillColor(int color) {}

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }
}
