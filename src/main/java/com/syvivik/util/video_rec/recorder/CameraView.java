package com.syvivik.util.video_rec.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;
import java.util.List;

/**
 * Camera preview with a record button (back camera, Camera + MediaRecorder). The first press
 * records into the file given with {@link #setSaveVideoFile}, the second stops and hands the file
 * and its first frame to the {@link RecordListener}; {@link #reset} gets ready for a new take.
 * Its {@link Session} also runs the camera of the app's photo and questionnaire video screens.
 */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout {

    public interface RecordListener {
        void recordSuccess(File video, Bitmap firstFrame);

        void recordError(String message);
    }

    private ImageButton recordButton;
    private Session session;
    private File videoFile;
    private RecordListener listener;

    public CameraView(Context context) {
        super(context);
        init(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        session = new Session(surfaceView, 0, null) {
            @Override
            protected void onError(String message) {
                if (listener != null) listener.recordError(message);
            }

            @Override
            protected void onSurfaceLost() {
                stopRecording();
            }
        };
        recordButton = new ImageButton(context);
        recordButton.setImageResource(android.R.drawable.presence_video_online);
        recordButton.setOnClickListener(v -> {
            if (!session.isRecording()) startRecording();
            else stopRecording();
        });
        addView(recordButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setSaveVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    /** Back to the live preview with the record button, for a new take. */
    public void reset() {
        recordButton.setImageResource(android.R.drawable.presence_video_online);
        recordButton.setVisibility(VISIBLE);
        if (session.camera() != null) session.camera().startPreview();
    }

    private void startRecording() {
        if (session.startRecording(videoFile)) recordButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    private void stopRecording() {
        if (!session.stopRecording()) {
            reset();
            if (listener != null) listener.recordError(null);
            return;
        }
        recordButton.setVisibility(GONE);
        Bitmap firstFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            firstFrame = retriever.getFrameAtTime(0);
        } catch (RuntimeException ignored) {
            // no frame: the listener gets null
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (listener != null) listener.recordSuccess(videoFile, firstFrame);
    }

    /**
     * The camera behind a SurfaceView: opened with a portrait preview when the surface comes and
     * released when it goes; back/front switch, flash, upright photos, recording with MediaRecorder.
     * Errors go to {@link #onError} (a toast); the surface going while recording calls
     * {@link #onSurfaceLost}, which an owner overrides to end the take its way.
     */
    public static class Session implements SurfaceHolder.Callback {
        private final SurfaceView view;
        private final String flashMode;
        private Camera camera;
        private int cameraId;
        private boolean flashOn;
        private MediaRecorder recorder;
        private File output;

        /** cameraId 1: the front camera where there is one, else the back one; flashMode: the mode the flash toggles (null: none). */
        public Session(SurfaceView view, int cameraId, String flashMode) {
            this.view = view;
            this.cameraId = cameraId == 1 && Camera.getNumberOfCameras() > 1 ? 1 : 0;
            this.flashMode = flashMode;
            view.getHolder().addCallback(this);
        }

        public Camera camera() {
            return camera;
        }

        public boolean isRecording() {
            return recorder != null;
        }

        protected void onError(String message) {
            Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
        }

        protected void onSurfaceLost() {
            stopRecording();
        }

        private void open() {
            try {
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(view.getHolder());
                applyFlash();
                camera.startPreview();
            } catch (Exception e) {
                release();
                onError(e.getMessage());
            }
        }

        private void release() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        /** Back to front and back again where there are two cameras; not while recording. */
        public void switchCamera() {
            if (recorder != null || Camera.getNumberOfCameras() < 2) return;
            cameraId = 1 - cameraId;
            release();
            open();
        }

        public void toggleFlash() {
            flashOn = !flashOn;
            applyFlash();
        }

        private void applyFlash() {
            if (camera == null) return;
            Camera.Parameters p = camera.getParameters();
            List<String> modes = p.getSupportedFlashModes();
            if (modes != null && modes.contains(flashMode)) {
                p.setFlashMode(flashOn ? flashMode : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(p);
            }
        }

        /** A taken JPEG turned the way the portrait preview showed it. */
        public Bitmap upright(byte[] jpeg) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            Matrix matrix = new Matrix();
            matrix.postRotate(cameraId == 0 ? 90 : 270);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        /** Records picture and sound into file; false when there is no camera or file, or (after onError) it failed. */
        public boolean startRecording(File file) {
            if (camera == null || file == null) return false;
            try {
                camera.unlock();
                recorder = new MediaRecorder();
                recorder.setCamera(camera);
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P));
                recorder.setOrientationHint(cameraId == 0 ? 90 : 270);
                recorder.setOutputFile(file.getAbsolutePath());
                recorder.setPreviewDisplay(view.getHolder().getSurface());
                recorder.prepare();
                recorder.start();
                output = file;
                return true;
            } catch (Exception e) {
                releaseRecorder();
                onError(e.getMessage());
                return false;
            }
        }

        /** Ends the take: true when the file holds it, false when it failed (the file is deleted). */
        public boolean stopRecording() {
            boolean saved;
            try {
                recorder.stop();
                saved = true;
            } catch (RuntimeException e) {
                saved = false;
                output.delete();
            }
            releaseRecorder();
            return saved;
        }

        private void releaseRecorder() {
            if (recorder != null) {
                recorder.release();
                recorder = null;
                if (camera != null) camera.lock();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            open();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (recorder != null) onSurfaceLost();
            release();
        }
    }
}
