/*
 * Binds the reports_date_range_and_show_report_button layout, a LinearLayout holding two date text
 * views and a button, to typed fields. inflate builds the hierarchy and delegates to bind. bind
 * resolves from_date, show_report and to_date in that order and constructs the binding only if all
 * three exist. Otherwise it throws a NullPointerException carrying the missing view's resource
 * name.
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

public final class ReportsDateRangeAndShowReportButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final Button showReport;

  @NonNull
  public final TextView toDate;

  private ReportsDateRangeAndShowReportButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromDate, @NonNull Button showReport, @NonNull TextView toDate) {
    this.rootView = rootView;
    this.fromDate = fromDate;
    this.showReport = showReport;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsDateRangeAndShowReportButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsDateRangeAndShowReportButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies LayoutParams during inflation even though attachment is left
    // to the explicit check below.
    View root = inflater.inflate(R.layout.reports_date_range_and_show_report_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsDateRangeAndShowReportButtonBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error.
    // For example, if show_report is absent, from_date succeeds, id becomes show_report, and the
    // lookup for to_date never runs.
    missingId: {
      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.show_report;
      Button showReport = ViewBindings.findChildViewById(rootView, id);
      if (showReport == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ReportsDateRangeAndShowReportButtonBinding((LinearLayout) rootView, fromDate,
          showReport, toDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
