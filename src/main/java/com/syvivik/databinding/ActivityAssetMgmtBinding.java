/*
 * Turns layout activity_asset_mgmt into an object holding twelve typed child views plus the root.
 * Either inflate overload ends in bind, and bind can also be called on a tree inflated elsewhere.
 * bind searches for each id in a fixed order and passes them all to the private constructor only
 * when every one is found. Otherwise it throws a NullPointerException that names the first id it
 * could not find. The public fields are final and are set only there.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvivik.R;

public final class ActivityAssetMgmtBinding implements ViewBinding {
  /**
   * Root of the tree, cast to RelativeLayout in bind. getRoot returns it with that narrower type,
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The All, Indoor and Outdoor filter entries each come as a TextView plus a plain View, and each
   * of the six has its own id that bind requires.
   */
  @NonNull
  public final TextView activityAssetMgmtFilterAllTv;

  @NonNull
  public final View activityAssetMgmtFilterAllView;

  @NonNull
  public final TextView activityAssetMgmtFilterIndoorTv;

  @NonNull
  public final View activityAssetMgmtFilterIndoorView;

  @NonNull
  public final TextView activityAssetMgmtFilterOutdoorTv;

  @NonNull
  public final View activityAssetMgmtFilterOutdoorView;

  @NonNull
  public final RecyclerView activityAssetMgmtRv;

  /**
   * The three FloatingActionButtons have separate ids, and all three must be present for bind to
   * succeed.
   */
  @NonNull
  public final FloatingActionButton floatingAddBtn;

  @NonNull
  public final FloatingActionButton floatingBackBtn;

  @NonNull
  public final FloatingActionButton floatingFilterBtn;

  @NonNull
  public final LinearLayout floatingLl;

  @NonNull
  public final LinearLayout lnrBottom;

  private ActivityAssetMgmtBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityAssetMgmtFilterAllTv, @NonNull View activityAssetMgmtFilterAllView,
      @NonNull TextView activityAssetMgmtFilterIndoorTv,
      @NonNull View activityAssetMgmtFilterIndoorView,
      @NonNull TextView activityAssetMgmtFilterOutdoorTv,
      @NonNull View activityAssetMgmtFilterOutdoorView, @NonNull RecyclerView activityAssetMgmtRv,
      @NonNull FloatingActionButton floatingAddBtn,
      @NonNull FloatingActionButton floatingBackBtn,
      @NonNull FloatingActionButton floatingFilterBtn, @NonNull LinearLayout floatingLl,
      @NonNull LinearLayout lnrBottom) {
    this.rootView = rootView;
    this.activityAssetMgmtFilterAllTv = activityAssetMgmtFilterAllTv;
    this.activityAssetMgmtFilterAllView = activityAssetMgmtFilterAllView;
    this.activityAssetMgmtFilterIndoorTv = activityAssetMgmtFilterIndoorTv;
    this.activityAssetMgmtFilterIndoorView = activityAssetMgmtFilterIndoorView;
    this.activityAssetMgmtFilterOutdoorTv = activityAssetMgmtFilterOutdoorTv;
    this.activityAssetMgmtFilterOutdoorView = activityAssetMgmtFilterOutdoorView;
    this.activityAssetMgmtRv = activityAssetMgmtRv;
    this.floatingAddBtn = floatingAddBtn;
    this.floatingBackBtn = floatingBackBtn;
    this.floatingFilterBtn = floatingFilterBtn;
    this.floatingLl = floatingLl;
    this.lnrBottom = lnrBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetMgmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lends layout params to the root even when attachToParent is false; with a
   * null parent, the root is inflated without them.
   */
  @NonNull
  public static ActivityAssetMgmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_asset_mgmt, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetMgmtBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten before each search, a break out of this block leaves id naming the
    // failed lookup. For example, if floating_back_btn is absent, the eight views found before it
    // are dropped, and floating_filter_btn, floating_ll and lnr_bottom are never looked up.
    missingId: {
      id = R.id.activity_asset_mgmt_filter_all_tv;
      TextView activityAssetMgmtFilterAllTv = ViewBindings.findChildViewById(rootView, id);
      if (activityAssetMgmtFilterAllTv == null) {
        break missingId;
      }

      id = R.id.activity_asset_mgmt_filter_all_view;
      View activityAssetMgmtFilterAllView = ViewBindings.findChildViewById(rootView, id);
      if (activityAssetMgmtFilterAllView == null) {
        break missingId;
      }

      id = R.id.activity_asset_mgmt_filter_indoor_tv;
      TextView activityAssetMgmtFilterIndoorTv = ViewBindings.findChildViewById(rootView, id);
      if (activityAssetMgmtFilterIndoorTv == null) {
        break missingId;
      }

      id = R.id.activity_asset_mgmt_filter_indoor_view;
      View activityAssetMgmtFilterIndoorView = ViewBindings.findChildViewById(rootView, id);
      if (activityAssetMgmtFilterIndoorView == null) {
        break missingId;
      }

      id = R.id.activity_asset_mgmt_filter_outdoor_tv;
      TextView activityAssetMgmtFilterOutdoorTv = ViewBindings.findChildViewById(rootView, id);
      if (activityAssetMgmtFilterOutdoorTv == null) {
        break missingId;
      }

      id = R.id.activity_asset_mgmt_filter_outdoor_view;
      View activityAssetMgmtFilterOutdoorView = ViewBindings.findChildViewById(rootView, id);
      if (activityAssetMgmtFilterOutdoorView == null) {
        break missingId;
      }

      id = R.id.activity_asset_mgmt_rv;
      // The RecyclerView is only located here. Its adapter and layout manager are left for callers
      // to set.
      RecyclerView activityAssetMgmtRv = ViewBindings.findChildViewById(rootView, id);
      if (activityAssetMgmtRv == null) {
        break missingId;
      }

      id = R.id.floating_add_btn;
      FloatingActionButton floatingAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatingAddBtn == null) {
        break missingId;
      }

      id = R.id.floating_back_btn;
      FloatingActionButton floatingBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatingBackBtn == null) {
        break missingId;
      }

      id = R.id.floating_filter_btn;
      FloatingActionButton floatingFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatingFilterBtn == null) {
        break missingId;
      }

      id = R.id.floating_ll;
      LinearLayout floatingLl = ViewBindings.findChildViewById(rootView, id);
      if (floatingLl == null) {
        break missingId;
      }

      id = R.id.lnr_bottom;
      LinearLayout lnrBottom = ViewBindings.findChildViewById(rootView, id);
      if (lnrBottom == null) {
        break missingId;
      }

      // The root cast is reached only when all twelve lookups succeeded, and it throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityAssetMgmtBinding((RelativeLayout) rootView, activityAssetMgmtFilterAllTv,
          activityAssetMgmtFilterAllView, activityAssetMgmtFilterIndoorTv,
          activityAssetMgmtFilterIndoorView, activityAssetMgmtFilterOutdoorTv,
          activityAssetMgmtFilterOutdoorView, activityAssetMgmtRv, floatingAddBtn, floatingBackBtn,
          floatingFilterBtn, floatingLl, lnrBottom);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
