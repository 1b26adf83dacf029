package com.syvivik.customCamera.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.databinding.ActivityCameraBinding;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.util.video_rec.recorder.CameraView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The in-app camera. Start it through activity(): the photo is saved as JPEG at imagePath, with
 * the GPS position and time written on it when asked; the result code is RESULT_SAVED (1) on
 * success. Request code of start(Activity) is REQUEST_CODE (414).
 */
@SuppressWarnings("deprecation")
public class CameraActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 414;
    public static final int RESULT_SAVED = 1;
    private static final String EXTRA_PATH = "IMAGE_PATH", EXTRA_CAMERA = "CAMERA_ID", EXTRA_GEO = "GEO_TIME_STAMP",
            EXTRA_HIGHLIGHT = "HIGHLIGHT", EXTRA_SAVE = "SAVE_TO_STORAGE", EXTRA_CROP_OPTIONAL = "CROP_OPTIONAL";

    private ActivityCameraBinding binding;
    private CameraView.Session session;

    public static Builder activity() {
        return new Builder();
    }

    public static class Builder {
        private final Intent intent = new Intent();

        public Builder setCropOptional(boolean cropOptional) {
            intent.putExtra(EXTRA_CROP_OPTIONAL, cropOptional);
            return this;
        }

        public Builder saveFileToStorage(boolean save) {
            intent.putExtra(EXTRA_SAVE, save);
            return this;
        }

        /** 0: back camera, 1: front camera. */
        public Builder openWithCamera(int cameraId) {
            intent.putExtra(EXTRA_CAMERA, cameraId);
            return this;
        }

        public Builder allowHighlight(boolean highlight) {
            intent.putExtra(EXTRA_HIGHLIGHT, highlight);
            return this;
        }

        public Builder enableGeoTimeStampOnPhoto(boolean enable) {
            intent.putExtra(EXTRA_GEO, enable);
            return this;
        }

        public Builder imagePath(String path) {
            intent.putExtra(EXTRA_PATH, path);
            return this;
        }

        public Intent buildIntent(Context context) {
            return new Intent(intent).setClass(context, CameraActivity.class);
        }

        public void start(Activity activity) {
            activity.startActivityForResult(buildIntent(activity), REQUEST_CODE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        session = new CameraView.Session(binding.surfaceView, getIntent().getIntExtra(EXTRA_CAMERA, 0), Camera.Parameters.FLASH_MODE_ON);
        binding.camera.setOnClickListener(v -> takePicture());
        binding.toggleCam.setOnClickListener(v -> session.switchCamera());
        binding.toggleFlash.setOnClickListener(v -> session.toggleFlash());
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Camera camera = session.camera();
                if (camera == null) return;
                Camera.Parameters p = camera.getParameters();
                if (p.isZoomSupported()) {
                    p.setZoom(progress * p.getMaxZoom() / Math.max(1, seekBar.getMax()));
                    camera.setParameters(p);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.actionCancel.setOnClickListener(v -> finish());
    }

    private void takePicture() {
        if (session.camera() == null) return;
        binding.camera.setEnabled(false);
        session.camera().takePicture(null, null, (data, cam) -> {
            try {
                saveJpeg(session.upright(data), getIntent().getStringExtra(EXTRA_PATH), getIntent().getBooleanExtra(EXTRA_GEO, false));
                setResult(RESULT_SAVED);
                finish();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                binding.camera.setEnabled(true);
                cam.startPreview();
            }
        });
    }

    /** Writes a photo as JPEG to path, with the date, time and GPS position on it when stamp is set (TakePhotoActivity's too). */
    public static boolean saveJpeg(Bitmap bitmap, String path, boolean stamp) throws IOException {
        if (stamp) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.YELLOW);
            paint.setTextSize(bitmap.getWidth() / 30f);
            paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
            canvas.drawText(DateUtil.getCurrentDateTimeString(), 20, bitmap.getHeight() - paint.getTextSize() * 2.5f, paint);
            canvas.drawText(CurrentUserDetails.getGpsLocation(), 20, bitmap.getHeight() - paint.getTextSize(), paint);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
