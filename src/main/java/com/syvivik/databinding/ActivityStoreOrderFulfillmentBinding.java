/*
 * Binds ten views of the activity_store_order_fulfillment layout, the root among them, to public
 * fields. inflate builds the tree and hands it to bind. bind collects nine views by id in a fixed
 * order, throwing at the first one missing, and takes the tenth, llRoot, from the root itself. A
 * binding therefore exists only when all nine were found and the root is a LinearLayout.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityStoreOrderFulfillmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOrderFulfillment;

  @NonNull
  public final TextView btnSelectStore;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final LinearLayout fromDateLayout;

  @NonNull
  public final LinearLayout llDate;

  /**
   * The same object as rootView, so changes made through either reference affect the one root
   * view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RecyclerView rlOrderFulfilment;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final LinearLayout toDateLayout;

  /**
   * Arguments mirror bind's order, with llRoot placed between llDate and noDataFound as in the
   * lookups.
   */
  private ActivityStoreOrderFulfillmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOrderFulfillment, @NonNull TextView btnSelectStore,
      @NonNull TextView fromDate, @NonNull LinearLayout fromDateLayout, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llRoot, @NonNull TextView noDataFound,
      @NonNull RecyclerView rlOrderFulfilment, @NonNull TextView toDate,
      @NonNull LinearLayout toDateLayout) {
    this.rootView = rootView;
    this.btnOrderFulfillment = btnOrderFulfillment;
    this.btnSelectStore = btnSelectStore;
    this.fromDate = fromDate;
    this.fromDateLayout = fromDateLayout;
    this.llDate = llDate;
    this.llRoot = llRoot;
    this.noDataFound = noDataFound;
    this.rlOrderFulfilment = rlOrderFulfilment;
    this.toDate = toDate;
    this.toDateLayout = toDateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreOrderFulfillmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreOrderFulfillmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. parent only supplies layout params, and the optional
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_order_fulfillment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreOrderFulfillmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnOrderFulfillment;
      // findChildViewById is generic, so the declared type here decides the cast. A view of an
      // unrelated class under this id would throw ClassCastException at this assignment.
      TextView btnOrderFulfillment = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderFulfillment == null) {
        break missingId;
      }

      id = R.id.btnSelectStore;
      TextView btnSelectStore = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectStore == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.from_date_layout;
      LinearLayout fromDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromDateLayout == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root itself cannot be found that
      // way. It is cast directly instead, a step that cannot take the missing-view path and leaves
      // id unchanged.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.rlOrderFulfilment;
      RecyclerView rlOrderFulfilment = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderFulfilment == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.to_date_layout;
      LinearLayout toDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDateLayout == null) {
        break missingId;
      }

      // rootView is cast again here, so this argument and llRoot refer to the same view.
      return new ActivityStoreOrderFulfillmentBinding((LinearLayout) rootView, btnOrderFulfillment,
          btnSelectStore, fromDate, fromDateLayout, llDate, llRoot, noDataFound, rlOrderFulfilment,
          toDate, toDateLayout);
    }
    // Example: with btnOrderFulfillment, btnSelectStore, from_date and from_date_layout present
    // but llDate absent, id holds R.id.llDate and the message ends with id/llDate. The llRoot step
    // is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
