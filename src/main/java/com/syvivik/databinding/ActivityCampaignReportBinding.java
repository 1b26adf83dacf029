/*
 * Gives typed access to the activity_campaign_report layout: a ListView, a header LinearLayout and
 * a TextView for a last-audited message, all under a RelativeLayout root. Both inflate overloads
 * end in bind, which looks up the three IDs in order and builds the binding only when all of them
 * exist. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class ActivityCampaignReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView campaignReportList;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView lastAuditedMsg;

  /**
   * Private and reached only from bind, after all three lookups have returned views.
   */
  private ActivityCampaignReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView campaignReportList, @NonNull LinearLayout headerLayout,
      @NonNull TextView lastAuditedMsg) {
    this.rootView = rootView;
    this.campaignReportList = campaignReportList;
    this.headerLayout = headerLayout;
    this.lastAuditedMsg = lastAuditedMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent;
    // addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_campaign_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // If campaign_report_list is found but header_layout is missing, id holds R.id.header_layout
      // at the break and the exception names it.
      id = R.id.campaign_report_list;
      ListView campaignReportList = ViewBindings.findChildViewById(rootView, id);
      if (campaignReportList == null) {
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

      // The cast requires the root to be a RelativeLayout, or ClassCastException is thrown.
      return new ActivityCampaignReportBinding((RelativeLayout) rootView, campaignReportList,
          headerLayout, lastAuditedMsg);
    }
    // Turns the failing int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
