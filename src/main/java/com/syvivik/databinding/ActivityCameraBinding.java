/*
 * Gives typed, non-null access to the twenty-three child views of the activity_camera layout.
 * These include the custom camera classes PreviewSurfaceView and SeekBarCompat, and
 * FloatingActionButton from the com.github.clans.fab library. inflate builds the layout and passes
 * its root to bind, which looks up each ID in the order its blocks appear and calls the private
 * constructor only after all succeed. If any ID is absent, the binding is never built and a
 * NullPointerException names that ID.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.syvivik.R;
import com.syvivik.customCamera.custom.PreviewSurfaceView;
import com.syvivik.customCamera.custom.seekbar.SeekBarCompat;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * The same object bind received, kept as a LinearLayout; getRoot returns it without any lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the library FloatingActionButton, so the layout must use that class at
   * action_cancel; another view class there fails the cast in bind with ClassCastException rather
   * than NullPointerException.
   */
  @NonNull
  public final FloatingActionButton actionCancel;

  @NonNull
  public final ImageView actionChangeRatio;

  @NonNull
  public final FloatingActionButton actionDone;

  @NonNull
  public final ImageView actionRestore;

  @NonNull
  public final ImageView actionRotateLeft;

  @NonNull
  public final ImageView actionRotateRight;

  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final FrameLayout cameraView;

  @NonNull
  public final ImageView cropImage;

  @NonNull
  public final LinearLayout cropViewLayout;

  @NonNull
  public final FrameLayout cropViewParent;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FloatingActionButton neg;

  @NonNull
  public final RelativeLayout paintView;

  @NonNull
  public final FloatingActionButton pos;

  @NonNull
  public final ImageView preview;

  /**
   * Typed as SeekBarCompat from the customCamera package; the lookup result is cast to it when
   * bind assigns it.
   */
  @NonNull
  public final SeekBarCompat seekBar;

  /**
   * Kept as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View surfaceCover;

  /**
   * Typed as PreviewSurfaceView; a different class at surfaceView in the layout makes bind throw
   * ClassCastException instead of reporting a missing ID.
   */
  @NonNull
  public final PreviewSurfaceView surfaceView;

  @NonNull
  public final ImageView toggleCam;

  @NonNull
  public final ImageView toggleFlash;

  @NonNull
  public final FrameLayout upperToolbar;

  /**
   * Private and called only from bind once all twenty-three lookups have succeeded; its parameters
   * follow the field order and are stored with no checks.
   */
  private ActivityCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton actionCancel, @NonNull ImageView actionChangeRatio,
      @NonNull FloatingActionButton actionDone, @NonNull ImageView actionRestore,
      @NonNull ImageView actionRotateLeft, @NonNull ImageView actionRotateRight,
      @NonNull FrameLayout bottomToolbar, @NonNull ImageView camera,
      @NonNull FrameLayout cameraView, @NonNull ImageView cropImage,
      @NonNull LinearLayout cropViewLayout, @NonNull FrameLayout cropViewParent,
      @NonNull FrameLayout frame, @NonNull FloatingActionButton neg,
      @NonNull RelativeLayout paintView, @NonNull FloatingActionButton pos,
      @NonNull ImageView preview, @NonNull SeekBarCompat seekBar, @NonNull View surfaceCover,
      @NonNull PreviewSurfaceView surfaceView, @NonNull ImageView toggleCam,
      @NonNull ImageView toggleFlash, @NonNull FrameLayout upperToolbar) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionChangeRatio = actionChangeRatio;
    this.actionDone = actionDone;
    this.actionRestore = actionRestore;
    this.actionRotateLeft = actionRotateLeft;
    this.actionRotateRight = actionRotateRight;
    this.bottomToolbar = bottomToolbar;
    this.camera = camera;
    this.cameraView = cameraView;
    this.cropImage = cropImage;
    this.cropViewLayout = cropViewLayout;
    this.cropViewParent = cropViewParent;
    this.frame = frame;
    this.neg = neg;
    this.paintView = paintView;
    this.pos = pos;
    this.preview = preview;
    this.seekBar = seekBar;
    this.surfaceCover = surfaceCover;
    this.surfaceView = surfaceView;
    this.toggleCam = toggleCam;
    this.toggleFlash = toggleFlash;
    this.upperToolbar = upperToolbar;
  }

  /**
   * Returns LinearLayout rather than View, so callers can use the root's layout methods without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent; attaching is
    // done afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Every lookup first writes id; e.g. if the first six views are found and bottom_toolbar is
      // not, the break leaves id at R.id.bottom_toolbar and that name goes into the message.
      id = R.id.action_cancel;
      FloatingActionButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_change_ratio;
      ImageView actionChangeRatio = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeRatio == null) {
        break missingId;
      }

      id = R.id.action_done;
      FloatingActionButton actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.action_restore;
      ImageView actionRestore = ViewBindings.findChildViewById(rootView, id);
      if (actionRestore == null) {
        break missingId;
      }

      id = R.id.action_rotate_left;
      ImageView actionRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionRotateLeft == null) {
        break missingId;
      }

      id = R.id.action_rotate_right;
      ImageView actionRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (actionRotateRight == null) {
        break missingId;
      }

      id = R.id.bottom_toolbar;
      FrameLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_view;
      FrameLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cropImage;
      ImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.crop_view_layout;
      LinearLayout cropViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropViewLayout == null) {
        break missingId;
      }

      id = R.id.crop_view_parent;
      FrameLayout cropViewParent = ViewBindings.findChildViewById(rootView, id);
      if (cropViewParent == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.neg;
      FloatingActionButton neg = ViewBindings.findChildViewById(rootView, id);
      if (neg == null) {
        break missingId;
      }

      id = R.id.paint_view;
      RelativeLayout paintView = ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      id = R.id.pos;
      FloatingActionButton pos = ViewBindings.findChildViewById(rootView, id);
      if (pos == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The generic lookup is cast to SeekBarCompat at this assignment, so a mismatched view class
      // fails here.
      SeekBarCompat seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.surfaceCover;
      View surfaceCover = ViewBindings.findChildViewById(rootView, id);
      if (surfaceCover == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      PreviewSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.toggleCam;
      ImageView toggleCam = ViewBindings.findChildViewById(rootView, id);
      if (toggleCam == null) {
        break missingId;
      }

      id = R.id.toggleFlash;
      ImageView toggleFlash = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlash == null) {
        break missingId;
      }

      id = R.id.upper_toolbar;
      FrameLayout upperToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upperToolbar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the cast requires the root to be a
      // LinearLayout.
      return new ActivityCameraBinding((LinearLayout) rootView, actionCancel,
          actionChangeRatio, actionDone, actionRestore, actionRotateLeft, actionRotateRight,
          bottomToolbar, camera, cameraView, cropImage, cropViewLayout, cropViewParent, frame, neg,
          paintView, pos, preview, seekBar, surfaceCover, surfaceView, toggleCam, toggleFlash,
          upperToolbar);
    }
    // Resolves the int ID to its full resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
