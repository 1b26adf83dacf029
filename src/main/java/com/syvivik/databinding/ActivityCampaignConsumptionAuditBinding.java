/*
 * Wraps the activity_campaign_consumption_audit layout, whose only bound child is the ListView
 * with ID campaignList. inflate builds the layout and passes its root to bind. bind finds that
 * list, casts the root to RelativeLayout and builds the binding; if the list is missing, it throws
 * a NullPointerException naming the ID.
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

public final class ActivityCampaignConsumptionAuditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView campaignList;

  private ActivityCampaignConsumptionAuditBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView campaignList) {
    this.rootView = rootView;
    this.campaignList = campaignList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignConsumptionAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignConsumptionAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_campaign_consumption_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignConsumptionAuditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.campaignList;
      ListView campaignList = ViewBindings.findChildViewById(rootView, id);
      if (campaignList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityCampaignConsumptionAuditBinding((RelativeLayout) rootView, campaignList);
    }
    // Only one lookup exists, so a failure here always names campaignList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
