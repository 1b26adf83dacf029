package com.syvivik.device;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Stands in for the picture a device camera takes (the host has no camera: its Camera hands the jpeg callback an
 * empty array): a plain frame of one colour, as JPEG, the size the camera's parameters ask. The start's camera
 * (com.syvivik.start.DeviceShadows) hands it to the app when the shutter is pressed.
 */
public final class DeviceCamera {
    private DeviceCamera() {
    }

    /** A solid grey-blue frame of width x height as JPEG. */
    public static byte[] picture(int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(96, 125, 139));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        return out.toByteArray();
    }
}
