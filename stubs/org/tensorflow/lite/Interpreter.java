// Stand-in for TensorFlow Lite's Interpreter (org.tensorflow.lite; its native library can't load on this host): runs the face model as a plain feature maker, 2048 features pooled from the input picture's pixels, the same for the same picture.
package org.tensorflow.lite;

import java.io.File;
import java.nio.ByteBuffer;

public final class Interpreter {
    /** The picture is pooled over a 16 x 16 grid, 8 figures a cell: 2048 features. */
    private static final int GRID = 16;
    private static final int FEATURES = GRID * GRID * 8;

    /** The model file must be there (the one downloaded); its content is not read. */
    public Interpreter(File modelFile) {
        if (!modelFile.isFile()) {
            throw new IllegalArgumentException("Cannot open the model file " + modelFile);
        }
    }

    public void allocateTensors() {
        // nothing to allocate: the features are worked out in run
    }

    public void close() {
        // nothing to release: this stand-in holds no native memory
    }

    /**
     * input: one picture as float[1][width][height][3] (its red, green and blue); output: a ByteBuffer taking the 2048
     * features as floats. Each grid cell gives its mean and spread of red, green and blue and its mean change of
     * brightness across and down; the features are scaled to length 1.
     */
    public void run(Object input, Object output) {
        float[][][] picture = ((float[][][][]) input)[0];
        ByteBuffer buffer = (ByteBuffer) output;
        float[] features = new float[FEATURES];
        int cellWidth = picture.length / GRID, cellHeight = picture[0].length / GRID;
        for (int cell = 0; cell < GRID * GRID; cell++) {
            pool(picture, cell % GRID * cellWidth, cell / GRID * cellHeight, cellWidth, cellHeight, features, cell * 8);
        }
        double length = 0;
        for (float feature : features) {
            length += feature * feature;
        }
        for (float feature : features) {
            buffer.putFloat(length == 0 ? 0 : (float) (feature / Math.sqrt(length)));
        }
    }

    /** The cell's 8 figures into features from at. */
    private static void pool(float[][][] picture, int left, int top, int width, int height, float[] features, int at) {
        int count = width * height;
        for (int x = left; x < left + width; x++) {
            for (int y = top; y < top + height; y++) {
                for (int c = 0; c < 3; c++) {
                    features[at + c] += picture[x][y][c] / count;
                }
                if (x + 1 < picture.length) {
                    features[at + 6] += (brightness(picture[x + 1][y]) - brightness(picture[x][y])) / count;
                }
                if (y + 1 < picture[x].length) {
                    features[at + 7] += (brightness(picture[x][y + 1]) - brightness(picture[x][y])) / count;
                }
            }
        }
        for (int x = left; x < left + width; x++) {
            for (int y = top; y < top + height; y++) {
                for (int c = 0; c < 3; c++) {
                    float d = picture[x][y][c] - features[at + c];
                    features[at + 3 + c] += d * d / count;
                }
            }
        }
        for (int c = 3; c < 6; c++) {
            features[at + c] = (float) Math.sqrt(features[at + c]);
        }
    }

    private static float brightness(float[] rgb) {
        return 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
    }
}
