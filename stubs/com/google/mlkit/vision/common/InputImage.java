// Stand-in for ML Kit (com.google.mlkit.vision.common; face detection not served, text recognition's models need native code): an image decoded to a Bitmap.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) { this.bitmap = bitmap; }

    public static InputImage fromFilePath(Context context, Uri imageUri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("cannot decode " + imageUri);
            return new InputImage(bitmap);
        }
    }

    public Bitmap getBitmapInternal() { return bitmap; }
}
