/*
 * Gives typed access to the activity_sales_summary_report layout, whose RelativeLayout root must
 * hold a ListView with id report_list_sales_summary. The inflate overloads build that tree and
 * pass its root to bind. bind finds the list, casts the root and builds the binding, or throws
 * when the list is absent.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivitySalesSummaryReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView reportListSalesSummary;

  private ActivitySalesSummaryReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView reportListSalesSummary) {
    this.rootView = rootView;
    this.reportListSalesSummary = reportListSalesSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesSummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout parameters; attachment happens on the next
    // lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sales_summary_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesSummaryReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a break can only mean report_list_sales_summary is missing.
    missingId: {
      id = R.id.report_list_sales_summary;
      ListView reportListSalesSummary = ViewBindings.findChildViewById(rootView, id);
      if (reportListSalesSummary == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySalesSummaryReportBinding((RelativeLayout) rootView,
          reportListSalesSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
