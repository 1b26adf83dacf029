/*
 * Wraps one inflated grid row that holds a LinearLayout group and three TextViews, and gives
 * typed, non-null references to them. Either inflate overload builds the view tree from
 * R.layout.row_item_grid_sku_table and hands it to bind. Callers can also call bind on a view they
 * already have. bind finds each child under the root by ID and builds the instance, which never
 * changes afterwards. The root LinearLayout is kept privately and is also exposed as llRoot, so
 * both refer to one object.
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

public final class RowItemGridSkuTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind puts the cast root itself here
   * instead of looking up a child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final TextView tvActualNorms;

  @NonNull
  public final TextView tvSkuName;

  @NonNull
  public final TextView tvUploadedNorms;

  private RowItemGridSkuTableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llRow, @NonNull TextView tvActualNorms, @NonNull TextView tvSkuName,
      @NonNull TextView tvUploadedNorms) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llRow = llRow;
    this.tvActualNorms = tvActualNorms;
    this.tvSkuName = tvSkuName;
    this.tvUploadedNorms = tvUploadedNorms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemGridSkuTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemGridSkuTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent and still return the inflated root rather than the parent; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.row_item_grid_sku_table, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemGridSkuTableBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // not found.
      id = R.id.ll_row;
      LinearLayout llRow = ViewBindings.findChildViewById(rootView, id);
      if (llRow == null) {
        break missingId;
      }

      id = R.id.tv_actual_norms;
      TextView tvActualNorms = ViewBindings.findChildViewById(rootView, id);
      if (tvActualNorms == null) {
        break missingId;
      }

      id = R.id.tv_sku_name;
      TextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tv_uploaded_norms;
      TextView tvUploadedNorms = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadedNorms == null) {
        break missingId;
      }

      return new RowItemGridSkuTableBinding((LinearLayout) rootView, llRoot, llRow, tvActualNorms,
          tvSkuName, tvUploadedNorms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
