/*
 * Binds the thumb_image_layout layout, a LinearLayout root holding an ImageView and a TextView.
 * Either inflate overload builds the tree and passes it to bind. bind finds pop_image and then
 * pop_image_text_view by id, and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ThumbImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popImage;

  @NonNull
  public final TextView popImageTextView;

  private ThumbImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView popImage,
      @NonNull TextView popImageTextView) {
    this.rootView = rootView;
    this.popImage = popImage;
    this.popImageTextView = popImageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that inflate returns the layout's own root, which bind needs;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.thumb_image_layout, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbImageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // pop_image is checked first, so when both views are absent the message names pop_image.
      id = R.id.pop_image;
      ImageView popImage = ViewBindings.findChildViewById(rootView, id);
      if (popImage == null) {
        break missingId;
      }

      id = R.id.pop_image_text_view;
      TextView popImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (popImageTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException, after both lookups
      // succeeded.
      return new ThumbImageLayoutBinding((LinearLayout) rootView, popImage, popImageTextView);
    }
    // For example, a missing text view yields a message ending in
    // "com.syvivik:id/pop_image_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
