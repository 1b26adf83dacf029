/*
 * Binds a row_store_daily_report layout: a LinearLayout root holding a sale type image, a header
 * layout, a transaction list and two text views. Inflation always ends in bind. bind finds the
 * five children by id in a fixed order and constructs the binding only when every one exists. The
 * first missing child stops the search, and its resource name goes into a NullPointerException.
 * Each field keeps the same view for the binding's lifetime.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowStoreDailyReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSaleType;

  /**
   * A LinearLayout found by the id rl_store_header; bind requires that view to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlStoreHeader;

  /**
   * Only found and stored here; nothing in this class gives it an adapter or layout manager, so
   * that must happen elsewhere before it shows rows.
   */
  @NonNull
  public final RecyclerView rvTransactionDetails;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvStoreVisitTime;

  /**
   * Private; reached only from bind with all five lookups confirmed non-null.
   */
  private RowStoreDailyReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSaleType,
      @NonNull LinearLayout rlStoreHeader, @NonNull RecyclerView rvTransactionDetails,
      @NonNull TextView tvStore, @NonNull TextView tvStoreVisitTime) {
    this.rootView = rootView;
    this.ivSaleType = ivSaleType;
    this.rlStoreHeader = rlStoreHeader;
    this.rvTransactionDetails = rvTransactionDetails;
    this.tvStore = tvStore;
    this.tvStoreVisitTime = tvStoreVisitTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStoreDailyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root starts detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStoreDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attach stays false. The add below happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_store_daily_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStoreDailyReportBinding bind(@NonNull View rootView) {
    int id;
    // Searched in the order iv_sale_type, rl_store_header, rv_transaction_details, tv_store,
    // tv_store_visit_time. Example: if the first three are found but tv_store is missing, the
    // exception names tv_store, and tv_store_visit_time is never searched.
    missingId: {
      id = R.id.iv_sale_type;
      ImageView ivSaleType = ViewBindings.findChildViewById(rootView, id);
      if (ivSaleType == null) {
        break missingId;
      }

      id = R.id.rl_store_header;
      LinearLayout rlStoreHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlStoreHeader == null) {
        break missingId;
      }

      id = R.id.rv_transaction_details;
      RecyclerView rvTransactionDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactionDetails == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_store_visit_time;
      TextView tvStoreVisitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreVisitTime == null) {
        break missingId;
      }

      return new RowStoreDailyReportBinding((LinearLayout) rootView, ivSaleType, rlStoreHeader,
          rvTransactionDetails, tvStore, tvStoreVisitTime);
    }
    // Reached only via a break; the stored id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
