/*
 * Binds a LinearLayout that holds two date TextViews and two Buttons, one for store selection and
 * one for showing the report. inflate reaches bind on the inflated root of
 * report_date_and_select_store_and_show_report_button. bind resolves the four ids in order, and
 * the private constructor runs only after all four are found. A returned binding therefore has no
 * null field.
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

public final class ReportDateAndSelectStoreAndShowReportButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final Button selectStoreBtn;

  @NonNull
  public final Button showReport;

  @NonNull
  public final TextView toDate;

  private ReportDateAndSelectStoreAndShowReportButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromDate, @NonNull Button selectStoreBtn, @NonNull Button showReport,
      @NonNull TextView toDate) {
    this.rootView = rootView;
    this.fromDate = fromDate;
    this.selectStoreBtn = selectStoreBtn;
    this.showReport = showReport;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDateAndSelectStoreAndShowReportButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDateAndSelectStoreAndShowReportButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root stays the inflated view rather than parent.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.report_date_and_select_store_and_show_report_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDateAndSelectStoreAndShowReportButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      // The id is resolved in camel case, unlike the underscore ids around it. Renaming it in the
      // layout without updating this line makes bind throw.
      id = R.id.selectStoreBtn;
      // The declared type must match the view in the layout. A view with this id that is not a
      // Button fails with ClassCastException, not with the missing-view exception.
      Button selectStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreBtn == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ReportDateAndSelectStoreAndShowReportButtonBinding((LinearLayout) rootView,
          fromDate, selectStoreBtn, showReport, toDate);
    }
    // id holds the first id that was not found, in the order from_date, selectStoreBtn,
    // show_report, to_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
