/*
 * Holds typed references to the views of one order-fulfilment row, built either by inflating the
 * row_order_fulfilment layout or by binding an existing view tree. Both inflate overloads end in
 * bind. bind looks up each required child by resource id in a fixed order. It either returns a
 * fully populated instance or throws, naming the first id it could not find. All fields are final,
 * so each reference points at the same view for the life of the binding.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * The constructor is private, so the static factories are the only way to get an instance, and an
 * instance never has some views missing.
 */
public final class RowOrderFulfilmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind passes the same object as llRoot, so both refer to
   * one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distributorLabel;

  @NonNull
  public final LinearLayout distributorLayout;

  @NonNull
  public final TextView distributorName;

  /**
   * Not looked up by id: bind casts the root view itself to get it. It is never null-checked, and
   * a root that is not a LinearLayout fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout orderActions;

  @NonNull
  public final TextView orderCancel;

  @NonNull
  public final TextView orderCode;

  @NonNull
  public final LinearLayout orderCodeLayout;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final LinearLayout orderDateLayout;

  @NonNull
  public final LinearLayout orderDetails;

  @NonNull
  public final LinearLayout orderDetailsLayout;

  @NonNull
  public final TextView orderFulfill;

  @NonNull
  public final LinearLayout orderHeader;

  /**
   * Typed as CardView. If the view with this id has another type, the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CardView orderItem;

  @NonNull
  public final TextView orderLabel;

  @NonNull
  public final TextView orderModify;

  @NonNull
  public final TextView storeLabel;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final TextView storeName;

  private RowOrderFulfilmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distributorLabel, @NonNull LinearLayout distributorLayout,
      @NonNull TextView distributorName, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout orderActions, @NonNull TextView orderCancel,
      @NonNull TextView orderCode, @NonNull LinearLayout orderCodeLayout,
      @NonNull TextView orderDate, @NonNull LinearLayout orderDateLayout,
      @NonNull LinearLayout orderDetails, @NonNull LinearLayout orderDetailsLayout,
      @NonNull TextView orderFulfill, @NonNull LinearLayout orderHeader,
      @NonNull CardView orderItem, @NonNull TextView orderLabel, @NonNull TextView orderModify,
      @NonNull TextView storeLabel, @NonNull LinearLayout storeLayout,
      @NonNull TextView storeName) {
    this.rootView = rootView;
    this.distributorLabel = distributorLabel;
    this.distributorLayout = distributorLayout;
    this.distributorName = distributorName;
    this.llRoot = llRoot;
    this.orderActions = orderActions;
    this.orderCancel = orderCancel;
    this.orderCode = orderCode;
    this.orderCodeLayout = orderCodeLayout;
    this.orderDate = orderDate;
    this.orderDateLayout = orderDateLayout;
    this.orderDetails = orderDetails;
    this.orderDetailsLayout = orderDetailsLayout;
    this.orderFulfill = orderFulfill;
    this.orderHeader = orderHeader;
    this.orderItem = orderItem;
    this.orderLabel = orderLabel;
    this.orderModify = orderModify;
    this.storeLabel = storeLabel;
    this.storeLayout = storeLayout;
    this.storeName = storeName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderFulfilmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build matching layout params, and always inflates
   * without attaching. It then adds the root itself when attachToParent is true, so parent must be
   * non-null in that case or addView throws NullPointerException. The root is added before bind
   * runs, so a bind failure leaves the inflated view already attached.
   */
  @NonNull
  public static RowOrderFulfilmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_fulfilment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderFulfilmentBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a lookup returns null, id holds exactly the
    // resource that was missing.
    int id;
    // A labeled block acts as one exit for every missing view. A complete pass returns from inside
    // it, and any break falls through to the throw below.
    missingId: {
      id = R.id.distributor_label;
      // findChildViewById searches the root's descendants, not the root itself; null means no view
      // with this id exists in the tree.
      TextView distributorLabel = ViewBindings.findChildViewById(rootView, id);
      if (distributorLabel == null) {
        break missingId;
      }

      id = R.id.distributor_layout;
      LinearLayout distributorLayout = ViewBindings.findChildViewById(rootView, id);
      if (distributorLayout == null) {
        break missingId;
      }

      id = R.id.distributor_name;
      TextView distributorName = ViewBindings.findChildViewById(rootView, id);
      if (distributorName == null) {
        break missingId;
      }

      // The distributor lookups run before this cast. A layout missing one of those views reports
      // that id before a wrong root type can surface.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.order_actions;
      LinearLayout orderActions = ViewBindings.findChildViewById(rootView, id);
      if (orderActions == null) {
        break missingId;
      }

      id = R.id.order_cancel;
      TextView orderCancel = ViewBindings.findChildViewById(rootView, id);
      if (orderCancel == null) {
        break missingId;
      }

      id = R.id.order_code;
      TextView orderCode = ViewBindings.findChildViewById(rootView, id);
      if (orderCode == null) {
        break missingId;
      }

      id = R.id.order_code_layout;
      LinearLayout orderCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCodeLayout == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_date_layout;
      LinearLayout orderDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDateLayout == null) {
        break missingId;
      }

      id = R.id.order_details;
      LinearLayout orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }

      id = R.id.order_details_layout;
      LinearLayout orderDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsLayout == null) {
        break missingId;
      }

      id = R.id.order_fulfill;
      TextView orderFulfill = ViewBindings.findChildViewById(rootView, id);
      if (orderFulfill == null) {
        break missingId;
      }

      id = R.id.order_header;
      LinearLayout orderHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderHeader == null) {
        break missingId;
      }

      id = R.id.order_item;
      CardView orderItem = ViewBindings.findChildViewById(rootView, id);
      if (orderItem == null) {
        break missingId;
      }

      id = R.id.order_label;
      TextView orderLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderLabel == null) {
        break missingId;
      }

      id = R.id.order_modify;
      TextView orderModify = ViewBindings.findChildViewById(rootView, id);
      if (orderModify == null) {
        break missingId;
      }

      id = R.id.store_label;
      TextView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.store_layout;
      LinearLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      return new RowOrderFulfilmentBinding((LinearLayout) rootView, distributorLabel,
          distributorLayout, distributorName, llRoot, orderActions, orderCancel, orderCode,
          orderCodeLayout, orderDate, orderDateLayout, orderDetails, orderDetailsLayout,
          orderFulfill, orderHeader, orderItem, orderLabel, orderModify, storeLabel, storeLayout,
          storeName);
    }
    // Turns the numeric id into its resource name for the message. For example, if both order_code
    // and store_name were absent, only order_code is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
