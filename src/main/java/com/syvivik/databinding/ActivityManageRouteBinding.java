/*
 * Inflates the activity_manage_route layout and binds its FrameLayout root plus 16 typed
 * references to public final fields. Fifteen of them come from id lookups under the root, and
 * flRoot is taken from the root itself. The inflate overloads end in bind, which checks each id in
 * a fixed order and constructs the instance only when every view is present. Otherwise it throws
 * with the resource name of the first missing id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Holds only final view references, each non-null once bind returns; it sets no listeners,
 * adapters or text.
 */
public final class ActivityManageRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnEndLocation;

  @NonNull
  public final TextView btnGetRoute;

  @NonNull
  public final Button btnStartLocation;

  /**
   * Refers to the same object as rootView; bind sets it from the root itself, not through an id
   * lookup.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivEndCurrent;

  @NonNull
  public final ImageView ivStartCurrent;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llBtnRoute;

  @NonNull
  public final LinearLayout lnrBtm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbDriving;

  @NonNull
  public final RadioButton rbWalking;

  @NonNull
  public final RadioGroup rgMode;

  /**
   * Only the reference is stored here; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView rlStores;

  @NonNull
  public final TextView showDistance;

  @NonNull
  public final TextView tvGetRoute;

  /**
   * Private, so the only path to an instance is bind, after every lookup has succeeded.
   */
  private ActivityManageRouteBinding(@NonNull FrameLayout rootView, @NonNull Button btnEndLocation,
      @NonNull TextView btnGetRoute, @NonNull Button btnStartLocation, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivEndCurrent, @NonNull ImageView ivStartCurrent,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llBtnRoute,
      @NonNull LinearLayout lnrBtm, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbDriving, @NonNull RadioButton rbWalking, @NonNull RadioGroup rgMode,
      @NonNull RecyclerView rlStores, @NonNull TextView showDistance,
      @NonNull TextView tvGetRoute) {
    this.rootView = rootView;
    this.btnEndLocation = btnEndLocation;
    this.btnGetRoute = btnGetRoute;
    this.btnStartLocation = btnStartLocation;
    this.flRoot = flRoot;
    this.ivEndCurrent = ivEndCurrent;
    this.ivStartCurrent = ivStartCurrent;
    this.llBottomView = llBottomView;
    this.llBtnRoute = llBtnRoute;
    this.lnrBtm = lnrBtm;
    this.progressBar = progressBar;
    this.rbDriving = rbDriving;
    this.rbWalking = rbWalking;
    this.rgMode = rgMode;
    this.rlStores = rlStores;
    this.showDistance = showDistance;
    this.tvGetRoute = tvGetRoute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, the same object as flRoot.
    return rootView;
  }

  @NonNull
  public static ActivityManageRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller adds getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView below rather than by the inflater, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageRouteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break below skips the return and lands on the error path, with id naming the view that
    // failed.
    missingId: {
      id = R.id.btn_end_location;
      // findChildViewById searches only the views below rootView. A view with this id but a class
      // other than Button throws ClassCastException at this assignment.
      Button btnEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnEndLocation == null) {
        break missingId;
      }

      id = R.id.btn_get_route;
      TextView btnGetRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnGetRoute == null) {
        break missingId;
      }

      id = R.id.btn_start_location;
      Button btnStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLocation == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches below rootView; the
      // cast throws ClassCastException if the root is not a FrameLayout, before any later lookup
      // runs.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_end_current;
      ImageView ivEndCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivEndCurrent == null) {
        break missingId;
      }

      id = R.id.iv_start_current;
      ImageView ivStartCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivStartCurrent == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_btn_route;
      LinearLayout llBtnRoute = ViewBindings.findChildViewById(rootView, id);
      if (llBtnRoute == null) {
        break missingId;
      }

      id = R.id.lnr_btm;
      LinearLayout lnrBtm = ViewBindings.findChildViewById(rootView, id);
      if (lnrBtm == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_driving;
      RadioButton rbDriving = ViewBindings.findChildViewById(rootView, id);
      if (rbDriving == null) {
        break missingId;
      }

      id = R.id.rb_walking;
      RadioButton rbWalking = ViewBindings.findChildViewById(rootView, id);
      if (rbWalking == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.rl_stores;
      RecyclerView rlStores = ViewBindings.findChildViewById(rootView, id);
      if (rlStores == null) {
        break missingId;
      }

      id = R.id.show_distance;
      TextView showDistance = ViewBindings.findChildViewById(rootView, id);
      if (showDistance == null) {
        break missingId;
      }

      id = R.id.tv_get_route;
      TextView tvGetRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvGetRoute == null) {
        break missingId;
      }

      // rootView is cast a second time here, so getRoot and flRoot return the same object.
      return new ActivityManageRouteBinding((FrameLayout) rootView, btnEndLocation, btnGetRoute,
          btnStartLocation, flRoot, ivEndCurrent, ivStartCurrent, llBottomView, llBtnRoute, lnrBtm,
          progressBar, rbDriving, rbWalking, rgMode, rlStores, showDistance, tvGetRoute);
    }
    // Only the first missing id in lookup order is named: if both rb_driving and rg_mode are
    // absent, the message ends in id/rb_driving, because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
