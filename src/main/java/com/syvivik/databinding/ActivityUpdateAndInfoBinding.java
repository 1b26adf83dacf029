/*
 * Binds the update-and-info screen, whose root is a CoordinatorLayout holding a tab layout, a
 * toolbar and a view pager. The inflate overloads build the tree and pass it to bind. bind
 * resolves the three children in order and returns an object exposing them as final fields, with
 * the root available through getRoot. A missing child or a root of another class makes bind throw
 * instead of returning a partly filled binding.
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

public final class ActivityUpdateAndInfoBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout, so getRoot can return that class directly through a covariant
   * override of the interface method.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout actUpdateInfoTabLayout;

  @NonNull
  public final Toolbar actUpdateInfoToolbar;

  @NonNull
  public final ViewPager actUpdateInfoViewpager;

  private ActivityUpdateAndInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout actUpdateInfoTabLayout, @NonNull Toolbar actUpdateInfoToolbar,
      @NonNull ViewPager actUpdateInfoViewpager) {
    this.rootView = rootView;
    this.actUpdateInfoTabLayout = actUpdateInfoTabLayout;
    this.actUpdateInfoToolbar = actUpdateInfoToolbar;
    this.actUpdateInfoViewpager = actUpdateInfoViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAndInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment. The caller must attach getRoot() itself, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAndInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params, because the inflater is told not to attach.
    // addView then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_and_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAndInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.act_update_info_tab_layout;
      TabLayout actUpdateInfoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (actUpdateInfoTabLayout == null) {
        break missingId;
      }

      id = R.id.act_update_info_toolbar;
      // The field type is the AndroidX appcompat Toolbar. A platform android.widget.Toolbar
      // declared under this ID would fail the unchecked cast with ClassCastException.
      Toolbar actUpdateInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actUpdateInfoToolbar == null) {
        break missingId;
      }

      id = R.id.act_update_info_viewpager;
      ViewPager actUpdateInfoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (actUpdateInfoViewpager == null) {
        break missingId;
      }

      // Succeeds only when the layout's top element is a CoordinatorLayout; any other root class
      // throws here.
      return new ActivityUpdateAndInfoBinding((CoordinatorLayout) rootView, actUpdateInfoTabLayout,
          actUpdateInfoToolbar, actUpdateInfoViewpager);
    }
    // Example: with act_update_info_toolbar absent, id holds that ID and the view pager lookup
    // never runs, so the message reports the toolbar alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
