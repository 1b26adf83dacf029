/*
 * Gives typed, non-null access to the root and eight child views of the custom_camera_view layout.
 * Both inflate overloads build the view tree and pass its root to bind, which resolves every child
 * by ID in a fixed order and throws on the first one it cannot find; bind also works on a tree
 * inflated elsewhere. The instance holds only final view references, so it stays valid as long as
 * that tree does.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CustomCameraViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the supplied root to that class before
   * constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout acceptCancelSelfieLayout;

  @NonNull
  public final ImageView acceptSelfie;

  @NonNull
  public final RelativeLayout cameraControls;

  @NonNull
  public final ImageView flashLight;

  @NonNull
  public final ImageView flipCamera;

  @NonNull
  public final RelativeLayout paintView;

  @NonNull
  public final ImageView retakeSelfie;

  @NonNull
  public final ProgressBar savingImageBar;

  private CustomCameraViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout acceptCancelSelfieLayout, @NonNull ImageView acceptSelfie,
      @NonNull RelativeLayout cameraControls, @NonNull ImageView flashLight,
      @NonNull ImageView flipCamera, @NonNull RelativeLayout paintView,
      @NonNull ImageView retakeSelfie, @NonNull ProgressBar savingImageBar) {
    this.rootView = rootView;
    this.acceptCancelSelfieLayout = acceptCancelSelfieLayout;
    this.acceptSelfie = acceptSelfie;
    this.cameraControls = cameraControls;
    this.flashLight = flashLight;
    this.flipCamera = flipCamera;
    this.paintView = paintView;
    this.retakeSelfie = retakeSelfie;
    this.savingImageBar = savingImageBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not converted into layout parameters,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true inflate would return parent
    // instead of the layout's root; parent is still used to build layout parameters, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.custom_camera_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCameraViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the first missing view;
    // for example, if flash_light is absent, the lookups stop there and flip_camera onward are
    // never searched.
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

      id = R.id.camera_controls;
      RelativeLayout cameraControls = ViewBindings.findChildViewById(rootView, id);
      if (cameraControls == null) {
        break missingId;
      }

      id = R.id.flash_light;
      ImageView flashLight = ViewBindings.findChildViewById(rootView, id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.flip_camera;
      ImageView flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.paint_view;
      RelativeLayout paintView = ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      id = R.id.retake_selfie;
      ImageView retakeSelfie = ViewBindings.findChildViewById(rootView, id);
      if (retakeSelfie == null) {
        break missingId;
      }

      id = R.id.saving_image_bar;
      ProgressBar savingImageBar = ViewBindings.findChildViewById(rootView, id);
      if (savingImageBar == null) {
        break missingId;
      }

      return new CustomCameraViewBinding((RelativeLayout) rootView, acceptCancelSelfieLayout,
          acceptSelfie, cameraControls, flashLight, flipCamera, paintView, retakeSelfie,
          savingImageBar);
    }
    // Reached only via a break; getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
