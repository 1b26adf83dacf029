/*
 * Binds layout activity_back_bar_report, which needs a ListView, a header LinearLayout and two
 * TextViews. inflate builds the views and calls bind. bind looks up the four ids in turn and
 * builds the binding only if all are present; otherwise it throws a NullPointerException naming
 * the first one missing.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityBackBarReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView backBarReportList;

  /**
   * headerLayout is a distinct child found by id, separate from the list, so changes to it do not
   * touch the list's own rows.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView lastAuditedMsg;

  @NonNull
  public final TextView monthlyAudited;

  private ActivityBackBarReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView backBarReportList, @NonNull LinearLayout headerLayout,
      @NonNull TextView lastAuditedMsg, @NonNull TextView monthlyAudited) {
    this.rootView = rootView;
    this.backBarReportList = backBarReportList;
    this.headerLayout = headerLayout;
    this.lastAuditedMsg = lastAuditedMsg;
    this.monthlyAudited = monthlyAudited;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackBarReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackBarReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_back_bar_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackBarReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup. If last_audited_msg is missing, the list and header already
      // found are discarded, monthly_audited is not searched, and the message names
      // last_audited_msg.
      id = R.id.back_bar_report_list;
      ListView backBarReportList = ViewBindings.findChildViewById(rootView, id);
      if (backBarReportList == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.last_audited_msg;
      TextView lastAuditedMsg = ViewBindings.findChildViewById(rootView, id);
      if (lastAuditedMsg == null) {
        break missingId;
      }

      id = R.id.monthly_audited;
      TextView monthlyAudited = ViewBindings.findChildViewById(rootView, id);
      if (monthlyAudited == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all four children are found, and it throws
      // ClassCastException if the layout's root is some other type.
      return new ActivityBackBarReportBinding((RelativeLayout) rootView, backBarReportList,
          headerLayout, lastAuditedMsg, monthlyAudited);
    }
    // Turns the failing int id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
