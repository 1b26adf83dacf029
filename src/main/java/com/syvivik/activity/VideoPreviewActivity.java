package com.syvivik.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.databinding.ActivityVideoPreviewBinding;

import java.io.File;

/**
 * Plays a recorded local video. The poster image shows with a play button until it is tapped;
 * when the video ends the poster comes back.
 */
public class VideoPreviewActivity extends AppCompatActivity {

    private static final String VIDEO_PATH = "VIDEO_PATH", THUMB_PATH = "THUMB_PATH";

    private ActivityVideoPreviewBinding binding;

    public static void startActivity(Context context, String videoPath, String thumbPath) {
        context.startActivity(new Intent(context, VideoPreviewActivity.class)
                .putExtra(VIDEO_PATH, videoPath).putExtra(THUMB_PATH, thumbPath));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String thumbPath = getIntent().getStringExtra(THUMB_PATH);
        if (thumbPath != null && new File(thumbPath).exists())
            binding.ivThumb.setImageURI(Uri.fromFile(new File(thumbPath)));
        binding.viewVideo.setVideoPath(getIntent().getStringExtra(VIDEO_PATH));
        binding.viewVideo.setMediaController(new MediaController(this));
        binding.viewVideo.setOnCompletionListener(mp -> showPoster(true));
        binding.ivPlay.setOnClickListener(v -> {
            showPoster(false);
            binding.viewVideo.start();
        });
    }

    private void showPoster(boolean show) {
        binding.ivThumb.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.ivPlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.viewVideo.pause();
    }
}
