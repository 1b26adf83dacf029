/*
 * Wraps the root LinearLayout of report_sales_summary_list_item_header with no child references.
 * bind only checks for null and casts.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

public final class ReportSalesSummaryListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ReportSalesSummaryListItemHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSalesSummaryListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSalesSummaryListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_sales_summary_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSalesSummaryListItemHeaderBinding bind(@NonNull View rootView) {
    // The annotation does not check at runtime, so a null rootView is rejected here with a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no ids to resolve, this cast is the only check, and it fails if the root is not a
    // LinearLayout.
    return new ReportSalesSummaryListItemHeaderBinding((LinearLayout) rootView);
  }
}
