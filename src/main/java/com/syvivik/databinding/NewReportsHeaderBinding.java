/*
 * Binds the new_reports_header layout, a LinearLayout root with three Buttons (attribute_name,
 * attribute_value, show_report) and two TextViews (from_date, to_date). inflate builds the tree
 * and hands its root to bind. bind resolves the five children in the order attribute_name,
 * attribute_value, from_date, show_report, to_date. It returns a holder only when each one exists,
 * so callers never see a partly filled binding.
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

public final class NewReportsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required as a Button here, which is stricter than the TextView that new_reports_header1
   * accepts under the same id. A plain TextView with this id makes bind throw ClassCastException.
   */
  @NonNull
  public final Button attributeName;

  @NonNull
  public final Button attributeValue;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final Button showReport;

  @NonNull
  public final TextView toDate;

  private NewReportsHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button attributeName,
      @NonNull Button attributeValue, @NonNull TextView fromDate, @NonNull Button showReport,
      @NonNull TextView toDate) {
    this.rootView = rootView;
    this.attributeName = attributeName;
    this.attributeValue = attributeValue;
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
  public static NewReportsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewReportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_reports_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root even when it was just added to parent, so lookups never start
    // from the parent.
    return bind(root);
  }

  @NonNull
  public static NewReportsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attribute_name;
      Button attributeName = ViewBindings.findChildViewById(rootView, id);
      if (attributeName == null) {
        break missingId;
      }

      id = R.id.attribute_value;
      Button attributeValue = ViewBindings.findChildViewById(rootView, id);
      if (attributeValue == null) {
        break missingId;
      }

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

      return new NewReportsHeaderBinding((LinearLayout) rootView, attributeName, attributeValue,
          fromDate, showReport, toDate);
    }
    // Reached only through a break, with id left at the failing lookup. For example, a missing
    // to_date is reported after the four earlier ids passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
