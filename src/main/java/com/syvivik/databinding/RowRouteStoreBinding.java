/*
 * Binds a row_route_store layout whose FrameLayout root doubles as the item field, alongside a
 * drag arrow image and a store name text. Inflation goes through bind. bind casts the root first,
 * then finds the two children by id. It throws naming the first child it cannot find. The item
 * field and the root returned by getRoot are the same object.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowRouteStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not searched for: bind assigns the root itself here, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout item;

  @NonNull
  public final ImageView ivDragArrow;

  @NonNull
  public final TextView tvStoreName;

  private RowRouteStoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout item,
      @NonNull ImageView ivDragArrow, @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.item = item;
    this.ivDragArrow = ivDragArrow;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRouteStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; layout params are left for the caller to supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRouteStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attach stays false. The manual add below then runs only
    // when asked, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_route_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRouteStoreBinding bind(@NonNull View rootView) {
    // Cast happens before any lookup, so a root that is not a FrameLayout fails here with a
    // ClassCastException before any child is searched.
    FrameLayout item = (FrameLayout) rootView;

    int id;
    // Order is iv_drag_arrow, then tv_store_name. A missing drag arrow leaves id on iv_drag_arrow,
    // and the store name is then never checked.
    missingId: {
      id = R.id.iv_drag_arrow;
      ImageView ivDragArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDragArrow == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      return new RowRouteStoreBinding((FrameLayout) rootView, item, ivDragArrow, tvStoreName);
    }
    // The id from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
