// Stand-in for ML Kit text recognition (its model needs native code): recognised text as blocks of lines.
package com.google.mlkit.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class Text {
    private final List<TextBlock> textBlocks;

    Text(List<TextBlock> textBlocks) { this.textBlocks = textBlocks; }

    public List<TextBlock> getTextBlocks() { return textBlocks; }

    public static class TextBlock {
        private final String text;
        private final Rect boundingBox;
        private final List<Line> lines;

        TextBlock(String text, Rect boundingBox, List<Line> lines) { this.text = text; this.boundingBox = boundingBox; this.lines = lines; }

        public String getText() { return text; }

        public Rect getBoundingBox() { return boundingBox; }

        /** BCP-47 code of the block's language; "und" (undetermined): this stand-in detects none. */
        public String getRecognizedLanguage() { return "und"; }

        /** The bounding box's corners, clockwise from top left, or null without a box. */
        public Point[] getCornerPoints() {
            return boundingBox == null ? null : new Point[]{new Point(boundingBox.left, boundingBox.top), new Point(boundingBox.right, boundingBox.top),
                    new Point(boundingBox.right, boundingBox.bottom), new Point(boundingBox.left, boundingBox.bottom)};
        }

        public List<Line> getLines() { return lines; }
    }

    public static class Line {
        private final String text;

        Line(String text) { this.text = text; }

        public String getText() { return text; }
    }
}
