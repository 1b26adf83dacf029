package com.syvivik.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.databinding.ActivityVideoCameraMwaBinding;
import com.syvivik.edge.Gac;

import java.io.File;
import java.util.Locale;

/**
 * Records a video for a questionnaire answer into the private "MWA_Videos" directory under the
 * "VideoFileName" extra. The record button starts and stops; then OK returns RESULT_OK with the
 * file's path in the "VideoURI" extra, cancel throws the take away for a new one. Leaving without
 * OK returns no data.
 */
@SuppressWarnings("deprecation")
public class VideoCameraActivityMWA extends AppCompatActivity implements SurfaceHolder.Callback {

    private ActivityVideoCameraMwaBinding binding;
    private Camera camera;
    private MediaRecorder recorder;
    private int cameraId;
    private boolean flashOn;
    private File videoFile;
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            binding.textVideoDuration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoCameraMwaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        videoFile = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos", Context.MODE_PRIVATE),
                getIntent().getStringExtra("VideoFileName"));
        binding.surfaceView.getHolder().addCallback(this);
        binding.video.setOnClickListener(v -> {
            if (recorder == null) startRecording();
            else stopRecording();
        });
        binding.imgCameraSwitch.setOnClickListener(v -> {
            if (recorder != null || Camera.getNumberOfCameras() < 2) return;
            cameraId = 1 - cameraId;
            releaseCamera();
            openCamera(binding.surfaceView.getHolder());
        });
        binding.imgVideoFlash.setOnClickListener(v -> {
            flashOn = !flashOn;
            applyFlash();
        });
        binding.okay.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("VideoURI", videoFile.getAbsolutePath()));
            finish();
        });
        binding.cancel.setOnClickListener(v -> {
            videoFile.delete();
            showReview(false);
        });
        showReview(false);
    }

    /** After a take: OK and cancel in place of the record controls. */
    private void showReview(boolean review) {
        binding.frameOkay.setVisibility(review ? View.VISIBLE : View.GONE);
        binding.frameCancel.setVisibility(review ? View.VISIBLE : View.GONE);
        binding.video.setVisibility(review ? View.GONE : View.VISIBLE);
        binding.imgCameraSwitch.setVisibility(review ? View.GONE : View.VISIBLE);
        if (!review) binding.textVideoDuration.setText("00:00");
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open(Math.min(cameraId, Math.max(0, Camera.getNumberOfCameras() - 1)));
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            applyFlash();
            camera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            releaseCamera();
        }
    }

    private void applyFlash() {
        if (camera == null) return;
        Camera.Parameters p = camera.getParameters();
        if (p.getSupportedFlashModes() != null && p.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            p.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
        }
    }

    private void startRecording() {
        if (camera == null) return;
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P));
            recorder.setOrientationHint(cameraId == 0 ? 90 : 270);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(binding.surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            handler.post(ticker);
            binding.imgCameraSwitch.setVisibility(View.GONE);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            releaseRecorder();
        }
    }

    private void stopRecording() {
        handler.removeCallbacks(ticker);
        boolean saved;
        try {
            recorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            saved = false;
            videoFile.delete();
        }
        releaseRecorder();
        showReview(saved);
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
