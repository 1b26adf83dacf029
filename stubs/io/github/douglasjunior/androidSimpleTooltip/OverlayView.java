// Replacement for douglasjunior Android Simple Tooltip (io.github.douglasjunior.androidSimpleTooltip, not served): the shapes of the highlight around the anchor.
package io.github.douglasjunior.androidSimpleTooltip;

public final class OverlayView {
    public static final int HIGHLIGHT_SHAPE_OVAL = 0;
    public static final int HIGHLIGHT_SHAPE_RECTANGULAR = 1;

    private OverlayView() {}
}
