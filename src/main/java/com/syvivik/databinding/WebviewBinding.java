/*
 * Binds the webview layout: two RecyclerViews, a WebView, a progress bar, a shadow view, a tabs
 * container and an included toolbar that gets its own nested PostToolbarBinding. inflate builds
 * the tree and calls bind. bind resolves the six direct children and the toolbar root in a fixed
 * order, then binds the toolbar's contents. A missing view produces a NullPointerException naming
 * the first one not found.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class WebviewBinding implements ViewBinding {
  /**
   * The RelativeLayout root that getRoot returns. It is assigned from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dashboardTabList;

  @NonNull
  public final RecyclerView dashboardTabs;

  @NonNull
  public final WebView dashboardWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View shadow;

  @NonNull
  public final LinearLayout tabsLayout;

  /**
   * A nested binding, not a view. The toolbar's root view is reached through this object.
   */
  @NonNull
  public final PostToolbarBinding toolbar;

  /**
   * Private, so construction goes through bind after every view has been found.
   */
  private WebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dashboardTabList, @NonNull RecyclerView dashboardTabs,
      @NonNull WebView dashboardWebView, @NonNull ProgressBar progressBar, @NonNull View shadow,
      @NonNull LinearLayout tabsLayout, @NonNull PostToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dashboardTabList = dashboardTabList;
    this.dashboardTabs = dashboardTabs;
    this.dashboardWebView = dashboardWebView;
    this.progressBar = progressBar;
    this.shadow = shadow;
    this.tabsLayout = tabsLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the view explicitly, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Carries the id of each lookup in turn, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.dashboard_tab_list;
      RecyclerView dashboardTabList = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTabList == null) {
        break missingId;
      }

      id = R.id.dashboard_tabs;
      RecyclerView dashboardTabs = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTabs == null) {
        break missingId;
      }

      id = R.id.dashboard_web_view;
      WebView dashboardWebView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as plain View because only its presence is checked here. Its contents are resolved
      // by the nested bind below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after all six earlier views are found. Any exception from
      // PostToolbarBinding.bind is not caught here and reaches the caller unchanged.
      PostToolbarBinding binding_toolbar = PostToolbarBinding.bind(toolbar);

      return new WebviewBinding((RelativeLayout) rootView, dashboardTabList, dashboardTabs,
          dashboardWebView, progressBar, shadow, tabsLayout, binding_toolbar);
    }
    // For example, if shadow is absent, id is R.id.shadow here and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
