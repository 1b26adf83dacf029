// Stand-in for what a device camera takes (the host has no camera: its Camera hands the jpeg callback an empty array
// and its MediaRecorder writes nothing): a plain picture, one colour as JPEG, the size the camera's parameters ask; the
// front camera's picture of whoever faces it, a plain drawn face (head, eyes, mouth): the user's own, or another
// person's (eyes set wider, higher and larger, a wider mouth lower down, a darker skin); and a short plain clip, plain
// pictures as the frames of a QuickTime movie (Motion JPEG). The start's camera (com.syvivik.start.DeviceShadows) hands
// the picture to the app when the shutter is pressed and writes the clip when a recording stops.
package com.syvivik.device;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public final class DeviceCamera {
    private DeviceCamera() {
    }

    /** A solid grey-blue frame of width x height as JPEG. */
    public static byte[] picture(int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(96, 125, 139));
        return jpeg(frame);
    }

    /**
     * The front camera's picture of whoever faces it (the user, or someone else), width x height as JPEG: a skin-toned
     * head with two dark eyes and a mouth on the plain background. The front sensor lies as a phone's usually does (270
     * degrees), so the face lies on its side in the frame, its top to the right, and stands upright once the picture is
     * turned to portrait.
     */
    public static byte[] selfie(int width, int height, boolean someoneElse) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = face(y, width - 1 - x, height, width, someoneElse);
            }
        }
        return jpeg(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }

    /** The frame as JPEG; the frame is recycled. */
    private static byte[] jpeg(Bitmap frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        return out.toByteArray();
    }

    /** The colour at x, y of an upright width x height picture of the user's face, or of someone else's. */
    private static int face(int x, int y, int width, int height, boolean someoneElse) {
        float cx = width / 2f, cy = height * 0.45f, rx = width * 0.28f, ry = height * 0.27f;
        float eyeX = someoneElse ? 0.45f : 0.4f, eyeY = someoneElse ? 0.3f : 0.25f, eye = someoneElse ? 0.14f : 0.12f;
        float mouthY = someoneElse ? 0.5f : 0.45f, mouth = someoneElse ? 0.5f : 0.35f;
        if (inEllipse(x, y, cx - rx * eyeX, cy - ry * eyeY, rx * eye, rx * eye) || inEllipse(x, y, cx + rx * eyeX, cy - ry * eyeY, rx * eye, rx * eye)) {
            return Color.rgb(40, 30, 30);
        }
        if (inEllipse(x, y, cx, cy + ry * mouthY, rx * mouth, ry * 0.07f)) {
            return Color.rgb(150, 50, 60);
        }
        if (inEllipse(x, y, cx, cy, rx, ry)) {
            return someoneElse ? Color.rgb(200, 150, 120) : Color.rgb(224, 172, 140);
        }
        return Color.rgb(96, 125, 139);
    }

    private static boolean inEllipse(float x, float y, float cx, float cy, float rx, float ry) {
        float dx = (x - cx) / rx, dy = (y - cy) / ry;
        return dx * dx + dy * dy <= 1;
    }

    /** A clip of seconds at one frame a second, width x height, as a QuickTime movie of JPEG frames. */
    public static byte[] clip(int width, int height, int seconds) {
        byte[] frame = picture(width, height);
        int scale = 1000, duration = seconds * scale;
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        byte[] type = box("ftyp", ascii("qt  "), i32(0x200), ascii("qt  "));
        byte[][] frames = new byte[seconds][];
        java.util.Arrays.fill(frames, frame);
        byte[] data = box("mdat", frames);
        int[] sizes = new int[seconds];
        java.util.Arrays.fill(sizes, frame.length);
        byte[] matrix = concat(i32(0x10000), i32(0), i32(0), i32(0), i32(0x10000), i32(0), i32(0), i32(0), i32(0x40000000));
        byte[] header = box("mvhd", i32(0), i32(0), i32(0), i32(scale), i32(duration), i32(0x10000), i16(0x100), new byte[10], matrix, new byte[24], i32(2));
        byte[] track = box("tkhd", i32(3), i32(0), i32(0), i32(1), i32(0), i32(duration), new byte[8], i16(0), i16(0), i16(0), i16(0), matrix, i32(width << 16), i32(height << 16));
        byte[] entry = box("jpeg", new byte[6], i16(1), i16(0), i16(0), new byte[12], i16(width), i16(height), i32(0x480000), i32(0x480000), i32(0), i16(1), new byte[32], i16(24), i16(-1));
        byte[] table = box("stbl", box("stsd", i32(0), i32(1), entry), box("stts", i32(0), i32(1), i32(seconds), i32(scale)),
                box("stsc", i32(0), i32(1), i32(1), i32(seconds), i32(1)), box("stsz", i32(0), i32(0), i32(seconds), ints(sizes)),
                box("stco", i32(0), i32(1), i32(type.length + 8)));
        byte[] media = box("mdia", box("mdhd", i32(0), i32(0), i32(0), i32(scale), i32(duration), i16(0x55c4), i16(0)),
                box("hdlr", i32(0), i32(0), ascii("vide"), new byte[12], ascii("VideoHandler"), new byte[1]),
                box("minf", box("vmhd", i32(1), i16(0), new byte[6]), box("dinf", box("dref", i32(0), i32(1), box("url ", i32(1)))), table));
        byte[] movie = box("moov", header, box("trak", track, media));
        file.writeBytes(type);
        file.writeBytes(data);
        file.writeBytes(movie);
        return file.toByteArray();
    }

    private static byte[] box(String name, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(i32(body.length + 8), ascii(name), body);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static byte[] i32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] i16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static byte[] ints(int[] values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int v : values) out.writeBytes(i32(v));
        return out.toByteArray();
    }
}
