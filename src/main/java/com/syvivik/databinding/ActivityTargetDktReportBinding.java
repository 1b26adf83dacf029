/*
 * Binds the views of the target report layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. An already
 * inflated tree can go straight to bind. bind resolves a button, a pager, a spinner and a tab
 * layout under the root and throws on the first one that is absent. The returned object holds only
 * final references, so it stays tied to the tree it was bound to.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;

public final class ActivityTargetDktReportBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed LinearLayout because bind casts the root to that
   * class before constructing the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShowReport;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Spinner spRange;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityTargetDktReportBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShowReport, @NonNull ViewPager pager, @NonNull Spinner spRange,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnShowReport = btnShowReport;
    this.pager = pager;
    this.spRange = spRange;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTargetDktReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so the caller must
    // attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTargetDktReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false and never attaches by itself, while passing parent still
    // lets it build layout params for the root. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_target_dkt_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTargetDktReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_show_report;
      Button btnShowReport = ViewBindings.findChildViewById(rootView, id);
      if (btnShowReport == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sp_range;
      Spinner spRange = ViewBindings.findChildViewById(rootView, id);
      if (spRange == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound root is a LinearLayout, even when all four
      // children were found.
      return new ActivityTargetDktReportBinding((LinearLayout) rootView, btnShowReport, pager,
          spRange, tabLayout);
    }
    // id still holds the ID of the lookup that failed. If pager and tab_layout are both absent,
    // the message names pager only, because pager is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
