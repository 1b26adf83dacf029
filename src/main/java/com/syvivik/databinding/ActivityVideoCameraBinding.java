/*
 * Binds the video camera screen: an app-defined CameraView plus a relative layout and two image
 * views for accepting or retaking a capture. Both inflate overloads go through bind. bind resolves
 * the four IDs in order and either returns a fully populated binding or throws, naming the first
 * ID it could not find. The root must be a LinearLayout for binding to finish.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.util.video_rec.recorder.CameraView;

public final class ActivityVideoCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout acceptCancelSelfieLayout;

  @NonNull
  public final ImageView acceptSelfie;

  /**
   * Typed as the app's own CameraView class, so this binding depends on it. Moving or renaming
   * that class means updating this field, the constructor and the lookup in bind.
   */
  @NonNull
  public final CameraView jcameraview;

  @NonNull
  public final ImageView retakeSelfie;

  private ActivityVideoCameraBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout acceptCancelSelfieLayout, @NonNull ImageView acceptSelfie,
      @NonNull CameraView jcameraview, @NonNull ImageView retakeSelfie) {
    this.rootView = rootView;
    this.acceptCancelSelfieLayout = acceptCancelSelfieLayout;
    this.acceptSelfie = acceptSelfie;
    this.jcameraview = jcameraview;
    this.retakeSelfie = retakeSelfie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only on request. A null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.activity_video_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCameraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.accept_cancel_selfie_layout;
      RelativeLayout acceptCancelSelfieLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptCancelSelfieLayout == null) {
        break missingId;
      }

      id = R.id.accept_selfie;
      ImageView acceptSelfie = ViewBindings.findChildViewById(rootView, id);
      if (acceptSelfie == null) {
        break missingId;
      }

      id = R.id.jcameraview;
      // The layout must declare this ID with com.syvivik.util.video_rec.recorder.CameraView, or
      // the cast throws ClassCastException.
      CameraView jcameraview = ViewBindings.findChildViewById(rootView, id);
      if (jcameraview == null) {
        break missingId;
      }

      id = R.id.retake_selfie;
      ImageView retakeSelfie = ViewBindings.findChildViewById(rootView, id);
      if (retakeSelfie == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout, even after
      // all four children resolved.
      return new ActivityVideoCameraBinding((LinearLayout) rootView, acceptCancelSelfieLayout,
          acceptSelfie, jcameraview, retakeSelfie);
    }
    // Example: if accept_selfie is absent, id equals R.id.accept_selfie. jcameraview and
    // retake_selfie are never looked up, so only that one ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
