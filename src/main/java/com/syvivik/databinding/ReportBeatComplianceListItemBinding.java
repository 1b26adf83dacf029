/*
 * Binds a list row whose root is a LinearLayout holding three TextViews, for date, planned and
 * visited. The inflate overloads inflate report_beat_compliance_list_item and pass the result to
 * bind. bind looks the three ids up in a fixed order and throws on the first missing one, so a
 * returned binding has every field set.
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

public final class ReportBeatComplianceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beatComplianceDate;

  @NonNull
  public final TextView beatCompliancePlanned;

  @NonNull
  public final TextView beatComplianceVisited;

  private ReportBeatComplianceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beatComplianceDate, @NonNull TextView beatCompliancePlanned,
      @NonNull TextView beatComplianceVisited) {
    this.rootView = rootView;
    this.beatComplianceDate = beatComplianceDate;
    this.beatCompliancePlanned = beatCompliancePlanned;
    this.beatComplianceVisited = beatComplianceVisited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBeatComplianceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBeatComplianceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag keeps root the inflated row rather than parent. parent, when given, only
    // supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.report_beat_compliance_list_item, parent, false);
    // A null parent with attachToParent true fails here in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBeatComplianceListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.beat_compliance_date;
      TextView beatComplianceDate = ViewBindings.findChildViewById(rootView, id);
      if (beatComplianceDate == null) {
        break missingId;
      }

      id = R.id.beat_compliance_planned;
      TextView beatCompliancePlanned = ViewBindings.findChildViewById(rootView, id);
      if (beatCompliancePlanned == null) {
        break missingId;
      }

      id = R.id.beat_compliance_visited;
      TextView beatComplianceVisited = ViewBindings.findChildViewById(rootView, id);
      if (beatComplianceVisited == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ReportBeatComplianceListItemBinding((LinearLayout) rootView, beatComplianceDate,
          beatCompliancePlanned, beatComplianceVisited);
    }
    // If beat_compliance_date is present but beat_compliance_planned is missing, id still holds
    // the planned id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
