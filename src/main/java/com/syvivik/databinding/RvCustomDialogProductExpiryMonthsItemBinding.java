/*
 * Binds the rv_custom_dialog_product_expiry_months_item layout: three TextInputEditText inputs,
 * add and remove ImageViews, and a parent LinearLayout. inflate builds the tree, and bind resolves
 * the five child views by id in order, throwing on the first one that is absent. The parent
 * LinearLayout is not looked up but taken from the root itself. The private constructor stores all
 * six references in final fields, so rvItemsCustomDialogProductMonthExpParentLl and getRoot return
 * the same view object.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.syvivik.R;

public final class RvCustomDialogProductExpiryMonthsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rvItemsCustomDialogProductMonthExpAddIv;

  @NonNull
  public final TextInputEditText rvItemsCustomDialogProductMonthExpEt;

  @NonNull
  public final TextInputEditText rvItemsCustomDialogProductMonthExpMfgEt;

  /**
   * Same object as rootView, not a separate child, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final LinearLayout rvItemsCustomDialogProductMonthExpParentLl;

  @NonNull
  public final TextInputEditText rvItemsCustomDialogProductMonthExpQuantityEt;

  @NonNull
  public final ImageView rvItemsCustomDialogProductMonthExpRemoveIv;

  /**
   * Receives the root twice, once as rootView and once as the parent-layout argument.
   */
  private RvCustomDialogProductExpiryMonthsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rvItemsCustomDialogProductMonthExpAddIv,
      @NonNull TextInputEditText rvItemsCustomDialogProductMonthExpEt,
      @NonNull TextInputEditText rvItemsCustomDialogProductMonthExpMfgEt,
      @NonNull LinearLayout rvItemsCustomDialogProductMonthExpParentLl,
      @NonNull TextInputEditText rvItemsCustomDialogProductMonthExpQuantityEt,
      @NonNull ImageView rvItemsCustomDialogProductMonthExpRemoveIv) {
    this.rootView = rootView;
    this.rvItemsCustomDialogProductMonthExpAddIv = rvItemsCustomDialogProductMonthExpAddIv;
    this.rvItemsCustomDialogProductMonthExpEt = rvItemsCustomDialogProductMonthExpEt;
    this.rvItemsCustomDialogProductMonthExpMfgEt = rvItemsCustomDialogProductMonthExpMfgEt;
    this.rvItemsCustomDialogProductMonthExpParentLl = rvItemsCustomDialogProductMonthExpParentLl;
    this.rvItemsCustomDialogProductMonthExpQuantityEt = rvItemsCustomDialogProductMonthExpQuantityEt;
    this.rvItemsCustomDialogProductMonthExpRemoveIv = rvItemsCustomDialogProductMonthExpRemoveIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCustomDialogProductExpiryMonthsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: container layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCustomDialogProductExpiryMonthsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params while the
    // returned view stays the row root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_custom_dialog_product_expiry_months_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCustomDialogProductExpiryMonthsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so a break reaches the error path with id
    // naming the failed view. For example, a missing quantity field leaves id as
    // R.id.rv_items_custom_dialog_product_month_exp_quantity_et after the three earlier lookups
    // passed.
    missingId: {
      id = R.id.rv_items_custom_dialog_product_month_exp_add_iv;
      ImageView rvItemsCustomDialogProductMonthExpAddIv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsCustomDialogProductMonthExpAddIv == null) {
        break missingId;
      }

      id = R.id.rv_items_custom_dialog_product_month_exp_et;
      TextInputEditText rvItemsCustomDialogProductMonthExpEt = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsCustomDialogProductMonthExpEt == null) {
        break missingId;
      }

      id = R.id.rv_items_custom_dialog_product_month_exp_mfg_et;
      TextInputEditText rvItemsCustomDialogProductMonthExpMfgEt = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsCustomDialogProductMonthExpMfgEt == null) {
        break missingId;
      }

      // Taken directly from rootView with a cast, because findChildViewById searches only
      // descendants and could not return the root. If the root is not a LinearLayout, this cast
      // throws ClassCastException before the remaining two lookups run.
      LinearLayout rvItemsCustomDialogProductMonthExpParentLl = (LinearLayout) rootView;

      id = R.id.rv_items_custom_dialog_product_month_exp_quantity_et;
      TextInputEditText rvItemsCustomDialogProductMonthExpQuantityEt = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsCustomDialogProductMonthExpQuantityEt == null) {
        break missingId;
      }

      id = R.id.rv_items_custom_dialog_product_month_exp_remove_iv;
      ImageView rvItemsCustomDialogProductMonthExpRemoveIv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsCustomDialogProductMonthExpRemoveIv == null) {
        break missingId;
      }

      // All five looked-up views are non-null here. The root is cast again and passed both as
      // rootView and as the parent layout.
      return new RvCustomDialogProductExpiryMonthsItemBinding((LinearLayout) rootView,
          rvItemsCustomDialogProductMonthExpAddIv, rvItemsCustomDialogProductMonthExpEt,
          rvItemsCustomDialogProductMonthExpMfgEt, rvItemsCustomDialogProductMonthExpParentLl,
          rvItemsCustomDialogProductMonthExpQuantityEt, rvItemsCustomDialogProductMonthExpRemoveIv);
    }
    // Only reached by a break, so id is always set to a failed lookup's id, and its resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
