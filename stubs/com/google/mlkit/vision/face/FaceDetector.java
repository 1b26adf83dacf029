// Stand-in for ML Kit face detection (not served; Android's own android.media.FaceDetector finds nothing under the host): finds a face as a skin-toned region with two dark eye spots side by side in its upper half, its box the region's.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    /** The picture is looked at on a grid of about this many cells along its longer side. */
    private static final int GRID = 160;

    public Task<List<Face>> process(InputImage image) {
        try {
            return Tasks.forResult(findFaces(image.getBitmapInternal()));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static List<Face> findFaces(Bitmap bitmap) {
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / GRID);
        int columns = bitmap.getWidth() / step, rows = bitmap.getHeight() / step;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        boolean[] skin = new boolean[columns * rows];
        boolean[] dark = new boolean[columns * rows];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int pixel = pixels[row * step * bitmap.getWidth() + column * step];
                skin[row * columns + column] = isSkin(pixel);
                dark[row * columns + column] = 0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel) < 90;
            }
        }
        List<Face> faces = new ArrayList<>();
        boolean[] seen = new boolean[columns * rows];
        for (int cell = 0; cell < skin.length; cell++) {
            if (!skin[cell] || seen[cell]) {
                continue;
            }
            Rect region = new Rect();
            int size = fill(skin, seen, cell, columns, rows, region);
            if (size * 50 >= skin.length && hasEyes(dark, columns, rows, region)) {
                faces.add(new Face(new Rect(region.left * step, region.top * step,
                        Math.min(bitmap.getWidth(), region.right * step), Math.min(bitmap.getHeight(), region.bottom * step))));
            }
        }
        return faces;
    }

    /** Skin tones: red above green above blue, red clearly the strongest, not too dark. */
    private static boolean isSkin(int pixel) {
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        return r > 95 && g > 40 && b > 20 && r > g && g > b && r - b > 30 && r - g > 15;
    }

    /** Two dark spots of some size in the region's upper half, one in its left half and one in its right. */
    private static boolean hasEyes(boolean[] dark, int columns, int rows, Rect region) {
        int middle = (region.left + region.right) / 2, minimum = Math.max(2, region.width() * region.height() / 400);
        boolean[] inside = new boolean[dark.length];
        for (int row = region.top; row < (region.top + region.bottom) / 2; row++) {
            for (int column = region.left; column < region.right; column++) {
                inside[row * columns + column] = dark[row * columns + column];
            }
        }
        boolean[] seen = new boolean[dark.length];
        int left = 0, right = 0;
        for (int cell = 0; cell < inside.length; cell++) {
            if (!inside[cell] || seen[cell]) {
                continue;
            }
            Rect spot = new Rect();
            if (fill(inside, seen, cell, columns, rows, spot) < minimum) {
                continue;
            }
            if (spot.right <= middle) {
                left++;
            } else if (spot.left >= middle) {
                right++;
            }
        }
        return left == 1 && right == 1;
    }

    /** Marks the cells of the set joined to start (side by side), widens box over them and gives their count. */
    private static int fill(boolean[] set, boolean[] seen, int start, int columns, int rows, Rect box) {
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(start);
        seen[start] = true;
        int count = 0;
        while (!queue.isEmpty()) {
            int cell = queue.poll();
            int column = cell % columns, row = cell / columns;
            count++;
            box.union(column, row, column + 1, row + 1);
            int[] next = {column > 0 ? cell - 1 : -1, column < columns - 1 ? cell + 1 : -1, row > 0 ? cell - columns : -1, row < rows - 1 ? cell + columns : -1};
            for (int n : next) {
                if (n >= 0 && set[n] && !seen[n]) {
                    seen[n] = true;
                    queue.add(n);
                }
            }
        }
        return count;
    }
}
