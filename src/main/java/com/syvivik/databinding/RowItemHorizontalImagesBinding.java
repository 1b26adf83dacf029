/*
 * Binds the card row R.layout.row_item_horizontal_images, which holds an ImageView and a title
 * TextView, to typed fields. Both inflate overloads build the tree and delegate to bind. bind
 * finds itemImage, then tvTitle, under the root and casts the root to CardView. No field other
 * than the private root refers to the card itself, so callers reach it through getRoot().
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowItemHorizontalImagesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView tvTitle;

  private RowItemHorizontalImagesBinding(@NonNull CardView rootView, @NonNull ImageView itemImage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemHorizontalImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemHorizontalImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_horizontal_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the inflated layout lacks a required ID, so a layout
    // edit that drops one of these views fails here, at inflate time.
    return bind(root);
  }

  @NonNull
  public static RowItemHorizontalImagesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // The CardView cast happens only after both children are found, so a missing child is reported
    // before a root of the wrong type would raise ClassCastException.
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowItemHorizontalImagesBinding((CardView) rootView, itemImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
