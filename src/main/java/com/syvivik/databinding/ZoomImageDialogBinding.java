/*
 * Binds the zoom_image_dialog layout: a zoomable image view and a progress bar under a
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind returns a binding only
 * when both children exist, and otherwise throws naming the missing one.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;

public final class ZoomImageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZoomageView previewImageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind with both views present.
   */
  private ZoomImageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ZoomageView previewImageView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.previewImageView = previewImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zoom_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomImageDialogBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.preview_image_view;
      ZoomageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ZoomImageDialogBinding((RelativeLayout) rootView, previewImageView, progressBar);
    }
    // If only progress_bar is absent, id equals R.id.progress_bar here. If both views are absent,
    // only preview_image_view is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
