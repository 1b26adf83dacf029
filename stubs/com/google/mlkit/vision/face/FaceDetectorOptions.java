// Stand-in for ML Kit face detection (not served): detector options.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    final int contourMode;

    private FaceDetectorOptions(int contourMode) { this.contourMode = contourMode; }

    public static class Builder {
        private int contourMode = CONTOUR_MODE_NONE;

        public Builder setContourMode(int contourMode) { this.contourMode = contourMode; return this; }

        public FaceDetectorOptions build() { return new FaceDetectorOptions(contourMode); }
    }
}
