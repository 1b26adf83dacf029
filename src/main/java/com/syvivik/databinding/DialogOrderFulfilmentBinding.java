/*
 * Wraps the view tree inflated from the dialog_order_fulfilment layout and holds typed references
 * to its root LinearLayout, one Button, one RecyclerView and nine TextViews. Both inflate
 * overloads end in bind, and bind can also be called directly on a tree that was inflated
 * elsewhere. bind resolves each child id in a fixed order and builds the object only when every
 * lookup succeeds, so all public fields are non-null for as long as the binding exists. If any
 * view is absent, bind throws and names the first missing id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DialogOrderFulfilmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot; bind stores the same object in llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCustomField;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivSave;

  /**
   * Not found by id: bind fills it with the root view itself, so it and getRoot hand back one
   * object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rlOrderedQuantity;

  @NonNull
  public final TextView textSaveAndView;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalLinesSold;

  @NonNull
  public final TextView tvTotalQuantity;

  @NonNull
  public final TextView tvTotalValue;

  /**
   * Private, so an instance can only come from bind, after each view has passed its null check.
   */
  private DialogOrderFulfilmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCustomField, @NonNull TextView ivCancel, @NonNull TextView ivSave,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rlOrderedQuantity,
      @NonNull TextView textSaveAndView, @NonNull TextView tvDiscount, @NonNull TextView tvRemarks,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalLinesSold, @NonNull TextView tvTotalQuantity,
      @NonNull TextView tvTotalValue) {
    this.rootView = rootView;
    this.btnCustomField = btnCustomField;
    this.ivCancel = ivCancel;
    this.ivSave = ivSave;
    this.llRoot = llRoot;
    this.rlOrderedQuantity = rlOrderedQuantity;
    this.textSaveAndView = textSaveAndView;
    this.tvDiscount = tvDiscount;
    this.tvRemarks = tvRemarks;
    this.tvTitle = tvTitle;
    this.tvTotalLinesSold = tvTotalLinesSold;
    this.tvTotalQuantity = tvTotalQuantity;
    this.tvTotalValue = tvTotalValue;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderFulfilmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the view
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderFulfilmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching stays
    // false here and is done by hand below, so inflate returns the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_order_fulfilment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderFulfilmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every successful path returns from inside this block, so the code after it runs only after a
    // break, with id still holding the lookup that failed.
    missingId: {
      id = R.id.btn_custom_field;
      // The generic lookup is cast to the variable's type, so a view with this id but a different
      // class throws ClassCastException instead of breaking out.
      Button btnCustomField = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomField == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a LinearLayout throws
      // ClassCastException here, after the first three lookups have already passed.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Lookups run in this order, so if both rl_ordered_quantity and tv_title are absent, the
      // message names only rl_ordered_quantity.
      id = R.id.rl_ordered_quantity;
      RecyclerView rlOrderedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderedQuantity == null) {
        break missingId;
      }

      id = R.id.text_save_and_view;
      TextView textSaveAndView = ViewBindings.findChildViewById(rootView, id);
      if (textSaveAndView == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_lines_sold;
      TextView tvTotalLinesSold = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLinesSold == null) {
        break missingId;
      }

      id = R.id.tv_total_quantity;
      TextView tvTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuantity == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor, which is why rootView and llRoot end
      // up as the same object.
      return new DialogOrderFulfilmentBinding((LinearLayout) rootView, btnCustomField, ivCancel,
          ivSave, llRoot, rlOrderedQuantity, textSaveAndView, tvDiscount, tvRemarks, tvTitle,
          tvTotalLinesSold, tvTotalQuantity, tvTotalValue);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
