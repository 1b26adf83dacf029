/*
 * Binds the demo summary report layout to a single typed field, its list view. Both inflate
 * methods end in bind, which finds the list under the root or throws a NullPointerException naming
 * the missing ID, and casts the root to RelativeLayout.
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

public final class ActivityDemoSummaryReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView demoSummaryReportList;

  /**
   * Private; only bind creates instances, after the list has been found.
   */
  private ActivityDemoSummaryReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView demoSummaryReportList) {
    this.rootView = rootView;
    this.demoSummaryReportList = demoSummaryReportList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoSummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; it must be non-null whenever attachToParent
    // is true so addView can run.
    View root = inflater.inflate(R.layout.activity_demo_summary_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoSummaryReportBinding bind(@NonNull View rootView) {
    // The lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // The single lookup breaks out of this block on failure; success returns from inside it.
    missingId: {
      id = R.id.demo_summary_report_list;
      ListView demoSummaryReportList = ViewBindings.findChildViewById(rootView, id);
      if (demoSummaryReportList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even when the
      // list was found.
      return new ActivityDemoSummaryReportBinding((RelativeLayout) rootView, demoSummaryReportList);
    }
    // id still holds the list's ID, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
