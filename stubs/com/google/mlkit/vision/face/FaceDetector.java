// Stand-in for ML Kit face detection (not served): finds faces with Android's own android.media.FaceDetector (eye midpoint and distance give the box).
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    private static final int MAX_FACES = 10;

    public Task<List<Face>> process(InputImage image) {
        try {
            Bitmap source = image.getBitmapInternal();
            int width = source.getWidth() & ~1; // android.media.FaceDetector needs an even width
            Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, width, source.getHeight()).copy(Bitmap.Config.RGB_565, false);
            android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
            int count = new android.media.FaceDetector(width, bitmap.getHeight(), MAX_FACES).findFaces(bitmap, found);
            List<Face> faces = new ArrayList<>();
            PointF mid = new PointF();
            for (int i = 0; i < count; i++) {
                found[i].getMidPoint(mid);
                float d = found[i].eyesDistance();
                Rect box = new Rect((int) (mid.x - d), (int) (mid.y - d), (int) (mid.x + d), (int) (mid.y + 1.5f * d));
                if (box.intersect(0, 0, source.getWidth(), source.getHeight())) faces.add(new Face(box));
            }
            return Tasks.forResult(faces);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
