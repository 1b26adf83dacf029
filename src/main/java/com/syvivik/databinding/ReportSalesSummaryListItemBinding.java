/*
 * Binds a LinearLayout list row to three TextViews with ids sku, qty and value. inflate builds the
 * row from report_sales_summary_list_item and passes it to bind. bind looks up qty, then sku, then
 * value, and throws on the first one missing.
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

public final class ReportSalesSummaryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qty;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView value;

  private ReportSalesSummaryListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView qty,
      @NonNull TextView sku, @NonNull TextView value) {
    this.rootView = rootView;
    this.qty = qty;
    this.sku = sku;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSalesSummaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSalesSummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag keeps root the inflated row. A null parent with attachToParent true
    // fails at addView below.
    View root = inflater.inflate(R.layout.report_sales_summary_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSalesSummaryListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.qty;
      TextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.sku;
      TextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, or the cast throws ClassCastException.
      return new ReportSalesSummaryListItemBinding((LinearLayout) rootView, qty, sku, value);
    }
    // Because the lookups stop at the first gap, a row missing both sku and value reports only
    // sku.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
