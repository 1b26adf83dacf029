/*
 * Binds the attendance_report_list_header_view layout. inflate builds the tree, and bind locates
 * the three required child views under a LinearLayout root and hands them to the private
 * constructor, after which the object holds them unchanged. Any absent view stops bind with a
 * NullPointerException that names the view's resource.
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

public final class AttendanceReportListHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daysReported;

  @NonNull
  public final TextView noDataFound;

  /**
   * A LinearLayout below the root; lookups skip the root, so this is a different view from
   * rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout reportListInformationBox;

  private AttendanceReportListHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView daysReported, @NonNull TextView noDataFound,
      @NonNull LinearLayout reportListInformationBox) {
    this.rootView = rootView;
    this.daysReported = daysReported;
    this.noDataFound = noDataFound;
    this.reportListInformationBox = reportListInformationBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceReportListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceReportListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root; attaching afterwards keeps
    // that root, rather than parent, as the returned view.
    View root = inflater.inflate(R.layout.attendance_report_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceReportListHeaderViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order decides the reported ID: if days_reported is present but no_data_found is not, the
      // message names no_data_found and report_list_information_box is never checked.
      id = R.id.days_reported;
      TextView daysReported = ViewBindings.findChildViewById(rootView, id);
      if (daysReported == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.report_list_information_box;
      LinearLayout reportListInformationBox = ViewBindings.findChildViewById(rootView, id);
      if (reportListInformationBox == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a LinearLayout; otherwise
      // ClassCastException is thrown after all three views were found.
      return new AttendanceReportListHeaderViewBinding((LinearLayout) rootView, daysReported,
          noDataFound, reportListInformationBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
