/*
 * Gives typed access to the activity_secondary_sale_report layout, a RelativeLayout root holding a
 * ListView with id secondary_sale_report_list. Both inflate overloads inflate that layout and pass
 * its root to bind. bind returns a binding only when the list is present beneath the root, and
 * throws otherwise, so callers never get a binding with a null list.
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

public final class ActivitySecondarySaleReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView secondarySaleReportList;

  private ActivitySecondarySaleReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView secondarySaleReportList) {
    this.rootView = rootView;
    this.secondarySaleReportList = secondarySaleReportList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondarySaleReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added with addView, so
   * parent must then be non-null.
   */
  @NonNull
  public static ActivitySecondarySaleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_secondary_sale_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondarySaleReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the list is checked, so a failure here names secondary_sale_report_list.
    missingId: {
      id = R.id.secondary_sale_report_list;
      ListView secondarySaleReportList = ViewBindings.findChildViewById(rootView, id);
      if (secondarySaleReportList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySecondarySaleReportBinding((RelativeLayout) rootView,
          secondarySaleReportList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
