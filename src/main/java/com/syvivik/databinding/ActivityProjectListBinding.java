/*
 * Binds the project list layout, whose DrawerLayout root also serves as the drawerView field. It
 * also holds a navigation view, a toolbar, a recycler view and six text views. The inflate
 * overloads inflate the layout and pass the result to bind, which can also be called directly on
 * an inflated tree. bind casts the root first, then looks up nine child ids in order, throwing
 * with the resource name of the first one that is absent. Any binding returned therefore has all
 * fields non-null.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.syvivik.R;

public final class ActivityProjectListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the same object as the root, not a separate child view.
   */
  @NonNull
  public final DrawerLayout drawerView;

  @NonNull
  public final TextView helloText;

  @NonNull
  public final TextView lastSyncedDateTime;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView projectListRecyclerView;

  @NonNull
  public final TextView selectProjectText;

  /**
   * Typed as the AppCompat Toolbar, so the view with id toolbar must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView userNameText;

  private ActivityProjectListBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerView, @NonNull TextView helloText,
      @NonNull TextView lastSyncedDateTime, @NonNull NavigationView navigationView,
      @NonNull RecyclerView projectListRecyclerView, @NonNull TextView selectProjectText,
      @NonNull Toolbar toolbar, @NonNull TextView tvAppVersion, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.drawerView = drawerView;
    this.helloText = helloText;
    this.lastSyncedDateTime = lastSyncedDateTime;
    this.navigationView = navigationView;
    this.projectListRecyclerView = projectListRecyclerView;
    this.selectProjectText = selectProjectText;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout parameters are not resolved against a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false fits the layout parameters to the parent while returning
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_project_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if navigation_view is absent, hello_text and last_synced_date_time were found,
    // id holds R.id.navigation_view, and the error names it.
    missingId: {
      // The cast runs before any id is set, so a root that is not a DrawerLayout fails with
      // ClassCastException, not the missing-view message.
      DrawerLayout drawerView = (DrawerLayout) rootView;

      id = R.id.hello_text;
      TextView helloText = ViewBindings.findChildViewById(rootView, id);
      if (helloText == null) {
        break missingId;
      }

      id = R.id.last_synced_date_time;
      TextView lastSyncedDateTime = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncedDateTime == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.project_list_recycler_view;
      RecyclerView projectListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (projectListRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_project_text;
      TextView selectProjectText = ViewBindings.findChildViewById(rootView, id);
      if (selectProjectText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root and drawerView arguments are the same object.
      return new ActivityProjectListBinding((DrawerLayout) rootView, drawerView, helloText,
          lastSyncedDateTime, navigationView, projectListRecyclerView, selectProjectText, toolbar,
          tvAppVersion, tvPrivacyPolicy, userNameText);
    }
    // Only reached by a break. The resource name identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
