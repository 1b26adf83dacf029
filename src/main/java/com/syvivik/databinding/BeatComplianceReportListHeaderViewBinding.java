/*
 * Binds the beat_compliance_report_list_header_view layout, a LinearLayout root with four required
 * child views. inflate builds the tree and passes its root to bind, which finds each view once, in
 * a fixed order, before calling the private constructor, so the binding is never built with a
 * missing view. The IDs no_data_found and report_list_information_box are also used by the
 * attendance report header binding, but each binding searches only below the root it is given.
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

public final class BeatComplianceReportListHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beatCompliance;

  @NonNull
  public final TextView noDataFound;

  /**
   * Another LinearLayout, distinct from rootView because lookups never match the root.
   */
  @NonNull
  public final LinearLayout reportListInformationBox;

  @NonNull
  public final TextView totalVisits;

  private BeatComplianceReportListHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beatCompliance, @NonNull TextView noDataFound,
      @NonNull LinearLayout reportListInformationBox, @NonNull TextView totalVisits) {
    this.rootView = rootView;
    this.beatCompliance = beatCompliance;
    this.noDataFound = noDataFound;
    this.reportListInformationBox = reportListInformationBox;
    this.totalVisits = totalVisits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeatComplianceReportListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeatComplianceReportListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching is done by hand so the returned view stays the
    // layout root.
    View root = inflater.inflate(R.layout.beat_compliance_report_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeatComplianceReportListHeaderViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order sets the reported ID: if beat_compliance is found but no_data_found is not, the
      // exception names no_data_found and total_visits is never checked.
      id = R.id.beat_compliance;
      TextView beatCompliance = ViewBindings.findChildViewById(rootView, id);
      if (beatCompliance == null) {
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

      id = R.id.total_visits;
      TextView totalVisits = ViewBindings.findChildViewById(rootView, id);
      if (totalVisits == null) {
        break missingId;
      }

      // Reached only with all four views non-null; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BeatComplianceReportListHeaderViewBinding((LinearLayout) rootView, beatCompliance,
          noDataFound, reportListInformationBox, totalVisits);
    }
    // Builds the message from the resource name, for example ending in ":id/total_visits", because
    // id holds the last assigned value at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
