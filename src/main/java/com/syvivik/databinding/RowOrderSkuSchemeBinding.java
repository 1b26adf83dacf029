/*
 * Binds the row_order_sku_scheme layout to final fields. Only the price input is an EditText; the
 * two quantities, the product label and two plain views are looked up under their own types, and
 * the LinearLayout root is cast. inflate hands the tree to bind, which checks each id in turn and
 * throws, naming the first one missing.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowOrderSkuSchemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView despite the prefix. Code that needs EditText methods on the quantity
   * views of this row has to cast.
   */
  @NonNull
  public final TextView etFulfilledQuantity;

  @NonNull
  public final TextView etOrderedQuantity;

  @NonNull
  public final EditText etPriceEdit;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final TextView tvProduct;

  /**
   * Filled from R.id.view_, not R.id.view, which is the id the SKU row binds as view1.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewOrder;

  private RowOrderSkuSchemeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etFulfilledQuantity, @NonNull TextView etOrderedQuantity,
      @NonNull EditText etPriceEdit, @NonNull LinearLayout llRoot, @NonNull LinearLayout llValues,
      @NonNull TextView tvProduct, @NonNull View view, @NonNull View viewOrder) {
    this.rootView = rootView;
    this.etFulfilledQuantity = etFulfilledQuantity;
    this.etOrderedQuantity = etOrderedQuantity;
    this.etPriceEdit = etPriceEdit;
    this.llRoot = llRoot;
    this.llValues = llValues;
    this.tvProduct = tvProduct;
    this.view = view;
    this.viewOrder = viewOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderSkuSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView itself when attachToParent is true. parent must
   * be non-null in that case.
   */
  @NonNull
  public static RowOrderSkuSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_sku_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderSkuSchemeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, with id already set to the view that was missing.
    missingId: {
      id = R.id.etFulfilledQuantity;
      TextView etFulfilledQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etFulfilledQuantity == null) {
        break missingId;
      }

      id = R.id.etOrderedQuantity;
      TextView etOrderedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etOrderedQuantity == null) {
        break missingId;
      }

      id = R.id.et_priceEdit;
      EditText etPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (etPriceEdit == null) {
        break missingId;
      }

      // The root cast serves as llRoot without a lookup. A root of another type throws
      // ClassCastException after the three quantity and price lookups.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llValues;
      LinearLayout llValues = ViewBindings.findChildViewById(rootView, id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.view_;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_order;
      View viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      return new RowOrderSkuSchemeBinding((LinearLayout) rootView, etFulfilledQuantity,
          etOrderedQuantity, etPriceEdit, llRoot, llValues, tvProduct, view, viewOrder);
    }
    // For example, a layout lacking only view_order passes every earlier check and fails here,
    // naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
