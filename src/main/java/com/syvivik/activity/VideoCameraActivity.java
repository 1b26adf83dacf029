package com.syvivik.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.syvivik.R;
import com.syvivik.databinding.ActivityVideoCameraBinding;
import com.syvivik.util.video_rec.recorder.CameraView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Records a merchandising video. EXTRA_OUTPUT names "x.mp4" in the private MA_Images directory:
 * the video is written to x.mp4/VIDEO_.mp4 and its first frame to x.jpg beside it (the poster the
 * lists show). Accept returns RESULT_OK; retake throws the take away; leaving without accepting
 * returns RESULT_CANCELED.
 */
public class VideoCameraActivity extends BaseActivity implements CameraView.RecordListener {

    private ActivityVideoCameraBinding binding;
    private File videoFile;
    private File posterFile;
    private Bitmap firstFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null || output.getPath() == null) {
            finish();
            return;
        }
        File videoDir = new File(output.getPath());
        videoDir.mkdirs();
        videoFile = new File(videoDir, "VIDEO_.mp4");
        posterFile = new File(videoDir.getParentFile(), videoDir.getName().replace(".mp4", ".jpg"));
        binding.acceptSelfie.setImageResource(android.R.drawable.checkbox_on_background);
        binding.retakeSelfie.setImageResource(R.drawable.ic_close);
        binding.jcameraview.setSaveVideoFile(videoFile);
        binding.jcameraview.setRecordListener(this);
        binding.acceptSelfie.setOnClickListener(v -> accept());
        binding.retakeSelfie.setOnClickListener(v -> {
            videoFile.delete();
            showReview(false);
            binding.jcameraview.reset();
        });
        showReview(false);
        checkIfVideoAndRecordAudioPermissionsGranted();
    }

    private void showReview(boolean review) {
        int visibility = review ? View.VISIBLE : View.GONE;
        binding.acceptCancelSelfieLayout.setVisibility(visibility);
        binding.acceptSelfie.setVisibility(visibility);
        binding.retakeSelfie.setVisibility(visibility);
    }

    private void accept() {
        if (firstFrame != null) {
            try (FileOutputStream out = new FileOutputStream(posterFile)) {
                firstFrame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void recordSuccess(File video, Bitmap firstFrame) {
        this.firstFrame = firstFrame;
        showReview(true);
    }

    @Override
    public void recordError(String message) {
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) return;
        for (int result : grantResults)
            if (result != PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
        recreate();
    }
}
