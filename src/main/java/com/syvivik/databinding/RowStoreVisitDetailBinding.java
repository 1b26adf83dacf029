/*
 * Binds a row_store_visit_detail layout: a LinearLayout root with five text views for a header,
 * order quantity, order value, total sold and a click prompt. Both inflate overloads inflate the
 * layout and call bind. bind looks up each child in turn and builds the binding only when all five
 * are present. Otherwise it throws at the first missing one, naming that id. References are final
 * and set once.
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

public final class RowStoreVisitDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only a reference; any click handling for this text is attached by whoever holds the binding.
   */
  @NonNull
  public final TextView tvClickHere;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOrderQuantity;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvTotalSold;

  /**
   * Private; bind passes the five children only after each lookup returned non-null.
   */
  private RowStoreVisitDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClickHere, @NonNull TextView tvHeader,
      @NonNull TextView tvOrderQuantity, @NonNull TextView tvOrderValue,
      @NonNull TextView tvTotalSold) {
    this.rootView = rootView;
    this.tvClickHere = tvClickHere;
    this.tvHeader = tvHeader;
    this.tvOrderQuantity = tvOrderQuantity;
    this.tvOrderValue = tvOrderValue;
    this.tvTotalSold = tvTotalSold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStoreVisitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStoreVisitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attach false lets the inflater apply that container's layout params. The
    // add below is manual and conditional, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_store_visit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStoreVisitDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_click_here, tv_header, tv_order_quantity, tv_order_value, tv_total_sold. If
    // tv_header is absent, id stays on tv_header when the break fires, and the last three are
    // never searched.
    missingId: {
      id = R.id.tv_click_here;
      TextView tvClickHere = ViewBindings.findChildViewById(rootView, id);
      if (tvClickHere == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_order_quantity;
      TextView tvOrderQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQuantity == null) {
        break missingId;
      }

      id = R.id.tv_order_value;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_total_sold;
      TextView tvTotalSold = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSold == null) {
        break missingId;
      }

      return new RowStoreVisitDetailBinding((LinearLayout) rootView, tvClickHere, tvHeader,
          tvOrderQuantity, tvOrderValue, tvTotalSold);
    }
    // The id from the failed step becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
