package com.syvivik.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.databinding.ActivityVideoCameraMwaBinding;
import com.syvivik.edge.Gac;
import com.syvivik.util.video_rec.recorder.CameraView;

import java.io.File;
import java.util.Locale;

/**
 * Records a video for a questionnaire answer into the private "MWA_Videos" directory under the
 * "VideoFileName" extra. The record button starts and stops; then OK returns RESULT_OK with the
 * file's path in the "VideoURI" extra, cancel throws the take away for a new one. Leaving without
 * OK returns no data.
 */
@SuppressWarnings("deprecation")
public class VideoCameraActivityMWA extends AppCompatActivity {

    private ActivityVideoCameraMwaBinding binding;
    private CameraView.Session session;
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
        session = new CameraView.Session(binding.surfaceView, 0, Camera.Parameters.FLASH_MODE_TORCH) {
            @Override
            protected void onSurfaceLost() {
                stopRecording();
            }
        };
        binding.video.setOnClickListener(v -> {
            if (!session.isRecording()) startRecording();
            else stopRecording();
        });
        binding.imgCameraSwitch.setOnClickListener(v -> session.switchCamera());
        binding.imgVideoFlash.setOnClickListener(v -> session.toggleFlash());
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

    private void startRecording() {
        if (!session.startRecording(videoFile)) return;
        startTime = SystemClock.elapsedRealtime();
        handler.post(ticker);
        binding.imgCameraSwitch.setVisibility(View.GONE);
    }

    private void stopRecording() {
        handler.removeCallbacks(ticker);
        showReview(session.stopRecording());
    }
}
