/*
 * Binds the sku_row_order layout, a LinearLayout row holding an ImageView, two EditText quantity
 * fields, two TextViews and a plain View, to typed fields. inflate passes the inflated root to
 * bind, which checks each required child in order and throws with the resource name of the first
 * missing id. The root appears twice, through getRoot and as llRoot, because bind casts rootView
 * for both instead of looking llRoot up.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class SkuRowOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final EditText etFulfilledQuantity;

  @NonNull
  public final EditText etOrderedQuantity;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAlreadyFulfilledQuantity;

  @NonNull
  public final TextView tvProduct;

  /**
   * Typed only as View, so just base View operations are available on it. bind finds it under
   * R.id.view_.
   */
  @NonNull
  public final View view;

  private SkuRowOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView addButton,
      @NonNull EditText etFulfilledQuantity, @NonNull EditText etOrderedQuantity,
      @NonNull LinearLayout llRoot, @NonNull TextView tvAlreadyFulfilledQuantity,
      @NonNull TextView tvProduct, @NonNull View view) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.etFulfilledQuantity = etFulfilledQuantity;
    this.etOrderedQuantity = etOrderedQuantity;
    this.llRoot = llRoot;
    this.tvAlreadyFulfilledQuantity = tvAlreadyFulfilledQuantity;
    this.tvProduct = tvProduct;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuRowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuRowOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row root that bind expects, even when a parent
    // is supplied for layout parameters.
    View root = inflater.inflate(R.layout.sku_row_order, parent, false);
    // Requires a non-null parent when attachToParent is true; with a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuRowOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.etFulfilledQuantity;
      EditText etFulfilledQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etFulfilledQuantity == null) {
        break missingId;
      }

      id = R.id.etOrderedQuantity;
      EditText etOrderedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etOrderedQuantity == null) {
        break missingId;
      }

      // Cast rather than looked up, and id is not updated, so a missing-view message can never
      // name llRoot. A root that is not a LinearLayout throws ClassCastException here, after the
      // first three lookups have succeeded.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvAlreadyFulfilledQuantity;
      TextView tvAlreadyFulfilledQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyFulfilledQuantity == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      // The id constant carries a trailing underscore while the field is named view, so renaming
      // either one in the layout means editing this lookup.
      id = R.id.view_;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new SkuRowOrderBinding((LinearLayout) rootView, addButton, etFulfilledQuantity,
          etOrderedQuantity, llRoot, tvAlreadyFulfilledQuantity, tvProduct, view);
    }
    // Reports the first missing child in lookup order. For example, if both etOrderedQuantity and
    // tvProduct are absent, the message names etOrderedQuantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
