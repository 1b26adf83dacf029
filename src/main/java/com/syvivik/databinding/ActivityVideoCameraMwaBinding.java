/*
 * Ties the camera-video layout to typed fields, so screen code can reach its toolbar frames,
 * buttons, duration text and preview surface without doing its own ID lookups. Both inflate
 * overloads end in bind, which can also be called directly on a hierarchy inflated elsewhere. bind
 * looks up eleven child views in a fixed order and calls the private constructor only when all of
 * them are found, so every public field of a built instance is non-null. A missing view stops the
 * lookup and raises a NullPointerException that names that view's resource.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.customCamera.custom.PreviewSurfaceView;

public final class ActivityVideoCameraMwaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it must be a LinearLayout, because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FrameLayout frameCancel;

  @NonNull
  public final FrameLayout frameOkay;

  @NonNull
  public final ImageView imgCameraSwitch;

  @NonNull
  public final ImageView imgVideoFlash;

  @NonNull
  public final ImageView okay;

  /**
   * Typed as the app's PreviewSurfaceView, so if the view under R.id.surfaceView has another
   * class, bind fails with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final PreviewSurfaceView surfaceView;

  @NonNull
  public final TextView textVideoDuration;

  @NonNull
  public final ImageView video;

  private ActivityVideoCameraMwaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomToolbar, @NonNull ImageView cancel, @NonNull FrameLayout frame,
      @NonNull FrameLayout frameCancel, @NonNull FrameLayout frameOkay,
      @NonNull ImageView imgCameraSwitch, @NonNull ImageView imgVideoFlash,
      @NonNull ImageView okay, @NonNull PreviewSurfaceView surfaceView,
      @NonNull TextView textVideoDuration, @NonNull ImageView video) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.cancel = cancel;
    this.frame = frame;
    this.frameCancel = frameCancel;
    this.frameOkay = frameOkay;
    this.imgCameraSwitch = imgCameraSwitch;
    this.imgVideoFlash = imgVideoFlash;
    this.okay = okay;
    this.surfaceView = surfaceView;
    this.textVideoDuration = textVideoDuration;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCameraMwaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's declared layout parameters are not resolved against
    // any container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCameraMwaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root for bind
    // rather than the parent; when attaching is asked for, addView below does it.
    View root = inflater.inflate(R.layout.activity_video_camera_mwa, parent, false);
    // Passing true for attachToParent requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCameraMwaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bottom_toolbar;
      FrameLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frame_cancel;
      FrameLayout frameCancel = ViewBindings.findChildViewById(rootView, id);
      if (frameCancel == null) {
        break missingId;
      }

      id = R.id.frame_okay;
      FrameLayout frameOkay = ViewBindings.findChildViewById(rootView, id);
      if (frameOkay == null) {
        break missingId;
      }

      id = R.id.img_camera_switch;
      ImageView imgCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraSwitch == null) {
        break missingId;
      }

      id = R.id.img_video_flash;
      ImageView imgVideoFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoFlash == null) {
        break missingId;
      }

      id = R.id.okay;
      ImageView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      PreviewSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.text_video_duration;
      TextView textVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDuration == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have found their view; the cast assumes the layout
      // root is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityVideoCameraMwaBinding((LinearLayout) rootView, bottomToolbar, cancel,
          frame, frameCancel, frameOkay, imgCameraSwitch, imgVideoFlash, okay, surfaceView,
          textVideoDuration, video);
    }
    // At this point id still holds the ID whose lookup returned null. For example, if the first
    // seven views exist but okay does not, id is R.id.okay and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
