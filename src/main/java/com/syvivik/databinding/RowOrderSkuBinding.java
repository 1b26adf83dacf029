/*
 * Binds the row_order_sku layout to final fields: EditText inputs for the fulfilled and ordered
 * quantities and the price, plus text labels, LinearLayout containers and several plain View
 * elements. Both inflate overloads hand the new tree to bind. bind checks every required id in a
 * fixed sequence before building the instance. A successful return guarantees every public field
 * is a non-null view of this row. The first absent id is reported by resource name in a
 * NullPointerException.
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

public final class RowOrderSkuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText here. The scheme row binds the same id as a TextView, so code shared between
   * the two rows cannot assume the editable type.
   */
  @NonNull
  public final EditText etFulfilledQuantity;

  @NonNull
  public final EditText etOrderedQuantity;

  @NonNull
  public final EditText etPriceEdit;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Taken by casting the root rather than by lookup, so it is never null-checked and is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final TextView tvAlreadyFulfilledQuantity;

  @NonNull
  public final TextView tvAlreadyFulfilledQuantityH;

  @NonNull
  public final TextView tvFulfilledQuantityH;

  @NonNull
  public final TextView tvOrderedQuantityH;

  @NonNull
  public final TextView tvPriceEdit;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvProductH;

  /**
   * Bound to R.id.view, while view1 is bound to R.id.view_. Renaming either id in the layout makes
   * bind fail at that lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewAlreadyFulfilled;

  @NonNull
  public final View viewAlreadyFulfilledH;

  @NonNull
  public final View viewOrder;

  @NonNull
  public final View viewOrderH;

  @NonNull
  public final View viewPriceEdit;

  @NonNull
  public final View viewTvPriceEdit;

  /**
   * Called only from bind once all twenty-one view references are known to be non-null.
   */
  private RowOrderSkuBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFulfilledQuantity, @NonNull EditText etOrderedQuantity,
      @NonNull EditText etPriceEdit, @NonNull LinearLayout llHeader, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llValues, @NonNull TextView tvAlreadyFulfilledQuantity,
      @NonNull TextView tvAlreadyFulfilledQuantityH, @NonNull TextView tvFulfilledQuantityH,
      @NonNull TextView tvOrderedQuantityH, @NonNull TextView tvPriceEdit,
      @NonNull TextView tvProduct, @NonNull TextView tvProductH, @NonNull View view,
      @NonNull View view1, @NonNull View viewAlreadyFulfilled, @NonNull View viewAlreadyFulfilledH,
      @NonNull View viewOrder, @NonNull View viewOrderH, @NonNull View viewPriceEdit,
      @NonNull View viewTvPriceEdit) {
    this.rootView = rootView;
    this.etFulfilledQuantity = etFulfilledQuantity;
    this.etOrderedQuantity = etOrderedQuantity;
    this.etPriceEdit = etPriceEdit;
    this.llHeader = llHeader;
    this.llRoot = llRoot;
    this.llValues = llValues;
    this.tvAlreadyFulfilledQuantity = tvAlreadyFulfilledQuantity;
    this.tvAlreadyFulfilledQuantityH = tvAlreadyFulfilledQuantityH;
    this.tvFulfilledQuantityH = tvFulfilledQuantityH;
    this.tvOrderedQuantityH = tvOrderedQuantityH;
    this.tvPriceEdit = tvPriceEdit;
    this.tvProduct = tvProduct;
    this.tvProductH = tvProductH;
    this.view = view;
    this.view1 = view1;
    this.viewAlreadyFulfilled = viewAlreadyFulfilled;
    this.viewAlreadyFulfilledH = viewAlreadyFulfilledH;
    this.viewOrder = viewOrder;
    this.viewOrderH = viewOrderH;
    this.viewPriceEdit = viewPriceEdit;
    this.viewTvPriceEdit = viewTvPriceEdit;
  }

  /**
   * Returns the root as a LinearLayout instead of a plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root manually when attachToParent is true. parent
   * then must be non-null, or addView throws NullPointerException. Passing a parent with
   * attachToParent false still lets the inflater give the root layout params suited to that
   * parent.
   */
  @NonNull
  public static RowOrderSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderSkuBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    // Every failed lookup breaks out of this block to the shared throw. Only a pass where all
    // lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.etFulfilledQuantity;
      // The generic lookup casts to EditText on assignment, so a view of a different type with
      // this id throws ClassCastException, not the missing-view message.
      EditText etFulfilledQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etFulfilledQuantity == null) {
        break missingId;
      }

      id = R.id.etOrderedQuantity;
      EditText etOrderedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etOrderedQuantity == null) {
        break missingId;
      }

      id = R.id.et_priceEdit;
      EditText etPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (etPriceEdit == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // Runs after llHeader has been found. A root that is not a LinearLayout throws
      // ClassCastException here, before any later ids are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llValues;
      LinearLayout llValues = ViewBindings.findChildViewById(rootView, id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.tvAlreadyFulfilledQuantity;
      TextView tvAlreadyFulfilledQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyFulfilledQuantity == null) {
        break missingId;
      }

      id = R.id.tvAlreadyFulfilledQuantityH;
      TextView tvAlreadyFulfilledQuantityH = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyFulfilledQuantityH == null) {
        break missingId;
      }

      id = R.id.tvFulfilledQuantityH;
      TextView tvFulfilledQuantityH = ViewBindings.findChildViewById(rootView, id);
      if (tvFulfilledQuantityH == null) {
        break missingId;
      }

      id = R.id.tvOrderedQuantityH;
      TextView tvOrderedQuantityH = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderedQuantityH == null) {
        break missingId;
      }

      id = R.id.tv_priceEdit;
      TextView tvPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceEdit == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvProductH;
      TextView tvProductH = ViewBindings.findChildViewById(rootView, id);
      if (tvProductH == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The id with the trailing underscore fills the field view1. The scheme row binds the same
      // id to its field named view.
      id = R.id.view_;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_alreadyFulfilled;
      View viewAlreadyFulfilled = ViewBindings.findChildViewById(rootView, id);
      if (viewAlreadyFulfilled == null) {
        break missingId;
      }

      id = R.id.view_alreadyFulfilledH;
      View viewAlreadyFulfilledH = ViewBindings.findChildViewById(rootView, id);
      if (viewAlreadyFulfilledH == null) {
        break missingId;
      }

      id = R.id.view_order;
      View viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      id = R.id.view_orderH;
      View viewOrderH = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderH == null) {
        break missingId;
      }

      id = R.id.view_price_edit;
      View viewPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceEdit == null) {
        break missingId;
      }

      id = R.id.view_tv_price_edit;
      View viewTvPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewTvPriceEdit == null) {
        break missingId;
      }

      // Casts the root again for the private field; it is the same object as llRoot.
      return new RowOrderSkuBinding((LinearLayout) rootView, etFulfilledQuantity, etOrderedQuantity,
          etPriceEdit, llHeader, llRoot, llValues, tvAlreadyFulfilledQuantity,
          tvAlreadyFulfilledQuantityH, tvFulfilledQuantityH, tvOrderedQuantityH, tvPriceEdit,
          tvProduct, tvProductH, view, view1, viewAlreadyFulfilled, viewAlreadyFulfilledH,
          viewOrder, viewOrderH, viewPriceEdit, viewTvPriceEdit);
    }
    // Resolves the id to its resource name for the message. For example, if etOrderedQuantity and
    // tvProduct were both missing, the message names etOrderedQuantity, which is checked second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
