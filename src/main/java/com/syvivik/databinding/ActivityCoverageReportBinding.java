/*
 * Gives typed access to a coverage report screen. A relative-layout root holds a list view, a
 * header layout and a radio group with four radio buttons: all, completed, incomplete and no
 * visit. The inflate overloads build the tree and pass it to bind, which looks up all seven
 * children by id. bind returns the binding only when none is missing, and otherwise throws naming
 * the first absent id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityCoverageReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView coverageReportList;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RadioButton radioAll;

  @NonNull
  public final RadioButton radioCompleted;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioIncomplete;

  @NonNull
  public final RadioButton radioNoVisit;

  private ActivityCoverageReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView coverageReportList, @NonNull LinearLayout headerLayout,
      @NonNull RadioButton radioAll, @NonNull RadioButton radioCompleted,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioIncomplete,
      @NonNull RadioButton radioNoVisit) {
    this.rootView = rootView;
    this.coverageReportList = coverageReportList;
    this.headerLayout = headerLayout;
    this.radioAll = radioAll;
    this.radioCompleted = radioCompleted;
    this.radioGroup = radioGroup;
    this.radioIncomplete = radioIncomplete;
    this.radioNoVisit = radioNoVisit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoverageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params be built for it, while attaching stays in
    // the next step so that inflate returns the layout root.
    View root = inflater.inflate(R.layout.activity_coverage_report, parent, false);
    // Requires a non-null parent whenever attaching is requested, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverageReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The order is alphabetical by id, not by nesting: radio_group is checked after
      // radio_completed and before radio_incomplete. With radio_group and radio_no_visit both
      // missing, radio_group is reported.
      id = R.id.coverage_report_list;
      ListView coverageReportList = ViewBindings.findChildViewById(rootView, id);
      if (coverageReportList == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.radio_all;
      RadioButton radioAll = ViewBindings.findChildViewById(rootView, id);
      if (radioAll == null) {
        break missingId;
      }

      id = R.id.radio_completed;
      RadioButton radioCompleted = ViewBindings.findChildViewById(rootView, id);
      if (radioCompleted == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_incomplete;
      RadioButton radioIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (radioIncomplete == null) {
        break missingId;
      }

      id = R.id.radio_no_visit;
      RadioButton radioNoVisit = ViewBindings.findChildViewById(rootView, id);
      if (radioNoVisit == null) {
        break missingId;
      }

      // Every child has been found at this point; the root must still be a RelativeLayout, or the
      // cast throws.
      return new ActivityCoverageReportBinding((RelativeLayout) rootView, coverageReportList,
          headerLayout, radioAll, radioCompleted, radioGroup, radioIncomplete, radioNoVisit);
    }
    // Turns the id left by the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
