package com.syvivik.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.R;
import com.syvivik.databinding.ActivityVideoPlayerBinding;

import java.io.File;

/**
 * Full-screen player for a video given in the "videoUrl" extra, a local file path or a server URL.
 * The progress bar shows while the video buffers. With "videoEndAction" 1 the screen closes when
 * the video has played to its end.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    private ActivityVideoPlayerBinding binding;
    private VideoView videoView;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String videoUrl = getIntent().getStringExtra("videoUrl");
        if (videoUrl == null || videoUrl.isEmpty()) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoView = new VideoView(this);
        binding.actVideoPlayerPv.addView(videoView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(videoUrl.startsWith("/") ? Uri.fromFile(new File(videoUrl)) : Uri.parse(videoUrl));
        videoView.setOnPreparedListener(mp -> {
            binding.actVideoPlayerProgressBar.setVisibility(View.GONE);
            videoView.seekTo(position);
            videoView.start();
        });
        videoView.setOnCompletionListener(mp -> {
            if (getIntent().getIntExtra("videoEndAction", 0) == 1) finish();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            binding.actVideoPlayerProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return true;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }
}
