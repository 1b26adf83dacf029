package com.syvivik.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.customCamera.camera.CameraActivity;
import com.syvivik.databinding.CustomCameraViewBinding;
import com.syvivik.util.AppExecutors;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.video_rec.recorder.CameraView;

import java.io.File;

/**
 * The app's photo screen. The photo is written as JPEG to the file in MediaStore.EXTRA_OUTPUT (a
 * Uri, File or path) and RESULT_OK is returned. Extras: "isFront" 1 opens the front camera,
 * "HIGHLIGHT_IMAGE" 1 lets the user mark the photo with a finger before accepting it,
 * "FLAG_GEO_TIME_STAMP_TAG" true writes the date, time and GPS position on it. Tap the preview (or
 * the capture button) to take the photo, then accept or retake. Started without a caller awaiting
 * a result (the Flutter "camera_image" call), it answers the pending Flutter call with the path.
 */
@SuppressWarnings("deprecation")
public class TakePhotoActivity extends AppCompatActivity {

    private CustomCameraViewBinding binding;
    private CameraView.Session session;
    private HighlightView highlightView;
    private Bitmap photo;
    // The camera a picture is being taken with; a camera opened anew (resume, flip) may take one.
    private Camera capturingCamera;
    private File outputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomCameraViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Object output = getIntent().getExtras() == null ? null : getIntent().getExtras().get(MediaStore.EXTRA_OUTPUT);
        outputFile = output instanceof Uri ? new File(((Uri) output).getPath())
                : output instanceof File ? (File) output : output != null ? new File(output.toString()) : null;

        SurfaceView surfaceView = new SurfaceView(this);
        binding.getRoot().addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        session = new CameraView.Session(surfaceView, getIntent().getIntExtra("isFront", 0), Camera.Parameters.FLASH_MODE_ON);
        surfaceView.setOnClickListener(this::capturePhoto);
        highlightView = new HighlightView(this, getIntent().getIntExtra("HIGHLIGHT_IMAGE", 0) == 1);
        binding.paintView.addView(highlightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        binding.flipCamera.setOnClickListener(v -> session.switchCamera());
        binding.flashLight.setOnClickListener(v -> session.toggleFlash());
        binding.retakeSelfie.setOnClickListener(v -> {
            photo = null;
            showPreview(true);
            if (session.camera() != null) session.camera().startPreview();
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
        if (session.camera() == null || photo != null || capturingCamera == session.camera()) return;
        capturingCamera = session.camera();
        session.camera().takePicture(null, null, (data, cam) -> {
            capturingCamera = null;
            photo = session.upright(data);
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
            try {
                saved = CameraActivity.saveJpeg(marked, outputFile.getPath(), getIntent().getBooleanExtra("FLAG_GEO_TIME_STAMP_TAG", false));
            } catch (Exception e) {
                saved = false;
            }
            final boolean ok = saved;
            runOnUiThread(() -> done(ok));
        });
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
