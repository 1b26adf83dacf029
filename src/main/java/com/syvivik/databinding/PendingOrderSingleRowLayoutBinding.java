/*
 * Binds the pending_order_single_row_layout layout, a LinearLayout row holding a button, a card,
 * inner layouts and five text labels, into final public fields. The inflate overloads inflate the
 * layout and pass the root to bind, and bind can also wrap a root inflated elsewhere. bind finds
 * the children in a fixed order and throws at the first one missing, except llRoot, which is taken
 * from the root itself without a lookup. A returned binding therefore has every field set, with
 * llRoot and the root being the same object.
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

public final class PendingOrderSingleRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnView;

  @NonNull
  public final CardView dispatchItem;

  @NonNull
  public final LinearLayout linearLayoutDetails;

  /**
   * Points to the same LinearLayout that getRoot returns, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout orderHeader;

  @NonNull
  public final TextView soCode;

  @NonNull
  public final TextView soDate;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtShipToParty;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private; bind passes the root twice, once as rootView and once as llRoot.
   */
  private PendingOrderSingleRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnView, @NonNull CardView dispatchItem,
      @NonNull LinearLayout linearLayoutDetails, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout orderHeader, @NonNull TextView soCode, @NonNull TextView soDate,
      @NonNull TextView txtCity, @NonNull TextView txtShipToParty, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.dispatchItem = dispatchItem;
    this.linearLayoutDetails = linearLayoutDetails;
    this.llRoot = llRoot;
    this.orderHeader = orderHeader;
    this.soCode = soCode;
    this.soDate = soDate;
    this.txtCity = txtCity;
    this.txtShipToParty = txtShipToParty;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingOrderSingleRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingOrderSingleRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as this layout's root, which bind needs; when
    // attachToParent is true the root is added manually and parent must be non-null.
    View root = inflater.inflate(R.layout.pending_order_single_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingOrderSingleRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup being tried, so leaving the block through a break lets the code below
    // name the first missing view.
    missingId: {
      id = R.id.btn_view;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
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

      // The root layout itself is the ll_root view
      LinearLayout llRoot = (LinearLayout) rootView;

      // No lookup happens for llRoot, so the next failure is still reported with the right id,
      // because id is reassigned here before the search.
      id = R.id.order_header;
      LinearLayout orderHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderHeader == null) {
        break missingId;
      }

      id = R.id.so_code;
      TextView soCode = ViewBindings.findChildViewById(rootView, id);
      if (soCode == null) {
        break missingId;
      }

      id = R.id.so_date;
      TextView soDate = ViewBindings.findChildViewById(rootView, id);
      if (soDate == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_ship_to_party;
      TextView txtShipToParty = ViewBindings.findChildViewById(rootView, id);
      if (txtShipToParty == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; llRoot was cast from the same
      // object above, so that cast would already have failed first.
      return new PendingOrderSingleRowLayoutBinding((LinearLayout) rootView, btnView, dispatchItem,
          linearLayoutDetails, llRoot, orderHeader, soCode, soDate, txtCity, txtShipToParty,
          txtStatus);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
