package com.syvivik.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.syvivik.device.DeviceCamera;
import com.syvivik.device.DeviceGallery;
import com.syvivik.device.DeviceLocation;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start's device parts that hook into Robolectric (Robolectric is test scope, so these live here, not in stubs/):
 * its camera takes a picture and its recorder a clip (com.syvivik.device.DeviceCamera), a camera preview's surface is
 * made when its view is shown, pictures are decoded from a file's descriptor, Play services' location clients are
 * the device's (com.syvivik.device.DeviceLocation), its Geocoder answers from the Places stand-in's places, filters work on their worker thread, the download manager downloads,
 * other threads' posts to the main thread come after an opening screen's first frame, and the gallery app (com.syvivik.device.DeviceGallery) is installed. The start and the tests that need the device install them all with
 * {@code @Config(shadows = {...})}.
 */
public final class DeviceShadows {
    private DeviceShadows() {
    }

    /**
     * The camera: the shutter takes a picture of the size its parameters ask, handed over on the camera's looper: the
     * front camera's is of whoever faces it (the user's face, or someone else's), the back camera's a plain one.
     */
    @Implements(Camera.class)
    public static class Picture extends ShadowCamera {
        /** Whether someone else, not the user, faces the front camera. */
        public static boolean someoneElse;
        @RealObject private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Camera.Size size = getParameters().getPictureSize();
            int width = size == null ? 640 : size.width, height = size == null ? 480 : size.height;
            Camera.CameraInfo info = new Camera.CameraInfo();
            if (getLastOpenedCameraId() < Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(getLastOpenedCameraId(), info);
            }
            byte[] picture = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? DeviceCamera.selfie(width, height, someoneElse) : DeviceCamera.picture(width, height);
            Looper looper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
            new Handler(looper).post(() -> {
                if (shutter != null) shutter.onShutter();
                if (raw != null) raw.onPictureTaken(null, null);
                if (jpeg != null) jpeg.onPictureTaken(picture, camera);
            });
        }
    }

    /**
     * A picture turned by a Matrix (the camera screens stand a photo upright with Bitmap.createBitmap) keeps its pixels,
     * as on a device: the host's bitmaps made with a matrix other than identity keep none.
     */
    @Implements(Bitmap.class)
    public static class Turn extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix matrix, boolean filter) {
            if (matrix == null || matrix.isIdentity()) {
                return ShadowLegacyBitmap.createBitmap(source, x, y, width, height, matrix, filter);
            }
            RectF bounds = new RectF();
            matrix.mapRect(bounds, new RectF(0, 0, width, height));
            int turnedWidth = Math.round(bounds.width()), turnedHeight = Math.round(bounds.height());
            Matrix back = new Matrix();
            matrix.invert(back);
            float[] v = new float[9];
            back.getValues(v);
            int[] from = new int[width * height];
            source.getPixels(from, 0, width, x, y, width, height);
            int[] to = new int[turnedWidth * turnedHeight];
            for (int row = 0; row < turnedHeight; row++) {
                for (int column = 0; column < turnedWidth; column++) {
                    float px = column + 0.5f + bounds.left, py = row + 0.5f + bounds.top;
                    int fromX = (int) Math.floor(v[0] * px + v[1] * py + v[2]), fromY = (int) Math.floor(v[3] * px + v[4] * py + v[5]);
                    if (fromX >= 0 && fromX < width && fromY >= 0 && fromY < height) {
                        to[row * turnedWidth + column] = from[fromY * width + fromX];
                    }
                }
            }
            Bitmap turned = Bitmap.createBitmap(to, turnedWidth, turnedHeight, source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig());
            turned.setDensity(source.getDensity());
            return turned;
        }
    }

    /** The recorder: a recording that stops leaves a short plain clip in its file (its first frame and length known to the media framework). */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private String path;

        @Implementation
        @Override
        protected void setOutputFile(String path) {
            super.setOutputFile(path);
            this.path = path;
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            if (path == null) return;
            int width = getVideoWidth() > 0 ? getVideoWidth() : 640, height = getVideoHeight() > 0 ? getVideoHeight() : 480;
            try {
                clip(path, width, height);
            } catch (IOException e) {
                throw new RuntimeException("stop failed", e);
            }
        }
    }

    /** Writes a short plain clip (two seconds) to the file, its frames (one a second), size and length known to the media framework. */
    static void clip(String path, int width, int height) throws IOException {
        Files.write(Paths.get(path), DeviceCamera.clip(width, height, 2));
        byte[] frame = DeviceCamera.picture(width, height);
        for (long us : new long[]{0, 1_000_000}) ShadowMediaMetadataRetriever.addFrame(path, us, BitmapFactory.decodeByteArray(frame, 0, frame.length));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
    }

    /**
     * The device's gallery app (com.syvivik.device.DeviceGallery), which answers ACTION_PICK for videos and pictures,
     * its media store (authority "media"), and what it holds: a short plain clip in Movies (320x240, under the size of a
     * video's thumbnail, so the thumbnail is its middle frame) and a plain picture in Pictures.
     */
    public static void gallery(Application app) throws Exception {
        ComponentName gallery = new ComponentName("com.syvivik.device", DeviceGallery.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pickMedia = new IntentFilter(Intent.ACTION_PICK); // a pick from the media store's collections
        pickMedia.addCategory(Intent.CATEGORY_DEFAULT);
        pickMedia.addDataScheme("content");
        pickMedia.addDataAuthority(MediaStore.AUTHORITY, null);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pickMedia);
        IntentFilter pickImage = new IntentFilter(Intent.ACTION_PICK); // a pick of any picture
        pickImage.addCategory(Intent.CATEGORY_DEFAULT);
        pickImage.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pickImage);
        Robolectric.setupContentProvider(DeviceGallery.Media.class, MediaStore.AUTHORITY);
        File movies = DeviceGallery.folder(true), pictures = DeviceGallery.folder(false);
        movies.mkdirs();
        pictures.mkdirs();
        clip(new File(movies, "VID_0001.mp4").getPath(), 320, 240);
        Files.write(new File(pictures, "IMG_0001.jpg").toPath(), DeviceCamera.picture(640, 480));
    }

    /** A SurfaceView's surface is created when the view is attached to a shown window, as a device's compositor does. */
    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {
        @Implementation
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            for (SurfaceHolder.Callback callback : new java.util.ArrayList<>(getFakeSurfaceHolder().getCallbacks())) callback.surfaceCreated(getFakeSurfaceHolder());
        }
    }

    /**
     * Pictures decoded from a file (an ImageView showing a file's Uri, as a screen shows a photo taken): on SDK 34+ the
     * decoder is made from the file's descriptor, which the host's decoder does not take; it is made from the file's bytes.
     */
    @Implements(value = ImageDecoder.class, minSdk = 28)
    public static class Decoder extends ShadowImageDecoder {
        @Implementation(minSdk = 34)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
            byte[] bytes = new java.io.FileInputStream(fd).readAllBytes();
            return ImageDecoder_nCreateByteArray(bytes, 0, bytes.length, src);
        }
    }

    /** A Filter filters on its own worker thread and publishes on the main looper, as on a device (the host's runs it on the main thread): the real Filter runs. */
    @Implements(android.widget.Filter.class)
    public static class Filter {
    }

    /**
     * The download manager: an enqueued http(s) document is fetched to its destination on the manager's own thread, and
     * then its completion (successful or failed) is broadcast to the app, as a device's does.
     */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            long first = super.enqueue(request);
            if (first == 0) { // a device's download ids are its provider's row ids, from 1
                remove(0);
            }
            long id = first == 0 ? super.enqueue(request) : first;
            ShadowDownloadManager.ShadowRequest download = Shadow.extract(request);
            new Thread(() -> {
                File to = new File(download.getDestination().getPath());
                try (InputStream in = new URL(download.getUri().toString()).openStream()) {
                    to.getParentFile().mkdirs();
                    Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    download.setTotalSize(to.length());
                    download.setBytesSoFar(to.length());
                    download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                } catch (IOException e) {
                    download.setStatus(DownloadManager.STATUS_FAILED);
                }
                Application app = RuntimeEnvironment.getApplication();
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }, "DownloadManager").start();
            return id;
        }
    }

    /**
     * The main thread's queue: while a screen opens, what other threads post to it (a reply, a task's result) comes due
     * after the screen's first frame (its menu prepared), as on a device, where a reply takes longer than a frame.
     * The posting thread is not held up: it may hold a lock the main thread needs meanwhile (a ProgressBar's own).
     */
    @Implements(MessageQueue.class)
    public static class Frame extends ShadowPausedMessageQueue {
        private static volatile long firstFrame; // the uptime of the opening screen's first frame
        @RealObject private MessageQueue queue;

        /** A screen opens: its first frame comes in millis. */
        public static void opening(long millis) {
            firstFrame = SystemClock.uptimeMillis() + millis;
        }

        @Implementation
        @Override
        protected boolean enqueueMessage(Message message, long when) {
            boolean held = queue == Looper.getMainLooper().getQueue() && Thread.currentThread() != Looper.getMainLooper().getThread()
                    && SystemClock.uptimeMillis() < firstFrame;
            return super.enqueueMessage(message, held ? Math.max(when, firstFrame) : when);
        }
    }

    /** Play services' location clients: the device's location (com.syvivik.device.DeviceLocation). */
    @Implements(value = LocationServices.class, isInAndroidSdk = false)
    public static class Location {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return new DeviceLocation(context);
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            return new DeviceLocation(activity);
        }

        @Implementation
        protected static SettingsClient getSettingsClient(Context context) {
            return new DeviceLocation(context);
        }

        @Implementation
        protected static SettingsClient getSettingsClient(Activity activity) {
            return new DeviceLocation(activity);
        }
    }

    /**
     * The device's Geocoder (a location service on a device; the host's answers nothing): a position's address is that
     * of the nearest place the Places stand-in knows (its places.json) within a kilometre.
     */
    @Implements(Geocoder.class)
    public static class Addresses {
        private static final float NEAR_METRES = 1000;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            List<Address> found = new ArrayList<>();
            try (InputStream in = DeviceShadows.class.getResourceAsStream("/com/google/android/libraries/places/api/net/places.json")) {
                JSONArray places = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("places");
                JSONObject nearest = null;
                float nearestMetres = NEAR_METRES;
                float[] metres = new float[1];
                for (int i = 0; i < places.length(); i++) {
                    JSONObject place = places.getJSONObject(i);
                    android.location.Location.distanceBetween(latitude, longitude, place.getDouble("lat"), place.getDouble("lng"), metres);
                    if (metres[0] <= nearestMetres) {
                        nearest = place;
                        nearestMetres = metres[0];
                    }
                }
                if (nearest != null && maxResults > 0) {
                    Address address = new Address(Locale.getDefault());
                    address.setFeatureName(nearest.getString("name"));
                    address.setAddressLine(0, nearest.getString("address"));
                    address.setCountryCode(nearest.getString("country"));
                    address.setLatitude(nearest.getDouble("lat"));
                    address.setLongitude(nearest.getDouble("lng"));
                    found.add(address);
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
            return found;
        }
    }
}
