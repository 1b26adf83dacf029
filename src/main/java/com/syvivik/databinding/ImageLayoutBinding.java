/*
 * Gives typed access to the image_layout layout, a LinearLayout root holding a TextView field
 * named previewImage and a RecyclerView. inflate creates the layout, optionally attaches it to a
 * parent, and passes the root to bind. bind looks up the two children by id and builds the
 * binding, or throws naming the first missing id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ImageLayoutBinding implements ViewBinding {
  /**
   * A LinearLayout, as required by the cast in bind; any other root class throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView previewImage;

  @NonNull
  public final RecyclerView rvImages;

  /**
   * previewImage is declared as a TextView, so bind only succeeds when the view with that id is
   * assignable to TextView.
   */
  private ImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView previewImage,
      @NonNull RecyclerView rvImages) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root reaches bind; the root is added to parent only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // previewImage is resolved before rv_images, so a layout missing both reports the
      // previewImage id.
      id = R.id.previewImage;
      TextView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      return new ImageLayoutBinding((LinearLayout) rootView, previewImage, rvImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
