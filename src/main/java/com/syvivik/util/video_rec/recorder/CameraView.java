package com.syvivik.util.video_rec.recorder;

import android.content.Context;
import android.graphics.Bitmap;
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

import java.io.File;

/**
 * Camera preview with a record button (back camera, Camera + MediaRecorder). The first press
 * records into the file given with {@link #setSaveVideoFile}, the second stops and hands the file
 * and its first frame to the {@link RecordListener}; {@link #reset} gets ready for a new take.
 */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {

    public interface RecordListener {
        void recordSuccess(File video, Bitmap firstFrame);

        void recordError(String message);
    }

    private SurfaceView surfaceView;
    private ImageButton recordButton;
    private Camera camera;
    private MediaRecorder recorder;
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
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
        recordButton = new ImageButton(context);
        recordButton.setImageResource(android.R.drawable.presence_video_online);
        recordButton.setOnClickListener(v -> {
            if (recorder == null) startRecording();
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
        if (camera != null) camera.startPreview();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open(0);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            if (listener != null) listener.recordError(e.getMessage());
        }
    }

    private void startRecording() {
        if (camera == null || videoFile == null) return;
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(0, CamcorderProfile.QUALITY_480P));
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recordButton.setImageResource(android.R.drawable.ic_media_pause);
        } catch (Exception e) {
            releaseRecorder();
            if (listener != null) listener.recordError(e.getMessage());
        }
    }

    private void stopRecording() {
        boolean saved;
        try {
            recorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            saved = false;
            videoFile.delete();
        }
        releaseRecorder();
        if (!saved) {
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

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            if (camera != null) camera.lock();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recorder != null) stopRecording();
        releaseCamera();
    }
}
