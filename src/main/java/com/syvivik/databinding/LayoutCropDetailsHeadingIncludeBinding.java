/*
 * Wraps a LinearLayout root holding three TextViews and hands each out as a final field, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which finds
 * each child by id, stops at the first one that is absent, and only then builds an instance
 * through the private constructor.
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

import com.syvivik.R;

/**
 * A view binding over the layout {@code layout_crop_details_heading_include.xml}.
 */
public final class LayoutCropDetailsHeadingIncludeBinding implements ViewBinding {
  /** The root view that this binding wraps and manages. */
  @NonNull private final LinearLayout rootView;

  /** The view that shows the actions heading. */
  @NonNull public final TextView tvActions;

  /** The view that shows the crop name. */
  @NonNull public final TextView tvCropName;

  /** The view that shows the crop quantity. */
  @NonNull public final TextView tvCropQty;

  /**
   * Private, so an instance only comes from bind, after every view has been found.
   */
  private LayoutCropDetailsHeadingIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActions, @NonNull TextView tvCropName, @NonNull TextView tvCropQty) {
    this.rootView = rootView;
    this.tvActions = tvActions;
    this.tvCropName = tvCropName;
    this.tvCropQty = tvCropQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is left outside any hierarchy for the caller
   * to place.
   */
  @NonNull
  public static LayoutCropDetailsHeadingIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCropDetailsHeadingIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attachToRoot
    // stays false, and attaching happens below under the caller's flag.
    View root = inflater.inflate(R.layout.layout_crop_details_heading_include, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCropDetailsHeadingIncludeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_actions;
      TextView tvActions = ViewBindings.findChildViewById(rootView, id);
      if (tvActions == null) {
        break missingId;
      }

      id = R.id.tv_crop_name;
      TextView tvCropName = ViewBindings.findChildViewById(rootView, id);
      if (tvCropName == null) {
        break missingId;
      }

      id = R.id.tv_crop_qty;
      TextView tvCropQty = ViewBindings.findChildViewById(rootView, id);
      if (tvCropQty == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other type throws ClassCastException.
      return new LayoutCropDetailsHeadingIncludeBinding((LinearLayout) rootView, tvActions,
          tvCropName, tvCropQty);
    }
    // Example: if tv_actions exists but tv_crop_name does not, id holds R.id.tv_crop_name and the
    // message ends with a name like package:id/tv_crop_name; tv_crop_qty is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
