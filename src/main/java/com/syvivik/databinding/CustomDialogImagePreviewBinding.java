/*
 * Resolves the custom_dialog_image_preview layout into a LinearLayout root, a TextView and a
 * ZoomageView from the jsibbold zoomage library. inflate builds the tree and delegates to bind,
 * which is the only place instances are made and which rejects a tree missing either child.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;

public final class CustomDialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDialogImagePreviewOkTv;

  /**
   * The view found at this ID is assigned as a ZoomageView, so a different view class there raises
   * ClassCastException in bind rather than a missing-view error.
   */
  @NonNull
  public final ZoomageView customDialogImagePreviewZiv;

  private CustomDialogImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDialogImagePreviewOkTv,
      @NonNull ZoomageView customDialogImagePreviewZiv) {
    this.rootView = rootView;
    this.customDialogImagePreviewOkTv = customDialogImagePreviewOkTv;
    this.customDialogImagePreviewZiv = customDialogImagePreviewZiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_image_preview, parent, false);
    // parent must be non-null here; inflate only used it for layout parameters because
    // attachToRoot was false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Checks ok_tv first, so when both children are absent the exception names ok_tv.
    missingId: {
      id = R.id.custom_dialog_image_preview_ok_tv;
      TextView customDialogImagePreviewOkTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogImagePreviewOkTv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_image_preview_ziv;
      ZoomageView customDialogImagePreviewZiv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogImagePreviewZiv == null) {
        break missingId;
      }

      return new CustomDialogImagePreviewBinding((LinearLayout) rootView,
          customDialogImagePreviewOkTv, customDialogImagePreviewZiv);
    }
    // id holds the ID that failed; getResourceName converts it to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
