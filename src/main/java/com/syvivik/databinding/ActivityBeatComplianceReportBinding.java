/*
 * Wraps layout activity_beat_compliance_report, whose only required child is the ListView under
 * report_list_beat. inflate builds the tree and calls bind. bind returns a binding when that list
 * is found and throws a NullPointerException naming the id when it is not.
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

public final class ActivityBeatComplianceReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView reportListBeat;

  private ActivityBeatComplianceReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView reportListBeat) {
    this.rootView = rootView;
    this.reportListBeat = reportListBeat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeatComplianceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeatComplianceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_beat_compliance_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeatComplianceReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only descendants of the root are searched, and a view of another class under this id
      // causes a ClassCastException at the assignment.
      id = R.id.report_list_beat;
      ListView reportListBeat = ViewBindings.findChildViewById(rootView, id);
      if (reportListBeat == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once the list is found, so a different root type
      // fails here with ClassCastException.
      return new ActivityBeatComplianceReportBinding((RelativeLayout) rootView, reportListBeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
