package com.syvivik.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.databinding.CustomCameraViewBinding;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.AppExecutors;
import com.syvivik.util.DateUtil;
import com.syvivik.util.FlutterUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's photo screen. The photo is written as JPEG to the file in MediaStore.EXTRA_OUTPUT (a
 * Uri, File or path) and RESULT_OK is returned. Extras: "isFront" 1 opens the front camera,
 * "HIGHLIGHT_IMAGE" 1 lets the user mark the photo with a finger before accepting it,
 * "FLAG_GEO_TIME_STAMP_TAG" true writes the date, time and GPS position on it. Tap the preview (or
 * the capture button) to take the photo, then accept or retake. Started without a caller awaiting
 * a result (the Flutter "camera_image" call), it answers the pending Flutter call with the path.
 */
@SuppressWarnings("deprecation")
public class TakePhotoActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private CustomCameraViewBinding binding;
    private SurfaceView surfaceView;
    private HighlightView highlightView;
    private Camera camera;
    private int cameraId;
    private boolean flashOn;
    private Bitmap photo;
    private File outputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomCameraViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Object output = getIntent().getExtras() == null ? null : getIntent().getExtras().get(MediaStore.EXTRA_OUTPUT);
        outputFile = output instanceof Uri ? new File(((Uri) output).getPath())
                : output instanceof File ? (File) output : output != null ? new File(output.toString()) : null;
        cameraId = getIntent().getIntExtra("isFront", 0) == 1 && Camera.getNumberOfCameras() > 1 ? 1 : 0;

        surfaceView = new SurfaceView(this);
        binding.getRoot().addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnClickListener(this::capturePhoto);
        highlightView = new HighlightView(this, getIntent().getIntExtra("HIGHLIGHT_IMAGE", 0) == 1);
        binding.paintView.addView(highlightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        binding.flipCamera.setOnClickListener(v -> {
            if (Camera.getNumberOfCameras() < 2) return;
            cameraId = 1 - cameraId;
            releaseCamera();
            openCamera(surfaceView.getHolder());
        });
        binding.flashLight.setOnClickListener(v -> {
            flashOn = !flashOn;
            applyFlash();
        });
        binding.retakeSelfie.setOnClickListener(v -> {
            photo = null;
            showPreview(true);
            if (camera != null) camera.startPreview();
        });
        binding.acceptSelfie.setOnClickListener(v -> savePhoto());
        showPreview(true);
    }

    private void showPreview(boolean preview) {
        binding.cameraControls.setVisibility(preview ? View.VISIBLE : View.GONE);
        binding.acceptCancelSelfieLayout.setVisibility(preview ? View.GONE : View.VISIBLE);
        binding.paintView.setVisibility(preview ? View.GONE : View.VISIBLE);
        binding.savingImageBar.setVisibility(View.GONE);
    }

    /** Takes the photo; also the onClick of the layout's capture button. */
    public void capturePhoto(View view) {
        if (camera == null || photo != null) return;
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            matrix.postRotate(cameraId == 0 ? 90 : 270);
            photo = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            highlightView.setPhoto(photo);
            showPreview(false);
        });
    }

    private void savePhoto() {
        if (photo == null || outputFile == null) return;
        binding.savingImageBar.setVisibility(View.VISIBLE);
        binding.acceptCancelSelfieLayout.setVisibility(View.GONE);
        Bitmap marked = highlightView.drawOn(photo);
        AppExecutors.getInstance().getRunInParallel().execute(() -> {
            boolean saved;
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                if (getIntent().getBooleanExtra("FLAG_GEO_TIME_STAMP_TAG", false)) stamp(marked);
                saved = marked.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                saved = false;
            }
            final boolean ok = saved;
            runOnUiThread(() -> done(ok));
        });
    }

    private void stamp(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.YELLOW);
        paint.setTextSize(bitmap.getWidth() / 30f);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        canvas.drawText(DateUtil.getCurrentDateTimeString(), 20, bitmap.getHeight() - paint.getTextSize() * 2.5f, paint);
        canvas.drawText(CurrentUserDetails.getGpsLocation(), 20, bitmap.getHeight() - paint.getTextSize(), paint);
    }

    private void done(boolean saved) {
        if (!saved) {
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            showPreview(false);
            return;
        }
        String path = outputFile.getAbsolutePath();
        if (getCallingActivity() == null && FlutterUtils.getInstance() != null && FlutterUtils.getInstance()._result != null)
            FlutterUtils.getInstance()._result.success(path);
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(outputFile)));
        finish();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open(cameraId);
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
        if (p.getSupportedFlashModes() != null && p.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_ON)) {
            p.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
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
        releaseCamera();
    }

    /** Shows the taken photo; when highlighting is allowed, a finger draws red marks on it. */
    private static class HighlightView extends View {
        private final boolean highlight;
        private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final Matrix toView = new Matrix();
        private Bitmap photo;

        HighlightView(Context context, boolean highlight) {
            super(context);
            this.highlight = highlight;
            stroke.setColor(Color.RED);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(8f);
        }

        void setPhoto(Bitmap photo) {
            this.photo = photo;
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (photo == null) return;
            toView.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(photo, toView, null);
            canvas.drawPath(path, stroke);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (!highlight || photo == null) return false;
            if (e.getAction() == MotionEvent.ACTION_DOWN) path.moveTo(e.getX(), e.getY());
            else path.lineTo(e.getX(), e.getY());
            invalidate();
            return true;
        }

        /** The photo with the marks drawn on it, in the photo's own pixels. */
        Bitmap drawOn(Bitmap photo) {
            Bitmap copy = photo.copy(Bitmap.Config.ARGB_8888, true);
            if (path.isEmpty()) return copy;
            Matrix toPhoto = new Matrix();
            toView.invert(toPhoto);
            Path mapped = new Path(path);
            mapped.transform(toPhoto);
            Paint paint = new Paint(stroke);
            paint.setStrokeWidth(stroke.getStrokeWidth() * toPhoto.mapRadius(1f));
            new Canvas(copy).drawPath(mapped, paint);
            return copy;
        }
    }
}
