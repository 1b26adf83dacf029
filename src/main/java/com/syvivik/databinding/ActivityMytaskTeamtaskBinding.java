/*
 * Binds the activity_mytask_teamtask layout, whose root is a CoordinatorLayout, to an ImageView, a
 * TabLayout, an AppCompat Toolbar and a ViewPager. inflate builds the tree and passes it to bind.
 * bind looks up the four children in that order and throws a NullPointerException naming the first
 * one not found; otherwise it returns the binding with the root cast to CoordinatorLayout.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;

public final class ActivityMytaskTeamtaskBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView actTaskSearchIv;

  @NonNull
  public final TabLayout actTaskTabLayout;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout's view here must be that class or a
   * subclass; a platform android.widget.Toolbar would fail the assignment in bind.
   */
  @NonNull
  public final Toolbar actTaskToolbar;

  @NonNull
  public final ViewPager actTaskViewpager;

  private ActivityMytaskTeamtaskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actTaskSearchIv, @NonNull TabLayout actTaskTabLayout,
      @NonNull Toolbar actTaskToolbar, @NonNull ViewPager actTaskViewpager) {
    this.rootView = rootView;
    this.actTaskSearchIv = actTaskSearchIv;
    this.actTaskTabLayout = actTaskTabLayout;
    this.actTaskToolbar = actTaskToolbar;
    this.actTaskViewpager = actTaskViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMytaskTeamtaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMytaskTeamtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mytask_teamtask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMytaskTeamtaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: with act_task_search_iv and act_task_tab_layout present but act_task_toolbar
    // absent, id holds R.id.act_task_toolbar at the break, and act_task_viewpager is not searched.
    missingId: {
      id = R.id.act_task_search_iv;
      ImageView actTaskSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (actTaskSearchIv == null) {
        break missingId;
      }

      id = R.id.act_task_tab_layout;
      TabLayout actTaskTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (actTaskTabLayout == null) {
        break missingId;
      }

      id = R.id.act_task_toolbar;
      Toolbar actTaskToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actTaskToolbar == null) {
        break missingId;
      }

      id = R.id.act_task_viewpager;
      ViewPager actTaskViewpager = ViewBindings.findChildViewById(rootView, id);
      if (actTaskViewpager == null) {
        break missingId;
      }

      // A root other than a CoordinatorLayout fails this cast, even after all four children are
      // found.
      return new ActivityMytaskTeamtaskBinding((CoordinatorLayout) rootView, actTaskSearchIv,
          actTaskTabLayout, actTaskToolbar, actTaskViewpager);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
