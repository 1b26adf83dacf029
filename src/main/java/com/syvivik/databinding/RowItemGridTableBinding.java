/*
 * Holds typed references to the views of the table row R.layout.row_item_grid_table: a brands
 * TextView and an elements-activity TextView. inflate builds the view tree and passes it to bind.
 * bind finds both texts by ID under the root and constructs the binding. bind can also wrap a view
 * that was inflated elsewhere. The root LinearLayout is stored both privately and as llRow.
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

public final class RowItemGridTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a child lookup: bind passes the root view itself here, so llRow and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final TextView tvBrands;

  @NonNull
  public final TextView tvElementsActivity;

  private RowItemGridTableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRow,
      @NonNull TextView tvBrands, @NonNull TextView tvElementsActivity) {
    this.rootView = rootView;
    this.llRow = llRow;
    this.tvBrands = tvBrands;
    this.tvElementsActivity = tvElementsActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemGridTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemGridTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_grid_table, parent, false);
    // Requires a non-null parent when true; with a null parent, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemGridTableBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_brands;
      TextView tvBrands = ViewBindings.findChildViewById(rootView, id);
      if (tvBrands == null) {
        break missingId;
      }

      id = R.id.tv_elements_activity;
      TextView tvElementsActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvElementsActivity == null) {
        break missingId;
      }

      return new RowItemGridTableBinding((LinearLayout) rootView, llRoot, tvBrands,
          tvElementsActivity);
    }
    // id still holds the ID of the failed lookup. For example, if tv_brands is found but
    // tv_elements_activity is not, the message names tv_elements_activity in the package:id/name
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
