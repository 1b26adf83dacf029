/*
 * Holds typed references to the views of the dispatch_status_single_row_layout layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each required child by ID in a fixed order and builds the binding through the private
 * constructor, so every instance has all fields set. The first missing child stops the lookup and
 * raises a NullPointerException naming that ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DispatchStatusSingleRowLayoutBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; llRoot refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnView;

  @NonNull
  public final LinearLayout customerNameLayout;

  @NonNull
  public final TextView dispatchDate;

  @NonNull
  public final LinearLayout dispatchHeader;

  @NonNull
  public final CardView dispatchItem;

  @NonNull
  public final LinearLayout linearLayoutDetails;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView materialDesc;

  @NonNull
  public final LinearLayout orderDateLayout;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtDeliveryNumber;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtTruckNumber;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes views already checked as
   * non-null.
   */
  private DispatchStatusSingleRowLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnView,
      @NonNull LinearLayout customerNameLayout, @NonNull TextView dispatchDate,
      @NonNull LinearLayout dispatchHeader, @NonNull CardView dispatchItem,
      @NonNull LinearLayout linearLayoutDetails, @NonNull LinearLayout llRoot,
      @NonNull TextView materialDesc, @NonNull LinearLayout orderDateLayout, @NonNull TextView txtCity,
      @NonNull TextView txtCustomerName, @NonNull TextView txtDeliveryNumber,
      @NonNull TextView txtQuantity, @NonNull TextView txtTruckNumber) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.customerNameLayout = customerNameLayout;
    this.dispatchDate = dispatchDate;
    this.dispatchHeader = dispatchHeader;
    this.dispatchItem = dispatchItem;
    this.linearLayoutDetails = linearLayoutDetails;
    this.llRoot = llRoot;
    this.materialDesc = materialDesc;
    this.orderDateLayout = orderDateLayout;
    this.txtCity = txtCity;
    this.txtCustomerName = txtCustomerName;
    this.txtDeliveryNumber = txtDeliveryNumber;
    this.txtQuantity = txtQuantity;
    this.txtTruckNumber = txtTruckNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchStatusSingleRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchStatusSingleRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Passing parent still lets the
    // inflater build the root's layout params, but with true the inflater would return parent
    // instead of the layout root. Attaching explicitly below means bind always receives the
    // LinearLayout itself.
    View root = inflater.inflate(R.layout.dispatch_status_single_row_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchStatusSingleRowLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; reaching the return
    // means every required view was found. Lookups run in this order, so when several views are
    // missing only the first one in this order is reported.
    missingId: {
      id = R.id.btn_view;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.customer_name_layout;
      LinearLayout customerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerNameLayout == null) {
        break missingId;
      }

      id = R.id.dispatch_date;
      TextView dispatchDate = ViewBindings.findChildViewById(rootView, id);
      if (dispatchDate == null) {
        break missingId;
      }

      id = R.id.dispatch_header;
      LinearLayout dispatchHeader = ViewBindings.findChildViewById(rootView, id);
      if (dispatchHeader == null) {
        break missingId;
      }

      id = R.id.dispatch_item;
      CardView dispatchItem = ViewBindings.findChildViewById(rootView, id);
      if (dispatchItem == null) {
        break missingId;
      }

      id = R.id.linear_layout_details;
      LinearLayout linearLayoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDetails == null) {
        break missingId;
      }

      // The root itself is exposed as llRoot without a lookup. The cast throws ClassCastException
      // if the inflated root is not a LinearLayout, and it runs only after the six earlier lookups
      // succeed.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.material_desc;
      TextView materialDesc = ViewBindings.findChildViewById(rootView, id);
      if (materialDesc == null) {
        break missingId;
      }

      id = R.id.order_date_layout;
      LinearLayout orderDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDateLayout == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_customer_name;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txt_delivery_number;
      TextView txtDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_truck_number;
      TextView txtTruckNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtTruckNumber == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and llRoot return the same
      // view.
      return new DispatchStatusSingleRowLayoutBinding((LinearLayout) rootView, btnView,
          customerNameLayout, dispatchDate, dispatchHeader, dispatchItem, linearLayoutDetails,
          llRoot, materialDesc, orderDateLayout, txtCity, txtCustomerName, txtDeliveryNumber,
          txtQuantity, txtTruckNumber);
    }
    // Example: if btn_view is found but customer_name_layout is not, id still holds
    // R.id.customer_name_layout. getResourceName then returns a package:id/customer_name_layout
    // style name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
