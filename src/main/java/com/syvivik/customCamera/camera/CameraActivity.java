package com.syvivik.customCamera.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.databinding.ActivityCameraBinding;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.io.FileOutputStream;

/**
 * The in-app camera. Start it through activity(): the photo is saved as JPEG at imagePath, with
 * the GPS position and time written on it when asked; the result code is RESULT_SAVED (1) on
 * success. Request code of start(Activity) is REQUEST_CODE (414).
 */
@SuppressWarnings("deprecation")
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    public static final int REQUEST_CODE = 414;
    public static final int RESULT_SAVED = 1;
    private static final String EXTRA_PATH = "IMAGE_PATH", EXTRA_CAMERA = "CAMERA_ID", EXTRA_GEO = "GEO_TIME_STAMP",
            EXTRA_HIGHLIGHT = "HIGHLIGHT", EXTRA_SAVE = "SAVE_TO_STORAGE", EXTRA_CROP_OPTIONAL = "CROP_OPTIONAL";

    private ActivityCameraBinding binding;
    private Camera camera;
    private int cameraId;
    private boolean flashOn;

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
        cameraId = getIntent().getIntExtra(EXTRA_CAMERA, 0);
        binding.surfaceView.getHolder().addCallback(this);
        binding.camera.setOnClickListener(v -> takePicture());
        binding.toggleCam.setOnClickListener(v -> {
            cameraId = cameraId == 0 ? 1 : 0;
            restartCamera();
        });
        binding.toggleFlash.setOnClickListener(v -> {
            flashOn = !flashOn;
            applyFlash();
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

    private void applyFlash() {
        if (camera == null) return;
        Camera.Parameters p = camera.getParameters();
        if (p.getSupportedFlashModes() != null) {
            p.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
        }
    }

    private void restartCamera() {
        releaseCamera();
        openCamera(binding.surfaceView.getHolder());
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

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void takePicture() {
        if (camera == null) return;
        binding.camera.setEnabled(false);
        camera.takePicture(null, null, (data, cam) -> {
            try {
                save(data);
                setResult(RESULT_SAVED);
                finish();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                binding.camera.setEnabled(true);
                cam.startPreview();
            }
        });
    }

    private void save(byte[] jpeg) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Matrix rotation = new Matrix();
        rotation.postRotate(cameraId == 0 ? 90 : 270);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        if (getIntent().getBooleanExtra(EXTRA_GEO, false)) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.YELLOW);
            paint.setTextSize(bitmap.getWidth() / 30f);
            paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
            canvas.drawText(DateUtil.getCurrentDateTimeString(), 20, bitmap.getHeight() - paint.getTextSize() * 2.5f, paint);
            canvas.drawText(CurrentUserDetails.getGpsLocation(), 20, bitmap.getHeight() - paint.getTextSize(), paint);
        }
        try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra(EXTRA_PATH))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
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
        releaseCamera();
    }
}
