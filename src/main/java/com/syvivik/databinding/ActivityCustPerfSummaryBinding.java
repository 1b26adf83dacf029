/*
 * Gives typed access to the views of the customer performance summary layout: a no-data text,
 * three filter buttons and a container layout. Both inflate variants end in bind, which looks up
 * each child by ID and throws a NullPointerException naming the first absent one, so a returned
 * binding never holds a null field. The instance only holds references; it keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityCustPerfSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actCustPerfSumAlertNoDataTv;

  @NonNull
  public final Button filterProduct;

  @NonNull
  public final Button filterRating;

  @NonNull
  public final Button filterStore;

  @NonNull
  public final LinearLayout tableLayout;

  /**
   * Called only from bind, after each view has been found.
   */
  private ActivityCustPerfSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actCustPerfSumAlertNoDataTv, @NonNull Button filterProduct,
      @NonNull Button filterRating, @NonNull Button filterStore,
      @NonNull LinearLayout tableLayout) {
    this.rootView = rootView;
    this.actCustPerfSumAlertNoDataTv = actCustPerfSumAlertNoDataTv;
    this.filterProduct = filterProduct;
    this.filterRating = filterRating;
    this.filterStore = filterStore;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustPerfSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustPerfSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout parameters; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cust_perf_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustPerfSummaryBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the code after this block; the order of the lookups decides
    // which missing ID gets reported.
    missingId: {
      id = R.id.act_cust_perf_sum_alert_no_data_tv;
      TextView actCustPerfSumAlertNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (actCustPerfSumAlertNoDataTv == null) {
        break missingId;
      }

      id = R.id.filter_product;
      Button filterProduct = ViewBindings.findChildViewById(rootView, id);
      if (filterProduct == null) {
        break missingId;
      }

      id = R.id.filter_rating;
      Button filterRating = ViewBindings.findChildViewById(rootView, id);
      if (filterRating == null) {
        break missingId;
      }

      id = R.id.filter_store;
      Button filterStore = ViewBindings.findChildViewById(rootView, id);
      if (filterStore == null) {
        break missingId;
      }

      id = R.id.table_layout;
      LinearLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityCustPerfSummaryBinding((LinearLayout) rootView,
          actCustPerfSumAlertNoDataTv, filterProduct, filterRating, filterStore, tableLayout);
    }
    // id holds the ID of the failed lookup; for example, a root missing only R.id.filter_rating is
    // reported with that name after the first two lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
