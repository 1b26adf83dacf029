/*
 * Gives typed access to the activity_mgb_report layout: a RelativeLayout root holding a header
 * LinearLayout, two TextViews and a ListView. inflate builds the tree and passes it to bind. bind
 * resolves the four children in this order: header_layout, last_audited_msg, mgb_report_list,
 * monthly_audited. The first one not found stops the lookups and is named in a
 * NullPointerException; otherwise a binding holding all four is returned.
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

public final class ActivityMgbReportBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, matching the cast in bind, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView lastAuditedMsg;

  @NonNull
  public final ListView mgbReportList;

  @NonNull
  public final TextView monthlyAudited;

  private ActivityMgbReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView lastAuditedMsg,
      @NonNull ListView mgbReportList, @NonNull TextView monthlyAudited) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.lastAuditedMsg = lastAuditedMsg;
    this.mgbReportList = mgbReportList;
    this.monthlyAudited = monthlyAudited;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMgbReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMgbReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the root is attached, if at all, by the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mgb_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMgbReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if header_layout and last_audited_msg resolve but mgb_report_list does not, id
    // still holds R.id.mgb_report_list at the break, and monthly_audited is never searched.
    missingId: {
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

      id = R.id.mgb_report_list;
      ListView mgbReportList = ViewBindings.findChildViewById(rootView, id);
      if (mgbReportList == null) {
        break missingId;
      }

      id = R.id.monthly_audited;
      TextView monthlyAudited = ViewBindings.findChildViewById(rootView, id);
      if (monthlyAudited == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a RelativeLayout fails the
      // cast here with ClassCastException.
      return new ActivityMgbReportBinding((RelativeLayout) rootView, headerLayout, lastAuditedMsg,
          mgbReportList, monthlyAudited);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
