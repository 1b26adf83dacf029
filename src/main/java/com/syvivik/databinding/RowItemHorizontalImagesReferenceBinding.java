/*
 * Gives typed access to a FrameLayout row from R.layout.row_item_horizontal_images_reference that
 * holds two ImageViews, one bound to itemImage and one to item_status. Callers either inflate
 * through an overload, which passes the new root to bind, or call bind on an existing view. bind
 * resolves itemImage and then item_status, and builds a binding that never changes. Because the
 * lookups run in that fixed order, the error names itemImage when both views are absent.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowItemHorizontalImagesReferenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemStatus;

  private RowItemHorizontalImagesReferenceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemImage, @NonNull ImageView itemStatus) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemStatus = itemStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemHorizontalImagesReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemHorizontalImagesReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_horizontal_images_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemHorizontalImagesReferenceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // Uses the same R.id.itemImage constant as RowItemHorizontalImagesBinding; the two layouts
      // differ in root type, FrameLayout here and CardView there.
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_status;
      ImageView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after both lookups, so a root of another type gets past
      // the lookups and then throws ClassCastException here.
      return new RowItemHorizontalImagesReferenceBinding((FrameLayout) rootView, itemImage,
          itemStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
