// Replacement for MPAndroidChart (com.github.mikephil.charting, not served): the legend (a colour square and label per data set).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private boolean wordWrap;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;

    public void setWordWrapEnabled(boolean enabled) { wordWrap = enabled; }

    public boolean isWordWrapEnabled() { return wordWrap; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public void setOrientation(LegendOrientation value) { orientation = value; }

    public LegendOrientation getOrientation() { return orientation; }

    public void setDrawInside(boolean value) { drawInside = value; }

    public boolean isDrawInsideEnabled() { return drawInside; }
}
