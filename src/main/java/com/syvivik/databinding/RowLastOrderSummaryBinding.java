/*
 * Binds a summary-row layout: the LinearLayout root, plus a nested LinearLayout, three TextViews
 * and a plain View found by id. Callers either inflate through one of the overloads or hand an
 * existing view to bind. Both paths end in bind, which checks the children in a fixed order and
 * throws on the first absent id. A constructed binding therefore always holds non-null references.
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

public final class RowLastOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root, published under a public name because the rootView
   * field is private and reachable otherwise only through getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed only as View, so any widget class placed under this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View viewOrder;

  private RowLastOrderSummaryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llValues, @NonNull TextView tvQuantity, @NonNull TextView tvSku,
      @NonNull TextView tvValue, @NonNull View viewOrder) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llValues = llValues;
    this.tvQuantity = tvQuantity;
    this.tvSku = tvSku;
    this.tvValue = tvValue;
    this.viewOrder = viewOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLastOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLastOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though attaching is left to the next step. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.row_last_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLastOrderSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so no id check can fail for it. A root
      // that is not a LinearLayout fails here with a ClassCastException before any child is
      // searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llValues;
      LinearLayout llValues = ViewBindings.findChildViewById(rootView, id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_order;
      View viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      return new RowLastOrderSummaryBinding((LinearLayout) rootView, llRoot, llValues, tvQuantity,
          tvSku, tvValue, viewOrder);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It is
    // always the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
