/*
 * Binds the three views of the activity_leave_mgmt_tab layout, a TabLayout, a Toolbar and a
 * ViewPager, under a CoordinatorLayout root. Both inflate methods hand the inflated root to bind.
 * bind requires all three views and throws naming the first one it cannot find.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;

public final class ActivityLeaveMgmtTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout actLeaveMgmtTabLayout;

  @NonNull
  public final Toolbar actLeaveMgmtTabToolbar;

  @NonNull
  public final ViewPager actLeaveMgmtTabViewpager;

  private ActivityLeaveMgmtTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout actLeaveMgmtTabLayout, @NonNull Toolbar actLeaveMgmtTabToolbar,
      @NonNull ViewPager actLeaveMgmtTabViewpager) {
    this.rootView = rootView;
    this.actLeaveMgmtTabLayout = actLeaveMgmtTabLayout;
    this.actLeaveMgmtTabToolbar = actLeaveMgmtTabToolbar;
    this.actLeaveMgmtTabViewpager = actLeaveMgmtTabViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveMgmtTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveMgmtTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though attaching waits for addView. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_leave_mgmt_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveMgmtTabBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.act_leave_mgmt_tab_layout;
      // Lookups run tab layout, toolbar, then view pager, so if both the toolbar and the pager are
      // absent, only the toolbar's id is reported.
      TabLayout actLeaveMgmtTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (actLeaveMgmtTabLayout == null) {
        break missingId;
      }

      id = R.id.act_leave_mgmt_tab_toolbar;
      Toolbar actLeaveMgmtTabToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actLeaveMgmtTabToolbar == null) {
        break missingId;
      }

      id = R.id.act_leave_mgmt_tab_viewpager;
      ViewPager actLeaveMgmtTabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (actLeaveMgmtTabViewpager == null) {
        break missingId;
      }

      return new ActivityLeaveMgmtTabBinding((CoordinatorLayout) rootView, actLeaveMgmtTabLayout,
          actLeaveMgmtTabToolbar, actLeaveMgmtTabViewpager);
    }
    // id still holds the failing lookup's id here, because each step assigns it before searching
    // and breaks out right after a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
