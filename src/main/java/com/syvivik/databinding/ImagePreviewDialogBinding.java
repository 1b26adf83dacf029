/*
 * Binds the image_preview_dialog layout, a LinearLayout root with an ImageView, a TextView and a
 * ProgressBar, to typed fields. The inflate overloads create the layout and hand the root to bind.
 * bind resolves the three children in order and throws on the first missing one. Every returned
 * binding therefore has all three fields set.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ImagePreviewDialogBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the passed root to that type before constructing the
   * binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final TextView noImagePreview;

  @NonNull
  public final ProgressBar progressBar;

  private ImagePreviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePreview, @NonNull TextView noImagePreview,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.noImagePreview = noImagePreview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and leaves it detached; layout params are only applied
    // once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the one bind inspects; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order imagePreview, no_image_preview, progress_bar; for example, if
      // imagePreview is present but no_image_preview is absent, the error names no_image_preview
      // and progress_bar is never looked up.
      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.no_image_preview;
      TextView noImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (noImagePreview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ImagePreviewDialogBinding((LinearLayout) rootView, imagePreview, noImagePreview,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
