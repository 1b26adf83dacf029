/*
 * Binds the banner_dialog layout under a RelativeLayout root and exposes four child views as
 * public final fields. inflate creates the tree and forwards its root to bind, which checks each
 * view in turn and only then builds the binding, so no instance ever has a null field. A missing
 * view ends in a NullPointerException that carries its resource name.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class BannerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImageId;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Looked up separately from closeButton, and bind requires both, so a layout without this
   * wrapper fails even if the button itself remains.
   */
  @NonNull
  public final RelativeLayout closeButtonParent;

  @NonNull
  public final ProgressBar progressBar;

  private BannerDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bannerImageId,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout closeButtonParent,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bannerImageId = bannerImageId;
    this.closeButton = closeButton;
    this.closeButtonParent = closeButtonParent;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params; with attachToParent true it must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.banner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both banner_image_id and close_button are
      // absent, the message names banner_image_id.
      id = R.id.banner_image_id;
      ImageView bannerImageId = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageId == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_parent;
      RelativeLayout closeButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonParent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only with all four views found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new BannerDialogBinding((RelativeLayout) rootView, bannerImageId, closeButton,
          closeButtonParent, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
