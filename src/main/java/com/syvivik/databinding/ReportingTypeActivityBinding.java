/*
 * Binds the views of the reporting_type_activity layout, whose root is a DrawerLayout, to typed
 * public fields so callers can use them without lookups of their own. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up each required child by ID and
 * builds the binding only when every one is found; it can also be called directly on a view
 * already inflated from this layout. If any listed ID is missing, bind throws a
 * NullPointerException naming that ID. A root of another type fails the DrawerLayout cast. All
 * fields are final and set once in the private constructor.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.syvivik.R;

public final class ReportingTypeActivityBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the value getRoot returns; it is the same object as
   * drawerView.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout attendanceAlert;

  @NonNull
  public final ViewPager bannerViewPager;

  /**
   * The same DrawerLayout instance as rootView, exposed under its layout ID rather than found
   * among the children.
   */
  @NonNull
  public final DrawerLayout drawerView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout llBannerImages;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llLayoutBanners;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Button outboxButton;

  @NonNull
  public final RecyclerView reportingOptionRecyclerView;

  @NonNull
  public final LinearLayout sliderDots;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ReportingTypeActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout attendanceAlert,
      @NonNull ViewPager bannerViewPager, @NonNull DrawerLayout drawerView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout llBannerImages,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llLayoutBanners,
      @NonNull NavigationView navigationView, @NonNull Button outboxButton,
      @NonNull RecyclerView reportingOptionRecyclerView, @NonNull LinearLayout sliderDots,
      @NonNull Toolbar toolbar, @NonNull TextView tvAppVersion, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.attendanceAlert = attendanceAlert;
    this.bannerViewPager = bannerViewPager;
    this.drawerView = drawerView;
    this.fragmentContainer = fragmentContainer;
    this.llBannerImages = llBannerImages;
    this.llBottom = llBottom;
    this.llLayoutBanners = llLayoutBanners;
    this.navigationView = navigationView;
    this.outboxButton = outboxButton;
    this.reportingOptionRecyclerView = reportingOptionRecyclerView;
    this.sliderDots = sliderDots;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportingTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportingTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the explicit addView below does the attaching; passing
    // the parent still lets the inflater build LayoutParams of that parent's type.
    View root = inflater.inflate(R.layout.reporting_type_activity, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportingTypeActivityBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.attendanceAlert;
      LinearLayout attendanceAlert = ViewBindings.findChildViewById(rootView, id);
      if (attendanceAlert == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // The drawer view is the root itself, so it is cast instead of looked up, since
      // findChildViewById searches only below the root. A root that is not a DrawerLayout throws
      // ClassCastException here.
      DrawerLayout drawerView = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_banner_images;
      FrameLayout llBannerImages = ViewBindings.findChildViewById(rootView, id);
      if (llBannerImages == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_layout_banners;
      LinearLayout llLayoutBanners = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutBanners == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.outbox_button;
      Button outboxButton = ViewBindings.findChildViewById(rootView, id);
      if (outboxButton == null) {
        break missingId;
      }

      id = R.id.reportingOptionRecyclerView;
      RecyclerView reportingOptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportingOptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.sliderDots;
      LinearLayout sliderDots = ViewBindings.findChildViewById(rootView, id);
      if (sliderDots == null) {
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

      // Reached only when every lookup returned a view; the root is passed twice, once as rootView
      // and once as drawerView.
      return new ReportingTypeActivityBinding((DrawerLayout) rootView, appbar, attendanceAlert,
          bannerViewPager, drawerView, fragmentContainer, llBannerImages, llBottom,
          llLayoutBanners, navigationView, outboxButton, reportingOptionRecyclerView, sliderDots,
          toolbar, tvAppVersion, tvPrivacyPolicy);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
