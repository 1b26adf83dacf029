/*
 * Binds the views of layout activity_approval_pending_tab to typed fields. inflate builds the view
 * tree and passes its root to bind, which looks up a tab layout, a toolbar and a view pager by id
 * and hands them with the root to the private constructor. Lookups run in a fixed order, and the
 * first one that finds nothing ends bind with a NullPointerException, so any binding that is
 * returned has every field set.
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

public final class ActivityApprovalPendingTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout actApprovalPendingTabTabLayout;

  @NonNull
  public final Toolbar actApprovalPendingTabToolbar;

  @NonNull
  public final ViewPager actApprovalPendingTabViewpager;

  private ActivityApprovalPendingTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout actApprovalPendingTabTabLayout,
      @NonNull Toolbar actApprovalPendingTabToolbar,
      @NonNull ViewPager actApprovalPendingTabViewpager) {
    this.rootView = rootView;
    this.actApprovalPendingTabTabLayout = actApprovalPendingTabTabLayout;
    this.actApprovalPendingTabToolbar = actApprovalPendingTabToolbar;
    this.actApprovalPendingTabViewpager = actApprovalPendingTabViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalPendingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalPendingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater. The parent, when present, only supplies layout
    // params, and attaching is done by hand so that bind gets the inflated root; inflating with
    // attach set returns the parent instead.
    View root = inflater.inflate(R.layout.activity_approval_pending_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalPendingTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break, id names the missing view. For
    // example, with no toolbar, id equals R.id.act_approval_pending_tab_toolbar, and the view
    // pager is never looked up.
    missingId: {
      id = R.id.act_approval_pending_tab_tab_layout;
      TabLayout actApprovalPendingTabTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (actApprovalPendingTabTabLayout == null) {
        break missingId;
      }

      id = R.id.act_approval_pending_tab_toolbar;
      Toolbar actApprovalPendingTabToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actApprovalPendingTabToolbar == null) {
        break missingId;
      }

      id = R.id.act_approval_pending_tab_viewpager;
      ViewPager actApprovalPendingTabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (actApprovalPendingTabViewpager == null) {
        break missingId;
      }

      // This cast runs only after all three children were found, and it throws ClassCastException
      // if the root is not a CoordinatorLayout.
      return new ActivityApprovalPendingTabBinding((CoordinatorLayout) rootView,
          actApprovalPendingTabTabLayout, actApprovalPendingTabToolbar,
          actApprovalPendingTabViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
