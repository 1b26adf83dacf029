/*
 * Binds the crop_image_activity layout: six ImageView actions, a CropImageView from the app's
 * cropper package, and the FrameLayout and LinearLayout around them. Both inflate methods hand the
 * inflated root to bind, which looks up eight children before constructing, so every field is
 * non-null. cropViewLayout alone is not looked up: bind takes the root view itself for it, so it
 * is the same object that getRoot returns.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.customCamera.custom.cropper.CropImageView;

public final class CropImageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionCancel;

  @NonNull
  public final ImageView actionChangeRatio;

  @NonNull
  public final ImageView actionDone;

  @NonNull
  public final ImageView actionRestore;

  @NonNull
  public final ImageView actionRotateLeft;

  @NonNull
  public final ImageView actionRotateRight;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * Same object as rootView, since bind fills both from the one view it receives.
   */
  @NonNull
  public final LinearLayout cropViewLayout;

  @NonNull
  public final FrameLayout cropViewParent;

  private CropImageActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionCancel,
      @NonNull ImageView actionChangeRatio, @NonNull ImageView actionDone,
      @NonNull ImageView actionRestore, @NonNull ImageView actionRotateLeft,
      @NonNull ImageView actionRotateRight, @NonNull CropImageView cropImageView,
      @NonNull LinearLayout cropViewLayout, @NonNull FrameLayout cropViewParent) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionChangeRatio = actionChangeRatio;
    this.actionDone = actionDone;
    this.actionRestore = actionRestore;
    this.actionRotateLeft = actionRotateLeft;
    this.actionRotateRight = actionRotateRight;
    this.cropImageView = cropImageView;
    this.cropViewLayout = cropViewLayout;
    this.cropViewParent = cropViewParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams here; attaching is done below and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups follow field order, with crop_view_parent last after the root is reused; id always
    // names the lookup that just failed.
    missingId: {
      id = R.id.action_cancel;
      ImageView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_change_ratio;
      ImageView actionChangeRatio = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeRatio == null) {
        break missingId;
      }

      id = R.id.action_done;
      ImageView actionDone = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cropImageView;
      // The lookup is generic, so a view with this ID that is not a CropImageView throws
      // ClassCastException at this assignment instead of being reported missing.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // No lookup or null check: the root serves as cropViewLayout, so it can never be reported
      // missing, and a non-LinearLayout root throws ClassCastException here before
      // crop_view_parent is searched.
      LinearLayout cropViewLayout = (LinearLayout) rootView;

      id = R.id.crop_view_parent;
      FrameLayout cropViewParent = ViewBindings.findChildViewById(rootView, id);
      if (cropViewParent == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView is cast again for the private root
      // field.
      return new CropImageActivityBinding((LinearLayout) rootView, actionCancel, actionChangeRatio,
          actionDone, actionRestore, actionRotateLeft, actionRotateRight, cropImageView,
          cropViewLayout, cropViewParent);
    }
    // Resolves the int ID to its resource name, so a missing rotate-right button gives a message
    // ending in id/action_rotate_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
